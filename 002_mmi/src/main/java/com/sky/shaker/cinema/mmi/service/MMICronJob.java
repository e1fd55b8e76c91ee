package com.sky.shaker.cinema.mmi.service;

import java.util.Dictionary;

import org.apache.sling.commons.osgi.OsgiUtil;
import org.osgi.service.component.ComponentContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Scheduled task. Each execution triggers one integration run unless it is disabled.
 */
public class MMICronJob implements Runnable {
	
	protected final Logger logger = LoggerFactory.getLogger(this.getClass());
	
	

	/**
	* The MMI service.
	*/
	MMIService mmiService;
	
	private boolean enabled;
	
	public void activate(ComponentContext componentContext) {
		Dictionary<?, ?> properties = componentContext.getProperties();
		// Enabled unless the "enabled" property is explicitly false.
		enabled = OsgiUtil.toBoolean(properties.get("enabled"), true);

	}



	@Override
	public void run() {
		
	    if (!enabled) {
	        return;
	      }
		
		logger.info("************** Executing - MyMoviesIntegrator ************");
		logger.info("**");

		mmiService.myMoviesIntegrator();
		logger.info("************** END! ************");
	}
	
	
	/**
	 * Bind the MMI implementing service.
	 * This method will be called once the referencing service is available.
	 * 
	 * @param mmiService
	 * 
	 */
	protected void bindMmiService(
			
	MMIService mmiService) {
	this.mmiService = mmiService;
	}
	
	/**
	 * Unbind the MMI implementing service.
	 * This method will be called once the referencing service is unavailable.
	 * 
	 * @param service
	 * 
	 */
	protected void unbindMmiService(MMIService service) {
	// Cleared only when the departing service is the bound one, so a replacement bound earlier
	// stays in place.
	if (this.mmiService == service) {
	mmiService = null;
	}
	}

}

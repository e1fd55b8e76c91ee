package com.sky.shaker.cinema.mymovies.util;

import com.sky.shaker.cinema.mymovies.LauncherService;

import java.util.Dictionary;

import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.resource.ResourceResolverFactory;
import org.apache.sling.commons.osgi.OsgiUtil;
import org.osgi.service.component.ComponentContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each run only logs unless disabled. The resolver factory and launcher service are held but not
 * used here.
 */
public class ScheduledCronJob implements Runnable {

	protected final Logger logger = LoggerFactory.getLogger(this.getClass());

	private ResourceResolverFactory resolverFactory;

	private ResourceResolver resourceResolver;
	
	LauncherService launcherService;

	/**
	 * (optional) Property to control the flow of the cron job. Default is
	 * true.
	 */
	private boolean enabled;

	/** Activate this OSGi component and read its configuration. */
	public void activate(ComponentContext componentContext) {

		/** Get the component properties **/
		Dictionary<?, ?> properties = componentContext.getProperties();

		/** Get properties or fall-back to the default values. **/
		enabled = OsgiUtil.toBoolean(properties.get("enabled"), true);
	}

	/** Run method. This is executed every time the scheduler fires. **/
	@Override
	public void run() {

		/** Check enabled status first of all. Default is true. **/
		if (!enabled) {
			// When disabled, returns before writing any log line.
			return;
		}
		
		logger.info("************** Executing a cron job (GG) through the whiteboard pattern ************");
		
		logger.info("************** END! ************");
	}


	protected void bindResolverFactory(ResourceResolverFactory resolverFactory) {
		this.resolverFactory = resolverFactory;
	}

	protected void unbindResolverFactory(ResourceResolverFactory resolverFactory) {
		// Clears only if the instance being removed is the one held, so a replacement bound before
		// the old one is unbound is not lost.
		if (this.resolverFactory == resolverFactory) {
			this.resolverFactory = null;
		}
	}

	protected void bindLauncherService(LauncherService launcherService) {
		this.launcherService = launcherService;
	}

	protected void unbindLauncherService(LauncherService launcherService) {
		// Same guard as for the resolver factory: another service bound in the meantime stays in
		// place.
		if (this.launcherService == launcherService) {
			this.launcherService = null;
		}
	}
	
}

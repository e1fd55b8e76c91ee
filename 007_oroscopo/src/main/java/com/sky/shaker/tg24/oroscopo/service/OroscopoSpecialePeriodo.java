/*
 * Builds a seasonal-special horoscope model. Activate reads the tab and sign from the request
 * path, the current year from the system calendar, and a JSON document through the OSGi
 * ClientService, then fills an OroscopoSpecialePeriodoModel only when the document's year matches.
 */
package com.sky.shaker.tg24.oroscopo.service;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.oroscopo.couchbase.ClientService;
import com.sky.shaker.tg24.oroscopo.service.domain.OroscopoSpecialePeriodoModel;

import java.util.Calendar;

import org.apache.sling.commons.json.JSONException;
import org.apache.sling.commons.json.JSONObject;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OroscopoSpecialePeriodo extends WCMUse{
	protected final Logger log = LoggerFactory.getLogger(getClass());
	private String anno;
	private String scheda;
	private String segno;
	private OroscopoSpecialePeriodoModel specialePeriodoModel;
	private ClientService service;
	

	
	public void activate() throws Exception {
		log.debug("OroscopoSpecialePeriodo attivato...");
		this.init();
	}
	
	@SuppressWarnings("deprecation")
	private void init()
	{
		BundleContext bundleContext = FrameworkUtil.getBundle(ClientService.class).getBundleContext();
	  	ServiceReference serviceRef = bundleContext.getServiceReference(ClientService.class.getName());
	  	
	  	service = (ClientService)bundleContext.getService(serviceRef);
		String request[] = getRequest().getRequestURI().split("/");
		Calendar calendar = Calendar.getInstance();
		// The year is the default-time-zone calendar year as a decimal string, and it is compared
		// as text with the JSON anno value.
		this.anno=Integer.toString(calendar.get(Calendar.YEAR));
		// For /oroscopo/estate/leone.html, scheda is estate and segno is leone; paths with fewer
		// than four segments throw.
		scheda=request[2];
		String segnoHtml=request[3];
		segno=segnoHtml.substring(0, segnoHtml.length()-5);
		
		try {
			JSONObject json=new JSONObject(service.getTestJson("oroscopo_estate.json"));
			log.debug("JSON creato");
			setSpecialePeriodoModel(json);
			log.debug("setSpecialePeriodoModel eseguito");
		
		} catch (JSONException e) {
			log.debug("OroscopoSpecialePeriodo - init - Eccezione:" + e.toString());
			e.printStackTrace();
		}
	}
	
	private void setSpecialePeriodoModel(JSONObject json) throws JSONException {
		specialePeriodoModel=new OroscopoSpecialePeriodoModel();
		// On a year mismatch the model is returned empty, not null, with no fields set.
		if(anno.compareTo(json.getString("anno"))==0)
		{
			specialePeriodoModel.setAnno(anno);
			specialePeriodoModel.setPeriodo(scheda);
			specialePeriodoModel.setSegno(segno);
			// The sign's text is a top-level key of the document, next to anno.
			specialePeriodoModel.setTesto(json.getString(segno));
		}
	}
	
	public OroscopoSpecialePeriodoModel getSpecialePeriodoModel() {
		return specialePeriodoModel;
	}
}

/*
 * Fills the seduction model for one sign from a JSON document. Activate runs this class's own
 * init, which takes the sign from the fourth path segment, fetches the document through the OSGi
 * ClientService, and stores the sign's man and woman texts. The parent's private init is not run,
 * so segno2 stays null and the segment is used whole, without the prefix or pair parsing the
 * parent does.
 */
package com.sky.shaker.tg24.oroscopo.service;

import com.sky.shaker.tg24.oroscopo.couchbase.ClientService;
import com.sky.shaker.tg24.oroscopo.service.domain.OroscopoSeduzioneModel;

import org.apache.sling.commons.json.JSONException;
import org.apache.sling.commons.json.JSONObject;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;

public class OroscopoSeduzione extends OroscopoSeduzioneGeneric{
	private ClientService service;
	
	@Override
	public void activate() {
		log.debug("OroscopoSeduzione attivato...");
		this.init();
	}
	
	@SuppressWarnings("deprecation")
	private void init()
	{
		BundleContext bundleContext = FrameworkUtil.getBundle(ClientService.class).getBundleContext();
	  	ServiceReference serviceRef = bundleContext.getServiceReference(ClientService.class.getName());
	  	
	  	service = (ClientService)bundleContext.getService(serviceRef);
		String request[] = getRequest().getRequestURI().split("/");
		String segnoHtml=request[3];
		// Strips .html, so leone.html gives leone, which must be a top-level key of the JSON
		// document.
		segno=segnoHtml.substring(0, segnoHtml.length()-5);
		
		try {
			JSONObject json=new JSONObject(service.getTestJson("oroscopo_seduzione.json"));
			log.debug("JSON creato");
			setSeduzioneModel(json);
			log.debug("setSeduzioneModel eseguito");
		
		} catch (JSONException e) {
			log.debug("OroscopoSeduzione - init - Eccezione:" + e.toString());
			e.printStackTrace();
		}		
	}
	
	private void setSeduzioneModel(JSONObject json) throws JSONException {
		seduzioneModel=new OroscopoSeduzioneModel();
		seduzioneModel.setSegno(segno);
		
		JSONObject jsonSegno=json.getJSONObject(segno);
		seduzioneModel.setTestoMan(jsonSegno.getString("man"));
		seduzioneModel.setTestoWoman(jsonSegno.getString("woman"));
	}
}

/*
 * Fills the astral-sex model for one sign and sex from a JSON document. Activate runs this class's
 * own init, which parses the fourth path segment, fetches the document through the OSGi
 * ClientService, and stores the text found under the sex key within the sign's entry. The parent's
 * private init is not run, so segno2 is never set.
 */
package com.sky.shaker.tg24.oroscopo.service;

import com.sky.shaker.tg24.oroscopo.couchbase.ClientService;
import com.sky.shaker.tg24.oroscopo.service.domain.OroscopoSessoAstraleModel;

import org.apache.sling.commons.json.JSONException;
import org.apache.sling.commons.json.JSONObject;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;

public class OroscopoSessoAstrale extends OroscopoSessoAstraleGeneric{
	private String sesso;
	private ClientService service;
	@Override
	public void activate() throws Exception {
		log.debug("OroscopoSessoAstrale attivato...");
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
		segno=segnoHtml.substring(0, segnoHtml.length()-5);
		
		// Matching ignores case: uomo-leone gives sesso uomo and segno leone; for any other
		// segment sesso stays null.
		if(segno.matches("(?i)^(uomo|donna)-([a-z]+)$"))
		{
			String str[]=segno.split("-");
			log.debug(str[0]+" - "+str[1]);
			segno=str[1];
			sesso=str[0];
		}
		
		try {
			JSONObject json=new JSONObject(service.getTestJson("oroscopo_sesso_astrale.json"));
			log.debug("JSON creato");
			setSessoAstraleModel(json);
			log.debug("setAffinitaModel eseguito");
		
		} catch (JSONException e) {
			log.debug("OroscopoSessoAstrale - init - Eccezione:" + e.toString());
			e.printStackTrace();
		}
	}
	
	private void setSessoAstraleModel(JSONObject json) throws JSONException {
		
		sessoAstraleModel=new OroscopoSessoAstraleModel();
		// Both the sign's object and its sesso key must exist; otherwise JSONException is thrown
		// and then caught in init.
		JSONObject jsonSegno=json.getJSONObject(segno);
		sessoAstraleModel.setSegno(segno);
		sessoAstraleModel.setSesso(sesso);
		sessoAstraleModel.setTesto(jsonSegno.getString(sesso));
		
	}
}

/*
 * Builds the list of names for one initial letter. The letter comes from the lettera request
 * parameter or, when that is absent, from the last path segment, and it picks which JSON document
 * the OSGi ClientService returns; the document's list array is copied into an
 * OroscopoListaNomiModel exposed by getListaNomi.
 */
package com.sky.shaker.tg24.oroscopo.service;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.oroscopo.couchbase.ClientService;
import com.sky.shaker.tg24.oroscopo.service.domain.OroscopoListaNomiModel;

import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONException;
import org.apache.sling.commons.json.JSONObject;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OroscopoListaNomi extends WCMUse{
	protected final Logger log = LoggerFactory.getLogger(getClass());
	private String lettera;
	private OroscopoListaNomiModel listaNomi;
	private ClientService service;
	
	
	public void activate() throws Exception {
		log.debug("OroscopoListaNomi attivata...");
		this.init();
	}
	
	@SuppressWarnings("deprecation")
	private void init()
	{
		
		BundleContext bundleContext = FrameworkUtil.getBundle(ClientService.class).getBundleContext();
	  	ServiceReference serviceRef = bundleContext.getServiceReference(ClientService.class.getName());
	  	
	  	service = (ClientService)bundleContext.getService(serviceRef);
	  	lettera=getRequest().getParameter("lettera");
	  	// Without the parameter, the letter is the first character of the last segment, so
	  	// /oroscopo/significato-nomi/mario.html gives m.
	  	if(lettera==null){
		  	String uri=getRequest().getRequestURI();
		  	
		  	// Any other path returns early and leaves listaNomi null.
		  	if(!(uri.startsWith("/oroscopo/significato-nomi/")))
		  		return;
		  	String request[] = uri.split("/");
			String nomeHtml=request[request.length-1];
			lettera=nomeHtml.substring(0, 1);
	  	}
	  	
	  	try {
			// The letter is upper-cased into the file name, so m reads oroscopo_lista_M.json.
			JSONObject json=new JSONObject(service.getTestJson("oroscopo_lista_"+lettera.toUpperCase()+".json"));
			log.debug("JSON creato");
			setListaNomi(json);
			log.debug("setListaNomi eseguito");
		
		} catch (JSONException e) {
			log.debug("OroscopoSignificatoNomi - init - Eccezione:" + e.toString());
			e.printStackTrace();
		}
	}
	
	private void setListaNomi(JSONObject json) throws JSONException {
		listaNomi=new OroscopoListaNomiModel();
		// Stored upper-case, the same form used in the file name.
		listaNomi.setLettera(lettera.toUpperCase());
		
		// A missing list key throws JSONException; an empty array yields a zero-length result.
		JSONArray lista=json.getJSONArray("list");
		String[] res=new String[lista.length()];
		
		for(int i=0;i<lista.length();i++)
		{
			res[i]=lista.getString(i);
			log.debug(res[i]);
		}
		
		listaNomi.setLista(res);
	}
	
	public OroscopoListaNomiModel getListaNomi() {
		return listaNomi;
	}
}

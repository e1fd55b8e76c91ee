/*
 * Builds a name-meaning model for the page being rendered. Activate takes the name from the
 * request path, reads a JSON document through the OSGi ClientService, and copies the entry for the
 * capitalized name into an OroscopoDettaglioNomeModel, which the template reads through
 * getDettaglioNomeModel.
 */
package com.sky.shaker.tg24.oroscopo.service;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.oroscopo.couchbase.ClientService;
import com.sky.shaker.tg24.oroscopo.service.domain.OroscopoDettaglioNomeModel;

import org.apache.sling.commons.json.JSONException;
import org.apache.sling.commons.json.JSONObject;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OroscopoDettaglioNome extends WCMUse{
	protected final Logger log = LoggerFactory.getLogger(getClass());
	private String nome;
	private OroscopoDettaglioNomeModel dettaglioNome;
	private ClientService service;
	
	
	public void activate() throws Exception {
		log.debug("OroscopoDettaglioNome attivato...");
		this.init();
	}
	
	@SuppressWarnings("deprecation")
	private void init()
	{
		BundleContext bundleContext = FrameworkUtil.getBundle(ClientService.class).getBundleContext();
	  	ServiceReference serviceRef = bundleContext.getServiceReference(ClientService.class.getName());
	  	
	  	service = (ClientService)bundleContext.getService(serviceRef);
		// The leading slash makes element 0 empty, so for /oroscopo/nomi/mario.html index 3 is
		// mario.html; paths with fewer than four segments throw here.
		String request[] = getRequest().getRequestURI().split("/");
		String nomeHtml=request[3];
		// Drops the five-character .html suffix, so mario.html becomes mario.
		nome=nomeHtml.substring(0, nomeHtml.length()-5);
		
		try {
			JSONObject json=new JSONObject(service.getTestJson("oroscopo_dettaglio_nome.json"));
			log.debug("JSON creato");
			setDettaglioNomeModel(json);
			log.debug("setDettaglioNomeModel eseguito");
		
		} catch (JSONException e) {
			log.debug("OroscopoDettaglioNome - init - Eccezione:" + e.toString());
			e.printStackTrace();
		}
	}
	
	private void setDettaglioNomeModel(JSONObject json) throws JSONException {
		dettaglioNome=new OroscopoDettaglioNomeModel();
		String nomeUp=getNomeUp();
		dettaglioNome.setNome(nomeUp);
		// The document's keys are capitalized names, and a missing key or a missing field below
		// throws JSONException.
		JSONObject jsonContent=json.getJSONObject(nomeUp);
		dettaglioNome.setDescrizione(jsonContent.getString("desc"));
		dettaglioNome.setFamous(jsonContent.getString("famous_people"));
		dettaglioNome.setNumero(jsonContent.getString("num"));
		dettaglioNome.setOnomastico(jsonContent.getString("bday"));
		dettaglioNome.setOrigine(jsonContent.getString("origin"));
		dettaglioNome.setTalismano(jsonContent.getString("talisman"));
		dettaglioNome.setSegno(jsonContent.getString("sign"));
	}
	
	/**
	 * Upper-cases only the first letter, so mario becomes Mario; an empty name throws.
	 */
	private String getNomeUp() {
		return nome.substring(0, 1).toUpperCase()+nome.substring(1);
	}
	
	public OroscopoDettaglioNomeModel getDettaglioNomeModel() {
		return dettaglioNome;
	}
}

/*
 * Sling use class that fills a list of comune names for a page from a filtering document in
 * Couchbase. activate runs init, which takes zona, country and nome from request parameters or
 * from path segments of the request URI. The district comes from the meteo_districtFullName
 * request attribute when present, and from nome otherwise. setListaComuni collects the nome field
 * of each entry in the document's lista array, and getPaginationArray derives quarter points of
 * that list for the template.
 */
package com.sky.shaker.tg24.meteo.service;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.meteo.couchbase.ClientService;
import com.sky.shaker.tg24.meteo.service.util.LinkGenerator;

import java.util.ArrayList;

import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONException;
import org.apache.sling.commons.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BoxComuniInProvinciaDi extends	WCMUse {
	protected final Logger log = LoggerFactory.getLogger(getClass());
	private ArrayList<String> listaComuni;
	private String country;
	private String zona;
	private String nome;

	public void activate() throws Exception {
		log.debug("started");
		init();
	}

	public String getDistrict() {
		// Throws NullPointerException when the request has no meteo_district attribute.
		return getRequest().getAttribute("meteo_district").toString();
	}

	public String getDistrictFullName() {
		return getRequest().getAttribute("meteo_districtFullName").toString();
	}
	
	public String getCountry() {
		return country;
	}
	
	public String getZona() {
		return zona;
	}
	
	public String getNome() {
		return nome;
	}

	private void init() throws JSONException {		

		if(getRequest().getParameter("zona")!=null) {
			country = getRequest().getParameter("country");
			zona = getRequest().getParameter("zona");
			nome = getRequest().getParameter("nome");
		} else {
			// Without a zona parameter, the URI past its first 18 characters is split on slashes.
			// A remainder italia/lazio/roma gives zona italia, country lazio and nome roma, and an
			// empty remainder leaves all three null.
			String uri = getRequest().getRequestURI().substring(18);
			String[] uriParams = new String[0];
			if(!uri.equals(""))
				uriParams = uri.split("/");
			zona = uriParams.length>0 ? uriParams[0] : null;
			country = uriParams.length>1 ? uriParams[1] : null;
			nome = uriParams.length>2 ? uriParams[2] : null;
		}
		
		ClientService client = getSlingScriptHelper().getService(ClientService.class);
		
		Object districtFullNameAttr = getRequest().getAttribute("meteo_districtFullName");
		String districtFullName = districtFullNameAttr != null ? districtFullNameAttr.toString() : null;
		if (districtFullName != null) {
			log.debug("case set attribute:" + districtFullName);
			String country = this.country;
			// Only this exact country value is rewritten before the filtering key is built;
			// country must be non-null to reach this test.
			if(this.country.equals("valle_d_aosta"))
				country = "valle_daosta";
			setListaComuni(client.getFilteringDetails("filtering", "italia", country, LinkGenerator.removeNotLetterCharAndLowerCase(districtFullName)));
		} else if (!zona.equals("europa") && !zona.equals("mondo")) {
			log.debug("started");
			setListaComuni(client.getFilteringDetails("filtering", "italia", this.country, nome));
		}
	}

	public ArrayList<String> getListaComuni() {
		return listaComuni;
	}

	public Integer[] getPaginationArray() {
		Integer[] output = new Integer[3];
		// Integer division happens before Math.round, so fractions are dropped: 10 names give 2, 4
		// and 6, and fewer than 4 give zeros. Needs a non-null list.
		output[0] = new Integer(Math.round(this.listaComuni.size() / 4));
		output[1] = new Integer(Math.round((this.listaComuni.size() / 4) * 2));
		output[2] = new Integer(Math.round((this.listaComuni.size() / 4) * 3));
		return output;
	}

	// SETTA LA LISTA
	private void setListaComuni(JSONObject json) throws JSONException {
		// json must be non-null and hold a lista array whose items each have a nome string;
		// otherwise this throws and activate fails.
		listaComuni = new ArrayList<String>();

		JSONArray arrayComuni = json.getJSONArray("lista");
		for (int i = 0; i < arrayComuni.length(); i++) {
			JSONObject comune = arrayComuni.getJSONObject(i);
			listaComuni.add(comune.getString("nome"));
		}
	}
}

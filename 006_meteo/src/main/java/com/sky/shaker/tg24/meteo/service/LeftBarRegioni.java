/*
 * Sightly use-object that produces three lists of on/off flags, one per fixed group of Italian
 * regions (nord, centro, sud), for a regions bar. For zona "mare" or "montagna" it fetches the
 * active regions from ClientService and flags each fixed name by membership; for any other zona
 * every flag is true.
 */
package com.sky.shaker.tg24.meteo.service;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.meteo.couchbase.ClientService;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONException;
import org.apache.sling.commons.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LeftBarRegioni extends WCMUse {
	
	protected final Logger log = LoggerFactory.getLogger(this.getClass());
	private ArrayList<String> regioniAttivate;
	private ArrayList<Boolean> regioniAttivateNord;
	private ArrayList<Boolean> regioniAttivateCentro;
	private ArrayList<Boolean> regioniAttivateSud;
	private String zona;
	
	@Override
	public void activate() throws Exception {
		log.debug("activated");
		this.init();
	}
	
	public ArrayList<Boolean> getRegioniAttivateNord() {
		return regioniAttivateNord;
	}
	
	public ArrayList<Boolean> getRegioniAttivateCentro() {
		return regioniAttivateCentro;
	}
	
	
	public ArrayList<Boolean> getRegioniAttivateSud() {
		return regioniAttivateSud;
	}

	/**
	 * Recomputed on each call: it writes the raw value into this.zona but returns it normalised,
	 * so "mare" or "montagna" pass through and anything else, including no value, becomes
	 * "italia".
	 */
	public String getZona() {
		
		String output = null;
		
		if (this.getRequest().getParameter("zona") != null) {
			this.zona = this.getRequest().getParameter("zona");
			if (this.getRequest().getParameter("zona").equals("mare") || this.getRequest().getParameter("zona").equals("montagna")) {
				output = this.zona;
			}
		} else {
			final String uri = this.getRequest().getRequestURI().substring(18);
			String[] uriParams = new String[0];
			if (!(uri.equals(""))) {
				uriParams = uri.split("/");
			}
			
			this.zona = uriParams.length > 0 ? uriParams[0] : null;
			
			if (this.zona != null && (this.zona.equals("mare") || this.zona.equals("montagna"))) {
				output = this.zona;
			}
		}
		
		if (output == null) {
			output = "italia";
		}
		
		return output;
	}
		
	private void init() throws JSONException {
		final ClientService client = (ClientService) getSlingScriptHelper().getService(ClientService.class);
		log.debug("clientservice created");
		if (this.getZona().equals("mare") || this.getZona().equals("montagna")) {
			// The order matters: the JSON overload must fill regioniAttivate before the boolean
			// overload reads it through checkArrayContains.
			this.setRegioniAttivate(client.getFilteringDetails("filtering", this.getZona(), "", ""));
			this.setRegioniAttivate(false);
		} else {
			this.setRegioniAttivate(true);
		}
	}
	
	private void setRegioniAttivate(JSONObject json) throws JSONException{
		if (json == null) {
			log.debug("LEFT BAR REGIONI : JSON NULL");
		}
		this.regioniAttivate = new ArrayList<String>();
		// Each "lista" entry is stored as a string exactly as received.
		final JSONArray listaRegioniAttivate = json.getJSONArray("lista");
		
		for (int i = 0; i < listaRegioniAttivate.length(); i++) {
			this.regioniAttivate.add(listaRegioniAttivate.getString(i));
			log.debug("aggiunto:" + listaRegioniAttivate.getString(i));
		}
	}
	
	private void setRegioniAttivate(boolean setAllToActivated) {	
		
		// Names are lower case with spaces and apostrophes, and contains() compares them exactly,
		// so the service must send "valle d'aosta" rather than "valle_d_aosta". Each flag sits at
		// the same position as its name here.
		final ArrayList<String> regioniNord = new ArrayList<String>(Arrays.asList("trentino alto adige", "valle d'aosta", "friuli venezia giulia", "veneto", "piemonte", "lombardia", "liguria", "emilia romagna"));
		final ArrayList<String> regioniCentro = new ArrayList<String>(Arrays.asList("toscana", "marche", "umbria", "lazio", "abruzzo", "molise"));
		final ArrayList<String> regioniSud = new ArrayList<String>(Arrays.asList("campania", "puglia", "basilicata", "calabria", "sardegna", "sicilia"));
		
		this.regioniAttivateNord = this.checkArrayContains(regioniNord, setAllToActivated);
		this.regioniAttivateCentro = this.checkArrayContains(regioniCentro, setAllToActivated);
		this.regioniAttivateSud = this.checkArrayContains(regioniSud, setAllToActivated);
	}
	
	/**
	 * The output has the same length and order as regioni. With setAllToActivated true,
	 * regioniAttivate is not read. Active ["toscana","lazio"] gives centro
	 * [true,false,false,true,false,false].
	 */
	private ArrayList<Boolean> checkArrayContains(ArrayList<String> regioni, boolean setAllToActivated) {
		final ArrayList<Boolean> output = new ArrayList<Boolean>();
		for (String regione : regioni) {
			if (setAllToActivated) {
				output.add(true);
			} else {
				if (this.regioniAttivate.contains(regione)) {
					output.add(true);
				} else {
					output.add(false);
				}
			}
			
		}
		return output;
	}
	
}

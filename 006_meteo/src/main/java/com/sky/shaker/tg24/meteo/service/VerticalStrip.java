/*
 * Builds a list of location names, cut to 15 characters plus "...", each paired with the weather
 * condition for a chosen day and hour. activate runs init, which takes zona, country and nome from
 * request parameters or from URI path segments, loads a properties file chosen by them, and asks
 * ClientService for location data. It queries once per key starting with "strip", or makes a
 * filtered "homepages" query when no such key exists. Both setInformazioni overloads pick one
 * forecast per location from the "d" and "h" parameters and append it to the shared list that
 * getListaLocalitaPrevisione returns.
 */
package com.sky.shaker.tg24.meteo.service;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.meteo.couchbase.ClientService;
import com.sky.shaker.tg24.meteo.service.util.CalendarGenerator;
import com.sky.shaker.tg24.meteo.service.util.LinkGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONException;
import org.apache.sling.commons.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * questa classe si occupa di restituire le info
 * della verticalStrip delle home
 */
public class VerticalStrip extends WCMUse {
	
	protected final Logger log = LoggerFactory.getLogger(this.getClass());
	
	private ArrayList<AssociazioneLocalitaPrevisione> listaLocalitaPrevisione;
	
	private String country;
	private String zona;
	private String nome;
	
	protected String confPath = System.getProperty("cq.home.conf");
    protected Properties props;
	
	@Override
	public void activate() throws Exception {
		log.debug("started");  
		init();
	}
	
	private void init() throws JSONException {
		// checking if i'm on a home page reached by param or from an url
		if(getRequest().getParameter("zona") == null && getRequest().getParameter("d") == null) {
			// parsing params or selectors in the url
			String uri = getRequest().getRequestURI().substring(18);
			String[] uriParams = new String[0];

			// An empty remainder keeps the array empty, so all three fields become null. A
			// remainder "mare/liguria" gives zona "mare", country "liguria" and nome null.
			if(!uri.equals(""))
				uriParams = uri.split("/");

			zona = uriParams.length > 0 ? uriParams[0] : null;
			country = uriParams.length > 1 ? uriParams[1] : null;
			nome = uriParams.length > 2 ? uriParams[2] : null;

			// senza zona si usa la pagina italia
			if (zona == null)
				zona = "italia";
			
		} else {
			
			country = getRequest().getParameter("country");
			zona = getRequest().getParameter("zona");
			nome = getRequest().getParameter("nome");
			
			if (zona == null)
				zona = "italia";
			
		}
		

		
		
		String applicationPath = (String) get("applicationPath", String.class);
		
		String propertiesParam = createPropertiesParam();
		
		// The file is confPath + applicationPath + createPropertiesParam() + ".properties". If it
		// is missing or rejected, the error is only printed and props stays empty, which sends
		// control to the "homepages" fallback below.
		props = new Properties();
		try (FileInputStream in = new FileInputStream(resolvePropertiesFile(confPath + applicationPath, propertiesParam))) {
			props.load(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		listaLocalitaPrevisione = new ArrayList<AssociazioneLocalitaPrevisione>();
		ClientService client = getSlingScriptHelper().getService(ClientService.class);
		
		boolean stripExist = false;
		// Each "strip" key's value is passed as-is to getBoxDetails, and its locations are
		// appended in the key set's iteration order, which Properties does not define.
		for (String key : props.stringPropertyNames()) {
			
		   if (key.startsWith("strip")) {
			   setInformazioni(client.getBoxDetails(props.get(key).toString()));
			   stripExist = true;
		   } 
		}
		if (!stripExist) {
			// "mondo" filters on country; every other zona filters on zona itself.
			if (zona.equals("mondo"))
				setInformazioni(client.getFilteringDetails("homepages", country , "", ""));
			else
				setInformazioni(client.getFilteringDetails("homepages", zona , "", ""));
		}
		
		log.debug("1");
	}

	/**
	 * Accepts the file only if its normalized path sits directly in the directory of prefix. With
	 * prefix "/conf/app/" the base is "/conf/app", so "italia" passes, while "../italia" or "a/b"
	 * resolve elsewhere and throw FileNotFoundException, as does a path the platform cannot parse.
	 */
	private static File resolvePropertiesFile(String prefix, String name) throws FileNotFoundException {
		String fileName = prefix + name + ".properties";
		try {
			// Appending "x" makes the parent the prefix's own directory when prefix ends in a
			// separator, and the prefix's parent otherwise.
			Path base = new File(prefix + "x").toPath().toAbsolutePath().normalize().getParent();
			Path file = new File(fileName).toPath().toAbsolutePath().normalize();
			if (base == null || !base.equals(file.getParent()))
				throw new FileNotFoundException(fileName);
			return file.toFile();
		} catch (InvalidPathException e) {
			throw new FileNotFoundException(fileName);
		}
	}

	protected String createPropertiesParam() {
		log.debug("calcolo proprieties parama");
		
		if (zona == null) {
			log.debug("caso home");
			return "italia";
		}
		// With zona "mare" and country "liguria" the name is "mare_liguria"; without a country it
		// is just the zona.
		if (country == null)
			return zona;
		
		return zona + "_" + country;
		
	}
	
	//recupera l'offset di quanto in avanti l'utente ha cliccato sul pulsante h della widget line
	public int getHourOffset() {		
		log.debug("HERE");
		return CalendarGenerator.getHourOffset(getRequest().getParameter("h"), true);
	}
	
	public ArrayList<AssociazioneLocalitaPrevisione> getListaLocalitaPrevisione() {
		return listaLocalitaPrevisione;
	}
	
	/**
	 * Handles the filtered "homepages" response, whose locations sit under "localita". Unlike the
	 * map overload, it sets no link.
	 */
	private void setInformazioni(JSONObject json) throws JSONException {
		log.debug(json.toString());
		String d = getRequest().getParameter("d");
		String h = getRequest().getParameter("h");

		int dayOffset = CalendarGenerator.getDayOffset(d);
		int hourOffset = CalendarGenerator.getHourOffset(h, true);
		
		if(dayOffset > 6)
			dayOffset = 6;
		
		JSONArray listaLuoghi = json.getJSONArray("localita");
		for (int i = 0; i < listaLuoghi.length(); i++) {
			
			JSONObject obj = listaLuoghi.getJSONObject(i);
			int dayGranularity = CalendarGenerator.calculateDayGranularity(obj);
			int offsetBasedOnDayGranularity = CalendarGenerator.calculateHourOffsetBasedOnGranularity(hourOffset, dayGranularity);			
			// Forecasts are flat, with dayGranularity entries per day, so the index is the day
			// block start plus the slot. For example, dayOffset 2, granularity 4 and slot 1 give
			// 2*4+1 = 9; dayOffset is first capped at 6.
			int jsonArrayOffset = dayOffset* dayGranularity + offsetBasedOnDayGranularity;
			AssociazioneLocalitaPrevisione locPrevisione = new AssociazioneLocalitaPrevisione();
	
			String nome = obj.getString("nome");
			if(nome.length() > 15)
				nome = nome.substring(0, 15) + "...";
			
			locPrevisione.setNome(nome);
			JSONArray listaPrevisioni = obj.getJSONArray("previsioni");		
			JSONObject previsione = listaPrevisioni.getJSONObject(jsonArrayOffset);
			locPrevisione.setCondizione(previsione.getString("id_tempo"));
			
			listaLocalitaPrevisione.add(locPrevisione);
		}
	}
	
	/**
	 * Handles the per-strip map from getBoxDetails, assuming keys 0 to size-1. It also sets each
	 * entry's link from type, zona, country and nome.
	 */
	private void setInformazioni(HashMap<Integer,JSONObject> jsonList) throws JSONException {

		String d = getRequest().getParameter("d");
		String h = getRequest().getParameter("h");

		int dayOffset = CalendarGenerator.getDayOffset(d);
		int hourOffset = CalendarGenerator.getHourOffset(h, true);
		
		if(dayOffset > 6)
			dayOffset = 6;
		
		for(int i = 0; i < jsonList.size(); i++){					
			JSONObject obj = jsonList.get(i);			
			int dayGranularity = CalendarGenerator.calculateDayGranularity(obj);
			int offsetBasedOnDayGranularity = CalendarGenerator.calculateHourOffsetBasedOnGranularity(hourOffset, dayGranularity);
			int jsonArrayOffset = (dayOffset* dayGranularity) + offsetBasedOnDayGranularity;
			AssociazioneLocalitaPrevisione locPrevisione = new AssociazioneLocalitaPrevisione();
			
			String nome = obj.getString("nome");
			if(nome.length() > 15)
				nome = nome.substring(0, 15) + "...";
			
			locPrevisione.setNome(nome);
			locPrevisione.setLink(LinkGenerator.linkBuilder(obj.getString("type"), obj.getString("zona"), obj.getString("country"), obj.getString("nome")));
			JSONArray listaPrevisioni = obj.getJSONArray("previsioni");		
			JSONObject previsione = listaPrevisioni.getJSONObject(jsonArrayOffset);
			locPrevisione.setCondizione(previsione.getString("id_tempo"));
			
			listaLocalitaPrevisione.add(locPrevisione);
		}
	}
}

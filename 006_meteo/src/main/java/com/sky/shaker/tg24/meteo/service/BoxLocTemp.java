/*
 * Sling use class that builds boxes, each a titled group of locations with a condition and a min
 * and max temperature. init resolves a properties file from zona and country in the request. Then,
 * for every key not starting with strip, in sorted order, it splits the value into view keys,
 * title and link, and fetches the location documents through ClientService.getBoxDetails. setBoxes
 * appends one BoxLocTempModel per key to boxes, which getBoxes exposes to the template.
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Properties;

import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONException;
import org.apache.sling.commons.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BoxLocTemp extends WCMUse {
	
	 protected final Logger log = LoggerFactory.getLogger(this.getClass());
	 
	private ArrayList<AssociazioneLocalitaPrevisione> listaLocalitaPrevisione;
	protected ArrayList<BoxLocTempModel> boxes;
	protected String confPath = System.getProperty("cq.home.conf");
	protected Properties props;
	private String zona;
	private String country;
	 
	public void activate() throws Exception {
		log.debug("started");
		init();
	}
	
	protected void init() throws JSONException {
		
		if(this.getRequest().getParameter("zona")!=null) {
			this.zona = this.getRequest().getParameter("zona");
			this.country = this.getRequest().getParameter("country");
		} else {
			// Without a zona parameter, the first two slash-separated segments after the first 18
			// characters of the URI become zona and country; missing segments leave them null.
			String uri = this.getRequest().getRequestURI().substring(18);
			String[] uriParams = new String[0];
			if(!uri.equals(""))
				uriParams = uri.split("/");
			this.zona = uriParams.length>0 ? uriParams[0] : null;
			this.country = uriParams.length>1 ? uriParams[1] : null;
		}
		
		String applicationPath = get("applicationPath", String.class);
		String propertiesParam = createPropertiesParam();
		props = new Properties();
		// If the file is missing or rejected by resolvePropertiesFile, the exception is printed
		// and props stays empty, so no boxes are built.
		try (FileInputStream in = new FileInputStream(resolvePropertiesFile(confPath+applicationPath, propertiesParam))) {
			props.load(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		boxes = new ArrayList<BoxLocTempModel>();
		
		ClientService client = getSlingScriptHelper().getService(ClientService.class);
		log.debug("1");
		ArrayList<String> properties = new ArrayList<String>();
		for (String key : props.stringPropertyNames())
		{
			if(!key.startsWith("strip"))
				properties.add(key);
		}
		// Sorting is by text, so box order follows key text: box10 comes before box2.
		Collections.sort(properties);
		for(String key:properties) {
			log.debug("PROPERTIES:--->"+key);
			// Limit -1 keeps trailing empty fields, so k|Titolo| gives three parts with an empty
			// link; a value with fewer than two bars throws ArrayIndexOutOfBoundsException.
			String[] propArray = props.get(key).toString().split("\\|", -1);
			log.debug("1:--->"+propArray[0]);
			log.debug("2:--->"+propArray[1]);
			log.debug("3:--->"+propArray[2]);		
			setBoxes(client.getBoxDetails(propArray[0]), propArray[1], propArray[2]);
		}
		log.debug("2");
		log.debug(getProperties().get("localita", ""));
		
	}
	
	/**
	 * Accepts the file only if it sits in the same directory that prefix.properties would. With
	 * prefix /conf/meteo/ the base is /conf/meteo, so name italia_lazio resolves to
	 * /conf/meteo/italia_lazio.properties and passes, while ../x resolves to /conf/x.properties
	 * and is rejected with FileNotFoundException.
	 */
	private File resolvePropertiesFile(String prefix, String name) throws IOException {
		File baseDir = new File(prefix + ".properties").getAbsoluteFile().getParentFile().getCanonicalFile();
		File file = new File(prefix + name + ".properties").getCanonicalFile();
		if (!baseDir.equals(file.getParentFile())) {
			throw new FileNotFoundException(file.getPath());
		}
		return file;
	}
	
	/**
	 * Chooses the properties file suffix: home with no zona, zona alone with no country, otherwise
	 * zona_country, such as italia_lazio.
	 */
	protected String createPropertiesParam() { 
		log.debug("calcolo proprieties parama");
		if(this.zona == null) {
			log.debug("caso home");
			return "home";
		}
		if(this.country == null) return this.zona;
		return this.zona+"_"+this.country;   
		
	}
	
	public ArrayList<BoxLocTempModel> getBoxes() {
		return boxes;
	}
	
	// SETTA LA LISTA
	protected void setBoxes(HashMap<Integer,JSONObject> jsonList, String titolo, String link) throws JSONException {
		 // Reset on every call, so each box gets its own location list.
		 listaLocalitaPrevisione = new ArrayList<AssociazioneLocalitaPrevisione>();
		 int hourOffset = CalendarGenerator.getHourOffset(null, true);
		 // Relies on getBoxDetails keying the map from 0 to size-1 in row order.
		 for (int i = 0; i < jsonList.size(); i++) {
			    JSONObject obj = jsonList.get(i);
			    int dayGranularity = CalendarGenerator.calculateDayGranularity(obj);
			    int offsetBasedOnDayGranularity = CalendarGenerator.calculateHourOffsetBasedOnGranularity(hourOffset,dayGranularity);
		        log.debug("DAY_GRANULARITY:"+dayGranularity);
		        log.debug(obj.toString());
				AssociazioneLocalitaPrevisione locPrevisione = new AssociazioneLocalitaPrevisione();
				locPrevisione.setNome(obj.getString("nome"));
				JSONArray listaPrevisioni = obj.getJSONArray("previsioni");

				// The condition comes from the forecast at the granularity-adjusted offset, while
				// min and max below come from the first dayGranularity forecasts.
				JSONObject previsione = listaPrevisioni.getJSONObject(offsetBasedOnDayGranularity);
				locPrevisione.setCondizione(previsione.getString("id_tempo"));

				int temperature[] = new int[dayGranularity];
				for (int z = 0; z < dayGranularity; z++) {
					JSONObject objectWithTemperature = listaPrevisioni.getJSONObject(z);
					temperature[z] = objectWithTemperature.getInt("temp");
				}
				// Sorting puts the extremes at both ends: temperatures 18, 24, 15 become 15, 18,
				// 24, giving min 15 and max 24. A dayGranularity of 0 makes temperature[0] throw.
				Arrays.sort(temperature);
					
				locPrevisione.settMin(temperature[0]);
				locPrevisione.settMax(temperature[temperature.length - 1]);
				locPrevisione.setLink(LinkGenerator.linkBuilder(obj.getString("type"), obj.getString("zona"), obj.getString("country"), obj.getString("nome")));	
					
				listaLocalitaPrevisione.add(locPrevisione);
		 }
		 BoxLocTempModel box = new BoxLocTempModel();
		 box.setListaPrevisioni(listaLocalitaPrevisione);
		 // The regex replaces each Ã, together with the character after it, by à.
		 box.setTitolo(titolo.replaceAll("Ã.", "à"));
		 box.setLink(link);
		 boxes.add(box);
	}
}

package com.sky.shaker.tg24.meteo.service;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.meteo.service.util.CalendarGenerator;
import com.sky.shaker.tg24.meteo.service.util.LinkGenerator;

import java.util.ArrayList;

import org.apache.sling.commons.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * questa classe si occupa di restituire le info
 * che serviranno a preparare la wheaterStrip
 * geolocalizzata
 */
public class WheaterStrip extends WCMUse {
	
	protected final Logger log = LoggerFactory.getLogger(this.getClass());
	
	private String zona;
	private String country;
	
	@Override
	public void activate() throws Exception {
		log.debug("started");
		init();
	}
	
	/**
	 * A zona parameter selects the parameter branch. Otherwise zona and country come from the URI
	 * after its first 18 characters, and are null where absent.
	 */
	private void init() throws JSONException {
		// checking if i'm on a home page reached by param or from an url
		if(getRequest().getParameter("zona") != null) {
			// there is a "zona" param in the url as soon as we are in a home page reached by params.
			zona = getRequest().getParameter("zona");
			country = getRequest().getParameter("country");			
		} else {
			// parsing params or selectors in the url
			String uri = getRequest().getRequestURI().substring(18);
			String[] uriParams = new String[0];
			if(!uri.equals(""))
				uriParams = uri.split("/");

			zona = uriParams.length > 0 ? uriParams[0] : null;
			country = uriParams.length > 1 ? uriParams[1] : null;
		}
	}
	
	public String getZona() {
		return zona;
	}
	
	public String getCountry() {
		return country;
	}
	
	//stampa la zona con il nome della nazione opportunamente tolti gli underscore e trasformati in spazi
	//e la prima lettera maiuscola
	public String getCountryForTitle() {
		return LinkGenerator.removeUnderScoreAndFirstLetterCapital(country);
	}
	
	public ArrayList<AssociazioneClasseBottoneGiorno> getDaysList(){
		String d = getRequest().getParameter("d");
		return CalendarGenerator.getDaysList(d);
	}
	
	//recupera l'offset di quanto in avanti l'utente ha cliccato sul pulsante h della widget line
	public int getHourOffset() {		
		log.debug("gethouroffsetstarted");
		String h = getRequest().getParameter("h");
		int hourOffset = CalendarGenerator.getHourOffset(h, true);
		
		return hourOffset;
	}
	
	public String getData() {
		String d = getRequest().getParameter("d");
		
		return CalendarGenerator.getData(d);
	}
	
	/**
	 * Example: zona "italia", no country, and day and hour offsets 0 give
	 * "/meteo/images/italia/italia_0_0.png". The hour offset here is taken with false, unlike
	 * getHourOffset().
	 */
	public String getMapImageAddress() {
		int dayOffset = CalendarGenerator.getDayOffset(getRequest().getParameter("d"));	
		int hourOffset = CalendarGenerator.getHourOffset(getRequest().getParameter("h"), false);
		String part="";
		// For italia, mare and montagna, the country picks the image when given. mondo always uses
		// the country. europa and other zones use the zona itself.
		if(zona != null) {
			if(zona.equals("italia"))
			{
				if(country != null )
					part = country;
				else
					part = "italia";
			}
			else if(zona.equals("europa"))
				part = "europa";
			else if(zona.equals("mondo"))
				part = country;			
			else if(zona.equals("mare") || zona.equals("montagna"))
			{		
				if(country != null )
					part = country;
				else
					part = zona;
			}
			else
				part = zona;
		}
		log.debug("/meteo/images/" + zona + "/" + part + "_" + dayOffset + "_" + hourOffset +".png");
		return("/meteo/images/" + zona + "/" + part + "_" + dayOffset + "_" + hourOffset +".png");
	}
}

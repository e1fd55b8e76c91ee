/*
 * Serves a location's current-day forecasts as a JSONP script. The location id comes from the
 * "meteo" cookie, else from the "id" parameter, else from a fixed default, and is passed as a
 * one-element JSON array to the bound ClientService. Each returned location's first-day forecast
 * entries become flat objects in a "day_0" array, which is wrapped in a
 * skyitMeteoForecastjsonp(...) call. The service reference is set and cleared through bindClient
 * and unbindClient.
 */
package com.sky.shaker.tg24.meteo.service;

import com.sky.shaker.tg24.meteo.couchbase.ClientService;
import com.sky.shaker.tg24.meteo.service.util.CalendarGenerator;
import com.sky.shaker.tg24.meteo.service.util.LinkGenerator;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;

import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.apache.sling.api.servlets.SlingAllMethodsServlet;
import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONException;
import org.apache.sling.commons.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserForecastsBoxHeader extends SlingAllMethodsServlet {

	private static final long serialVersionUID = 6090680984407233759L;
	
	protected final Logger log = LoggerFactory.getLogger(this.getClass());
	
	private static final String defaultLocationId = "5913";
	
	protected ClientService client;
	
	@Override	
	protected void doGet(SlingHttpServletRequest req, SlingHttpServletResponse resp)
			throws ServletException, IOException {
		resp.setContentType("application/json");
		Cookie[] cookies = req.getCookies();
		boolean foundCookie = false;
		String currentCookieString = "";				
		// getCookies() returns null when the request carries no cookies
		if (cookies != null) {
			for (int i = 0; i < cookies.length; i++) {
				Cookie cookie1 = cookies[i];
				// There is no break, so when several cookies are named "meteo" the last one wins.
				if(cookie1.getName().equals("meteo"))
				{
					currentCookieString = cookie1.getValue();
					foundCookie = true;
				}
			}
		}

		JSONArray arrayJsonOutput = new JSONArray();
		
		HashMap<Integer,JSONObject> result = null;
		if(foundCookie)
		{	
			// Only the part before the first literal "%3B" (a percent-encoded semicolon) is used,
			// so a value "123%3Bx" yields the id "123", sent as ["123"].
			String[] cookieData = currentCookieString.split("%3B");
			result=client.getBoxDetails("[\"" + cookieData[0] + "\"]");
		}
		else
		{
			String idLocationToSearch = defaultLocationId;
			if(req.getParameter("id") != null)
				idLocationToSearch = req.getParameter("id");		
			result = client.getBoxDetails("[\"" + idLocationToSearch + "\"]");
		}
				
	    // Assumes the map's keys run from 0 to size-1. Each location yields one entry per forecast
	    // slot of its first day, using the count that CalendarGenerator.calculateDayGranularity
	    // gives.
	    for(int i = 0; i < result.size(); i++){					
			JSONObject obj = result.get(i);								
			log.debug(obj.toString());
			try {			
				JSONArray listaPrevisioni = obj.getJSONArray("previsioni");				
				int dayGranularity = CalendarGenerator.calculateDayGranularity(obj);
				for(int z = 0; z < dayGranularity; z++)
				{
					JSONObject previsione = listaPrevisioni.getJSONObject(z);							
					JSONObject json		  = new JSONObject();
					json.put("icon", "condition_" + previsione.getString("id_tempo"));	
					json.put("link",LinkGenerator.linkBuilder(obj.getString("type"), obj.getString("zona"), obj.getString("country"), obj.getString("nome")));
					json.put("localita", obj.getString("nome"));
					json.put("t_perc", previsione.getString("t_perc"));
					json.put("temperature", previsione.getString("temp"));
					json.put("description",previsione.getString("description"));
					json.put("time", Integer.toString(CalendarGenerator.getHourOffset(null, false)));		
									
					arrayJsonOutput.put(json);
				}
										
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		}
		JSONObject day_0 = new JSONObject();		
		try {
			day_0.put("day_0", arrayJsonOutput);
		} catch (JSONException e) {
			e.printStackTrace();
		}						
		String output = "skyitMeteoForecastjsonp(" + day_0.toString() + ");"; 
		resp.getWriter().write(output);
		
	}
	
	@Override
	protected void doPost(SlingHttpServletRequest req, SlingHttpServletResponse resp)
			throws ServletException, IOException {
		doGet(req, resp);
	}
	
	protected void bindClient(ClientService client) {
		this.client = client;
	}

	protected void unbindClient(ClientService service) {
		// Clears only if the departing service is the one bound, so unbinding an older instance
		// after a newer bind keeps the newer one.
		if (this.client == service) {
			this.client = null;
		}
	}


}

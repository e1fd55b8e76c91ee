/*
 * A Sightly use-object that sets a page's title, keywords and description from the election URL
 * being requested. On each activation it rebuilds a map from URL patterns to the names of private
 * setter methods. It tests every pattern against the request URI with find and calls each matching
 * method by reflection. Callers then read the three values through the getters. Two static
 * helpers, independent of that state, extract or strip a <head> block from markup.
 */
package com.sky.shaker.tg24.elezioni.service.util.headgenerator;

import com.adobe.cq.sightly.WCMUse;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeadGenerator extends WCMUse {
	
	protected final Logger log = LoggerFactory.getLogger(this.getClass());

	private HashMap<Pattern, String> map;

	
	/**
	 * With DOTALL the greedy group spans line breaks, so it captures everything from the first
	 * <head> to the last </head>.
	 */
	public static final Pattern HEAD = Pattern.compile("<head>(.+)</head>", Pattern.DOTALL);

	
	/**
	 * These patterns are unanchored and used with find, so a URI only needs to contain the path;
	 * each unescaped dot matches any character.
	 */
	public static final Pattern elezioni_home = Pattern.compile("tg24/speciale_elezioni/home.html");
	public static final Pattern elezioni_europee = Pattern.compile("tg24/speciale_elezioni/europee.html");
	public static final Pattern elezioni_comunali = Pattern.compile("tg24/speciale_elezioni/comunali.html");
	public static final Pattern elezioni_regionali = Pattern.compile("tg24/speciale_elezioni/regionali.html");
	public static final Pattern elezioni_risultati_europa = Pattern.compile("tg24/speciale_elezioni/europee/risultati_europa.html");


	
	private String title;
	private String keywords;
	private String description;
	private String canonical;
	
	
	/**
	 * Takes markup text, not a path, and returns the inner head content, or an empty string when
	 * there is none.
	 */
	public static String getHead(String pagePath) {

		Matcher headM = HEAD.matcher(pagePath);
		if (headM.find()) {
			return headM.group(1);
		}
		return "";
	}

	public static String removeHeadSection(String content) {
		
		return HEAD.matcher(content).replaceAll("");
	}

	public void activate() throws Exception {
		log.debug("STARTED");
		// The map is rebuilt on every activation.
		initMap();

		Method method = null;
		String requestUri = getRequest().getRequestURI();

		// invoca, per nome, il metodo associato a ogni pattern trovato nell'URI
		Iterator<Map.Entry<Pattern, String>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Pattern, String> pairs = (Map.Entry<Pattern, String>) it.next();

			Matcher m = pairs.getKey().matcher(requestUri);
			if (m.find()) {
				Pattern p = (Pattern) pairs.getKey();
				method = null;
				// getDeclaredMethod sees only methods declared on the runtime class. A map value
				// that names no such no-argument method makes NoSuchMethodException propagate out
				// of activate.
				method = getClass().getDeclaredMethod(pairs.getValue());
				method.invoke(this);
			}

		}

	}

	/**
	 * Every setter leaves the description empty.
	 */
	private void getElezioniHome() {
		title = "Elezioni 2014: Notizie e risultati - Sky TG24 - Sky";
		keywords = "Elezioni, risultati elezioni, notizie elezioni, elezioni 2014";
		description = "";
		
	}
	
private void getElezioniEuropee() {
		
		title = "Elezioni Europee 2014: Notizie e candidati - Sky TG24 - Sky";
		keywords = "elezioni europee 2014, elezioni europee, elezioni europee 2014 data";
		description = "";
		
	}

private void getElezioniComunali() {
	
	title = "Elezioni Comunali 2014: Notizie e risultati - Sky TG24 - Sky";
	keywords = "Elezioni Comunali, Elezioni Comunali 2014, Comunali 2014";
	description = "";
	
	
}

private void getElezioniRegionali() {
	
	title= "Elezioni Regionali 2014: Notizie e risultati - Sky TG24 - Sky";
	keywords="Elezioni Regionali, Elezioni Regionali 2014, Regionali 2014";
	description = "";
	
}

private void getElezioniRisultatiEuropa() {
	
	title = "Elezioni Europee 2014 Europa | Sky TG24";
	keywords = "elezioni europee europa, elezioni in diretta europa, elezioni europee 2014 europa";
	description = "";
	
}


	/**
	 * Each value must exactly match a method name declared in this class. Renaming one of those
	 * methods breaks the lookup only at runtime.
	 */
	private void initMap() {
		map = new HashMap<Pattern, String>();
		map.put(elezioni_home, "getElezioniHome");
		map.put(elezioni_europee, "getElezioniEuropee");
		map.put(elezioni_comunali, "getElezioniComunali");
		map.put(elezioni_regionali, "getElezioniRegionali");
		map.put(elezioni_risultati_europa, "getElezioniRisultatiEuropa");

	}

	/**
	 * ".^" needs a character before the start of the input, so it can never match; the argument is
	 * ignored.
	 */
	private String findMappingNode(String pagePath) {
		// espressione regolare che non trova mai corrispondenze
		String res = ".^";

		return res;
	}

	
	/**
	 * @return title
	 */
	public String getTitle() {
		// Stays null unless a matching pattern's method ran during activate.
		return title;
	}

	/**
	 * @return keywords
	 */
	public String getKeywords() {
		return keywords;
	}

	/**
	 * @return description
	 */
	public String getDescription() {
		return description;
	}
}

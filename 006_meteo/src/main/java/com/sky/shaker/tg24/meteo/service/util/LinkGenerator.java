/*
 * Builds site-relative forecast URLs from a location type code and location names, and turns
 * underscored path segments back into display names. linkBuilder strips double quotes from every
 * argument, then turns country and name into lowercase path segments.
 */
package com.sky.shaker.tg24.meteo.service.util;

import org.apache.commons.lang.WordUtils;

/**
 * Classe che si occupa di creare i link per raggiungere l'area meteo specificata.
 *
 */
public class LinkGenerator {

	public static String linkBuilder(String type, String zona, String country, String nome) {
		type = removeQuote(type);
		zona = removeQuote(zona);
		country = removeQuote(country);
		nome = removeQuote(nome);
		
		// Only type "0" adds the zone segment, and that segment keeps its case; types "1", "2" and
		// "3" use fixed prefixes, and any other code gives an empty string.
		if (type.equals("0")) { 
			return "/meteo/previsioni/"+zona+"/"+removeNotLetterCharAndLowerCase(country)+"/"+removeNotLetterCharAndLowerCase(nome)+"/"; 
		} else if (type.equals("1")) {
			return "/meteo/previsioni/aeroporti/"+removeNotLetterCharAndLowerCase(country)+"/"+removeNotLetterCharAndLowerCase(nome)+"/";
		} else if (type.equals("2")) {
			return "/meteo/previsioni/mare/"+removeNotLetterCharAndLowerCase(country)+"/"+removeNotLetterCharAndLowerCase(nome)+"/";
		} else if (type.equals("3")) {
			return "/meteo/previsioni/montagna/"+removeNotLetterCharAndLowerCase(country)+"/"+removeNotLetterCharAndLowerCase(nome)+"/";
		} else {
			return "";
		}
	}
	
	private static String removeQuote(String s) {
		return s.replaceAll("\"", "");
	}
	
	public static String removeNotLetterCharAndLowerCase(String s) {
		// Any character other than an ASCII letter, digit or hyphen becomes an underscore before
		// lowercasing, so "Valle d'Aosta" becomes "valle_d_aosta".
		return s.replaceAll("[^a-zA-Z0-9\\-]", "_").toLowerCase();
	}

	/**
	 * Underscores become spaces and each word is capitalised, so "alto_adige" gives "Alto Adige";
	 * the lost apostrophe cannot be rebuilt, so that one name is matched whole.
	 */
	public static String removeUnderScoreAndFirstLetterCapital(String s) {
		if (s.equals("valle_d_aosta")) { //caso particolare valle d'aosta
			return "Valle D'aosta"; //ma lasciare aosta minuscolo
		} else {
			return WordUtils.capitalize(s.replaceAll("_", " "));
		}
	}
}

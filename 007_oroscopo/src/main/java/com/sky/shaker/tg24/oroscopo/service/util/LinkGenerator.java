/*
 * Builds relative link paths from a type code and location names, turning names into lower-case
 * slugs, and can turn a slug back into capitalised words.
 */
package com.sky.shaker.tg24.oroscopo.service.util;

import org.apache.commons.lang.WordUtils;

public class LinkGenerator {
	
	/**
	 * Quotes are stripped from every argument first, so none may be null; type "0" puts zona first
	 * without normalising it, types "1" to "3" use fixed prefixes, and anything else gives "".
	 */
	public static String linkBuilder(String type, String zona, String country, String nome) {
		
		type = removeQuote(type);
		zona = removeQuote(zona);
		country = removeQuote(country);
		nome = removeQuote(nome);
		
		if(type.equals("0")) {
			return zona + "/" + removeNotLetterCharAndLowerCase(country) + "/" + removeNotLetterCharAndLowerCase(nome);
		}
		else if(type.equals("1")) {
			return "aeroporti/" + removeNotLetterCharAndLowerCase(country) + "/" + removeNotLetterCharAndLowerCase(nome);
		}
		else if(type.equals("2")) {
			return "mare/" + removeNotLetterCharAndLowerCase(country) + "/" + removeNotLetterCharAndLowerCase(nome);
		}
		else if(type.equals("3")) {
			return "montagna/" + removeNotLetterCharAndLowerCase(country) + "/" + removeNotLetterCharAndLowerCase(nome);
		}
		else {
			return "";
		}
	}
	
	private static String removeQuote(String s) {
		return s.replaceAll("\"", "");
	}
	
	public static String removeNotLetterCharAndLowerCase(String s) {
		// E.g. "Costa Rica" gives "costa_rica"; accented letters also become underscores.
		return s.replaceAll("[^a-zA-Z\\-]","_").toLowerCase();
	}
	
	public static String removeUnderScoreAndFirstLetterCapital(String s) {
		return WordUtils.capitalize(s.replaceAll("_"," "));
	}

}

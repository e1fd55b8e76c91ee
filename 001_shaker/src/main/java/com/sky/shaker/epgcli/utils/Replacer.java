package com.sky.shaker.epgcli.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement di caratteri.
 * Sostituisce i caratteri accentati delle classi con i caratteri non accentati
 * specificati nell'insieme dei replacements.
 *
 **/
public class Replacer {
	
	// Pattern di Ricerca: classi di caratteri
	
	private static String[] patterns = {
		"[\u00C0-\u00C6]", 
		"[\u00C8-\u00CB]", 
		"[\u00CC-\u00CF]", 
		"[\u00D2-\u00D8]", 
		"[\u00D9-\u00DC]", 		
		"[\u00E0-\u00E6]", 
		"[\u00E8-\u00EB]", 
		"[\u00EC-\u00EF]", 
		"[\u00F2-\u00F8]", 
		"[\u00F9-\u00FC]",
		"[\u0000-\u001F]"
	};
	
	// I pattern di Replacement
	
	private static String[] replacements = {
		  "A'"
		, "E'"
		, "I'"
		, "O'"
		, "U'"
		, "a'"
		, "e'"
		, "i'"
		, "o'"
		, "u'"
		, ""
	};		
	
	public static String replace(String data) {
		
		String newData = data;
	
		for (int i=0; i<patterns.length; i++) {
			Pattern pat = Pattern.compile(patterns[i]);
			Matcher mat = pat.matcher(newData);
			StringBuffer sb = new StringBuffer(); 
			boolean result = mat.find();
			while (result) {		   
			   mat.appendReplacement(sb, replacements[i]);
			   result = mat.find();
			}
			mat.appendTail(sb);					   
			newData = sb.toString();
		}
		return newData;
	}
}

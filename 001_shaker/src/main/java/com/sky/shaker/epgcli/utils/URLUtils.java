/*
 * Turns a label into a URL fragment: null or blank input gives "generico", anything else is
 * trimmed, lower-cased and stripped of spaces.
 */
package com.sky.shaker.epgcli.utils;

public class URLUtils {
	
	public static String normalize(String s) {
		if (s == null) {
			return "generico";
		}
		s = s.trim().toLowerCase();
		if (s.length() == 0) {
			return "generico";
		}
		// For example, " Prima Serata " has already become "prima serata" and turns into
		// "primaserata" here.
		s = s.replaceAll(" ", "");
		s = s.replaceAll("\ufffd", "a");
		s = s.replaceAll("\ufffd", "e");
		s = s.replaceAll("\ufffd", "e");
		s = s.replaceAll("\ufffd", "o");
		s = s.replaceAll("\ufffd", "i");
		s = s.replaceAll("\ufffd", "u");
		return s;
	}
	
}

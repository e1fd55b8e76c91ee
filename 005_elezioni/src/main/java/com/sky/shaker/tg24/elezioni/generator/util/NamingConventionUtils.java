/*
 * Converts area names between display and encoded forms. The encode methods decompose accented
 * letters with NFD, strip the combining marks, lowercase, and turn separator characters into
 * underscores, differing only in which separators they replace. The render methods rebuild a
 * capitalised display name by splitting on separators in successive passes, and
 * renderEnteNamePolitiche finishes through replaceApostrofiToAccentiHTML, turning a vowel written
 * with an apostrophe into an accented letter.
 */
package com.sky.shaker.tg24.elezioni.generator.util;

import java.text.Normalizer;
import java.util.regex.Pattern;

public class NamingConventionUtils {

	/**
	 * Replaces only spaces and apostrophes, so hyphens and slashes survive, e.g. Forlì-Cesena
	 * becomes forli-cesena and Valle d'Aosta becomes valle_d_aosta; toLowerCase uses the default
	 * locale.
	 */
	public static String encodeEnteName(String name) {
		String encodedName = Normalizer.normalize(name, Normalizer.Form.NFD);
		Pattern pattern = Pattern
				.compile("\\p{InCombiningDiacriticalMarks}+");
		encodedName = pattern.matcher(encodedName).replaceAll("");
		encodedName = encodedName.toLowerCase();
		encodedName = encodedName.replaceAll(" ", "_");
		encodedName = encodedName.replaceAll("'", "_");

		return encodedName;

	}

	/**
	 * Also maps hyphens, slashes and colons to underscores, so Forlì-Cesena becomes forli_cesena.
	 */
	public static String encodeEnteNameEuropee(String name) {

		String encodedName = Normalizer.normalize(name, Normalizer.Form.NFD);
		Pattern pattern = Pattern
				.compile("\\p{InCombiningDiacriticalMarks}+");
		encodedName = pattern.matcher(encodedName).replaceAll("");
		encodedName = encodedName.toLowerCase();
		encodedName = encodedName.replaceAll(" ", "_");
		encodedName = encodedName.replaceAll("'", "_");
		encodedName = encodedName.replaceAll("-", "_");
		encodedName = encodedName.replaceAll("/", "_");
		encodedName = encodedName.replaceAll(":", "_");
		return encodedName;
	}

	/**
	 * Three passes: split on spaces, upper-casing each part's first letter and lower-casing the
	 * rest; then split on apostrophes and on hyphens, upper-casing each part's first letter and
	 * keeping the rest. E.g. VALLE D'AOSTA becomes Valle D'aosta, then Valle D'Aosta. Parts
	 * shorter than two characters are upper-cased whole, and a trailing space or hyphen is lost
	 * because split drops trailing empty parts.
	 */
	public static String renderEnteName(String name) {

		String[] nameParts = name.split(" ");

		StringBuffer renderedName = new StringBuffer();

		for (int i = 0; i < nameParts.length; i++) {

			if (nameParts[i].length() >= 2) {
				renderedName.append(nameParts[i].toUpperCase().charAt(0)
						+ nameParts[i].toLowerCase().substring(1));
			} else {
				renderedName.append(nameParts[i].toUpperCase());
			}

			if (i < nameParts.length - 1)
				renderedName.append(" ");
		}

		name = renderedName.toString();

		nameParts = name.split("'");

		renderedName = new StringBuffer();

		for (int i = 0; i < nameParts.length; i++) {

			if (nameParts[i].length() >= 2) {
				renderedName.append(nameParts[i].toUpperCase().charAt(0)
						+ nameParts[i].substring(1));
			} else {
				renderedName.append(nameParts[i].toUpperCase());
			}

			if (i < nameParts.length - 1)
				renderedName.append("'");
		}

		// split drops the trailing empty part, so a final apostrophe is restored here
		name = renderedName.toString() + (name.endsWith("'") ? "'" : "");

		nameParts = name.split("-");

		renderedName = new StringBuffer();

		for (int i = 0; i < nameParts.length; i++) {

			if (nameParts[i].length() >= 2) {
				renderedName.append(nameParts[i].toUpperCase().charAt(0)
						+ nameParts[i].substring(1));
			} else {
				renderedName.append(nameParts[i].toUpperCase());
			}

			if (i < nameParts.length - 1)
				renderedName.append("-");
		}

		return renderedName.toString();

	}


	/**
	 * Same as encodeEnteNameEuropee except that colons are kept.
	 */
	public static String encodeEnteNamePolitiche(String name) {
		String encodedName = Normalizer.normalize(name, Normalizer.Form.NFD);
		Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
		encodedName = pattern.matcher(encodedName).replaceAll("");
		encodedName = encodedName.toLowerCase();
		encodedName = encodedName.replaceAll(" ", "_");
		encodedName = encodedName.replaceAll("'", "_");
		encodedName = encodedName.replaceAll("-", "_");
		encodedName = encodedName.replaceAll("/", "_");
		return encodedName;

	}

	/**
	 * Has no apostrophe pass, and its hyphen pass rejoins parts with a space, so TRENTINO-ALTO
	 * ADIGE becomes Trentino-alto Adige, then Trentino Alto Adige; FORLI'-CESENA ends as Forlì
	 * Cesena once the accent step runs.
	 */
	public static String renderEnteNamePolitiche(String name) {
		String[] nameParts = name.split(" ");
		StringBuffer renderedName = new StringBuffer();
		for (int i = 0; i < nameParts.length; i++) {

			if (nameParts[i].length() >= 2) {
				renderedName.append(nameParts[i].toUpperCase().charAt(0)
						+ nameParts[i].toLowerCase().substring(1));
			} else {
				renderedName.append(nameParts[i].toUpperCase());
			}

			if (i < nameParts.length - 1)
				renderedName.append(" ");
		}
		name = renderedName.toString();
		name = renderedName.toString();
		nameParts = name.split("-");
		renderedName = new StringBuffer();
		for (int i = 0; i < nameParts.length; i++) {

			if (nameParts[i].length() >= 2) {
				renderedName.append(nameParts[i].toUpperCase().charAt(0)
						+ nameParts[i].substring(1));
			} else {
				renderedName.append(nameParts[i].toUpperCase());
			}

			if (i < nameParts.length - 1)
				renderedName.append(" ");
		}
		return replaceApostrofiToAccentiHTML(renderedName.toString());
	}
	
	

	// Turns a vowel followed by an apostrophe into the matching accented vowel
	public static String replaceApostrofiToAccentiHTML(String s) {
		String tmp = s;
		tmp = tmp.replaceAll("a'", "\u00e0");
		tmp = tmp.replaceAll("e'", "\u00e8");
		tmp = tmp.replaceAll("i'", "\u00ec");
		tmp = tmp.replaceAll("o'", "\u00f2");
		tmp = tmp.replaceAll("u'", "\u00f9");
		tmp = tmp.replaceAll("A'", "\u00c0");
		tmp = tmp.replaceAll("E'", "\u00c8");
		tmp = tmp.replaceAll("I'", "\u00cc");
		tmp = tmp.replaceAll("O'", "\u00d2");
		tmp = tmp.replaceAll("U'", "\u00d9");
		// Case-sensitive substring match, so it also capitalises italia inside longer words, e.g.
		// italiani becomes Italiani.
		tmp = tmp.replaceAll("italia", "Italia");

		return tmp;
	}

	/**
	 * Prints sample renderings, e.g. aaa' gives Aaà and A' gives À.
	 */
	public static void main(String[] args) {
		System.out.println(renderEnteNamePolitiche("aaa'"));
		System.out.println(renderEnteNamePolitiche("eee'"));
		System.out.println(renderEnteNamePolitiche("iii'"));

		System.out.println(renderEnteNamePolitiche("ooo'"));
		System.out.println(renderEnteNamePolitiche("uuu'"));

		System.out.println(renderEnteNamePolitiche("A'"));
		System.out.println(renderEnteNamePolitiche("E'"));
		System.out.println(renderEnteNamePolitiche("I'"));

		System.out.println(renderEnteNamePolitiche("O'"));
		System.out.println(renderEnteNamePolitiche("U'"));

	}

}

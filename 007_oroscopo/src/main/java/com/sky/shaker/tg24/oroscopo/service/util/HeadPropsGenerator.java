/*
 * Builds the page title, meta keywords and meta description for a horoscope page from a path
 * already split into segments. All three methods branch the same way: two or fewer segments get a
 * section-wide text, otherwise uri[2] names the section and uri[3] the page file, whose last five
 * characters are cut to get a sign or name. A matched section returns at once; a home page other
 * than the two known index files, or an unknown section, falls through to the method's default
 * string.
 */
package com.sky.shaker.tg24.oroscopo.service.util;

public abstract class HeadPropsGenerator {

	/**
	 * For example {"", "oroscopo", "giorno", "ariete.html"} gives "L'oroscopo del giorno - ariete
	 * - Sky TG24 - Sky". Every section except tarocchi reads uri[3], so a three-element array
	 * throws for them.
	 */
	public static String getTitle(String[] uri) {
		// Default for unmatched paths; also appended by the home, cinese index and tarocchi titles
		// and put in front of seduzione sign titles.
		String title = "Oroscopo - Sky TG24 - Sky";

		if (uri.length <=2)
			return "L'oroscopo di Sky per tutti i segno zodiacali - Sky TG24 - Sky";
		else if (uri[2].compareTo("home") == 0) {
			// home oroscopo
			if (uri[3].compareTo("affinita-coppia-index.html") == 0)
				return "Affinità Zodiacali - Oroscopo Sky - " + title;
			else if (uri[3].compareTo("significato-nomi-index.html") == 0)
				return "Significato dei nomi - Oroscopo Sky - " + title;
		} else if (uri[2].compareTo("giorno") == 0
				|| uri[2].compareTo("domani") == 0
				|| uri[2].compareTo("settimana") == 0
				|| uri[2].compareTo("estate") == 0
				|| uri[2].compareTo("anno") == 0) {
			// oroscopo
			title = "L'oroscopo ";
			// Cuts the trailing five characters, e.g. "ariete.html" becomes "ariete"; a shorter
			// file name throws.
			String segno = uri[3].substring(0, uri[3].length() - 5);
			if (uri[2].compareTo("giorno") == 0) 
				title += "del giorno - ";
			else if (uri[2].compareTo("domani") == 0)
				title += "di domani - ";
			else if (uri[2].compareTo("settimana") == 0)
				title += "della settimana - ";
			else if (uri[2].compareTo("anno") == 0)
				title += "dell'anno - ";
			else if (uri[2].compareTo("estate") == 0)
				title += "dell'estate - ";
			
			return title += segno + " - Sky TG24 - Sky";
		} else if (uri[2].compareTo("profilo") == 0) {
			String segno = uri[3].substring(0, uri[3].length() - 5);
			return "Segno zodiacale: " + segno + " - Oroscopo Sky TG24 - Sky";
		} else if (uri[2].compareTo("cinese") == 0) {
			String segno = uri[3].substring(0, uri[3].length() - 5);
			// A file named index.html marks the section index, so the generic text is used instead
			// of a sign.
			if (segno.compareTo("index") == 0)
				return "L'oroscopo cinese di Sky - " + title;
			else
				return "L'oroscopo cinese - " + segno + " - Sky TG24 - Sky";
		} else if (uri[2].compareTo("sesso-astrale") == 0) {
			String segno = uri[3].substring(0, uri[3].length() - 5);
			if (segno.compareTo("index") == 0)
				return "Sesso Astrale - Oroscopo Sky - Oroscopo Sky TG24 - Sky";
			else
				return "Sesso Astrale - " + segno
						+ " - Oroscopo Sky TG24 - Sky";
		} else if (uri[2].compareTo("seduzione") == 0) {
			String segno = uri[3].substring(0, uri[3].length() - 5);
			if (segno.compareTo("index") == 0)
				return "I segni zodiacali: come sedurli - Oroscopo Sky TG24 - Sky";
			else
				return title + segno + " - Come sedurlo - Oroscopo Sky TG24 - Sky";
		} else if (uri[2].compareTo("tarocchi") == 0) {
			// Tarocchi never reads uri[3], so any page in it gets this title.
			return "Tarocchi online - Sky - " + title;
		} else if (uri[2].compareTo("significato-nomi") == 0) {
			String nome = uri[3].substring(0, uri[3].length() - 5);
			return "Significato dei nomi - " + nome + " - Sky.it";
		} else if (uri[2].compareTo("affinita-coppia") == 0) {
			// The file name holds two signs joined by an underscore, e.g. "ariete_toro.html" gives
			// "Affinità di coppia ariete - toro - Oroscopo - Sky.it"; without an underscore
			// segni[1] is out of range.
			String[] segni = uri[3].substring(0, uri[3].length() - 5).split("_");

			return "Affinità di coppia " + segni[0] + " - " + segni[1] + " - Oroscopo - Sky.it";
		}
		return title;

	}
	
	/**
	 * Same path layout as getTitle, but profilo joins the period group, and sesso-astrale,
	 * seduzione, tarocchi, significato-nomi and affinita-coppia return fixed text without reading
	 * uri[3].
	 */
	public static String getKeywords(String[] uri) {
		String keywords = "oroscopo, sky, segni zodiacali";
			
		if (uri.length <=2)
			return keywords;
		else if (uri[2].compareTo("home") == 0) {
			// home oroscopo
			if (uri[3].compareTo("affinita-coppia-index.html") == 0)
				return keywords;
			else if (uri[3].compareTo("significato-nomi-index.html") == 0)
				return "oroscopo, sky, significato nomi";
		} else if (uri[2].compareTo("giorno") == 0
				|| uri[2].compareTo("domani") == 0
				|| uri[2].compareTo("settimana") == 0
				|| uri[2].compareTo("estate") == 0
				|| uri[2].compareTo("anno") == 0
				|| uri[2].compareTo("profilo") == 0) {
			// oroscopo
			keywords = "oroscopo sky";
			String segno = uri[3].substring(0, uri[3].length() - 5);
			// The sign comes first, then the period phrase, then "oroscopo sky"; e.g. giorno for
			// ariete gives "ariete, oroscopo di oggi, oroscopo del giorno, oroscopo sky".
			if (uri[2].compareTo("giorno") == 0) 
				keywords = segno + ", oroscopo di oggi, oroscopo del giorno, " + keywords;
			else if (uri[2].compareTo("domani") == 0)
				keywords = segno + ", oroscopo di domani, " + keywords;
			else if (uri[2].compareTo("settimana") == 0)
				keywords = segno + ", oroscopo della settimana, " + keywords;
			else if (uri[2].compareTo("anno") == 0)
				keywords = segno + ", oroscopo dell'anno, " + keywords;
			else if (uri[2].compareTo("estate") == 0)
				keywords = segno + ", oroscopo dell'estate, " + keywords;
			else if (uri[2].compareTo("profilo") == 0)
				keywords = segno + ", segno zodiacale, " + keywords;
			return keywords;
		} else if (uri[2].compareTo("cinese") == 0) {
			keywords = "oroscopo cinese, sky, segni cinesi";
			String segno = uri[3].substring(0, uri[3].length() - 5);
			// A sign page puts the sign before the cinese keywords, joined by " ,".
			if (segno.compareTo("index") == 0)
				return keywords;
			else
				return segno + " ," + keywords;
			
		} else if (uri[2].compareTo("sesso-astrale") == 0) {
			// Ignores the sign, so every sesso-astrale page gets the same keywords.
			keywords = "oroscopo, sky, profili zodiacali";
			return keywords;
		} else if (uri[2].compareTo("seduzione") == 0) {
			return keywords;
		} else if (uri[2].compareTo("tarocchi") == 0) {
			return "tarocchi, sky, tarocchi online";
		} else if (uri[2].compareTo("significato-nomi") == 0) {
			return "oroscopo, sky, significato nomi";
		} else if (uri[2].compareTo("affinita-coppia") == 0) {
			return keywords;
		}
		
		return keywords;

	}

	
	/**
	 * Same layout again; sign and name pages build a sentence around the cut file name, while the
	 * other sections return fixed sentences, several ending with the default text.
	 */
	public static String getDescription(String[] uri) {
		String description = "Scopri con l'Oroscopo Sky cosa ti riservano le stelle.";
		
		if (uri.length <=2)
			return "Leggi l'oroscopo di oggi, domani e della settimana per il tuo segno zodiacale. " + description;
		else if (uri[2].compareTo("home") == 0) {
			// home oroscopo
			if (uri[3].compareTo("affinita-coppia-index.html") == 0)
				return "Scopri subito l'intesa perfetta. " +  description;
			else if (uri[3].compareTo("significato-nomi-index.html") == 0)
				return "Leggi il significato di un nome. Origini, ricorrenze e curiosità.";
		} else if (uri[2].compareTo("giorno") == 0
				|| uri[2].compareTo("domani") == 0
				|| uri[2].compareTo("settimana") == 0
				|| uri[2].compareTo("estate") == 0
				|| uri[2].compareTo("anno") == 0
				|| uri[2].compareTo("profilo") == 0) {
			// oroscopo
			description = "interroga le stelle con l'Oroscopo Sky.";
			String segno = uri[3].substring(0, uri[3].length() - 5);
			// The profilo text names the sign twice, once as the opening question and once after
			// "segno zodiacale".
			if (uri[2].compareTo("giorno") == 0) 
				description = segno + "? Scopri cosa riserva l'oroscopo di oggi per te, " + description;
			else if (uri[2].compareTo("domani") == 0)
				description = segno + "? Scopri cosa riserva l'oroscopo di domani per te, " + description;
			else if (uri[2].compareTo("settimana") == 0)
				description = segno + "? Scopri cosa riserva l'oroscopo della settimana per te, " + description;
			else if (uri[2].compareTo("anno") == 0)
				description = segno + "? Scopri cosa riserva l'oroscopo dell'anno per te, " + description;
			else if (uri[2].compareTo("estate") == 0)
				description = segno + "? Scopri cosa riserva l'oroscopo dell'estate per te, " + description;
			else if (uri[2].compareTo("profilo") == 0)
				description = segno + "? Scopri il profilo, le caratteristiche e il carattere del segno zodiacale " + segno + ", " + description;
			return description;
		} else if (uri[2].compareTo("cinese") == 0) {
			description = "Scopri con Sky il tuo segno nell'oroscopo cinese. Leggi le caratteristiche e il profilo del tuo segno.";
			String segno = uri[3].substring(0, uri[3].length() - 5);
			// Only non-index cinese pages mention the sign, and their sentence drops the section
			// description.
			if (segno.compareTo("index") == 0)
				return description;
			else
				return segno + "? Scopri il profilo e le caratteristiche del tuo segno con l'Oroscopo cinese di Sky.";
			
		} else if (uri[2].compareTo("sesso-astrale") == 0) {
			description = "Il profilo sexy segno per segno. " + description;
			return description;
		} else if (uri[2].compareTo("seduzione") == 0) {
			return "Affina l'arte della seduzione. Scopri come conquistare i segni zodiacali.";
		} else if (uri[2].compareTo("tarocchi") == 0) {
			return "Interroga i tarocchi. Scopri cosa ti riserva il futuro.";
		} else if (uri[2].compareTo("significato-nomi") == 0) {
			String nome = uri[3].substring(0, uri[3].length() - 5);
			return "Leggi il significato del nome " + nome + ". Origini, ricorrenze e curiosità.";
		} else if (uri[2].compareTo("affinita-coppia") == 0) {
			return "Scopri subito l'intesa perfetta. " +  description;
		}
		
		return description;

	}
}

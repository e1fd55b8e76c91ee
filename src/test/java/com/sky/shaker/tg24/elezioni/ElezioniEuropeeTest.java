/*
 * Checks the European election pages for one year, from the summary strip and national results
 * down through circoscrizioni, regions, provinces and a comune. Each check renders one component
 * of a page and searches its HTML. The riga helper builds the expected table row, so every results
 * page is held to the same cell layout. Some checks follow a rendered link through
 * HostTestSupport.link instead of naming the target page.
 */
package com.sky.shaker.tg24.elezioni;

import static host.HostTestSupport.content;
import static host.HostTestSupport.link;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import host.HostTestSupport;

public class ElezioniEuropeeTest {

	private static final String EUROPEE = "/tg24/speciale_elezioni/europee/2014/";
	private static final String NORD_OVEST = EUROPEE + "italia/nord_occidentale/";

	@BeforeClass
	public static void startHost() throws Exception {
		HostTestSupport.start("src/test/resources/elezioni");
	}

	/**
	 * The lista argument must carry the end of the image tag and the list name, as in pd.png\"/>
	 * Partito Democratico, because the helper only opens the src attribute; the cells follow in
	 * the order list, percentage, votes, seats with nothing between them.
	 */
	private static String riga(String lista, String percentuale, String voti, String seggi) {
		return "<td class=\"lista\"><img src=\"" + lista + "</td><td class=\"percentuale\">" + percentuale + "</td><td class=\"voti\">" + voti
				+ "</td><td class=\"seggi\">" + seggi + "</td>";
	}

	@Test
	public void fascioneShowsTheFirstFiveListsOfTheCurrentYear() throws Exception {
		String fascione = content("/tg24/speciale_elezioni/europee.html", "FascioneEuropee");
		assertTrue(fascione.contains("<p class=\"sezioni\">50%</p>"));
		// The strip is checked at both ends: it opens with Lega Nord and closes with Nuovo
		// Centrodestra, and neither Tsipras nor any nascosto marker may appear.
		assertTrue(fascione.contains("<ol><li>Lega Nord 28%</li><li>Partito Democratico 22,5%</li>"));
		assertTrue(fascione.contains("<li>Nuovo Centrodestra 6,3%</li></ol>"));
		assertFalse(fascione.contains("Tsipras"));
		assertFalse(fascione.contains("nascosto"));
	}

	@Test
	public void nationalResultsForItalyAndAbroad() throws Exception {
		String italia = content(EUROPEE + "risultati_italia.html", "RisultatiEuropeeItalia");
		assertTrue(italia.contains(riga("pd.png\"/> Partito Democratico", "40,81%", "11.200.000", "31")));
		assertTrue(italia.indexOf("Partito Democratico") < italia.indexOf("Movimento 5 Stelle"));
		assertTrue(content(EUROPEE + "risultati_italiani_estero.html", "RisultatiEuropeeItalia")
				.contains("Sezioni scrutinate 1.000 su 1.400 (71,43%) - affluenza 6%"));
		assertTrue(content(EUROPEE + "risultati_italiani_estero_nazionale.html", "RisultatiEuropeeItalia")
				.contains("&gt; Italia + Italiani all'estero</p>"));
	}

	@Test
	public void circoscrizioniListAndResults() throws Exception {
		String elenco = content(EUROPEE + "italia/circoscrizioni.html", "ElencoCircoscrizioniEuropa");
		// The circoscrizione list mixes links into both the italia and italiani_estero_nazionale
		// trees, each written as ../ plus the folder.
		assertTrue(elenco.contains("<a href=\"../italia/risultati_nord_occidentale.html\">Italia nord-occidentale</a>"));
		assertTrue(elenco.contains("<a href=\"../italiani_estero_nazionale/risultati_centrale.html\">Italia centrale</a>"));
		// the regions are linked where their page exists: under italia/ only
		assertTrue(elenco.contains("<a href=\"../italia/centrale/regioni.html\">regioni</a>"));
		assertFalse(elenco.contains("italiani_estero_nazionale/centrale/regioni.html"));
		// the seats of a list, not its id
		assertTrue(content(EUROPEE + "italia/risultati_nord_occidentale.html", "RisultatiEuropeeCircoscrizione")
				.contains(riga("lega.png\"/> Lega Nord", "15%", "1.400.000", "3")));
		assertTrue(content(EUROPEE + "italiani_estero_nazionale/risultati_nord_occidentale.html", "RisultatiEuropeeCircoscrizione")
				.contains(riga("pd.png\"/> Partito Democratico", "40,1%", "3.650.000", "8")));
		assertTrue(content(NORD_OVEST + "regioni.html", "DettaglioCircoscrizioni").contains("<a href=\"risultati_lombardia.html\">LOMBARDIA</a>"));
		// a region with no provinces that year: its province page renders the empty list
		String centrale = EUROPEE + "italia/centrale/regioni.html";
		// The province link is taken from the rendered centrale page and resolved against it; its
		// target must render the empty-list message rather than fail.
		assertTrue(content(link(centrale, content(centrale, "DettaglioCircoscrizioni"), "province"), "DettaglioRegioni")
				.contains("<p class=\"nessun-dato\">Nessuna provincia</p>"));
	}

	@Test
	public void regionProvinceAndComune() throws Exception {
		String regione = content(NORD_OVEST + "risultati_lombardia.html", "RisultatiEuropeeRegione");
		assertTrue(regione.contains("Europee 2014 &gt; Italia &gt; NORD-OCCIDENTALE &gt; LOMBARDIA</p>"));
		assertTrue(regione.indexOf("Forza Italia") < regione.indexOf("Lega Nord"));
		// Splitting on the file name and subtracting one counts its occurrences; for example, a X
		// b split on X gives two pieces, one match, so the Milano province page is linked exactly
		// once.
		assertEquals(1, content(NORD_OVEST + "lombardia/province.html", "DettaglioRegioni").split("risultati_provincia_milano.html").length - 1);
		assertTrue(content(NORD_OVEST + "lombardia/risultati_provincia_milano.html", "RisultatiEuropeeProvincia").contains("<h2>provincia di MILANO</h2>"));
		String comuni = content(NORD_OVEST + "lombardia/provincia_milano/comuni.html", "SingolaProvincia");
		assertTrue(comuni.contains("<h3>Comuni superiori</h3>") && comuni.contains("<li><a href=\"risultati_milano.html\">Milano</a></li>"));
		// a comune that voted only in the Comunali is not listed
		assertFalse(comuni.contains("Abbiategrasso"));
		String comune = content(NORD_OVEST + "lombardia/provincia_milano/risultati_milano.html", "RisultatiComuneEuropee");
		// Comune rows keep the same four cells, with 0 in the seats cell.
		assertTrue(comune.contains(riga("m5s.png\"/> Movimento 5 Stelle", "16,5%", "100.000", "0")));
	}
}

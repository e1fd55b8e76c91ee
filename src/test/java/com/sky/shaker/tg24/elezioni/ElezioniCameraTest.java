/*
 * Checks the HTML rendered for the Camera pages of one general election, from national results
 * down through circoscrizione, province and comune, plus the Valle d'Aosta collegio, the abroad
 * pages and the summary strip. Each test asks HostTestSupport.content for a page path and a
 * component name and searches the returned markup for exact fragments. Spacing, quoting, newlines
 * and number formatting in the templates therefore all matter. The host is started once from the
 * elezioni test resources and the tests only read from it.
 */
package com.sky.shaker.tg24.elezioni;

import static host.HostTestSupport.content;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import host.HostTestSupport;

public class ElezioniCameraTest {

	private static final String POLITICHE = "/tg24/speciale_elezioni/politiche/2018/";
	/**
	 * The Senato links checked later are built from POLITICHE rather than CAMERA because they
	 * cross into the sibling senato tree.
	 */
	private static final String CAMERA = POLITICHE + "camera/";

	@BeforeClass
	public static void startHost() throws Exception {
		HostTestSupport.start("src/test/resources/elezioni");
	}

	@Test
	public void nationalCircoscrizioneAndProvinceResults() throws Exception {
		String italia = content(CAMERA + "risultati_italia.html", "RisultatiCameraNazione");
		// The literal expects comma decimals and dot thousands, and the spans in the order name,
		// candidate, percentage, votes, seats, separated by single spaces.
		assertTrue(italia.contains("<li class=\"coalizione\"><span class=\"nome\">Centrodestra</span> <span class=\"candidato\">SALVINI</span>"
				+ " <span class=\"percentuale\">31,4%</span> <span class=\"voti\">31.400.000</span> <span class=\"seggi\">229</span>"));
		assertTrue(italia.contains("<ul class=\"liste\"><li>Lega Nord 17,4% seggi 125</li><li>Forza Italia 14% seggi 104</li></ul>"));
		assertTrue(italia.indexOf("Movimento 5 Stelle") < italia.indexOf("Centrodestra"));
		// the lists under perc.raggruppamento.in.altri are summed in the last row
		assertTrue(italia.contains("<span class=\"nome\">Totale Altri Partiti</span> <span class=\"percentuale\">2,8%</span>"));
		// The breadcrumb separator is matched escaped as &gt;, as the markup emits it, not as a
		// browser displays it.
		assertTrue(content(CAMERA + "risultati_lombardia_1.html", "RisultatiCameraCircoscrizione")
				.contains("Nazionale &gt; Circoscrizione Lombardia 1</p>"));
		assertTrue(content(CAMERA + "lombardia_1/province.html", "SingolaCircoscrizione")
				.contains("<li><a href=\"risultati_provincia_milano.html\">Milano</a></li>"));
		assertTrue(content(CAMERA + "lombardia_1/risultati_provincia_milano.html", "RisultatiCameraProvincia")
				.contains("<span class=\"voti\">1.635.000</span>"));
		// The comuni page groups names under a heading of their initial letter, and the newlines
		// between heading, list and item are part of the match.
		assertTrue(content(CAMERA + "lombardia_1/provincia_milano/comuni.html", "SingolaProvincia")
				.contains("<h3>M</h3>\n<ul>\n<li><a href=\"risultati_milano.html\">Milano</a></li>"));
	}

	@Test
	public void comuniLinkTheirSenatoResults() throws Exception {
		assertTrue(content(CAMERA + "lombardia_1/provincia_milano/risultati_milano.html", "RisultatiCameraComune")
				.contains("<a href=\"" + POLITICHE + "senato/lombardia/provincia_milano/risultati_milano.html\">Risultati al Senato</a>"));
		// in Trentino the Senato is voted by collegio
		String trento = content(CAMERA + "trentino-alto_adige/provincia_trento/risultati_trento.html", "RisultatiCameraComune");
		assertTrue(trento.contains("<li class=\"lista eletto\"><span class=\"nome\">Lega Nord</span>"));
		// For Trento the link goes to a collegio_trento folder under trentino_alto_adige rather
		// than a province folder as for Milano, and the region is written with underscores where
		// the Camera path uses a hyphen.
		assertTrue(trento.contains("<a href=\"" + POLITICHE + "senato/trentino_alto_adige/collegio_trento/risultati_trento.html\">"));
	}

	@Test
	public void valleDAostaIsOneCollegio() throws Exception {
		String collegio = content(CAMERA + "risultati_valle_d_aosta.html", "RisultatiCameraCollegio");
		// Valle d'Aosta has no circoscrizione or province level: its collegio page sits directly
		// under camera/ and its comuni sit one folder below it.
		assertTrue(collegio.contains("<h2>risultati Collegio Valle D'aosta</h2>") && collegio.contains("<span class=\"voti\">65.400</span>"));
		assertTrue(content(CAMERA + "valle_d_aosta/comuni.html", "SingoloCollegio").contains("<a href=\"risultati_aosta.html\">Aosta</a>"));
		String aosta = content(CAMERA + "valle_d_aosta/risultati_aosta.html", "RisultatiCameraComune");
		// The candidate is matched in lower case here, unlike the upper-case coalition leaders on
		// the national page.
		assertTrue(aosta.contains("<li class=\"lista eletto\"><span class=\"nome\">Movimento 5 Stelle</span> <span class=\"candidato\">di maio</span>"));
		assertTrue(aosta.contains("<a href=\"" + POLITICHE + "senato/valle_d_aosta/risultati_aosta.html\">Risultati al Senato</a>"));
	}

	@Test
	public void abroadResultsAreListsOnly() throws Exception {
		String estero = content(CAMERA + "estero/risultati.html", "RisultatiCameraEstero");
		assertTrue(estero.contains("<li class=\"lista\"><span class=\"nome\">Lega Nord</span> <span class=\"percentuale\">17,4%</span>"));
		assertTrue(estero.indexOf("Partito Democratico") < estero.indexOf("Lega Nord"));
		assertTrue(content(CAMERA + "estero/ripartizioni.html", "SingolaRipartizioneEstera").contains("<a href=\"risultati_europa.html\">Europa</a>"));
		assertTrue(content(CAMERA + "estero/risultati_europa.html", "RisultatiCameraRipartizioneEstera")
				.contains("Italiani all'estero &gt; Europa</p>"));
		// The combined Italy-plus-abroad page has its own component name; the fragment fixes the
		// name, percentage and votes spans in that order.
		String tutti = content(CAMERA + "italia_estero/risultati.html", "RisultatiCameraNazioneEdEstero");
		assertTrue(tutti.contains("<span class=\"nome\">Movimento 5 Stelle</span> <span class=\"percentuale\">32,7%</span> <span class=\"voti\">32.798.100</span>"));
	}

	@Test
	public void fascioneShowsTheFirstCoalitionsWithTheirColours() throws Exception {
		String fascione = content(POLITICHE + "fascione.html", "FascionePolitiche");
		assertTrue(fascione.contains("<span class=\"nome\">Camera</span> <span class=\"sezioni\">100%</span>"));
		// Each strip item carries an inline border colour per coalition, the items follow the
		// national order, and the match allows no whitespace between them.
		assertTrue(fascione.contains("<li style=\"border-color:#999999\">Movimento 5 Stelle 32,7%</li><li style=\"border-color:#1f4e9c\">Centrodestra 31,4%</li>"));
	}
}

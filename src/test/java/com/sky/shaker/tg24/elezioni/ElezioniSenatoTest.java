/*
 * Checks the Senato pages of the same general election as the Camera tests, from national results
 * down to regions, provinces, comuni, collegi and abroad, plus the Senato summary strip. Comune
 * pages cross-link to their Camera counterpart, and the checks pin the exact Camera path, which
 * differs from the Senato one (lombardia_1 against lombardia). Regions voted by collegio take
 * other paths. Valle d'Aosta is reached from comuni.html. Trentino-Alto Adige is reached from
 * collegi.html, with one page per collegio and one for the whole region.
 */
package com.sky.shaker.tg24.elezioni;

import static host.HostTestSupport.content;
import static host.HostTestSupport.link;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import host.HostTestSupport;

public class ElezioniSenatoTest {

	private static final String POLITICHE = "/tg24/speciale_elezioni/politiche/2018/";
	private static final String SENATO = POLITICHE + "senato/";

	@BeforeClass
	public static void startHost() throws Exception {
		HostTestSupport.start("src/test/resources/elezioni");
	}

	@Test
	public void nationalRegionAndProvinceResults() throws Exception {
		String italia = content(SENATO + "risultati.html", "RisultatiSenatoNazione");
		// Same span order as the Camera national row: name, candidate, percentage, votes, seats.
		assertTrue(italia.contains("<li class=\"coalizione\"><span class=\"nome\">Centrodestra</span> <span class=\"candidato\">SALVINI</span>"
				+ " <span class=\"percentuale\">33%</span> <span class=\"voti\">9.900.000</span> <span class=\"seggi\">115</span>"));
		assertTrue(italia.indexOf("Movimento 5 Stelle") < italia.indexOf("Partito Democratico"));
		// Regional pages list a coalition's lists with their seats in the same text format used on
		// the Camera pages.
		assertTrue(content(SENATO + "risultati_lombardia.html", "RisultatiSenatoRegione").contains("<ul class=\"liste\"><li>Lega Nord 18,15% seggi 9</li>"));
		assertTrue(content(SENATO + "lombardia/province.html", "SingolaRegioneSenato")
				.contains("<li><a href=\"risultati_provincia_milano.html\">Milano</a></li>"));
		assertTrue(content(SENATO + "lombardia/risultati_provincia_milano.html", "RisultatiSenatoProvincia").contains("<span class=\"voti\">495.000</span>"));
	}

	@Test
	public void comuniOfAProvinceAreThoseOfTheSenato() throws Exception {
		// The comuni list is grouped under initial-letter headings, with the same newlines as on
		// the Camera side.
		assertTrue(content(SENATO + "lombardia/provincia_milano/comuni.html", "SingolaProvinciaSenato")
				.contains("<h3>M</h3>\n<ul>\n<li><a href=\"risultati_milano.html\">Milano</a></li>"));
		String milano = content(SENATO + "lombardia/provincia_milano/risultati_milano.html", "RisultatiSenatoComune");
		assertTrue(milano.contains("<li class=\"coalizione eletto\"><span class=\"nome\">Centrodestra</span>"));
		// The Camera link goes to lombardia_1, a circoscrizione, while the Senato path uses the
		// region lombardia, so the two trees do not mirror each other path for path.
		assertTrue(milano.contains("<a href=\"" + POLITICHE + "camera/lombardia_1/provincia_milano/risultati_milano.html\">Risultati alla Camera</a>"));
	}

	@Test
	public void regionsVotedByCollegio() throws Exception {
		String aosta = content(SENATO + "risultati_valle_d_aosta.html", "RisultatiSenatoRegione");
		assertTrue(aosta.contains("<h2>risultati Collegio Valle D'aosta</h2>"));
		assertTrue(content(SENATO + "valle_d_aosta/risultati_aosta.html", "RisultatiSenatoComune")
				.contains("<a href=\"" + POLITICHE + "camera/valle_d_aosta/risultati_aosta.html\">Risultati alla Camera</a>"));
		// the province of the region voted by collegio answers its Senato results, not a comune's
		String comuni = SENATO + "valle_d_aosta/comuni.html";
		// The Aosta link is taken from the rendered list and resolved against comuni.html before
		// its target is rendered with the province component.
		assertTrue(content(link(comuni, content(comuni, "SingolaRegioneSenato"), "Aosta"), "RisultatiSenatoProvincia").contains("<span class=\"voti\">16.500</span>"));
		assertTrue(content(SENATO + "trentino_alto_adige/collegi.html", "SingolaRegioneSenato")
				.contains("<a href=\"risultati_collegio_trento.html\">Trento</a>"));
		// The collegio candidate is matched in lower case, at 33% with 39.600 votes.
		assertTrue(content(SENATO + "trentino_alto_adige/risultati_collegio_trento.html", "RisultatiSenatoCollegio")
				.contains("<span class=\"candidato\">salvini</span> <span class=\"percentuale\">33%</span> <span class=\"voti\">39.600</span>"));
		// the region as a whole: its lists grouped by their coalition code
		assertTrue(content(SENATO + "trentino_alto_adige/risultati_collegio_trentino-alto_adige.html", "RisultatiSenatoCollegio")
				.contains("<span class=\"voti\">99.000</span>\n<ul class=\"liste\"><li>Forza Italia 14,85%</li><li>Lega Nord 18,15%</li></ul>"));
		assertTrue(content(SENATO + "trentino_alto_adige/collegio_trento/comuni.html", "SingoloCollegioSenato").contains("<a href=\"risultati_trento.html\">Trento</a>"));
		// From the Senato collegio tree the link goes back into the Camera province tree under
		// provincia_trento, the reverse of the link checked in the Camera tests.
		assertTrue(content(SENATO + "trentino_alto_adige/collegio_trento/risultati_trento.html", "RisultatiSenatoComune")
				.contains("<a href=\"" + POLITICHE + "camera/trentino_alto_adige/provincia_trento/risultati_trento.html\">"));
	}

	@Test
	public void abroadResultsAreListsOnly() throws Exception {
		String estero = content(SENATO + "italiani_estero/risultati.html", "RisultatiSenatoEstero");
		assertTrue(estero.contains("<li class=\"lista\"><span class=\"nome\">Lega Nord</span> <span class=\"percentuale\">18,15%</span>"));
		// The abroad page ends with a Totale Altri Partiti row, as the Camera national page does.
		assertTrue(estero.contains("<span class=\"nome\">Totale Altri Partiti</span> <span class=\"percentuale\">2,5%</span>"));
		assertTrue(content(SENATO + "italiani_estero/ripartizioni.html", "SingolaRipartizioneEsteraSenato").contains("<a href=\"risultati_europa.html\">Europa</a>"));
		assertTrue(content(SENATO + "italiani_estero/risultati_europa.html", "RisultatiSenatoRipartizioneEstera").contains("<span class=\"voti\">19.320</span>"));
		// Italy-plus-abroad totals have their own page and component.
		assertTrue(content(SENATO + "italiani_estero_nazionale/risultati.html", "RisultatiSenatoNazioneEdEstero").contains("<span class=\"voti\">9.698.640</span>"));
	}

	@Test
	public void fascioneShowsTheNationalBoxAndTheKeyRegions() throws Exception {
		String fascione = content(POLITICHE + "fascione_senato.html", "FascionePoliticheSenato");
		assertTrue(fascione.contains("<h2>SPECIALE ELEZIONI POLITICHE 2018 - SENATO</h2>"));
		// The national box is followed, on a new line, by its coalition list with inline border
		// colours.
		assertTrue(fascione.contains("<span class=\"nome\">Senato</span> <span class=\"sezioni\">100%</span>\n<ul><li style=\"border-color:#1f4e9c\">Centrodestra 33%</li>"));
		// Region boxes such as Lombardia list their leading coalitions in one ul with no
		// whitespace between the items.
		assertTrue(fascione.contains("<span class=\"nome\">Lombardia</span>\n<ul><li style=\"border-color:#1f4e9c\">Centrodestra 33%</li><li style=\"border-color:#999999\">Movimento 5 Stelle 32,2%</li></ul>"));
	}
}

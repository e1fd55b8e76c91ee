/*
 * Covers the comunali and regionali pages and boxes, reading both whole JSON page models and the
 * HTML of single components. Before the host starts, the setup copies
 * conf/elezioni/elezioni.properties into a temporary data directory and appends a flag that
 * renders the current year's regionali in full. Pages keyed by the current calendar year therefore
 * show their data. The host is started with both the resource directory and that data directory.
 * Several tests follow links found in rendered markup with HostTestSupport.link, so the hrefs are
 * checked as they resolve from the page that holds them.
 */
package com.sky.shaker.tg24.elezioni;

import static host.HostTestSupport.content;
import static host.HostTestSupport.getJson;
import static host.HostTestSupport.link;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Calendar;

import org.apache.sling.commons.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import host.HostTestSupport;

public class ElezioniComunaliRegionaliTest {

	private static final String SPECIALE = "/tg24/speciale_elezioni/";

	@BeforeClass
	public static void startHost() throws Exception {
		// the settings of conf/, plus the current year's regionali shown in full
		Path data = Files.createTempDirectory("elezioni");
		Files.createDirectories(data.resolve("elezioni"));
		// The year comes from the clock, so the appended key changes with the calendar: run in
		// year Y, it becomes pageServer.renderAllData.regionali.primoturno.Y=true.
		String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		// The leading newline keeps the new key off the copied file's last line when that file
		// does not end with a line break.
		String settings = new String(Files.readAllBytes(Paths.get("conf/elezioni/elezioni.properties")), StandardCharsets.UTF_8)
				+ "\npageServer.renderAllData.regionali.primoturno." + year + "=true\n";
		Files.write(data.resolve("elezioni/elezioni.properties"), settings.getBytes(StandardCharsets.UTF_8));
		// The second argument is the temporary directory that holds the edited settings.
		HostTestSupport.start("src/test/resources/elezioni", data.toString());
	}

	@Test
	public void italiaListsTheComuniByInitial() throws Exception {
		String italia = SPECIALE + "comunali/2014/italia.html";
		JSONObject page = getJson(italia);
		// The component's HTML is itself a string inside the JSON, under the content key of the
		// Italia object.
		String content = page.getJSONObject("Italia").getString("content");
		assertTrue(content.indexOf("<h3>A</h3>") < content.indexOf("<h3>B</h3>"));
		// A comune can carry two classes in one attribute, superiore and ballottaggio, and its
		// href is relative to italia.html.
		assertTrue(content.contains("<li class=\"superiore ballottaggio\"><a href=\"lombardia/risultati_milano.html\">Milano</a></li>"));
		// link resolves the Milano href against italia.html, so this proves the relative path
		// really reaches the comune page.
		assertTrue(content(link(italia, content, "Milano"), "SingoloComune").contains("Giuseppe Sala"));
		// no link where the database says not to render the detail
		assertTrue(content.contains("<li class=\"\">Abbiategrasso</li>"));
		assertEquals("<title>Elezioni comunali 2014: i comuni al voto - Sky TG24</title>", page.getJSONObject("Italia").getString("headString"));
		// The dynamic box's data must be a bare fragment, without a head element.
		assertFalse(page.getJSONObject("BoxDinamico").getString("data").contains("<head>"));
		assertEquals(2014, page.getJSONObject("ExtractURLData").getInt("year"));
	}

	@Test
	public void singolaRegioneListsTheComuniOfTheRegion() throws Exception {
		String content = content(SPECIALE + "comunali/2014/lombardia.html", "SingolaRegione");
		assertTrue(content.contains("<h3>Comuni superiori</h3>"));
		assertTrue(content.contains("<a href=\"lombardia/risultati_sesto_san_giovanni.html\">Sesto San Giovanni</a>"));
	}

	@Test
	public void singoloComuneShowsTheBallotBeforeTheFirstRound() throws Exception {
		String content = content(SPECIALE + "comunali/2014/lombardia/risultati_milano.html", "SingoloComune");
		// The ballot section comes first on the page even though it is the later round.
		assertTrue(content.indexOf("<h3>Ballottaggio</h3>") < content.indexOf("<h3>Primo Turno</h3>"));
		// the ballot's winner is the best percentage; first round candidates going to the ballot are marked
		assertTrue(content.contains("<li class=\"vincente\"><span class=\"nome\">Giuseppe Sala</span> <span class=\"voti\">264.481</span> <span class=\"percentuale\">51,7%</span>"));
		assertTrue(content.contains("<li class=\" ballottaggio\"><span class=\"nome\">Stefano Parisi</span>"));
		// Sala appears in both sections; matching his first-round vote count pins this check to
		// the first-round list, where he comes before Corrado.
		assertTrue(content.indexOf("Giuseppe Sala</span> <span class=\"voti\">224.156") < content.indexOf("Gianluca Corrado"));
		assertTrue(content.contains("<li>Partito Democratico 29% seggi 18</li><li>Lista Sala 7% seggi 4</li>"));
		// The link to the previous election climbs two folders, out of 2014/lombardia, and then
		// goes down into 2009/lombardia.
		assertTrue(content.contains("<a class=\"precedente\" href=\"../../2009/lombardia/risultati_milano.html\">"));
	}

	@Test
	public void countingAndRenderSwitchesAndUnknownComune() throws Exception {
		assertTrue(content(SPECIALE + "comunali/2014/lombardia/risultati_bergamo.html", "SingoloComune")
				.contains("Sezioni scrutinate 100 su 150 (66,67%) - affluenza 61,2%"));
		// 2009 is not set to render its data: names only
		String old = content(SPECIALE + "comunali/2009/lombardia/risultati_milano.html", "SingoloComune");
		assertTrue(old.contains("<span class=\"nome\">Letizia Moratti</span>\n"));
		assertFalse(old.contains("300.000"));
		// The 2009 page links forward with class successiva to the same comune in 2014, the mirror
		// of the precedente link.
		assertTrue(old.contains("<a class=\"successiva\" href=\"../../2014/lombardia/risultati_milano.html\">"));
		// A comune with no data still renders the component, with a no-result message in place of
		// the results.
		assertTrue(content(SPECIALE + "comunali/2014/lombardia/risultati_atlantide.html", "SingoloComune").contains("Nessun risultato disponibile"));
	}

	@Test
	public void regionaliListAndRegion() throws Exception {
		assertTrue(content(SPECIALE + "regionali/2015/elenco_regioni.html", "ElencoRegioniRegionali").contains("<a href=\"risultati_lombardia.html\">Lombardia</a>"));
		String regione = content(SPECIALE + "regionali/2015/risultati_lombardia.html", "RegionaliSingolaRegione");
		assertTrue(regione.contains("<li class=\"eletto\"><span class=\"nome\">Roberto Maroni</span> <span class=\"voti\">2.300.000</span> <span class=\"percentuale\">49,3%</span>"));
		assertTrue(regione.indexOf("Maroni") < regione.indexOf("Ambrosoli"));
	}

	@Test
	public void electionBoxes() throws Exception {
		JSONObject comunali = getJson(SPECIALE + "comunali.html");
		String citta = comunali.getJSONObject("BoxSpeciale").getString("content");
		assertTrue(citta.contains("<div class=\"citta\" data-definitivo=\"si\"><a href=\"/tg24/speciale_elezioni/comunali/2014/lombardia/risultati_milano.html\">Milano</a> <span class=\"sezioni\">100%</span>"));
		// the boxes are included in other pages: their links lead to the page from anywhere
		assertTrue(content(link(SPECIALE + "comunali.html", citta, "Milano"), "SingoloComune").contains("Giuseppe Sala"));
		// Each city row lists its candidates by surname and percentage in a single ul.
		assertTrue(citta.contains("<ul><li>Gori 53,2%</li><li>Tentorio 44,3%</li></ul>"));
		assertEquals("Elezioni Comunali 2014: Notizie e risultati - Sky TG24 - Sky", comunali.getJSONObject("HeadGenerator").getString("title"));
		String regioni = content(SPECIALE + "regionali.html", "PrincipaliRegioni");
		assertTrue(regioni.contains("<li style=\"border-color:#1f4e9c\">Fontana 49,8%</li><li style=\"border-color:#d2232a\">Gori 29,1%</li>"));
		// The region link uses the current calendar year, the same year the setup marked to render
		// in full, so both this link and the Lazio page depend on the appended setting.
		assertTrue(regioni.contains("<a href=\"" + SPECIALE + "regionali/" + Calendar.getInstance().get(Calendar.YEAR) + "/risultati_lazio.html\">Lazio</a> <span class=\"sezioni\">100%</span>"));
		assertTrue(content(link(SPECIALE + "regionali.html", regioni, "Lazio"), "RegionaliSingolaRegione").contains("Zingaretti"));
	}

	@Test
	public void componentsOverJcrContent() throws Exception {
		// The result is a JSON array of name and absolute-link pairs, Milano before Bergamo.
		assertEquals("[[\"Milano\",\"/tg24/speciale_elezioni/comunali/2014/lombardia/risultati_milano.html\"],[\"Bergamo\",\"/tg24/speciale_elezioni/comunali/2014/lombardia/risultati_bergamo.html\"]]",
				getJson(SPECIALE + "2014/capoluoghi_al_ballottaggio.html").getJSONObject("CapoluoghiAlBallottaggio").getJSONArray("listaCapoluoghi").toString());
		// For 2016 the component still returns the array, with no entries.
		assertEquals(0, getJson(SPECIALE + "2016/capoluoghi_al_ballottaggio.html").getJSONObject("CapoluoghiAlBallottaggio").getJSONArray("listaCapoluoghi").length());
		JSONObject tabella = getJson(SPECIALE + "tabella_risultati.html").getJSONObject("TabellaRisultati");
		assertEquals(75, tabella.getInt("percent"));
		assertEquals("[\"riga_0\",\"riga_1\"]", tabella.getJSONArray("result").toString());
		JSONObject riga = getJson(SPECIALE + "tabella_risultati/riga.html").getJSONObject("TabellaRisultatiRiga");
		// Each row of listePartiti holds the name, the percentage with two decimals and a comma,
		// and the seats, all as strings; index 2 is the third row.
		assertEquals("[\"Lista Sala\",\"7,00\",\"4\"]", riga.getJSONArray("listePartiti").getJSONArray(2).toString());
		// The row component also reports its height as an int, 50 here.
		assertEquals(50, riga.getInt("height"));
	}
}

/*
 * Starts the in-process host once, on the oroscopo test resources plus a temporary folder holding
 * this year's summer file. Each test then asks a horoscope URL over HTTP and checks the JSON
 * answer, which is keyed first by component class name and then by model getter. Every request
 * goes through getJson or open, so startHost must have run first to set the port. The tests check
 * which sign and scheda each kind of URL selects (path, query parameters or cookie), and that
 * texts come from the data files. They also check that a sign or name absent from the data gives a
 * null field while the page still answers.
 */
package com.sky.shaker.tg24.oroscopo;

import static host.HostTestSupport.getJson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;

import org.apache.sling.commons.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import host.HostTestSupport;

public class OroscopoPagesTest {

	@BeforeClass
	public static void startHost() throws Exception {
		// the summer special is shown only in the year the file names
		Path estate = Files.createTempDirectory("oroscopo-estate");
		Files.createDirectories(estate.resolve("oroscopo"));
		// The year is read when the tests start, so the file always names the current year and the
		// estate page in specialePeriodoAndTarocchi finds its text whenever the suite runs.
		Files.write(estate.resolve("oroscopo/oroscopo_estate.json"), ("{\"anno\": \"" + Calendar.getInstance().get(Calendar.YEAR)
				+ "\", \"leone\": \"Estate di successi per il Leone.\"}").getBytes(StandardCharsets.UTF_8));
		// Both folders go to Main.start as data folders, and the port it returns is the one every
		// later getJson and open call uses.
		HostTestSupport.start("src/test/resources/oroscopo", estate.toString());
	}

	/**
	 * Reaches the page JSON by component simple class name and then by the model's property name;
	 * a missing key throws, which fails the calling test.
	 */
	private static JSONObject model(String uri, String component, String model) throws Exception {
		return getJson(uri).getJSONObject(component).getJSONObject(model);
	}

	@Test
	public void contenutoSegnoGiornoReadsTheDailyText() throws Exception {
		JSONObject page = getJson("/oroscopo/giorno/leone.html");
		JSONObject segno = page.getJSONObject("OroscopoContenutoSegno").getJSONObject("segnoModel");
		assertEquals("leone", segno.getString("segno"));
		assertTrue(segno.getString("desc").endsWith("pazienza con chi vi sta accanto."));
		assertEquals("giorno", page.getJSONObject("OroscopoSegnoGenerico").getJSONObject("segnoGenericoModel").getString("scheda"));
		// The host was started with host.port 0, so the pattern accepts any port digits after the
		// loopback address.
		assertTrue(page.getJSONObject("OroscopoSharingBox").getString("url").matches("http://127\\.0\\.0\\.1:\\d+/oroscopo/giorno/leone\\.html"));
	}

	@Test
	public void contenutoSegnoSchedeChooseTheirTexts() throws Exception {
		// With no sign in the path and no cookie, /oroscopo gives ariete as the preview sign.
		JSONObject anteprima = model("/oroscopo", "OroscopoContenutoSegno", "segnoModel");
		assertEquals("ariete", anteprima.getString("segno"));
		// The length of 163, including the trailing "...", pins where the preview text is cut, so
		// a change to the cut or to the data file breaks this assertion.
		assertEquals(163, anteprima.getString("desc").length());
		assertTrue(anteprima.getString("desc").endsWith("..."));
		// a visitor who chose a sign: its cookie gives the generic page's sign
		HttpURLConnection withCookie = HostTestSupport.open("/oroscopo");
		// The cookie holds "Leone" capitalised while the expected segno is "leone", so this also
		// checks that the cookie value is lowercased.
		withCookie.setRequestProperty("Cookie", "oroscopo=Leone");
		assertEquals("leone", new JSONObject(HostTestSupport.body(withCookie)).getJSONObject("OroscopoSegnoGenerico").getJSONObject("segnoGenericoModel").getString("segno"));
		JSONObject settimana = model("/oroscopo/settimana/toro.html", "OroscopoContenutoSegno", "segnoModel");
		// Weekly dates come formatted with an Italian month name, as in 07 dicembre 2026.
		assertEquals("07 dicembre 2026", settimana.getString("dateStart"));
		assertEquals("Settimana di passione.", settimana.getString("descAmore"));
		JSONObject profilo = model("/oroscopo/profilo/toro.html", "OroscopoContenutoSegno", "segnoModel");
		// The profile gives the sign's start as day and month only, with no year.
		assertEquals("21 marzo", profilo.getString("dateStart"));
	}

	@Test
	public void authorModeReadsTheParameters() throws Exception {
		// Under /content/skytg24/it, the sign and the scheda come from query parameters instead of
		// the path; scheda=domani selects tomorrow's text.
		JSONObject page = getJson("/content/skytg24/it/oroscopo.html?segno=toro&scheda=domani");
		assertEquals("toro", page.getJSONObject("OroscopoSegnoGenerico").getJSONObject("segnoGenericoModel").getString("segno"));
		assertEquals("Domani il cielo si fa piu' sereno.", page.getJSONObject("OroscopoContenutoSegno").getJSONObject("segnoModel").getString("desc"));
		// Only segno2 is given, so the first sign falls back to ariete.
		JSONObject affinita = model("/content/skytg24/it/oroscopo/affinita.html?segno2=leone", "OroscopoAffinitaSegniGeneric", "affinitaModel");
		assertEquals("ariete", affinita.getString("segno"));
		assertEquals("leone", affinita.getString("segno2"));
	}

	@Test
	public void affinitaReadsTheSecondSign() throws Exception {
		// The pair in the file name, ariete_cancro, gives the first sign and the text for the
		// couple.
		JSONObject affinita = model("/oroscopo/affinita/ariete_cancro.html", "OroscopoAffinitaSegni", "affinitaModel");
		assertEquals("ariete", affinita.getString("segno"));
		assertEquals("Acqua e fuoco: un incontro difficile.", affinita.getString("testo"));
		// donna-leone names a single sign after the dash, so segno2 is null or absent.
		JSONObject generic = model("/oroscopo/affinita/donna-leone.html", "OroscopoAffinitaSegniGeneric", "affinitaModel");
		assertEquals("leone", generic.getString("segno"));
		assertTrue(generic.isNull("segno2"));
	}

	@Test
	public void aSignMissingFromTheFileGivesNoText() throws Exception {
		// The data has no text for the ariete_pesci pair, yet the page still answers and testo is
		// just null.
		assertTrue(model("/oroscopo/affinita/ariete_pesci.html", "OroscopoAffinitaSegni", "affinitaModel").isNull("testo"));
		JSONObject nome = model("/oroscopo/significato-nomi/zorro.html", "OroscopoDettaglioNome", "dettaglioNomeModel");
		assertEquals("Zorro", nome.getString("nome"));
		assertTrue(nome.isNull("descrizione"));
		// Here the letter comes from the lettera parameter; the data has no list for z, so
		// listaNomi is null.
		assertTrue(getJson("/content/skytg24/it/oroscopo/significato-nomi.html?lettera=z").getJSONObject("OroscopoListaNomi").isNull("listaNomi"));
	}

	@Test
	public void seduzioneAndSessoAstrale() throws Exception {
		JSONObject seduzione = model("/oroscopo/seduzione/ariete.html", "OroscopoSeduzione", "seduzioneModel");
		assertEquals("Conquista con l'audacia.", seduzione.getString("testoMan"));
		// An underscore pair goes to the generic seduzione component, whose model reports the
		// second sign.
		JSONObject coppia = model("/oroscopo/seduzione/ariete_toro.html", "OroscopoSeduzioneGeneric", "seduzioneModel");
		assertEquals("toro", coppia.getString("segno2"));
		// In uomo-toro, the part before the dash is the sex and the rest is the sign.
		JSONObject sesso = model("/oroscopo/sesso-astrale/uomo-toro.html", "OroscopoSessoAstrale", "sessoAstraleModel");
		assertEquals("uomo", sesso.getString("sesso"));
		assertEquals("Sensuale e paziente.", sesso.getString("testo"));
		JSONObject generic = model("/oroscopo/sesso-astrale/toro_leone.html", "OroscopoSessoAstraleGeneric", "sessoAstraleModel");
		assertEquals("leone", generic.getString("segno2"));
	}

	@Test
	public void cineseReadsTheSignButNotForTheIndex() throws Exception {
		assertEquals("Anno di grandi cambiamenti per il Drago.", model("/oroscopo/cinese/drago.html", "OroscopoCineseSegno", "segnoModel").getString("testo"));
		// index.html is the landing page of the cinese section, not a sign called index, so it
		// gets no text.
		assertTrue(model("/oroscopo/cinese/index.html", "OroscopoCineseSegno", "segnoModel").isNull("testo"));
	}

	@Test
	public void nomiListAndDetail() throws Exception {
		// The lowercase m in the path is reported as M; Matteo at index 2 ties the test to the
		// order of the list in the data.
		JSONObject lista = model("/oroscopo/significato-nomi/m.html", "OroscopoListaNomi", "listaNomi");
		assertEquals("M", lista.getString("lettera"));
		assertEquals("Matteo", lista.getJSONArray("lista").getString(2));
		// The name in the path comes back capitalised, together with its data fields such as
		// talismano.
		JSONObject nome = model("/oroscopo/significato-nomi/marco.html", "OroscopoDettaglioNome", "dettaglioNomeModel");
		assertEquals("Marco", nome.getString("nome"));
		assertEquals("rubino", nome.getString("talismano"));
	}

	@Test
	public void specialePeriodoAndTarocchi() throws Exception {
		JSONObject estate = model("/oroscopo/estate/leone.html", "OroscopoSpecialePeriodo", "specialePeriodoModel");
		assertEquals("estate", estate.getString("periodo"));
		assertEquals("Estate di successi per il Leone.", estate.getString("testo"));
		// anno is set because the summer file written in startHost names the current year.
		assertFalse(estate.isNull("anno"));
		assertEquals("amore", model("/oroscopo/tarocchi/amore.html", "OroscopoTarocchi", "tarocchiModel").getString("scheda"));
	}
}

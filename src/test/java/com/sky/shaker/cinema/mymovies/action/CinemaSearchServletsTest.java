/*
 * Drives the MyMovies HTTP endpoints end to end against a host that is started once for the class.
 * Each test checks the rows an endpoint returns by reading one JSON field per row. The cinema
 * lookups are sent as GET requests. search builds a full form body and POSTs it, so each case
 * changes only the fields it names. Assertions compare whole lists as strings, so they fix both
 * the content and the order the endpoints return.
 */
package com.sky.shaker.cinema.mymovies.action;

import static host.HostTestSupport.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sky.shaker.cinema.mymovies.cron.MyMoviesHost;

import host.HostTestSupport;

public class CinemaSearchServletsTest {

	@BeforeClass
	public static void startHost() throws Exception {
		// Runs once before any test, and every request below depends on the host it starts. The
		// empty argument is passed as it stands.
		MyMoviesHost.start("");
	}

	/**
	 * Parses the response as a JSON array and collects one field per row, in row order. A row
	 * without the key adds null instead of being skipped, so the list size always equals the row
	 * count.
	 */
	private static List<String> values(String json, String key) throws Exception {
		JSONArray rows = new JSONArray(json);
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < rows.length(); i++) {
			values.add(rows.getJSONObject(i).optString(key, null));
		}
		return values;
	}

	/** the search form sends every field; the values go as UTF-8 */
	private static String search(String... pairs) throws Exception {
		Map<String, String> form = new LinkedHashMap<String, String>();
		// Seeds every form field with an empty string, so the body matches a full form submit. The
		// LinkedHashMap keeps this insertion order in the body.
		for (String k : "title director originalTitle actor genre productionCountry productionYear productionYearCriteria stars starsCriteria award awardYear orderType".split(" ")) {
			form.put(k, "");
		}
		// Pairs are read as key, then value, and a later pair overrides the empty default. An odd
		// number of arguments throws ArrayIndexOutOfBoundsException when reading the value after
		// the last key.
		for (int i = 0; i < pairs.length; i += 2) {
			form.put(pairs[i], pairs[i + 1]);
		}
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> e : form.entrySet()) {
			// Only the values are URL-encoded, since the keys are fixed ASCII names. For example,
			// title=così becomes title=cos%C3%AC, and >= becomes %3E%3D.
			body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		return HostTestSupport.post("/bin/mymovies/search", body.toString());
	}

	@Test
	public void ricercaCinemaByCityLeavesOutTheBannedCinemas() throws Exception {
		assertEquals("[Cinema Anteo, Cinema Odeon]", values(get("/bin/mymovies/ricercacinema?param=city&value=milano"), "CINEMA").toString());
		assertEquals("[Milano, Milano, Milano, Sesto San Giovanni]", values(get("/bin/mymovies/ricercacinema?param=provincia&value=milano"), "LOCALITA").toString());
		assertEquals("[Inception, Matrix]", values(get("/bin/mymovies/ricercacinema?param=film&value=milano"), "TITOLO").toString());
		// For param=regione the body is empty text, not a JSON array, so it is compared as a
		// string instead of being parsed.
		assertEquals("", get("/bin/mymovies/ricercacinema?param=regione&value=lombardia"));
	}

	@Test
	public void searchCinemaListsTheShowtimesWithCastAndDirectors() throws Exception {
		JSONArray rows = new JSONArray(get("/bin/mymovies/searchcinema?provincia=Milano&film=matrix"));
		assertEquals(2, rows.length());
		JSONObject anteo = rows.getJSONObject(0);
		assertEquals("Cinema Anteo", anteo.getString("CINEMA"));
		assertEquals("22:30", anteo.getString("ORARIO"));
		// the cast and directors in their ORDINE
		assertEquals("<a href='/content/skycinema/it/enciclopedia/attori/507/a507_bio.shtml' >Carrie-Anne Moss</a>, "
				+ "<a href='/content/skycinema/it/enciclopedia/attori/505/a505_bio.shtml' >Keanu Reeves</a>", anteo.getString("CAST"));
		assertEquals("<a href='/content/skycinema/it/enciclopedia/registi/508/r508_bio.shtml' >Lilly Wachowski</a>, "
				+ "<a href='/content/skycinema/it/enciclopedia/registi/504/r504_bio.shtml' >Lana Wachowski</a>", anteo.getString("REGISTI"));
		// Adding city narrows the province's rows to the one locality. The plus signs in the query
		// decode to spaces.
		assertEquals("[Sesto San Giovanni]", values(get("/bin/mymovies/searchcinema?provincia=Milano&city=sesto+san+giovanni"), "LOCALITA").toString());
	}

	@Test
	public void searchFindsFilmsByAllTheCriteria() throws Exception {
		assertEquals("[Inception]", values(search("director", "nolan", "genre", "fantascienza", "orderType", "1"), "TITOLO").toString());
		assertEquals("[Il padrino]", values(search("title", "il padrino"), "TITOLO").toString());
		assertEquals("[Così è la vita]", values(search("title", "così"), "TITOLO").toString());
		assertEquals("[Il padrino]", values(search("award", "oscar", "awardYear", "1973"), "TITOLO").toString());
	}

	@Test
	public void searchCriteriaOperatorsAndOrders() throws Exception {
		assertEquals("[Up, Inception, Avatar 4, Dune Parte Tre]", values(search("productionYear", "2000", "productionYearCriteria", ">=",
				"productionCountry", "usa", "orderType", "3"), "TITOLO").toString());
		assertEquals("[Inception, Matrix]", values(search("genre", "fantascienza", "productionYear", "2026", "productionYearCriteria", "<",
				"orderType", "2"), "TITOLO").toString());
		// starsCriteria 3 is >= on the users' average vote; order 4 by stars
		assertEquals("[Il padrino, Matrix, Up]", values(search("stars", "4", "starsCriteria", "3", "orderType", "4"), "TITOLO").toString());
		// a criteria that is not an operator is left out
		String matrix = search("title", "matrix", "productionYear", "1999", "productionYearCriteria", "; drop");
		assertEquals("[Matrix]", values(matrix, "TITOLO").toString());
		assertTrue(values(matrix, "CAST").get(0).matches(".*Carrie-Anne Moss.*Keanu Reeves.*"));
		assertTrue(values(matrix, "REGISTI").get(0).matches(".*Lilly Wachowski.*Lana Wachowski.*"));
		// a year that is not a number fails the query: the answer is an error, not an empty list
		assertEquals(500, HostTestSupport.open("/bin/mymovies/search?productionYear=duemila&productionYearCriteria=%3E%3D").getResponseCode());
	}

	@Test
	public void actorOrDirectorAloneSearchesThePeople() throws Exception {
		String both = search("actor", "keanu", "director", "nolan");
		// Sending actor and director with no other criteria returns people rows with COGNOME and
		// TIPO, not film rows. In this expected order the director comes first.
		assertEquals("[Nolan, Reeves]", values(both, "COGNOME").toString());
		assertEquals("[regista, attore]", values(both, "TIPO").toString());
		assertEquals("[Coppola]", values(search("director", "coppola"), "COGNOME").toString());
		assertTrue(values(search("actor", "al pacino"), "COGNOME").contains("Pacino"));
		// a request that sends the actor alone, without the other fields
		assertEquals("[Reeves]", values(HostTestSupport.post("/bin/mymovies/search", "actor=keanu"), "COGNOME").toString());
	}
}

/*
 * Checks weather pages and servlets: page components read as JSON, a locality search, user
 * forecast lists driven by cookies, and an endpoint that edits that cookie. Page URIs carry the
 * place as path segments and the day and hour as the d and h parameters. The components turn those
 * into slot offsets and map image names. withCookie opens a connection, sets a Cookie header and
 * reads the body, so each servlet can be tried with and without a saved list.
 */
package com.sky.shaker.tg24.meteo;

import static host.HostTestSupport.body;
import static host.HostTestSupport.get;
import static host.HostTestSupport.getJson;
import static host.HostTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;

import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import host.HostTestSupport;

public class MeteoTest {

	@BeforeClass
	public static void startHost() throws Exception {
		HostTestSupport.start("src/test/resources/meteo");
	}

	private static String withCookie(String uri, String cookie) throws Exception {
		HttpURLConnection c = open(uri);
		// The header must be set before body reads the response, because an HttpURLConnection
		// sends its request headers when the response is first read.
		c.setRequestProperty("Cookie", cookie);
		return body(c);
	}

	@Test
	public void locationDetailsGivesTheDayOfTheLocation() throws Exception {
		JSONObject page = getJson("/meteo/previsioni/italia/lombardia/milano/?d=1");
		JSONObject details = page.getJSONObject("LocationDetails");
		assertEquals("Milano", details.getString("nomeCitta"));
		// With four slots per day, day d covers slots 4·d to 4·d+3, which is why each day-1 array
		// below holds four values.
		assertEquals(4, details.getInt("dayGranularity"));
		// day 1: the slots 4 to 7 of the forecasts
		assertEquals("[\"5\",\"6\",\"7\",\"8\"]", details.getJSONArray("listaCondizioni").toString());
		assertEquals("[\"6\",\"8\",\"10\",\"12\"]", details.getJSONArray("listaTemperature").toString());
		// Index 3 of descCond is the last slot of the requested day.
		assertEquals("giorno 1 fascia 3", details.getJSONObject("condizioni").getJSONArray("descCond").getString(3));
		// The daysList entry for the requested day, index 1, carries the buttonOn class.
		assertEquals("buttonOn", details.getJSONArray("daysList").getJSONObject(1).getString("classe"));
		JSONObject comuni = page.getJSONObject("BoxComuniInProvinciaDi");
		assertEquals("MI", comuni.getString("district"));
		// The district's comuni come in this order, Milano first, not alphabetically.
		assertEquals("[\"Milano\",\"Sesto San Giovanni\",\"Rho\",\"Abbiategrasso\"]", comuni.getJSONArray("listaComuni").toString());
		assertEquals("Milano", page.getJSONObject("MeteoBreadcrumbs").getString("nomeUpperCase"));
	}

	@Test
	public void parametersWinOverTheUriAndAnUnknownLocationHasNoForecast() throws Exception {
		// This path has no location segments, so zona, country and nome come from the parameters
		// alone, and the zona/country suffix is rebuilt from them.
		JSONObject page = getJson("/content/skytg24/it/meteo/previsioni/dettaglio_localita.html?zona=italia&country=lombardia&nome=monza&d=0");
		assertEquals("Monza", page.getJSONObject("LocationDetails").getString("nomeCitta"));
		assertEquals("italia/lombardia", page.getJSONObject("GetParametersUtil").getString("suffixZonaCountry"));
		// An unknown place still renders the component, with a JSON null name instead of a
		// forecast.
		assertTrue(getJson("/meteo/previsioni/italia/lombardia/atlantide/").getJSONObject("LocationDetails").isNull("nomeCitta"));
	}

	@Test
	public void homeBoxesGiveMinAndMaxOfTheDay() throws Exception {
		JSONObject page = getJson("/meteo/previsioni/?d=0&h=12");
		JSONArray boxes = page.getJSONObject("BoxLocTemp").getJSONArray("boxes");
		assertEquals("Città principali", boxes.getJSONObject(0).getString("titolo"));
		JSONObject milano = boxes.getJSONObject(0).getJSONArray("listaPrevisioni").getJSONObject(0);
		assertEquals(5, milano.getInt("tMin"));
		assertEquals(11, milano.getInt("tMax"));
		assertEquals("/meteo/previsioni/mare/emilia_romagna/rimini/", boxes.getJSONObject(1).getJSONArray("listaPrevisioni").getJSONObject(0).getString("link"));
		// h=12 is the second slot of the day
		JSONObject strip = page.getJSONObject("VerticalStrip");
		assertEquals(1, strip.getInt("hourOffset"));
		assertEquals("2", strip.getJSONArray("listaLocalitaPrevisione").getJSONObject(0).getString("condizione"));
		// The map name is the zone path, then the day and the hour joined by underscores; with no
		// zona in the URI the zone part reads null, giving _0_12 after it.
		assertEquals("/meteo/images/null/_0_12.png", page.getJSONObject("WheaterStrip").getString("mapImageAddress"));
		assertEquals("Oggi", page.getJSONObject("PrevisioniMappa").getJSONArray("daysList").getJSONObject(0).getString("giorno"));
	}

	@Test
	public void regionAndZonePagesListTheirLocalities() throws Exception {
		JSONObject region = getJson("/meteo/previsioni/italia/lombardia/?d=2&h=18");
		JSONArray localita = region.getJSONObject("BoxLocalita").getJSONArray("listaLocalita");
		assertEquals("[[\"Milano\",\"link\"],[\"Monza\",\"link\"]]", localita.getJSONObject(0).getJSONArray("listaCittaLink").toString());
		assertEquals("montagna/lombardia/livigno", localita.getJSONObject(1).getJSONArray("listaCittaLink").getJSONArray(0).getString(1));
		// Worked example of the same rule: zone italia/lombardia, d=2 and h=18 give
		// lombardia_2_18.png.
		assertEquals("/meteo/images/italia/lombardia_2_18.png", region.getJSONObject("WheaterStrip").getString("mapImageAddress"));
		JSONObject mare = getJson("/meteo/previsioni/mare/?h=6");
		// One flag per northern region in a fixed order; on the mare page only the last two are
		// active.
		assertEquals("[false,false,false,false,false,false,true,true]", mare.getJSONObject("LeftBarRegioni").getJSONArray("regioniAttivateNord").toString());
		// Long names are cut and end with ...: Rimini di Romag is fifteen characters before the
		// dots.
		assertEquals("Rimini di Romag...", mare.getJSONObject("VerticalStrip").getJSONArray("listaLocalitaPrevisione").getJSONObject(0).getString("nome"));
		JSONObject estate = getJson("/content/skytg24/it/meteo/box_estate.html").getJSONObject("BoxLocTempTopEstate");
		assertEquals(10, estate.getJSONArray("boxes").getJSONObject(0).getJSONArray("listaPrevisioni").getJSONObject(0).getInt("tMin"));
	}

	@Test
	public void searchLocalitaFindsByPrefixAsJsonOrJsonp() throws Exception {
		JSONArray found = new JSONArray(get("/bin/meteo/searchlocalita?q=mi"));
		assertEquals(1, found.length());
		assertEquals("/meteo/previsioni/italia/lombardia/milano/", found.getJSONObject(0).getString("link"));
		assertEquals("5913", found.getJSONObject(0).getString("id"));
		// With jsonp set, the same array is wrapped in a call to a fixed callback name.
		assertTrue(get("/bin/meteo/searchlocalita?q=mo&jsonp=1").startsWith("skyitMeteoLocalionjsonp ([{\"id\":\"5914\""));
	}

	@Test
	public void userForecastsReadTheCookies() throws Exception {
		// CouchbaseMock gives the rows of a keys query in key order (Couchbase Server: in the order of the keys)
		JSONArray mine = new JSONArray(withCookie("/bin/meteo/userforecasts", "PWF=italia|5914|mare|M0001|italia|5913"));
		assertEquals("Milano Monza Rimini", mine.getJSONObject(0).getString("localita") + " " + mine.getJSONObject(1).getString("localita")
				+ " " + mine.getJSONObject(2).getString("localita"));
		assertEquals("/meteo/previsioni/mare/emilia_romagna/rimini/", mine.getJSONObject(2).getString("link"));
		// With no cookie, the servlet answers a default list that includes Londra.
		assertTrue(get("/bin/meteo/userforecasts").contains("\"localita\":\"Londra\""));
		// The box header reads a different cookie, meteo, holding the id and the zone URL-encoded
		// around a semicolon (%3B).
		String header = withCookie("/bin/meteo/userforecastsboxheader", "meteo=M0001%3Bmare");
		assertTrue(header.startsWith("skyitMeteoForecastjsonp({\"day_0\":[{\"icon\":\"condition_1\""));
		assertTrue(header.contains("\"localita\":\"Rimini\""));
		// An id parameter selects the locality without any cookie.
		assertTrue(get("/bin/meteo/userforecastsboxheader?id=5914").contains("\"localita\":\"Monza\""));
	}

	@Test
	public void editUserForecastsSetsTheCookie() throws Exception {
		HttpURLConnection c = open("/bin/meteo/edituserforecasts?id=M0001&idx=2&z=mare");
		assertEquals(200, c.getResponseCode());
		// idx counts pairs from 1: with no cookie, idx=2 puts mare|M0001 in the second pair of a
		// default list.
		assertTrue(c.getHeaderField("Set-Cookie").startsWith("PWF=italia|5913|mare|M0001|mondo|D4935;"));
		c = open("/bin/meteo/edituserforecasts?id=5914&idx=3&z=italia");
		c.setRequestProperty("Cookie", "PWF=italia|5913|mare|M0001|mondo|D4935");
		// With that list sent back, idx=3 replaces the third pair, mondo|D4935, with italia|5914
		// and keeps the first two.
		assertTrue(c.getHeaderField("Set-Cookie").startsWith("PWF=italia|5913|mare|M0001|italia|5914;"));
	}

	@Test
	public void searchIdForwardsAndTestServletIncludes() throws Exception {
		JSONObject forwarded = getJson("/bin/meteo/searchid?zona=italia&country=lombardia&nome=monza&id=5914");
		// searchid forwards to the page for the given zona, country and nome, so the response is
		// that page's JSON.
		assertEquals("Monza", forwarded.getJSONObject("LocationDetails").getString("nomeCitta"));
		JSONObject included = getJson("/bin/meteo/test?zona=italia&d=0&h=18");
		assertEquals(3, included.getJSONObject("VerticalStrip").getJSONArray("listaLocalitaPrevisione").length());
		// The test servlet includes the page for zona=italia; h=18 gives hourOffset 2 where h=12
		// gave 1, six hours per slot.
		assertEquals(2, included.getJSONObject("VerticalStrip").getInt("hourOffset"));
	}
}

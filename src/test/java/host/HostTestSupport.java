package host;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.sling.commons.json.JSONObject;

/** starts host.Main in-process on conf/ plus a test data folder, and asks it over HTTP */
public final class HostTestSupport {

	private static int port;

	private HostTestSupport() {
	}

	public static void start(String... dataDirs) throws Exception {
		// Port 0 lets the system pick a free port; Main.start returns the port actually bound,
		// which open then uses.
		System.setProperty("host.port", "0");
		port = Main.start(dataDirs);
	}

	public static HttpURLConnection open(String uri) throws IOException {
		return (HttpURLConnection) new URL("http://127.0.0.1:" + port + uri).openConnection();
	}

	public static String body(HttpURLConnection c) throws IOException {
		// A status of 400 or more is read from the error stream, which can be null and then gives
		// an empty body.
		try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
			return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static String get(String uri) throws IOException {
		return body(open(uri));
	}

	public static String post(String uri, String form) throws IOException {
		HttpURLConnection c = open(uri);
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		return body(c);
	}

	public static JSONObject getJson(String uri) throws Exception {
		return new JSONObject(get(uri));
	}

	/** The HTML a component of the page at uri rendered (its "content"). */
	public static String content(String uri, String component) throws Exception {
		return getJson(uri).getJSONObject(component).getString("content");
	}

	/** The page that the link <a href="...">text</a> of html, shown on the page at uri, leads to, as a browser resolves it. */
	public static String link(String uri, String html, String text) {
		// Only an anchor whose one attribute is href, written exactly this way, matches; the link
		// text is matched literally.
		Matcher m = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(html);
		if (!m.find()) throw new AssertionError("no link " + text + " in " + html);
		// Relative hrefs resolve against uri as a browser does: on /oroscopo/giorno/leone.html,
		// href toro.html gives /oroscopo/giorno/toro.html; any query is dropped.
		return URI.create(uri).resolve(m.group(1)).getPath();
	}
}

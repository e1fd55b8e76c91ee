/*
 * Part of the AEM stand-in: one HTTP exchange seen as a SlingHttpServletRequest and a
 * SlingHttpServletResponse (Proxy objects answering only the members the project calls).
 */
package host;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;

import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.apache.sling.api.request.RequestDispatcherOptions;
import org.apache.sling.api.request.RequestPathInfo;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ResourceResolver;

public class HostRequest {

	public final String method;
	public final String uri;
	public final String query;
	public final Map<String, List<String>> parameters = new LinkedHashMap<String, List<String>>();
	public final Map<String, String> headers = new HashMap<String, String>();
	public final Map<String, Object> attributes = new HashMap<String, Object>();
	public final List<Cookie> cookies = new ArrayList<Cookie>();
	public Resource resource;
	public ResourceResolver resolver;
	public HttpHost host;

	/* the answer */
	public int status = 200;
	public String contentType;
	public final Map<String, List<String>> responseHeaders = new LinkedHashMap<String, List<String>>();
	public final ByteArrayOutputStream body = new ByteArrayOutputStream();
	private PrintWriter writer;

	public HostRequest(String method, String uri, String query, String form, Map<String, String> headers) {
		this.method = method;
		this.uri = uri;
		this.query = query;
		this.headers.putAll(headers);
		parse(query);
		parse(form);
		String cookieHeader = this.headers.get("cookie");
		if (cookieHeader != null) {
			for (String c : cookieHeader.split(";")) {
				int eq = c.indexOf('=');
				if (eq > 0) cookies.add(new Cookie(c.substring(0, eq).trim(), c.substring(eq + 1).trim()));
			}
		}
	}

	/* Sling decodes parameters as ISO-8859-1 unless told otherwise */
	private void parse(String text) {
		if (text == null || text.isEmpty()) return;
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String name = decode(eq < 0 ? pair : pair.substring(0, eq));
			String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
			parameters.computeIfAbsent(name, k -> new ArrayList<String>()).add(value);
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public String parameter(String name) {
		List<String> values = parameters.get(name);
		return values == null ? null : values.get(0);
	}

	public void header(String name, String value, boolean add) {
		List<String> values = responseHeaders.computeIfAbsent(name, k -> new ArrayList<String>());
		if (!add) values.clear();
		values.add(value);
	}

	public void flush() {
		if (writer != null) writer.flush();
	}

	public SlingHttpServletRequest request() {
		return Proxies.of(SlingHttpServletRequest.class, this::requestMember);
	}

	public SlingHttpServletResponse response() {
		return Proxies.of(SlingHttpServletResponse.class, this::responseMember);
	}

	private Object requestMember(String m, Object[] a) throws Exception {
		switch (m) {
		case "getMethod": return method;
		case "getRequestURI": return uri;
		case "getPathInfo": return uri;
		case "getServletPath": return "";
		case "getContextPath": return "";
		case "getQueryString": return query;
		case "getRequestURL": return new StringBuffer("http://127.0.0.1:" + host.port() + uri);
		case "getScheme": return "http";
		case "getServerName": return "127.0.0.1";
		case "getServerPort": return host.port();
		case "getParameter": return parameter((String) a[0]);
		case "getParameterValues": {
			List<String> values = parameters.get(a[0]);
			return values == null ? null : values.toArray(new String[0]);
		}
		case "getParameterNames": return Collections.enumeration(parameters.keySet());
		case "getParameterMap": {
			Map<String, String[]> map = new LinkedHashMap<String, String[]>();
			for (Map.Entry<String, List<String>> e : parameters.entrySet()) map.put(e.getKey(), e.getValue().toArray(new String[0]));
			return map;
		}
		case "getHeader": return headers.get(((String) a[0]).toLowerCase());
		case "getCookies": return cookies.isEmpty() ? null : cookies.toArray(new Cookie[0]);
		case "getCookie":
			for (Cookie c : cookies) if (c.getName().equals(a[0])) return c;
			return null;
		case "getAttribute": return attributes.get(a[0]);
		case "setAttribute": attributes.put((String) a[0], a[1]); return null;
		case "removeAttribute": attributes.remove(a[0]); return null;
		case "getAttributeNames": return Collections.enumeration(attributes.keySet());
		case "getCharacterEncoding": return "ISO-8859-1";
		case "getResource": return resource;
		case "getResourceResolver": return resolver;
		case "getRequestPathInfo": return pathInfo();
		case "getRequestDispatcher":
			return host.dispatcher(this, a[0] instanceof Resource ? ((Resource) a[0]).getPath() : (String) a[0],
					a.length > 1 ? (RequestDispatcherOptions) a[1] : null);
		default: throw Proxies.unsupported(SlingHttpServletRequest.class, m);
		}
	}

	private RequestPathInfo pathInfo() {
		int slash = uri.lastIndexOf('/');
		int dot = uri.indexOf('.', slash);
		String resourcePath = dot < 0 ? uri : uri.substring(0, dot);
		String rest = dot < 0 ? "" : uri.substring(dot + 1);
		String suffix = null;
		int s = rest.indexOf('/');
		if (s >= 0) {
			suffix = rest.substring(s);
			rest = rest.substring(0, s);
		}
		String[] parts = rest.isEmpty() ? new String[0] : rest.split("\\.");
		String extension = parts.length == 0 ? null : parts[parts.length - 1];
		String[] selectors = parts.length < 2 ? new String[0] : java.util.Arrays.copyOf(parts, parts.length - 1);
		String sfx = suffix;
		return Proxies.of(RequestPathInfo.class, (pm, pa) -> {
			switch (pm) {
			case "getResourcePath": return resourcePath;
			case "getExtension": return extension;
			case "getSelectors": return selectors;
			case "getSelectorString": return selectors.length == 0 ? null : String.join(".", selectors);
			case "getSuffix": return sfx;
			default: throw Proxies.unsupported(RequestPathInfo.class, pm);
			}
		});
	}

	private Object responseMember(String m, Object[] a) throws Exception {
		switch (m) {
		case "setContentType": contentType = (String) a[0]; return null;
		case "getContentType": return contentType;
		// setCharacterEncoding is ignored, and getCharacterEncoding always answers UTF-8, the
		// charset the writer uses; in the servlet API, the encoding that was set is what
		// getCharacterEncoding reports and what the writer uses.
		case "setCharacterEncoding": return null;
		case "getCharacterEncoding": return "UTF-8";
		case "setHeader": header((String) a[0], (String) a[1], false); return null;
		case "addHeader": header((String) a[0], (String) a[1], true); return null;
		case "setStatus": status = (Integer) a[0]; return null;
		case "sendError":
			status = (Integer) a[0];
			if (a.length > 1) body.write(String.valueOf(a[1]).getBytes(StandardCharsets.UTF_8));
			return null;
		case "sendRedirect": status = 302; header("Location", (String) a[0], false); return null;
		case "addCookie": {
			Cookie c = (Cookie) a[0];
			StringBuilder v = new StringBuilder(c.getName() + "=" + c.getValue());
			if (c.getPath() != null) v.append("; Path=").append(c.getPath());
			if (c.getMaxAge() >= 0) v.append("; Max-Age=").append(c.getMaxAge());
			if (c.getDomain() != null) v.append("; Domain=").append(c.getDomain());
			header("Set-Cookie", v.toString(), true);
			return null;
		}
		case "getWriter":
			if (writer == null) writer = new PrintWriter(new OutputStreamWriter(body, StandardCharsets.UTF_8));
			return writer;
		// Each call returns a new stream over the same body, even after getWriter was called,
		// whereas the servlet API throws IllegalStateException on getOutputStream once getWriter
		// has been used.
		case "getOutputStream":
			return new ServletOutputStream() {
				@Override
				public void write(int b) throws IOException {
					body.write(b);
				}
			};
		// Ignored here, so no Content-Length header is set from it; the handler sizes the response
		// from the buffered body instead, unlike a servlet container, which sends the given
		// length.
		case "setContentLength": return null;
		case "flushBuffer": flush(); return null;
		// Always false, because nothing is sent until the handler writes the whole buffered body;
		// a servlet container answers true once the response has been flushed.
		case "isCommitted": return false;
		default: throw Proxies.unsupported(SlingHttpServletResponse.class, m);
		}
	}
}

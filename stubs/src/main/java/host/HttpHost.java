/*
 * Part of the AEM stand-in: HTTP on 127.0.0.1 (AEM's port 4502 unless the setting host.port says otherwise).
 * Sling servlets answer the paths of their sling.servlet.paths. Pages: conf/pages.json maps a request-URI regex to the WCMUse classes of that page; the host does what HTL
 * does (new instance, init(Bindings)) and answers, as JSON, the getters that each component class declares.
 */
package host;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.jcr.Node;
import javax.jcr.Session;
import javax.script.SimpleBindings;
import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.apache.jackrabbit.commons.JcrUtils;
import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.apache.sling.api.request.RequestDispatcherOptions;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.scripting.SlingScriptHelper;
import org.apache.sling.api.wrappers.ValueMapDecorator;
import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.stringtree.json.JSONWriter;

import com.adobe.cq.sightly.WCMUse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class HttpHost {

	private static final Logger log = LoggerFactory.getLogger(HttpHost.class);

	/** a route of conf/pages.json */
	static class Page {
		Pattern uri;
		String resourceType;
		List<String> classes = new ArrayList<String>();
		List<Map<String, Object>> params = new ArrayList<Map<String, Object>>();
		String resource;
		Map<String, Object> properties = new HashMap<String, Object>();
	}

	private final Registry registry;
	private final List<Page> pages = new ArrayList<Page>();
	private final Map<String, Servlet> servlets = new LinkedHashMap<String, Servlet>();
	/** the one ServletContext of the servlets, as in one web application */
	private final Map<String, Object> contextAttributes = new HashMap<String, Object>();
	private final ServletContext servletContext = Proxies.of(ServletContext.class, (m, a) -> {
		switch (m) {
		case "getAttribute": return contextAttributes.get(a[0]);
		case "setAttribute": contextAttributes.put((String) a[0], a[1]); return null;
		case "removeAttribute": contextAttributes.remove(a[0]); return null;
		case "getInitParameter": return null;
		case "log": log.info(String.valueOf(a[0])); return null;
		default: throw Proxies.unsupported(ServletContext.class, m);
		}
	});
	private HttpServer server;

	public HttpHost(Registry registry) {
		this.registry = registry;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void loadPages(File pagesJson) throws Exception {
		if (!pagesJson.isFile()) return;
		JSONArray routes = new JSONArray(new String(Files.readAllBytes(pagesJson.toPath()), StandardCharsets.UTF_8));
		for (int i = 0; i < routes.length(); i++) {
			JSONObject route = routes.getJSONObject(i);
			Page page = new Page();
			page.uri = route.has("uri") ? Pattern.compile(route.getString("uri")) : null;
			page.resourceType = route.optString("resourceType", null);
			JSONArray use = route.getJSONArray("use");
			for (int j = 0; j < use.length(); j++) {
				Object entry = use.get(j);
				if (entry instanceof JSONObject) {
					page.classes.add(((JSONObject) entry).getString("class"));
					page.params.add(map(((JSONObject) entry).optJSONObject("params")));
				} else {
					page.classes.add((String) entry);
					page.params.add(new HashMap<String, Object>());
				}
			}
			page.resource = route.optString("resource", null);
			page.properties = map(route.optJSONObject("properties"));
			pages.add(page);
		}
	}

	/** Sling servlets: each component whose config has sling.servlet.paths gets init(ServletConfig) once */
	public void loadServlets() throws Exception {
		for (Registry.Component c : registry.getComponents()) {
			Object paths = c.properties.get("sling.servlet.paths");
			if (paths == null || !(c.instance instanceof Servlet)) continue;
			Servlet servlet = (Servlet) c.instance;
			servlet.init(Proxies.of(ServletConfig.class, (m, a) -> {
				switch (m) {
				case "getServletContext": return servletContext;
				case "getServletName": return servlet.getClass().getName();
				case "getInitParameter": return null;
				case "getInitParameterNames": return Collections.enumeration(Collections.emptyList());
				default: throw Proxies.unsupported(ServletConfig.class, m);
				}
			}));
			for (String path : paths instanceof String[] ? (String[]) paths : new String[] { String.valueOf(paths) }) {
				servlets.put(path, servlet);
			}
		}
	}

	static Map<String, Object> map(JSONObject json) throws Exception {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		if (json == null) return map;
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, json.get(key));
		}
		return map;
	}

	public void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		log.info("HTTP on http://127.0.0.1:{}", port());
	}

	public void stop() {
		if (server != null) server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String form = null;
			if ("POST".equals(exchange.getRequestMethod())) {
				try (InputStream in = exchange.getRequestBody()) {
					form = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
				}
			}
			Map<String, String> headers = new HashMap<String, String>();
			for (String name : exchange.getRequestHeaders().keySet()) {
				headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
			}
			HostRequest r = new HostRequest(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
					exchange.getRequestURI().getRawQuery(), form, headers);
			r.host = this;
			// Requests are served one at a time under Main.LOCK, each with a fresh JCR session
			// logged out afterwards, whereas AEM serves requests concurrently.
			synchronized (Main.LOCK) {
				Session session = Main.jcr.login();
				try {
					r.resolver = Resolvers.resolver(session);
					r.resource = Resolvers.requestResource(r.resolver, session, r.uri);
					serve(r);
				} finally {
					session.logout();
				}
			}
			r.flush();
			for (Map.Entry<String, List<String>> h : r.responseHeaders.entrySet()) {
				exchange.getResponseHeaders().put(h.getKey(), h.getValue());
			}
			if (r.contentType != null) exchange.getResponseHeaders().set("Content-Type", r.contentType);
			byte[] body = r.body.toByteArray();
			exchange.sendResponseHeaders(r.status, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		} catch (Throwable e) {
			log.error("request " + exchange.getRequestURI() + " failed", e);
			byte[] body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(500, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		} finally {
			exchange.close();
		}
	}

	/** answers one request: a servlet path, a page route, the JCR, else 404 */
	void serve(HostRequest r) throws Exception {
		for (Map.Entry<String, Servlet> s : servlets.entrySet()) {
			if (r.uri.equals(s.getKey()) || r.uri.startsWith(s.getKey() + ".")) {
				s.getValue().service(r.request(), r.response());
				return;
			}
		}
		for (Page page : pages) {
			if (page.uri != null && page.uri.matcher(r.uri).matches()) {
				Map<String, Object> answer = render(page, r, r.request(), r.response());
				if (r.status == 200 && r.body.size() == 0) {
					r.contentType = "application/json;charset=UTF-8";
					r.body.write(new JSONWriter().write(answer).getBytes(StandardCharsets.UTF_8));
				}
				return;
			}
		}
		if (jcrRequest(r)) return;
		r.status = 404;
		r.contentType = "text/plain";
		r.body.write(("no page or servlet at " + r.uri).getBytes(StandardCharsets.UTF_8));
	}

	/** what HTL does: each use class gets init(Bindings); the answer holds the getters each declares */
	Map<String, Object> render(Page page, HostRequest r, SlingHttpServletRequest request, SlingHttpServletResponse response) throws Exception {
		SlingScriptHelper sling = Proxies.of(SlingScriptHelper.class, (m, a) -> {
			if (m.equals("getService")) return registry.getService(((Class<?>) a[0]).getName());
			if (m.equals("getRequest")) return request;
			if (m.equals("getResponse")) return response;
			throw Proxies.unsupported(SlingScriptHelper.class, m);
		});
		Resource resource = page.resource == null ? r.resource : r.resolver.getResource(page.resource);
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		for (int i = 0; i < page.classes.size(); i++) {
			Class<?> useClass = Class.forName(page.classes.get(i));
			Object use = useClass.getDeclaredConstructor().newInstance();
			SimpleBindings bindings = new SimpleBindings();
			bindings.put("request", request);
			bindings.put("response", response);
			bindings.put("sling", sling);
			bindings.put("resource", resource);
			// A route's properties replace the resource's ValueMap as the properties binding; in
			// HTL, properties is always the current resource's ValueMap.
			bindings.put("properties", resource != null && page.properties.isEmpty() ? resource.getValueMap()
					: new ValueMapDecorator(new HashMap<String, Object>(page.properties)));
			bindings.putAll(page.params.get(i));
			((WCMUse) use).init(bindings);
			answer.put(useClass.getSimpleName(), getters(use));
		}
		return answer;
	}

	private static Map<String, Object> getters(Object use) {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		for (Class<?> c = use.getClass(); c != null && c != WCMUse.class && c != Object.class; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				String n = m.getName();
				int prefix = n.startsWith("get") ? 3 : n.startsWith("is") ? 2 : 0;
				if (prefix == 0 || n.length() == prefix || m.getParameterTypes().length > 0
						|| !Modifier.isPublic(m.getModifiers()) || Modifier.isStatic(m.getModifiers())) continue;
				String property = Character.toLowerCase(n.charAt(prefix)) + n.substring(prefix + 1);
				if (values.containsKey(property)) continue;
				try {
					values.put(property, m.invoke(use));
				} catch (Exception e) {
					log.warn("{}.{}: {}", c.getSimpleName(), n, e.getCause() == null ? e : e.getCause());
					values.put(property, null);
				}
			}
		}
		return values;
	}

	/** Sling's default servlets, plainest form: GET <path>.json shows a node, POST <path> sets properties */
	private boolean jcrRequest(HostRequest r) throws Exception {
		Session session = Main.jcr.login();
		try {
			// Only a plain .json extension is handled, with everything before it taken as the node
			// path, so /a.1.json looks for a node named a.1; Sling's GET servlet reads 1 or
			// infinity there as a depth selector.
			if (r.method.equals("GET") && r.uri.endsWith(".json")) {
				String path = r.uri.substring(0, r.uri.length() - ".json".length());
				if (!session.nodeExists(path)) return false;
				r.contentType = "application/json;charset=UTF-8";
				r.body.write(new JSONWriter().write(Jcr.toMap(session.getNode(path))).getBytes(StandardCharsets.UTF_8));
				return true;
			}
			if (r.method.equals("POST")) {
				// Every parameter becomes a string property, names starting with a colon or
				// carrying an @ suffix included, whereas Sling's POST servlet treats those as
				// operations and hints and does not store them as plain properties.
				Node node = JcrUtils.getOrCreateByPath(r.uri, "nt:unstructured", session);
				for (Map.Entry<String, List<String>> p : r.parameters.entrySet()) {
					if (p.getValue().size() == 1) node.setProperty(p.getKey(), p.getValue().get(0));
					else node.setProperty(p.getKey(), p.getValue().toArray(new String[0]));
				}
				session.save();
				r.contentType = "application/json;charset=UTF-8";
				// The answer is the saved node as JSON, whereas Sling's POST servlet answers with
				// a status report about the operation.
				r.body.write(new JSONWriter().write(Jcr.toMap(node)).getBytes(StandardCharsets.UTF_8));
				return true;
			}
			return false;
		} finally {
			session.logout();
		}
	}

	/** forward and include: the page of that path (or of the forced resource type) answered into the response */
	RequestDispatcher dispatcher(HostRequest r, String path, RequestDispatcherOptions options) {
		String target = path.startsWith("/") ? path : r.resource.getPath() + "/" + path;
		String forced = options == null ? null : options.getForceResourceType();
		return Proxies.of(RequestDispatcher.class, (m, a) -> {
			if (!m.equals("forward") && !m.equals("include")) throw Proxies.unsupported(RequestDispatcher.class, m);
			for (Page page : pages) {
				if (forced != null ? forced.equals(page.resourceType) : page.uri != null && page.uri.matcher(target).matches()) {
					SlingHttpServletResponse response = (SlingHttpServletResponse) a[1];
					// A forward only sets the JSON content type and then writes after anything
					// already in the body, whereas the servlet API's forward clears uncommitted
					// output first.
					if (m.equals("forward")) response.setContentType("application/json;charset=UTF-8");
					response.getWriter().write(new JSONWriter().write(render(page, r, (SlingHttpServletRequest) a[0], response)));
					return null;
				}
			}
			throw new ServletException("no page for " + target + (forced == null ? "" : " (" + forced + ")"));
		});
	}
}

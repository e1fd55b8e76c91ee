/*
 * Part of the AEM stand-in: the JCR repository, over Sling's in-memory jcr-mock. Content is loaded from
 * <dir>/content/*.json (nested objects are nodes, other values properties); SlingRepository's
 * loginAdministrative gives a session. jcr-mock shares one item store among sessions: what a session
 * sets is seen by the others at once, saved or not; unsavedSessions() tells what was left unsaved.
 */
package host;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.PropertyType;
import javax.jcr.Repository;
import javax.jcr.RepositoryException;
import javax.jcr.Session;
import javax.jcr.Value;

import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONObject;
import org.apache.sling.jcr.api.SlingRepository;
import org.apache.sling.testing.mock.jcr.MockJcr;

/**
 * loginAdministrative and loginService ignore their arguments and both return the same
 * unrestricted mock session; in Sling, loginService returns a session with only the rights of the
 * service user mapped to the calling bundle.
 */
public class Jcr {

	private final Repository mock = MockJcr.newRepository();
	private final List<Session> sessions = Collections.synchronizedList(new ArrayList<Session>());
	public final SlingRepository repository = Proxies.of(SlingRepository.class, (m, a) -> {
		switch (m) {
		case "loginAdministrative":
		case "loginService":
			return login();
		case "getDefaultWorkspace":
			return MockJcr.DEFAULT_WORKSPACE;
		default:
			return Repository.class.getMethod(m, types(a)).invoke(mock, a);
		}
	});

	private static Class<?>[] types(Object[] args) {
		Class<?>[] types = new Class<?>[args.length];
		for (int i = 0; i < args.length; i++) {
			types[i] = args[i] instanceof javax.jcr.Credentials ? javax.jcr.Credentials.class : String.class;
		}
		return types;
	}

	/** loads <dir>/content/*.json, each file's object laid onto the root node */
	public void loadContent(File contentDir) throws Exception {
		File[] files = contentDir.listFiles((d, n) -> n.endsWith(".json"));
		if (files == null) return;
		Arrays.sort(files);
		Session session = mock.login();
		for (File f : files) {
			lay(session.getRootNode(), new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
		}
		session.save();
		session.logout();
	}

	private static void lay(Node node, JSONObject json) throws Exception {
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = json.get(key);
			if (key.equals("jcr:primaryType")) continue;
			if (value instanceof JSONObject) {
				JSONObject child = (JSONObject) value;
				Node n = node.hasNode(key) ? node.getNode(key) : node.addNode(key, child.optString("jcr:primaryType", "nt:unstructured"));
				lay(n, child);
			} else if (value instanceof JSONArray) {
				JSONArray array = (JSONArray) value;
				String[] values = new String[array.length()];
				for (int i = 0; i < values.length; i++) values[i] = array.getString(i);
				node.setProperty(key, values);
			} else if (value instanceof Boolean) {
				node.setProperty(key, (Boolean) value);
			} else if (value instanceof Integer || value instanceof Long) {
				node.setProperty(key, ((Number) value).longValue());
			} else if (value instanceof Number) {
				node.setProperty(key, ((Number) value).doubleValue());
			} else {
				node.setProperty(key, String.valueOf(value));
			}
		}
	}

	/** a node's properties and children, as Sling's default GET servlet answers <path>.json */
	public static Map<String, Object> toMap(Node node) throws RepositoryException {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("jcr:primaryType", node.getPrimaryNodeType().getName());
		for (PropertyIterator it = node.getProperties(); it.hasNext();) {
			Property p = it.nextProperty();
			if (p.isMultiple()) {
				Object[] values = new Object[p.getValues().length];
				for (int i = 0; i < values.length; i++) values[i] = value(p.getValues()[i]);
				map.put(p.getName(), values);
			} else {
				map.put(p.getName(), value(p.getValue()));
			}
		}
		// This method recurses to every depth, as Sling answers <path>.infinity.json; Sling's
		// plain <path>.json gives only the node's own properties, with no children.
		for (NodeIterator it = node.getNodes(); it.hasNext();) {
			Node child = it.nextNode();
			map.put(child.getName(), toMap(child));
		}
		return map;
	}

	private static Object value(Value v) throws RepositoryException {
		switch (v.getType()) {
		case PropertyType.LONG: return v.getLong();
		case PropertyType.DOUBLE: return v.getDouble();
		case PropertyType.BOOLEAN: return v.getBoolean();
		case PropertyType.DATE: {
			Calendar c = v.getDate();
			return String.format("%tFT%<tT.%<tL%<tz", c);
		}
		case PropertyType.BINARY: return ":binary " + v.getBinary().getSize();
		default: return v.getString();
		}
	}

	public Session login() throws RepositoryException {
		Session session = mock.login();
		sessions.removeIf(old -> !old.isLive());
		sessions.add(session);
		return session;
	}

	/** how many sessions are still open with changes they have not saved */
	public int unsavedSessions() throws RepositoryException {
		int unsaved = 0;
		synchronized (sessions) {
			for (Session s : sessions) {
				if (s.isLive() && s.hasPendingChanges()) unsaved++;
			}
		}
		return unsaved;
	}
}

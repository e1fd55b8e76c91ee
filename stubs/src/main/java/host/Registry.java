/*
 * Part of the AEM stand-in: the component registry standing in for OSGi Declarative Services.
 * Each conf/osgi/<class name>.cfg.json gives an instance, registered under its interfaces;
 * then every bindXxx(T) is called with the registered service of type T, then activate(ComponentContext)
 * with the file's properties (JSON arrays -> String[]). The bundle context of FrameworkUtil answers from here.
 */
package host;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONObject;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.component.ComponentContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Unlike Declarative Services, no service ranking is used: the first service registered under a
 * name wins. A reference with no service is only logged, and the component is activated anyway
 * instead of staying unsatisfied.
 */
public class Registry {

	private static final Logger log = LoggerFactory.getLogger(Registry.class);

	/** a component created from conf/osgi/ */
	public static class Component {
		public final Object instance;
		public final Hashtable<String, Object> properties;

		Component(Object instance, Hashtable<String, Object> properties) {
			this.instance = instance;
			this.properties = properties;
		}
	}

	private final Map<String, List<Object>> services = new LinkedHashMap<String, List<Object>>();
	private final List<Component> components = new ArrayList<Component>();
	private final Map<Object, Object> references = Collections.synchronizedMap(new IdentityHashMap<Object, Object>());
	private final BundleContext bundleContext = Proxies.of(BundleContext.class, this::bundleContext);
	private final Bundle bundle = Proxies.of(Bundle.class, (m, a) -> {
		if (m.equals("getBundleContext")) return bundleContext;
		throw Proxies.unsupported(Bundle.class, m);
	});

	/** registers a service under its class, superclasses and interfaces */
	public void register(Object service) {
		for (Class<?> c = service.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			add(c.getName(), service);
			for (Class<?> i : c.getInterfaces()) {
				addInterface(i, service);
			}
		}
	}

	private void addInterface(Class<?> i, Object service) {
		add(i.getName(), service);
		for (Class<?> s : i.getInterfaces()) {
			addInterface(s, service);
		}
	}

	private void add(String name, Object service) {
		List<Object> list = services.computeIfAbsent(name, k -> new ArrayList<Object>());
		if (!list.contains(service)) list.add(service);
	}

	public Object getService(String name) {
		List<Object> list = services.get(name);
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	public List<Component> getComponents() {
		return components;
	}

	public Bundle getBundle() {
		return bundle;
	}

	/** creates, binds and activates the components of <dir>/osgi/, in file name order */
	public void loadComponents(File osgiDir) throws Exception {
		File[] files = osgiDir.listFiles((d, n) -> n.endsWith(".cfg.json"));
		if (files == null) return;
		Arrays.sort(files);
		List<Component> created = new ArrayList<Component>();
		for (File f : files) {
			String className = f.getName().substring(0, f.getName().length() - ".cfg.json".length());
			JSONObject json = new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
			Object instance = Class.forName(className).getDeclaredConstructor().newInstance();
			Component c = new Component(instance, properties(json));
			c.properties.put("component.name", className);
			register(instance);
			created.add(c);
		}
		for (Component c : created) {
			bind(c.instance);
		}
		for (Component c : created) {
			activate(c);
			components.add(c);
			log.info("component {} active", c.instance.getClass().getName());
		}
	}

	private static Hashtable<String, Object> properties(JSONObject json) throws Exception {
		Hashtable<String, Object> props = new Hashtable<String, Object>();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = json.get(key);
			if (value instanceof JSONArray) {
				JSONArray array = (JSONArray) value;
				String[] strings = new String[array.length()];
				for (int i = 0; i < strings.length; i++) {
					strings[i] = array.getString(i);
				}
				value = strings;
			}
			props.put(key, value);
		}
		return props;
	}

	private void bind(Object instance) throws Exception {
		for (Class<?> c = instance.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				// Every one-argument method whose name starts with bind is called, including
				// inherited ones; Declarative Services calls only the bind methods named in the
				// component description.
				if (!m.getName().startsWith("bind") || m.getParameterTypes().length != 1) continue;
				Object service = getService(m.getParameterTypes()[0].getName());
				if (service == null) {
					log.warn("{}.{}: no {} registered", c.getName(), m.getName(), m.getParameterTypes()[0].getName());
					continue;
				}
				m.setAccessible(true);
				m.invoke(instance, service);
			}
		}
	}

	private void activate(Component c) throws Exception {
		ComponentContext context = Proxies.of(ComponentContext.class, (m, a) -> {
			if (m.equals("getProperties")) return (Dictionary<String, Object>) c.properties;
			if (m.equals("getBundleContext")) return bundleContext;
			if (m.equals("locateService")) return getService((String) a[0]);
			throw Proxies.unsupported(ComponentContext.class, m);
		});
		for (Class<?> k = c.instance.getClass(); k != null && k != Object.class; k = k.getSuperclass()) {
			try {
				// Only activate(ComponentContext) is looked for; Declarative Services also accepts
				// other activate signatures, such as ones taking a BundleContext or a Map.
				Method m = k.getDeclaredMethod("activate", ComponentContext.class);
				m.setAccessible(true);
				m.invoke(c.instance, context);
				return;
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
	}

	private Object bundleContext(String m, Object[] a) {
		switch (m) {
		case "getServiceReference": {
			String name = a[0] instanceof Class ? ((Class<?>) a[0]).getName() : (String) a[0];
			Object service = getService(name);
			if (service == null) return null;
			synchronized (references) {
				for (Map.Entry<Object, Object> e : references.entrySet()) {
					if (e.getValue() == service) return e.getKey();
				}
				ServiceReference<?> ref = Proxies.of(ServiceReference.class, (rm, ra) -> {
					// getProperty always returns null here, where OSGi returns service properties
					// such as objectClass and service.id.
					if (rm.equals("getProperty")) return null;
					if (rm.equals("getBundle")) return bundle;
					throw Proxies.unsupported(ServiceReference.class, rm);
				});
				references.put(ref, service);
				return ref;
			}
		}
		case "getService":
			return references.get(a[0]);
		case "ungetService":
			return true;
		default:
			throw Proxies.unsupported(BundleContext.class, m);
		}
	}
}

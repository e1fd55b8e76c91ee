/*
 * Stand-in for org.stringtree.json.JSONWriter (the stringtree library is served by no registry).
 * Only what the project calls: new JSONWriter().write(Object), writing beans through their
 * getters (null where a getter fails), lists, arrays, maps, strings, numbers, booleans and null as JSON text.
 */
package org.stringtree.json;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

public class JSONWriter {

	public String write(Object object) {
		StringBuilder buf = new StringBuilder();
		value(buf, object);
		return buf.toString();
	}

	private void value(StringBuilder buf, Object object) {
		if (object == null) {
			buf.append("null");
		} else if (object instanceof CharSequence || object instanceof Character || object instanceof Enum) {
			string(buf, object.toString());
		} else if (object instanceof Number || object instanceof Boolean) {
			buf.append(object);
		} else if (object instanceof Map) {
			buf.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) object).entrySet()) {
				if (!first) buf.append(',');
				first = false;
				string(buf, String.valueOf(e.getKey()));
				buf.append(':');
				value(buf, e.getValue());
			}
			buf.append('}');
		} else if (object instanceof Iterable) {
			array(buf, ((Iterable<?>) object).iterator());
		} else if (object.getClass().isArray()) {
			buf.append('[');
			for (int i = 0; i < Array.getLength(object); i++) {
				if (i > 0) buf.append(',');
				value(buf, Array.get(object, i));
			}
			buf.append(']');
		} else {
			bean(buf, object);
		}
	}

	private void array(StringBuilder buf, Iterator<?> it) {
		buf.append('[');
		while (it.hasNext()) {
			value(buf, it.next());
			if (it.hasNext()) buf.append(',');
		}
		buf.append(']');
	}

	private void bean(StringBuilder buf, Object object) {
		buf.append('{');
		try {
			BeanInfo info = Introspector.getBeanInfo(object.getClass(), Object.class);
			boolean first = true;
			for (PropertyDescriptor prop : info.getPropertyDescriptors()) {
				Method getter = prop.getReadMethod();
				if (getter == null) continue;
				if (!first) buf.append(',');
				first = false;
				string(buf, prop.getName());
				buf.append(':');
				getter.setAccessible(true);
				Object value;
				try {
					value = getter.invoke(object);
				} catch (InvocationTargetException e) {
					value = null; // a getter that fails on this bean's state writes null
				}
				value(buf, value);
			}
		} catch (Exception e) {
			throw new IllegalStateException("JSONWriter: " + object.getClass().getName(), e);
		}
		buf.append('}');
	}

	private void string(StringBuilder buf, String s) {
		buf.append('"');
		for (char c : s.toCharArray()) {
			switch (c) {
			case '"': buf.append("\\\""); break;
			case '\\': buf.append("\\\\"); break;
			case '\n': buf.append("\\n"); break;
			case '\r': buf.append("\\r"); break;
			case '\t': buf.append("\\t"); break;
			default:
				if (c < 0x20) buf.append(String.format("\\u%04x", (int) c));
				else buf.append(c);
			}
		}
		buf.append('"');
	}
}

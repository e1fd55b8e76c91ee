/*
 * Part of the AEM stand-in: java.lang.reflect.Proxy objects that answer only the members the project calls.
 */
package host;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * This class imitates no library class; it answers toString, hashCode and equals itself and
 * rethrows the cause of an InvocationTargetException.
 */
public final class Proxies {

	public interface Answer {
		Object answer(String method, Object[] args) throws Exception;
	}

	private Proxies() {
	}

	@SuppressWarnings("unchecked")
	public static <T> T of(Class<T> type, Answer answer, Class<?>... more) {
		Class<?>[] types = new Class<?>[more.length + 1];
		types[0] = type;
		System.arraycopy(more, 0, types, 1, more.length);
		return (T) Proxy.newProxyInstance(Main.class.getClassLoader(), types, (self, m, args) -> {
			Object[] a = args == null ? new Object[0] : args;
			switch (m.getName()) {
			case "toString":
				if (a.length == 0) return "host proxy " + type.getSimpleName();
				break;
			case "hashCode":
				if (a.length == 0) return System.identityHashCode(self);
				break;
			case "equals":
				if (a.length == 1) return self == a[0];
				break;
			}
			try {
				return answer.answer(m.getName(), a);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		});
	}

	public static UnsupportedOperationException unsupported(Class<?> type, String method) {
		return new UnsupportedOperationException("host stand-in: " + type.getSimpleName() + "." + method + " is not answered");
	}
}

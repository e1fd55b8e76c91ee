/*
 * Part of the AEM stand-in: osgi.core 8's FrameworkUtilHelper (listed in META-INF/services), so that
 * FrameworkUtil.getBundle(c).getBundleContext() answers from the host's component registry.
 */
package host;

import java.util.Optional;

import org.osgi.framework.Bundle;
import org.osgi.framework.connect.FrameworkUtilHelper;

public class BundleHelper implements FrameworkUtilHelper {

	@Override
	public Optional<Bundle> getBundle(Class<?> classFromBundle) {
		// Argument ignored: every class shares one bundle.
		return Main.registry == null ? Optional.empty() : Optional.of(Main.registry.getBundle());
	}
}

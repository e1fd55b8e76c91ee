/*
 * Part of the AEM stand-in: AEM's Replicator (logs and records each replicate call, replicates nothing)
 * and Sling's SlingSettingsService, with only the members the project calls.
 */
package host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.sling.settings.SlingSettingsService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.day.cq.replication.Replicator;

public final class HostServices {

	private static final Logger log = LoggerFactory.getLogger(HostServices.class);

	/** each replicate call, as "<type> <path>" */
	public static final List<String> replications = Collections.synchronizedList(new ArrayList<String>());

	private HostServices() {
	}

	public static Replicator replicator() {
		return Proxies.of(Replicator.class, (m, a) -> {
			if (!m.equals("replicate")) throw Proxies.unsupported(Replicator.class, m);
			String call = a[1] + " " + a[2];
			log.info("replicate {}", call);
			replications.add(call);
			return null;
		});
	}

	public static SlingSettingsService settings() {
		return Proxies.of(SlingSettingsService.class, (m, a) -> {
			if (m.equals("getRunModes")) return Collections.singleton("author");
			throw Proxies.unsupported(SlingSettingsService.class, m);
		});
	}
}

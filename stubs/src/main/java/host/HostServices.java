/*
 * Part of the AEM stand-in: AEM's Replicator (logs and records each replicate call, replicates nothing;
 * a publish gets only what is saved, so the calls made while the session held unsaved changes are recorded apart)
 * and Sling's SlingSettingsService, and AEM's DataSourcePool over the H2 databases, with only the members the project calls.
 */
package host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.jcr.Session;

import org.apache.sling.settings.SlingSettingsService;
import org.h2.jdbcx.JdbcDataSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.day.commons.datasource.poolservice.DataSourcePool;
import com.day.cq.replication.Replicator;

public final class HostServices {

	private static final Logger log = LoggerFactory.getLogger(HostServices.class);

	/** each replicate call, as "<type> <path>" */
	public static final List<String> replications = Collections.synchronizedList(new ArrayList<String>());

	/** the replicate calls made while the session held unsaved changes */
	public static final List<String> unsavedReplications = Collections.synchronizedList(new ArrayList<String>());

	private HostServices() {
	}

	public static Replicator replicator() {
		return Proxies.of(Replicator.class, (m, a) -> {
			if (!m.equals("replicate")) throw Proxies.unsupported(Replicator.class, m);
			String call = a[1] + " " + a[2];
			log.info("replicate {}", call);
			replications.add(call);
			if (((Session) a[0]).hasPendingChanges()) unsavedReplications.add(call);
			return null;
		});
	}

	/** AEM's DataSourcePool: a name -> the H2 database of conf/db/<name> */
	public static DataSourcePool dataSourcePool() {
		return Proxies.of(DataSourcePool.class, (m, a) -> {
			if (!m.equals("getDataSource")) throw Proxies.unsupported(DataSourcePool.class, m);
			JdbcDataSource ds = new JdbcDataSource();
			ds.setURL(Main.jdbcUrl((String) a[0]));
			ds.setUser("sa");
			ds.setPassword("");
			return ds;
		});
	}

	public static SlingSettingsService settings() {
		return Proxies.of(SlingSettingsService.class, (m, a) -> {
			if (m.equals("getRunModes")) return Collections.singleton("author");
			throw Proxies.unsupported(SlingSettingsService.class, m);
		});
	}
}

/*
 * The AEM stand-in: a plain host that lets the project's code run here, never project logic.
 * Sets cq.home.conf, starts what conf/ asks for, registers the host services and the components of
 * conf/osgi/, runs the scheduler and answers HTTP on 127.0.0.1:4502 (setting host.port).
 * Usage: host.Main [dir...]: each extra folder is read after conf/.
 */
package host;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.h2.tools.RunScript;

import com.couchbase.mock.CouchbaseMock;
import org.mockftpserver.fake.FakeFtpServer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Main {

	private static final Logger log = LoggerFactory.getLogger(Main.class);

	/** jcr-mock is not thread-safe: the host runs one job or one request at a time */
	public static final Object LOCK = new Object();

	public static Registry registry;
	public static HttpHost http;
	public static Jcr jcr;
	public static Scheduler scheduler;
	public static FakeFtpServer ftp;
	public static CouchbaseMock couchbase;
	/** conf/ and the extra folders, in the order they are read */
	public static final List<File> dirs = new ArrayList<File>();

	public static void main(String[] args) throws Exception {
		start(args);
		Thread.currentThread().join();
	}

	/** starts the host; returns the HTTP port */
	public static int start(String... extra) throws Exception {
		File conf = new File(System.getProperty("host.conf", "conf")).getAbsoluteFile();
		dirs.clear();
		dirs.add(conf);
		for (String d : extra) {
			dirs.add(new File(d).getAbsoluteFile());
		}
		File home = extra.length == 0 ? conf : overlay();
		System.setProperty("cq.home.conf", home.getAbsolutePath() + File.separator);
		log.info("cq.home.conf = {}", System.getProperty("cq.home.conf"));

		jcr = new Jcr();
		for (File dir : dirs) {
			loadDatabases(new File(dir, "db"));
			jcr.loadContent(new File(dir, "content"));
		}

		registry = new Registry();
		registry.register(jcr.repository);
		registry.register(HostServices.replicator());
		registry.register(HostServices.settings());
		registry.register(HostServices.dataSourcePool());
		registry.register(Resolvers.factory(jcr));
		ftp = Ftp.start(home);
		http = new HttpHost(registry);
		registry.loadComponents(new File(home, "osgi"));
		couchbase = Couchbase.start(registry, home, dirs);
		http.loadServlets();
		http.loadPages(new File(home, "pages.json"));
		http.start(Integer.getInteger("host.port", 4502));
		scheduler = new Scheduler();
		scheduler.start(registry);
		return http.port();
	}

	/** each <dir>/db/<name>/*.sql, in name order, into the H2 database <name> (Oracle mode) */
	private static void loadDatabases(File dbDir) throws Exception {
		File[] names = dbDir.listFiles(File::isDirectory);
		if (names == null) return;
		Arrays.sort(names);
		for (File name : names) {
			File[] scripts = name.listFiles((d, n) -> n.endsWith(".sql"));
			Arrays.sort(scripts);
			try (Connection c = DriverManager.getConnection(jdbcUrl(name.getName()), "sa", "")) {
				for (File script : scripts) {
					log.info("db {}: {}", name.getName(), script);
					try (Reader in = Files.newBufferedReader(script.toPath(), StandardCharsets.UTF_8)) {
						RunScript.execute(c, in);
					}
				}
			}
		}
	}

	public static String jdbcUrl(String name) {
		// DB_CLOSE_DELAY=-1 keeps each in-memory database after the loading connection closes; H2
		// would otherwise drop it. DEFAULT_NULL_ORDERING=HIGH sorts NULL last when ascending and
		// first when descending, as Oracle does.
		return "jdbc:h2:mem:" + name + ";MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;DB_CLOSE_DELAY=-1";
	}

	/** with extra folders, cq.home.conf is a copy of conf/ with each folder's files laid over it */
	private static File overlay() throws IOException {
		Path home = Files.createTempDirectory("cq-home-conf");
		for (File dir : dirs) {
			Path from = dir.toPath();
			try (Stream<Path> files = Files.walk(from)) {
				for (Path p : (Iterable<Path>) files::iterator) {
					Path to = home.resolve(from.relativize(p).toString());
					if (Files.isDirectory(p)) Files.createDirectories(to);
					else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		home.toFile().deleteOnExit();
		return home.toFile();
	}

	public static void stop() {
		if (scheduler != null) scheduler.stop();
		if (http != null) http.stop();
		if (ftp != null) ftp.stop();
		if (couchbase != null) couchbase.stop();
	}
}

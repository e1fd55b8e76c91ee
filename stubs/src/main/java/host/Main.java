/*
 * The AEM stand-in: a plain host that lets the project's code run here, never project logic.
 * Sets cq.home.conf, starts what conf/ asks for, registers the host services and the components of
 * conf/osgi/, runs the scheduler and answers HTTP on 127.0.0.1:4502 (setting host.port).
 * Usage: host.Main [dir...]: each extra folder is read after conf/.
 */
package host;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Main {

	private static final Logger log = LoggerFactory.getLogger(Main.class);

	public static Registry registry;
	public static HttpHost http;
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

		registry = new Registry();
		http = new HttpHost(registry);
		registry.loadComponents(new File(home, "osgi"));
		http.loadPages(new File(home, "pages.json"));
		http.start(Integer.getInteger("host.port", 4502));
		return http.port();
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
		if (http != null) http.stop();
	}
}

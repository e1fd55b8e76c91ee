/*
 * Part of the AEM stand-in: the Couchbase Server, CouchbaseMock (served) on 127.0.0.1:8091 (setting host.couchbase.port).
 * (data port 11210, setting host.couchbase.dataPort). Buckets: each db.bucket.<x> of a component config, with the password of its db.password.<x>. Design documents from
 * couchbase/<bucket>/_design/<name>.json of cq.home.conf; documents from couchbase/<bucket>/<key>.json of conf/ and of
 * each extra folder. Started only when a component names a bucket.
 */
package host;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.couchbase.mock.Bucket;
import com.couchbase.mock.BucketConfiguration;
import com.couchbase.mock.CouchbaseMock;

public final class Couchbase {

	private static final Logger log = LoggerFactory.getLogger(Couchbase.class);

	private Couchbase() {
	}

	public static CouchbaseMock start(Registry registry, File home, List<File> dirs) throws Exception {
		Map<String, String> buckets = new LinkedHashMap<String, String>();
		for (Registry.Component c : registry.getComponents()) {
			for (String key : c.properties.keySet()) {
				if (key.startsWith("db.bucket.")) {
					Object password = c.properties.get("db.password." + key.substring("db.bucket.".length()));
					buckets.put(String.valueOf(c.properties.get(key)), password == null ? "" : String.valueOf(password));
				}
			}
		}
		if (buckets.isEmpty()) return null;
		List<BucketConfiguration> configs = new ArrayList<BucketConfiguration>();
		for (Map.Entry<String, String> b : buckets.entrySet()) {
			BucketConfiguration config = new BucketConfiguration();
			config.name = b.getKey();
			config.password = b.getValue();
			config.hostname = "127.0.0.1";
			config.numNodes = 1;
			config.numReplicas = 0;
			// the data port where the client looks first (Couchbase's 11210), so that it need not wait to fall back on HTTP
			config.bucketStartPort = Integer.getInteger("host.couchbase.dataPort", 11210) + configs.size();
			config.type = Bucket.BucketType.COUCHBASE;
			configs.add(config);
		}
		int port = Integer.getInteger("host.couchbase.port", 8091);
		CouchbaseMock mock = new CouchbaseMock(port, configs);
		mock.start();
		mock.waitForStartup();
		for (Map.Entry<String, String> b : buckets.entrySet()) {
			File[] designs = new File(home, "couchbase/" + b.getKey() + "/_design").listFiles((d, n) -> n.endsWith(".json"));
			for (int i = 0; designs != null && i < designs.length; i++) {
				String name = designs[i].getName().substring(0, designs[i].getName().length() - 5);
				putDesign(port, b.getKey(), b.getValue(), name, Files.readAllBytes(designs[i].toPath()));
			}
			for (File dir : dirs) {
				File[] docs = new File(dir, "couchbase/" + b.getKey()).listFiles((d, n) -> n.endsWith(".json"));
				for (int i = 0; docs != null && i < docs.length; i++) {
					String key = docs[i].getName().substring(0, docs[i].getName().length() - 5);
					mock.getBuckets().get(b.getKey()).storeItem(key, Files.readAllBytes(docs[i].toPath()));
				}
			}
		}
		log.info("Couchbase on 127.0.0.1:{}, buckets {}", port, buckets.keySet());
		return mock;
	}

	private static void putDesign(int port, String bucket, String password, String name, byte[] body) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/" + bucket + "/_design/" + name).openConnection();
		c.setRequestMethod("PUT");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json");
		c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((bucket + ":" + password).getBytes(StandardCharsets.UTF_8)));
		try (OutputStream out = c.getOutputStream()) {
			out.write(body);
		}
		if (c.getResponseCode() >= 300) throw new IOException("design document " + bucket + "/" + name + ": HTTP " + c.getResponseCode());
	}
}

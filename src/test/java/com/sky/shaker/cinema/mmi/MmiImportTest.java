/*
 * Holds the shared MMI fixtures and the end-to-end FTP test. zip writes zip files with small known
 * entries. data builds a temp data folder containing mmi/download and the OSGi configs for MMI and
 * MMICronJob. The offline and order tests reuse both helpers. The test puts two zips on the FTP
 * folder, starts the host and checks several results after a run: the DAM assets, their
 * replication, the archive, the emptied download folder and the FTP root. It then drops a third
 * zip into download/ and expects a later run to import it.
 */
package com.sky.shaker.cinema.mmi;

import static host.HostTestSupport.getJson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

import com.sky.shaker.cinema.mmi.service.MMICronJob;

import host.HostServices;
import host.HostTestSupport;
import host.Main;

public class MmiImportTest {

	private static final String JOB = MMICronJob.class.getName();

	/** the supplier's zip: entries under img/ */
	static void zip(File file, String... entries) throws IOException {
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			for (String entry : entries) {
				out.putNextEntry(new ZipEntry(entry));
				// Each entry's body is "image " plus the entry name in UTF-8, which makes its size
				// predictable: img/film/1001.png gives 6 + 17 = 23 bytes, read back as ":binary
				// 23".
				out.write(("image " + entry).getBytes(StandardCharsets.UTF_8));
				out.closeEntry();
			}
		}
	}

	/** a data folder with the import's settings, and its download folder (the working folder of the AEM server) */
	static Path data(boolean ftpDownload) throws IOException {
		// Each call makes a new temp directory, so tests never share a data folder.
		Path data = Files.createTempDirectory("mmi");
		Files.createDirectories(data.resolve("mmi/download"));
		Files.createDirectories(data.resolve("osgi"));
		// ftpDownload goes into ftp.download.active as a bare JSON boolean. The import's
		// application-path mmi/ is later resolved against the cq.home.conf property in the File
		// checks.
		Files.write(data.resolve("osgi/com.sky.shaker.cinema.mmi.service.MMI.cfg.json"), ("{\"application-path\": \"mmi/\", "
				+ "\"application-properties\": \"mmi.properties\", \"ftp.download.active\": " + ftpDownload + "}").getBytes(StandardCharsets.UTF_8));
		// With the job enabled and scheduler.period 1, the job runs repeatedly during the test, so
		// further runs can be awaited.
		Files.write(data.resolve("osgi/com.sky.shaker.cinema.mmi.service.MMICronJob.cfg.json"),
				"{\"enabled\": true, \"scheduler.period\": 1}".getBytes(StandardCharsets.UTF_8));
		return data;
	}

	@Test
	public void importsTheZipsFromFtpIntoTheDamAndRunsAgain() throws Exception {
		Path data = data(true);
		Files.createDirectories(data.resolve("ftp"));
		zip(data.resolve("ftp/2026_12_01_10_00.zip").toFile(), "img/film/1001.png", "img/film/1002.gif");
		// The CSV entry lies outside the image folders and gets no asset check.
		zip(data.resolve("ftp/2026_12_02_10_00.zip").toFile(), "img/film/1003.png", "img/attori/501.jpg", "img/leggimi.csv");
		HostTestSupport.start(data.toString());
		Main.scheduler.awaitRuns(JOB, 1, 30000);

		assertEquals(":binary 23", getJson("/content/dam/mymovies/film/1001.png.json").getJSONObject("jcr:content")
				.getJSONObject("renditions").getJSONObject("original").getJSONObject("jcr:content").getString("jcr:data"));
		assertEquals("dam:Asset", getJson("/content/dam/mymovies/film/1002.gif.json").getString("jcr:primaryType"));
		assertEquals("dam:Asset", getJson("/content/dam/mymovies/attori/501.jpg.json").getString("jcr:primaryType"));
		assertTrue(HostServices.replications.contains("ACTIVATE /content/dam/mymovies/film"));
		assertTrue(HostServices.replications.contains("ACTIVATE /content/dam/mymovies/film/1003.png"));
		String home = System.getProperty("cq.home.conf");
		assertTrue(new File(home + "mmi/archive/2026_12_02_10_00.zip").isFile());
		// After a run, nothing is left in download/: the newer fetched zip is in archive/ and the
		// FTP root is empty.
		assertEquals(0, new File(home + "mmi/download").list().length);
		assertTrue(Main.ftp.getFileSystem().listFiles("/").isEmpty());

		// the next scheduled run takes a new zip too
		zip(new File(home + "mmi/download/2026_12_03_10_00.zip"), "img/film/1004.png");
		// The test waits for two runs beyond the current count. That guarantees at least one run
		// started after the new zip was written, because the next counted run may already have
		// listed the folder.
		Main.scheduler.awaitRuns(JOB, Main.scheduler.runs(JOB) + 2, 30000);
		assertEquals("dam:Asset", getJson("/content/dam/mymovies/film/1004.png.json").getString("jcr:primaryType"));
	}
}

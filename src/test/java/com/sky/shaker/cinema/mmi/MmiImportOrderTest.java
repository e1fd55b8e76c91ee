package com.sky.shaker.cinema.mmi;

import static host.HostTestSupport.getJson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Path;

import javax.jcr.Session;

import org.junit.Test;

import com.sky.shaker.cinema.mmi.service.MMI;
import com.sky.shaker.cinema.mmi.service.MMICronJob;

import host.HostTestSupport;
import host.Main;

public class MmiImportOrderTest {

	private static final String JOB = MMICronJob.class.getName();

	@Test
	public void takesTheZipsOldestFirstAndARunSurvivesAnUndatedZip() throws Exception {
		Path data = MmiImportTest.data(false);
		// one image in both zips, of another size in each: the zip's first folder is not part of the DAM path
		MmiImportTest.zip(data.resolve("mmi/download/2026_12_09_12_40.zip").toFile(), "immagini/film/7001.jpg");
		// This entry holds "image " (6 bytes) plus its 17-character name, 23 bytes in all, against
		// 28 for the 12_40 entry, so ":binary 23" tells which copy the DAM kept.
		MmiImportTest.zip(data.resolve("mmi/download/2026_12_09_09_15.zip").toFile(), "img/film/7001.jpg");
		// A zip name with no date; the run must still finish and leave it in download/.
		MmiImportTest.zip(data.resolve("mmi/download/ultimo.zip").toFile(), "img/film/7002.jpg");
		HostTestSupport.start(data.toString());
		Main.scheduler.awaitRuns(JOB, 1, 30000);

		// "image img/film/7001.jpg": the 09_15 copy, taken before the 12_40 one
		assertEquals(":binary 23", getJson("/content/dam/mymovies/film/7001.jpg.json").getJSONObject("jcr:content")
				.getJSONObject("renditions").getJSONObject("original").getJSONObject("jcr:content").getString("jcr:data"));
		// with ultimo.zip left in download/, the run wrote its report, saved its session and logged out
		assertFalse(mmiSessionIsLive());
		String home = System.getProperty("cq.home.conf");
		assertTrue(new File(home + "mmi/download/ultimo.zip").isFile());

		MmiImportTest.zip(new File(home + "mmi/download/2026_12_09_18_00.zip"), "img/film/7003.jpg");
		// Waiting for two more runs makes sure one run started after the new zip was written.
		Main.scheduler.awaitRuns(JOB, Main.scheduler.runs(JOB) + 2, 30000);
		assertEquals("dam:Asset", getJson("/content/dam/mymovies/film/7003.jpg.json").getString("jcr:primaryType"));
		assertFalse(mmiSessionIsLive());
	}

	/** the session of the import's last run, read while no job runs */
	private static boolean mmiSessionIsLive() throws Exception {
		// Reads the private field "session" by name; renaming it breaks this helper.
		Field session = MMI.class.getDeclaredField("session");
		session.setAccessible(true);
		// Holding Main.LOCK keeps a job from running while the session is read.
		synchronized (Main.LOCK) {
			return ((Session) session.get(Main.registry.getService(MMI.class.getName()))).isLive();
		}
	}
}

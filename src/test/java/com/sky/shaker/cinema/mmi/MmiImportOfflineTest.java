/*
 * Checks the MMI import with the FTP download switched off. The test writes two zips straight into
 * mmi/download: the older one holds only a CSV entry and the newer one holds a film image. It then
 * starts the host and waits for one MMICronJob run. It expects no FTP server and expects the image
 * to be a dam:Asset under /content/dam/mymovies.
 */
package com.sky.shaker.cinema.mmi;

import static host.HostTestSupport.getJson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Path;

import org.junit.Test;

import com.sky.shaker.cinema.mmi.service.MMICronJob;

import host.HostTestSupport;
import host.Main;

public class MmiImportOfflineTest {

	@Test
	public void withTheDownloadOffTheZipsAlreadyDownloadedAreImported() throws Exception {
		Path data = MmiImportTest.data(false);
		// the oldest zip holds no image, so no image folder exists while it is handled
		MmiImportTest.zip(data.resolve("mmi/download/2026_11_30_09_00.zip").toFile(), "img/leggimi.csv");
		MmiImportTest.zip(data.resolve("mmi/download/2026_12_01_10_00.zip").toFile(), "img/film/2001.png");
		HostTestSupport.start(data.toString());
		Main.scheduler.awaitRuns(MMICronJob.class.getName(), 1, 30000);
		assertNull(Main.ftp);
		// The asset path drops the zip's img/ prefix, so img/film/2001.png becomes film/2001.png.
		assertEquals("dam:Asset", getJson("/content/dam/mymovies/film/2001.png.json").getString("jcr:primaryType"));
	}
}

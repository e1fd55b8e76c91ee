/*
 * Enables only the daily and weekly update jobs and checks which encyclopedia pages exist after
 * their first runs. The daily job takes the trame changed since the day before. The weekly job
 * takes the other text types from the last five days. Every other film and type is expected to
 * have no page.
 */
package com.sky.shaker.cinema.mymovies.cron;

import static com.sky.shaker.cinema.mymovies.cron.MyMoviesPages.exists;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class EnciclopediaFilmUpdateCronJobsTest {

	private static final String ENCICLOPEDIA = "/content/skycinema/it/enciclopedia/";

	@BeforeClass
	public static void startHost() throws Exception {
		MyMoviesHost.start("", EnciclopediaFilmDailyUpdateCronJob.class, EnciclopediaFilmWeeklyUpdateCronJob.class);
	}

	@Test
	public void dailyUpdateTakesTheTrameChangedSinceYesterday() throws Exception {
		// Only film 1002's trama counts as changed, so 1001 and 2003 get no trama page.
		assertTrue(exists(ENCICLOPEDIA + "trame/10/trama_1002"));
		assertFalse(exists(ENCICLOPEDIA + "trame/20/trama_2003"));
		assertFalse(exists(ENCICLOPEDIA + "trame/10/trama_1001"));
		// No al_cinema job is enabled here, so one of the update jobs writes filmSale_0.
		assertTrue(exists("/content/skycinema/it/al_cinema/filmSale_0"));
	}

	@Test
	public void weeklyUpdateTakesTheLastFiveDays() throws Exception {
		assertTrue(exists(ENCICLOPEDIA + "morandini/20/morandini_2003"));
		assertTrue(exists(ENCICLOPEDIA + "frasi/10/frasi_1002"));
		assertFalse(exists(ENCICLOPEDIA + "frasi/10/frasi_1001"));
		assertFalse(exists(ENCICLOPEDIA + "colonnesonore/10/colonnasonora_1001"));
		// Film 2004's trama lies outside the daily job's window, and the weekly job writes no
		// trame.
		assertFalse(exists(ENCICLOPEDIA + "trame/20/trama_2004"));
	}
}

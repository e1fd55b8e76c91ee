/*
 * Starts the host with EnciclopediaFilmCronJob and ScheduledCronJob enabled. It checks that the
 * encyclopedia job wrote a page for each film and text type (trame, morandini, frasi,
 * colonnesonore), with their templates and titles, and activated them. The same run also produced
 * the al_cinema pages, and the jobs left no unsaved session.
 */
package com.sky.shaker.cinema.mymovies.cron;

import static com.sky.shaker.cinema.mymovies.cron.MyMoviesPages.content;
import static com.sky.shaker.cinema.mymovies.cron.MyMoviesPages.exists;
import static com.sky.shaker.cinema.mymovies.cron.MyMoviesPages.html;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sky.shaker.cinema.mymovies.util.ScheduledCronJob;

import host.HostServices;
import host.Main;

public class EnciclopediaFilmCronJobTest {

	private static final String ENCICLOPEDIA = "/content/skycinema/it/enciclopedia/";

	@BeforeClass
	public static void startHost() throws Exception {
		MyMoviesHost.start("", EnciclopediaFilmCronJob.class, ScheduledCronJob.class);
	}

	@Test
	public void writesAPagePerFilmAndTypeAndActivatesIt() throws Exception {
		// Pages sit in numbered folders: film 1001 is under 10 and film 2003 under 20.
		String trama = html(ENCICLOPEDIA + "trame/10/trama_1001");
		assertTrue(trama.contains("<h1>Il padrino (The Godfather)</h1>"));
		assertTrue(trama.contains("Regia di Francis Ford Coppola"));
		assertTrue(trama.contains("Con Marlon Brando, Al Pacino"));
		assertTrue(trama.contains("La saga della famiglia Corleone."));
		// Pages use the enciclopediafilm template, while the numbered folders use cinema_folder.
		assertEquals("/apps/skycinema/templates/enciclopediafilm", content(ENCICLOPEDIA + "trame/10/trama_1001").getString("cq:template"));
		assertEquals("Il padrino", content(ENCICLOPEDIA + "trame/10/trama_1001").getString("jcr:title"));
		assertEquals("/apps/skycinema/templates/cinema_folder", content(ENCICLOPEDIA + "trame/20").getString("cq:template"));
		assertTrue(HostServices.replications.contains("ACTIVATE " + ENCICLOPEDIA + "trame/10/trama_1001"));

		assertTrue(html(ENCICLOPEDIA + "morandini/20/morandini_2003").contains("Ingegnoso."));
		// Film 2004 gets no morandini page, so the job writes that type only for some films.
		assertFalse(exists(ENCICLOPEDIA + "morandini/20/morandini_2004"));
		assertTrue(html(ENCICLOPEDIA + "frasi/10/frasi_1002").contains("<li>Pillola rossa o pillola blu?</li>"));
		assertTrue(html(ENCICLOPEDIA + "colonnesonore/10/colonnasonora_1001").contains("<li>Speak Softly Love - Nino Rota</li>"));
		// These al_cinema pages come from the encyclopedia job, since the al_cinema jobs are
		// disabled in this class.
		assertTrue(html("/content/skycinema/it/al_cinema/filmSale_0").contains("Inception"));
		assertTrue(exists("/content/skycinema/it/al_cinema/prossimamente_1"));
		assertEquals(0, Main.jcr.unsavedSessions());
	}

	@Test
	public void theScheduledCronJobRuns() throws Exception {
		// MyMoviesHost.start already waited for this job's first run, so the count is at least 1
		// and the short timeout is enough.
		Main.scheduler.awaitRuns(ScheduledCronJob.class.getName(), 1, 1000);
	}
}

/*
 * Starts the host with only the two al_cinema jobs enabled and checks the pages they wrote. Sale
 * writes a single page, filmSale_0, listing the films now in cinemas in a fixed order and
 * activates it. Prossimamente splits the coming films over prossimamente and prossimamente_1 and
 * writes no third page.
 */
package com.sky.shaker.cinema.mymovies.cron;

import static com.sky.shaker.cinema.mymovies.cron.MyMoviesPages.exists;
import static com.sky.shaker.cinema.mymovies.cron.MyMoviesPages.html;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import host.HostServices;
import host.Main;

public class AlCinemaCronJobsTest {

	private static final String AL_CINEMA = "/content/skycinema/it/al_cinema/";

	@BeforeClass
	public static void startHost() throws Exception {
		MyMoviesHost.start("", AlCinemaSaleFilmCronJob.class, AlCinemaProssimamenteFilmConditionCronJob.class);
	}

	@Test
	public void saleWritesOnePageOfTheFilmsInTheCinemas() throws Exception {
		String sale = html(AL_CINEMA + "filmSale_0");
		// Checks order by comparing the positions of each title's >Title< text in the page HTML.
		assertTrue(sale.indexOf(">Inception<") < sale.indexOf(">Matrix<") && sale.indexOf(">Matrix<") < sale.indexOf(">Up<"));
		assertTrue(sale.contains("Lana Wachowski"));
		assertFalse(sale.contains("Il padrino"));
		assertTrue(HostServices.replications.contains("ACTIVATE " + AL_CINEMA + "filmSale_0"));
		// Zero unsaved sessions means the jobs' repository changes were saved.
		assertEquals(0, Main.jcr.unsavedSessions());
	}

	@Test
	public void prossimamenteWritesAPagePerPageOfFilms() throws Exception {
		String first = html(AL_CINEMA + "prossimamente");
		String second = html(AL_CINEMA + "prossimamente_1");
		assertTrue(first.contains("Dune Parte Tre") && first.contains("Avatar 4") && first.contains("Il ritorno"));
		assertFalse(first.contains("Zorro"));
		assertTrue(second.contains("Zorro") && second.contains("Ultimo"));
		// The coming films fill two pages, so a third page must not exist.
		assertFalse(exists(AL_CINEMA + "prossimamente_2"));
	}
}

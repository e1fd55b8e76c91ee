/*
 * Checks that the sale job still writes filmSale_0 when fewer films are in cinemas than the first
 * page holds. A SQL file placed in the data folder before startup trims the showtimes, leaving a
 * single film.
 */
package com.sky.shaker.cinema.mymovies.cron;

import static com.sky.shaker.cinema.mymovies.cron.MyMoviesPages.html;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.BeforeClass;
import org.junit.Test;

public class AlCinemaFewFilmsTest {

	@BeforeClass
	public static void startHost() throws Exception {
		// only Inception is in the cinemas: fewer films than the first page holds (NUM_INITIAL_MOVIES=2)
		Path data = Files.createTempDirectory("mymovies-sala");
		Files.createDirectories(data.resolve("db/mymovies"));
		// The statement keeps only the PROGRAMMAZIONE rows with ID_FILM 2003, the film the page is
		// then expected to show.
		Files.write(data.resolve("db/mymovies/programmazione.sql"), "DELETE FROM PROGRAMMAZIONE WHERE ID_FILM <> 2003;".getBytes(StandardCharsets.UTF_8));
		// This overload is used so the host starts on the folder that already holds the SQL file.
		MyMoviesHost.start(data, "", AlCinemaSaleFilmCronJob.class);
	}

	@Test
	public void saleWritesItsPageWithFewerFilmsThanTheFirstPageHolds() throws Exception {
		String sale = html("/content/skycinema/it/al_cinema/filmSale_0");
		assertTrue(sale.contains(">Inception<"));
		assertFalse(sale.contains(">Matrix<"));
	}
}

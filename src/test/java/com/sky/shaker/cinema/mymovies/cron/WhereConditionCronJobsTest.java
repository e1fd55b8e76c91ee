/*
 * Starts the four WhereCondition jobs with the where-condition "f.anno_prod >= 2000" and checks
 * that they wrote pages only for films that meet it. Films 2003 and 2004 get trame, morandini,
 * frasi and colonnesonore pages, while films 1001 and 1002 get none.
 */
package com.sky.shaker.cinema.mymovies.cron;

import static com.sky.shaker.cinema.mymovies.cron.MyMoviesPages.exists;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class WhereConditionCronJobsTest {

	private static final String ENCICLOPEDIA = "/content/skycinema/it/enciclopedia/";

	@BeforeClass
	public static void startHost() throws Exception {
		// The condition is put into each job's JSON config without escaping, so it must contain no
		// double quote or backslash.
		MyMoviesHost.start("f.anno_prod >= 2000", EnciclopediaTrameFilmWhereConditionCronJob.class,
				EnciclopediaMorandiniFilmWhereConditionCronJob.class, EnciclopediaFrasiFilmWhereConditionCronJob.class,
				EnciclopediaColonneSonoreFilmWhereConditionCronJob.class);
	}

	@Test
	public void trameNarrowedByTheCondition() throws Exception {
		assertTrue(exists(ENCICLOPEDIA + "trame/20/trama_2004"));
		assertFalse(exists(ENCICLOPEDIA + "trame/10/trama_1002"));
	}

	@Test
	public void morandiniFrasiColonneNarrowedByTheCondition() throws Exception {
		assertTrue(exists(ENCICLOPEDIA + "morandini/20/morandini_2003"));
		assertFalse(exists(ENCICLOPEDIA + "morandini/10/morandini_1001"));
		assertTrue(exists(ENCICLOPEDIA + "frasi/20/frasi_2003"));
		assertFalse(exists(ENCICLOPEDIA + "frasi/10/frasi_1002"));
		assertTrue(exists(ENCICLOPEDIA + "colonnesonore/20/colonnasonora_2003"));
		assertFalse(exists(ENCICLOPEDIA + "colonnesonore/10/colonnasonora_1001"));
	}
}

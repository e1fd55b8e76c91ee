package com.sky.shaker.cinema.mymovies.cron;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import com.sky.shaker.cinema.mymovies.util.ScheduledCronJob;

import host.HostTestSupport;
import host.Main;

/** starts the host on the test films with only the given MyMovies jobs enabled, and waits for their first run */
public final class MyMoviesHost {

	/**
	 * Every job listed here gets a config file, enabled or not.
	 */
	static final List<Class<?>> JOBS = Arrays.asList(EnciclopediaFilmCronJob.class, EnciclopediaFilmDailyUpdateCronJob.class,
			EnciclopediaFilmWeeklyUpdateCronJob.class, AlCinemaSaleFilmCronJob.class, AlCinemaProssimamenteFilmConditionCronJob.class,
			EnciclopediaTrameFilmWhereConditionCronJob.class, EnciclopediaMorandiniFilmWhereConditionCronJob.class,
			EnciclopediaFrasiFilmWhereConditionCronJob.class, EnciclopediaColonneSonoreFilmWhereConditionCronJob.class, ScheduledCronJob.class);

	private MyMoviesHost() {
	}

	public static void start(String whereCondition, Class<?>... enabled) throws Exception {
		start(Files.createTempDirectory("mymovies"), whereCondition, enabled);
	}

	/** as above, the jobs' configs joining a data folder that the test filled */
	public static void start(Path data, String whereCondition, Class<?>... enabled) throws Exception {
		Files.createDirectories(data.resolve("osgi"));
		for (Class<?> job : JOBS) {
			// The where condition is put into the JSON as is, so a double quote or backslash in it
			// breaks the file.
			String config = "{\"enabled\": " + Arrays.asList(enabled).contains(job) + ", \"where-condition\": \"" + whereCondition + "\"}";
			Files.write(data.resolve("osgi/" + job.getName() + ".cfg.json"), config.getBytes(StandardCharsets.UTF_8));
		}
		HostTestSupport.start("src/test/resources/mymovies", data.toString());
		// Waits up to 60 s for each enabled job's first run, so tests read pages that run wrote.
		for (Class<?> job : enabled) {
			Main.scheduler.awaitRuns(job.getName(), 1, 60000);
		}
	}
}

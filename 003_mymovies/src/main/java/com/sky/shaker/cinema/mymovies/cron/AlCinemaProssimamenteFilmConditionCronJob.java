/*
 * Each call to run starts one extraction of the prossimamentefilm type through the bound
 * LauncherService, with the window '-1' and no where condition. activate reads the enabled flag,
 * which defaults to true when the key is absent. When the flag is false, run returns before
 * logging anything.
 */
package com.sky.shaker.cinema.mymovies.cron;

import com.sky.shaker.cinema.mymovies.LauncherService;

import java.util.Dictionary;

import org.apache.sling.commons.osgi.OsgiUtil;
import org.osgi.service.component.ComponentContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Cron Job - pubblica lo script con i parametri configurati
 */
public class AlCinemaProssimamenteFilmConditionCronJob implements Runnable {

	/**
	 * Logging
	 */
	protected final Logger logger = LoggerFactory.getLogger(this.getClass());

	/**
	 * Set only by bindLauncherService; run calls it directly, so a service must be bound before
	 * run executes.
	 */
	LauncherService launcherService;

	private boolean enabled;

	public void activate(ComponentContext componentContext) {

		Dictionary<?, ?> properties = componentContext.getProperties();

		this.enabled = OsgiUtil.toBoolean(properties.get("enabled"), true);
	}

	@Override
	public void run() {

		if (!this.enabled) {
			return;
		}

		logger.info("************** Executing - PROSSIMAMENTE film ************");
		logger.info("**");

		launcherService.myMoviesGenerator("prossimamentefilm", "-1", null);
		logger.info("************** END! ************");
	}

	/**
	 * Binds the LAUNCHER SERVICE service.
	 */
	protected void bindLauncherService(LauncherService launcherService) {
		this.launcherService = launcherService;
	}

	/**
	 * Unbinds the LAUNCHER SERVICE service.
	 */
	protected void unbindLauncherService(LauncherService service) {

		// Clears the reference only if the same instance is being unbound, so a newer binding
		// survives.
		if (this.launcherService == service) {

			this.launcherService = null;
		}
	}
}

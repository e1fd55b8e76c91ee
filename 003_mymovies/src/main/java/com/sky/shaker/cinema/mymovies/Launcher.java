/*
 * Launcher checks a requested type, loads that type's properties file and drives a CinemaGenerator
 * through initialize, then run or getCounter, then destroy. activate calls configure, which reads
 * the path parts, the save limit and the replication flag from the component configuration and
 * opens a resource resolver from the bound factory. The resolver, the bound replicator and these
 * settings are shared by every later call. myMoviesGenerator also checks a numeric time window and
 * logs elapsed time, while getCount returns the generator's counter. The bind and unbind methods
 * keep the factory and replicator references current.
 */
package com.sky.shaker.cinema.mymovies;

import com.day.cq.replication.Replicator;
import com.sky.shaker.cinema.mymovies.util.MyMoviesConstants;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Dictionary;
import java.util.Properties;
import java.util.TimeZone;

import org.apache.sling.api.resource.LoginException;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.resource.ResourceResolverFactory;
import org.apache.sling.commons.osgi.OsgiUtil;
import org.osgi.service.component.ComponentContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Launcher implements LauncherService {

	protected Logger logger = LoggerFactory.getLogger(Launcher.class);

	/**
	 * Delegates to configure with the component's configuration dictionary, so the fields are set
	 * and the resolver is opened before any service call uses them.
	 */
	protected void activate(final ComponentContext componentContext) {

		Dictionary<?, ?> properties = componentContext.getProperties();

		this.configure(properties);
	}

	/**
	 * Reads four keys. application-path and application-properties default to null.
	 * sessionSaveLimit must hold an integer string because it goes straight to Integer.parseInt.
	 * replicatorMode defaults to true. resolverFactory must already be bound, since it is used
	 * here to open the administrative resolver.
	 */
	protected void configure(Dictionary<?, ?> properties) {

		applicationPath = OsgiUtil.toString(properties.get("application-path"), null);
		applicationProperties = OsgiUtil.toString(properties.get("application-properties"), null);
		sessionSaveLimit = Integer.parseInt(OsgiUtil.toString(properties.get("sessionSaveLimit"), null));
		replicatorMode = OsgiUtil.toBoolean(properties.get("replicatorMode"), true);
		logger.debug("MyMovie.Cinema activated ... replication " + replicatorMode);

		try {
			// On LoginException the failure is only logged and resourceResolver keeps its previous
			// value, null on first activation; later generators receive that value.
			this.resourceResolver = this.resolverFactory.getAdministrativeResourceResolver(null);
		} catch (LoginException e) {
			e.printStackTrace();
			logger.error("MyMovie.Cinema resourceResolver ...");
		}
	}

	/**
	 * Application path
	 */
	protected String confPath = System.getProperty("cq.home.conf");
	/**
	 * confPath, applicationPath and applicationProperties are joined by plain concatenation with
	 * no separators added, so each value must carry its own slashes; e.g. applicationProperties
	 * 'conf/' and type 'salafilm' end the file path in 'conf/salafilm.properties'.
	 */
	protected String applicationPath;
	protected String applicationProperties;
	/**
	 * sessionSaveLimit and replicatorMode are passed unchanged to every CinemaGenerator this
	 * service builds.
	 */
	protected Integer sessionSaveLimit;
	protected Boolean replicatorMode;

	/**
	 * Resource resolver factory
	 */
	private ResourceResolverFactory resolverFactory;

	/**
	 * ResourceResolver
	 */
	private ResourceResolver resourceResolver;

	/**
	 * Replicator
	 */
	private Replicator replicator;

	/**
	 * Logs an error and returns without building a generator when the type is null or empty, when
	 * it is not in MyMoviesConstants.TYPE_ARRAY_CONSTANTS, or when the trimmed window does not
	 * parse as an int. Each call builds a fresh generator, so no generator state carries over
	 * between calls.
	 */
	@Override
	public void myMoviesGenerator(String type, String backTimeStr, String whereCondition) {

		// 1. verifica parametri

		if (type == null || (type != null && type.equals(""))) {

			logger.error("Specificare il tipo di scheda da generare e/o l'intervallo temporale della query" + "\nUsage: java 'configurationFile' 'duration'");
			return;
		}

		if (type != null && (type != null && !Arrays.asList(MyMoviesConstants.TYPE_ARRAY_CONSTANTS).contains(type))) {

			logger.error("Il tipo di scheda da generare specificato non e' corretto!");
			return;
		}

		try {

			// This is only a validity check. The parsed value is discarded and the trimmed string
			// itself is passed to g.run; e.g. ' 5 ' passes and run receives '5'.
			Integer.parseInt(backTimeStr.trim());

		} catch (NumberFormatException nfe) {

			logger.error("Durata temporale non valida: " + nfe.getMessage());
			return;
		}

		// 2. caricamento proprieta' e vettore delle istruzioni sql

		Date start = new Date();
		Integer tot = null;

		Properties props = new Properties();

		try {

			// A missing file raises FileNotFoundException, which is caught below. The stack trace
			// is printed and tot stays null, so the method still logs THE END but skips the timing
			// block.
			props.load(new FileInputStream(confPath + applicationPath + applicationProperties + type + ".properties"));

			/**
			 * 3. Generatore
			 */
			CinemaGenerator g = new CinemaGenerator(confPath + applicationPath + applicationProperties, props, this.resourceResolver, this.sessionSaveLimit, this.replicator, this.replicatorMode, whereCondition);

			// The generator receives the path prefix without the type and '.properties' suffix,
			// the loaded properties, the shared resolver and replicator, and whereCondition, which
			// may be null. When initialize reports false the method returns at once.
			if (!g.initialize()) {

				logger.error("Errori in fase di inizializzazione. Impossibile procedere.");
				return;
			}

			// 4. variabile temporale query
			try {
				// A RuntimeException from run is logged and leaves tot null, which suppresses the
				// timing summary; destroy is still attempted afterwards.
				tot = g.run(backTimeStr.trim()); // -1 totale, n giorni precedenti
			} catch (RuntimeException e) {
				logger.error("Errori in fase di estrazione dei dati: " + e.getMessage());
			}

			try {

				// Reached after both a successful and a failed run. An SQLException here returns
				// early, so neither THE END nor the timing lines are logged.
				g.destroy();

			} catch (SQLException e) {

				logger.error("Errore di chiusura della connessione.");
				return;
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		logger.info("CinemaGenerator : " + type + " - THE END.");
		logger.debug("########################################");

		// Calcolo tempi

		if (tot != null) {

			Date stop = new Date();

			SimpleDateFormat sdfrep = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			SimpleDateFormat sdfrep2 = new SimpleDateFormat("HH:mm:ss");
			sdfrep2.setTimeZone(TimeZone.getTimeZone("CEST"));

			logger.debug(MessageFormat.format("#### TOTAL: {0} - {1}", tot, type));
			logger.debug(MessageFormat.format("#### START: {0}", sdfrep.format(start)));
			logger.debug(MessageFormat.format("#### STOP:  {0}", sdfrep.format(stop)));
			// The elapsed milliseconds are wrapped in a Date and printed through sdfrep2 as hours,
			// minutes and seconds; e.g. start 10:00:00 and stop 10:02:05 give 125000 ms.
			logger.debug(MessageFormat.format("#### TOTAL: {0}", sdfrep2.format(new Date(stop.getTime() - start.getTime()))));
		}
	}

	/**
	 * Applies the same type checks as myMoviesGenerator but no time window check, and builds the
	 * generator with a null where condition. Returns the generator's counter. Returns null when
	 * validation or initialize fails, when the properties file cannot be loaded, or when destroy
	 * throws SQLException, even if the counter was already read.
	 */
	@Override
	public Integer getCount(String type) {

		// 1. verifica parametri

		if (type == null || (type != null && type.equals(""))) {

			logger.error("Specificare il tipo di scheda da generare e/o l'intervallo temporale della query" + "\nUsage: java 'configurationFile' 'duration'");
			return null;
		}

		if (type != null && (type != null && !Arrays.asList(MyMoviesConstants.TYPE_ARRAY_CONSTANTS).contains(type))) {

			logger.error("Il tipo di scheda da generare specificato non e' corretto!");
			return null;
		}

		// 2. caricamento proprieta' e vettore delle istruzioni sql

		Integer tot = null;

		Properties props = new Properties();

		try {

			props.load(new FileInputStream(confPath + applicationPath + applicationProperties + type + ".properties"));

			/**
			 * 3. Generatore
			 */
			CinemaGenerator g = new CinemaGenerator(confPath + applicationPath + applicationProperties, props, this.resourceResolver, this.sessionSaveLimit, this.replicator, this.replicatorMode, null);

			if (!g.initialize()) {

				logger.error("Errori in fase di inizializzazione. Impossibile procedere.");
				return null;
			}

			// 4. conteggio schede
			tot = g.getCounter();

			try {

				g.destroy();

			} catch (SQLException e) {

				logger.error("Errore di chiusura della connessione.");
				return null;
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return tot;
	}

	/**
	 * configure uses this reference to open the resolver, so it must be bound before activation.
	 */
	protected void bindResolverFactory(ResourceResolverFactory resolverFactory) {
		this.resolverFactory = resolverFactory;
	}

	/**
	 * Clears the field only when the instance being unbound is the one held, so a replacement
	 * bound in the meantime is kept.
	 */
	protected void unbindResolverFactory(ResourceResolverFactory factory) {

		if (this.resolverFactory == factory) {

			this.resolverFactory = null;
		}
	}

	/**
	 * Handed to each CinemaGenerator as-is, so a generator built while none is bound receives
	 * null.
	 */
	protected void bindReplicator(Replicator replicator) {
		this.replicator = replicator;
	}

	/**
	 * Uses the same identity check as unbindResolverFactory.
	 */
	protected void unbindReplicator(Replicator replicator) {

		if (this.replicator == replicator) {

			this.replicator = null;
		}
	}
}

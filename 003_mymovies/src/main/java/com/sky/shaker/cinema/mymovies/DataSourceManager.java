package com.sky.shaker.cinema.mymovies;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.jdbc.pool.OracleDataSource;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.handlers.MapListHandler;
import org.apache.log4j.Logger;

/**
 * 
 * Questa classe connette alla base dati oracle e ne gestisce l'accesso.
 * 
 */
public class DataSourceManager {

	// LOG
	private static Logger logger = Logger.getLogger("CinemaSKY");
	
	/**
	 * 
	 * Oggetto relativo al data source.
	 *
	 */
	private OracleDataSource ds = null;
	
	/**
	 * 
	 * Oggetto relativo al runner della query utilizzata (e' iniettato il data source).
	 * 
	 */
	private QueryRunner runner = null;
	
	private Connection conn = null;

	/**
	 * Istanzia l'oggetto datasource, salva le impostazioni relative 
	 * a 'username', 'password' e 'url' per la connessione al database. 
	 * 
	 * @param props
	 */
	public void initialize(Properties props) {
		// Se l'oggetto properties e' valido
		if (props != null) {
			// Recuper il valore del campo url
			String dbUrl = props.getProperty("db.url");
			// Recupero il valore del campo username
			String dbUser = props.getProperty("db.user");
			// Recupero il valore del campo password
			String dbPass = props.getProperty("db.password");
			// Se i campi sono tutti valorizzati
			if ((dbUrl != null) & (dbUser != null) & (dbPass != null)) {
				// Se il logger è attivo in modalità INFO 
				
				if (logger.isInfoEnabled()) {
					// Invia la stringa del metodo di connessione ai log
					logger.info(MessageFormat.format("JDBC - url = {0}", dbUrl));
				}
				try {
					// istanzio l'oggetto 'ds' di classe 'OracleDataSource'
					ds = new OracleDataSource();		
					// Imposto url e credenziali di connessione
					ds.setURL(dbUrl);
					ds.setUser(dbUser);
					ds.setPassword(dbPass);
					// A single connection is opened here and shared by all queries. If a property
					// is missing or this fails, runner stays null and every query throws.
					conn = ds.getConnection();	
					// Istanzio l'oggetto 'runner' di classe QueryRunner
					runner = new QueryRunner(ds);
					// Se il logger e' in debug scrivo l'avvenuta creazione nei logs
					if (logger.isDebugEnabled()) {
						logger.debug("DataSource created");
					}
				} catch (Exception sqle) {
					logger.error("Datasource initialize error: " + sqle);
				}
			}
		}
	}

	/**
	 * Dato un oggetto stringa contenente un comando sql valido ritorna la list di dati
	 * corrispondenti.
	 * 
	 * @param query
	 *           Stringa contenente un comando sql corretto (utilizzare con 'preparedStatement' 
	 *           per passare la query su stringa unica).
	 * @return List<Map<String, Object>> 
	 */
	public List performQuery(String query) {
		// Inizializzo un oggetto List, resultList
		List resultList = new ArrayList();
		try {
			// resultList completato dall'handler
			// nota: vedi org.apache.commons.dbutils.handlers.MapListHandler
			resultList = (List) runner.query(
					conn, query,
					new MapListHandler());
			logger.debug("Result size primaryQuery: " + resultList.size());
		} catch (Exception sqle) {
			logger.error("ERROR on data extraction");
			logger.error(sqle);
			// Every failure, including a data source that never initialized, reaches callers as a
			// RuntimeException.
			throw new RuntimeException("ERROR on data extraction", sqle);
		}
		// Ritorno la lista completa
		return resultList;
	}

	public List performQuery(String query, String param) {
		// Inizializzo un oggetto List, resultList
		List resultList = new ArrayList();
		try {
			// esegui la query con un singolo parametro (da sostituire al primo '?' incontrato)
			// nota: vedi org.apache.commons.dbutils.handlers.MapListHandler
			// resultList completato dall'handler
			resultList = (List) runner.query(conn, query, new String[] { param },
					new MapListHandler());
			logger.debug("Query: " + query);
			logger.debug("Param: " + param);
			logger.debug("Result size: " + resultList.size());
		} catch (Exception sqle) {
			logger.error("ERROR on data extraction");
			logger.error(sqle);
			throw new RuntimeException("ERROR on data extraction", sqle);
		}
		// Ritorno la lista completa
		return resultList;
	}
	
	/**
	 * Closes the shared connection, after which every performQuery fails.
	 */
	public void destroy() throws SQLException {
		if (conn != null)
			conn.close();
	}

}

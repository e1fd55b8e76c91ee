package com.sky.shaker.cinema.mymovies.action;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.sql.DataSource;

import oracle.jdbc.pool.OracleDataSource;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.handlers.MapListHandler;
import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.apache.sling.api.servlets.SlingAllMethodsServlet;
import org.apache.sling.commons.osgi.OsgiUtil;
import org.osgi.service.component.ComponentContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Classe base servlet
 */
public class BaseServlet extends SlingAllMethodsServlet {
	private static final long serialVersionUID = -7382269538433265103L;
	protected static Logger logger = LoggerFactory.getLogger(BaseServlet.class);

	/**
	 * Paths are built by plain concatenation of confPath, applicationPath and a file name, so the
	 * configured values must carry their own separators.
	 */
	protected String confPath = System.getProperty("cq.home.conf");

	protected String applicationPath;
	protected String log4jProperties;
	protected String dbProperties;
	protected String queriesProperties;
	protected String applicationProperties;
	protected String memcachedProperties;

	protected Properties prop;


	/**
	 * Must run before init: if configure has not run, the path fields are null and every
	 * concatenated path contains the text "null", so each load fails and is only logged.
	 */
	protected void activate(ComponentContext componentContext) {
		configure(componentContext.getProperties());
	}

	/**
	 * Any key missing from the component properties leaves its field null.
	 */
	protected void configure(Dictionary<?, ?> properties) {
		applicationPath = OsgiUtil.toString(properties.get("application-path"), null);
		log4jProperties = OsgiUtil.toString(properties.get("log4j-properties"), null);
		dbProperties = OsgiUtil.toString(properties.get("db-properties"), null);
		queriesProperties = OsgiUtil.toString(properties.get("queries-properties"), null);
		applicationProperties = OsgiUtil.toString(properties.get("application-properties"), null);
		memcachedProperties = OsgiUtil.toString(properties.get("memcached-properties"), null);
	}


	/**
	 * Override init method to load static resources at server start time.
	 * @throws javax.servlet.ServletException
	 */
	@Override
	public void init() throws ServletException {

		// Locks on the class so that concurrent init calls from subclasses do not interleave their
		// writes to the shared servlet context attributes.
		synchronized (BaseServlet.class) {
			//Initialization of the servlet with static resources

			String dsName = null;
			Properties props = null;

			// Load DB properties
			try {
				props = new Properties();
				props.load(new FileInputStream(confPath + applicationPath + dbProperties));
				dsName = props.getProperty("oracle.datasource");
				if (logger.isDebugEnabled()) {
					logger.debug(MessageFormat.format("File di configurazione <{0}> caricato correttamente", dbProperties));
				}
			} catch (IOException ioe) {
				// Setting props to null skips DataSource creation below.
				props = null;
				logger.error(ioe.getMessage());
			}

			// Creating DataSource PRODUCTION
			if (props != null) {
				String dbUrl = props.getProperty("db.url");
				String dbUser = props.getProperty("db.user");
				String dbPass = props.getProperty("db.password");

				// db.url, db.user and db.password must all be set; otherwise no DataSource is
				// stored and getDataSource returns null.
				if ((dbUrl != null) & (dbUser != null) & (dbPass != null)) {

					if (logger.isInfoEnabled()) {
						logger.info(MessageFormat.format("JDBC - url = {0}", dbUrl));
					}

					try {
						// Stored under MYMOVIES_DATA_SOURCE in the servlet context, so every
						// servlet in the context shares it and a later init replaces it.
						OracleDataSource ds = new OracleDataSource();
						ds.setURL(dbUrl);
						ds.setUser(dbUser);
						ds.setPassword(dbPass);

						// store the DataSource object at APPLICATION scope
						getServletContext().setAttribute("MYMOVIES_DATA_SOURCE", ds);

						if (logger.isDebugEnabled()) {
							logger.debug("DataSource creato a runtime e memorizzato in ambito APPLICATION");
						}
					} catch (Exception sqle) {
						logger.error(sqle.getMessage());
					}
				}
			}

			// load SQL queries
			Properties queries = null;
			// Without a configured queries file the attribute is never set and getSqlQuery returns
			// null for every key.
			if (queriesProperties != null) {
				try {
					queries = new Properties();
					queries.load(new FileInputStream(confPath + applicationPath + queriesProperties));
				} catch (IOException ioe) {
					logger.error(ioe.getMessage());
					queries = null;
				}
			}

			if (queries != null) {
				getServletContext().setAttribute("MYMOVIES_QUERIES_MAP", queries);
			} else {
				logger.debug("Impossibile caricare le query!!");
			}

			// load default properties
			if (prop == null) {
				try {
					prop = new Properties();
					prop.load(new FileInputStream(confPath + applicationPath + applicationProperties));
					if (logger.isDebugEnabled()) {
						logger.debug(MessageFormat.format("Configuration file <{0}> correctly loaded", applicationProperties));
					}
				} catch (IOException ioe) {
					logger.error(ioe.getMessage());
				}
			}
		}

	}

	/**
	 * Raddoppia apici e doppi apici per l'uso in letterali SQL
	 * @param s
	 * @return stringa con escape
	 */
	protected String escape(String s) {
		// Doubles each quote character, e.g. O'Hara becomes O''Hara and a"b becomes a""b. A null
		// argument throws NullPointerException.
		s = s.replaceAll("'", "''");
		s = s.replaceAll("\"", "\"\"");
		return s;
	}

	@Override
	protected void doGet(SlingHttpServletRequest request, SlingHttpServletResponse response) throws ServletException, IOException {
		super.doGet(request, response);
	}

	@Override
	protected void doPost(SlingHttpServletRequest request, SlingHttpServletResponse response) throws ServletException, IOException {
		// POST goes through doGet, so a subclass that overrides doGet serves both methods.
		doGet(request, response);
	}


	/**
	 * Restituisce il DataSource per il DB ORACLE
	 * @return data source
	 */
	protected DataSource getDataSource() {
		return (DataSource) getServletContext().getAttribute("MYMOVIES_DATA_SOURCE");
	}

	/**
	 * Restituisce la query con la chiave passata come parametro
	 * @param key
	 * @return sql query
	 */
	protected String getSqlQuery(String key) {
		// Returns null when the query map was not loaded or the key is absent.
		String result = null;
	    if (getServletContext().getAttribute("MYMOVIES_QUERIES_MAP") != null) {
		    Properties props = (Properties) getServletContext().getAttribute("MYMOVIES_QUERIES_MAP");
		    result = (String) props.getProperty(key);
	    }
		return result;
	}


	/**
	 * Stampa i cookie presenti nella request
	 * @param request
	 */
	protected void printCookies(HttpServletRequest request) {
		Cookie[] cookies = request.getCookies();

		// getCookies returns null when the request has no cookies.
		if (cookies != null) {
			for (int i = 0; i < cookies.length; i++) {
				logger.debug("Cookie " + i);
				logger.debug("-nome: " + cookies[i].getName());
				logger.debug("-valore: " + cookies[i].getValue());
				logger.debug("-dominio: " + cookies[i].getDomain());
				logger.debug("-durata: " + cookies[i].getMaxAge());
				logger.debug("-commento: " + cookies[i].getComment());
				logger.debug("-versione: " + cookies[i].getVersion());
			}
		}
	}

	/**
	 * Restituisce il valore del cookie richiesto tramite la chiave
	 * @param request
	 * @param cookieId
	 * @return valore cookie
	 */
	protected String getCoockieValue(HttpServletRequest request, String cookieId) {
		String result = null;
		Cookie[] cookies = request.getCookies();

		if (cookies != null) {
			for (int i = 0; i < cookies.length; i++) {
				// Names match case-insensitively, and the first matching cookie wins.
				if (cookies[i].getName().equalsIgnoreCase(cookieId)) {
					result = cookies[i].getValue();
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Non persistente.
	 * @param key
	 * @param value
	 * @return cookie
	 */
	protected Cookie createCookie(String key, String value) {
		// A max age of -1 makes the cookie last only until the browser closes.
		return createCookie(key, value, -1);
	}

	protected Cookie createCookie(String key, String value, int time) {
		Cookie result = new Cookie(key, value);
		// Path "/" makes the cookie visible to the whole site.
		result.setPath("/");
		result.setMaxAge(time);
		return result;
	}

	protected Cookie createCookie(String key, String value, int time, String domain) {
		Cookie result = new Cookie(key, value);
		result.setPath("/");
		result.setDomain(domain);
		result.setMaxAge(time);
		return result;
	}




	/**
	 * Returns 32 lowercase hex characters, using the platform default charset for the bytes. If
	 * MD5 is unavailable it returns an empty string.
	 */
	protected String encodeMD5(String textToEncode) {
		String encoded = textToEncode;
		MessageDigest md;
		byte[] digest;
		StringBuffer hexString = new StringBuffer();

		try {
			md = MessageDigest.getInstance("MD5");
			md.update(encoded.getBytes());
			digest = md.digest();

			for (int i = 0; i < digest.length; i++) {
				// Masking with 0xFF gives the unsigned value, so byte -1 becomes "ff" rather than
				// "ffffffff". Values below 16 get a leading zero, e.g. 0x0a becomes "0a".
				encoded = Integer.toHexString(0xFF & digest[i]);
				if (encoded.length() < 2) {
					encoded = "0" + encoded;
				}
				hexString.append(encoded);
			}
		} catch (NoSuchAlgorithmException e) {
			logger.error("Errore encoding MD5");
		}
		return hexString.toString();
	}


	/**
	 * Restituisce il valore del parametro della request
	 * @param request
	 * @param key
	 * @return
	 */
	protected String getRequestParameter(HttpServletRequest request, String key) {
		// A missing parameter becomes "", so it cannot be told apart from an empty one.
		return (request.getParameter(key) == null ? "" : request.getParameter(key));
	}


	/**
	 * Carica un file di properties e lo restituisce
	 * @param filename
	 * @return properties
	 */
	protected Properties loadProperties(String filename) {
		// Returns null on any IOException, without logging it.
		Properties result = null;

		try {
			result = new Properties();
			result.load(new FileInputStream(filename));

			if (logger.isDebugEnabled()) {
				logger.debug(MessageFormat.format("File di configurazione <{0}> caricato correttamente", filename));
			}
		} catch (IOException ioe) {
			result = null;
		}

		return result;
	}


	/**
	 * Metodo per il riempimento del template
	 * @param data, the model for the template
	 * @param templateFolder, the path of the templates
	 * @param templateName, the desired html file name
	 * @return an HTML page
	 */
	protected String fillTemplate(Map data, String templateFolder, String templateName) {

		// Returns null if the template cannot be loaded or processed. A new Configuration is built
		// on every call.
		String result = null;
		Template template = null;

		// Load template
		try {
			Configuration cfg = new Configuration();

			// Specify the source where the template files come from
			cfg.setDirectoryForTemplateLoading(new File(templateFolder));

			// Specify how templates will see the data-model
			cfg.setObjectWrapper(new DefaultObjectWrapper());

			// Get the template (uses cache internally)
			template = cfg.getTemplate(templateName);
		} catch (IOException ioe) {
			// handle Exception due to missing template, missing resources...
			return null;
		}

		// Process the template
		if (template != null) {
			StringWriter writer = null;

			try {
				// Give the data-model to the template, and merge the data-model with the
				// template:
				writer = new StringWriter();
				template.process(data, writer);
				//no flushing is necessary when using StringWriter !!!

			} catch (IOException ioe) {
				// handle Exception while writing the response
				result = null;
				// Clearing writer makes the finally block skip toString, so partial output is
				// discarded and result stays null.
				writer = null;
			} catch (TemplateException te) {
				// handle Exception raised inside FreeMarker processing
				result = null;
				writer = null;
			} finally {
				if (writer != null) {
				    try {
					    writer.close();
				    } catch (IOException ioe) {
						// nothing to do here
				    }
					result = writer.toString();
				}
				writer = null;
				template = null;
			}
		}

		return result;
	}


	/**
	 * Esecuzione di una query sul database Oracle
	 * @param query
	 * @param param
	 * @param runner
	 * @param conn
	 * @return insieme dei risultati
	 */
	protected List performQuery(String query, Object param, QueryRunner runner, Connection conn) {
		// On any exception the empty list is returned, so a failure looks the same as no rows.
		// Only a fixed message is logged.
		List resultList = new ArrayList();
		try {
			resultList = (List)runner.query(conn, query, param, new MapListHandler());

			logger.debug("Query: " + query);
			logger.debug("Param: " + param);
			logger.debug("Result size: " + resultList.size());

		} catch (Exception sqle) {
			logger.error("ERROR on data extraction");
		}
		return resultList;
	}

	/**
	 * Esecuzione di una query sul database Oracle
	 * @param query
	 * @param runner
	 * @param conn
	 * @return insieme dei risultati
	 */
	protected List performQuery(String query, QueryRunner runner, Connection conn) {
		List resultList = new ArrayList();
		try {
			resultList = (List)runner.query(conn, query, new MapListHandler());

			logger.debug("Query: " + query);
			logger.debug("Result size: " + resultList.size());

		} catch (Exception sqle) {
			logger.error("ERROR on data extraction");
		}
		return resultList;
	}


	/**
	 * Requires init to have run; prop is null before that.
	 */
	protected String getAppProp(String name) {
		return prop.getProperty(name);
	}

}

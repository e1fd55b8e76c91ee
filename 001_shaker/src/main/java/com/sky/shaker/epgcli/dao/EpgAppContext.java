/*
 * Sets up the EPG application's shared resources: SQL query texts, a DataSource and application
 * properties, each read from a properties file. As an OSGi component, activate stores the
 * application path and the properties file name from its configuration. init then finds the three
 * file names, either from servlet init parameters or from a master properties file. It loads the
 * queries, then the DataSource, then the application properties, throwing a RuntimeException when
 * a step leaves its flag unset. The getters read the results afterwards, and getQuery and
 * getProperty return null until their step has run.
 */
package com.sky.shaker.epgcli.dao;

import com.sky.shaker.epgcli.utils.Config;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Dictionary;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletContext;
import javax.sql.DataSource;

import oracle.jdbc.pool.OracleDataSource;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.apache.sling.commons.osgi.OsgiUtil;
import org.osgi.service.component.ComponentContext;

/**
 * Carica i parametri di applicazione dal web.xml o dal file
 * epgapp.properties. Carica i parametri da tutti i file di configurazione
 * Carica la Datasource e fornisce accesso all'oggetto
 * Carica e rende disponibili le Map delle queries SQL
 */
public class EpgAppContext implements EpgAppContextService {

	private final static Logger logger = Logger.getLogger(EpgAppContext.class);
	
	public EpgAppContext() {
	}
	
	/**
	 * Activate the bundle configuration process.
	 *
	 * @param componentContext the component context
	 **/
	protected void activate(final ComponentContext componentContext) {
	    // Only stores configuration here; no file is read until init runs.
	    final Dictionary<?, ?> properties = componentContext.getProperties();
	    configure(properties);
	}
	
	/**
	 * Initiate the bundle configuration.
	 *
	 * @param properties the properties list from the OSGi configuration file.
	 */
	protected void configure(final Dictionary<?, ?> properties) {
		// A missing key leaves the field null, because OsgiUtil.toString falls back to the default
		// it is given.
		this.applicationPath = OsgiUtil.toString(properties.get("application-path"), null);
		this.applicationProperties = OsgiUtil.toString(properties.get("application-properties"), null);
		
		
		logger.debug("EpgAppContext activated ...");
	}
	/**
	 * Read from the cq.home.conf system property when the object is created; setConfPath can
	 * replace it before init.
	 */
	protected String confPath = System.getProperty("cq.home.conf");
	protected String applicationPath;
	protected String applicationProperties;
	
	private static EpgAppContext instance;
	private Map queries;
	private DataSource dataSource;
	private Map appProperties;
	
	/**
	 * Flags set by the init steps; after each step, init checks the flags for the queries, the
	 * DataSource and the app properties.
	 */
	private boolean datasourceInitialized; // = false
	private boolean queriesLoaded; // = false
	private boolean log4jInitialized; // = false
	private boolean appInitialized; // = false

	/**
	 * File names resolved by initGeneralProperties and read by the later init steps.
	 */
	private String db_propertiesfile=null;
	private String queries_propertiesfile=null;
	private String log4j_propertiesfile=null;
	private String app_propertiesfile=null;
	private String log4j_appender_name=null;

	public EpgAppContext(ServletContext ctx) {
		init(ctx);
	}
	
	@Override
	public void init(ServletContext ctx) {
		// Locks on the class so that concurrent init calls, including the one made by every new
		// BaseDao, run one at a time.
		synchronized (EpgAppContext.class) {
			if(ctx==null){
				// Without a servlet context, the file names come from the master properties file
				// instead of from init parameters.
				initGeneralProperties();
			}
			else{
				initGeneralProperties(ctx);
			}
			// Order matters because each later step reads one of the file-name fields set just
			// above. Queries and app properties load only once thanks to their flags, while the
			// DataSource is rebuilt on every call.
			initQueries();
			if(!isQueriesLoaded()){
				throw new RuntimeException("Impossibile inizializzare le queries sql");
			}
			initDataSource();
			if(!isDatasourceInitialized()){
				throw new RuntimeException("Impossibile inizializzare il DataSource");
			}
			initApp();
			if(!isAppInitialized()){
				throw new RuntimeException("Impossibile inizializzare webapps.properties");
			}
		}
	}
	
	private boolean isCorrectConfigFile(String fileName){
		// A null, missing, unreadable or non-regular path fails the check.
		if(fileName==null) return false;
		File file = new File(fileName);
		return file.exists() && file.canRead() && file.isFile();
	}
	
	
		
		
	/**
	 * Carica i parametri di applicazione precedentemente impostati
	 * nel web.xml. Carica i parametri da tutti i file di configurazione
	 * @param ctx
	 */
	private void initGeneralProperties(ServletContext ctx){
		logger.debug("initGeneralProperties EpgAppContext+ctx applicationPath ..."+applicationPath);
		logger.debug("initGeneralProperties EpgAppContext+ctx applicationProperties ..."+applicationProperties);
		
		String f = null;

		// carica db.properties
		f = ctx.getInitParameter("db-properties");
		// Each init parameter must name a readable regular file; the first bad one stops init with
		// a RuntimeException.
		if(!isCorrectConfigFile(f)) throw new RuntimeException("File db.properties not valid : "+f);
		db_propertiesfile=f;
		
		// carica queries.properties
		f = ctx.getInitParameter("queries-properties");
		if(!isCorrectConfigFile(f)) throw new RuntimeException("File queries.properties not valid : "+f);
		queries_propertiesfile=f;

		// carica webapp.properties
		f = ctx.getInitParameter("webapp-properties");
		if(!isCorrectConfigFile(f)) throw new RuntimeException("File webapp.properties not valid : "+f);
		app_propertiesfile=f;
	}
	
	
	/**
	 * Configura l'applicazione in assenza di ServletContext,
	 * leggendo i nomi dei file di configurazione da epgapp.properties
	 */
	private void initGeneralProperties(){
		
		//carica epgapp.properties
		File file = new File(confPath+applicationPath+applicationProperties);
		// sysenv records whether the master file was found at
		// confPath+applicationPath+applicationProperties. The parts are joined with no separator:
		// "/conf/", "epg/" and "epgapp.properties" give "/conf/epg/epgapp.properties", so each
		// part must carry its own slashes.
		boolean sysenv = true;
		if (!file.exists()) {
			sysenv = false;
			// The fallback is resolved against the process working directory and must exist, be
			// readable and be a regular file.
			file = new File("epgapp.properties");
			if (!file.exists()){throw new RuntimeException("File does not exists: "+file.getAbsolutePath());}
			if (!file.canRead()){throw new RuntimeException("Can't read file: "+file.getAbsolutePath());}
			if (!file.isFile()){throw new RuntimeException(file.getAbsolutePath()+" is not a file");}
		}
		
		Config conf;
		if(sysenv){
			conf = loadConfig(confPath+applicationPath+applicationProperties);
			logger.info("Caricato file da variabile di sistema: "+confPath+applicationPath+applicationProperties);
		}else{
			conf = loadConfig("epgapp.properties");
		}
		
		
		// The three names read from the master file are prefixed with confPath+applicationPath
		// even when the master file itself came from the working-directory fallback.
		String f = null;

		// carica db.properties
		f = confPath+applicationPath+conf.getStringValue("epg.properties.db");
		logger.info("properties.db: "+f);
		if(!isCorrectConfigFile(f)) throw new RuntimeException("File db.properties not valid : "+f);
		db_propertiesfile=f;
		
		// carica queries.properties
		f = confPath+applicationPath+conf.getStringValue("epg.properties.queries");
		if(!isCorrectConfigFile(f)) throw new RuntimeException("File queries.properties not valid : "+f);
		queries_propertiesfile=f;

		// carica webapp.properties
		f = confPath+applicationPath+conf.getStringValue("epg.properties.app");
		if(!isCorrectConfigFile(f)) throw new RuntimeException("File webapp.properties not valid : "+f);
		app_propertiesfile=f;
	}
	
	/**
	 * Crea la Datasource Oracle dai parametri JDBC oppure
	 * la recupera tramite JNDI dal server
	 */
	private void initDataSource(){
		String filename = db_propertiesfile;
		// With no db file name, the method returns before datasourceInitialized is set, so init
		// then fails.
		if (filename == null || filename.trim().equals("")){
			return;
		}
		Config config = loadConfig(filename);
		if(config != null){
			String dbUrl = config.getStringValue("db.url");
			String dbUser = config.getStringValue("db.user");
			String dbPass = config.getStringValue("db.password");
			// When all three JDBC values are present, an OracleDataSource is built directly;
			// otherwise the oracle.datasource key is tried as a JNDI name.
			if (dbUrl != null & dbUser != null & dbPass != null) {
				if (logger.isInfoEnabled()){
					logger.info(MessageFormat.format("JDBC - url = {0}", dbUrl));
				}
				try {
					OracleDataSource ds = new OracleDataSource();
					ds.setURL(dbUrl);
					ds.setUser(dbUser);
					ds.setPassword(dbPass);
					this.dataSource = (DataSource)ds;
					// Se non ci sono problemi
					if (logger.isDebugEnabled())
						logger.debug("DataSource creato a runtime");
				} catch (SQLException sqle) {
					// A SQLException is only logged, and dataSource keeps its previous value.
					logger.error(sqle);
				}
			}else{
				String dsName = config.getStringValue("oracle.datasource");
				if(dsName!=null){
					DataSource ds=null;
					Context ctx=null;
					try {
						// new InitialContext() uses the default JNDI environment, and the finally
						// block closes the context whether or not the lookup succeeded.
						ctx = new InitialContext();
						ds = (javax.sql.DataSource)ctx.lookup(dsName);
					} catch (NamingException ne) {
						logger.error(ne);
						ds=null;
					} finally{
				        if(ctx!=null){
				            try {
								ctx.close();
							} catch (NamingException e) {
								// non fare nulla
							}
				        }
				        ctx=null;
				        dsName=null;
					}
					if(ds!=null){
						this.dataSource=ds;
						logger.debug("DataSource recuperato correttamente da WebLogic");
					}
				}
			}
		}
		// The flag is set whenever a db file name was given, whatever the branches above assigned,
		// so a successful init does not by itself mean dataSource is non-null.
		datasourceInitialized = true;
	}
	
	private void initQueries(){
		// The flag guard means later init calls keep the map that was loaded first.
		if (!queriesLoaded) {
			String filename = queries_propertiesfile;
			if (filename != null && !filename.trim().equals("")){
				Config config = loadConfig(filename);
				if(config != null){
					queries = config.asMap();
					logger.debug("Queries initialised");
				}
				config = null;
				filename = null;
				queriesLoaded = true;
			}
		}
	}
	
	private void initLogger(){
		if (!log4jInitialized) {
			String appenderName = log4j_appender_name;
			if(appenderName==null){
				throw new RuntimeException("Specificare new file web.xml il nome dell'appender Log4J");
			}
			String filename = log4j_propertiesfile;
			if (filename != null && !filename.trim().equals("")){
				PropertyConfigurator.configure(filename);
			}
			log4jInitialized = true;
			logger.debug("LOG4J INIZIALIZZATO");
		}
	}
	
	private void initApp(){
		// Follows the same once-only pattern as initQueries, applied to the application properties
		// file.
		if (!appInitialized) {
			String filename = app_propertiesfile;
			if (filename != null && !filename.trim().equals("")){
				Config config = loadConfig(filename);
				if(config != null){
					appProperties = config.asMap();
					logger.debug("App initialised");
				}
				config = null;
				filename = null;
				appInitialized = true;
			}
		}
	}
	
	/**
	 * Returns null when loading throws an IOException, after logging it; the init steps check for
	 * null before using the result.
	 */
	protected Config loadConfig(String filename) {
		Config config = null;
		try {
			config = new Config();
			config.load(filename);
			if (logger!= null && logger.isDebugEnabled())
				logger.debug(MessageFormat.format("File di configurazione <{0}> caricato correttamente", filename));
		} catch (IOException ioe) {
			if (logger!= null)
				logger.error(ioe);
			else
				ioe.printStackTrace();
			config = null;
		}
		return config;
	}
	
	public Map getQueries() {
		return queries;
	}
	
	public String getQuery(String key) {
		if(!isQueriesLoaded()){return null;}
		// Returns null both before the queries are loaded and when the key is absent, so a null
		// result does not tell the two cases apart.
		if(!queries.containsKey(key)){ return null;}
		return (String)queries.get(key);
	}
	
	public String getProperty(String key) {
		if(!isAppInitialized()){return null;}
		// Follows the same null rules as getQuery, applied to the application properties.
		if(!appProperties.containsKey(key)){ return null;}
		return (String)appProperties.get(key);
	}
	
	public DataSource getDataSource() {
		return dataSource;
	}
	
	public synchronized Logger getLogger() {
		return logger;
	}
	
	public boolean isDatasourceInitialized() {
		return datasourceInitialized;
	}
	
	public boolean isQueriesLoaded() {
		return queriesLoaded;
	}
	
	public boolean isLog4jInitialized() {
		return log4jInitialized;
	}
	
	public Map getAppProperties() {
		return appProperties;
	}

	public boolean isAppInitialized() {
		return appInitialized;
	}

	public EpgAppContext getInstance(ServletContext ctx) {
		if(instance == null){
			instance = new EpgAppContext(ctx);
		}
		return instance;
	}

	public String getConfPath() {
		return confPath;
	}

	/**
	 * Changing confPath, applicationPath or applicationProperties only affects the next init that
	 * runs without a servlet context.
	 */
	public void setConfPath(String confPath) {
		this.confPath = confPath;
	}

	public String getApplicationPath() {
		return applicationPath;
	}

	public void setApplicationPath(String applicationPath) {
		this.applicationPath = applicationPath;
	}

	public String getApplicationProperties() {
		return applicationProperties;
	}

	public void setApplicationProperties(String applicationProperties) {
		this.applicationProperties = applicationProperties;
	}
}

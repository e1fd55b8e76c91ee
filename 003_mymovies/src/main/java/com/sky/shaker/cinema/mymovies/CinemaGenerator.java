package com.sky.shaker.cinema.mymovies;

import com.day.cq.replication.ReplicationActionType;
import com.day.cq.replication.ReplicationException;
import com.day.cq.replication.Replicator;
import com.day.cq.wcm.api.Page;
import com.day.cq.wcm.api.PageManager;
import com.day.cq.wcm.api.WCMException;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Session;
import javax.jcr.lock.LockException;
import javax.jcr.nodetype.ConstraintViolationException;
import javax.jcr.nodetype.NoSuchNodeTypeException;
import javax.jcr.version.VersionException;

import org.apache.sling.api.resource.ResourceResolver;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CinemaGenerator {
	// LOG
	protected Logger logger = LoggerFactory.getLogger(CinemaGenerator.class);
	//
	// Gli argomenti che dovrebbero vanire presi dal cq, sono presi dal prop file
	//
	// Path x recuoerare proprieta'
	private String propsPath;
	// File di proprieta'
	private String propFile;
	private Properties props;
	
	// Utility Template
	private Configuration fmcfg;
	private Template fmTemplate;
	private DataSourceManager dsManager;
	
	// Contiene la queri primaria da cui recuperare i record delle pagine da creare
	private String primaryQuery;	
	// Contiene la lista di tutte le query secondarie da associare alla pagina di contenuto
	private Map<String,String> secondaryQueries;
	
	private ResourceResolver resourceResolver;
	private Replicator replicator;

	// Gestione conteggio di salvataggio della sessione di jcr
	private Integer count4Save;
	private Session session;
	private Integer sessionSaveLimit;

	private Boolean replicatorMode;
	private String whereCondition;
	
	//
	// Contatore e step di conteggio dei tempi di esecuzione
	//
	Date start = new Date();
	Date stop  = new Date();
	SimpleDateFormat sdfrep2 = new SimpleDateFormat("HH:mm:ss:SS");
	
	/**
	 * Only sets up queries and the data source. Session, resolver and replicator stay null, so run
	 * needs the other constructor.
	 */
	public CinemaGenerator(Properties props) {
		// Recupero propriet.. iniziali
		this.propFile = propFile;
		this.props = props;

		this.fmcfg = null;
		this.fmTemplate = null;
		this.dsManager = new DataSourceManager();
		this.primaryQuery = null;
		this.secondaryQueries = new HashMap<String, String>();
	}

	public CinemaGenerator(String propsPath, Properties props, ResourceResolver resourceResolver, Integer sessionSaveLimit, Replicator replicator, Boolean replicatorMode, String whereCondition) {
		// Recupero propriet.. iniziali
		this.propsPath = propsPath;
		this.propFile = propFile;
		this.props = props;
		this.replicator = replicator;
		this.resourceResolver = resourceResolver;
		// resourceResolver must not be null. The Session taken from it is saved and used for
		// replication.
		this.session = (Session) resourceResolver.adaptTo(Session.class);
		this.fmcfg = null;
		this.fmTemplate = null;
		this.dsManager = new DataSourceManager();
		this.primaryQuery = null;
		this.secondaryQueries = new HashMap<String, String>();
		this.count4Save = 0;
		this.sessionSaveLimit = sessionSaveLimit;
		this.replicatorMode = replicatorMode;
		sdfrep2.setTimeZone(TimeZone.getTimeZone("CEST"));
		this.whereCondition = whereCondition;
	}


	/**
	 * true does not mean the template loaded or the database connected. Both failures are only
	 * logged, one in initFreeMarker and one in DataSourceManager.
	 */
	public boolean initialize() {
		try {
			logger.info("initFreeMarker ... ");
			this.initFreeMarker();
			this.dsManager.initialize(props);
			this.initQueries();
			return true;
			
		} catch (FileNotFoundException e) {
			logger.error("Properties file not found: " + propFile);
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			logger.error("Generic IOException retrieving file: " + propFile);
			e.printStackTrace();
			return false;
		}
	}
	
	public void destroy() throws SQLException {
		this.dsManager.destroy();
	}
	
	private void initFreeMarker() throws IOException {
		// freemarker configuration
		fmcfg = new Configuration();
		// TEMPLATE_PATH is appended with no separator. Example: "/opt/conf/" plus "templates"
		// gives "/opt/conf/templates".
		fmcfg.setDirectoryForTemplateLoading(new File(this.propsPath + props.getProperty("TEMPLATE_PATH")));
		
		fmcfg.setObjectWrapper(new DefaultObjectWrapper());
		try {
			String templateFile = props.getProperty("TEMPLATE_FILE");
			fmTemplate = fmcfg.getTemplate(templateFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void initQueries() {
		primaryQuery = props.getProperty("PRIMARY_QUERY");
		// The "where" check looks at the whole query in lower case, so a "where" anywhere, even
		// inside a subquery, selects AND. Example: "select * from films" plus "id>10" gives
		// "select * from films where id>10".
		if( (whereCondition!=null) &&  (!whereCondition.equals("")) ) {
			primaryQuery = primaryQuery + 
					(primaryQuery.toLowerCase().contains("where") ? 
							" AND " + whereCondition : " where " + whereCondition);
		}
		logger.debug("primaryQuery ... " + primaryQuery);
		// Setup Secondary Queries
		int secQueryCounter = 1;
		String secQueryName = null;
		String secQuery = null;
		// Pairs are read from index 1 and stop at the first index missing either name or query, so
		// a gap hides all later pairs. A repeated name keeps the last query, and HashMap gives no
		// run order.
		do {
			secQueryName = props.getProperty("SECONDARY_QUERY_NAME_" + secQueryCounter);
			secQuery = props.getProperty("SECONDARY_QUERY_" + secQueryCounter);
			if ((secQueryName != null) && (secQuery != null))
				secondaryQueries.put(secQueryName, secQuery);
			secQueryCounter++;
		} while ((secQueryName != null) && (secQuery != null));
	}

	/**
	 * Only logs the count query's row count and timing. The value returned is always null.
	 */
	public Integer getCounter() {
		List mainRs;
		// Esegui la query primaria e recupera il resultset
		start = new Date();
		logger.debug("countQuery ... " + props.getProperty("COUNT_QUERY"));
		mainRs = dsManager.performQuery(props.getProperty("COUNT_QUERY"));
		logger.debug("size ... " + mainRs.size());
		stop = new Date();
		logger.debug(MessageFormat.format("#### TOTAL - getCounter() processing : {0}", sdfrep2.format(new Date(stop.getTime() - start.getTime())))); 
		return null;
	}
	
	/**
	 * Questo è il metodo principale, che elabora pagina template, salva i dati nel repository e poi li replica
	 * @return il numero di record del resultset primario, null in caso di errore
	 */
	@SuppressWarnings("unchecked")
	public Integer run(String backTime) {
		List mainRs;
		mainRs = null;
		Map<String, Object> root;
		root = null;
		String modeComplete;
		modeComplete = null;
		int j=0;
		if( backTime.equals("-1") ) {
			// Esegui la query primaria e recupera il resultset
			start = new Date();
			mainRs = dsManager.performQuery(
					primaryQuery);	
			logger.debug("TOTAL RESULTS SIZE: " + mainRs.size());
			stop = new Date();
			logger.debug(MessageFormat.format("#### TOTAL - primaryQuery processing : {0}", sdfrep2.format(new Date(stop.getTime() - start.getTime())))); 
		} else {
			// Esegui la query primaria e recupera il resultset
			primaryQuery = props.getProperty("PRIMARY_QUERY_UPDATE");
			mainRs = dsManager.performQuery(
					primaryQuery, backTime);			
			logger.debug("UPDATE RESULTS SIZE: " + mainRs.size());			
		}
		
		try {
			modeComplete = props.getProperty("MODE_COMPLETE");
			//
			// Se la modalita e' sigola pagina
			//
			if(modeComplete.equals("no")) {
				/**
				 * Per ogni riga nel primary resultset
				 */
				for (int i = 0; i < mainRs.size(); i++) {
					root = new HashMap<String, Object>();
					//
					// Trasporta la URL del cinema nel contenuto
					//
			        root.put("urlCinema", props.getProperty("URL_CINEMA"));
			        root.put("type", props.getProperty("TEMPLATE_TYPE"));
					// Copia tutti i campi relativi alla query primaria
					root.putAll((Map<String, Object>) mainRs.get(i));
					// Ricava la chiave primaria dai parametri
					start = new Date();
					String primary_key = props.getProperty("PRIMARY_KEY_FIELD");
					// A row without PRIMARY_KEY_FIELD throws here and aborts the run, not just
					// this page.
					String pk_value = root.get(primary_key).toString();
					// Itera su tutte le query secondarie
					Iterator<String> iterator = secondaryQueries.keySet().iterator();
					while (iterator.hasNext()) {
						// Recupera il nome della query e il resultset da fare l'inject
						String secqueryName = iterator.next();
						String secquery = secondaryQueries.get(secqueryName);
						List secRs = dsManager.performQuery(secquery, pk_value);
						// In this mode an empty secondary result leaves the key absent. In
						// complete mode below the empty list is always put.
						if(secRs.size() > 0)
							root.put(secqueryName, secRs);
					}
					stop = new Date();
					
					// Imposta prefisso e nome del file in cui salvare l'output del parsing al template
					root.put("fileNamePrefix", props.getProperty("OUTPUT_FILENAME_PREFIX"));
					root.put("fileNameSuffix", props.getProperty("OUTPUT_FILENAME") + props.getProperty("OUTPUT_FILENAME_EXTENSION"));
					
					// Example: prefix "film_", id 42 and OUTPUT_FILENAME "scheda" give
					// "film_42scheda". A missing id becomes the text "null".
					String outputFileName = 
							props.getProperty("OUTPUT_FILENAME_PREFIX") + 
							root.get(props.getProperty("OUTPUT_FILENAME_ID")) + 
							props.getProperty("OUTPUT_FILENAME");
					
					logger.debug(MessageFormat.format("#### " + outputFileName + " TOTAL - secondaryQueries processing : {0}", 
							sdfrep2.format(new Date(stop.getTime() - start.getTime())))); 
					
					try {
						applyTemplate(root, outputFileName);			
					} catch (TemplateException e) {
						logger.error("TemplateException1 ... " + root.get("type") + " : " + pk_value);
					}
					j++;
				} // end of for
				
				//
				// Se la modalita' e' pagina completa
				//
			} else {

				// Imposta prefisso e nome del file in cui salvare l'output del parsing al template
				root = new HashMap<String, Object>();
		        root.put("urlCinema", props.getProperty("URL_CINEMA"));
		        root.put("type", props.getProperty("TEMPLATE_TYPE"));
				List primaryResultSet = new ArrayList();
				List initialResultSet = new ArrayList();
				root.put("primary", primaryResultSet);
				root.put("initial", initialResultSet);
				// Crea una pagina iniziale con i parametri correnti
				int numInitial = 1;
				// With PAGINATION_FOR 1 every row goes into the initial list, so no extra pages
				// follow and pagecount is 1.
				int paginationFor = Integer.parseInt(props.getProperty("PAGINATION_FOR"));
				if( paginationFor == 1)
					numInitial = mainRs.size();
				else
					numInitial = Math.min(Integer.parseInt(props.getProperty("NUM_INITIAL_MOVIES")), mainRs.size());
				for (int i = 0; i < numInitial; i++) {
					logger.debug("i: " + i);
					// Copia tutti i campi relativi alla query primaria
					HashMap<String, Object> primaryRow = new HashMap<String, Object>(); 
					primaryRow.putAll((Map<String, Object>) mainRs.get(i));				
					// Ricava la chiave primaria dai parametri
					String primary_key = props.getProperty("PRIMARY_KEY_FIELD");
					String pk_value = primaryRow.get(primary_key).toString();
					// Itera su tutte le query secondarie
					Iterator<String> iterator = secondaryQueries.keySet().iterator();
					while (iterator.hasNext()) {
						// Recupera il nome della query e il resultset da fare l'inject
						String secqueryName = iterator.next();
						String secquery = secondaryQueries.get(secqueryName);
						List secRs = dsManager.performQuery(secquery, pk_value);
						primaryRow.put(secqueryName, secRs);
					}
					initialResultSet.add(primaryRow);
				}
				//
				// Ciclo per creare tutti gli altri file di paginazione
				//
				int pagecount = 0;
				// PAGINATION_FOR must be at least 1: with zero or less the inner loop takes no
				// row, so hasNext stays true and this loop never ends. Example: 25 rows,
				// NUM_INITIAL_MOVIES 5, PAGINATION_FOR 10 gives 5 initial rows, groups of 10 and
				// 10, and pagecount 2.
				Iterator it = mainRs.listIterator(numInitial);
				if (it.hasNext()) {
					while(it.hasNext()) {
						// per ogni giro inizia con una primary ...
						List itemPrimaryResultSet = new ArrayList();
						// ... e dentro ci sono i primary item della primary ...
						for(int p = 0; p<paginationFor && it.hasNext() ; p++) {
							HashMap<String, Object> primaryRow = new HashMap<String, Object>(); 
							primaryRow.putAll((Map<String, Object>) it.next());
							// Ricava la chiave primaria dai parametri
							String primary_key = props.getProperty("PRIMARY_KEY_FIELD");
							String pk_value = primaryRow.get(primary_key).toString();
							// Itera su tutte le query secondarie
							Iterator<String> iterator = secondaryQueries.keySet().iterator();
							while (iterator.hasNext()) {
								// Recupera il nome della query e il resultset da fare l'inject
								String secqueryName = iterator.next();
								String secquery = secondaryQueries.get(secqueryName);
								List secRs = dsManager.performQuery(secquery, pk_value);
								primaryRow.put(secqueryName, secRs);
							}
							itemPrimaryResultSet.add(primaryRow);
						}
						// ... che vengono poi inglobati tutti insiem in un itemprimary
						primaryResultSet.add(itemPrimaryResultSet);
						pagecount++;
					}
				} else {
					pagecount++;
				}
				root.put("pagecount", pagecount);
				if(pagecount==1) {
					root.put("pageindex", 0);
					String outputFileName = props.getProperty("OUTPUT_FILENAME_PREFIX");
					outputFileName += props.getProperty("OUTPUT_FILENAME");
					// Pulisci i dati che non servono piu
					if (primaryResultSet.size() == 0)
						root.remove("primary");
					if (initialResultSet.size() == 0)
						root.remove("initial");
					// Genera le varie pagine
					try {
						applyTemplate(root, outputFileName);
					} catch (TemplateException e) {
						logger.error("TemplateException2 ... " + root.get("type"));
					}
				} else {
					// Every page gets the same root with all groups; only pageindex differs, so
					// the template has to pick primary[pageindex]. File names carry the index
					// here, but not in the single-page branch above.
					for(int i=0; i<pagecount; i++) {
						String outputFileName = props.getProperty("OUTPUT_FILENAME_PREFIX") + i +
								props.getProperty("OUTPUT_FILENAME");
						root.put("pageindex", i);
						try {
							applyTemplate(root, outputFileName);
						} catch (TemplateException e) {
							logger.error("TemplateException3 ... " + root.get("type"));
						}
					}
				}
			}
				//
				// Se il numero di record processati e' intero ricordarsi
				// di comomettare comunque
				//
				if( count4Save % sessionSaveLimit > 0) {
					start = new Date();
					session.save();
					logger.debug("'{}' aggiornati correttamente, sessione salvata.", count4Save);
					stop = new Date();
					logger.debug(MessageFormat.format("#### TOTAL #### LAST saving session : {0}", 
							sdfrep2.format(new Date(stop.getTime() - start.getTime())))); 							
				}
			
		} catch (Exception e) {
			// j only advances in single-page mode. A failing primary query throws before this try
			// and propagates instead of returning null.
			logger.error("ERROR on run() step: " + j + " of " + mainRs.size());
			logger.error(e.getMessage());
			e.printStackTrace();
			return null;
		}
		//
		// Ritorna il numero di record processati per tenere traccia nelle altre iterazioni
		//
		return mainRs.size();
	}

	private String getSubPath(String subPathDir) {
		// Example: SUB_PATH_LENGTH 2 and id "12345" give "12". Shorter ids are used whole.
		int pathLength = Integer.parseInt(props.getProperty("SUB_PATH_LENGTH"));
		String subPath = "";
		if (subPathDir.length() > pathLength)
			subPath = subPathDir.substring(0, pathLength);
		else
			subPath = subPathDir;
		return subPath;
	}

	/**
	 * Also creates the folder on disk under outputPath, and returns the part with a trailing
	 * slash.
	 */
	private String getSubPath(String subPathDir, String outputPath) {
		int pathLength = Integer.parseInt(props.getProperty("SUB_PATH_LENGTH"));
		String subPath = "";
		if (subPathDir.length() > pathLength) {
			subPath = subPathDir.substring(0, pathLength);
			checkDir(outputPath + subPath);
		} else {
			subPath = subPathDir;
			checkDir(outputPath + subPath);
		}
		return subPath + "/";
	}

	private void checkDir(String subPath) {
		boolean success = false;
		try {
			File file = new File(subPath);
			boolean exists = file.exists();
			if (!exists) {
				success = (new File(subPath)).mkdirs();
			}

		} catch (Exception e) {
			// if any error occurs
			if (!success) {
				logger.debug("Directory non creata");
			}
			e.printStackTrace();
		}
	}

	private void applyTemplate(Map<String, Object> root, String outputFileName)
			throws WCMException, ItemExistsException,
			PathNotFoundException, NoSuchNodeTypeException,	LockException,
			VersionException, ConstraintViolationException, RepositoryException, 
			TemplateException, ReplicationException {
		// Esegui il parsing del template, sostituendo i placeholder con i valori
		// note: bisogna esguire il parsing su un oggeto String in scrittura
		//       in modo da poter passare il valore al nodo contentpath 'puro', senza wrapping ad <html>, <body>, ecc 
		Writer out = new StringWriter();
		// Applico la trasformazione del Template al dato nel file di output 
		try {		
			start = new Date();
			fmTemplate.process(root, out);
			stop = new Date();
			logger.debug(MessageFormat.format("#### " + outputFileName + " TOTAL - TEMPLATE processing : {0}", 
					sdfrep2.format(new Date(stop.getTime() - start.getTime())))); 			
			if (out != null) {
				try {
					// Closing a StringWriter has no effect, so out.toString() below still returns
					// the rendered text.
					out.close();
					
					start = new Date();
					//
					// Create under /content/skycinema with the template associated
					//
					PageManager pageManager = resourceResolver.adaptTo(PageManager.class);

					//
					// Save the page to a resource
					//
					Page page = getPage(pageManager, root, outputFileName);

					// getPage returns null when page creation fails. The NullPointerException here
					// is not a TemplateException, so it ends the whole run, and run returns null.
					Node jcr = page.adaptTo(Node.class);
					// addNode with a relative path needs jcr:content to exist already. Reruns
					// reuse these nodes and overwrite text.
					Node enciclopedia = jcr.hasNode("jcr:content/enciclopedia") ? 
							jcr.getNode("jcr:content/enciclopedia") : jcr.addNode("jcr:content/enciclopedia", "nt:unstructured");
					Node content_film = enciclopedia.hasNode("content_film") ? 
							enciclopedia.getNode("content_film") : enciclopedia.addNode("content_film", "nt:unstructured");

					content_film.setProperty("sling:resourceType", "skycinema/components/content/skycinema_html");
					
					//
					// Save the text into the property 
					//
					// Setto la proprieta' text del nodo /jcr:content/enciclopedia/content_film
					//
					content_film.setProperty("text", out.toString());
					
					// Setto la proprieta' del nodo per il menu di ricerca all'interno del cinema folder
					Node enciclopedia_cerca = jcr.hasNode("jcr:content/enciclopedia_cerca") ? 
							jcr.getNode("jcr:content/enciclopedia_cerca") : jcr.addNode("jcr:content/enciclopedia_cerca", "nt:unstructured");
					enciclopedia_cerca.setProperty("titolocontainer", "enciclopedia del cinema");
					enciclopedia_cerca.setProperty("titolointerno", "Cerca tutti i film che ami di pi&ugrave!");

					stop = new Date();
					logger.debug(MessageFormat.format("#### " + outputFileName + " TOTAL - NODE processing : {0}", 
							sdfrep2.format(new Date(stop.getTime() - start.getTime())))); 
					//
					// Replica la pagina se la modalita' di replica e' attiva
					//
					if(replicatorMode)  {
						start = new Date();
						// Use the Replication API to publish the resource
						replicator.replicate(session, ReplicationActionType.ACTIVATE, page.getPath());

						stop = new Date();
						logger.debug(MessageFormat.format("#### " + outputFileName + " TOTAL - REPLICATION processing : {0}", 
								sdfrep2.format(new Date(stop.getTime() - start.getTime())))); 							
					}	

					// Gestisci il commit automatico ogni 'sessionSaveLimit' record
					count4Save++;
					// Count only advances after the node was written, so failed pages do not bring
					// the periodic save forward.
					if( count4Save % sessionSaveLimit == 0) {
						start = new Date();
						session.save();
						logger.debug("'{}' aggiornati correttamente, sessione salvata.", count4Save);
						stop = new Date();
						logger.debug(MessageFormat.format("#### TOTAL - SAVING session : {0}", 
								sdfrep2.format(new Date(stop.getTime() - start.getTime())))); 							
					}
				} catch (IOException e) {
					logger.error("IOException ");
				}
			}
		} catch (IOException e) {
			logger.error("IOException ... ");
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					logger.error("IOException ");
				}
			}			
		}
	}

	
	private Page getPage(PageManager pageManager, Map<String, Object> root, String outputFileName) {
		
		Page page = null;

		try {
			// Se e' un programma di sala lo pianto sotto un folder che sta sotto al cinema
			if (root.get("type").equals("filmSale")) {
				String pageUri = "/content/skycinema/it/al_cinema/";
				// filmSale and prossimamente need pageindex, which only complete mode sets.
				// filmSale always appends it, as in filmSale_0, while prossimamente drops it for
				// 0, giving prossimamente, prossimamente_1.
				page = pageManager.getPage(pageUri + root.get("type") + "_" + root.get("pageindex").toString());
				if (page == null)
					page = pageManager.create(pageUri, (String) (root.get("type") + "_" + root.get("pageindex").toString()),
							"/apps/skycinema/templates/enciclopediafilm", "Film in programmazione al cinema - Sky Cinema - Sky");
			} else 
				if (root.get("type").equals("prossimamente")) {
					// La cartella 'prossimamente' e' uno strato superiore
					String pageUri = "/content/skycinema/it/al_cinema/";
					String pageName = root.get("type") + ((Integer) root.get("pageindex") > 0 ? "_" + root.get("pageindex") : "");
					page = pageManager.getPage(pageUri + pageName);
					if (page == null)
						page = pageManager.create(pageUri, pageName, "/apps/skycinema/templates/enciclopediafilm", "Film in arrivo prossimamente al cinema - Sky Cinema - Sky");
				} else {  // Se e' un qualunquue altro FIlm lo pianto sotto a un folder intermedio in enciclopedia
					// Recupera la sotto directory basata sull'id del record
					String subPath = getSubPath(root.get(props.getProperty("OUTPUT_FILENAME_ID")).toString());
					String pageUri = "/content/skycinema/it/enciclopedia/" + root.get("type") + "/";
					page = pageManager.getPage(pageUri + subPath);
					if (page == null)
						page = pageManager.create(pageUri, subPath, "/apps/skycinema/templates/cinema_folder", subPath);
					// Salva la pagina nella locazione corretta
					pageUri = "/content/skycinema/it/enciclopedia/" + root.get("type") + "/" + subPath + "/";
					page = pageManager.getPage(pageUri + outputFileName);
					if (page == null)
						page = pageManager.create(pageUri, outputFileName, "/apps/skycinema/templates/enciclopediafilm", root.get("titolo").toString());
				} 
			
		} catch (WCMException e) {
			logger.error("WCMException " + e.getMessage());
		}
		
		return page;
	}
	
}

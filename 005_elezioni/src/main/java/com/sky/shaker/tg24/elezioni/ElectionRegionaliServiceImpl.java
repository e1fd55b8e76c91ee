/*
 * Builds the data models that FreeMarker templates render for regional election pages: one
 * region's results card with links to its previous and next elections, and the list of regions
 * that voted in a year. Activation reads OSGi configuration and loads a properties file into a
 * static Properties shared by every instance, and those keys then pick brick URLs, style classes
 * and whether full first-round figures are shown. Each query method opens its own connection from
 * the container-bound DataSourcePool and closes it in its finally block. For the current calendar
 * year the results query reads live data, and for other years it reads a filtered archive query.
 * Rows are mapped by column position into SingRegBean objects and then folded into candidates that
 * each carry their lists.
 */
package com.sky.shaker.tg24.elezioni;

import com.day.commons.datasource.poolservice.DataSourcePool;
import com.google.common.base.Throwables;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.BrikBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.regionali.ContenutiCorrelatiRegionaliBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.regionali.DettaglioRegioniRegionaliBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.regionali.RegioniRegionaliBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.regionali.SchedaRisultatiRegionaliBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.regionali.SingRegBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.regionali.SingolaRegioneBean;
import com.sky.shaker.tg24.elezioni.generator.util.NamingConventionUtils;
import com.sky.shaker.tg24.elezioni.generator.util.Util;

import freemarker.cache.FileTemplateLoader;
import freemarker.cache.TemplateLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Dictionary;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.sling.commons.osgi.OsgiUtil;
import org.osgi.service.component.ComponentContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class ElectionRegionaliServiceImpl per le elezioni regionali.
 */
public class ElectionRegionaliServiceImpl implements ElectionRegionaliService {

	protected Logger log = LoggerFactory.getLogger(ElectionRegionaliServiceImpl.class);

	/**
	 * Set and cleared by bindSource/unbindSource and read by getConnection, so it must be bound
	 * before any query method runs.
	 */
	private DataSourcePool source;

	/**
	 * 
	 * Metodo di attivazione del servizio
	 * @param componentContext contesto dell'applicazione
	 */
    protected void activate(final ComponentContext componentContext) {
        // Activation does nothing besides configure, so all setup happens there.
        configure(componentContext.getProperties());
    }
    
    /**
     * Caricamento delle property di configurazione del bundle
     * @param properties
     */
    protected void configure(final Dictionary<?, ?> properties) {
		// Each value is read as a string with null as default; confPath, applicationPath and the
		// file or directory names are joined with no separator, so the configured values must
		// carry their own slashes.
		this.applicationPath = OsgiUtil.toString(properties.get("application-path"), null);
		this.applicationProperties = OsgiUtil.toString(properties.get("application-properties"),null);
		this.dsName = OsgiUtil.toString(properties.get("dsName"), null);
		// Semicolon-separated list of template directories, each resolved under confPath plus
		// applicationPath in getTemplatePaths.
		this.templatesDirs = OsgiUtil.toString(properties.get("templates_dirs"), null);
		
		try {
			// Loading into the static PROPERTIES adds keys or overwrites ones already there; on an
			// IOException the error is logged and activation goes on with whatever keys were
			// already loaded, so later lookups of missing keys return null.
			FileInputStream fis = new FileInputStream(confPath+applicationPath+applicationProperties);
				PROPERTIES.load(fis);	
				fis.close();
		} catch(IOException e) {
			log.error("Can't create PROPERTIES",e);
		}
		
		log.debug("Elezioni Regionali - activated ... ");
	}
	
	/** The conf path. */
	protected String confPath = System.getProperty("cq.home.conf");
	
	/** The application path. */
	protected String applicationPath;

	/** The application properties. */
	protected String applicationProperties;
	
	/** The data source name. */
	protected String dsName;
	
	/** The template directory. */
	protected String templatesDirs;

	/**
	 * Return a multiloader with templates directories and his children.
	 * 
	 * @return a multiloader with templates directories and his children
	 */
	@Override
	public TemplateLoader[] getTemplatePaths() {
		TemplateLoader[] multiLoader = null;
		try {
			// One FileTemplateLoader per listed directory, in order: "tpl/a;tpl/b" gives loaders
			// on confPath+applicationPath+"tpl/a" and confPath+applicationPath+"tpl/b"; if one
			// cannot be created the IOException is logged and the array comes back with the
			// remaining slots left null.
			String[] paths = templatesDirs.split(";");
			multiLoader = new TemplateLoader[paths.length];
			for(int i = 0; i < paths.length; i++) {
				multiLoader[i] = new FileTemplateLoader(new File(confPath+applicationPath+paths[i]));
			}
		} catch (IOException e) {
			log.error("Can't get template paths",e);
		}
		return multiLoader;
	}	
	
	/**
	 * Static, so every instance of the service reads the same key set; configure fills it and
	 * getProperty reads it.
	 */
	protected static final Properties PROPERTIES = new Properties();
    
	/**
	 * @param key chiave della property
	 * @return il valore della property, o null se assente
	 */
	@Override
	public String getProperty(String key) {
		return PROPERTIES.getProperty(key);
	}

	/**
	 * getConnection Restituisce una connessione alla base dati.
	 * @return la connessione, o null in caso di errore
	 */
	private Connection getConnection() {
		DataSource dataSource = null;
		Connection con = null;
		try {
			// Looks up the pool's data source by the configured dsName and opens a new connection
			// that the caller must close; any failure, such as no pool bound, is printed and
			// turned into a null return.
			dataSource = (DataSource)this.source.getDataSource(this.dsName);
			con = dataSource.getConnection();
			return con;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The flag key is the prefix followed by the year, e.g.
	 * "pageServer.renderAllData.regionali.primoturno." and "2015" give
	 * "pageServer.renderAllData.regionali.primoturno.2015"; Boolean.parseBoolean yields true only
	 * for "true" in any case, so a missing key or any other text gives false.
	 */
	private boolean getRenderAllData(final String anno, final String propSemaforo, final String LOG_PREFIX) {
		boolean renderAllData = false;
		try {
			renderAllData = Boolean.parseBoolean(this.getProperty(propSemaforo + anno));
		} catch(Exception e) {
			log.error(LOG_PREFIX + " Property " + propSemaforo + anno + " incorrectly setted in DB. Data will not be displayed", e);
		}
		return renderAllData;
	}
	
	/**
	 * Restitutisce i dati necessari per popolare il template singolaRegionale.
	 * 
	 * @param regione nome della regione di cui generale il template
	 * @param year anno di riferimento 
	 * @return Map model con i dati da utilizzare per il render del template freemarker
	 * @throws Exception
	 *             the exception
	 */
	public Map<String, Object> getSingolaRegione(final String regione, final int year) throws Exception {
		log.info("getSingolaRegione");
		Map<String, Object> model = new HashMap<String, Object>();

		// The bean gets the rendered region name, while the results and related-content steps
		// below receive the raw name and uppercase it for their database lookups.
		model.put("singolaRegione", this.createSingolaRegione(NamingConventionUtils.renderEnteName(regione), year));
		// Adds "schedaRisultatiRegionali" to the model only when first-round rows exist; an
		// exception there propagates and no model is returned.
		this.setFirstAndSecondTurnData(model, year, regione, "[REGIONALI-REGIONE-RISULTATI] ");
		
		model.put("contenutiCorrelatiRegionali", this.createContenutiCorrelatiRegionali(year, regione));
		
		return model;
	}

	private SingolaRegioneBean createSingolaRegione(final String region, final int year) {
		SingolaRegioneBean bean = new SingolaRegioneBean();
		bean.setAnno(year);
		bean.setRegione(region);
		bean.setRegionName(NamingConventionUtils.renderEnteName(region));
		bean.setEncodedRegionName(NamingConventionUtils.encodeEnteNamePolitiche(region));
		
		// The per-region key repeats the encoded region name twice: for encoded name R and year
		// 2015 it is pageServer.regionali.singolaRegione.brik.R.R.2015, and if that is unset the
		// year's default brick URL is used.
		String brickUrl = getProperty("pageServer.regionali.singolaRegione.brik." + NamingConventionUtils.encodeEnteNamePolitiche(region) + "." + NamingConventionUtils.encodeEnteNamePolitiche(region) + "." + year);
		if(brickUrl == null) {
			brickUrl = getProperty("pageServer.regionali.singolaRegione.brik.default." + year);
		}
		log.info("[REGIONALI-REGIONE-RISULTATI] brickUrl=" + brickUrl);
		bean.setBrikUrl(brickUrl);
		
		// The style falls back the same way, but to the year-only key such as
		// pageServer.regionali.singolaRegione.brik.2015.style rather than to a "default" key.
		String brikStyle = getProperty("pageServer.regionali.singolaRegione.brik." + NamingConventionUtils.encodeEnteNamePolitiche(region) + "." + NamingConventionUtils.encodeEnteNamePolitiche(region) + "." + year + ".style");
		if(brikStyle == null) {
			brikStyle = getProperty("pageServer.regionali.singolaRegione.brik." + year + ".style");
		}
		bean.setBrikStyleClass(brikStyle);
		log.info("[REGIONALI-REGIONE-RISULTATI] brikStyle=" + brikStyle);
		
		// Only pages for the current calendar year get a refresh interval of 300; past years leave
		// it unset.
		if (Calendar.getInstance().get(Calendar.YEAR)==year) {
			bean.setRefreshInterval(300);
		}
		
		return bean;
	}
	
	/**
	 * Costruisce i link alle elezioni precedente e successiva della regione.
	 * 
	 * @param year anno di riferimento
	 * @param regione nome della regione
	 * @return i contenuti correlati
	 */
	private ContenutiCorrelatiRegionaliBean createContenutiCorrelatiRegionali(final int year, final String regione) {
		// Builds up to three links: the region's index page always, plus previous and next
		// election pages when the database has them; any exception is logged and the bean is
		// returned with the links set so far.
		ContenutiCorrelatiRegionaliBean relatedContent = new ContenutiCorrelatiRegionaliBean();
		relatedContent.setOtherCityInSameRegion("/tg24/speciale_elezioni/regionali/" + NamingConventionUtils.encodeEnteNamePolitiche(regione) + ".html");
		Connection c = null;
	    try {
	    	c = this.getConnection();
	    	ResultSet rs = null;
    		PreparedStatement pstmt = null;
    		// Finds the latest election before the given year for this region; the region name is
    		// bound uppercased, and only the "Regionali" description counts here.
    		pstmt = c.prepareStatement("SELECT MAX(ael.anno_Elezione) " +
											"FROM SKYEL2012.SKYIT_anagrafica_elezione ael join SKYEL2012.SKYIT_ente_elezione eel " +
													"on ael.id_elezione = eel.id_elezione " +
														"join SKYEL2012.SKYIT_anagrafica_regione are " +
															"on eel.id_regione = are.id_regione " +
											"WHERE ael.anno_Elezione< ? AND are.nome_Regione= ? AND ael.descrizione= ? ", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
	    	pstmt.setBigDecimal(1, BigDecimal.valueOf(year));
	    	pstmt.setString(2, regione.toUpperCase());
	    	pstmt.setString(3, "Regionali");
	    	rs = pstmt.executeQuery();
	    	
	    	// An aggregate without GROUP BY returns one row, holding NULL when there is no earlier
	    	// election, so the null check decides; year 2015 with elections in 2010 and 2020 gives
	    	// 2010 and the link /tg24/speciale_elezioni/regionali/2010/risultati_<encoded
	    	// name>.html.
	    	if (Util.resultSetSize(rs) > 0) {
	    		rs.next();
	    		String ris = rs.getString(1);
	    		if (ris != null) {
	    			relatedContent.setPreviusElection("/tg24/speciale_elezioni/regionali/" + ris + "/risultati_" + NamingConventionUtils.encodeEnteName(regione) + ".html");
	    		}
	    	}
	    	
	    	// Finds the earliest election after the given year, also counting the "Regionali
	    	// Lombardia" description that the special-law region's results query uses.
	    	pstmt = c.prepareStatement("SELECT MIN(ael.anno_elezione) " +
											"FROM SKYEL2012.SKYIT_anagrafica_elezione ael join SKYEL2012.SKYIT_ente_elezione eel " +
													"on ael.id_elezione = eel.id_elezione " +
														"join SKYEL2012.SKYIT_anagrafica_regione are " +
															"on eel.id_regione = are.id_regione " +
											"WHERE ael.anno_elezione> ? AND are.nome_regione= ? AND (ael.descrizione= ? OR ael.descrizione= ?)", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
	    	pstmt.setBigDecimal(1, BigDecimal.valueOf(year));
	    	pstmt.setString(2, regione.toUpperCase());
	    	pstmt.setString(3, "Regionali");
	    	pstmt.setString(4, "Regionali Lombardia");
	    	rs = pstmt.executeQuery();
	    	if (Util.resultSetSize(rs) > 0) {
	    		rs.next();
	    		BigDecimal ret = rs.getBigDecimal(1);
	    		// With the example above, MIN gives 2020 and the link
	    		// /tg24/speciale_elezioni/regionali/2020/risultati_<encoded name>.html.
	    		if (ret!=null && ret.intValue() != year) {
	    			relatedContent.setNextElection("/tg24/speciale_elezioni/regionali/" + ret.intValue() + "/risultati_" + NamingConventionUtils.encodeEnteNamePolitiche(regione) + ".html");
	    		}
	    	}
		} catch (Exception e) {
			log.error("[REGIONALI-REGIONE-RISULTATI]  " + Throwables.getStackTraceAsString(e));
		} finally {
            try {
				// The connection is closed whatever happened above; a failure to close is only
				// logged.
				if(c != null) c.close();
			} catch (SQLException e) {
	            log.error("[REGIONALI-REGIONE-RISULTATI]  " + Throwables.getStackTraceAsString(e));
			}
        }
	    
		return relatedContent;
	}

	/**
	 * Runs one results query for the region and year, maps the rows, and turns first-round rows
	 * into a SchedaRisultatiRegionaliBean whose candidates carry their lists; query or mapping
	 * failures are rethrown as a plain Exception with the prefix and the original message.
	 */
	private void setFirstAndSecondTurnData(Map<String, Object> model, final int anno, final String regione, final String LOGPREFIX) throws Exception {
		SchedaRisultatiRegionaliBean regionali = new SchedaRisultatiRegionaliBean();
		/*definizione booleano (visione)*/
		regionali.setAnnoCorrente(new GregorianCalendar().get(GregorianCalendar.YEAR)==anno);
		
		// Candidates are kept in first-seen order; every query sorts by candidate or coalition
		// share first, so this order is the ranking.
		List<SchedaRisultatiRegionaliBean.Candidate> regionaliCandidates = new ArrayList<SchedaRisultatiRegionaliBean.Candidate>();
		
	    Connection c = null;
	    try {
	    	c = this.getConnection();
	    	ResultSet rs = null;
    		PreparedStatement pstmt = null;
    		String query = null;
    		// isRealtime tells the row mapper whether column 21 is the note (22 columns) or the
    		// photo (21 columns); tipoElezione is the description bound as the second parameter.
    		boolean isRealtime = false;
    		String tipoElezione = "Regionali";
    		// The current calendar year selects a live query; any other year uses the archive
    		// query.
    		if (Calendar.getInstance().get(Calendar.YEAR) == anno) {
    			log.info("Regione da generare=" + regione);
    			String regionLeggeElettoraleSpeciale = this.getProperty("pageServer.legge.elettorale.speciale.elezioni.regionali");
    			log.info("Regione con legge elettorale speciale: " + regionLeggeElettoraleSpeciale);
    			
    			// The region named by this property, compared ignoring case, gets per-candidate
    			// votes with list rows joined directly on the candidate and the description
    			// "Regionali Lombardia"; if the property is missing, equalsIgnoreCase(null) is
    			// false and no region matches.
    			if (regione.equalsIgnoreCase(regionLeggeElettoraleSpeciale)) {
    				query = 
    				"SELECT tel.id_turno_elezione,aca.id_candidato,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.sezioni_parziali_candidato,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tel.note,aca.foto " +
    					"FROM SKYEL2012.SKYIT_anagrafica_elezione ael " +
    					"join SKYEL2012.SKYIT_ente_elezione eEl " + 
    					"on eel.id_elezione = ael.id_elezione " +
    					"join SKYEL2012.SKYIT_turno_elezione tel " + 
    					"on tel.id_ente_elezione = eel.id_ente_elezione " +
    					"join SKYEL2012.SKYIT_anagrafica_turno aTu " + 
    					"on tel.id_turno = atu.id_turno " +
    					"join SKYEL2012.SKYIT_turno_candidato tCA " + 
    					"on tel.id_turno_elezione = tca.id_turno_elezione " +
    					"join SKYEL2012.SKYIT_sorgente_dati sDa " + 
    					"on sDa.id_sorgente = eel.id_sorgente " +
    					"join SKYEL2012.SKYIT_anagrafica_candidato aCA " + 
    					"on tca.id_candidato = aca.id_candidato " +
    					"join SKYEL2012.SKYIT_turno_lista tLi " + 
    					"on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato " +
    					"join SKYEL2012.SKYIT_anagrafica_lista aLi " + 
    					"on tli.id_lista = ali.id_lista " +
    					"join SKYEL2012.SKYIT_anagrafica_regione are " +
    					"on are.id_regione=eel.id_regione " +
    					"WHERE ael.anno_elezione= ? " +
							"and ael.descrizione= ? " +
								"and are.nome_regione= ? " +
						"ORDER BY tca.percentuale_voti_candidato DESC NULLS LAST, tca.voti_candidato DESC NULLS LAST, tli.percentuale_voti_lista DESC NULLS LAST, tli.voti_lista DESC NULLS LAST";
        			tipoElezione = "Regionali Lombardia";
        		} else {    	//Query Realtime
        			// For other regions tLi is each candidate's coalition row (id_coalizione null)
        			// and tLi2 the lists pointing to it, so columns 9 and 10 carry coalition votes
        			// and share, columns 5, 6 and 18 the single list's figures, and column 13 the
        			// partial sections for regional lists; the aliases keep the positions the
        			// mapper expects.
        			query = 
        				"SELECT tel.id_turno_elezione,aca.id_candidato,ali.id_lista,ali.nome_lista,tli2.percentuale_voti_lista as pvl,tli2.seggi_lista,aca.nome,aca.cognome,tli.voti_lista as voti_coalizione,tli.percentuale_voti_lista as percentuale_voti_coalizione,atu.descrizione_turno,tel.totale_sezioni,tel.sezioni_parziali_liste_reg,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli2.voti_lista as vl,tca.eletto, sDa.descrizione_sorgente, tel.note,aca.foto " +
        				"FROM SKYEL2012.SKYIT_anagrafica_elezione ael " +
        				"join SKYEL2012.SKYIT_ente_elezione eEl " +
        				"on eel.id_elezione = ael.id_elezione " +
        				"join SKYEL2012.SKYIT_turno_elezione tel " +
        				"on tel.id_ente_elezione = eel.id_ente_elezione " +
        				"join SKYEL2012.SKYIT_anagrafica_turno aTu " +
        				"on tel.id_turno = atu.id_turno " +
        				"join SKYEL2012.SKYIT_turno_candidato tCA " +
        				"on tel.id_turno_elezione = tca.id_turno_elezione " +
        				"join SKYEL2012.SKYIT_sorgente_dati sDa " +
        				"on sDa.id_sorgente = eel.id_sorgente " +
        				"join SKYEL2012.SKYIT_anagrafica_candidato aCA " +
        				"on tca.id_candidato = aca.id_candidato " +
        				"join SKYEL2012.SKYIT_turno_lista tLi " +
        				"on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato and tLi.id_coalizione is null " +
        				"join SKYEL2012.SKYIT_turno_lista tLi2 " +
        				"on tli2.id_coalizione = tli.id_turno_lista " +
        				"join SKYEL2012.SKYIT_anagrafica_lista aLi " +
        				"on tli2.id_lista = ali.id_lista " +
        				"join SKYEL2012.SKYIT_anagrafica_regione are " +
        				"on are.id_regione=eel.id_regione " + 
        				"WHERE ael.anno_elezione= ? " +
    						"and ael.descrizione= ? " +
    							"and are.nome_regione= ? " +
    					"ORDER BY percentuale_voti_coalizione DESC NULLS LAST, voti_coalizione DESC NULLS LAST, pvl DESC NULLS LAST, vl DESC NULLS LAST";
        		}
        		// Both live queries select note and photo as columns 21 and 22, so the mapper
        		// reads them in realtime mode.
        		isRealtime = true;
        	} else {
        		// Query Statiche
    			query =	"SELECT tel.id_turno_elezione,aca.id_candidato,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.sezioni_parziali_candidato,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente,aca.foto " +
    						"FROM SKYEL2012.SKYIT_anagrafica_elezione ael " +
    						"join SKYEL2012.SKYIT_ente_elezione eEl " + 
    						"on eel.id_elezione = ael.id_elezione " + 
    						"join SKYEL2012.SKYIT_turno_elezione tel " + 
    						"on tel.id_ente_elezione = eel.id_ente_elezione " + 
    						"join SKYEL2012.SKYIT_anagrafica_turno aTu " + 
    						"on tel.id_turno = atu.id_turno " + 
    						"join SKYEL2012.SKYIT_turno_candidato tCA " + 
    						"on tel.id_turno_elezione = tca.id_turno_elezione " +
    						"join SKYEL2012.SKYIT_sorgente_dati sDa " + 
    						"on sDa.id_sorgente = eel.id_sorgente " + 
    						"join SKYEL2012.SKYIT_anagrafica_candidato aCA " + 
    						"on tca.id_candidato = aca.id_candidato " + 
    						"join SKYEL2012.SKYIT_turno_lista tLi " + 
    						"on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato " + 
    						"join SKYEL2012.SKYIT_anagrafica_lista aLi " + 
    						"on tli.id_lista = ali.id_lista " + 
    						"join SKYEL2012.SKYIT_anagrafica_regione are " + 
    						"on are.id_regione=eel.id_regione " + 
    						"WHERE ael.anno_elezione= ? " + 
    							"and ael.descrizione= ? " + 
    								"and are.nome_regione= ? " + 
    								"and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null) " + 
    						"ORDER BY tca.percentuale_voti_candidato DESC, tca.voti_candidato DESC, tli.percentuale_voti_lista DESC";
    			// The archive query omits the note, leaving the photo at column 21, and drops
    			// candidates with share -1 or zero votes while keeping rows where those values are
    			// NULL.
    			isRealtime = false;
        	}
    		
    		pstmt = c.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
    		// Parameters by position are year, election description and uppercased region name;
    		// the same order fits all three queries.
    		pstmt.setInt(1, anno);
    		pstmt.setString(2, tipoElezione);
    		pstmt.setString(3, regione.toUpperCase());
	    	rs =  pstmt.executeQuery();
	    	
	    	log.info(LOGPREFIX + " Sono stati restituiti " + (rs == null ? "null" : Util.resultSetSize(rs)) + " risultati.");
	    	/*lettura data source bean*/
	    	List<SingRegBean> gcbList = new ArrayList<SingRegBean>();
	    	// Rows for every round are mapped; only first-round rows build candidates below, while
	    	// runoff rows serve only to flag candidates who also take part in the runoff.
	    	gcbList=this.getSingRegBeanFromResult(rs,isRealtime,"[REGIONALI-REGIONE-RISULTATI] ");
    		// One flag for the year decides whether turnout, sections, votes, list figures, runoff
    		// and winner marks are filled; when false only the source, candidate names, photos and
    		// list names remain.
    		boolean renderAllDataPrimoTurno = this.getRenderAllData("" + anno, "pageServer.renderAllData.regionali.primoturno.", "[REGIONALI-REGIONE-RISULTATI] ");
    		/*setting data displaying*/
			regionali.setRenderUpdate(renderAllDataPrimoTurno);
	    	// Each first-round row is one candidate and list pair, so a candidate spans several
	    	// rows; header fields are rewritten on every such row and end up with the last row's
	    	// values.
	    	for(SingRegBean row:gcbList){
	    		/*lettura corretta gc list*/
			    if("Primo Turno".equals(row.getDescrizione_turno())){
			    	/*setting informazioni di header*/
			    	regionali.setDataSource(row.getDescrizione_sorgente());
			    	// An empty but non-null title marks that at least one first-round row was
			    	// seen; the check before model.put relies on it.
			    	regionali.setTitle("");
			    	
			    	if(renderAllDataPrimoTurno) {
			    	/*setting affluence information (tag: infos)*/
			    	regionali.setAffluence((row.getVotanti_tot()!=null)?BigDecimal.valueOf(row.getVotanti_tot()):null);
			    	regionali.setAffluencePercentage((row.getPercentuale_votanti()!=null)?BigDecimal.valueOf(row.getPercentuale_votanti()):null);
			    	regionali.setSections((row.getSezioni_parziali_candidato()!=null)?BigDecimal.valueOf(row.getSezioni_parziali_candidato()):null);
			    	regionali.setSectionsTot((row.getTotale_sezioni()!=null)?BigDecimal.valueOf(row.getTotale_sezioni()):null);
			    	/*valorizzazione percentuale tag*/
			    	try {							
						if (regionali.getSectionsTot()!=null&&regionali.getSections()!=null){
							// Percentage of sections counted, with at most two decimals and
							// English symbols so BigDecimal can parse it: 150 of 600 gives "25",
							// and 1 of 3 gives "33.33"; a zero total formats as non-numeric text,
							// BigDecimal throws and the catch stores null.
							double value = (regionali.getSections().doubleValue()/regionali.getSectionsTot().doubleValue())*100;
							NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
							nf.setMaximumFractionDigits(2);
							regionali.setSectionsPercentage(new BigDecimal(nf.format(value)));
						}
					} catch (Exception e) {
						regionali.setSectionsPercentage(null);
					}
			    	/*seleziono ultimo aggiornamento*/
			    	if (row.isArchivio()){
			    		// Archived elections count as final whatever the section counts.
			    		regionali.setDefinitivo(true);
			    	} else {
			    		// Otherwise the result is final only when counted sections equal the
			    		// total, e.g. 600 of 600; in every other case the last-update date is
			    		// shown and the result is marked provisional.
			    		if (regionali.getSections()!=null && regionali.getSectionsTot()!=null && regionali.getSections().compareTo(regionali.getSectionsTot())==0){
			    			regionali.setDefinitivo(true);
			    		} else {
			    			regionali.setUpdate(row.getData_ultimo_aggiornamento());
			    			regionali.setDefinitivo(false);
			    		}
			    	}
			    	}
			    	
			    	/*inserimento candidati*/
			    	SchedaRisultatiRegionaliBean.Candidate cand = regionali.new Candidate();
			    	// Only the id is set before the lookup, so finding an existing candidate
			    	// depends on how Candidate compares instances; a match swaps in that stored
			    	// object so this row's list attaches to it.
			    	cand.setId(row.getId_candidato());
			    	
			    	//se il candidato e' gia' presente nella lista lo vado semplicemente a prendere...
			    	if (regionaliCandidates.contains(cand))
			    		cand=regionaliCandidates.get(regionaliCandidates.indexOf(cand)); //prendo il candidato in quella posizione
			    	 else {
			    		 //...altrimenti lo inserisco
			    		 	cand.setName(NamingConventionUtils.renderEnteName((row.getNome()==null?"":row.getNome()+" ")+(row.getCognome()==null?"":row.getCognome())));
			    		 	// Photo, votes, share and the runoff and winner marks come from the
			    		 	// candidate's first row only; later rows only add lists.
			    		 	cand.setFoto(row.getFoto());
			    		 	if(renderAllDataPrimoTurno) {
			    		 		cand.setVotes((row.getVoti_candidato() != null) ? BigDecimal.valueOf(row.getVoti_candidato()) : null);
			    		 		cand.setVotesPercentage((row.getPercentuale_voti_candidato()!=null) ? BigDecimal.valueOf(row.getPercentuale_voti_candidato()) : null);
			    		 		/*controllo se partecipa al ballottaggio*/
			    		 		for(SingRegBean r:gcbList){
			    		 			// Scans all mapped rows, runoff ones included, for the same
			    		 			// candidate id in a "Ballottaggio" row.
			    		 			if(cand.getId()==r.getId_candidato() && "Ballottaggio".equals(r.getDescrizione_turno())){
			    		 				cand.setAlsoBallottaggio(true);
					    		 		break;
					    		 	} 
			    		 		}
			    		 		// isEletto returns a Boolean that may be null; only an explicit
			    		 		// true marks the winner.
			    		 		if(row.isEletto()!=null&&row.isEletto()) cand.setWinner(true);
			    		 	}
					       regionaliCandidates.add(cand); 
			    	}
			    	/*aggiungo lista*/
			    	SchedaRisultatiRegionaliBean.PoliticList p = null;
			    	if (renderAllDataPrimoTurno) {
			    		// Each row adds one list to its candidate; when the flag hides data the
			    		// list keeps its name but its share, seats and votes are null.
			    		p = regionali.new PoliticList(row.getId_candidato(),NamingConventionUtils.renderEnteName(row.getNome_lista()), (row.getPercentuale_voti_lista()!=null?BigDecimal.valueOf(row.getPercentuale_voti_lista()):null), (row.getSeggi_lista()!=null?BigDecimal.valueOf(row.getSeggi_lista()):null), (row.getVoti_lista()!=null?BigDecimal.valueOf(row.getVoti_lista()):null));
			    	} else {
			    		p = regionali.new PoliticList(row.getId_candidato(),NamingConventionUtils.renderEnteName(row.getNome_lista()), null, null, null);
			    	}
			    	cand.getLists().add(p);
			    } 
		    }
	    	
	    	if(regionaliCandidates != null) {
	    		// The collected candidates are appended in first-seen order to the bean's own
	    		// list.
	    		regionali.getCandidates().addAll(regionaliCandidates);
	    	}
	    	
	    	/*stampa informazione scheda risultati*/
	    	String toLog = "No data for regione '" + regione + "' in year " + anno;
	    	if(regionali.getTitle()!=null){	    		
	    		model.put("schedaRisultatiRegionali",regionali);
	    		toLog = "For year=" + anno + " the region '" + regione + "' has only the first turn";
	    	}
	    	// The log level follows the message's first letter: the no-data text starts with "N"
	    	// and the other with "F", so only missing data is a warning.
	    	if(toLog.startsWith("N")) {
	    		log.warn("[REGIONALI-REGIONE-RISULTATI] " + toLog);
	    	} else {
	    		log.debug("[REGIONALI-REGIONE-RISULTATI] " + toLog);
	    	}
	    } catch (Exception e) {
	    	// The original exception survives only as text in the message; it is not passed on as
	    	// the cause.
	    	throw new Exception(LOGPREFIX + " Errore durante la creazione" +e);
	    } finally {
            try  {
				if(c != null) c.close();
			} catch (SQLException e) {
	            log.error(LOGPREFIX + " " + Throwables.getStackTraceAsString(e));
			}
        }
	}

	/**
	 * Maps each row to a SingRegBean by column position, following the select order of the three
	 * results queries; getInt and getDouble return 0 for SQL NULL, so only the section columns 12
	 * and 13 go through getObject to keep a null; if a read fails, the error and the partly filled
	 * bean are logged and the bean is still added with later fields unset.
	 */
	private List<SingRegBean> getSingRegBeanFromResult(final ResultSet rs, final boolean isRealtime, final String LOG_PREFIX) throws SQLException {
		List<SingRegBean> gcbList = new ArrayList<SingRegBean>();
		while(rs.next()){
			SingRegBean tmp = new SingRegBean();
			/* 1 */		try{
				tmp.setId_turno_elezione(rs.getLong(1));
				/* 2 */
				tmp.setId_candidato(rs.getLong(2));
				/* 3 */
				tmp.setId_lista(rs.getLong(3));
				/* 4 */
				tmp.setNome_lista(rs.getString(4));
				/* 5 */
				tmp.setPercentuale_voti_lista(rs.getDouble(5));
				/* 6 */
				tmp.setSeggi_lista(rs.getInt(6));
				/* 7 */
				tmp.setNome(rs.getString(7));
				/* 8 */
				tmp.setCognome(rs.getString(8));
				/* 9 */
				tmp.setVoti_candidato(rs.getInt(9));
				/* 10 */
				tmp.setPercentuale_voti_candidato(rs.getDouble(10));
				/* 11 */
				tmp.setDescrizione_turno(rs.getString(11));
				/* 12 */
				tmp.setTotale_sezioni(rs.getObject(12) == null ? null : Integer.valueOf(rs.getInt(12)));
				/* 13 */
				tmp.setSezioni_parziali_candidato(rs.getObject(13) == null ? null : Integer.valueOf(rs.getInt(13)));
				/* 14 */
				tmp.setData_ultimo_aggiornamento(rs.getDate(14));
				 /* 15 */
				tmp.setVotanti_tot(rs.getInt(15));
				/* 16 */
				tmp.setPercentuale_votanti(rs.getDouble(16));
				/* 17 */
				tmp.setArchivio(rs.getBoolean(17));
				/* 18 */
				tmp.setVoti_lista(rs.getInt(18));
				/* 19 */
				tmp.setEletto(rs.getBoolean(19));
				/* 20 */
				tmp.setDescrizione_sorgente(rs.getString(20));
				// The live queries have the note at 21 and the photo at 22; the archive query has
				// the photo at 21.
				if (isRealtime) {
					log.debug(LOG_PREFIX + "isRealTime");
					/* 21 */
					tmp.setNote(rs.getString(21));
					/* 22 */
					tmp.setFoto(rs.getString(22));
				} else {
					log.debug(LOG_PREFIX + "not isRealTime");
					/* 21 */
					tmp.setFoto(rs.getString(21));
				}
				log.debug(LOG_PREFIX + "valori del bean: " + "\n" + tmp.toString());
			} catch (Exception e) {
				log.error(LOG_PREFIX + "errore nell'inizializzaizone del bean", e);
				log.error(LOG_PREFIX + "valori del bean: " + "\n" + tmp.toString());
			}
			gcbList.add(tmp);
		}
		
		return gcbList;
	}
		
	/**
	 * Restituisce i dati per l'elenco delle regioni.
	 * 
	 * @param year anno di riferimento
	 * @param type tipo di elezione
	 * @return Map model con i dati da utilizzare per il render del template freemarker
	 * @throws Exception
	 */
	public Map<String, Object> getElencoRegioni(final int year, final String type) throws Exception {
		// The model keys are breadCrumb, dettaglioRegioni and brik; a failure in the region query
		// propagates and no model is returned.
		log.info("getElencoRegioni");
		Map<String, Object> model = new HashMap<String, Object>();

		model.put("breadCrumb", Util.createBreadCrumb(year, type));
		Util.createBreadcrumb(null, null, null, null, null, null, null, null, year, type, "regionali");	
		model.put("dettaglioRegioni", this.createDettaglioRipartizione(year, type));
		model.put("brik", this.createBrik(year));
		
		return model;
	}

	/**
	 * Reads the regions that took part in the regional election of the given year.
	 * 
	 * @param annoElezione the year-election
	 * @param tipoElezione the election type
	 * 
	 * @return the regions detail bean
	 * 
	 * @throws Exception
	 *             the exception
	 */
	private DettaglioRegioniRegionaliBean createDettaglioRipartizione(final int annoElezione, final String tipoElezione) throws Exception {
		// Lists each distinct region with a regional election round in the given year, in
		// alphabetical order.
		log.debug("[REGIONALI-SINGOLA_REGIONE-RISULTATI] Reading data for template elencoRegioniRegionali with  election year=" + annoElezione + " election type=" + tipoElezione);
		DettaglioRegioniRegionaliBean dettaglioBean = new DettaglioRegioniRegionaliBean();
		Hashtable<Character, List<RegioniRegionaliBean>> tabellaRegioni = new Hashtable<Character, List<RegioniRegionaliBean>>();

		LinkedList<RegioniRegionaliBean> listaRegioni = new LinkedList<RegioniRegionaliBean>();

		Connection c = null;
		try {
			c = this.getConnection(); 

			ResultSet rs = null;
			PreparedStatement pstmt = null;

			int cont = 1;
			// The join through the round table keeps only regions with at least one round, and
			// both election descriptions are accepted, as in the next-election lookup.
			pstmt = c.prepareStatement("select distinct anagRegione.nome_regione from SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione "
							+ "join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagRegione.id_regione = enteElezione.id_regione "
							+ "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione "
							+ "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione "
							+ "where anagElezione.anno_elezione = ? "
							+ "and (anagElezione.descrizione = ? or anagElezione.descrizione = ?) "
							+ "order by nome_regione ASC", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			pstmt.setInt(1, annoElezione);
			pstmt.setString(2, "Regionali");
			pstmt.setString(3, "Regionali Lombardia");
			rs = pstmt.executeQuery();

			while (rs.next()) {
				log.info("[REGIONALI-SINGOLA_REGIONE-RISULTATI] " + cont + "a regione trovata: " + rs.getString(1));
				RegioniRegionaliBean cb = new RegioniRegionaliBean(NamingConventionUtils.renderEnteName(rs.getString(1)));
				cb.setEncodedNome(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(1)));
				cb.setRenderizza_link_dettaglio(BigDecimal.ONE);
				listaRegioni.add(cb);
				cont++;
			}

			// effettuare l'inserimento...
			tabellaRegioni.put(Character.valueOf(('0')), listaRegioni);
			// All regions sit in one list under the key '0' rather than being grouped; a year with
			// no rows stores an empty list.
			dettaglioBean.setTabellaRegioni(tabellaRegioni);
			dettaglioBean.setNomeRegione(NamingConventionUtils.renderEnteName("italia"));
			dettaglioBean.setYear(annoElezione);

		} catch (Exception e) {
			// Any failure, including one from a failed connection, is rethrown with the prefix,
			// and the connection is still closed in finally.
			throw new Exception("[REGIONALI-SINGOLA_REGIONE-RISULTATI]  Errore durante la creazione" + e);
		} finally {
	            try {
					if(c != null) c.close();
				} catch (SQLException e) {
		            log.error("[REGIONALI-SINGOLA_REGIONE-RISULTATI]  " + Throwables.getStackTraceAsString(e));
				}
	        }
		return dettaglioBean;
	}

	private BrikBean createBrik(final int year) {
		BrikBean bean = new BrikBean();

		// Uses only year-level keys, the same fallbacks createSingolaRegione uses; a missing key
		// leaves the URL or style null.
		String brickUrl = getProperty("pageServer.regionali.singolaRegione.brik.default." + year);
		log.info("[REGIONALI-SINGOLA_REGIONE-RISULTATI] brickUrl=" + brickUrl);
		bean.setBrikUrl(brickUrl);
		
		String brikStyle = getProperty("pageServer.regionali.singolaRegione.brik." + year+".style");
		log.info("[REGIONALI-SINGOLA_REGIONE-RISULTATI] brikStyle=" + brikStyle);
		bean.setBrikStyleClass(brikStyle);
		
		return bean;
	}

	/**
	 * Binds the source.
	 *
	 * @param source
	 *            the source
	 */
	protected void bindSource(final DataSourcePool source) {
		// Called by the container when a pool is available; no connection can be opened before
		// this.
		this.source = source;
	}
	
	/**
	 * Unbinds the source.
	 *
	 * @param pool
	 *            the source
	 */
	protected void unbindSource(final DataSourcePool pool) {
		// Clears the field only when the departing pool is the one held, so unbinding a replaced
		// pool leaves the current one in place.
		if(this.source == pool){
			this.source = null;
		}
	}
}

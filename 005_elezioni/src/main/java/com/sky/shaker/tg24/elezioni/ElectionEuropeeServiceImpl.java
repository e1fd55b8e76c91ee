/*
 * Builds FreeMarker data models for European election result pages from an SQL database reached
 * through a pooled DataSource. OSGi activation reads the component properties and loads a shared
 * Properties table whose flags decide whether vote counts, percentages and seats are exposed. Each
 * model method returns a new HashMap with keys such as annoElezione and breadCrumb. Result methods
 * delegate to setFirstAndSecondTurnData, which picks an SQL variant from the non-null location
 * arguments and fills a SchedaRisultatiPrimoTurnoBean row by row through setDataInfo. Listing
 * methods run their own queries and log and swallow database errors, while result methods
 * propagate them. A pool must be bound before any query runs.
 */
package com.sky.shaker.tg24.elezioni;

import com.day.commons.datasource.poolservice.DataSourcePool;
import com.google.common.base.Throwables;
import com.sky.shaker.tg24.elezioni.generator.template.beans.BreadcrumbBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.ComuneBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.DettaglioProvinciaBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.DettaglioRegioniBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean.Candidate;
import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean.PoliticList;
import com.sky.shaker.tg24.elezioni.generator.template.beans.europee.CircoscrizioniEuropaBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.europee.DettaglioCircoscrizioneEuropaBean;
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
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.ArrayList;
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
 * Between calls it keeps only the configuration fields, the static PROPERTIES table and the bound
 * pool; each model method opens its own connection and closes it in a finally block.
 */
public class ElectionEuropeeServiceImpl implements ElectionEuropeeService {
	
	protected Logger log = LoggerFactory.getLogger(ElectionEuropeeServiceImpl.class);
	
	/**
	 * Called by the OSGi runtime with the component configuration. The model methods depend on the
	 * values configure stores here, so none should run before activation.
	 */
	protected void activate(ComponentContext componentContext) {
		configure(componentContext.getProperties());
	}
	
    /**
     * OsgiUtil.toString yields null for each missing property. The properties file path is a plain
     * concatenation of cq.home.conf, application-path and application-properties, so any
     * separators must already be part of those values. PROPERTIES is static, so loading adds to or
     * overwrites keys shared by every instance. If the file cannot be read, the IOException is
     * logged and whatever the table already held remains.
     */
    protected void configure(Dictionary<?, ?> properties) {
		applicationPath = OsgiUtil.toString(properties.get("application-path"), null);
		applicationProperties = OsgiUtil.toString(properties.get("application-properties"), null);
		dsName = OsgiUtil.toString(properties.get("dsName"), null);
		templatesDirs = OsgiUtil.toString(properties.get("templates_dirs"), null);
		try {
			// For example conf '/opt/conf/', path 'elezioni/' and file 'app.properties' resolve to
			// '/opt/conf/elezioni/app.properties'. A missing piece is concatenated as the text
			// null.
			FileInputStream fis = new FileInputStream(confPath + applicationPath + applicationProperties);
			PROPERTIES.load(fis);
			fis.close();
		} catch (IOException e) {
			log.error("Can't create PROPERTIES", e);
		}
		
		log.debug("Elezioni Europee - activated ... ");

	}
	
	/**
	 * Read once when the instance is constructed, before activate runs. It prefixes both the
	 * properties file and every template directory.
	 */
	protected String confPath = System.getProperty("cq.home.conf");
	
	protected String applicationPath;

	protected String applicationProperties;

	protected String dsName;

	/**
	 * Semicolon-separated list of template directories, each resolved under confPath plus
	 * applicationPath.
	 */
	protected String templatesDirs;

	
	/**
	 * Builds one FreeMarker FileTemplateLoader per entry, in the listed order. If a constructor
	 * throws IOException, for instance because a directory does not exist, the error is logged and
	 * the array is returned with null in that slot and in every later one. templates_dirs must be
	 * configured, because splitting null throws an exception that this catch does not handle.
	 */
	public TemplateLoader[] getTemplatePaths() {
		TemplateLoader[] multiLoader = null;
		try {
			String[] paths = templatesDirs.split(";");
			multiLoader = new TemplateLoader[paths.length];

			for (int i = 0; i < paths.length; i++) {
				// With templates_dirs set to 'tpl/a;tpl/b', this builds a loader for
				// confPath+applicationPath+'tpl/a' and then one for
				// confPath+applicationPath+'tpl/b'.
				multiLoader[i] = new FileTemplateLoader(new File(confPath + applicationPath + 
						paths[i]));
			}
			
		} catch (IOException e) {
			log.error("Can't get template paths", e);
		}
		return multiLoader;
	}
	
	
	/**
	 * Shared by all instances and filled by configure. getProperty and getRenderAllData read the
	 * display flags from it.
	 */
	protected final static Properties PROPERTIES = new Properties();
	
	/**
	 * Returns null for any key that the loaded file did not define.
	 */
	public String getProperty(String key){
		return PROPERTIES.getProperty(key);
	}
	
	
	/**
	 * Set by bindSource and cleared by unbindSource; it is null until a pool is bound.
	 */
	private DataSourcePool source;

	/**
	 * Looks up the DataSource registered under dsName in the bound pool and opens a new
	 * connection. Any failure, including an unbound pool, is printed and becomes a null return, so
	 * callers then fail at prepareStatement inside their own try block. The caller owns the
	 * returned connection and must close it.
	 */
	private Connection getConnection() {
		DataSource dataSource = null;
		Connection con = null;
		try {
			dataSource = (DataSource) this.source.getDataSource(dsName);
			con = dataSource.getConnection();
			return con;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Zero-based positions of columns in the result SELECT lists; setDataInfo adds one to get the
	 * JDBC column number. For example, indiceDescrizione_sorgente 14 reads column 15
	 * (descrizione_sorgente), and indice_idLista_europee 10 reads column 11 (id_lista) in the
	 * queries that select seggi_lista before id_lista.
	 */
	private int indice_idLista_europee = 10;
	private int indice_nomeLista = 11;
	private int indice_percentualeVotiLista = 6;
	private int indice_Seggi = 9;
	private int indiceTotale_sezioni = 1;
	private int indiceSezioniParziali = 2;
	private int indiceAggiornamento = 3;
	private int indiceVotanti_tot = 4;
	private int indicePercentuale_votanti = 5;
	private int indice_votiLista = 7;
	private int indiceDescrizione_sorgente = 14;
	private int indiceImage = 8;
	/**
	 * The nazione queries select simbolo_lista, id_lista and seggi_lista in that order, which puts
	 * id_lista at column 10. Position 9 is therefore used for those rows instead of
	 * indice_idLista_europee.
	 */
	private int indice_idLista_risultati_europee = 9;
	private int indiceSeggiLista = 10;

	// metodo che crea i record per la scheda primo turno
	private void setFirstAndSecondTurnData(Map<String, Object> model,
			int anno, String nazione, Boolean isItaliaPiuEstero,
			String circoscrizione, String regione, String provincia,
			String comune, boolean renderAll, String LOGPREFIX)
			throws Exception {
		// Puts a single SchedaRisultatiPrimoTurnoBean under the model key
		// schedaRisultatiPrimoTurno for the location chosen by the arguments. Callers set one of
		// nazione, circoscrizione with isItaliaPiuEstero, regione, provincia or comune, or none of
		// them for the national summary. That choice selects both the SQL text and the id_lista
		// column position that setDataInfo reads.
		SchedaRisultatiPrimoTurnoBean primoTurno = new SchedaRisultatiPrimoTurnoBean();
		// True only when the requested year equals the current year of a GregorianCalendar in the
		// JVM's default time zone.
		primoTurno.setAnnoCorrente(new GregorianCalendar()
				.get(GregorianCalendar.YEAR) == anno);
		// Collects the candidates built by setDataInfo. They are copied into the bean only after
		// every row has been read.
		List<Candidate> primoTurnoCandidates = new ArrayList<Candidate>();
		// Bound as the second parameter of every variant and matched against ael.descrizione.
		String tipoElezione = "Europee";
		// Declared outside the try so that the finally block can close it even when a query fails.
		Connection c = null;
		try {
			// recupero la connessione al DB
			c = getConnection();
			ResultSet rs = null;
			PreparedStatement pstmt = null;
			String query = null;
			// The branches are tested in order. With everything null, the query selects rows whose
			// nazione is ITALIA, ordered by list percentage and then list name. The two branches
			// taken when isItaliaPiuEstero is set differ only in that the true case joins the
			// ripartizione table and requires code CEIE. The regione, provincia and comune
			// branches join the matching anagrafica table and filter on its name. The three
			// nazione branches match exactly the labels that getEuropeeResult accepts and filter
			// on fixed nazione or ripartizione codes.
			if (nazione == null && isItaliaPiuEstero == null
					&& regione == null && provincia == null && comune == null) {
				// dati primo turno generali
				query = "SELECT tel.id_turno_elezione,tel.totale_sezioni,tel.parziale_sezioni,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,tli.percentuale_voti_lista as pvl,tli.voti_lista as vl,tli.simbolo_lista,tli.seggi_lista, ali.id_lista,ali.nome_lista,atu.descrizione_turno,eEl.renderizza_link_dettaglio, sDa.descrizione_sorgente "
						+ "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl "
						+ "join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
						+ "join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
						+ "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
						+ "join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "
						+ "join SKYEL2012.SKYIT_turno_lista tli on tli.id_turno_elezione = tel.id_turno_elezione "
						+ "join SKYEL2012.SKYIT_anagrafica_lista ali on tli.id_lista = ali.id_lista "
						+ "join SKYEL2012.SKYIT_anagrafica_nazione an on an.id_nazione = eEl.id_nazione "
						+ "WHERE ael.anno_elezione = ? and ael.descrizione = ? and an.nome_nazione = 'ITALIA' "
						+ "and eEl.id_comune IS NULL and eEl.id_provincia IS NULL and eEl.id_regione IS NULL and eEl.id_circoscrizione IS NULL "
						+
						// escludo le altre circoscrizioni e regioni/province/comuni
						"and eEl.id_collegio IS NULL and eEl.id_ripartizione IS NULL and eEl.id_consolato IS NULL and eEl.id_circoscriz_europa IS NULL "
						+ "and eEl.id_sorgente != 6 ORDER BY pvl DESC NULLS LAST, ali.nome_lista NULLS LAST";
			} else if (nazione == null && isItaliaPiuEstero != null
					&& isItaliaPiuEstero
					&& (regione == null && provincia == null && comune == null)) {
				// dati primo turno per circoscrizione italia+estero
				query = "SELECT tel.id_turno_elezione, tel.totale_sezioni, tel.parziale_sezioni, tel.data_ultimo_aggiornamento, tel.votanti_tot, tel.percentuale_votanti, tli.percentuale_voti_lista as pvl, tli.voti_lista as vl, tli.simbolo_lista, tli.seggi_lista, ali.id_lista, ali.nome_lista, atu.descrizione_turno,eEl.renderizza_link_dettaglio, sDa.descrizione_sorgente "
						+ "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl "
						+ "join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
						+ "join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
						+ "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
						+ "join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "
						+ "join SKYEL2012.SKYIT_turno_lista tli on tli.id_turno_elezione = tel.id_turno_elezione "
						+ "join SKYEL2012.SKYIT_anagrafica_lista ali on tli.id_lista = ali.id_lista "
						+ "join SKYEL2012.SKYIT_anagrafica_ripartizione arip on arip.id_ripartizione = eEl.id_ripartizione "
						+ "join SKYEL2012.SKYIT_anagrafica_circ_europa ace on ace.id_circoscriz_europa = eEl.id_circoscriz_europa "
						+ "WHERE ael.anno_elezione = ? and ael.descrizione = ? and arip.cod_ripart_viminale = 'CEIE' "
						+ "and eEl.id_comune IS NULL and eEl.id_provincia IS NULL and eEl.id_regione IS NULL "
						+
						// escludo le altre circoscrizioni e regioni/province/comuni
						"and ace.nome_breve = ? and eEl.id_collegio IS NULL and eEl.id_consolato IS NULL and eEl.id_circoscrizione IS NULL and eEl.id_nazione IS NULL "
						+ "and eEl.id_sorgente != 6 " +
						"ORDER BY pvl DESC NULLS LAST, vl DESC NULLS LAST";
			} else if (nazione == null && isItaliaPiuEstero != null
					&& !isItaliaPiuEstero
					&& (regione == null && provincia == null && comune == null)) {
				// dati primo turno per circoscrizione italia
				query = "SELECT tel.id_turno_elezione, tel.totale_sezioni, tel.parziale_sezioni, tel.data_ultimo_aggiornamento, tel.votanti_tot, tel.percentuale_votanti, tli.percentuale_voti_lista as pvl, tli.voti_lista as vl, tli.simbolo_lista, tli.seggi_lista, ali.id_lista, ali.nome_lista, atu.descrizione_turno, eEl.renderizza_link_dettaglio, sDa.descrizione_sorgente "
						+ "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl "
						+ "join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
						+ "join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
						+ "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
						+ "join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "
						+ "join SKYEL2012.SKYIT_turno_lista tli on tli.id_turno_elezione = tel.id_turno_elezione "
						+ "join SKYEL2012.SKYIT_anagrafica_lista ali on tli.id_lista = ali.id_lista "
						+ "join SKYEL2012.SKYIT_anagrafica_circ_europa ace on ace.id_circoscriz_europa = eEl.id_circoscriz_europa "
						+ "WHERE ael.anno_elezione = ? and ael.descrizione = ? "
						+ "and eEl.id_comune IS NULL and eEl.id_provincia IS NULL and eEl.id_regione IS NULL "
						+
						// escludo le altre circoscrizioni e regioni/province/comuni
						"and ace.nome_breve = ? and eEl.id_collegio IS NULL and eEl.id_ripartizione IS NULL and eEl.id_consolato IS NULL and eEl.id_circoscrizione IS NULL and eEl.id_nazione IS NULL "
						+ "and eEl.id_sorgente != 6 " +
						"ORDER BY pvl DESC NULLS LAST, vl DESC NULLS LAST";
			} else if (nazione == null && isItaliaPiuEstero == null
					&& regione != null && provincia == null && comune == null) {
				// dati primo turno per regioni
				query = "SELECT tel.id_turno_elezione, tel.totale_sezioni, tel.parziale_sezioni, tel.data_ultimo_aggiornamento, tel.votanti_tot, tel.percentuale_votanti, tli.percentuale_voti_lista as pvl, tli.voti_lista as vl, tli.simbolo_lista, tli.seggi_lista, ali.id_lista, ali.nome_lista, atu.descrizione_turno,eEl.renderizza_link_dettaglio, sDa.descrizione_sorgente "
						+ "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl "
						+ "join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
						+ "join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
						+ "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
						+ "join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "
						+ "join SKYEL2012.SKYIT_turno_lista tli on tli.id_turno_elezione = tel.id_turno_elezione "
						+ "join SKYEL2012.SKYIT_anagrafica_lista ali on tli.id_lista = ali.id_lista "
						+ "join SKYEL2012.SKYIT_anagrafica_regione ar on ar.id_regione = eEl.id_regione "
						+ "WHERE ael.anno_elezione = ? and ael.descrizione = ? "
						+ "and eEl.id_comune IS NULL and eEl.id_provincia IS NULL and ar.nome_regione = ? and eEl.id_circoscriz_europa IS NULL "
						+
						// escludo le altre circoscrizioni e regioni/province/comuni
						"and eEl.id_collegio IS NULL and eEl.id_ripartizione IS NULL and eEl.id_consolato IS NULL and eEl.id_circoscrizione IS NULL and eEl.id_nazione IS NULL "
						+ "and eEl.id_sorgente != 6 " +
						"ORDER BY pvl DESC NULLS LAST, vl DESC NULLS LAST";
			} else if (nazione == null && isItaliaPiuEstero == null
					&& regione == null && provincia != null && comune == null) {
				// dati primo turno per provincia
				query = "SELECT tel.id_turno_elezione, tel.totale_sezioni, tel.parziale_sezioni, tel.data_ultimo_aggiornamento, tel.votanti_tot, tel.percentuale_votanti, tli.percentuale_voti_lista as pvl, tli.voti_lista as vl, tli.simbolo_lista, tli.seggi_lista, ali.id_lista, ali.nome_lista, atu.descrizione_turno,eEl.renderizza_link_dettaglio, sDa.descrizione_sorgente "
						+ "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl "
						+ "join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
						+ "join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
						+ "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
						+ "join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "
						+ "join SKYEL2012.SKYIT_turno_lista tli on tli.id_turno_elezione = tel.id_turno_elezione "
						+ "join SKYEL2012.SKYIT_anagrafica_lista ali on tli.id_lista = ali.id_lista "
						+ "join SKYEL2012.SKYIT_anagrafica_provincia ap on ap.id_provincia = eEl.id_provincia "
						+ "WHERE ael.anno_elezione = ? and ael.descrizione = ? "
						+ "and eEl.id_comune IS NULL and ap.nome_provincia = ? and eEl.id_regione IS NULL and eEl.id_circoscriz_europa IS NULL "
						+
						// escludo le altre circoscrizioni e regioni/province/comuni
						"and eEl.id_collegio IS NULL and eEl.id_ripartizione IS NULL and eEl.id_consolato IS NULL and eEl.id_circoscrizione IS NULL and eEl.id_nazione IS NULL "
						+ "and eEl.id_sorgente != 6 " +
						"ORDER BY pvl DESC NULLS LAST, vl DESC NULLS LAST";
			} else if (nazione == null && isItaliaPiuEstero == null
					&& regione == null && provincia == null && comune != null) {
				// dati primo turno per comune
				query = "SELECT tel.id_turno_elezione, tel.totale_sezioni, tel.parziale_sezioni, tel.data_ultimo_aggiornamento, tel.votanti_tot, tel.percentuale_votanti, tli.percentuale_voti_lista as pvl, tli.voti_lista as vl, tli.simbolo_lista, tli.seggi_lista, ali.id_lista, ali.nome_lista, atu.descrizione_turno,eEl.renderizza_link_dettaglio, sDa.descrizione_sorgente, aEl.archivio "
						+ "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl "
						+ "join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
						+ "join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
						+ "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
						+ "join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "
						+ "join SKYEL2012.SKYIT_turno_lista tli on tli.id_turno_elezione = tel.id_turno_elezione "
						+ "join SKYEL2012.SKYIT_anagrafica_lista ali on tli.id_lista = ali.id_lista "
						+ "join SKYEL2012.SKYIT_anagrafica_comune aco on aco.id_comune = eEl.id_comune "
						+ "WHERE ael.anno_elezione = ? and ael.descrizione = ? and aco.nome_comune = ? "
						+ "and eEl.id_regione IS NULL and eEl.id_circoscriz_europa IS NULL "
						+
						// escludo le altre circoscrizioni e regioni/province/comuni
						"and eEl.id_collegio IS NULL and eEl.id_ripartizione IS NULL and eEl.id_consolato IS NULL and eEl.id_circoscrizione IS NULL and eEl.id_nazione IS NULL "
						+ "and eEl.id_sorgente != 6 " +
						"ORDER BY pvl DESC NULLS LAST, vl DESC NULLS LAST";
			} else if (nazione.equals("Italia")
					&& isItaliaPiuEstero == null && regione == null
					&& provincia == null && comune == null) {
				// dati primo turno per nazione
				query = "SELECT tel.id_turno_elezione,tel.totale_sezioni,tel.parziale_sezioni,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,tli.percentuale_voti_lista as pvl,tli.voti_lista as vl,tli.simbolo_lista,ali.id_lista,tli.seggi_lista, ali.nome_lista,atu.descrizione_turno,eEl.renderizza_link_dettaglio, sDa.descrizione_sorgente "
						+ "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl "
						+ "join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
						+ "join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
						+ "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
						+ "join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "
						+ "join SKYEL2012.SKYIT_turno_lista tli on tli.id_turno_elezione = tel.id_turno_elezione "
						+ "join SKYEL2012.SKYIT_anagrafica_lista ali on tli.id_lista = ali.id_lista "
						+ "join SKYEL2012.SKYIT_anagrafica_nazione an on an.id_nazione = eEl.id_nazione "
						+ "WHERE ael.anno_elezione = ? and ael.descrizione = ? "
						+ "and an.nome_nazione = 'ITALIA' "
						+ "and eEl.id_comune IS NULL and eEl.id_provincia IS NULL and eEl.id_regione IS NULL and eEl.id_circoscrizione IS NULL "
						+
						// escludo le altre circoscrizioni e regioni/province/comuni
						"and eEl.id_collegio IS NULL and eEl.id_ripartizione IS NULL and eEl.id_consolato IS NULL and eEl.id_circoscriz_europa IS NULL "
						+ "and eEl.id_sorgente != 6 " +
						"ORDER BY pvl DESC NULLS LAST, vl DESC NULLS LAST";
			} else if (nazione
					.equals("Italia + Italiani all'estero")
					&& isItaliaPiuEstero == null && regione == null
					&& provincia == null && comune == null) {
				// dati primo turno per nazione italia + estero
				query = "SELECT tel.id_turno_elezione,tel.totale_sezioni,tel.parziale_sezioni,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,tli.percentuale_voti_lista as pvl,tli.voti_lista as vl,tli.simbolo_lista,ali.id_lista,tli.seggi_lista, ali.nome_lista,atu.descrizione_turno,eEl.renderizza_link_dettaglio, sDa.descrizione_sorgente "
						+ "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl "
						+ "join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
						+ "join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
						+ "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
						+ "join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "
						+ "join SKYEL2012.SKYIT_turno_lista tli on tli.id_turno_elezione = tel.id_turno_elezione "
						+ "join SKYEL2012.SKYIT_anagrafica_lista ali on tli.id_lista = ali.id_lista "
						+ "join SKYEL2012.SKYIT_anagrafica_ripartizione arip on arip.id_ripartizione = eEl.id_ripartizione "
						+ "WHERE ael.anno_elezione = ? and ael.descrizione = ? "
						+ "and arip.cod_ripart_viminale = 'IE' "
						+ "and eEl.id_comune IS NULL and eEl.id_provincia IS NULL and eEl.id_regione IS NULL and eEl.id_circoscriz_europa IS NULL "
						+
						// escludo le altre circoscrizioni e regioni/province/comuni
						"and eEl.id_collegio IS NULL and eEl.id_consolato IS NULL and eEl.id_circoscrizione IS NULL and eEl.id_nazione IS NULL "
						+ "and eEl.id_sorgente != 6 " +
						"ORDER BY pvl DESC NULLS LAST, vl DESC NULLS LAST";
			} else if (nazione
					.equals("Italia all'estero")
					&& isItaliaPiuEstero == null && regione == null
					&& provincia == null && comune == null) {
				// dati primo turno per nazione italiani all'estero
				query = "SELECT tel.id_turno_elezione,tel.totale_sezioni,tel.parziale_sezioni,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,tli.percentuale_voti_lista as pvl,tli.voti_lista as vl,tli.simbolo_lista,ali.id_lista,tli.seggi_lista, ali.nome_lista,atu.descrizione_turno,eEl.renderizza_link_dettaglio, sDa.descrizione_sorgente "
						+ "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl "
						+ "join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
						+ "join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
						+ "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
						+ "join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "
						+ "join SKYEL2012.SKYIT_turno_lista tli on tli.id_turno_elezione = tel.id_turno_elezione "
						+ "join SKYEL2012.SKYIT_anagrafica_lista ali on tli.id_lista = ali.id_lista "
						+ "join SKYEL2012.SKYIT_anagrafica_ripartizione arip on arip.id_ripartizione = eEl.id_ripartizione "
						+ "WHERE ael.anno_elezione = ? and ael.descrizione = ? "
						+ "and arip.cod_ripart_viminale = 'ES'"
						+ "and eEl.id_comune IS NULL and eEl.id_provincia IS NULL and eEl.id_regione IS NULL and eEl.id_circoscriz_europa IS NULL "
						+
						// escludo le altre circoscrizioni e regioni/province/comuni
						"and eEl.id_collegio IS NULL and eEl.id_consolato IS NULL and eEl.id_circoscrizione IS NULL and eEl.id_nazione IS NULL "
						+ "and eEl.id_sorgente != 6 " +
						"ORDER BY pvl DESC NULLS LAST, vl DESC NULLS LAST";
			}
			// preparo la query
			pstmt = c.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			// Parameters 1 and 2 are common to every variant. The third is bound from the first
			// non-null of circoscrizione, regione, provincia and comune, and only the variants
			// with a third placeholder receive it. The comune name is upper-cased first, so 'Roma'
			// is compared with aco.nome_comune as 'ROMA'.
			pstmt.setInt(1, anno);
			pstmt.setString(2, tipoElezione);
			if (circoscrizione != null) {
				pstmt.setString(3, circoscrizione);
			} else if (regione != null) {
				pstmt.setString(3, regione);
			} else if (provincia != null) {
				pstmt.setString(3, provincia);
			} else if (comune != null) {
				pstmt.setString(3, comune.toUpperCase());
			}
			// The statement was created scroll-insensitive, and Util.resultSetSize counts the rows
			// for the log line before the loop reads them.
			rs = pstmt.executeQuery();
			log.info(LOGPREFIX
					+ " Sono stati restituiti "
					+ (rs != null ? Util.resultSetSize(rs) : "null")
					+ " risultati.");

			// carico i valori
			primoTurno.setRenderUpdate(renderAll);
			// Limits the national summary, where no location is set, to the first five rows.
			// Because of ORDER BY pvl DESC NULLS LAST, these are the five lists with the highest
			// percentage.
			int fascioneCounter = 0;
			// Passed to setDataInfo only so that it can log each column of the row.
			ResultSetMetaData rsmd = rs.getMetaData();
			while (rs.next()) {
				// nazione takes priority. A row is loaded here only when no other location is also
				// set, using column position 9 to match the nazione SELECT order.
				if (nazione != null) {
					if (nazione != null && regione == null
							&& provincia == null && comune == null
							&& circoscrizione == null) {
						setDataInfo(primoTurno, primoTurnoCandidates, rs,
								rsmd, LOGPREFIX,
								indice_idLista_risultati_europee,
								circoscrizione, null, null, renderAll);
					}
				} else if (regione != null || provincia != null
						|| comune != null || circoscrizione != null) {
					// Each sub-branch requires exactly one location argument. A call with two of
					// them set matches none, and its rows add nothing to the candidates.
					if (circoscrizione != null && regione == null
							&& provincia == null && comune == null) {
						// circoscrizione
						setDataInfo(primoTurno, primoTurnoCandidates, rs,
								rsmd, LOGPREFIX, indice_idLista_europee,
								circoscrizione, null, null, renderAll);
					} else if (regione != null && provincia == null
							&& comune == null && circoscrizione == null) {
						// regione
						setDataInfo(primoTurno, primoTurnoCandidates, rs,
								rsmd, LOGPREFIX, indice_idLista_europee, null,
								regione, null, renderAll);
					} else if (regione == null && provincia != null
							&& comune == null && circoscrizione == null) {
						// provincia
						setDataInfo(primoTurno, primoTurnoCandidates, rs,
								rsmd, LOGPREFIX, indice_idLista_europee, null,
								null, provincia, renderAll);
					} else if (regione == null && provincia == null
							&& comune != null && circoscrizione == null) {
						// comune
						setDataInfo(primoTurno, primoTurnoCandidates, rs,
								rsmd, LOGPREFIX, indice_idLista_europee, null,
								null, null, renderAll);
					}
				} else { // caso fascione
					// With eight lists returned, rows 1 to 5 are loaded while fascioneCounter goes
					// from 0 to 4. The sixth row breaks out of the loop, so rows 6 to 8 are not
					// read.
					if (fascioneCounter < 5) {
						log.debug(LOGPREFIX + " fascione lista n "
								+ fascioneCounter);
						// solo le prime 5 liste
						setDataInfo(primoTurno, primoTurnoCandidates, rs,
								rsmd, LOGPREFIX, indice_idLista_europee, null, null,
								null, renderAll);
						fascioneCounter++;
					} else {
						break;
					}
				}
			}
			// The same Candidate objects that setDataInfo filled are added to the bean.
			if (primoTurnoCandidates != null)
				primoTurno.getCandidates().addAll(primoTurnoCandidates);

			// add it to the model
			model.put("schedaRisultatiPrimoTurno", primoTurno);

			// Debug listing only. The circoscrizione case prints each candidate name with its
			// lists, the regione and provincia cases print only list names, and the comune and
			// national cases log nothing here.
			if (circoscrizione != null && primoTurnoCandidates != null) {
				StringBuffer buffer = new StringBuffer();
				buffer.append("Elenco coalizioni e liste caricate per la circoscrizione "
						+ circoscrizione + ":" + "\n");
				for (Candidate cand : primoTurnoCandidates) {
					buffer.append("\tCoalizione: " + cand.getName() + "\n");
					for (PoliticList pl : cand.getLists()) {
						buffer.append("\t\tLista: " + pl.getName() + "\n");
					}
				}
				log.debug(LOGPREFIX + " " + buffer.toString());
			} else if (regione != null && primoTurnoCandidates != null) {
				StringBuffer buffer = new StringBuffer();
				buffer.append("Elenco liste caricate per la regione "
						+ regione + ":" + "\n");
				for (Candidate cand : primoTurnoCandidates) {
					for (PoliticList pl : cand.getLists())
						buffer.append("\t\tLista: " + pl.getName() + "\n");
				}
				log.debug(LOGPREFIX + buffer.toString());
			} else if (provincia != null && primoTurnoCandidates != null
					&& primoTurnoCandidates != null) {
				StringBuffer buffer = new StringBuffer();
				buffer.append("Elenco liste caricate per la provincia "
						+ provincia + ":" + "\n");
				for (Candidate cand : primoTurnoCandidates) {
					for (PoliticList pl : cand.getLists())
						buffer.append("\t\tLista: " + pl.getName() + "\n");
				}
				log.debug(LOGPREFIX + buffer.toString());
			}
		} catch (Exception e) {
			// Any failure, including a null connection, becomes a plain Exception whose message
			// carries LOGPREFIX and the original exception's toString. The original exception is
			// included only as text, not as the cause.
			throw new Exception(LOGPREFIX
					+ " Errore durante la creazione" + e);
		} finally {
			// Closing is attempted after failures too. A close error is only logged, so it cannot
			// replace an exception already being thrown.
			try {
				if (c != null) {
					c.close();
				}
			} catch (SQLException e) {
				log.error(LOGPREFIX + " "
						+ Throwables.getStackTraceAsString(e));
			}
		}
	}

	/**
	 * Copies the turn-level figures from the current row into primoTurno, then adds one
	 * PoliticList built from the row to a Candidate in primoTurnoCandidates. The turn-level fields
	 * are rewritten on every call, so the bean ends up with the values of the last row read.
	 */
	private void setDataInfo(SchedaRisultatiPrimoTurnoBean primoTurno,
			List<Candidate> primoTurnoCandidates, ResultSet rs,
			ResultSetMetaData rsmd, String LOGPREFIX, int indice_idLista,
			String circoscrizione, String regione, String provincia,
			boolean renderAll) throws SQLException {
		StringBuffer bufferResult = new StringBuffer();
		// The loop runs while index_r is below getColumnCount, so with 15 selected columns it logs
		// row[1] to row[14].
		for (int index_r = 1; index_r < rsmd.getColumnCount(); index_r++) {
			bufferResult
					.append("row[" + index_r + "]=" + rs.getString(index_r)
							+ "  ");
		}
		log.info(LOGPREFIX + " Lettura dati per :"
				+ bufferResult.toString());

		// Each index is zero-based, hence the +1. descrizione_sorgente is read from column 15.
		primoTurno.setDataSource(rs
				.getString(indiceDescrizione_sorgente + 1));
		// Affluence, its percentage and both section counts are read as BigDecimal. Each one is
		// null when its column is SQL NULL.
		primoTurno.setAffluence(rs.getBigDecimal(indiceVotanti_tot + 1));
		primoTurno.setAffluencePercentage(rs
				.getBigDecimal(indicePercentuale_votanti + 1));
		primoTurno.setSections(rs.getBigDecimal(indiceSezioniParziali + 1));
		primoTurno
				.setSectionsTot(rs.getBigDecimal(indiceTotale_sezioni + 1));
		// Computes the share of counted sections, rounded to at most two decimals. 450 of 600
		// gives 75; 1 of 3 gives 33.333…, formatted as 33.33. A zero total produces Infinity or
		// NaN, and BigDecimal rejects the formatted text. So does a value of 1,000 or more,
		// because the English format adds a grouping comma. In both cases the catch leaves the
		// percentage null.
		try {
			if (primoTurno.getSectionsTot() != null && primoTurno.getSections() != null) {
				double value = primoTurno.getSections().doubleValue()
						/ primoTurno.getSectionsTot().doubleValue() * 100;
				NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
				nf.setMaximumFractionDigits(2);
				primoTurno.setSectionsPercentage(new BigDecimal(nf
						.format(value)));
			}
		} catch (Exception e) {
			primoTurno.setSectionsPercentage(null);
		}
		// A result counts as final once counted sections equal the total. compareTo ignores scale,
		// so 600 and 600.0 match. Only partial results get the last-update date, read from column
		// 4.
		if (primoTurno.getSections() != null
				&& primoTurno.getSectionsTot() != null && primoTurno
					.getSections().compareTo(primoTurno.getSectionsTot()) == 0) {
			primoTurno.setDefinitivo(true);
		} else {
			primoTurno.setUpdate(rs.getDate(indiceAggiornamento + 1));
			primoTurno.setDefinitivo(false);
		}
		// Candidate.equals decides whether this new Candidate matches a stored one. On a match the
		// stored instance is reused, so the list is appended to it; otherwise the new Candidate is
		// added.
		Candidate cand = primoTurno.new Candidate();
		if (primoTurnoCandidates.contains(cand))
			cand = primoTurnoCandidates.get(primoTurnoCandidates
					.indexOf(cand));
		else
			primoTurnoCandidates.add(cand);

		PoliticList p = null;
		// A missing id_lista becomes 0, and a missing name or image becomes an empty string. This
		// keeps the casts and the longValue call below from meeting null.
		Object campo1 = rs.getBigDecimal(indice_idLista + 1) != null ? rs
				.getBigDecimal(indice_idLista + 1) : BigDecimal.ZERO;
		Object campo2 = rs.getString(indice_nomeLista + 1) != null ? rs
				.getString(indice_nomeLista + 1) : "";
		BigDecimal campo3 = null;
		BigDecimal campo4 = null;
		BigDecimal campo5 = null;
		Object campo6 = rs.getString(indiceImage + 1) != null ? rs
				.getString(indiceImage + 1) : "";

		// When rendering is disabled, percentage, seats and votes stay null, and only id, name and
		// image reach the PoliticList. Seats are read by column label, which works whatever
		// position seggi_lista has in the SELECT.
		if (renderAll) {
			campo3 = rs.getBigDecimal(indice_percentualeVotiLista + 1);
			campo4 = rs.getBigDecimal("seggi_lista");
			campo5 = rs.getBigDecimal(indice_votiLista + 1);
		}

		p = primoTurno.new PoliticList(((BigDecimal) campo1).longValue(),
				NamingConventionUtils
						.renderEnteNamePolitiche((String) campo2), campo3,
				campo4, campo5);
		p.setImage((String) campo6);
		cand.getLists().add(p);
	}
	
	/**
	 * Appends anno to propSemaforo with no separator and parses the property value.
	 * Boolean.parseBoolean returns true only for 'true' ignoring case and false for null or any
	 * other text, so a missing key hides the detailed figures. With an empty anno, the key is the
	 * prefix alone.
	 */
	private boolean getRenderAllData(String anno,
			String propSemaforo,
			String LOG_PREFIX) {
		boolean renderAllData = false;
		try {
			renderAllData = Boolean.parseBoolean(getProperty(propSemaforo + anno));
		} catch(Exception e){
			log.error(LOG_PREFIX + " Property " + propSemaforo + anno + " incorrectly setted in DB. Data will not be displayed", e);
		}
		return renderAllData;
	}
	
	
	/**
	 * Model for the summary strip: the five leading lists from the query that runs when every
	 * location argument is null, plus a breadcrumb for the year. The display flag comes from the
	 * key pageServer.renderAllData.europee.fascione with no year suffix.
	 */
	@Override
	public Map<String, Object> getFascioneEuropee(int year, String type)
			throws Exception {
		log.info("getFascioneEuropee");
		Map<String, Object> model = new HashMap<String, Object>();
		model.put("annoElezione", year);
		log.debug("[EUROPEE-FASCIONE-RISULTATI] Lettura dati per fascione europa: ");
		// visible is true only when the property read here equals 'true' ignoring case. An absent
		// key or any other value gives false.
		if("true".equalsIgnoreCase(getProperty(""))){
			model.put("visible", true);
		}else{
			model.put("visible", false);
		}
		
		//check for renderAllData
		boolean renderAllData = getRenderAllData("" , "pageServer.renderAllData.europee.fascione", "[EUROPEE-FASCIONE-RISULTATI] ");
		// prendo il First and Second turno
		setFirstAndSecondTurnData(model, year, null, null, null, null, null,
				null, renderAllData, "[EUROPEE-FASCIONE-RISULTATI] ");
		BreadcrumbBean bc = Util.createBreadCrumb(year, "Europee");
		model.put("breadCrumb", bc);

		return model;
	}

		
	/**
	 * Lists every European circoscrizione twice, once with isItaliaPiuEstero false and once with
	 * it true. Database errors are logged and swallowed, so the model still carries a
	 * CircoscrizioniEuropaBean, even if its list was never set.
	 */
	@Override
	public Map<String, Object> getElencoCircoscrizioni(int year, String type) throws Exception {
		log.info("getFascioneEuropee");
		Map<String, Object> model = new HashMap<String, Object>();
		model.put("annoElezione", year);
		
		CircoscrizioniEuropaBean circoscrizioniEuropa = new CircoscrizioniEuropaBean();
		Connection c = null;
		try {
			// recupero la connessione al DB
			c = getConnection();
			ResultSet rs = null;
			PreparedStatement pstmt = null;

			log.info("[EUROPEE-ELENCO-CIRCOSCRIZIONI]  Retrieving data for elencoCirscoscrizioni template ");
			// ogni circoscrizione compare due volte: senza e con gli italiani all'estero
			pstmt = c.prepareStatement("SELECT IS_ITALIA_PIU_ESTERO, acir.NOME_CIRCOSCRIZIONE,acir.NOME_BREVE " + 
					"FROM SKYEL2012.SKYIT_ANAGRAFICA_CIRC_EUROPA acir " +
					"CROSS JOIN (select 0 as IS_ITALIA_PIU_ESTERO from dual " +
					"UNION select 1 as IS_ITALIA_PIU_ESTERO from dual)",
					ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			// The cross join with a two-row derived table (0 and 1) doubles each circoscrizione
			// row. There is no ORDER BY, so rows come in whatever order the database returns.
			rs = pstmt.executeQuery();
			
			
			List<DettaglioCircoscrizioneEuropaBean> elencoCircoscrizioni = new ArrayList<DettaglioCircoscrizioneEuropaBean>();
			while (rs.next()) {
				DettaglioCircoscrizioneEuropaBean dettCircBean = new DettaglioCircoscrizioneEuropaBean();
				// The flag column is read as text, and '1' marks the variant that includes
				// Italians abroad. Both the plain short name and its encodeEnteNameEuropee form
				// are stored.
				dettCircBean.setIsItaliaPiuEstero(rs.getString(1).equalsIgnoreCase("1"));
				dettCircBean.setNome(rs.getString(2));
				dettCircBean.setNomeBreve(rs.getString(3));
				dettCircBean.setEncodedNomeBreve(NamingConventionUtils.encodeEnteNameEuropee(rs.getString(3)));
				elencoCircoscrizioni.add(dettCircBean);
			}
			circoscrizioniEuropa.setElencoCircoscrizioni(elencoCircoscrizioni);
		} catch (Exception e) {
			log.error("[EUROPEE-ELENCO-CIRCOSCRIZIONI]  "+Throwables.getStackTraceAsString(e));
		} finally {
			try {
				if (c != null) {
					c.close();
				}
			} catch (SQLException e) {
				log.error("[EUROPEE-ELENCO-CIRCOSCRIZIONI]  "+Throwables.getStackTraceAsString(e));
			}
		}
		
		model.put("circoscrizioniEuropa", circoscrizioniEuropa);
		return model;
	}


	/**
	 * Lists, in alphabetical order, the regions of the circoscrizione whose short name equals the
	 * argument, and takes the breadcrumb's circoscrizione from the first row. If no row matches,
	 * the breadcrumb is stored without a circoscrizione. If the query fails, the model has no
	 * breadCrumb key, but the detail bean is still added.
	 */
	@Override
	public Map<String, Object> getDettaglioCircoscrizioni(String circoscrizione, int year) throws Exception {
		log.info("getDettaglioCircoscrizioni");
		Map<String, Object> model = new HashMap<String, Object>();
		DettaglioCircoscrizioneEuropaBean circoscrizioneBean = new DettaglioCircoscrizioneEuropaBean();
		
		Connection c = null;
		try {
			// recupero la connessione al DB
			c = getConnection();
			ResultSet rs = null;
			PreparedStatement pstmt = null;

			log.info("[EUROPEE-DETTAGLIO-CIRCOSCRIZIONI]  Retrieving data for dettaglioCirscoscrizioni template ");
			// regioni appartenenti alla circoscrizione indicata
			pstmt = c.prepareStatement("SELECT are.NOME_REGIONE, acir.NOME_CIRCOSCRIZIONE, acir.NOME_BREVE " + 
					"FROM SKYEL2012.SKYIT_ANAGRAFICA_REGIONE are " + 
					"JOIN SKYEL2012.SKYIT_ANAGRAFICA_CIRC_EUROPA acir ON are.ID_CIRCOSCRIZ_EUROPA = acir.ID_CIRCOSCRIZ_EUROPA " +
					"\tWHERE acir.NOME_BREVE= ? " +
					"ORDER BY are.NOME_REGIONE ASC NULLS LAST",
					ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			// Compared with acir.NOME_BREVE, the short name, not NOME_CIRCOSCRIZIONE.
			pstmt.setString(1, circoscrizione);
			rs = pstmt.executeQuery();
			
			
			BreadcrumbBean bc = Util.createBreadCrumb(year, "Europee");
			
			List<DettaglioRegioniBean> regioni = new ArrayList<DettaglioRegioniBean>();
			boolean bcFound = false;
			while (rs.next()) {
				DettaglioRegioniBean dettRegioniBean = new DettaglioRegioniBean();
				dettRegioniBean.setNomeRegione(rs.getString(1));
				dettRegioniBean.setYear(year);
				dettRegioniBean.setEncodedNomeRegione(NamingConventionUtils.encodeEnteNameEuropee(rs.getString(1)));
				regioni.add(dettRegioniBean);
				
				// bcFound limits the breadcrumb update to the first row. The WHERE clause gives
				// every row the same circoscrizione.
				if (!bcFound) {
					bc.setCircoscrizione(rs.getString(3));
					bc.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNameEuropee(rs.getString(3)));
					bcFound = true;
				}
			}
			circoscrizioneBean.setElencoRegioni(regioni);
			model.put("breadCrumb", bc);

		} catch (Exception e) {
			log.error("[EUROPEE-DETTAGLIO-CIRCOSCRIZIONI]  "+Throwables.getStackTraceAsString(e));
		} finally {
			try {
				if (c != null) {
					c.close();
				}
			} catch (SQLException e) {
				log.error("[EUROPEE-DETTAGLIO-CIRCOSCRIZIONI]  "+Throwables.getStackTraceAsString(e));
			}
		}
		
		model.put("dettCircoscrizioniEuropa", circoscrizioneBean);
		model.put("annoElezione", year);
		
		return model;
	}

	/**
	 * Accepts only the three exact labels that setFirstAndSecondTurnData tests. Any other value
	 * throws RuntimeException before the database is used, and a null nazione throws
	 * NullPointerException from equals. The render flag is looked up with the year appended.
	 */
	@Override
	public Map<String, Object> getEuropeeResult(String nazione,
			int anno) throws Exception {
		log.info("getEuropeeResult");
		if (!(nazione.equals("Italia")
				|| nazione.equals("Italia + Italiani all'estero") 
						|| nazione.equals("Italia all'estero"))) {
			throw new RuntimeException(
					"[EUROPEE-DETTAGLIO-CIRCOSCRIZIONI]  parametro nazione="
							+ nazione + "  non supportato: usare "
							+ "Italia" + " o "
							+ "Italia + Italiani all'estero" 
							+ " o "
							+ "italiani_estero");
		}
		
		// check for renderAllData
		boolean renderAllData = getRenderAllData(anno + "" , "pageServer.renderAllData.europee.", "[EUROPEE-DETTAGLIO-CIRCOSCRIZIONI] ");
		
		Map<String, Object> model = new HashMap<String, Object>();
		BreadcrumbBean bc = Util.createBreadCrumb(anno, "Europee");
		bc.setNazionale(nazione);
		// Maps each accepted label to a fixed encoded name: 'Italia' to italia, the
		// Italy-plus-abroad label to italiani_estero_nazionale, and the abroad label to
		// italiani_estero.
		if(nazione.equals("Italia"))
			bc.setEncodeNazionale("italia");
		else if(nazione.equals("Italia + Italiani all'estero"))
			bc.setEncodeNazionale("italiani_estero_nazionale");
		else if(nazione.equals("Italia all'estero"))
			bc.setEncodeNazionale("italiani_estero");
		model.put("breadCrumb", bc);
		
		// prendo il First and Second turno
		setFirstAndSecondTurnData(model, anno, nazione,
				null, null, null, null, null, renderAllData, "[EUROPEE-DETTAGLIO-CIRCOSCRIZIONI] ");
		
		
		model.put("annoElezione", anno);
		log.info("[EUROPEE-DETTAGLIO-CIRCOSCRIZIONI] Creazione DataModel COMPLETATA con successo per "+nazione +" | "+anno);
		return model;

	}

	/**
	 * isItaliaPiuEstero must be non-null, because the if below unboxes it; when true it also
	 * selects the query filtered on CEIE. In SQL, circoscrizione is compared with nome_breve,
	 * while the breadcrumb stores it unchanged together with its encoded form.
	 */
	@Override
	public Map<String, Object> getEuropeeCircoscrizioneResult(
			Boolean isItaliaPiuEstero, int anno, String circoscrizione)
			throws Exception {
		log.info("getEuropeeCircoscrizioneResult");
		// check for renderAllData
		boolean renderAllData = getRenderAllData(anno + "" , "pageServer.renderAllData.europee.", "[EUROPEE-CIRCOSCRIZIONE-RISULTATI] ");
		
		Map<String, Object> model = new HashMap<String, Object>();
		BreadcrumbBean bc = Util.createBreadCrumb(anno, "Europee");
		if(isItaliaPiuEstero){
			bc.setNazionale("Italia + Italiani all'estero");
			bc.setEncodeNazionale("italiani_estero_nazionale");
		} else{
			bc.setNazionale("Italia");
			bc.setEncodeNazionale("italia");
		}
		bc.setCircoscrizione(circoscrizione);
		bc.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNameEuropee(circoscrizione));
		model.put("breadCrumb", bc);
		
		
		// The flag selects the query, and circoscrizione supplies its third parameter and routes
		// each row to the circoscrizione branch.
		setFirstAndSecondTurnData(model, anno, null, isItaliaPiuEstero,
				circoscrizione, null, null, null, renderAllData, "[EUROPEE-CIRCOSCRIZIONE-RISULTATI] ");
		
		model.put("annoElezione", anno);
		log.info("[EUROPEE-CIRCOSCRIZIONE-RISULTATI] Creazione DataModel COMPLETATA con successo per "+circoscrizione+" | "+anno+" | italia+estero:"+isItaliaPiuEstero);
		return model;
	}

	@Override
	public Map<String, Object> getDettaglioRegioni(String regione, int anno,
			String tipoElezione) throws Exception {
		/**
		 * in questo metodo: - avviamento connessione per i dati su DB - caricamento
		 * delle province della regione su Hashtable sotto la chiave '0' -
		 * associazione del bean di dettaglio al data model con il nome
		 * "dettaglioRegioni" (solo se sono state trovate province)
		 */
		log.info("getDettaglioRegioni");
		Map<String, Object> model = new HashMap<String, Object>();
		log.debug("[EUROPEE-DETTAGLIO-REGIONE]  Reading data for template elencoProvince with regione="
				+ regione
				+ " election year="
				+ anno
				+ " election type="
				+ tipoElezione);
		DettaglioRegioniBean dettaglioBean = new DettaglioRegioniBean();
		Hashtable<Character, List<ComuneBean>> tabellaProvince = new Hashtable<Character, List<ComuneBean>>();
		LinkedList<ComuneBean> listaProvince = new LinkedList<ComuneBean>();

		// ESTRAGGO DA DB I DATI RELATIVI ALL'ANNO GESTITI DAL GESTIONALE PER LE REGIONI
		Connection c = null;
		try {
			// recupero la connessione al DB
			c = getConnection();
			ResultSet rs = null;
			PreparedStatement pstmt = null;

			log.info("[EUROPEE-DETTAGLIO-REGIONE]  Retrieving data for dettaglioCirscoscrizioni template ");
			// Returns the provinces of the named region. The joins through ente, turno and
			// elezione keep only regions whose European circoscrizione has an election of the
			// given year and type. Those joins repeat each province once per matching ente and
			// turno, which DISTINCT collapses; rows are sorted by province name.
			pstmt = c.prepareStatement(
					"SELECT distinct are.NOME_REGIONE, ap.NOME_PROVINCIA, acir.NOME_BREVE "
							+ "FROM SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA ap "
							+ "JOIN SKYEL2012.SKYIT_ANAGRAFICA_REGIONE are ON ap.ID_REGIONE = are.ID_REGIONE "
							+ "JOIN SKYEL2012.SKYIT_ANAGRAFICA_CIRC_EUROPA acir ON are.ID_CIRCOSCRIZ_EUROPA = acir.ID_CIRCOSCRIZ_EUROPA "
							+ "join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on are.id_circoscriz_europa = enteelezione.id_circoscriz_europa "
							+ "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoElezione.id_ente_elezione "
							+ "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagElezione.id_elezione = enteElezione.id_elezione "
							+ "where anagElezione.anno_elezione = ? " +
							"and anagElezione.descrizione = ? " +
							"and are.NOME_REGIONE = ? " +
							"order by ap.NOME_PROVINCIA ASC",
					ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			pstmt.setInt(1, anno);
			pstmt.setString(2, tipoElezione);
			pstmt.setString(3, regione);

			rs = pstmt.executeQuery();

			// When no row is found, the model stays empty, with no breadCrumb, annoElezione or
			// dettaglioRegioni key.
			int dim = Util.resultSetSize(rs);
			log.info("[EUROPEE-DETTAGLIO-REGIONE]  il numero di province trovate per la regione="
					+ regione + " e': " + dim);
			BreadcrumbBean bc = Util.createBreadCrumb(anno, "Europee");
			if (dim == 0) {
				// la regione non ha province
				// la query non ha restituito righe
				log.warn("[EUROPEE-DETTAGLIO-REGIONE]  Non sono state trovate province per la regione="
						+ regione + ". Creazione pagina province.html con lista vuota!");
			} else {
				// setto il breadcrumbs
				boolean bcFound = false;
				while (rs.next()) {
					log.info("[EUROPEE-DETTAGLIO-REGIONE]  a provincia trovata : " + rs.getString(2));
					// Each province is wrapped in a ComuneBean built from the election type and
					// false, labelled 'Provincia di ', with renderizza_link_dettaglio set to 1
					// rather than read from the database.
					ComuneBean cb = new ComuneBean(tipoElezione, false);
					cb.setNome(rs.getString(2));
					cb.setEncodedNome(NamingConventionUtils.encodeEnteNameEuropee(rs.getString(2)));
					cb.setRegione(rs.getString(1));
					cb.setEncodedRegione(NamingConventionUtils.encodeEnteNameEuropee(rs.getString(1)));
					cb.setEtichetta("Provincia di ");
					cb.setRenderizza_link_dettaglio(BigDecimal.ONE);
					listaProvince.add(cb);
					if (!bcFound) {
						bc.setCircoscrizione(rs.getString(3));
						bc.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNameEuropee(rs.getString(3)));
						bc.setRegione(regione);
						bc.setEncodeRegione(NamingConventionUtils.encodeEnteNameEuropee(regione));
						bcFound = true;
					}
				}
				// All provinces go under the single key '0', whereas getSingolaProvincia groups
				// comuni by initial letter.
				tabellaProvince.put(new Character('0'), listaProvince);

				dettaglioBean.setTabellaComuni(tabellaProvince);
				dettaglioBean.setYear(anno);
				dettaglioBean.setNomeRegione(regione);
				model.put("breadCrumb", bc);
				model.put("annoElezione", anno);
				model.put("dettaglioRegioni", dettaglioBean);
			}
		} catch (Exception e) {
			log.error("[EUROPEE-DETTAGLIO-REGIONE]  "+Throwables.getStackTraceAsString(e));
		} finally {
			try {
				if (c != null) {
					c.close();
				}
			} catch (SQLException e) {
				log.error("[EUROPEE-DETTAGLIO-REGIONE]  "+Throwables.getStackTraceAsString(e));
			}
		}
		return model;
	}

	/**
	 * The breadcrumb is built from the arguments as given. Results are queried by regione alone,
	 * so circoscrizione feeds only the breadcrumb.
	 */
	@Override
	public Map<String, Object> getRegioneEuropeeResult(String regione,
			String circoscrizione
			, int anno)
			throws Exception {
		log.info("getRegioneEuropeeResult");
		// check for renderAllData
		boolean renderAllData = getRenderAllData(anno + "" , "pageServer.renderAllData.europee.", "[EUROPEE-REGIONE-RISULTATI] ");
		
		Map<String, Object> model = new HashMap<String, Object>();
		model.put("annoElezione", anno);
		BreadcrumbBean bc = Util.createBreadCrumb(anno, "Europee");
		bc.setCircoscrizione(circoscrizione);
		bc.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNameEuropee(circoscrizione));
		bc.setRegione(regione);
		bc.setEncodeRegione(NamingConventionUtils.encodeEnteNameEuropee(regione));
		model.put("breadCrumb", bc);
		// prendo il First and Second turno per la regione indicata
		log.debug("[EUROPEE-REGIONE-RISULTATI] Lettura dati per regione: " + regione);
		setFirstAndSecondTurnData(model, anno, null, null, null, regione,
				null, null, renderAllData, "[EUROPEE-REGIONE-RISULTATI] ");

		// creazione contenuti correlati
		log.debug("[EUROPEE-REGIONE-RISULTATI]  Creazione contenuti correlati per " + regione
				+ " " + anno);

		log.info("[EUROPEE-REGIONE-RISULTATI]  Creazione DataModel COMPLETATA con successo per "+regione);
		return model;
	}

	@Override
	public Map<String, Object> getSingolaProvincia(String circoscrizione,
			String regione, String provincia, int anno, String tipoElezione)
			throws Exception {
		/*
		 * in questo metodo: - avviamento connessione per i dati su DB - caricamento
		 * dati su Hashtable con char associate a elenco categorie (le note con
		 * valore 0 indicano elenco "maggiori comuni") - associazione della
		 * Hashtable al bean di dettaglio, messo nel data model con il nome
		 * "dettaglioProvince"
		 */
		log.info("getSingolaProvincia");
		Map<String, Object> model = new HashMap<String, Object>();
		DettaglioProvinciaBean dettaglioBean = new DettaglioProvinciaBean();
		Hashtable<Character, List<ComuneBean>> tabellaComuni = new Hashtable<Character, List<ComuneBean>>();
		LinkedList<ComuneBean> listaGrandiCitta = new LinkedList<ComuneBean>();

		// ESTRAGGO DA DB I COMUNI DELLA PROVINCIA
		Connection c = null;
		try {
			// recupero la connessione al DB
			c = getConnection();
			ResultSet rs = null;
			PreparedStatement pstmt = null;
			// Selects the comuni of the province that took part in the given election, with their
			// demographic superiore flag, turn id and link flag. Ordering by name and then by
			// id_turno descending keeps each comune's rows together with the highest turn first,
			// which the loop below relies on.
			pstmt = c
					.prepareStatement(
							"select DISTINCT "
									+
									// dati per header
									" anagRegione.nome_regione, anagProvincia.nome_provincia, anagComune.nome_comune, demo.superiore, turnoElezione.id_turno, enteElezione.renderizza_link_dettaglio "
									+
									// tabelle
									"from SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione "
									+ "join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia "
									+ "on anagRegione.id_regione=anagprovincia.id_regione "
									+ "join SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune on anagProvincia.id_provincia = anagComune.id_provincia "
									+ "join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagComune.id_comune = enteElezione.id_comune "
									+ "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione "
									+ "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione "
									+ "join SKYEL2012.SKYIT_DEMOGRAFICA_COMUNI demoComuni on demoComuni.id_comune = anagComune.id_comune "
									+ "join SKYEL2012.SKYIT_DEMOGRAFICA demo on demo.id_demografica = demoComuni.id_demografica "
									+ "where nome_provincia = ? "
									+ "and anagElezione.anno_elezione = ? "
									+ "and anagElezione.descrizione = ? "
									+ "order by nome_comune ASC, id_turno DESC",
							ResultSet.TYPE_SCROLL_INSENSITIVE,
							ResultSet.CONCUR_READ_ONLY);
			pstmt.setString(1, provincia);
			pstmt.setInt(2, anno);
			pstmt.setString(3, tipoElezione);
			rs = pstmt.executeQuery();
			// dim is used only in the log line; the loop reads the rows itself.
			int dim = Util.resultSetSize(rs);

			// recupero come variabili temporanee il comune e il last value
			LinkedList<ComuneBean> lista = new LinkedList<ComuneBean>();
			// lastVal holds the initial letter of the group being filled and starts at 'A'.
			// nomeComune holds the previous comune name, used to skip that comune's further rows.
			String lastVal = "A";
			String nomeComune = "";
			String nomeProvincia = "";

			log.info("[EUROPEE-DETTAGLIO-PROVINCIA]  il numero di comuni trovati per la provincia: " + provincia
					+ " e': " + dim);

			int contComMax = 1, contComMin = 1; // per debug

			while (rs.next()) {
				// nomeProvincia is not reassigned, so this runs on every row. After the loop, the
				// value from the provincia argument replaces it.
				if (nomeProvincia.equals(""))
					dettaglioBean.setNomeProvincia(NamingConventionUtils.renderEnteName(rs.getString(2)));
				// Rows that repeat the previous comune, compared ignoring case, are skipped. Only
				// each comune's first row, the one with the highest id_turno, becomes a
				// ComuneBean.
				if (nomeComune.equalsIgnoreCase(rs.getString(3))) {
					continue;
				} else {
					nomeComune = rs.getString(3);
					// Worked example with Abano, Agna and Bovolenta: Abano and Agna share 'A' with
					// the initial lastVal and go into one list. At Bovolenta the letter changes,
					// so the two-element list is stored under 'A' and a new list starts with
					// lastVal 'B'. The last list is stored after the loop.
					if (!lastVal.equalsIgnoreCase(nomeComune.substring(0, 1))) {

						if (lista.size() > 0) {
							// The key is the first character of lastVal as stored, while the
							// comparison ignores case. An initial that differs only in case
							// therefore stays in the current group.
							tabellaComuni.put(lastVal
									.toCharArray()[0], lista);
						}
						lista = new LinkedList<ComuneBean>();
						lastVal = nomeComune.substring(0, 1);
					}
					boolean superiore = false;
					// BigDecimal.equals also compares scale, so only a flag of exactly 1 counts;
					// 1.0 does not.
					if (BigDecimal.ONE.equals(rs
							.getBigDecimal(4))) {
						superiore = true;
					}
					ComuneBean cb = new ComuneBean(NamingConventionUtils.renderEnteName(nomeComune),
							superiore);
					cb.setEncodedNome(NamingConventionUtils.encodeEnteName(nomeComune));
					// Ballottaggio receives id_turno (column 5), which is the comune's highest
					// turn because of the ordering.
					cb.setBallottaggio(rs.getBigDecimal(5));
					cb.setRegione(rs.getString(1));
					cb.setEncodedRegione(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(1)));
					cb.setRenderizza_link_dettaglio(rs
							.getBigDecimal(6));
					cb.setProvincia(provincia);
					cb.setEncodedProvincia(NamingConventionUtils.encodeEnteNamePolitiche(provincia));
					cb.setCircoscrizione(circoscrizione);
					cb.setEncodedCircoscrizione(NamingConventionUtils.encodeEnteNameEuropee(circoscrizione));
					lista.add(cb);
					log.info("[EUROPEE-DETTAGLIO-PROVINCIA]  " + (contComMin++)
							+ "° Comune aggiunto alla lista di tutti i comuni della pagina comuni.html: "
							+ cb.toString());
					// Comuni flagged superiore are also collected in listaGrandiCitta, which is
					// stored under key '0' after the loop. They remain in their letter group as
					// well.
					if (cb.isSuperiore()) {
						listaGrandiCitta.add(cb);
						log.info("[EUROPEE-DETTAGLIO-PROVINCIA]  " + (contComMax++)
								+ "° Comune aggiunto alla lista dei comuni maggiori di 15.000 ab. della pagina comuni.html: "
								+ cb.toString());
					}
				}
			}
			// aggiungo le liste di value char
			if (lista.size() > 0)
				tabellaComuni.put(lastVal.toCharArray()[0], lista);

			// aggiungo la "non-lista" dei comuni superiori/maggiori di 15.000
			// abitanti
			tabellaComuni.put(new Character('0'), listaGrandiCitta);
			dettaglioBean.setTabellaComuni(tabellaComuni);
			dettaglioBean.setNomeProvincia(NamingConventionUtils.renderEnteName(provincia));
			dettaglioBean.setYear(anno);

		} catch (Exception e) {
			// Errors are logged and swallowed. The model is still filled below, with a detail bean
			// whose comuni table may never have been set.
			log.error("[EUROPEE-DETTAGLIO-PROVINCIA]  "+Throwables.getStackTraceAsString(e));
		} finally {
			try {
				if (c != null) {
					c.close();
				}
			} catch (SQLException e) {
				log.error("[EUROPEE-DETTAGLIO-PROVINCIA]  "+Throwables.getStackTraceAsString(e));
			}
		}

		// setto il breadcrumbs
		BreadcrumbBean bc = Util.createBreadCrumb(anno, "Europee");
		// The breadcrumb is built after the try, so it is present even when the query failed.
		bc.setCircoscrizione(circoscrizione);
		bc.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNameEuropee(circoscrizione));
		bc.setRegione(regione);
		bc.setEncodeRegione(NamingConventionUtils.encodeEnteName(regione));
		bc.setProvincia(provincia);
		bc.setEncodeProvincia(NamingConventionUtils.encodeEnteName(provincia));
		model.put("dettaglioProvince", dettaglioBean);
		model.put("breadCrumb", bc);
		model.put("annoElezione", anno);
		return model;
	}

	/**
	 * Works like getRegioneEuropeeResult one level down. The breadcrumb carries circoscrizione,
	 * regione and provincia, while results are queried by provincia name alone.
	 */
	@Override
	public Map<String, Object> getProvinciaEuropeeResult(String regione,
			String circoscrizione, String provincia, int anno)
			throws Exception {
		log.info("getProvinciaEuropeeResult");
		// check for renderAllData
		boolean renderAllData = getRenderAllData(anno + "" , "pageServer.renderAllData.europee.", "[EUROPEE-PROVINCIA-RISULTATI] ");
		
		Map<String, Object> model = new HashMap<String, Object>();
		model.put("annoElezione", anno);
		// setto il breadcrumbs
		BreadcrumbBean bc = Util.createBreadCrumb(anno, "Europee");
		bc.setCircoscrizione(circoscrizione);
		bc.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNameEuropee(circoscrizione));
		bc.setRegione(regione);
		bc.setEncodeRegione(NamingConventionUtils.encodeEnteNameEuropee(regione));
		bc.setProvincia(provincia);
		bc.setEncodeProvincia(NamingConventionUtils.encodeEnteNameEuropee(provincia));
		model.put("breadCrumb", bc);
		log.debug("[EUROPEE-PROVINCIA-RISULTATI] Lettura dati per provincia: " + provincia);
		// prendo il First and Second turno
		setFirstAndSecondTurnData(model, anno, null, null, null, null,
				provincia, null, renderAllData, "[EUROPEE-PROVINCIA-RISULTATI] ");

		// creazione contenuti correlati
		log.debug("[EUROPEE-PROVINCIA-RISULTATI]  Creazione contenuti correlati per " + provincia
				+ " " + anno);
		
		log.info("[EUROPEE-PROVINCIA-RISULTATI]  Creazione DataModel COMPLETATA con successo per "+provincia);
		return model;
	}

	/**
	 * Results for one comune, queried by name alone; setFirstAndSecondTurnData upper-cases the
	 * name. regione, circoscrizione and provincia only fill the breadcrumb, and the result query
	 * logs under the [EUROPEE-PROVINCIA-RISULTATI] prefix passed here.
	 */
	@Override
	public Map<String, Object> getEuropeeSingoloComune(String regione,
			String circoscrizione,
			String provincia, String comune, int anno) throws Exception {
		log.info("getEuropeeSingoloComune");
		// check for renderAllData
		boolean renderAllData = getRenderAllData(anno + "" , "pageServer.renderAllData.europee.", "[EUROPEE-COMUNE-RISULTATI] ");
		
		Map<String, Object> model = new HashMap<String, Object>();
		model.put("annoElezione", anno);
		// setto il breadcrumbs
		BreadcrumbBean bc = Util.createBreadCrumb(anno, "Europee");
		bc.setCircoscrizione(circoscrizione);
		bc.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNameEuropee(circoscrizione));
		bc.setRegione(regione);
		bc.setEncodeRegione(NamingConventionUtils.encodeEnteNameEuropee(regione));
		bc.setProvincia(provincia);
		bc.setEncodeProvincia(NamingConventionUtils.encodeEnteNameEuropee(provincia));
		bc.setComune(comune);
		bc.setEncodeComune(NamingConventionUtils.encodeEnteNameEuropee(comune));
		model.put("breadCrumb", bc);
		log.debug("[EUROPEE-COMUNE-RISULTATI] Lettura dati per comune: " + comune);
		// prendo il First and Second turno
		setFirstAndSecondTurnData(model, anno, null, null, null, null, null,
				comune, renderAllData, "[EUROPEE-PROVINCIA-RISULTATI] ");

		// creazione contenuti correlati
		log.debug("[EUROPEE-COMUNE-RISULTATI]  Creazione contenuti correlati per " + comune
				+ " " + anno);
		
		log.info("[EUROPEE-COMUNE-RISULTATI]  Creazione DataModel COMPLETATA con successo per "+comune);
		return model;
	}
	
	
	/**
	 * OSGi bind method for the DataSourcePool reference. getConnection reads the pool from this
	 * field on each call.
	 */
	protected void bindSource(DataSourcePool source) {
		this.source = source;
	}

	/**
	 * Clears the field only when the pool being unbound is the one currently held. Unbinding an
	 * older pool after a newer one has been bound keeps the newer one.
	 */
	protected void unbindSource(DataSourcePool pool) {
		if (this.source == pool) {
			this.source = null;
		}
	}
}

/*
 * Builds the data maps behind the Senate results and listing pages, as Map<String,Object> objects
 * whose entries (breadcrumb, listing beans, related-link beans, a results card and brik settings)
 * come from a JDBC data source and from a shared Properties file. Component activation calls
 * configure, which stores path settings and loads the properties file. A DataSourcePool must be
 * bound through bindSource before any query runs, because every database helper opens its own
 * connection from it and closes it in a finally block. Each public get* method assembles one page:
 * a breadcrumb, then either a listing helper (createDettaglio*) or setFirstAndSecondTurnData, then
 * a bean of related links under a fixed base path followed by year and senato.
 * setFirstAndSecondTurnData picks its SQL from the caller's log prefix and turns the rows into
 * coalitions and lists, reading columns through the zero-based indice_* offsets plus one.
 */
package com.sky.shaker.tg24.elezioni;

import com.day.commons.datasource.poolservice.DataSourcePool;
import com.google.common.base.Throwables;
import com.sky.shaker.tg24.elezioni.generator.template.beans.ComuneBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.DettaglioProvinciaBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.DettaglioAreaEsteroBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.DettaglioCircoscrizioneBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.ProvinciaCameraBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.RipartizioniCameraBean;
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
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import javax.sql.DataSource;
import org.apache.sling.commons.osgi.OsgiUtil;
import org.osgi.service.component.ComponentContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.sky.shaker.tg24.elezioni.generator.comparator.OrdinamentoCoalizioni;
import com.sky.shaker.tg24.elezioni.generator.template.beans.BreadcrumbBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.RisultatiBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.BrikBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.ContentutiCorrelatiCollegioPoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.ContenutiCorrelatiCollegioPoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.ContenutiCorrelatiProvincePoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.ContenutiCorrelatiRisultatiComunePoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.DettaglioCollegioBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.SingoloComuneCameraBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.senato.ContenutiCorrelatiRegioneSenatoBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.senato.ContenutiCorrelatiRipartizioneSenatoBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.senato.ContenutiCorrelatiRisultatiEsteroPoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.senato.ContenutiCorrelatiRisultatiNazionalePoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.senato.ContenutiCorrelatiRisultatiProvinciaPoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.senato.ContenutiCorrelatiRisultatiRipartizioneEsteraPoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.util.DataUtils;
import freemarker.template.utility.StringUtil;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TreeMap;





/**
 * Implements ElectionSenatoService; per-component settings live in instance fields, while
 * PROPERTIES is static and so shared by every instance of the class.
 */
public class ElectionSenatoServiceImpl implements ElectionSenatoService {

	/**
	 * logger
	 */
	protected Logger log = LoggerFactory.getLogger(ElectionSenatoServiceImpl.class);

	/**
	 * Pool from which getConnection looks up the DataSource named dsName; set by bindSource and
	 * cleared by unbindSource, so it is null whenever no pool is bound and every query then fails.
	 */
	private DataSourcePool source;

	/**
	 * Lifecycle entry point: hands the component's configuration dictionary to configure, whose
	 * fields must be in place before getTemplatePaths or any query is used.
	 */
	protected void activate(ComponentContext componentContext) {

		configure(componentContext.getProperties());
	}

	/**
	 * Legge la configurazione del componente e carica le properties dell'applicazione.
	 * @param properties configurazione del componente
	 */
	protected void configure(Dictionary<?, ?> properties) {
		// OsgiUtil.toString returns the given default, null here, when a key is absent, so a
		// missing setting leaves its field null.
		applicationPath = OsgiUtil.toString(properties.get("application-path"), null);
		applicationProperties = OsgiUtil.toString(properties.get("application-properties"), null);
		// Name passed to DataSourcePool.getDataSource by getConnection.
		dsName = OsgiUtil.toString(properties.get("dsName"), null);
		// Semicolon-separated list of template directories, split by getTemplatePaths.
		templatesDirs = OsgiUtil.toString(properties.get("templates_dirs"), null);

		//properties of application
		try{
			// The path is plain concatenation with no separator added, so applicationPath and
			// applicationProperties must carry their own slashes; a null setting turns into the
			// text null inside the path, the open fails and the IOException is only logged.
			FileInputStream fis = new FileInputStream(confPath+applicationPath+applicationProperties);
			// PROPERTIES is static, so the loaded keys are visible to every instance;
			// Properties.load adds or overwrites entries and does not remove keys left by an
			// earlier activation.
			PROPERTIES.load(fis);
			fis.close();
		}catch (IOException e) {
			// Activation carries on after a failed load; getProperty then returns null for every
			// key the file would have supplied.
			log.error("Can't create PROPERTIES", e);
		}
		log.debug("Elezioni Camera - activated ... ");
	}



	/**
	 * Read from the cq.home.conf system property when the object is constructed; if unset it is
	 * null and every built path starts with the text null.
	 */
	protected String confPath = System.getProperty("cq.home.conf");

	protected String applicationPath;
	protected String applicationProperties;
	protected String dsName;
	protected String templatesDirs;


	/**
	 * Returns one FileTemplateLoader per entry of templatesDirs, each resolved under
	 * confPath+applicationPath; templatesDirs a;b yields two loaders in that order. If a
	 * constructor throws IOException the error is logged and the array is returned with that slot
	 * and all later ones null. A null templatesDirs raises NullPointerException, which this catch
	 * does not handle.
	 */
	public TemplateLoader[] getTemplatePaths(){
		TemplateLoader[] multiLoader = null;
		try {
			String[] paths = templatesDirs.split(";");
			multiLoader = new TemplateLoader[paths.length];
			for(int i = 0; i < paths.length; i++ ){
				multiLoader[i] = new FileTemplateLoader(new File(confPath+applicationPath+paths[i]));
			}
		} catch (IOException e) {
			log.error("Can't get template paths",e);
		}

		return multiLoader;
	}

	/**
	 * Application settings loaded by configure and read only through getProperty; static, so one
	 * set serves every instance.
	 */
	protected static final Properties PROPERTIES = new Properties();

	/**
	 * Returns null for any key absent from the loaded file; callers treat null as not configured
	 * and fall back to default keys or leave fields unset.
	 */
	public String getProperty(String key){
		return PROPERTIES.getProperty(key);
	}



	/**
	 * Looks up the DataSource named dsName in the bound pool and opens a new connection. Any
	 * failure, including an unbound pool, prints the stack trace and returns null; callers then
	 * fail on c.prepareStatement and their catch blocks rethrow that as a wrapped Exception. Each
	 * caller closes the connection it received in its own finally block.
	 */
	private  Connection getConnection(){
		DataSource dataSource = null;
		Connection con  = null;
		try {
			dataSource = (DataSource) source.getDataSource(dsName);
			con = dataSource.getConnection();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return con;
	}

	/**
	 * Reads the boolean flag stored under propSemaforo+anno; with prefix
	 * pageServer.renderAllData.politiche. and anno N the key is
	 * pageServer.renderAllData.politiche.N. Boolean.parseBoolean returns false for a missing
	 * (null) value and for any text other than true ignoring case, so the result defaults to
	 * false.
	 */
	private boolean getRenderAllData(String anno, String propSemaforo,String LOG_PREFIX ){

		boolean renderAllData = false;


		try{
			// The leading empty string forces string concatenation, so a null propSemaforo becomes
			// the text null inside the key.
			renderAllData = Boolean.parseBoolean(getProperty(""+propSemaforo+anno));
		}catch(Exception e){
			log.error(LOG_PREFIX+" Property "+propSemaforo+anno+" incorrectly setted in DB. Data will not be displayed",e);
		}

		return renderAllData;
	}

	/**
	 * Restituisce la dicitura da mostrare nel collegio VALLE AOSTA: nel DB è presente il numero del collegio (Collegio 1),
	 * mentre serve la dicitura che viene restituita da alias (VALLE D'AOSTA)
	 * @param collegio numinativo (=numero) del collegio, come presente nel DB
	 * @return l'alias del collegio introdotto sotto forma di stringa
	 */
	private static String getAlias(String collegio){

		String alias = null;

		// The match ignores case, so any casing of Collegio 1 gives the alias; every other name
		// returns null, and a null collegio throws NullPointerException.
		if(collegio.equalsIgnoreCase("Collegio 1")){
			alias = "VALLE D'AOSTA";
		}

		return alias;
	}

	/**
	 * Zero-based position of the seats column for mostraSeCiSonoRisultati, which reads column
	 * indice_seggiLista+1 = 6; in every query passed to it that column is tli.seggi_lista.
	 */
	private static int indice_seggiLista = 5; /*FIXME prendere posizione da DB*/

	/**
	 * Verifica se la query restituisce almeno una riga con seggi di lista diversi da zero.
	 * @param query query da eseguire
	 * @param param parametri della query, indicizzati per posizione ("1", "2", ...)
	 * @param LOGPREFIX prefisso per i messaggi di log
	 * @return true se ci sono risultati da mostrare
	 * @throws Exception in caso di errore durante la lettura dei dati
	 */
	public boolean mostraSeCiSonoRisultati(String query, Map<String,Object> param, String LOGPREFIX) throws Exception{

		// Opens its own connection, so every check costs one pooled connection, closed in finally
		// whether the check succeeds or throws.
		Connection c = null;

		try {
			c = getConnection();
			ResultSet rs = null;
			PreparedStatement pstmt = null;

			pstmt = c.prepareStatement(query,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			// Parameters are fetched by the keys "1" up to size, so the map must hold consecutive
			// string keys starting at 1; the map's iteration order does not matter because each
			// key is looked up directly. With {1: year, 2: Senato, 3: ITALIA+ESTERO} the loop
			// calls setInt(1), setString(2), setString(3). A value that is neither String nor
			// Integer is skipped and its placeholder stays unbound.
			for (int i = 1; i <= param.size(); i++) {
				Object obj = param.get(""+i);
				if (obj instanceof String) pstmt.setString(i, (String) obj);
				else if (obj instanceof Integer) pstmt.setInt(i, (Integer) obj);

			}
			rs = pstmt.executeQuery();

			BigDecimal val = null;
			// Scans rows until one has a seats value that is present and not equal to zero, and
			// returns true there; no rows, or only null and zero seats, give false.
			// BigDecimal.equals also compares scale, so a value read as 0.00 does not equal
			// BigDecimal.ZERO and counts as non-zero.
			while(rs.next()){
				if(rs.getBigDecimal(indice_seggiLista+1)!=null){
					val = rs.getBigDecimal(indice_seggiLista+1);
					if(!val.equals(BigDecimal.ZERO)) return true;
				}
			}

			return false;



		} catch (Exception e) {
			// Every failure, including a null connection, is rethrown as a plain Exception whose
			// message holds the prefix and e.toString(); the original exception is not attached as
			// cause.
			throw new Exception(LOGPREFIX+"Errore durante la verifica della presenza dei dati per Nazionale+Estero. \n"+e);
		}
		finally{
			try {
				if (c != null) {
					c.close();
				}
			}
			catch (SQLException e) {
				log.error(LOGPREFIX+" "+Throwables.getStackTraceAsString(e));
			}
		}


	}

	/**
	 * Builds the model for a region's listing page. If regione or tipoElezione is null or
	 * annoElezione is not positive the map is returned empty; otherwise it holds breadCrumb,
	 * dettaglioCircoscrizioni (provinces, or collegi for Trentino-Alto Adige),
	 * contenutiCorrelatiRegioneSenato and brik. A database failure in createDettaglioRegione
	 * propagates and no map is returned.
	 */
	public Map<String, Object> getSingolaRegione(String regione,int annoElezione, String tipoElezione) throws Exception {
		log.info("[SENATO-SINGOLA_REGIONE-RISULTATI] Dati ingresso: regione=" + regione + ", annoElezione=" + annoElezione + ", tipoElezione=" + tipoElezione);

		Map<String, Object> model = new HashMap<String, Object>();

		if (regione != null && annoElezione > 0 && tipoElezione != null) {

			// Uppercased form for the listing query and its log lines; the breadcrumb and related
			// link use the name as the caller spelled it.
			String URegione = regione.toUpperCase();
			String encodeRegione = NamingConventionUtils.encodeEnteNamePolitiche(regione);
			// Only regione and encodeRegione are filled, so createBreadcrumb turns the region into
			// the circoscrizione label and its encoding into the circoscrizione path part.
			model.put("breadCrumb", createBreadcrumb("Nazionale", null, regione, null, null, null, null, encodeRegione, null, null, null, annoElezione, "senato", "politiche", "[SENATO-SINGOLA_REGIONE-RISULTATI] "));
			model.put("dettaglioCircoscrizioni", createDettaglioRegione(URegione, annoElezione, tipoElezione, "[SENATO-SINGOLA_REGIONE-RISULTATI] "));
			// isSeats false selects the link back to the region's own results page instead of a
			// listing link.
			model.put("contenutiCorrelatiRegioneSenato", createContenutiCorrelatiRegioneSenato(annoElezione, regione, false));
			model.put("brik", createBrik(annoElezione, "[SENATO-SINGOLA_REGIONE-RISULTATI] "));



		}
		return model;
	}

	/**
	 * Lists the sub-areas of a region: every row becomes a ProvinciaCameraBean and the whole list
	 * is stored in one Hashtable under the key '0'. For TRENTINO-ALTO ADIGE the query returns
	 * collegi and the label is Collegio di; for every other region it returns provinces and the
	 * label is Provincia di. The bean also carries the rendered region name and the year.
	 */
	private DettaglioCircoscrizioneBean createDettaglioRegione(String regione, int year, String tipoElezione, String LOGPREFIX) throws Exception {
		log.info(LOGPREFIX + "Reading data for template elencoRegione with regione=" + regione + " election year=" + year + " election type=" + tipoElezione);

		DettaglioCircoscrizioneBean dettaglioBean = new DettaglioCircoscrizioneBean();
		Hashtable<Character, List<ProvinciaCameraBean>> tabellaProvince = new Hashtable<Character, List<ProvinciaCameraBean>>();
		List<ProvinciaCameraBean> listaProvince = new LinkedList<ProvinciaCameraBean>();

		Connection c = null;
		try {
			c = getConnection();
			ResultSet rs = null;
			PreparedStatement pstmt = null;
			String query = null;

			// in questo caso per il trentino la query è differente dalle
			// altre: si elencano i collegi invece delle province
			if (regione.equalsIgnoreCase("TRENTINO-ALTO ADIGE")) {

				// Column 2 is nome_collegio in this query, so the loop's getString(2) reads a
				// collegio name where other regions give a province name; rows are ordered by that
				// name.
				query = "select " + " distinct anagRegione.nome_regione, anagCollegio.nome_collegio, anagRegione.nome_regione as reg " + "from " + "SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione " + "join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagRegione.id_regione=anagprovincia.id_regione " + "join SKYEL2012.SKYIT_ANAGRAFICA_COLLEGIO anagCollegio on anagProvincia.id_provincia=anagCollegio.id_provincia " + "join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagRegione.id_regione = enteElezione.id_regione "
						+ "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione " + "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione " + "where nome_regione = ? and anagElezione.anno_elezione = ? and anagElezione.descrizione = ? "

						+ "order by nome_collegio ASC";
			} else {
				query = "select " + " distinct anagRegione.nome_regione, anagprovincia.nome_provincia, anagRegione.nome_regione " + "from " + "SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione " + "join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagRegione.id_regione=anagprovincia.id_regione " + "join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagRegione.id_regione = enteElezione.id_regione " + "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione "
						+ "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione " + "where nome_regione = ? and anagElezione.anno_elezione = ? and anagElezione.descrizione = ? "

						+ "order by nome_provincia ASC";
			}
			pstmt = c.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			// Uppercased whatever the caller passes, because nome_regione is compared with = and
			// only this form is sent.
			pstmt.setString(1, regione.toUpperCase());
			pstmt.setInt(2, year);
			pstmt.setString(3, tipoElezione);
			rs = pstmt.executeQuery();
			log.info(LOGPREFIX + "Sono stati restituiti " + ((rs != null) ? Util.resultSetSize(rs) : "null") + " risultati.");

			int cont = 1;

			while (rs.next()) {
				log.info(LOGPREFIX + cont + "a provincia trovata per la regione " + regione + ": " + rs.getString(2));

				// The display name uses renderEnteName, the bean's own encoded name uses
				// encodeEnteName, and the region, circoscrizione and province encodings use
				// encodeEnteNamePolitiche, so one bean's link parts can follow two encoding rules.
				ProvinciaCameraBean cb = new ProvinciaCameraBean(NamingConventionUtils.renderEnteName(rs.getString(2)));
				cb.setEncodedNome(NamingConventionUtils.encodeEnteName(rs.getString(2)));
				cb.setRegione(rs.getString(1));
				cb.setEncodedRegione(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(1)));

				// la terza colonna (la regione) è usata come circoscrizione
				cb.setCircoscrizione(rs.getString(3));
				cb.setEncodedCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(3)));

				cb.setProvincia(rs.getString(2));
				cb.setEncodedProvincia(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(2)));

				// Every listed area gets the detail-link flag one, unlike comuni, whose flag is
				// read from the database.
				cb.setRenderizza_link_dettaglio(BigDecimal.ONE);

				// The same Hashtable reference is set on every row; the list is put into it after
				// the loop and the bean sees that entry because it holds the same object. With no
				// rows this line never runs and the bean receives no table at all.
				dettaglioBean.setTabellaProvince(tabellaProvince);

				if (regione.equalsIgnoreCase("TRENTINO-ALTO ADIGE")) {

					cb.setEtichetta("Collegio di ");
				} else {
					cb.setEtichetta("Provincia di ");
				}
				listaProvince.add(cb);
				cont++;

			}
			// Key '0' holds the whole list; this table is not split by initial letter, unlike the
			// comuni tables.
			tabellaProvince.put(new Character('0'), listaProvince);

		} catch (Exception e) {
			// Wraps any failure with the prefix; the message carries e.toString() only.
			throw new Exception(LOGPREFIX + " Errore durante la creazione" + e);
		} finally {
			try {
				if (c != null) {
					c.close();
				}
			} catch (SQLException e) {
				log.error(LOGPREFIX + " " + Throwables.getStackTraceAsString(e));
			}
		}

		// Name and year are set after the connection is closed and only on success, since an
		// exception above leaves the method first.
		dettaglioBean.setNomeCircoscrizione(NamingConventionUtils.renderEnteName(regione));
		dettaglioBean.setYear(year);
		return dettaglioBean;

	}

	/**
	 * Lists the comuni of one province for an alphabetic index. Rows arrive ordered by nome_comune
	 * and then id_turno descending; the first row of each comune is kept and later rows with the
	 * same name are skipped. Each comune is stored in the list of its first letter, keyed by that
	 * Character, and comuni flagged superiore are also collected under the key '0'.
	 */
	private DettaglioProvinciaBean createDettaglioProvincia(String provincia, int annoElezione, String tipoElezione, String LOGPREFIX) throws Exception {
		log.debug(LOGPREFIX + "Reading data for template dettaglioProvincia with provincia=" + provincia + " election year=" + annoElezione + " election type=" + tipoElezione);

		DettaglioProvinciaBean dettaglioBean = new DettaglioProvinciaBean();

		Hashtable<Character, List<ComuneBean>> tabellaComuni;
		tabellaComuni = new Hashtable<Character, List<ComuneBean>>();

		/* Inserisco la lista dei grandi citta'. */
		List<ComuneBean> listaGrandiCitta = new LinkedList<ComuneBean>();
		/* comuni con la stessa iniziale */
		List<ComuneBean> lista = new LinkedList<ComuneBean>();
		// di inizializzare con la prima lettera del alfabeto
		String lastVal = "A";

		// Name of the last comune added; starts empty so the first row is never taken for a
		// repeat. Repeats are detected only against the previous row, which works because the
		// query sorts by nome_comune.
		String nomeComune = "";
		// Never reassigned, so the check at the top of the loop passes on every row; the name it
		// sets is replaced after the loop by the rendered input provincia.
		String nomeProvincia = "";

		Connection c = null;

		try {

			c = getConnection();
			ResultSet rs = null;

			PreparedStatement pstmt = null;

			pstmt = c.prepareStatement("select DISTINCT " + " anagRegione.nome_regione, anagProvincia.nome_provincia, anagComune.nome_comune, demo.superiore, turnoElezione.id_turno, enteElezione.renderizza_link_dettaglio, anagRegione.nome_regione as reg " + "from " + "SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione "
					+ "join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagRegione.id_regione=anagprovincia.id_regione " + "join SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune on anagProvincia.id_provincia = anagComune.id_provincia " + "join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagComune.id_comune = enteElezione.id_comune "
					+ "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione " + "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione " +

					"join SKYEL2012.SKYIT_DEMOGRAFICA_COMUNI demoComuni on demoComuni.id_comune = anagComune.id_comune " + "join SKYEL2012.SKYIT_DEMOGRAFICA demo on demo.id_demografica = demoComuni.id_demografica " + "where nome_provincia = ? and anagElezione.anno_elezione = ? and descrizione = ? " +

					"order by nome_comune ASC, id_turno DESC", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

			// Uppercased for the exact nome_provincia comparison; year and type fill the other two
			// placeholders.
			pstmt.setString(1, provincia.toUpperCase());
			pstmt.setInt(2, annoElezione);

			pstmt.setString(3, tipoElezione);

			rs = pstmt.executeQuery();

			log.info(LOGPREFIX + "il numero di comuni trovati per la provincia: " + provincia + " e': " + Util.resultSetSize(rs));
			int contComMax = 1; // posizione nel log del comune aggiunto alla lista delle grandi citta'

			int contComMin = 1; // posizione nel log del comune aggiunto alla lista di tutti i comuni
			while (rs.next()) {

				if (nomeProvincia == "") {
					dettaglioBean.setNomeProvincia(NamingConventionUtils.renderEnteName(rs.getString(2)));

				}
				// Skips the other rows of a comune already added; with id_turno DESC the kept row
				// carries the highest id_turno, which feeds setBallottaggio below.
				if (nomeComune.equalsIgnoreCase(rs.getString(3))) {
					continue;
				} else {
					nomeComune = rs.getString(3);
					/* se l'iniziale è diversa dalla precedente aggiungo una nuova tabella */
					if (!lastVal.equalsIgnoreCase(nomeComune.substring(0, 1))) {

						// Flushes the finished letter group. Example: rows ABANO, ACQUI, BARI:
						// ABANO and ACQUI join the starting A list, BARI changes the letter, so
						// the A list is stored under 'A' and a new list starts with lastVal B. The
						// size check keeps an empty list out of the table when the very first
						// comune does not start with A.
						if (lista.size() > 0) {
							tabellaComuni.put(lastVal.toCharArray()[0], lista);
						}

						lista = new LinkedList<ComuneBean>();
						lastVal = nomeComune.substring(0, 1);
					}

					/* preparare il comunebean */
					boolean superiore = false;
					// Only a superiore value equal to BigDecimal.ONE, same scale included, marks a
					// large comune; null or any other value gives false.
					if (BigDecimal.ONE.equals(rs.getBigDecimal(4))) {
						superiore = true;
					}

					ComuneBean cb = new ComuneBean(NamingConventionUtils.renderEnteName(rs.getString(3)), superiore);

					cb.setEncodedNome(NamingConventionUtils.encodeEnteName(rs.getString(3)));
					// Column 5 is turnoElezione.id_turno from the kept row.
					cb.setBallottaggio(rs.getBigDecimal(5));

					cb.setRegione(rs.getString(1));
					cb.setEncodedRegione(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(1)));

					// Column 7 is the region name again (alias reg), used as the circoscrizione
					// for link building.
					cb.setCircoscrizione(rs.getString(7));
					cb.setEncodedCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(7)));

					cb.setProvincia(rs.getString(2));
					cb.setEncodedProvincia(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(2)));

					// setto l'attributo che indica se il comune deve o no avere il link per il dettaglio
					cb.setRenderizza_link_dettaglio(rs.getBigDecimal(6));

					lista.add(cb);
					log.info(LOGPREFIX + contComMin + "° Comune aggiunto alla lista di tutti i comuni della pagina comuni.html: " + cb.toString());
					contComMin++;

					// Large comuni go into both their letter list and the '0' list, so the same
					// bean object appears twice in the table.
					if (cb.isSuperiore()) {
						listaGrandiCitta.add(cb);

						log.info("[Elezioni Politiche Senato] " + contComMax + "° Comune aggiunto alla lista dei comuni maggiori di 15.000 ab. della pagina comuni.html: " + cb.toString());
						contComMax++;
					}

				}

			}

		}

		catch (Exception e) {
			// Wraps any failure, including a comune with an empty name (substring throws), with
			// the prefix.
			throw new Exception(LOGPREFIX + " Errore durante la creazione" + e);
		} finally {
			try {
				if (c != null) {
					c.close();
				}
			} catch (SQLException e) {
				log.error(LOGPREFIX + " " + Throwables.getStackTraceAsString(e));
			}
		}

		// The last letter group is stored only here, because the loop flushes a group only when a
		// new letter begins.
		if (lista.size() > 0) {
			tabellaComuni.put(lastVal.toCharArray()[0], lista);
		}

		// Put after the letter groups so that key '0' always exists and holds the large-comune
		// list, even when it is empty.
		tabellaComuni.put(new Character('0'), listaGrandiCitta);

		dettaglioBean.setTabellaComuni(tabellaComuni);
		// Overwrites the name set from the first row with the rendered form of the uppercased
		// input.
		dettaglioBean.setNomeProvincia(NamingConventionUtils.renderEnteName(provincia));

		dettaglioBean.setYear(annoElezione);
		return dettaglioBean;

	}

	/**
	 * Lists the foreign ripartizioni of the given election as RipartizioniCameraBean objects under
	 * key '0', excluding the aggregate rows named ESTERO and ITALIA+ESTERO. Each bean gets the
	 * detail-link flag one, and the listing's own name is the rendered word estero. The select has
	 * no DISTINCT, so a ripartizione with several turno rows is listed once per row.
	 */
	private DettaglioAreaEsteroBean createDettaglioRipartizione(int annoElezione, String tipoElezione, String LOGPREFIX) throws Exception {
		log.debug(LOGPREFIX + "Reading data for template elencoRipartizioneEstera with  election year=" + annoElezione + " election type=" + tipoElezione);

		DettaglioAreaEsteroBean dettaglioBean = new DettaglioAreaEsteroBean();

		Hashtable<Character, List<RipartizioniCameraBean>> tabellaRipartizioni;
		tabellaRipartizioni = new Hashtable<Character, List<RipartizioniCameraBean>>();

		List<RipartizioniCameraBean> listaRipartizioni = new LinkedList<RipartizioniCameraBean>();

		Connection c = null;

		try {

			c = getConnection();
			ResultSet rs = null;

			PreparedStatement pstmt = null;

			pstmt = c.prepareStatement("select " + " anagRipart.nome_ripartizione " + "from " + "SKYEL2012.SKYIT_ANAGRAFICA_RIPARTIZIONE anagRipart " + "join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagRipart.id_ripartizione = enteElezione.id_ripartizione "
					+ "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoElezione.id_ente_elezione " + "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagElezione.id_elezione = enteElezione.id_elezione "
					+ "where anagRipart.nome_ripartizione != 'ESTERO' and anagRipart.nome_ripartizione != 'ITALIA+ESTERO' and anagElezione.anno_elezione = ? and anagElezione.descrizione = ? "
					+ "order by nome_ripartizione ASC", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

			// Two placeholders only: year and election type; the excluded names are literals in
			// the SQL.
			pstmt.setInt(1, annoElezione);
			pstmt.setString(2, tipoElezione);

			rs = pstmt.executeQuery();

			int cont = 1;

			while (rs.next()) {
				log.info(LOGPREFIX + cont + "a ripartizione trovata: " + rs.getString(1));

				RipartizioniCameraBean cb = new RipartizioniCameraBean(NamingConventionUtils.renderEnteName(rs.getString(1)));

				cb.setEncodedNome(NamingConventionUtils.encodeEnteName(rs.getString(1)));

				// Flag fixed to one, so every ripartizione links to its detail page.
				cb.setRenderizza_link_dettaglio(BigDecimal.ONE);
				listaRipartizioni.add(cb);
				cont++;

			}

		} catch (Exception e) {
			throw new Exception(LOGPREFIX + " Errore durante la creazione" + e);
		} finally {
			try {
				if (c != null) {
					c.close();
				}
			} catch (SQLException e) {
				log.error(LOGPREFIX + " " + Throwables.getStackTraceAsString(e));
			}
		}

		tabellaRipartizioni.put(new Character('0'), listaRipartizioni);
		dettaglioBean.setTabellaRipartizioni(tabellaRipartizioni);
		dettaglioBean.setNomeRipartizione(NamingConventionUtils.renderEnteName("estero"));
		dettaglioBean.setYear(annoElezione);
		return dettaglioBean;

	}




	/**
	 * Fills a BreadcrumbBean from optional parts: each null argument leaves its field unset, and
	 * later statements overwrite earlier ones, so their order decides the result. The
	 * circoscrizione label comes from circoscrizione, then is replaced by the capitalized regione
	 * unless the region is VALLE D'AOSTA with a collegio. For TRENTINO-ALTO ADIGE with a collegio
	 * the provincia label becomes Collegio di plus the collegio, unless a provincia argument then
	 * replaces it. encodeRegione overrides encodeCircoscrizione and encodeProvincia overrides
	 * encodeCollegio.
	 */
	private BreadcrumbBean createBreadcrumb(String nazionale, String circoscrizione, String regione, String collegio, String provincia, String comune,
			String encodeCircoscrizione, String encodeRegione,  String encodeCollegio, String encodeProvincia, String encodeComune, int anno,
			String electionType, String tipoPolitiche, String LOGPREFIX) {

		BreadcrumbBean breadcrumb = new BreadcrumbBean();
		if (nazionale != null)
			breadcrumb.setNazionale(nazionale);
		if (circoscrizione != null)
			breadcrumb.setCircoscrizione("Collegio " + StringUtil.capitalize(circoscrizione));
		if (collegio != null) {
			// Example from getSingoloCollegio with regione VALLE D'AOSTA and a collegio: the label
			// becomes Collegio Valle d'Aosta, the regione step below is skipped and, with
			// encodeRegione null, only encodeProvincia is set, from encodeCollegio.
			if(regione != null && regione.equalsIgnoreCase("VALLE D'AOSTA"))
				breadcrumb.setCircoscrizione("Collegio Valle d'Aosta");
			else if ((regione != null && regione.equalsIgnoreCase("TRENTINO-ALTO ADIGE")))
				breadcrumb.setProvincia("Collegio di " + StringUtil.capitalize(collegio));
		}
		// Runs for every non-null regione except Valle d'Aosta with a collegio, so a
		// circoscrizione argument is always replaced when a regione is also given.
		if (regione != null && !(collegio != null && regione.equalsIgnoreCase("VALLE D'AOSTA")))
			breadcrumb.setCircoscrizione(StringUtil.capitalize(regione));
		if (provincia != null)
			breadcrumb.setProvincia(StringUtil.capitalize(provincia));
		if (comune != null)
			breadcrumb.setComune(StringUtil.capitalize(comune));
		if (encodeCircoscrizione != null)
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(encodeCircoscrizione));
		// Same setter as the line above; when both encodings are given, the region's wins.
		if (encodeRegione != null)
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(encodeRegione));
		if (encodeCollegio != null)
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(encodeCollegio));
		// Same setter as encodeCollegio; the province encoding wins when both are present.
		if (encodeProvincia != null)
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(encodeProvincia));
		if (encodeComune != null)
			breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(encodeComune));
		// A year of zero or less leaves anno unset.
		if (anno > 0)
			breadcrumb.setAnno(anno);
		// Lower-cased, so senato and Senato give the same value.
		if (electionType != null)
			breadcrumb.setElectionType(electionType.toLowerCase());
		if (tipoPolitiche != null)
				breadcrumb.setTipoPolitiche(tipoPolitiche);
		return breadcrumb;
	}


	/**
	 * Same null-skipping pattern as createBreadcrumb without regional special cases: labels are
	 * capitalized, encodings go through encodeEnteNamePolitiche, and the result is logged at debug
	 * level. getSingolaRipartizioneEstera passes only the top label;
	 * getSenatoRipartizioneEsteraResult also passes the ripartizione and its encodeEnteName form,
	 * which is encoded once more here.
	 */
	private BreadcrumbBean createBreadcrumbSingolaRipartizioneEstero(String nazionale, String circoscrizione, String provincia, String comune,
			String encodeCircoscrizione, String encodeProvincia, String encodeComune, int anno,
			String electionType, String tipoPolitiche, String LOGPREFIX) {

		BreadcrumbBean breadcrumb = new BreadcrumbBean();
		if (nazionale != null)
			breadcrumb.setNazionale(nazionale);
		if (circoscrizione != null)
			breadcrumb.setCircoscrizione(StringUtil.capitalize(circoscrizione));
		if (provincia != null)
			breadcrumb.setProvincia(StringUtil.capitalize(provincia));
		if (comune != null)
			breadcrumb.setComune(StringUtil.capitalize(comune));
		if (encodeCircoscrizione != null)
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(encodeCircoscrizione));
		if (encodeProvincia != null)
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(encodeProvincia));
		if (encodeComune != null)
			breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(encodeComune));
		if (anno > 0)
			breadcrumb.setAnno(anno);
		if (electionType != null)
			breadcrumb.setElectionType(electionType.toLowerCase());
		if (tipoPolitiche != null)
				breadcrumb.setTipoPolitiche(tipoPolitiche);
		log.debug(LOGPREFIX + "Valori del BreadcrumbBean dell'elenco delle ripartizioni estere:\n" + breadcrumb.toString());
		return breadcrumb;
	}

	/**
	 * Unlike the other builders, labels are stored as given, without capitalization, and the
	 * encoded path parts are derived from the label arguments themselves. getSenatoNazioneResult
	 * passes only the top label, so the bean gets nazionale, anno, election type and
	 * tipoPolitiche.
	 */
	private BreadcrumbBean createBreadcrumbNazione(String nazionale, String circoscrizione, String provincia, String comune,
			String encodeCircoscrizione, String encodeProvincia, String encodeComune, int anno, String electionType,
			String tipoPolitiche, String LOGPREFIX) {

		BreadcrumbBean breadcrumb = new BreadcrumbBean();
		log.info(LOGPREFIX + "Creazione breadcrumb: path /" + NamingConventionUtils.encodeEnteName(nazionale));
		log.info(LOGPREFIX + "Creazione breadcrumb: string " + NamingConventionUtils.encodeEnteName(nazionale));
		if (nazionale != null)
			breadcrumb.setNazionale(nazionale);
		if (circoscrizione != null)
			breadcrumb.setCircoscrizione(circoscrizione);
		if (provincia != null)
			breadcrumb.setProvincia(provincia);
		if (comune != null)
			breadcrumb.setComune(comune);
		if (circoscrizione != null)
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione));
		if (provincia != null)
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(provincia));
		if (comune != null)
			breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(comune));
		if (anno > 0)
			breadcrumb.setAnno(anno);
		if (electionType != null)
			breadcrumb.setElectionType(electionType.toLowerCase());
		if (tipoPolitiche != null)
				breadcrumb.setTipoPolitiche(tipoPolitiche);
		log.debug(LOGPREFIX + "Valori del BreadcrumbBean del risulato Nazionale al Senato: \n" + breadcrumb.toString());
		return breadcrumb;
	}


	/**
	 * Null-skipping builder for the abroad results page: regione fills the circoscrizione label
	 * and encodeRegione its path part; getSenatoEsteroResult passes only the top label, year and
	 * types.
	 */
	private BreadcrumbBean createBreadcrumbEstero(String nazionale, String regione, String provincia, String comune,
			String encodeRegione, String encodeProvincia, String encodeComune, int anno, String electionType,
			String tipoPolitiche, String LOGPREFIX) {

		BreadcrumbBean breadcrumb = new BreadcrumbBean();
		if (nazionale != null)
			breadcrumb.setNazionale(nazionale);
		if (regione != null)
			breadcrumb.setCircoscrizione(StringUtil.capitalize(regione));
		if (provincia != null)
			breadcrumb.setProvincia(StringUtil.capitalize(provincia));
		if (comune != null)
			breadcrumb.setComune(StringUtil.capitalize(comune));
		if (encodeRegione != null)
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(encodeRegione));
		if (encodeProvincia != null)
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(encodeProvincia));
		if (encodeComune != null)
			breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(encodeComune));
		if (anno > 0)
			breadcrumb.setAnno(anno);
		if (electionType != null)
			breadcrumb.setElectionType(electionType.toLowerCase());
		if (tipoPolitiche != null)
				breadcrumb.setTipoPolitiche(tipoPolitiche);
		log.debug(LOGPREFIX + "Valori della BreadcrumbBean del risulato Estero:\n" + breadcrumb.toString());
		return breadcrumb;
	}

	/**
	 * Null-skipping builder for the combined Italy plus abroad page; getSenatoNazioneEsteroResult
	 * passes only the top label, year and types, so no area levels are set.
	 */
	private BreadcrumbBean createBreadcrumbNazioneEstero(String nazionale, String circoscrizione, String provincia, String comune,
			String encodeCircoscrizione, String encodeProvincia, String encodeComune, int anno, String electionType,
			String tipoPolitiche, String LOGPREFIX) {

		BreadcrumbBean breadcrumb = new BreadcrumbBean();
		if (nazionale != null)
			breadcrumb.setNazionale(nazionale);
		if (circoscrizione != null)
			breadcrumb.setCircoscrizione(StringUtil.capitalize(circoscrizione));
		if (provincia != null)
			breadcrumb.setProvincia(StringUtil.capitalize(provincia));
		if (comune != null)
			breadcrumb.setComune(StringUtil.capitalize(comune));
		if (encodeCircoscrizione != null)
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(encodeCircoscrizione));
		if (encodeProvincia != null)
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(encodeProvincia));
		if (encodeComune != null)
			breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(encodeComune));
		if (anno > 0)
			breadcrumb.setAnno(anno);
		if (electionType != null)
			breadcrumb.setElectionType(electionType.toLowerCase());
		if (tipoPolitiche != null)
				breadcrumb.setTipoPolitiche(tipoPolitiche);
		log.debug(LOGPREFIX + "Valori della BreadcrumbBean dei risultati della Ripartizione Estera=" + circoscrizione  + " : \n" + breadcrumb.toString());
		return breadcrumb;
	}


	/**
	 * Province results breadcrumb: the provincia label is Provincia di followed by the rendered
	 * name, capitalized as one string. getSenatoProvinciaResult passes rendered names as the
	 * encode* arguments, and this builder encodes them with encodeEnteNamePolitiche.
	 */
	private BreadcrumbBean createBreadcrumbProvincia(String nazionale, String regione, String provincia, String comune,
			String encodeRegione, String encodeProvincia, String encodeComune, int anno, String electionType,
			String tipoPolitiche) {
		BreadcrumbBean breadcrumb = new BreadcrumbBean();
		if (nazionale != null)
			breadcrumb.setNazionale(nazionale);
		if (regione != null)
			breadcrumb.setCircoscrizione(StringUtil.capitalize(regione));
		if (provincia != null)
			breadcrumb.setProvincia(StringUtil.capitalize("Provincia di " + NamingConventionUtils.renderEnteName(provincia)));
		if (comune != null)
			breadcrumb.setComune(StringUtil.capitalize(comune));
		if (encodeRegione != null)
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(encodeRegione));
		if (encodeProvincia != null)
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(encodeProvincia));
		if (encodeComune != null)
			breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(encodeComune));
		if (anno > 0)
			breadcrumb.setAnno(anno);
		if (electionType != null)
			breadcrumb.setElectionType(electionType.toLowerCase());
		if (tipoPolitiche != null)
			breadcrumb.setTipoPolitiche(tipoPolitiche);
		return breadcrumb;
	}

	/**
	 * Breadcrumb for a collegio results page. For TRENTINO-ALTO ADIGE the region is the
	 * circoscrizione label and, when the collegio has another name, a provincia label Collegio di
	 * plus the collegio is added; both inner branches set the same circoscrizione. For any other
	 * non-null region the circoscrizione label is Collegio followed by the collegio. A null
	 * regione sets neither label.
	 */
	private BreadcrumbBean createBreadcrumbCollegio(String nazionale, String regione, String collegio, String comune,
			String encodeRegione,  String encodeCollegio, String encodeComune, int anno, String electionType,
			String tipoPolitiche, String LOGPREFIX) {

		BreadcrumbBean breadcrumb = new BreadcrumbBean();
		if (nazionale != null)
			breadcrumb.setNazionale(nazionale);
		if (regione != null) {
			if(regione.equalsIgnoreCase("TRENTINO-ALTO ADIGE")) {
				// A collegio named like the region stands for the whole region, so no provincia
				// level is added.
				if(collegio!=null && collegio.equalsIgnoreCase("TRENTINO-ALTO ADIGE")) {
					breadcrumb.setCircoscrizione(StringUtil.capitalize(regione));
				} else {
					breadcrumb.setCircoscrizione(StringUtil.capitalize(regione));
					if(collegio!=null) breadcrumb.setProvincia("Collegio di " + StringUtil.capitalize(collegio));
				}


			} else {
				breadcrumb.setCircoscrizione(StringUtil.capitalize("Collegio "+collegio));
			}
		}

		if (comune != null)
			breadcrumb.setComune(StringUtil.capitalize(comune));
		if (encodeRegione != null)
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(encodeRegione));
		if (encodeCollegio != null)
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(encodeCollegio));
		if (encodeComune != null)
			breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(encodeComune));
		if (anno > 0)
			breadcrumb.setAnno(anno);
		if (electionType != null)
			breadcrumb.setElectionType(electionType.toLowerCase());
		if (tipoPolitiche != null)
				breadcrumb.setTipoPolitiche(tipoPolitiche);
		log.debug(LOGPREFIX + "Valori della BreadcrumbBean del risultato dell collegio=" + regione +"\n" + breadcrumb.toString());
		return breadcrumb;
	}


	/**
	 * Breadcrumb for a region results page. The region is checked against the ;-separated names in
	 * pageServer.collegi.senato; when it matches and also equals
	 * pageServer.collegio.senato.valle.d.aosta the label is Collegio plus the region, otherwise
	 * just the capitalized region. A missing list property means no match, and the loop stops at
	 * the first matching entry.
	 */
	private BreadcrumbBean createBreadcrumbRegione(String nazionale, String regione, String provincia, String comune,
			String encodeRegione,  String encodeProvincia, String encodeComune, int anno, String electionType,
			String tipoPolitiche, String LOGPREFIX) {

		BreadcrumbBean breadcrumb = new BreadcrumbBean();
		if (nazionale != null)
			breadcrumb.setNazionale(nazionale);
		if (regione != null) {
			boolean isCollegio = false;
			boolean isCollegioAosta = false;
			String collegiSenato = getProperty("pageServer.collegi.senato");
			log.debug("[Elezioni Politiche Senato] collegiSenato= "+collegiSenato);
			if(collegiSenato!=null) {
				for (String collegio : collegiSenato.split(";")) {
					log.debug("[Elezioni Politiche Senato] collegio= "+collegio);
					// The two branches differ only in whether the region also equals the Valle
					// d'Aosta property; both set isCollegio. If that property is absent,
					// equalsIgnoreCase(null) is false, so a listed region takes the second branch.
					if(regione.equalsIgnoreCase(collegio) && regione.equalsIgnoreCase(this.getProperty("pageServer.collegio.senato.valle.d.aosta"))) {
						log.debug("[Elezioni Politiche Senato] Si tratta del collegio Valle D'Aosta del sanato: la breadcrumb deve avere il riferimento al Collegio.");
						isCollegioAosta = true;
						isCollegio = true;
						break;
					} else if (regione.equalsIgnoreCase(collegio) && !regione.equalsIgnoreCase(this.getProperty("pageServer.collegio.senato.valle.d.aosta"))) {
						log.debug("[Elezioni Politiche Senato] Si tratta del collegio trentino alto Adige del sanato: la breadcrumb non deve avere il riferimento al Collegio.");
						isCollegioAosta = false;
						isCollegio = true;
						break;

					}
				}
			}
			// isCollegioAosta is set only together with isCollegio, so this is true exactly for
			// the configured Valle d'Aosta entry.
			if(isCollegio && isCollegioAosta){
				breadcrumb.setCircoscrizione("Collegio " + StringUtil.capitalize(regione));
			} else {
				breadcrumb.setCircoscrizione(StringUtil.capitalize(regione));
			}

		}
		if (provincia != null)
			breadcrumb.setProvincia(StringUtil.capitalize(provincia));
		if (comune != null)
			breadcrumb.setComune(StringUtil.capitalize(comune));
		if (encodeRegione != null)
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(encodeRegione));
		if (encodeProvincia != null)
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(encodeProvincia));
		if (encodeComune != null)
			breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(encodeComune));
		if (anno > 0)
			breadcrumb.setAnno(anno);
		if (electionType != null)
			breadcrumb.setElectionType(electionType.toLowerCase());
		if (tipoPolitiche != null)
				breadcrumb.setTipoPolitiche(tipoPolitiche);
		log.debug(LOGPREFIX + "[Elezioni Politiche Senato] Valori della BreadcrumbBean del risulato della regione=" + regione  + " : \n" + breadcrumb.toString());
		return breadcrumb;
	}





	/**
	 * Costruisce il breadcrumb di un comune, con percorso per collegio o per provincia.
	 * @return breadcumbBean
	 */
    private BreadcrumbBean createBreadcrumbComune(String nazionale,String regione,String provincia,String comune,
    		String regioneEnc, String provinciaEnc, String comuneEnc,
    		int anno,boolean isCollegio,String label,String tipoPolitiche,String LOGPREFIX){

    	// Returns an empty bean unless all seven name arguments are non-null; there is no partial
    	// breadcrumb for a comune.
    	BreadcrumbBean breadcumbBean=new BreadcrumbBean ();

    	if (nazionale!= null && regione!=null && provincia!=null && comune!=null 
    			&& regioneEnc != null && provinciaEnc!= null && comuneEnc !=null) { 

    		// Three layouts: a Trentino-Alto Adige collegio keeps region > Collegio di provincia >
    		// comune; any other collegio has no province level and shows Collegio di region >
    		// comune; the non-collegio path is region > Provincia di provincia > comune. The first
    		// layout encodes the plain name arguments, the other two the *Enc arguments.
    		if (isCollegio) {
    			if(regione.equalsIgnoreCase("TRENTINO-ALTO ADIGE")){
    				log.info(LOGPREFIX+"Creazione breadcrumb: path /"+NamingConventionUtils.encodeEnteNamePolitiche(nazionale)+"/collegio_di_"+NamingConventionUtils.encodeEnteNamePolitiche(regioneEnc)+"/"+NamingConventionUtils.encodeEnteNamePolitiche(provinciaEnc)+"/"+NamingConventionUtils.encodeEnteNamePolitiche(comuneEnc));
    				log.info(LOGPREFIX+"Creazione breadcrumb: string "+NamingConventionUtils.renderEnteName(nazionale)+" Collegio di > "+NamingConventionUtils.renderEnteName(regione)+" > "+NamingConventionUtils.renderEnteName(provincia)+" > "+NamingConventionUtils.renderEnteName(comune));
    				breadcumbBean.setNazionale(nazionale);
    				breadcumbBean.setCircoscrizione(StringUtil.capitalize(regione));
    				// In collegio mode provincia carries the collegio name; the comune
    				// related-links code likewise passes it as the collegio to
    				// getProvinciaByCollegioAndComune.
    				breadcumbBean.setProvincia(StringUtil.capitalize("Collegio di "+NamingConventionUtils.renderEnteName(provincia)));
    				breadcumbBean.setComune(StringUtil.capitalize(comune));
    				breadcumbBean.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(regione));
    				breadcumbBean.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(provincia));
    				breadcumbBean.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(comune));
    				if(anno>0){
    					breadcumbBean.setAnno(anno);
    				}
    				if(label!=null){
    					breadcumbBean.setElectionType(label.toLowerCase());
    				}
    				if(tipoPolitiche!=null){
    					breadcumbBean.setTipoPolitiche(tipoPolitiche);
    				}
    			} else {
    				log.info(LOGPREFIX+"Creazione breadcrumb: path /"+NamingConventionUtils.encodeEnteNamePolitiche(nazionale)+"/collegio_di_"+NamingConventionUtils.encodeEnteNamePolitiche(regioneEnc)+"/"+NamingConventionUtils.encodeEnteNamePolitiche(comuneEnc));
    				log.info(LOGPREFIX+"Creazione breadcrumb: string "+NamingConventionUtils.renderEnteName(nazionale)+" > Collegio di"+NamingConventionUtils.renderEnteName(regione)+" > "+NamingConventionUtils.renderEnteName(comune));
    				breadcumbBean.setNazionale(nazionale);
    				// No capitalization on this label, unlike the others: it is Collegio di
    				// followed by the rendered region.
    				breadcumbBean.setCircoscrizione("Collegio di "+NamingConventionUtils.renderEnteName(regione));
    				breadcumbBean.setComune(StringUtil.capitalize(comune));
    				breadcumbBean.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(regioneEnc));
    				breadcumbBean.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(comuneEnc));
    				if(anno>0){
    					breadcumbBean.setAnno(anno);
    				}
    				if(label!=null){
    					breadcumbBean.setElectionType(label.toLowerCase());
    				}
    				if(tipoPolitiche!=null){
    					breadcumbBean.setTipoPolitiche(tipoPolitiche);
    				}
    			}
    		} else {    	
    			log.info(LOGPREFIX+"Creazione breadcrumb: path /"+NamingConventionUtils.encodeEnteNamePolitiche(nazionale)+"/"+NamingConventionUtils.encodeEnteNamePolitiche(regioneEnc)+"/"+NamingConventionUtils.encodeEnteNamePolitiche(provinciaEnc)+"/"+NamingConventionUtils.encodeEnteNamePolitiche(comuneEnc));
    			log.info(LOGPREFIX+"Creazione breadcrumb: string "+NamingConventionUtils.renderEnteName(nazionale)+" > "+NamingConventionUtils.renderEnteName(regione)+" > "+NamingConventionUtils.renderEnteName(provincia)+" > "+NamingConventionUtils.renderEnteName(comune));
    			breadcumbBean.setNazionale(nazionale);
    			breadcumbBean.setCircoscrizione(StringUtil.capitalize(regione));
    			breadcumbBean.setProvincia(StringUtil.capitalize("Provincia di "+NamingConventionUtils.renderEnteName(provincia)));
    			breadcumbBean.setComune(StringUtil.capitalize(comune));
    			breadcumbBean.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(regioneEnc));
    			breadcumbBean.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(provinciaEnc));
    			breadcumbBean.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(comuneEnc));
    			if(anno>0){
    				breadcumbBean.setAnno(anno);
    			}
    			if(label!=null){
    				breadcumbBean.setElectionType(label.toLowerCase());
    			}
    			if(tipoPolitiche!=null){
    				breadcumbBean.setTipoPolitiche(tipoPolitiche);
    			}
    		}
    	}
    	return breadcumbBean;
    }

        /**
         * @param anno
         * @param collegio
         * @return collegioBean
         */
        private ContenutiCorrelatiCollegioPoliticheBean createContenutiCorrelatiCollegioAostaSenato(int anno, String collegio) {

            // Single link to the collegio's results page, risultati_ plus the encoded collegio
            // under the year's senato folder; no listing link is set.
            ContenutiCorrelatiCollegioPoliticheBean collegioBean = new ContenutiCorrelatiCollegioPoliticheBean();
            collegioBean.setDetailInSameProvince("/tg24/speciale_elezioni/politiche/"+anno+"/"+"senato"+"/risultati_"+ NamingConventionUtils.encodeEnteNamePolitiche(collegio) + ".html");
        	
        	return collegioBean;
        	
        }
        
        /**
         * Two links for a Trentino-Alto Adige collegio: its results page nested under the encoded
         * region as risultati_collegio_ plus the encoded collegio, and the region's collegi
         * listing.
         */
        private ContenutiCorrelatiCollegioPoliticheBean createContenutiCorrelatiCollegioTrentinoSenato(int anno, String collegio, String regione) {
        	
        	ContenutiCorrelatiCollegioPoliticheBean collegioBean = new ContenutiCorrelatiCollegioPoliticheBean();
        	collegioBean.setDetailInSameProvince("/tg24/speciale_elezioni/politiche/"+anno+"/"+"senato"+"/"+NamingConventionUtils.encodeEnteNamePolitiche(regione)+"/"+"risultati_collegio_"+ NamingConventionUtils.encodeEnteNamePolitiche(collegio) + ".html");
        							 
        	collegioBean.setProvincesInSameCirscr("/tg24/speciale_elezioni/politiche/"+anno+"/"+"senato"+"/"+NamingConventionUtils.encodeEnteNamePolitiche(regione) +"/"+"collegi"+".html");                    

        	return collegioBean;

        }
        
	/**
	 * Shorthand for isSeats false, i.e. the link back to the region's results page.
	 */
	private ContenutiCorrelatiRegioneSenatoBean createContenutiCorrelatiRegioneSenato(int anno, String regione) {

		return createContenutiCorrelatiRegioneSenato(anno, regione, false);
	}

	/**
	 * @param anno
	 * @param regione
	 * @param isSeats
	 * @return regionaleBean
	 */
	private ContenutiCorrelatiRegioneSenatoBean createContenutiCorrelatiRegioneSenato(int anno,
			String regione,
			boolean isSeats
			) {

		// isSeats selects which pair of fields is filled: true (results page) sets the listing
		// link for comuni, collegi or province; false (listing page) sets the link to the region's
		// results. The other pair stays unset.
		ContenutiCorrelatiRegioneSenatoBean regionaleBean = new ContenutiCorrelatiRegioneSenatoBean();
		if (isSeats) {
			boolean collegio = false;

			boolean valleDAosta = false;
			String listaRegCol = getProperty("pageServer.collegi.senato");
			if (listaRegCol != null){
				String[] rCS = listaRegCol.split(";");

				// Unlike createBreadcrumbRegione this loop has no break, so the last matching
				// entry decides valleDAosta; for a list without repeated names the outcome is the
				// same.
				for (String s : rCS) {
					if(regione.equalsIgnoreCase(s) && regione.equalsIgnoreCase(getProperty("pageServer.collegio.senato.valle.d.aosta")) )
					{
						valleDAosta = true;
						collegio = true;
					}
					else if (regione.equalsIgnoreCase(s)&&!regione.equalsIgnoreCase(getProperty("pageServer.collegio.senato.valle.d.aosta")))
					{
						valleDAosta = false;
						collegio = true;
					}
				}
			}

			// Le regioni configurate come collegi rimandano ai comuni (Valle d'Aosta) o ai collegi
			if(collegio && valleDAosta) {
				regionaleBean.setProvincesInSameCircosc("/tg24/speciale_elezioni/politiche/"+anno+"/"+"senato"+"/"+NamingConventionUtils.encodeEnteNamePolitiche(regione)+"/"+"comuni"+".html");
				regionaleBean.setProvincesInSameLabel("Comuni al voto in questo collegio");
			}
			else if(collegio && !valleDAosta){


				// Other configured regions are split into collegi, so the link goes to
				// senato/<encoded region>/collegi.html.
				regionaleBean.setProvincesInSameCircosc("/tg24/speciale_elezioni/politiche/"+anno+"/"+"senato"+"/"+NamingConventionUtils.encodeEnteNamePolitiche(regione)+"/"+"collegi"+".html");
				regionaleBean.setProvincesInSameLabel("Collegi al voto in questa regione");

            }
			else {
				// Default for regions not listed in pageServer.collegi.senato, and for every
				// region when that property is missing.
				regionaleBean.setProvincesInSameCircosc("/tg24/speciale_elezioni/politiche/"+anno+"/"+"senato"+"/"+NamingConventionUtils.encodeEnteNamePolitiche(regione)+"/"+"province"+".html");
				regionaleBean.setProvincesInSameLabel("Province al voto in questa regione");
			}
		}else {
			regionaleBean.setDetailInSameCircosc("/tg24/speciale_elezioni/politiche/"+anno+"/"+"senato"+"/risultati_"+NamingConventionUtils.encodeEnteNamePolitiche(regione)+".html");
			// renderEnteName is applied to the literal word regione and lower-cased, so the label
			// is the same for every region.
			regionaleBean.setDetailInSameLabel(NamingConventionUtils.renderEnteName("regione").toLowerCase());

		}

		return regionaleBean;
	}


	/**
	 * Related links for the national results page: the abroad results page, a fixed dettaglio path
	 * and, only if the ITALIA+ESTERO aggregate has a non-zero seats row for this year, the
	 * combined seats page. A failed check is logged and counted as no data, so the page is built
	 * without that link rather than failing.
	 */
	private ContenutiCorrelatiRisultatiNazionalePoliticheBean createContenutiCorrelatiRisultatiNazionalePolitiche(int anno, String LOGPREFIX) {

		ContenutiCorrelatiRisultatiNazionalePoliticheBean esteroBean = new ContenutiCorrelatiRisultatiNazionalePoliticheBean();
		esteroBean.setDettaglioEstero("/tg24/speciale_elezioni/politiche/"+anno+"/"+"senato"+"/"+"italiani_estero"+"/"+"risultati"+".html");
		esteroBean.setDettaglioEsteroLabel("Senato della Repubblica");


		/***	Verifica la disponibilita' del Link alla pagina dei risultati Nazionale+Estero ***/
		Map<String, Object> param = new TreeMap<String, Object>();
		// Keys "1" to "3" fill the query's three placeholders in order: anno_elezione, descrizione
		// and nome_ripartizione.
		param.put("1", anno); //YYYY
		param.put("2", "Senato");
		param.put("3", "ITALIA+ESTERO".toUpperCase());

		boolean b = false;
		try {
			// The query selects seggi_lista as its sixth column, which is where
			// mostraSeCiSonoRisultati looks; reordering the select list would change the column
			// that is checked.
			b = mostraSeCiSonoRisultati(

					"\tSELECT DISTINCT tel.id_turno_elezione,"  
					+"\t\t\t\t  tli.ID_COALIZIONE,"      
					+"\t\t\t\t  ali.id_lista,"     
					+"\t\t\t\t  ali.nome_lista,"     
					+"\t\t\t\t  tli.percentuale_voti_lista,"      
					+"\t\t\t\t  tli.seggi_lista,"
					+"\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO," 
					+"\t  atu.descrizione_turno,"      
					+"\t\t\t\t  tel.totale_sezioni,"       
					+"\t\t\t\t  tel.PARZIALE_SEZIONI,"      
					+"\t\t\t\t  tel.data_ultimo_aggiornamento,"      
					+"\t\t\t\t  tel.votanti_tot,"      
					+"\t\t\t\t  tel.percentuale_votanti,"      
					+"\t\t\t\t  ael.archivio,"     
					+"\t\t\t\t  tli.voti_lista,"
					+"\t\t\tNULL,"  
					+"\t  sDa.descrizione_sorgente,"     
					+"\t\t\t\t  tLi.simbolo_lista,"      
					+"\t\t\t\t  tLi.ID_TURNO_LISTA"       
					+"\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl"         
					+"\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl"      
					+"\t\t\t\tON eel.id_elezione = ael.id_elezione"       
					+"\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel"      
					+"\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione"       
					+"\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu"      
					+"\t\t\t\tON tel.id_turno = atu.id_turno"       
					+"\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa"      
					+"\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente"       
					+"\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi"      
					+"\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione"      
					+"\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi"     
					+"\t\t\t\tON tli.id_lista = ali.id_lista"      
					+"\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo"      
					+"\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione"
					+"\t\t\t\tWHERE ael.anno_elezione    =? AND ael.descrizione = ? "
					+"\tAND eel.id_nazione        IS NULL"
					+"\t\t\t\tAND eel.id_consolato      IS NULL"
					+"\t\t\t\tAND eel.id_ripartizione   IS NOT NULL"
					+"\t\t\t\tAND eel.id_collegio       IS NULL"
					+"\t\t\t\tAND eel.id_circoscrizione IS NULL"
					+"\t\t\t\tAND eel.id_regione        IS NULL"
					+"\t\t\t\tAND eel.id_provincia      IS NULL"
					+"\t\t\t\tAND eel.id_comune         IS NULL"
					+"\t\t\t\tAND aCo.nome_ripartizione  = ? "
					+"\tORDER BY tli.ID_COALIZIONE DESC," 
					+"\t\t\t\t  tli.percentuale_voti_lista ASC" 
					+"\t\t\t", param, LOGPREFIX);

			log.debug(LOGPREFIX+"Visualizza link Risultati Nazionale+Estero per show="+b);

		} catch (Exception e) {
			log.error(LOGPREFIX + " "+ Throwables.getStackTraceAsString(e));
		}
		// b stays false when the check threw, so the combined link is only added after a
		// successful positive check.
		if (b) {		
			esteroBean.setSeggiNazionaleEstero("/tg24/speciale_elezioni/politiche/"+anno+"/"+"senato"+"/"+"italiani_estero_nazionale"+"/"+"risultati"+".html");
			esteroBean.setSeggiNazionaleEsteroLabel("Senato della Repubblica");
		}

		// Fixed path that does not depend on anno, unlike the other links in this bean.
		esteroBean.setDettaglio("/tg24/speciale_elezioni/politiche/2008/senato/risultati.html");
		esteroBean.setDettaglioLabel("Senato della Repubblica");

		return esteroBean;

	}

	/**
	 * Popola il bean dei link contenuti correlati alla voce del menu risultati per il mondo
	 * @param anno: anno dell'elezione
	 * @return esteroBean
	 */
	public ContenutiCorrelatiRisultatiEsteroPoliticheBean createContenutiCorrelatiEsteroPolitiche(
			int anno, String LOGPREFIX
			) {

		// Same steps as the national variant, but the fixed links are the ripartizioni listing and
		// the national results page, and the combined seats label reads Totale seggi Nazionale +
		// Estero.
		ContenutiCorrelatiRisultatiEsteroPoliticheBean esteroBean = new ContenutiCorrelatiRisultatiEsteroPoliticheBean();
		esteroBean.setRipartizioniEstere("/tg24/speciale_elezioni/politiche/"+anno+"/"+"senato"+"/"+"italiani_estero"+"/"+"ripartizioni"+".html");
		esteroBean.setRipartizioniEstereLabel("Ripartizioni estere al voto");
		esteroBean.setDettaglioNazionale("/tg24/speciale_elezioni/politiche/"+anno+"/"+"senato"+"/"+"risultati"+".html");
		esteroBean.setDettaglioNazionaleLabel("Senato della Repubblica");

		/***	Verifica la disponibilita' del Link alla pagina dei risultati Nazionale+Estero ***/
		Map<String, Object> param = new TreeMap<String, Object>();
		param.put("1", anno); //YYYY
		param.put("2", "Senato");
		param.put("3", "ITALIA+ESTERO".toUpperCase());

		boolean b = false;
		try {
			b = mostraSeCiSonoRisultati(

					"\tSELECT DISTINCT tel.id_turno_elezione,"  
					+"\t\t\t\t  tli.ID_COALIZIONE,"      
					+"\t\t\t\t  ali.id_lista,"     
					+"\t\t\t\t  ali.nome_lista,"     
					+"\t\t\t\t  tli.percentuale_voti_lista,"      
					+"\t\t\t\t  tli.seggi_lista,"
					+"\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO," 
					+"\t  atu.descrizione_turno,"      
					+"\t\t\t\t  tel.totale_sezioni,"       
					+"\t\t\t\t  tel.PARZIALE_SEZIONI,"      
					+"\t\t\t\t  tel.data_ultimo_aggiornamento,"      
					+"\t\t\t\t  tel.votanti_tot,"      
					+"\t\t\t\t  tel.percentuale_votanti,"      
					+"\t\t\t\t  ael.archivio,"     
					+"\t\t\t\t  tli.voti_lista,"
					+"\t\t\tNULL,"  
					+"\t  sDa.descrizione_sorgente,"     
					+"\t\t\t\t  tLi.simbolo_lista,"      
					+"\t\t\t\t  tLi.ID_TURNO_LISTA"       
					+"\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl"         
					+"\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl"      
					+"\t\t\t\tON eel.id_elezione = ael.id_elezione"       
					+"\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel"      
					+"\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione"       
					+"\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu"      
					+"\t\t\t\tON tel.id_turno = atu.id_turno"       
					+"\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa"      
					+"\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente"       
					+"\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi"      
					+"\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione"      
					+"\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi"     
					+"\t\t\t\tON tli.id_lista = ali.id_lista"      
					+"\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo"      
					+"\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione"
					+"\t\t\t\tWHERE ael.anno_elezione    =? AND ael.descrizione = ? "
					+"\tAND eel.id_nazione        IS NULL"
					+"\t\t\t\tAND eel.id_consolato      IS NULL"
					+"\t\t\t\tAND eel.id_ripartizione   IS NOT NULL"
					+"\t\t\t\tAND eel.id_collegio       IS NULL"
					+"\t\t\t\tAND eel.id_circoscrizione IS NULL"
					+"\t\t\t\tAND eel.id_regione        IS NULL"
					+"\t\t\t\tAND eel.id_provincia      IS NULL"
					+"\t\t\t\tAND eel.id_comune         IS NULL"
					+"\t\t\t\tAND aCo.nome_ripartizione  = ? "
					+"\tORDER BY tli.ID_COALIZIONE DESC," 
					+"\t\t\t\t  tli.percentuale_voti_lista ASC" 
					+"\t\t\t", param, LOGPREFIX);

			log.debug(LOGPREFIX+"Visualizza link Risultati Nazionale+Estero per show="+b);

		} catch (Exception e) {
			log.error(LOGPREFIX + " "+ Throwables.getStackTraceAsString(e));
		}
		if (b) {		
			esteroBean.setSeggiNazionaleEstero("/tg24/speciale_elezioni/politiche/"+anno+"/"+"senato"+"/"+"italiani_estero_nazionale"+"/"+"risultati"+".html");
			esteroBean.setSeggiNazionaleEsteroLabel("Totale seggi Nazionale + Estero");
		}

		esteroBean.setDettaglio("/tg24/speciale_elezioni/politiche/2008/senato/risultati.html");
		esteroBean.setDettaglioLabel("Senato della Repubblica");

		return esteroBean;
	}


	
	

	/**
	 * Related links for one foreign ripartizione's results: the ripartizioni listing, the abroad
	 * results, the national results and, when the ITALIA+ESTERO check finds non-zero seats for the
	 * year, the combined seats page. The check uses the same query and parameters as the national
	 * variant, on its own connection; an error is only logged and the link left out.
	 */
	public ContenutiCorrelatiRisultatiRipartizioneEsteraPoliticheBean createContenutiCorrelatiRipartizioneEsteraPolitiche(
	        int year, String LOGPREFIX) {
        ContenutiCorrelatiRisultatiRipartizioneEsteraPoliticheBean relatedContent = new ContenutiCorrelatiRisultatiRipartizioneEsteraPoliticheBean();
        		
        relatedContent.setRipartizioniEstere("/tg24/speciale_elezioni/politiche/"
                        + year
                        + "/"
                        + "senato"
                        + "/"
                        + "italiani_estero"
                        + "/"
                        + "ripartizioni" + ".html");
        relatedContent.setRipartizioniEstereLabel("Ripartizioni al voto");
        relatedContent.setDettaglio("/tg24/speciale_elezioni/politiche/"
                + year
                + "/"
                + "senato"
                + "/"
                + "italiani_estero" + "/" 
                + "risultati" + ".html");
        relatedContent.setDettaglioLabel("Senato della Repubblica");
        relatedContent.setDettaglioNazionale("/tg24/speciale_elezioni/politiche/"
                + year
                + "/"
                + "senato"
                + "/"
                + "risultati" + ".html");
        relatedContent.setDettaglioNazionaleLabel("Senato della Repubblica");
        
        Map<String, Object> param= new TreeMap<String, Object>();
        param.put("1", year);
        param.put("2", "Senato");
        param.put("3", "ITALIA+ESTERO".toUpperCase());
        boolean show = false;
        try {
        	// Same query text as in the national check, written as one literal; the seats column
        	// is still the sixth.
        	show = mostraSeCiSonoRisultati("\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =? AND ael.descrizione = ? \tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  = ? \tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t", param, LOGPREFIX);	
        	log.debug(LOGPREFIX+"Visualizza link Risultati Nazionale+Estero per show="+show);
        	
        } catch (Exception e) {
        	log.error(LOGPREFIX +" "+ Throwables.getStackTraceAsString(e));
        }
        if(show){
        	relatedContent.setSeggiNazionaleEstero("/tg24/speciale_elezioni/politiche/"+year+"/"+"senato"+"/"+"italiani_estero_nazionale"+"/"+"risultati" + ".html");
        	relatedContent.setSeggiNazionaleEsteroLabel("Totale seggi Nazionale + Estero");
        }
        
        return relatedContent;
    }
	
	/**
	 * Related links for the ripartizioni listing page: abroad and national results, a fixed
	 * dettaglio path, and the combined seats link only when the ITALIA+ESTERO check returns a
	 * non-zero seats row. No labels are set on this bean.
	 */
	private ContenutiCorrelatiRipartizioneSenatoBean createContenutiCorrelatiRipartizioneSenato(
			int year, String LOGPREFIX) {
		ContenutiCorrelatiRipartizioneSenatoBean relatedContent = new ContenutiCorrelatiRipartizioneSenatoBean();
		relatedContent.setDettaglioSenatoRepubblicaEstero("/tg24/speciale_elezioni/politiche/"+year+"/"+"senato"+"/"+"italiani_estero"+"/"+"risultati" + ".html");
		relatedContent.setDettaglioSenatoRepubblicaNazionale("/tg24/speciale_elezioni/politiche/"+year+"/"+"senato"+"/"+"risultati" + ".html");
		
		 Map<String, Object> param = new TreeMap<String, Object>();
		 param.put("1", year);
	     param.put("2", "Senato");
	     param.put("3", "ITALIA+ESTERO".toUpperCase());
	     boolean show = false;
	        try {
	        	show = mostraSeCiSonoRisultati("\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =? AND ael.descrizione = ? \tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  = ? \tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t", param, LOGPREFIX);	
	        	log.debug(LOGPREFIX+"Visualizza link Risultati Nazionale+Estero per show="+show);
	        	
	        } catch (Exception e) {
	        	log.error(LOGPREFIX +" "+ Throwables.getStackTraceAsString(e));
	        }
	        if(show){
	        	relatedContent.setSeggiSenatoRepubblicaNazionaleEstero("/tg24/speciale_elezioni/politiche/"+year+"/"+"senato"+"/"+"italiani_estero_nazionale"+"/"+"risultati" + ".html");
	        }
		// Fixed path, independent of year.
		relatedContent.setDettaglioSenatoRepubblica("/tg24/speciale_elezioni/politiche/2008/senato/risultati.html");
		return relatedContent;
	}
	
	
	/**
	 * Static and without database access: the links for the combined page are fixed for the year.
	 * Here seggiNazionaleEstero points to the abroad results page
	 * (italiani_estero/risultati.html), not to italiani_estero_nazionale as in the other builders.
	 */
	public static ContenutiCorrelatiRisultatiEsteroPoliticheBean createContenutiCorrelatiNazionaleEsteroPolitiche(
	        int year) {
        ContenutiCorrelatiRisultatiEsteroPoliticheBean relatedContent = new ContenutiCorrelatiRisultatiEsteroPoliticheBean();
        relatedContent.setDettaglioNazionale("/tg24/speciale_elezioni/politiche/"
                + year
                + "/"
                + "senato"
                + "/"
                + "risultati" + ".html");
        relatedContent.setDettaglioNazionaleLabel("Senato della Repubblica");
        relatedContent.setSeggiNazionaleEstero("/tg24/speciale_elezioni/politiche/"
                + year
                + "/"
                + "senato"
                + "/"
                + "italiani_estero" + "/" 
                + "risultati" + ".html");
        relatedContent.setSeggiNazionaleEsteroLabel("Senato della Repubblica");
        
        relatedContent.setDettaglio("/tg24/speciale_elezioni/politiche/2008/senato/risultati.html");
        relatedContent.setDettaglioLabel("Senato della Repubblica");
        return relatedContent;
    }
	
	
	/**
	 * Static builder for the related links of a collegio results page; regione must be non-null.
	 * For TRENTINO-ALTO ADIGE, a collegio named like the region gets only the region's collegi
	 * listing, while any other collegio also gets its comuni listing under <encoded
	 * region>/collegio_<encoded collegio>/comuni.html. For every other region only <encoded
	 * collegio>/comuni.html is set.
	 */
	public static ContentutiCorrelatiCollegioPoliticheBean createContenutiCorrelatiCollegio(
	        String regione, String collegio, int year) {
        ContentutiCorrelatiCollegioPoliticheBean relatedContent = new ContentutiCorrelatiCollegioPoliticheBean();
        if(regione.equalsIgnoreCase("TRENTINO-ALTO ADIGE")){
        	if(collegio!= null && collegio.equalsIgnoreCase("TRENTINO-ALTO ADIGE")){ //collegio named after the region itself
        		relatedContent.setCollegesInSame("/tg24/speciale_elezioni/politiche/"
                        + year
                        + "/"
                        + "senato"
                        + "/"
                        + NamingConventionUtils.encodeEnteNamePolitiche(regione)
                        + "/collegi"
                        + ".html");
        		relatedContent.setCollegesInSameLabel("regione");
        	}else{ //single collegio within the region
        		relatedContent.setCitiesInSame("/tg24/speciale_elezioni/politiche/"
        				+ year
        				+ "/"
        				+ "senato"
        				+ "/"
        				+ NamingConventionUtils.encodeEnteNamePolitiche(regione)
        				+ "/"
        				+ "collegio_"
        				+ NamingConventionUtils.encodeEnteNamePolitiche(collegio)
        				+ "/comuni"
        				+ ".html");
        		relatedContent.setCitiesInSameLabel("collegio");
        		relatedContent.setCollegesInSame("/tg24/speciale_elezioni/politiche/"
                        + year
                        + "/"
                        + "senato"
                        + "/"
                        + NamingConventionUtils.encodeEnteNamePolitiche(regione)
                        + "/collegi"
                        + ".html");
        		relatedContent.setCollegesInSameLabel("regione");
        	}
        }else{
        	relatedContent.setCitiesInSame("/tg24/speciale_elezioni/politiche/"
        			+ year
        			+ "/"
        			+ "senato"
        			+ "/"
        			+ NamingConventionUtils.encodeEnteNamePolitiche(collegio)
        			+ "/comuni"
        			+ ".html");
        	relatedContent.setCitiesInSameLabel("collegio");
        }
        
		return relatedContent;
    }
	
	/**
	 * Model for the comuni listing of one collegio. Returns an empty map if regione or collegio is
	 * null or the year is not positive. Breadcrumb and related links differ for VALLE D'AOSTA (no
	 * region path part, a link to the collegio results) and for every other region (region path
	 * part, links to the Trentino-style results and collegi listing); test picks the unfiltered
	 * listing query.
	 */
	public Map<String, Object> getSingoloCollegio(String regione, String collegio, int annoElezione, boolean test) throws Exception{
		log.info("[SENATO-SINGOLO_COLLEGIO-RISULTATI] Dati ingresso: regione="+regione+", collegio="+collegio+", annoElezione="+annoElezione);
		Map<String, Object> model = new HashMap<String, Object>();
		String encodeCollegio = null;
		String encodeRegione = null;
		String UCollegio = null;
		
		if(regione != null && collegio != null && annoElezione > 0){
			// Uppercased because createDettaglioCollegio binds the name as given to an exact
			// nome_collegio comparison.
			UCollegio = collegio.toUpperCase();
			encodeCollegio = NamingConventionUtils.encodeEnteNamePolitiche(collegio);
			encodeRegione = NamingConventionUtils.encodeEnteNamePolitiche(regione);
			if(regione.equalsIgnoreCase("VALLE D'AOSTA")){
				// encodeRegione is passed as null, so the breadcrumb has no region path part and
				// keeps the Collegio Valle d'Aosta label.
				model.put("breadCrumb", createBreadcrumb("Nazionale", null, regione, collegio, null, null, null, null, encodeCollegio,
			            null, null, annoElezione, "senato", "politiche", "[SENATO-SINGOLO_COLLEGIO-RISULTATI] "));	
				
				model.put("dettaglioCollegi", 
						createDettaglioCollegio(UCollegio, annoElezione, test, "[SENATO-SINGOLO_COLLEGIO-RISULTATI] "));  
				
				model.put("contenutiCorrelatiCollegioPolitiche", createContenutiCorrelatiCollegioAostaSenato(annoElezione, collegio));
			}else{
				model.put("breadCrumb", createBreadcrumb("Nazionale", null, regione, collegio, null, null, null, encodeRegione, encodeCollegio,
			            null, null, annoElezione, "senato", "politiche", "[SENATO-SINGOLO_COLLEGIO-RISULTATI] "));	
				
				model.put("dettaglioCollegi", 
						createDettaglioCollegio(UCollegio, annoElezione, test, "[SENATO-SINGOLO_COLLEGIO-RISULTATI] ")); 
				
				model.put("contenutiCorrelatiCollegioPolitiche", createContenutiCorrelatiCollegioTrentinoSenato(annoElezione, collegio, regione));	
			}
			
			// Added in both branches, after the listing succeeded.
			model.put("brik", createBrik(annoElezione, "[SENATO-SINGOLO_COLLEGIO-RISULTATI] ")); 
		}
		
		
		return model;
	}




    /**
            * createDettaglioCollegio
            *
            * Funzione che crea una lista di comuni appartenenti a un collegio senatoriale.
     * @param test se true usa la query senza filtro su anno e tipo di elezione
     * @throws Exception in caso di errore durante la creazione
            */
    private DettaglioCollegioBean createDettaglioCollegio(String collegio, int year, boolean test, final String LOGPREFIX) throws Exception {
        // Builds the per-letter comuni table of one collegio in the same way as
        // createDettaglioProvincia: consecutive rows with the same comune name collapse into one,
        // each letter group is stored under its first character, and comuni whose superiore equals
        // one are also put in the list under key '0'.
        DettaglioCollegioBean dettaglioBean = new DettaglioCollegioBean();
        Hashtable<Character, List<ComuneBean>> tabellaComuni = new Hashtable<Character, List<ComuneBean>>();
        LinkedList<ComuneBean> listaGrandiCitta = new LinkedList<ComuneBean>();
        LinkedList<ComuneBean> lista = new LinkedList<ComuneBean>();

                //Variabili di connessione al database
                Connection c = null;
                try {
            //Connessione al database
                        c = getConnection();
                        ResultSet rs = null;
                        PreparedStatement pstmt = null;

            String query = null;
            //query per il collegio senatoriale 
            if (test) {
                // Test query: joins the comune's own collegio, province and region and filters
                // only on nome_collegio, so it returns comuni of every election and binds a single
                // parameter; rows are ordered by name and id_turno descending.
                query = "select  distinct anagComune.id_comune,anagCollegio.nome_collegio, anagProvincia.nome_provincia, anagComune.nome_comune, demo.superiore, turnoElezione.id_turno, enteElezione.renderizza_link_dettaglio, anagRegione.nome_regione from SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune join SKYEL2012.SKYIT_ANAGRAFICA_COLLEGIO anagCollegio on anagComune.id_collegio=anagCollegio.id_collegio join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagComune.id_provincia=anagProvincia.id_provincia join SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione on anagProvincia.id_regione=anagRegione.id_regione join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagComune.id_comune = enteElezione.id_comune join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione join SKYEL2012.SKYIT_DEMOGRAFICA_COMUNI demoComuni on demoComuni.id_comune = anagComune.id_comune join SKYEL2012.SKYIT_DEMOGRAFICA demo on demo.id_demografica = demoComuni.id_demografica where nome_collegio = ? order by nome_comune ASC, id_turno DESC";
            }
            else {
                // Production query: collegio, province and region come from the ente_elezione row
                // and rows are limited to the given year and election type; ordering is by name
                // only, so among repeated rows of a comune the kept one is whichever the database
                // returns first.
                query = "select  distinct anagcomune.id_comune, anagCollegio.nome_collegio, anagProvincia.nome_provincia, anagComune.nome_comune, demo.superiore, turnoelezione.id_turno_elezione, enteElezione.renderizza_link_dettaglio, anagRegione.nome_regione from SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune inner join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on enteElezione.id_comune = anagComune.id_comune inner join SKYEL2012.SKYIT_ANAGRAFICA_COLLEGIO anagCollegio on enteElezione.id_collegio=anagCollegio.id_collegio inner join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on enteElezione.id_provincia=anagProvincia.id_provincia inner join SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione on enteElezione.id_regione=anagRegione.id_regione  inner join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione inner join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione inner join SKYEL2012.SKYIT_DEMOGRAFICA_COMUNI demoComuni on demoComuni.id_comune = anagComune.id_comune inner join SKYEL2012.SKYIT_DEMOGRAFICA demo on demo.id_demografica = demoComuni.id_demografica where nome_collegio = ? and anagElezione.anno_elezione= ? and anagelezione.descrizione= ? order by nome_comune ASC";
            }
            pstmt = c.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            pstmt.setString(1, collegio);
            // Year and type are bound only for the production query, which has three placeholders.
            if (!test) {
            	pstmt.setInt(2, year);
            	// Election type fixed to Senato, whatever the caller's context.
            	pstmt.setString(3, "Senato");
            }
            rs = pstmt.executeQuery();
            log.info(LOGPREFIX + " Sono stati restituiti " + (rs!=null?Util.resultSetSize(rs):"null") + " risultati.");
            int contComMax = 1;
            int contComMin = 1;
            //Variabile di appoggio per calcolare il primo carattere del nome del comune in quel momento.
            String lastVal = "A";
            String nomeComune="";
            while (rs.next()) {
                boolean superiore = false;
                // Column 5 is demo.superiore; read before the repeat check.
                if (BigDecimal.ONE.equals(rs.getBigDecimal(5)))
                    superiore = true;
                //Salta le righe ripetute dello stesso comune.
                if (nomeComune .equalsIgnoreCase(rs.getString(4))) {
                    continue;
                }
                nomeComune = rs.getString(4);

                // Same letter-group flush as in createDettaglioProvincia: the first group is A by
                // default and an empty list is never stored.
                if (!lastVal.equalsIgnoreCase(nomeComune.substring(0, 1))) {
                    if (lista.size() > 0)
                        tabellaComuni.put(lastVal.toCharArray()[0], lista);
                    lista = new LinkedList<ComuneBean>();
                    lastVal = nomeComune.substring(0, 1);
                }
                ComuneBean cb = new ComuneBean(NamingConventionUtils.renderEnteName(rs.getString(4)),	superiore);
                // Encoded with encodeEnteNamePolitiche here, whereas createDettaglioProvincia uses
                // encodeEnteName for the same field.
                cb.setEncodedNome(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(4)));
                cb.setCollegio(rs.getString(2));
                cb.setEncodedCollegio(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(2)));
                cb.setProvincia(rs.getString(3));
                cb.setEncodedProvincia(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(3)));
                // Column 7 is renderizza_link_dettaglio, copied as read, null included.
                cb.setRenderizza_link_dettaglio(rs.getBigDecimal(7));
                cb.setRegione(rs.getString(8));
                cb.setEncodedRegione(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(8)));
                lista.add(cb);
                log.info(LOGPREFIX + contComMin + "° Comune aggiunto alla lista di tutti i comuni della pagina comuni.html: " + cb.toString());
                contComMin++;
                if (cb.isSuperiore()) {
                    listaGrandiCitta.add(cb);
                }
                log.info(LOGPREFIX + contComMax + "° Comune aggiunto alla lista d)ei comuni maggiori di 15.000 ab. della pagina comuni.html: " + cb.toString());
                contComMax++;
            }
            // Stores the final group inside the try, so on success the table always has its last
            // letter and the key '0'.
            if (lista.size() > 0)
                tabellaComuni.put(lastVal.toCharArray()[0], lista);
            tabellaComuni.put(new Character('0'), listaGrandiCitta);
            dettaglioBean.setTabellaComuni(tabellaComuni);
        } catch(Exception e) {
            throw new Exception(LOGPREFIX + " Errore durante la creazione" + e);
        } finally {
            try { if (c != null) c.close(); } catch (SQLException e) { log.error(LOGPREFIX + " " + Throwables.getStackTraceAsString(e)); }
        
        }
	    // Set only on success, from the collegio name as passed (already uppercased by
	    // getSingoloCollegio).
	    dettaglioBean.setNomeCollegio(NamingConventionUtils.renderEnteName(collegio));
	    dettaglioBean.setYear(year);
                return dettaglioBean;
            }

    /**
     * createSingoloComune
     * @return il bean del singolo comune con url e stile del brik letti dalle proprieta'
     */
    private SingoloComuneCameraBean createSingoloComune(String region, String city, final int year) {
        // Looks up brik URL and style first under a key specific to region, comune and year, then
        // under the year's default. Example: region R, city C, year N try
        // pageServer.politiche.singoloComune.brik.<enc R>.<enc C>.N, then
        // pageServer.politiche.singoloComune.brik.default.N; the style keys append .style. Either
        // value stays null when neither key exists.
        SingoloComuneCameraBean bean = new SingoloComuneCameraBean();
        bean.setAnno(year);
        bean.setComune(city);
        bean.setRegionName(NamingConventionUtils.renderEnteName(region));
        // Callers pass rendered names, which are encoded here with encodeEnteName for both the
        // bean and the property keys.
        bean.setEncodedRegionName(NamingConventionUtils.encodeEnteName(region));
        String brickUrl=getProperty("pageServer.politiche.singoloComune.brik." + NamingConventionUtils.encodeEnteName(region) + "." + NamingConventionUtils.encodeEnteName(city) + "." + year);
        if(brickUrl==null){
        	brickUrl=getProperty("pageServer.politiche.singoloComune.brik.default." + year);
        }
        bean.setBrikUrl(brickUrl);
        String brikStyle= getProperty("pageServer.politiche.singoloComune.brik." + NamingConventionUtils.encodeEnteName(region) + "." + NamingConventionUtils.encodeEnteName(city) + "." + year + ".style");
        if(brikStyle==null){
        	brikStyle= getProperty("pageServer.politiche.singoloComune.brik.default." + year + ".style");
        }
        bean.setBrikStyleClass(brikStyle);
        // Only a page for the current calendar year gets the refresh interval of 300; archived
        // years leave it unset.
        if(Calendar.getInstance().get(Calendar.YEAR)==year){
        	bean.setRefreshInterval(300);
        }
        return bean;
    }

	/**
     * createContenutiCorrelatiProvincia
     * Crea i contenuti correlati della pagina dei risultati di una provincia al Senato.
     */
    private ContenutiCorrelatiRisultatiProvinciaPoliticheBean createContenutiCorrelatiProvincia(String regione, String circoscrizione, String provincia, int year, final String LOGPREFIX) throws Exception {
        // Related links for a province results page: the province's Camera results, only when a
        // circoscrizione is found for the province, then the province's comuni listing and the
        // region's province listing.
        ContenutiCorrelatiRisultatiProvinciaPoliticheBean relatedContent = new ContenutiCorrelatiRisultatiProvinciaPoliticheBean();
        // A database failure here propagates out of the page builder, while a province with no
        // circoscrizione simply omits the Camera link.
        String circoscr = getCircoscrizioneByProvincia(provincia, "Camera", LOGPREFIX);
        if (circoscr!=null) {
        	relatedContent.setOtherResults(new StringBuilder()
	        .append("/tg24/speciale_elezioni/politiche/")
	        .append(year)
	        .append("/")
	        .append("camera")
	        .append("/")
	        .append(NamingConventionUtils.encodeEnteNamePolitiche(circoscr))
	        .append("/risultati_provincia_")
	        .append(NamingConventionUtils.encodeEnteNamePolitiche(provincia))
	        .append(".html")
	        .toString());
	        relatedContent.setOtherResultsLabel("alla Camera");
        }
        // The provincia_ prefix is joined to the name before encoding, so it is encoded as part of
        // one string.
        relatedContent.setDetailInSameProvince(new StringBuilder()
              .append("/tg24/speciale_elezioni/politiche/")
              .append(year)
              .append("/")
              .append("senato")
              .append("/")
              .append(NamingConventionUtils.encodeEnteNamePolitiche(regione))
              .append("/")
              .append(NamingConventionUtils.encodeEnteNamePolitiche("provincia_" + provincia))
              .append("/comuni")
              .append(".html")
              .toString());
        relatedContent.setDetailInSameLabel("provincia");
        relatedContent.setProvincesInSame(new StringBuilder()
             .append("/tg24/speciale_elezioni/politiche/")
             .append(year)
             .append("/")
             .append("senato")
             .append("/")
             .append(NamingConventionUtils.encodeEnteNamePolitiche(regione))
             .append("/province")
             .append(".html")
             .toString());
        relatedContent.setProvincesInSameLabel("regione");

        return relatedContent;
    }

    /**
     * Crea i contenuti correlati della pagina dei risultati di un comune al Senato.
     */
    private ContenutiCorrelatiRisultatiComunePoliticheBean createContenutiCorrelatiProvincia(String regione,
						    String circoscrizione, String provincia, String comune, boolean isCollegio, int year, final String LOGPREFIX) throws Exception {
	// Related links for a comune results page, in three layouts chosen by isCollegio and the
	// region; regione must be non-null. Trentino-Alto Adige collegio: the Camera link is built
	// only when both the comune's province and that province's circoscrizione are found, and the
	// local links point to the collegio's comuni and the region's collegi. Any other collegio:
	// Camera and Senato links sit directly under the encoded region. Otherwise: province-based
	// links.
	ContenutiCorrelatiRisultatiComunePoliticheBean relatedContent = new ContenutiCorrelatiRisultatiComunePoliticheBean();

	if (isCollegio) {
	    if (regione.equalsIgnoreCase("TRENTINO-ALTO ADIGE")) {

			String nomeProvincia = null;
			String nomeCirsc = null;
			// provincia carries the collegio name in collegio mode, so it is passed as the
			// collegio; the province found is used only for the Camera path.
			nomeProvincia = getProvinciaByCollegioAndComune(provincia, comune, "Senato", LOGPREFIX);
			if (nomeProvincia!=null) {
				nomeCirsc = getCircoscrizioneByProvincia(nomeProvincia,	"Camera", LOGPREFIX);
				if (nomeCirsc != null) {
				    relatedContent.setOtherResults(new StringBuilder()
					.append("/tg24/speciale_elezioni/politiche/")
					.append(year)
					.append("/")
					.append("camera")
					.append("/")
					.append(NamingConventionUtils.encodeEnteNamePolitiche(nomeCirsc))
					.append("/")
					.append("provincia_")
					.append(NamingConventionUtils.encodeEnteNamePolitiche(nomeProvincia))
					.append("/risultati_")
					.append(NamingConventionUtils.encodeEnteNamePolitiche(comune))
					.append(".html")
					.toString());
				    relatedContent.setOtherResultsLabel("alla Camera");
				}
			}
			relatedContent.setDetailInSameProvince(new StringBuilder()
			   .append("/tg24/speciale_elezioni/politiche/")
			   .append(year)
			   .append("/")
			   .append("senato")
			   .append("/")
			   .append(NamingConventionUtils.encodeEnteNamePolitiche(regione))
			   .append("/")
			   .append("collegio_")
			   .append(NamingConventionUtils.encodeEnteNamePolitiche(provincia))
			   .append("/comuni")
			   .append(".html")
			   .toString());
			relatedContent.setDetailInSameLabel("collegio");
			relatedContent.setProvincesInSame(new StringBuilder()
			  .append("/tg24/speciale_elezioni/politiche/")
			  .append(year)
			  .append("/")
			  .append("senato")
			  .append("/")
			  .append(NamingConventionUtils.encodeEnteNamePolitiche(regione))
			  .append("/collegi")
			  .append(".html")
			  .toString());
			relatedContent.setProvincesInSameLabel("Collegi al voto in questa regione");

	    } else {
			// No lookup: the Camera link uses the region as path segment, and this layout sets no
			// provincesInSame link.
			relatedContent.setOtherResults(new StringBuilder()
		    .append("/tg24/speciale_elezioni/politiche/")
		    .append(year)
		    .append("/")
		    .append("camera")
		    .append("/")
		    .append(NamingConventionUtils.encodeEnteNamePolitiche(regione))
		    .append("/risultati_")
		    .append(NamingConventionUtils.encodeEnteNamePolitiche(comune))
		    .append(".html")
		    .toString());
				relatedContent.setOtherResultsLabel("alla Camera");
				relatedContent.setDetailInSameProvince(new StringBuilder()
				   .append("/tg24/speciale_elezioni/politiche/")
				   .append(year)
				   .append("/")
				   .append("senato")
				   .append("/")
				   .append(NamingConventionUtils.encodeEnteNamePolitiche(regione))
				   .append("/comuni")
				   .append(".html")
				   .toString());
				relatedContent.setDetailInSameLabel("collegio");
	    }

	} else {
	    // circoscrizione comes from getSenatoSingoloComune, which looks it up from the province
	    // when the caller passed null.
	    relatedContent.setOtherResults(new StringBuilder()
					      .append("/tg24/speciale_elezioni/politiche/")
					      .append(year)
					      .append("/")
					      .append("camera")
					      .append("/")
					      .append(NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione))
					      .append("/provincia_")
					      .append(NamingConventionUtils.encodeEnteNamePolitiche(provincia))
					      .append("/risultati_")
					      .append(NamingConventionUtils.encodeEnteNamePolitiche(comune))
					      .append(".html")
					      .toString());
	    relatedContent.setOtherResultsLabel("alla Camera");
	    relatedContent.setDetailInSameProvince(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/")
						   .append("senato")
						   .append("/")
						   .append(NamingConventionUtils.encodeEnteNamePolitiche(regione))
						   .append("/")
						   .append(NamingConventionUtils.encodeEnteNamePolitiche("provincia_" + provincia))
						   .append("/comuni")
						   .append(".html").toString());
	    relatedContent.setDetailInSameLabel("provincia");
	    relatedContent.setProvincesInSame(new StringBuilder()
					      .append("/tg24/speciale_elezioni/politiche/")
					      .append(year)
					      .append("/")
					      .append("senato")
					      .append("/")
					      .append(NamingConventionUtils.encodeEnteNamePolitiche(regione))
					      .append("/province").
					      append(".html")
					      .toString());
	    relatedContent.setProvincesInSameLabel("Province al voto in questa regione");
	}

	return relatedContent;
    }

    /**
     * Crea i contenuti correlati della pagina delle province al Senato.
     */
    private ContenutiCorrelatiProvincePoliticheBean createContenutiCorrelatiProvinceSenato(String regione, String provincia, int year) {
        // Links for the province comuni listing: back to the province results page and to the
        // region's province listing; the labels are the rendered words provincia and regione,
        // lower-cased.
        ContenutiCorrelatiProvincePoliticheBean relatedContent = new ContenutiCorrelatiProvincePoliticheBean();

        relatedContent.setDetailInSameProvince(new StringBuilder()
                .append("/tg24/speciale_elezioni/politiche/")
                .append(year)
                .append("/")
                .append("senato")
                .append("/")
                .append(NamingConventionUtils.encodeEnteNamePolitiche(regione))
                .append("/risultati_provincia_")
                .append(NamingConventionUtils.encodeEnteNamePolitiche(provincia))
                .append(".html")
                .toString());
        relatedContent.setDetailInSameLabel(NamingConventionUtils.renderEnteName("provincia").toLowerCase());
        relatedContent.setProvincesInSameCirscr(new StringBuilder()
                .append("/tg24/speciale_elezioni/politiche/")
                .append(year)
                .append("/")
                .append("senato")
                .append("/")
                .append(NamingConventionUtils.encodeEnteNamePolitiche(regione))
                .append("/province")
                .append(".html")
                .toString());
        relatedContent.setProvincesInSameLabel(NamingConventionUtils.renderEnteName("regione").toLowerCase());

        return relatedContent;
    }

    /**
     * Get circoscrizione relativa alla provincia di input
     * @param provincia : ricerca per la provincia
     * @param tipoElezione : Camera o Senato (non usato dalla query)
     * @return : il nome della circoscrizione per la provincia richiesta
     * @throws Exception : in caso di errore nel recupero della circoscrizione per provincia
     */
    private String getCircoscrizioneByProvincia(String provincia, String tipoElezione, final String LOGPREFIX) throws Exception {
	// Returns null without touching the database when provincia is null, and null when no row
	// matches; only the first row is read.
	String circoscr = null;

	if (provincia != null) {
	    //Variabili di connessione al database
	    Connection c = null;
	    try {
		//Connessione al database
		c = getConnection();
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		pstmt = c.prepareStatement(
					   "select aCi.nome_circoscrizione from " +
					   "SKYEL2012.SKYIT_anagrafica_provincia aPr " +
					   "join SKYEL2012.SKYIT_anagrafica_circoscr aCi on " +
					   "apr.id_circoscr_pol = aci.id_circoscrizione " +
					   "where aPr.nome_provincia = ?",
					   ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		// Uppercased for the exact nome_provincia comparison.
		pstmt.setString(1, provincia.toUpperCase());
		rs = pstmt.executeQuery();
		//Check del numero di risultati restituiti
		if (Util.resultSetSize(rs) > 0) {
		    //Avanzamento del cursore in prima posizione
		    rs.next();
		    //Recupero il valore contenuto dal database
		    circoscr = rs.getString(1);
		}
	    } catch(Exception e) {
		// Wraps the failure with the province name so the log shows which lookup failed.
		throw new Exception(LOGPREFIX + "Errore durante il recupero della circoscrizione per provincia:" + provincia + " \n" + e);
	    } finally {
		try { if (c != null) c.close(); } catch (SQLException e) { log.error(LOGPREFIX + " " + Throwables.getStackTraceAsString(e)); }
	    	
	    }
	}
	return circoscr;
    }

    /**
     * Get provincia relativa al collegio di input per l'elezione richiesta
     * @param collegio : ricerca per il collegio
     * @param comune : il nome del comune per la provincia richiesta
     * @param tipoElezione : la tipologia di elezione Camera o Senato
     * @return : il nome della provincia per il collegio data l'elezione e il comune appartenente a tale collegio
     * @throws Exception : in caso di errore nel recupero della provincia per collegio
     */
    private String getProvinciaByCollegioAndComune(String collegio, String comune, String tipoElezione, final String LOGPREFIX) throws Exception {
        // Resolves a comune's province through the collegio of the given election type: the
        // ente_elezione row must reference both the collegio and the comune, and the comune must
        // belong to the collegio's province. collegio and comune must be non-null, since both are
        // uppercased; only the first row is read, and null is returned when none matches.
        String provincia = null;

        //Variabili di connessione al database
        Connection c = null;
        try {
            //Connessione al database
            c = getConnection();
            ResultSet rs = null;
            PreparedStatement pstmt = null;
            pstmt = c.prepareStatement(
                    "SELECT apr.nome_provincia FROM" +
                    " SKYEL2012.SKYIT_anagrafica_elezione ael" +
                    " join SKYEL2012.SKYIT_ente_elezione eel on" +
                    " eel.id_elezione = ael.id_elezione" +
                    " join SKYEL2012.SKYIT_anagrafica_collegio aco on" +
                    " eel.id_collegio = aco.id_collegio" +
                    " join SKYEL2012.SKYIT_anagrafica_provincia apr on" +
                    " aco.id_provincia = apr.id_provincia" +
                    " join SKYEL2012.SKYIT_anagrafica_comune acom on" +
                    " apr.id_provincia = acom.id_provincia" +
                    " WHERE eel.id_comune=acom.id_comune" +
                    " AND descrizione=?" +
                    " AND aco.nome_collegio=?" +
                    " AND acom.nome_comune=?",
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            // Bound in the case the caller passes, while collegio and comune are uppercased.
            pstmt.setString(1, tipoElezione);
            pstmt.setString(2, collegio.toUpperCase());
            pstmt.setString(3, comune.toUpperCase());
            rs = pstmt.executeQuery();
            //Check del numero di risultati restituiti
            if (Util.resultSetSize(rs) > 0) {
                //Avanzamento del cursore in prima posizione
                rs.next();
                //Recupero il valore contenuto dal database
                provincia = rs.getString(1);
            }
        } catch(Exception e) {
            throw new Exception(LOGPREFIX + "Errore durante il recupero della provincia per collegio:" + collegio + " e comune:" + comune + " \n" + e);
        } finally {
            try { if (c != null) c.close(); } catch (SQLException e) { log.error(LOGPREFIX + " " + Throwables.getStackTraceAsString(e)); }
        	
        }
        return provincia;
    }

	/**
	 * Zero-based positions in the result rows of setFirstAndSecondTurnData; every read adds one
	 * for JDBC's 1-based columns. With the shared select list, indiceImage 20 reads column 21
	 * (simbolo_lista) and indice_idTurnoLista 21 reads column 22 (ID_TURNO_LISTA); in the
	 * Trentino/Valle d'Aosta query that last column is ali.ccp instead. Changing any select list
	 * means checking these fields.
	 */
	private int indiceImage = 20;
	private int indiceAggiornamento = 13;
	private int indiceArchivio = 16;
	private int indiceDescrizione_sorgente = 19;
	private int indicePercentuale_votanti = 15;
	private int indiceVotanti_tot =14;
	private int indiceTotale_sezioni = 11;
	private int indiceSezioniParziali = 12;
	/**
	 * Column 2, ID_COALIZIONE: a null value routes the row to setDataCoalizione, a non-null one to
	 * setDataLista.
	 */
	private int indice_id_coalizione = 1;
	private int indice_idTurnoLista = 21;
	private int indice_nomeLista = 3;
	private int indice_votiLista = 17;
	private int indice_percentualeVotiLista = 4;
	/**
	 * Column 8, which the select lists fill with the candidate surname (aca.cognome or
	 * COGNOME_CANDIDATO).
	 */
	private int indice_nome_candidato = 7;
	/**
	 * Column 19, tca.eletto; a NULL literal in the abroad queries.
	 */
	private int indice_Eletto = 18;
	/**
	 * Column 6, seggi_lista, the same column indice_seggiLista points to.
	 */
	private int indice_Seggi = 5;
	private int indice_idLista = 2;


	


	
	
	
	
	/**
	 * Loads the results card for one area into model under schedaRisultatiPrimoTurno. The query is
	 * picked by exact match on LOGPREFIX, then by queryPerDatiDitest and by whether anno is the
	 * current calendar year; test queries also switch the bound election type to Camera. Rows
	 * become Candidate objects holding PoliticList entries, which DataUtils and
	 * OrdinamentoCoalizioni process before they are appended to the bean. Any failure is rethrown
	 * as a plain Exception and the model gets no card.
	 */
	private void setFirstAndSecondTurnData(Map<String, Object> model, int anno,
			String txtEstero, String nazione, String collegio, String regione, String provincia, String comune, boolean isRegTrentinoValle, boolean byCollegio, boolean queryPerDatiDitest, String LOGPREFIX) throws Exception {
		
		
		SchedaRisultatiPrimoTurnoBean primoTurno = new SchedaRisultatiPrimoTurnoBean();
		// True only when anno is the current calendar year, the same test used below to choose
		// live or archive queries.
		primoTurno.setAnnoCorrente(new GregorianCalendar().get(Calendar.YEAR)==anno);
		List<SchedaRisultatiPrimoTurnoBean.Candidate> primoTurnoCandidates = new ArrayList<SchedaRisultatiPrimoTurnoBean.Candidate>();
		Connection c = null;
		
		try {
			c = getConnection();
			ResultSet rs = null;
			PreparedStatement pstmt = null;
			String query = null;
			// Default type bound as parameter 2; test branches replace it with Camera.
			String tipoElezione = "Senato";
			
			// Prefixes must match exactly, trailing space included; a prefix handled by no branch
			// leaves query null.
			if(LOGPREFIX.equals("[SENATO-ESTERO-RISULTATI] ")||LOGPREFIX.equals("[SENATO-NAZIONE+ESTERO-RISULTATI] ")){
				// Both abroad pages read the ripartizione-level row, with every other area id
				// null, and fill the candidate and eletto columns with literals so that column
				// positions match the indice_* offsets.
				if(queryPerDatiDitest){
					log.warn("UTILIZZO QUERY E DATI NON REALISTICI PER TEST (causa dati non sufficienti per le politiche:camera)");
					if(Calendar.getInstance().get(Calendar.YEAR)==anno){
						query = "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione =? AND ael.descrizione =? \tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =? \tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
					}else{
						query = "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione =? AND ael.descrizione =? \tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =? \tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
					}
					tipoElezione = "Camera";
				}else{
					log.info("UTILIZZO QUERY DI PRODUZIONE");
					if(Calendar.getInstance().get(Calendar.YEAR)==anno){
						query = "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione =? AND ael.descrizione =? \tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =? \tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
					}else{
						query = "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione =? AND ael.descrizione =? \tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =? \tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
					}
				}
			}else{
				// A single foreign ripartizione uses the same ripartizione-level query, filtered
				// by the ripartizione name.
				if(LOGPREFIX.equals("[SENATO-RIPARTIZIONE_ESTERO-RISULTATI] ")){
					if(queryPerDatiDitest){
						log.warn(LOGPREFIX+"UTILIZZO QUERY E DATI NON REALISTICI PER TEST (causa dati non sufficienti per le politiche:camera)");
						if(Calendar.getInstance().get(Calendar.YEAR)==anno){
							query = "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =?\tAND ael.descrizione        =?\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =? \tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
						}else{
							query = "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =?\tAND ael.descrizione        =?\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =? \tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
						}
						tipoElezione = "Camera";
					}else{
						log.info(LOGPREFIX+"UTILIZZO QUERY DI PRODUZIONE");
						if(Calendar.getInstance().get(Calendar.YEAR)==anno){
							query = "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =?\tAND ael.descrizione        =?\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =? \tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
						}else{
							query = "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =?\tAND ael.descrizione        =?\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =? \tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
						}
					}
				}else
					if(LOGPREFIX.equals("[SENATO-NAZIONE-RISULTATI] ")){
					// Nation level: candidates and lists of the ente row whose only area id is the
					// nation. The archive variants here and at the levels below also drop
					// candidate rows with percentage -1 or zero votes, keeping rows where those
					// values are null.
					if(queryPerDatiDitest){
						log.warn(LOGPREFIX+"UTILIZZO QUERY E DATI NON REALISTICI PER TEST (causa dati non sufficienti per le politiche:camera)");
						if(Calendar.getInstance().get(Calendar.YEAR)==anno){
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null and eel.id_comune is null  and aCo.nome_nazione=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						} else {
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null and eel.id_comune is null and aCo.nome_nazione=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}
						tipoElezione = "Camera";
					}else{
						log.info(LOGPREFIX+LOGPREFIX+"UTILIZZO QUERY DI PRODUZIONE");
						if (Calendar.getInstance().get(Calendar.YEAR) == anno) {
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null and eel.id_comune is null  and aCo.nome_nazione=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";

						} else {
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null and eel.id_comune is null and aCo.nome_nazione=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}
					}
				}else
					if(LOGPREFIX.equals("[SENATO-REGIONE-RISULTATI] ")){
					// Region level: the ente row has nation and region ids and no collegio,
					// province or comune.
					if(queryPerDatiDitest){
						log.warn("UTILIZZO QUERY E DATI NON REALISTICI PER TEST (causa dati non sufficienti per le politiche:senato)");
						if(Calendar.getInstance().get(Calendar.YEAR)==anno){
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_regione aRe on eel.id_regione = aRe.id_regione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_provincia is null and eel.id_comune is null  and aRe.nome_regione=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}else{
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_regione aRe on eel.id_regione = aRe.id_regione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_provincia is null and eel.id_comune is null and aRe.nome_regione=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}
						tipoElezione = "Camera";
					}else{
						log.info("UTILIZZO QUERY DI PRODUZIONE");
						if(Calendar.getInstance().get(Calendar.YEAR)==anno){
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_regione aRe on eel.id_regione = aRe.id_regione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_provincia is null and eel.id_comune is null  and aRe.nome_regione=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}else{
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_regione aRe on eel.id_regione = aRe.id_regione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_provincia is null and eel.id_comune is null and aRe.nome_regione=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}
					}
				}else
					if(LOGPREFIX.equals("[SENATO-COLLEGIO-RISULTATI] ")){
					// Collegio level: the ente row has nation, region and collegio ids; the
					// province id is not constrained.
					if(queryPerDatiDitest){
						log.warn(LOGPREFIX+"UTILIZZO QUERY E DATI NON REALISTICI PER TEST (causa dati non sufficienti per le politiche:camera)");
						if(Calendar.getInstance().get(Calendar.YEAR)==anno){
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_collegio aCo on eel.id_collegio = aco.id_collegio WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is not null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_comune is null  and aCo.nome_collegio=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}else{
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_collegio aCo on eel.id_collegio = aco.id_collegio WHERE ael.anno_elezione= ? and ael.descrizione= ? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is not null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_comune is null and aCo.nome_collegio=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}
					}else{
						log.info(LOGPREFIX+"UTILIZZO QUERY DI PRODUZIONE");
						   
							if(Calendar.getInstance().get(Calendar.YEAR)==anno){
								
								 // Trentino-Alto Adige and Valle d'Aosta: results are read at region level, grouped by list
								 if(isRegTrentinoValle){
									 // Region-level query for the two single-collegio regions:
									 // ali.ccp is read both as ID_COALIZIONE and as the last
									 // column, candidate names are NULL, only list rows with a
									 // coalition are kept, and nome_regione is matched against the
									 // collegio name bound as parameter 3. Rows whose ccp is
									 // non-null therefore go through setDataLista, grouped by ccp.
									 query = "SELECT distinct tel.id_turno_elezione,ali.ccp as ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,null as nome,null as cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, ali.ccp as ccp FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_regione aRe on eel.id_regione = aRe.id_regione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_provincia is null and eel.id_comune is null and tli.id_coalizione is not null  and aRe.nome_regione=? ORDER BY tli.percentuale_voti_lista ASC";
									log.info(LOGPREFIX+"Livello regione realtime. Parametri setFirstAndSecondTurnData(regione: " + regione + ", collegio: " + collegio+")");
								 }else{
									 query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_collegio aCo on eel.id_collegio = aco.id_collegio WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is not null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_comune is null  and aCo.nome_collegio=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
										log.info(LOGPREFIX+"Livello collegio archivio. Parametri setFirstAndSecondTurnData(regione: " + regione + ", collegio: " + collegio+")");
								 }
							}else{
								
								 if(isRegTrentinoValle){
									 query = "SELECT distinct tel.id_turno_elezione,ali.ccp as ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,null as nome,null as cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, ali.ccp as ccp FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_regione aRe on eel.id_regione = aRe.id_regione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_provincia is null and eel.id_comune is null and tli.id_coalizione is not null  and aRe.nome_regione=? ORDER BY tli.percentuale_voti_lista ASC";
									log.info(LOGPREFIX+"Livello regione archivio. Parametri setFirstAndSecondTurnData(regione: " + regione + ", collegio: " + collegio+")");
								 }else{
									 query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_collegio aCo on eel.id_collegio = aco.id_collegio WHERE ael.anno_elezione= ? and ael.descrizione= ? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is not null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_comune is null and aCo.nome_collegio=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
											log.info(LOGPREFIX+"Livello collegio archivio. Parametri setFirstAndSecondTurnData(regione: " + regione + ", collegio: " + collegio+")");
										}
							}
					}
				}else
					if(LOGPREFIX.equals("[SENATO-PROVINCIA-RISULTATI] ")){
					// Province level: the ente row has nation and province ids and no comune.
					if(queryPerDatiDitest){
						log.warn(LOGPREFIX+"UTILIZZO QUERY E DATI NON REALISTICI PER TEST (causa dati non sufficienti per le politiche:camera)");
						if(Calendar.getInstance().get(Calendar.YEAR)==anno){
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_provincia aCo on eel.id_provincia = aco.id_provincia join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista WHERE ael.anno_elezione=? and ael.descrizione=? and aCo.nome_provincia=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_provincia is not null and eel.id_comune is null ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}else{
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_provincia aCo on eel.id_provincia = aco.id_provincia join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista WHERE ael.anno_elezione=? and ael.descrizione=? and aCo.nome_provincia=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_provincia is not null and eel.id_comune is null and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}
						tipoElezione = "Camera";
					}else{
						log.info(LOGPREFIX+"UTILIZZO QUERY DI PRODUZIONE");
							if(Calendar.getInstance().get(Calendar.YEAR)==anno){
								query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_provincia aCo on eel.id_provincia = aco.id_provincia join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista WHERE ael.anno_elezione=? and ael.descrizione=? and aCo.nome_provincia=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_provincia is not null and eel.id_comune is null ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
							}else{
								query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_provincia aCo on eel.id_provincia = aco.id_provincia join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista WHERE ael.anno_elezione=? and ael.descrizione=? and aCo.nome_provincia=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_provincia is not null and eel.id_comune is null and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
										}
					}
				}else
					if(LOGPREFIX.equals("[SENATO-COMUNE-RISULTATI] ")){
					// Comune level: no area-id filters; the comune is matched by name together
					// with its region name, so four parameters are bound.
					if(queryPerDatiDitest){
						log.warn("UTILIZZO QUERY E DATI NON REALISTICI PER TEST (causa dati non sufficienti per le politiche:camera)");
						if(Calendar.getInstance().get(Calendar.YEAR)==anno){
							
							query = "SELECT tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_comune aCo on eel.id_comune = aco.id_comune join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_provincia apr on aco.id_provincia=apr.id_provincia join SKYEL2012.SKYIT_anagrafica_regione are on are.id_regione=apr.id_regione WHERE ael.anno_elezione=? and ael.descrizione=? and aCo.nome_comune=? and are.nome_regione=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}
						else{
							
							// This variant repeats sDa.descrizione_sorgente as a 23rd column; the
							// indice_* offsets stop before it, so it is never read.
							query = "SELECT tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA, sDa.descrizione_sorgente FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_comune aCo on eel.id_comune = aco.id_comune join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_provincia apr on aco.id_provincia=apr.id_provincia join SKYEL2012.SKYIT_anagrafica_regione are on are.id_regione=apr.id_regione WHERE ael.anno_elezione= ? and ael.descrizione= ? and aCo.nome_comune=?  and are.nome_regione= ? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}
						tipoElezione = "Camera";
					}else{
						log.info("UTILIZZO QUERY DI PRODUZIONE");
						
						if(Calendar.getInstance().get(Calendar.YEAR)==anno){
							query = "SELECT tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_comune aCo on eel.id_comune = aco.id_comune join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_provincia apr on aco.id_provincia=apr.id_provincia join SKYEL2012.SKYIT_anagrafica_regione are on are.id_regione=apr.id_regione WHERE ael.anno_elezione=? and ael.descrizione=? and aCo.nome_comune=? and are.nome_regione=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}
						else{
							query = "SELECT tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA, sDa.descrizione_sorgente FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_comune aCo on eel.id_comune = aco.id_comune join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_provincia apr on aco.id_provincia=apr.id_provincia join SKYEL2012.SKYIT_anagrafica_regione are on are.id_regione=apr.id_regione WHERE ael.anno_elezione= ? and ael.descrizione= ? and aCo.nome_comune=?  and are.nome_regione= ? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}
					}
				}

			}
			pstmt = c.prepareStatement(query,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			
			// Binding mirrors the query chosen above: positions 1 and 2 are always year and type,
			// position 3 the area name uppercased, and only the comune query has a fourth, the
			// region.
			if(LOGPREFIX.equals("[SENATO-ESTERO-RISULTATI] ")||LOGPREFIX.equals("[SENATO-NAZIONE+ESTERO-RISULTATI] ")||LOGPREFIX.equals("[SENATO-RIPARTIZIONE_ESTERO-RISULTATI] ")){
				pstmt.setInt(1, anno);
				pstmt.setString(2, tipoElezione);
					
				// The combined and ripartizione pages bind txtEstero; the plain abroad page binds
				// nazione in test mode and txtEstero otherwise. Example: getSenatoEsteroResult
				// passes nazione Nazionale, so a test run binds NAZIONALE and a production run the
				// uppercased txtEstero.
				if(LOGPREFIX.equals("[SENATO-NAZIONE+ESTERO-RISULTATI] ")||LOGPREFIX.equals("[SENATO-RIPARTIZIONE_ESTERO-RISULTATI] ")){
					pstmt.setString(3, txtEstero.toUpperCase());
				}else
					if(queryPerDatiDitest){
						
						pstmt.setString(3, nazione.toUpperCase());
					}else
						pstmt.setString(3, txtEstero.toUpperCase());
	        }else 
				if(LOGPREFIX.equals("[SENATO-NAZIONE-RISULTATI] ")){
	        	pstmt.setInt(1, anno);
	        	pstmt.setString(2, tipoElezione);
	        	pstmt.setString(3, nazione.toUpperCase());
	        }else 
	        	if(LOGPREFIX.equals("[SENATO-REGIONE-RISULTATI] ")){
	    		pstmt.setInt(1, anno);
			pstmt.setString(2, tipoElezione);
	    		pstmt.setString(3, regione.toUpperCase());
	        }else 
	        	if(LOGPREFIX.equals("[SENATO-COLLEGIO-RISULTATI] ")) {
	        	pstmt.setInt(1, anno);
			pstmt.setString(2, tipoElezione);
		    pstmt.setString(3, collegio.toUpperCase());
	        }else 
	        	if(LOGPREFIX.equals("[SENATO-PROVINCIA-RISULTATI] ")) {
	        	pstmt.setInt(1, anno);
			pstmt.setString(2, tipoElezione);
				pstmt.setString(3, provincia.toUpperCase());
	        }else 
	        	if(LOGPREFIX.equals("[SENATO-COMUNE-RISULTATI] ")) {
	        		pstmt.setInt(1, anno);
					pstmt.setString(2, tipoElezione);
	        		pstmt.setString(3, comune.toUpperCase());
	        		pstmt.setString(4, regione.toUpperCase());
	        }

			rs = pstmt.executeQuery();
			
			log.info(LOGPREFIX+" Sono stati restituiti "+(rs!=null?Util.resultSetSize(rs):"null")+" risultati.");
			// Read once per call from pageServer.renderAllData.politiche.<anno>; the prefix
			// argument only labels a log message.
			boolean renderAllDataPrimoTurno = getRenderAllData(""+anno,"pageServer.renderAllData.politiche.", "[REGIONALI-REGIONE-RISULTATI] ");
			primoTurno.setRenderUpdate(renderAllDataPrimoTurno);
			// setGeneralInfo runs on every row against the same bean, so totals, source and the
			// final/update state end up taken from the last row read.
			while(rs.next()) {
				setGeneralInfo(rs, primoTurno);
				log.debug(LOGPREFIX+"definitivo:"+primoTurno.isDefinitivo());
				log.debug(LOGPREFIX+"data aggiornamento: "+primoTurno.getUpdate());
				
				// A new Candidate per row; the helpers may swap it for an equal one already in the
				// list so that rows merge.
				SchedaRisultatiPrimoTurnoBean.Candidate cand = primoTurno.new Candidate();
				if(LOGPREFIX.equals("[SENATO-ESTERO-RISULTATI] ")||LOGPREFIX.equals("[SENATO-NAZIONE+ESTERO-RISULTATI] ")||LOGPREFIX.equals("[SENATO-RIPARTIZIONE_ESTERO-RISULTATI] ")){
					// abroad results: every row is a list without a coalition
					log.debug(LOGPREFIX+"setDataLista");
					// No lookup in primoTurnoCandidates is made on this path, so every row adds
					// its own candidate even when ids repeat.
					cand.setListaSenzaCoalizione(true);
					SchedaRisultatiPrimoTurnoBean.PoliticList p = null;
					// Built from id_lista (column 3), list name, percentage, seats and votes.
					p = primoTurno.new PoliticList(rs.getLong(3), NamingConventionUtils.renderEnteNamePolitiche(rs.getString(indice_nomeLista+1)), rs.getBigDecimal(indice_percentualeVotiLista+1), rs.getBigDecimal(indice_Seggi+1), rs.getBigDecimal(indice_votiLista+1));
					log.debug(LOGPREFIX+"p.setImage("+rs.getString(indiceImage+1)+"); ");
					p.setImage(rs.getString(indiceImage+1));
					
					cand.getLists().add(p);
					log.debug("test primoTurnoCandidates.contains");					
					primoTurnoCandidates.add(cand);
				
				}else{
					
					// Null ID_COALIZIONE: the row describes the coalition itself; otherwise it is
					// one list of the coalition with that id.
					if(rs.getString(indice_id_coalizione+1)==null){
						cand = setDataCoalizione(rs, primoTurnoCandidates, primoTurno, cand, collegio, byCollegio,LOGPREFIX);
					}else{
						
						cand = setDataLista(rs, primoTurnoCandidates, primoTurno, cand,LOGPREFIX);
					}

					// setDataLista already adds new candidates and setDataCoalizione returns the
					// listed object when one matched, so this check keeps each candidate once.
					if(!primoTurnoCandidates.contains(cand)){
						primoTurnoCandidates.add(cand);
						
					}
				}
			}
			
		   // DataUtils and OrdinamentoCoalizioni receive the same list, in this order, before it
		   // is appended to the bean; the ordering step also reads PROPERTIES and the byCollegio
		   // flag.
		   if(primoTurnoCandidates!=null){	
			   DataUtils.correzioneDatiPerPolitiche(primoTurnoCandidates);	
		   
				OrdinamentoCoalizioni.ordinaRisultati(primoTurno,  primoTurnoCandidates,  byCollegio,  LOGPREFIX, PROPERTIES);

					primoTurno.getCandidates().addAll(primoTurnoCandidates);
				// The dump is built only with debug logging on, since it walks every candidate and
				// list.
				if (log.isDebugEnabled()) {
						StringBuffer buffer = new StringBuffer();
						buffer.append("Elenco coalizioni e liste caricate per il comune " + comune + " - " + provincia + ":\n");
						for (SchedaRisultatiPrimoTurnoBean.Candidate cand : primoTurnoCandidates) {
							buffer.append("\tCoalizione: " + cand.getName() + "\n");
							for (SchedaRisultatiPrimoTurnoBean.PoliticList p : cand.getLists()) {
								buffer.append("\t\tLista: " + p.getName() + "\n");
							}
						}
						log.debug(LOGPREFIX+buffer.toString());
					}
			}
			
			// Stored only when every step above succeeded.
			model.put("schedaRisultatiPrimoTurno", primoTurno);
		} catch (Exception e) {
			// Wraps any failure, including a null query or a missing area argument, with the
			// prefix.
			throw new Exception(LOGPREFIX+" Errore durante la creazione"+e);
		} finally {
			try {
				if (c != null) {
					c.close();
				}
			} catch (SQLException e) {
				log.error(LOGPREFIX+" "+Throwables.getStackTraceAsString(e));
			}
		}
		
	}




	/** DataSource */

	//indici stored procedure primo turno (int specificata +1)
    boolean definitivo = false;
	/* crete beans */
    
    private void setGeneralInfo(ResultSet rs, SchedaRisultatiPrimoTurnoBean primoTurno) throws SQLException {
		// Copies source, turnout and section counts from the current row into the bean, derives
		// the share of sections counted and decides whether the result is final.
		primoTurno.setDataSource(rs.getString(indiceDescrizione_sorgente+1));
		primoTurno.setAffluence(rs.getBigDecimal(indiceVotanti_tot+1));
		primoTurno.setAffluencePercentage(rs.getBigDecimal(indicePercentuale_votanti+1));
		primoTurno.setSections(rs.getBigDecimal(indiceSezioniParziali+1));
		primoTurno.setSectionsTot(rs.getBigDecimal(indiceTotale_sezioni+1));
		try{
			if(primoTurno.getSectionsTot()!=null && primoTurno.getSections()!=null){
			// Example: 37 sections of 120 give 30.8333..., formatted with at most two fraction
			// digits as 30.83. A total of zero gives infinity or NaN, whose formatted text
			// BigDecimal cannot parse, so the catch sets the percentage to null.
			double value = primoTurno.getSections().doubleValue()/primoTurno.getSectionsTot().doubleValue()*100;
			// English format keeps a dot as decimal separator, which new BigDecimal needs; its
			// grouping comma would appear only from 1000 upward.
			NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
			nf.setMaximumFractionDigits(2);
			primoTurno.setSectionsPercentage(new BigDecimal(nf.format(value)));
			}
		}catch(Exception e){ 
			primoTurno.setSectionsPercentage(null);
		}
	    // Final when archivio is one, or when counted sections equal the total (compareTo, so 120
	    // and 120.0 match); otherwise the update date from column 14 is set and the result is
	    // partial. The instance field definitivo keeps the same value and persists across calls on
	    // this component.
	    if(BigDecimal.ONE.equals(rs.getBigDecimal(indiceArchivio+1))){
		    primoTurno.setDefinitivo(true);
		    definitivo = true;
	    }else if(primoTurno.getSections()!=null && 
	    		primoTurno.getSectionsTot()!=null && 
	    		primoTurno.getSections().compareTo(primoTurno.getSectionsTot())==0){
	    	primoTurno.setDefinitivo(true);
            definitivo = true;
	    }
	    else{
		    primoTurno.setUpdate(rs.getDate(indiceAggiornamento+1));
		    primoTurno.setDefinitivo(false);
		    definitivo = false;
	    }
    }

	/**
	 * Handles a coalition row: the candidate is identified by column 22 (ID_TURNO_LISTA) and, if
	 * an equal one is already listed, that object is reused. Votes, percentage and seats are set
	 * to zero, the name comes from the list-name column, the symbol is set only when a collegio is
	 * given, and the candidate name from column 8, lower-cased in byCollegio mode. The caller adds
	 * the result if it is not yet listed.
	 */
	private SchedaRisultatiPrimoTurnoBean.Candidate setDataCoalizione(ResultSet rs, List<SchedaRisultatiPrimoTurnoBean.Candidate> primoTurnoCandidates, 
			SchedaRisultatiPrimoTurnoBean primoTurno, SchedaRisultatiPrimoTurnoBean.Candidate cand, String collegio, boolean byCollegio, String LOGPREFIX) throws SQLException {
		cand.setId(rs.getLong(indice_idTurnoLista+1));
	    if (primoTurnoCandidates.contains(cand)) {
	    	cand = primoTurnoCandidates.get(primoTurnoCandidates.indexOf(cand));
	    }
	    // Zeroed on every coalition row, even when the object was found in the list; the seats
	    // column is only logged.
	    cand.setVotes(BigDecimal.ZERO);
	    cand.setVotesPercentage(BigDecimal.ZERO);
	    log.info (LOGPREFIX + "Seggi coalizione= "  + rs.getBigDecimal(indice_Seggi+1));
	    cand.setSeats(BigDecimal.ZERO);
	    cand.setName(NamingConventionUtils.renderEnteNamePolitiche(rs.getString(indice_nomeLista+1)));
	    // compareTo ignores scale, so eletto 1 and 1.0 both mark the winner; null or any other
	    // value leaves the flag as it was.
	    if (rs.getBigDecimal(indice_Eletto+1)!=null && (BigDecimal.valueOf(1).compareTo(rs.getBigDecimal(indice_Eletto+1))==0))
	    {
				cand.setWinner(true);
		}
        log.info (LOGPREFIX + "Seggi coalizione= "  + rs.getBigDecimal(indice_Seggi+1));
		if (collegio!=null) cand.setImage(rs.getString(indiceImage+1));
		cand.setNomeCandidato(rs.getString(indice_nome_candidato+1));
		if(byCollegio && rs.getString(indice_nome_candidato+1)!=null)cand.setNomeCandidato(rs.getString(indice_nome_candidato+1).toLowerCase());
		return cand;
	}

	private SchedaRisultatiPrimoTurnoBean.Candidate setDataLista(ResultSet rs, List<SchedaRisultatiPrimoTurnoBean.Candidate> primoTurnoCandidates, 
			SchedaRisultatiPrimoTurnoBean primoTurno, SchedaRisultatiPrimoTurnoBean.Candidate cand, String LOGPREFIX) throws SQLException {
		// Handles a list row: the coalition is found or created by ID_COALIZIONE (column 2); a new
		// one is added to primoTurnoCandidates here, before any name is set on it.
		cand.setId(rs.getLong(indice_id_coalizione+1));
	    if (primoTurnoCandidates.contains(cand)) {
	    	cand = primoTurnoCandidates.get(primoTurnoCandidates.indexOf(cand));
	    } else {
	    	primoTurnoCandidates.add(cand);
	    }
		SchedaRisultatiPrimoTurnoBean.PoliticList p = null;
		// Built from id_lista (column 3), list name, percentage, seats and votes, then appended
		// with its symbol to the coalition's lists.
		p = primoTurno.new PoliticList( rs.getLong(indice_idLista+1),
				NamingConventionUtils.renderEnteNamePolitiche(rs.getString(indice_nomeLista+1)), 
				rs.getBigDecimal(indice_percentualeVotiLista+1),
				rs.getBigDecimal(indice_Seggi+1),
				rs.getBigDecimal(indice_votiLista+1));
		
		log.debug(LOGPREFIX + "p.setImage("+rs.getString(indiceImage+1)+"); ");
		p.setImage(rs.getString(indiceImage+1));				
		cand.getLists().add(p);
		
		
		return cand;
	}

	/**
	 * Brik URL and style for listing pages come from
	 * pageServer.politiche.camera.senato.brik.default.<year> and the same key plus .style; each is
	 * null when its key is absent, with no further fallback.
	 */
	private BrikBean createBrik(int year, String LOGPREFX) {
		BrikBean bean = new BrikBean();
		String brickUrl = getProperty("pageServer.politiche.camera.senato.brik.default."+year);
		log.info(LOGPREFX + "brickUrl="+brickUrl);
		bean.setBrikUrl(brickUrl);
		String brikStyle = getProperty("pageServer.politiche.camera.senato.brik.default."+year + ".style");
		log.info(LOGPREFX + "brikStyle="+brikStyle);		
		bean.setBrikStyleClass(brikStyle);
		return bean;
	}

	/**
	 * Builds the results header bean and its brik settings. The specific key is
	 * pageServer.politiche.singoloComune.brik. followed by the encoded area and ente, each with a
	 * trailing dot when present, and the year: area null, ente E and year N give brik.<enc E>.N,
	 * both null give brik.N. A missing key falls back to the year's default key.
	 */
	private RisultatiBean createRisultatiBean(String area, String ente, int year) {
		RisultatiBean bean = new RisultatiBean();
		bean.setAnno(year);
		String subUrlArea = "";
		String subUrlEnte = "";
		if (area != null) {
			bean.setArea(NamingConventionUtils.renderEnteName(area));
			bean.setEncodedAreaName(NamingConventionUtils.encodeEnteName(area));
			subUrlArea = bean.getEncodedAreaName() + ".";
		}
		if (ente != null) {
			// ente is stored as given, while area is stored in rendered form.
			bean.setEnte(ente);
			subUrlEnte = NamingConventionUtils.encodeEnteName(ente) + ".";
		}
		// brik specifico per area/ente, altrimenti quello di default dell'anno
		String brickUrl = getProperty("pageServer.politiche.singoloComune.brik."+subUrlArea+subUrlEnte+year);
		if (brickUrl == null) {
			brickUrl = getProperty("pageServer.politiche.singoloComune.brik.default."+year);
		}
		bean.setBrikUrl(brickUrl);
		String brikStyle = getProperty("pageServer.politiche.singoloComune.brik."+subUrlArea+subUrlEnte+year+".style");
		if (brikStyle == null) {
			brikStyle = getProperty("pageServer.politiche.singoloComune.brik.default."+year+".style");
		}
		bean.setBrikStyleClass(brikStyle);
		// refresh solo per l'anno in corso
		if (Calendar.getInstance().get(Calendar.YEAR) == year) {
			bean.setRefreshInterval(300);
		}
		return bean;
	}

	
	/**
	 * Model for one collegio's results page: breadCrumb, resultCamera with the collegio as ente,
	 * schedaRisultatiPrimoTurno in byCollegio mode, and related links. collegio and regione must
	 * be non-null, and exceptions from the results query propagate, so a failing page returns no
	 * map.
	 */
	public Map<String, Object>  getSenatoCollegioResult(String regione, String collegio, int anno, boolean test) throws Exception{
		
		
		Map<String, Object> model = new HashMap<String, Object>();
	
		String area = null;
		String ente = collegio;
	
		log.debug("[SENATO-COLLEGIO-RISULTATI] lettura dati per collegio: " + collegio);
	
		log.debug("area:"+area+" ente:"+ente);
		
		String encodeRegione = NamingConventionUtils.encodeEnteNamePolitiche(regione);
		String encodeCollegio = NamingConventionUtils.encodeEnteNamePolitiche(collegio);
		boolean isRegTrentinoValle=false;
		

		// Only these two collegio names, in any case, switch the production queries (current or
		// archived) to the region-level ccp variant; test queries do not use the flag.
		if(collegio.equalsIgnoreCase("TRENTINO-ALTO ADIGE")||collegio.equalsIgnoreCase("VALLE D'AOSTA"))
			isRegTrentinoValle=true;
		else
			isRegTrentinoValle=false;
		
		
		// -BreadCrumb	
		model.put("breadCrumb", createBreadcrumbCollegio("Nazionale", regione,collegio , null, encodeRegione, encodeCollegio, null, anno,"senato", "politiche", "[SENATO-COLLEGIO-RISULTATI] "));
	
	
	
		//-RISULTATI ELEZIONI
		model.put("resultCamera", createRisultatiBean(area, ente, anno));
	
	
	
		//-SCHEDA RISULTATI e RISULTATI ELETTORALI e Vincitori
		setFirstAndSecondTurnData(model, anno, null, null, collegio, regione,null, null,isRegTrentinoValle, true,test, "[SENATO-COLLEGIO-RISULTATI] ");
		log.debug("[SENATO-COLLEGIO-RISULTATI] setFirstAndSecondTurnData completed");
	
	
	
		//-CONTENUTI CORRELATI
		
		model.put("contentutiCorrelatiCollegioPolitiche", createContenutiCorrelatiCollegio(regione, collegio, anno));
		log.debug("[SENATO-COLLEGIO-RISULTATI] createContenutiCorrelatiCollegio completed");
		
	
		return model;
	
	}
	
	/**
	 * Model for one comune's results. When circoscrizione is null it is looked up from the
	 * province first, and that lookup's failure propagates. regione, provincia and
	 * nomeSingoloComune feed the breadcrumb, the results query (matched by comune and region name)
	 * and the related links; byCollegio selects the collegio layout for breadcrumb, ordering and
	 * links.
	 */
	public Map<String, Object>  getSenatoSingoloComune(String regione, String circoscrizione, String provincia, String nomeSingoloComune, int anno, boolean byCollegio, boolean test )throws Exception {
		if(circoscrizione==null)
			circoscrizione=getCircoscrizioneByProvincia(provincia, "Senato", "[SENATO-COMUNE-RISULTATI] ");
		Map<String, Object> model = new HashMap<String, Object>();
		
		String encodeRegione = NamingConventionUtils.encodeEnteNamePolitiche(regione);
		String encodeProvincia = NamingConventionUtils.encodeEnteNamePolitiche(provincia);
		
		// Passed unencoded; the breadcrumb builder encodes it itself.
		String encodeComune = nomeSingoloComune;

		// -BREADCRUMB
		
			model.put("breadCrumb", createBreadcrumbComune("Nazionale", regione,provincia,nomeSingoloComune, encodeRegione,encodeProvincia, encodeComune, anno, byCollegio, "senato", "politiche", "[SENATO-COMUNE-RISULTATI] "));
	
	
	
		//-SINGOLO COMUNE
		model.put("singoloComune", createSingoloComune(
				NamingConventionUtils.renderEnteName(regione), //regioni 
				NamingConventionUtils.renderEnteName(nomeSingoloComune),
				anno) );
	
		// The collegio argument is null here, so setDataCoalizione sets no coalition symbol on
		// comune pages.
		setFirstAndSecondTurnData(model, anno, null, null, null, regione, provincia,nomeSingoloComune,false, byCollegio, test, "[SENATO-COMUNE-RISULTATI] ");		
		
		//-CONTENUTI CORRELATI
		model.put("ContenutiCorrelatiRisultatiComunePolitiche", 
				createContenutiCorrelatiProvincia(regione, circoscrizione, provincia,nomeSingoloComune,byCollegio, anno,  "[SENATO-COMUNE-RISULTATI] "));
	
		return model;
		
		
	}

	/**
	 * Model for a region results page: breadcrumb (Collegio label for the configured Valle d'Aosta
	 * entry), resultCamera with the region as ente, the region-level card and the listing link
	 * from createContenutiCorrelatiRegioneSenato with isSeats true. regione must be non-null, as
	 * the card query uppercases it.
	 */
	public Map<String, Object> getSenatoResult(String regione,
			String circoscrizione, String collegio, String provincia,
			String comune, int anno, boolean test) throws Exception {
		Map<String, Object> model = new HashMap<String, Object>();
		String nazionale = "Nazionale";
		String area = null;
		String ente = regione;

		log.debug("[SENATO-REGIONE-RISULTATI] lettura dati per regione: " + regione);

		log.debug("[SENATO-REGIONE-RISULTATI] area:"+area+" ente:"+ente);
		
		// Rendered form, which createBreadcrumbRegione then encodes with encodeEnteNamePolitiche.
		String encodeRegione = NamingConventionUtils.renderEnteNamePolitiche(regione);
		
		
		
		// -BreadCrumb		
		model.put("breadCrumb", createBreadcrumbRegione(nazionale, regione,null, null, encodeRegione,null, null, anno, "senato", "politiche", "[SENATO-REGIONE-RISULTATI] "));

		

		//-RISULTATI ELEZIONI
		model.put("resultCamera", createRisultatiBean(area, ente, anno));
		
		


		//-SCHEDA RISULTATI e RISULTATI ELETTORALI e Vincitori
		setFirstAndSecondTurnData(model, anno, null, null, collegio, regione, provincia, comune,false,false, test, "[SENATO-REGIONE-RISULTATI] ");
		log.debug("[SENATO-REGIONE-RISULTATI] setFirstTurnData completed");


		//-CONTENUTI CORRELATI
		
		model.put("contenutiCorrelatiRegioneSenato", 
				createContenutiCorrelatiRegioneSenato(anno, regione,true));
		log.debug("[SENATO-REGIONE-RISULTATI] ContenutiCorrelatiCircoscrizione.createContenutiCorrelati completed");


		return model;
	}
	/**
	 * Model for the comuni listing of a province: breadcrumb, per-letter comuni table, links to
	 * the province results and the region's provinces, and brik. provincia must be non-null; it is
	 * uppercased for the listing query.
	 */
	public Map<String, Object>  getSingolaProvincia(String regione, String provincia, int annoElezione, String tipoElezione) throws Exception {

		String UProvincia=provincia.toUpperCase();
		Map<String, Object> model = new HashMap<String, Object>();

		// encodeEnteName forms, which createBreadcrumb encodes again with encodeEnteNamePolitiche.
		String encodeRegione = NamingConventionUtils.encodeEnteName(regione);
		String encodeProvincia = NamingConventionUtils.encodeEnteName(provincia);

		// -BREADCRUMB
		model.put("breadCrumb", createBreadcrumb("Nazionale", null, regione, null, provincia, null,null, encodeRegione, null, encodeProvincia, null,  annoElezione, "senato", "politiche", "[SENATO-SINGOLA_PROVINCIA-RISULTATI] "));
		
		//-DETTAGLIO PROVINCE
		model.put("dettaglioProvince", createDettaglioProvincia(UProvincia, annoElezione, tipoElezione, "[SENATO-SINGOLA_PROVINCIA-RISULTATI] "));

		
		//-CONTENUTI CORRELATI
		model.put("contenutiCorrelatiProvinciaPolitiche", createContenutiCorrelatiProvinceSenato(regione,provincia, annoElezione));

		//- BRIK
		model.put("brik", createBrik(annoElezione, "[SENATO-SINGOLA_PROVINCIA-RISULTATI] "));

		return model;
	}
	
	/**
	 * Model for a province results page: breadcrumb, resultCamera, province-level card and related
	 * links. The brik area is collegio if given, else circoscrizione, else none, and the ente is
	 * the province.
	 */
	public Map<String, Object> getSenatoProvinciaResult(String regione,
			String circoscrizione, String collegio, String provincia,
			String comune, int anno, boolean test) throws Exception {
		Map<String, Object> model = new HashMap<String, Object>();
		String area;
		String ente;

		String encodeProvincia = null;
		area = null;

		// Order matters: a non-null collegio overrides circoscrizione; circoscrizione X with
		// collegio Y gives area Y.
		if (circoscrizione != null)
			area = circoscrizione;
		if (collegio != null)
			area = collegio;

		if (provincia!=null)
			encodeProvincia = NamingConventionUtils.renderEnteName(provincia);
		ente = null;

		log.debug("lettura dati per provincia: " + provincia);
		ente = provincia;

		log.debug("area:"+area+" ente:"+ente);
		
		String encodeRegione = NamingConventionUtils.renderEnteNamePolitiche(regione);
		
		
		
		// -BreadCrumb		
		model.put("breadCrumb", createBreadcrumbProvincia("Nazionale", regione, provincia,null,encodeRegione,encodeProvincia, null, anno, "senato", "politiche"));

		

		//-RISULTATI ELEZIONI
		model.put("resultCamera", createRisultatiBean(area, ente, anno));
		
		


		//-SCHEDA RISULTATI e RISULTATI ELETTORALI e Vincitori
		setFirstAndSecondTurnData(model, anno, null, null, collegio, regione, provincia, comune,false,false, test, "[SENATO-PROVINCIA-RISULTATI] ");
		log.debug("setFirstAndSecondTurnData completed");


		//-CONTENUTI CORRELATI
		
		model.put("contenutiCorrelatiRisultatiProvinciaPolitiche", 
				createContenutiCorrelatiProvincia(regione, circoscrizione, provincia, anno,  "[SENATO-PROVINCIA-RISULTATI] "));
		log.debug("contenutiCorrelatiProvincia.createContenutiCorrelatiProvincia completed");
		
	
		return model;
	}
	/**
	 * Model for the national results page: the breadcrumb carries only the top label, the brik key
	 * uses area Nazionale and ente nazione, the card is read at nation level with nazione bound
	 * uppercased, and the combined-seats link is added only when data exists.
	 */
	public Map<String, Object> getSenatoNazioneResult(String nazione, int anno, boolean test) throws Exception {
		Map<String, Object> model = new HashMap<String, Object>();
		String nazionale = "Nazionale";
		String area = nazione;
		
		
		
		// -BreadCrumb		
		model.put("breadCrumb", createBreadcrumbNazione(nazionale, null, null, null, null,null, null, anno, "senato", "politiche", "[SENATO-NAZIONE-RISULTATI] "));

		//-RISULTATI ELEZIONI
		model.put("resultCamera", createRisultatiBean(nazionale, area, anno));

     
		//-SCHEDA RISULTATI e RISULTATI ELETTORALI e Vincitori
		setFirstAndSecondTurnData(model, anno, null, nazione,null, null,null, null,false,false, test, "[SENATO-NAZIONE-RISULTATI] ");
		//End SCHEDA RISULTATI e RISULTATI ELETTORALI e Vincitori

		
		//-CONTENUTI CORRELATI

		// lancio dati sui CONTENUTI CORRELATI
		model.put("contenutiCorrelatiRisultatiNazionalePolitiche", createContenutiCorrelatiRisultatiNazionalePolitiche(anno,  "[SENATO-NAZIONE-RISULTATI] "));
		
		

		
		return model;
	}
	
	/**
	 * Model for the abroad results page; txtEstero names the ripartizione row the abroad query
	 * reads in production, while a test run binds NAZIONALE instead.
	 */
	public Map<String, Object> getSenatoEsteroResult(String txtEstero, int anno, boolean test) throws Exception {
		Map<String, Object> model = new HashMap<String, Object>();
		String nazionale = "Nazionale";
		String area = txtEstero;
		log.debug("lettura dati per estero: " + txtEstero); 
		
		
		
		// -BreadCrumb		
		model.put("breadCrumb", createBreadcrumbEstero("Italiani all'estero", null, null, null, null,null, null, anno, "senato", "politiche", "[SENATO-ESTERO-RISULTATI] "));
		
		//-RISULTATI ELEZIONI
		model.put("resultCamera", createRisultatiBean(null, area, anno));

     
		//-SCHEDA RISULTATI e RISULTATI ELETTORALI e Vincitori
		setFirstAndSecondTurnData(model, anno, txtEstero,nazionale, null, null, null, null,false, false, test, "[SENATO-ESTERO-RISULTATI] ");
		//End SCHEDA RISULTATI e RISULTATI ELETTORALI e Vincitori

		
		//-CONTENUTI CORRELATI

		// lancio dati sui CONTENUTI CORRELATI
		model.put("contenutiCorrelatiRisultatiEsteroPolitiche", createContenutiCorrelatiEsteroPolitiche(anno,  "[SENATO-ESTERO-RISULTATI] "));
		
		
		
		
		
		return model;
	}
	/**
	 * Model for the combined Italy plus abroad seats page; the card always reads the ITALIA+ESTERO
	 * ripartizione row, and ripartizione only serves as ente for the brik key.
	 */
	public Map<String, Object> getSenatoNazioneEsteroResult(String ripartizione, int anno, boolean test) throws Exception {
		Map<String, Object> model = new HashMap<String, Object>();
		
		log.debug("lettura dati per estero: " + ripartizione);
		
		// breadcrumb
		model.put("breadCrumb", createBreadcrumbNazioneEstero("Totale seggi Nazionale + Estero", null, null, null, null,null, null, anno, "senato", "politiche", "[SENATO-NAZIONE+ESTERO-RISULTATI] "));

		//-RISULTATI ELEZIONI
		model.put("resultCamera", createRisultatiBean(null, ripartizione, anno));

	 
		//-SCHEDA RISULTATI e RISULTATI ELETTORALI e Vincitori
		setFirstAndSecondTurnData(model, anno, "ITALIA+ESTERO",null, null, null, null, null,false,false, test, "[SENATO-NAZIONE+ESTERO-RISULTATI] ");
	
		//-CONTENUTI CORRELATI
		model.put("contenutiCorrelatiRisultatiEsteroPolitiche", createContenutiCorrelatiNazionaleEsteroPolitiche(anno));
		
		
		
		return model;
	}

	/**
	 * Model for the listing of foreign ripartizioni: breadcrumb, the list, related links (with the
	 * combined-seats check) and brik.
	 */
	public Map<String, Object> getSingolaRipartizioneEstera(int annoElezione, String tipoElezione) throws Exception {

		Map<String, Object> model = new HashMap<String, Object>();

				

		// -BreadCrumb		
		model.put("breadCrumb", createBreadcrumbSingolaRipartizioneEstero("Italiani all'estero", null, null, null, null,null, null,  annoElezione, "senato", "politiche", "[SENATO-SINGOLA_ESTERO-RISULTATI] "));
		
		//-DETTAGLIO RIPARTIZIONE
		model.put("dettaglioRipartizioni", createDettaglioRipartizione(annoElezione, tipoElezione,"[SENATO-SINGOLA_ESTERO-RISULTATI] "));
		
		
		//-CONTENUTI CORRELATI
		model.put("contenutiCorrelatiRipartizioneEsteroSenato", createContenutiCorrelatiRipartizioneSenato(annoElezione,"[SENATO-SINGOLA_ESTERO-RISULTATI] "));

		//- BRIK
		model.put("brik", createBrik(annoElezione, "[SENATO-SINGOLA_ESTERO-RISULTATI] "));
		
		return model;
	}

	
	/**
	 * Model for one foreign ripartizione's results; the name is bound uppercased as the
	 * nome_ripartizione filter, and the breadcrumb receives its encodeEnteName form, which it
	 * encodes again.
	 */
	public Map<String, Object>  getSenatoRipartizioneEsteraResult(String ripartizione, int anno, boolean test) throws Exception {
		 
		Map<String, Object> model = new HashMap<String, Object>();
		String nazionale="Italiani all'estero";
		String area = ripartizione;
		

		String encodeRipartizione = NamingConventionUtils.encodeEnteName(ripartizione);
		
		// -BreadCrumb		
		model.put("breadCrumb", createBreadcrumbSingolaRipartizioneEstero(nazionale, ripartizione, null, null, encodeRipartizione,null, null, anno , "senato", "politiche", "[SENATO-RIPARTIZIONE_ESTERO-RISULTATI] "));


		//-RISULTATI ELEZIONI
		model.put("resultCamera", createRisultatiBean(nazionale, area, anno));
		

		//-SCHEDA RISULTATI e RISULTATI ELETTORALI e Vincitori
		setFirstAndSecondTurnData(model, anno, ripartizione, nazionale, null, null, null, null,false,false, test, "[SENATO-RIPARTIZIONE_ESTERO-RISULTATI] ");
		

		//-CONTENUTI CORRELATI
		model.put("contenutiCorrelatiRisultatiRipartizioneEsteraPolitiche", 
				createContenutiCorrelatiRipartizioneEsteraPolitiche(anno,"[SENATO-RIPARTIZIONE_ESTERO-RISULTATI] "));
		


		return model;		
	}
	
	/**
	 * Sets the pool used by getConnection for every later query.
	 */
	protected void bindSource(DataSourcePool source) {
		this.source = source;
	}

	protected void unbindSource(DataSourcePool pool) {
		// Clears only when the departing pool is the one held, so a replacement bound before the
		// old pool is unbound stays in place.
		if (source == pool) {
			source = null;
		}
	}
	
	
}

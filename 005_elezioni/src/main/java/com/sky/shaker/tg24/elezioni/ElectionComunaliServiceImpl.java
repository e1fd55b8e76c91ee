/*
 * Builds the data models that templates render for municipal election pages, reading from a JDBC
 * datasource taken from a pooled service. Activation reads the component's configuration and loads
 * a properties file into a static Properties object, so every instance sees the same keys.
 * getItalia and getSingolaRegione list comuni grouped by first letter. getSingoloComune combines a
 * header bean, first-turn and runoff result sheets, and links to the comune's previous and next
 * elections. Each query path opens its own connection through getConnection and closes it in a
 * finally block, and runoff lists from properties are cached per year in comuniAlBallottaggio.
 */
package com.sky.shaker.tg24.elezioni;

import com.day.commons.datasource.poolservice.DataSourcePool;
import com.google.common.base.Throwables;
import com.sky.shaker.tg24.elezioni.generator.template.beans.ComuneBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.ContenutiCorrelatiBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.DettaglioItaliaBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.DettaglioRegioniBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiBallottaggioBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.SingoloComuneBean;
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
 * The pool reference is set by bindSource and cleared by unbindSource, and every query method
 * reaches the database only through it. Configuration fields are filled by configure.
 */
public class ElectionComunaliServiceImpl implements ElectionComunaliService {

	/** default log */
	protected Logger log = LoggerFactory.getLogger(ElectionComunaliServiceImpl.class);

	/** DatasourcePool que contiene el pool de datasources */
	private DataSourcePool source;

	/*
	 * ########################################################################
	 * ## INIT METHODS
	 * ########################################################################
	 */

	protected void activate(ComponentContext componentContext) {
		// Activation only hands the component's configuration dictionary to configure.
		configure(componentContext.getProperties());
	}

	protected void configure(Dictionary<?, ?> properties) {
		// Each key falls back to null when it is not configured. These values are later
		// concatenated into file paths, and a null would become the text "null".
		applicationPath = OsgiUtil.toString(properties.get("application-path"), null);
		applicationProperties = OsgiUtil.toString(properties.get("application-properties"), null);
		dsName = OsgiUtil.toString(properties.get("dsName"), null);
		templatesDirs = OsgiUtil.toString(properties.get("templates_dirs"), null);
		try {
			// The file path is plain concatenation of confPath, applicationPath and
			// applicationProperties, so any separators must already be part of the configured
			// values. If the file cannot be opened or read, the error is logged and lookups keep
			// whatever PROPERTIES already held.
			FileInputStream fis = new FileInputStream(confPath + applicationPath + applicationProperties);
			// Properties.load adds keys and overwrites existing ones without clearing the rest. A
			// second configure therefore keeps keys that the new file no longer defines.
			PROPERTIES.load(fis);
			fis.close();
		} catch (IOException e) {
			log.error("Can't create PROPERTIES", e);
		}
		log.debug("Elezioni Comunali - activated ... ");
	}

	/**
	 * Read from the JVM system property when the instance is constructed. It is null when that
	 * property is not set.
	 */
	protected String confPath = System.getProperty("cq.home.conf");

	protected String applicationPath;

	protected String applicationProperties;

	protected String dsName;

	protected String templatesDirs;

	/**
	 * metodo implementato in modo tale da restituire path in cui selezionare i
	 * template
	 * 
	 * @return un array di TemplateLoader
	 */
	public TemplateLoader[] getTemplatePaths() {

		// templatesDirs is split on ';' and each part is resolved under confPath plus
		// applicationPath. For example, "a;b" yields two loaders. If a FileTemplateLoader
		// constructor throws IOException, the error is logged and the array is returned with that
		// slot and every later slot left null.
		TemplateLoader[] multiLoader = null;
		try {
			String[] paths = templatesDirs.split(";");
			multiLoader = new TemplateLoader[paths.length];
			for (int i = 0; i < paths.length; i++) {
				multiLoader[i] = new FileTemplateLoader(new File(confPath + applicationPath + paths[i]));
			}

		} catch (IOException e) {
			log.error("Can't get template paths", e);
		}

		return multiLoader;
	}

	/**
	 * Static, so it is shared by every instance and by every call to getProperty, including the
	 * runoff cache and the render flags.
	 */
	protected static final Properties PROPERTIES = new Properties();

	public String getProperty(String key) {
		// Returns null for a missing key, and several callers rely on that to pick a default.
		return PROPERTIES.getProperty(key);
	}

	/**
	 * Connessione al DataSource configurato
	 * 
	 * @return Connection, oppure null in caso di errore
	 */
	private Connection getConnection() {

		// The DataSource is looked up by the configured dsName on each call. Any failure, such as
		// an unbound pool or an unknown name, prints the stack trace and returns null. The callers
		// then fail at prepareStatement, inside their own try blocks.
		DataSource dataSource = null;
		Connection con = null;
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
	 * Produces the national index: every comune voting in the given year and election type,
	 * grouped by initial letter, together with its region and its runoff flag.
	 */
	public Map<String, Object> getItalia(int year, String tipoElezione) {
		log.info("getItalia");

		Map<String, Object> model = new HashMap<String, Object>();
		model.put("AnnoElezione", year);

		DettaglioItaliaBean dettaglioBean = new DettaglioItaliaBean();
		dettaglioBean.setAnno(year);
		dettaglioBean.setTipoElezione(tipoElezione);

		// Maps an upper- or lower-case initial to the comuni that start with it, in query order.
		Hashtable<Character, List<ComuneBean>> tabellaComuni = new Hashtable<Character, List<ComuneBean>>();

		Connection c = null;
		try {
			c = getConnection();
			ResultSet rs = null;
			PreparedStatement pstmt = null;
			// Returns one row per comune per turn. Ordering by name and then id_turno DESC puts
			// each comune's highest turn first, and that is the row the deduplication below keeps.
			pstmt = c
					.prepareStatement(
					"select anagRegione.nome_regione, anagprovincia.nome_provincia, anagcomune.nome_comune, demo.superiore, turnoElezione.id_turno, enteelezione.renderizza_link_dettaglio "
							+ " from SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione "
							+ "join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagRegione.id_regione=anagprovincia.id_regione "
							+ "join SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune on anagProvincia.id_provincia = anagComune.id_provincia "
							+ "join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagComune.id_comune = enteElezione.id_comune "
							+ "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione "
							+ "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione "
							+ "join SKYEL2012.SKYIT_DEMOGRAFICA_COMUNI demoComuni on demoComuni.id_comune = anagComune.id_comune "
							+ "join SKYEL2012.SKYIT_DEMOGRAFICA demo on demo.id_demografica = demoComuni.id_demografica"
							+ " where anagElezione.anno_elezione = ? and descrizione = ?"
							+ " AND demo.anno = ? order by nome_comune ASC, id_turno DESC",
					ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

			pstmt.setInt(1, year);
			pstmt.setString(2, tipoElezione);
			// The year is bound twice: once as the election year and once as the year of the
			// demographic data that supplies the superiore flag.
			pstmt.setInt(3, year);
			rs = pstmt.executeQuery();
			String nomeComune = "";
			LinkedList<ComuneBean> lista = new LinkedList<ComuneBean>();
			// Grouping depends on rows being sorted by name. When a comune's initial differs from
			// lastVal, the current list is stored under lastVal and a new list starts. For
			// example, ABANO, ACQUI, BARI gives an A list of two and then a B list of one.
			// Starting at "A" avoids storing an empty list first.
			String lastVal = "A";
			while (rs.next()) {
				// Later rows for the same comune carry lower turns and are skipped. The check
				// compares only against the previous name, case-insensitively, which works because
				// the rows are sorted.
				if (nomeComune.equalsIgnoreCase(rs.getString(3)))
					continue;
				nomeComune = rs.getString(3);
				if (!lastVal.equalsIgnoreCase(nomeComune.substring(0, 1))) {
					if (lista.size() > 0)
						tabellaComuni.put(lastVal.toCharArray()[0], lista);
					lista = new LinkedList<ComuneBean>();
					lastVal = nomeComune.substring(0, 1);
				}
				boolean superiore = false;
				// BigDecimal.equals also compares scale, so only a value of exactly 1 with scale 0
				// marks the comune as superiore.
				if ((BigDecimal.ONE).equals(rs.getBigDecimal(4))) {
					superiore = true;
				}
				ComuneBean cb = new ComuneBean(NamingConventionUtils.renderEnteName(rs.getString(3)), superiore);
				cb.setEncodedNome(NamingConventionUtils.encodeEnteName(rs.getString(3)));

				// The flag is 2 when the comune appears in the year's runoff property, or when its
				// kept row has id_turno 2. Otherwise it is 1. The raw database name is used for
				// the property lookup, so property entries must match that spelling exactly.
				cb.setBallottaggio(!isComuneAlBallottaggio(year, nomeComune) && !BigDecimal.valueOf(2).equals(rs.getBigDecimal(5)) ? BigDecimal.ONE
						: BigDecimal.valueOf(2));
				cb.setRegione(rs.getString(1));
				cb.setEncodedRegione(NamingConventionUtils.encodeEnteName(rs.getString(1)));
				cb.setRenderizza_link_dettaglio(rs.getBigDecimal(6));
				lista.add(cb);

			}
			// Stores the group that is still open when the loop ends, which no change of initial
			// has flushed.
			if (lista.size() > 0)
				tabellaComuni.put(lastVal.toCharArray()[0], lista);
			dettaglioBean.setTabellaComuni(tabellaComuni);
			// dettaglioItalia is added only when the whole query succeeds. On failure the model
			// holds just AnnoElezione.
			model.put("dettaglioItalia", dettaglioBean);
		} catch (Exception e) {
			// Exceptions are logged, not thrown, so callers always receive a model.
			log.error(Throwables.getStackTraceAsString(e));
		} finally {
			try {
				if (c != null)
					c.close();
			} catch (SQLException e) {
				// A failure to close the connection is only logged and does not change the
				// returned model.
				log.error("[COMUNALI-FASCIONE-RISULTATI]  " + Throwables.getStackTraceAsString(e));
			}
		}
		return model;
	}

	/*
	 * Properties pageServer.comunali.lista.comuni.ballottaggio.<YEAR>
	 */
	protected Map<Integer, Map<String, Void>> comuniAlBallottaggio = new HashMap<Integer, Map<String, Void>>();

	/**
	 * Lazily parses the property pageServer.comunali.lista.comuni.ballottaggio.<year> as a
	 * comma-separated list and caches it as a key set with null values. A missing or blank
	 * property caches an empty map, so the property is read once per year. A cached year is never
	 * re-read, even after configure loads new properties.
	 */
	protected boolean isComuneAlBallottaggio(int year, String nomeComune) {

		Map<String, Void> comuniAlBallottaggioPerAnno = comuniAlBallottaggio.get(year);
		if (comuniAlBallottaggioPerAnno == null) {
			String comuniAlBallottaggioPerAnnoProperty = getProperty("pageServer.comunali.lista.comuni.ballottaggio." + year);
			if (comuniAlBallottaggioPerAnnoProperty == null || comuniAlBallottaggioPerAnnoProperty.trim().length() == 0) {
				comuniAlBallottaggio.put(year, new HashMap<String, Void>());
				return false;
			} else {
				comuniAlBallottaggioPerAnno = new HashMap<String, Void>();
				for (String comune : comuniAlBallottaggioPerAnnoProperty.split(",")) {
					// Entries are trimmed, so "ROMA, MILANO" stores the keys "ROMA" and "MILANO".
					comuniAlBallottaggioPerAnno.put(comune.trim(), null);
				}
				comuniAlBallottaggio.put(year, comuniAlBallottaggioPerAnno);
			}
		}

		// containsKey is case-sensitive, so "Roma" does not match the key "ROMA".
		return comuniAlBallottaggioPerAnno.containsKey(nomeComune);

	}

	/**
	 * metodo deputato alla composizione della mappa con i fogli risultati
	 * 
	 * @param regionName
	 * @param year
	 * @param tipoElezione
	 */
	public Map<String, Object> getSingolaRegione(String regionName, int year, String tipoElezione) {
		// Produces one region's page: comuni grouped by exact first character, plus a separate
		// list of superiore comuni.
		log.info("getSingolaRegione");
		Map<String, Object> model = new HashMap<String, Object>();
		model.put("AnnoElezione", year);
		Connection c = null;
		try {
			c = getConnection();
			ResultSet rs = null;
			PreparedStatement pstmt = null;
			// This is the same join as getItalia, with the region name added to the filter.
			pstmt = c
					.prepareStatement(
					"SELECT anagRegione.nome_regione, anagprovincia.nome_provincia, anagcomune.nome_comune, demo.superiore, turnoElezione.id_turno, enteelezione.renderizza_link_dettaglio "
							+ "FROM SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione "
							+ "JOIN SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia ON anagRegione.id_regione=anagprovincia.id_regione "
							+ "JOIN SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune ON anagProvincia.id_provincia = anagComune.id_provincia "
							+ "JOIN SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione ON anagComune.id_comune = enteElezione.id_comune "
							+ "JOIN SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione ON enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione "
							+ "JOIN SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione ON anagelezione.id_elezione = enteElezione.id_elezione "
							+ "JOIN SKYEL2012.SKYIT_DEMOGRAFICA_COMUNI demoComuni ON demoComuni.id_comune = anagComune.id_comune "
							+ "JOIN SKYEL2012.SKYIT_DEMOGRAFICA demo ON demo.id_demografica = demoComuni.id_demografica "
							+ "WHERE anagRegione.nome_regione = ? AND anagElezione.anno_elezione = ? AND descrizione = ? AND demo.anno = ? "
							+ "ORDER BY anagcomune.nome_comune, id_turno DESC", ResultSet.TYPE_SCROLL_INSENSITIVE,
							ResultSet.CONCUR_READ_ONLY);

			// regionName is bound exactly as received, whereas the per-comune queries upper-case
			// their names before binding.
			pstmt.setString(1, regionName);
			pstmt.setInt(2, year);
			pstmt.setString(3, tipoElezione);
			pstmt.setInt(4, year);
			rs = pstmt.executeQuery();
			String nomeComune = "";

			DettaglioRegioniBean dettaglioBean = new DettaglioRegioniBean();
			dettaglioBean.setNomeRegione(NamingConventionUtils.renderEnteName(regionName));
			dettaglioBean.setYear(year);

			List<ComuneBean> listaGrandiCitta = new ArrayList<ComuneBean>();
			// Keys are the first character as returned by the database, so the case matters.
			// Unlike getItalia, grouping goes through the map and does not depend on row order.
			Map<Character, List<ComuneBean> > comuni = new HashMap<Character, List<ComuneBean> >();

			while (rs.next()) {
				if (nomeComune.equalsIgnoreCase(rs.getString(3))) {
					// Skip elements already seen
					continue;
				}
				nomeComune = rs.getString(3);
				// An empty name would make charAt throw here, and the general catch would log it.
				Character letter = nomeComune.charAt(0);
				boolean superiore = false;
				if ((BigDecimal.ONE).equals(rs.getBigDecimal(4))) {
					superiore = true;
				}
				ComuneBean cb = new ComuneBean(NamingConventionUtils.renderEnteName(nomeComune), superiore);
				cb.setEncodedNome(NamingConventionUtils.encodeEnteName(rs.getString(3)));
				cb.setBallottaggio(!isComuneAlBallottaggio(year, nomeComune) && !BigDecimal.valueOf(2).equals(rs.getBigDecimal(5)) ? BigDecimal.ONE
						: BigDecimal.valueOf(2));
				cb.setRegione(rs.getString(1));
				cb.setEncodedRegione(NamingConventionUtils.encodeEnteName(rs.getString(1)));
				cb.setRenderizza_link_dettaglio(rs.getBigDecimal(6));
				// A superiore comune is added both to the big-city list and to its letter group,
				// so it appears twice in the model.
				if (superiore){
					listaGrandiCitta.add(cb);
				}
				
				List<ComuneBean> list = comuni.get(letter);
				if(list == null){
					list = new ArrayList<ComuneBean>();
					comuni.put(letter, list);
				}
				list.add(cb);
			}

			// The key '0' holds the superiore list and is always set, even when that list is
			// empty. It would replace a letter group for a name beginning with the digit 0.
			comuni.put('0', listaGrandiCitta);
			dettaglioBean.setTabellaComuni(comuni);
			model.put("dettaglioRegioni", dettaglioBean);
		} catch (Exception e) {
			// On error, the model keeps only AnnoElezione and dettaglioRegioni is left out.
			log.error("[COMUNALI-REGIONE-RISULTATI]  " + Throwables.getStackTraceAsString(e));
		} finally {
			try {
				if (c != null)
					c.close();
			} catch (SQLException e) {
				log.error("[COMUNALI-REGIONE-RISULTATI]  " + Throwables.getStackTraceAsString(e));
			}
		}
		return model;
	}

	/**
	 * Calls run in order: header bean, result sheets, related links. If setFirstAndSecondTurnData
	 * throws, the exception propagates and no model is returned.
	 */
	public Map<String, Object> getSingoloComune(String regionName, String comune, int year, String tipoElezione) throws Exception {
		log.info("getSingoloComune");
		Map<String, Object> model = new HashMap<String, Object>();

		model.put("AnnoElezione", year);

		// The names are rendered here, and createSingoloComune builds its brik property keys from
		// these rendered names after encoding them. setFirstAndSecondTurnData and
		// createContenutiCorrelati receive the raw names instead.
		model.put("singoloComune", createSingoloComune(NamingConventionUtils.renderEnteName(regionName), NamingConventionUtils.renderEnteName(comune), year));

		setFirstAndSecondTurnData(model, year, regionName, comune, "[COMUNALI-COMUNE-RISULTATI] ");

		model.put("contenutiCorrelati", createContenutiCorrelati(year, regionName, comune, tipoElezione));

		return model;
	}

	/**
	 * Fills the comune header: year, names, a brik URL and style resolved from properties with
	 * per-year defaults, and a refresh interval for the current year.
	 */
	private SingoloComuneBean createSingoloComune(String regionName, String comune, int year) {
		SingoloComuneBean bean = new SingoloComuneBean();

		bean.setAnno(year);
		bean.setComune(comune);

		bean.setRegionName(NamingConventionUtils.renderEnteName(regionName));
		bean.setEncodedRegionName(NamingConventionUtils.encodeEnteName(regionName));

		// Key shape: pageServer.singoloComune.brik.<region>.<comune>.<year>, built from encoded
		// names. When that key is missing, pageServer.singoloComune.brik.default.<year> is used.
		// If both are missing, the URL stays null.
		String brickUrl = getProperty("pageServer.singoloComune.brik." + NamingConventionUtils.encodeEnteName(regionName) + "."
				+ NamingConventionUtils.encodeEnteName(comune) + "." + year);
		if (brickUrl == null)
			brickUrl = getProperty("pageServer.singoloComune.brik.default." + year);
		bean.setBrikUrl(brickUrl);

		// Same lookup as the URL, with ".style" appended to both the specific key and the default
		// key.
		String brikStyle = getProperty("pageServer.singoloComune.brik." + NamingConventionUtils.encodeEnteName(regionName) + "."
				+ NamingConventionUtils.encodeEnteName(comune) + "." + year + ".style");
		if (brikStyle == null)
			brikStyle = getProperty("pageServer.singoloComune.brik.default." + year + ".style");
		bean.setBrikStyleClass(brikStyle);

		// Only pages for the current calendar year get a refresh interval of 300. Other years
		// leave the bean's value unset.
		if (Calendar.getInstance().get(Calendar.YEAR) == year) {
			bean.setRefreshInterval(300);
		}
		return bean;
	}

	/**
	 * Builds navigation links: back to the region page, and to the same comune's result pages for
	 * the nearest earlier and later elections of the same type.
	 */
	private ContenutiCorrelatiBean createContenutiCorrelati(int year, String regionName, String comune, String tipoElezione) {
		ContenutiCorrelatiBean relatedContent = new ContenutiCorrelatiBean();
		// Bottone altri comuni nella regione
		relatedContent.setOtherCityInSameRegion("../" + NamingConventionUtils.encodeEnteName(regionName) + ".html");
		// RECUPERO DATI CONTENUTI CORRELATI
		Connection c = null;
		// The two queries below share one connection, which the finally block closes.
		try {
			c = getConnection();
			ResultSet rs = null;
			PreparedStatement pstmt = null;

			/* Anno dell'elezione precedente */
			pstmt = c
					.prepareStatement(
					"SELECT MAX(anagElezione.anno_Elezione) FROM SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione "
							+ "JOIN SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagelezione.id_elezione = enteElezione.id_elezione "
							+ "JOIN SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune on anagComune.id_comune = enteElezione.id_comune "
							+ "JOIN SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagProvincia.id_provincia = anagComune.id_provincia "
							+ "JOIN SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione on anagRegione.id_regione=anagprovincia.id_regione "
							+ "WHERE anagElezione.anno_Elezione<"
							+ " ? AND anagComune.nome_Comune= ? AND anagRegione.nome_Regione= ? AND anagElezione.descrizione= ? ",
							ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

			// The comune and region names are upper-cased because the WHERE clause uses plain
			// equality on the stored names.
			pstmt.setInt(1, year);
			pstmt.setString(2, comune.toUpperCase());
			pstmt.setString(3, regionName.toUpperCase());
			pstmt.setString(4, tipoElezione);

			rs = pstmt.executeQuery();
			// An aggregate with no matching rows still returns one row holding NULL, so the null
			// check on ris decides whether a link is made. For example, ris "2007" gives
			// "../../2007/<region>/risultati_<comune>.html".
			if (Util.resultSetSize(rs) > 0) {
				rs.next();
				String ris = rs.getString(1);
				if (ris != null) {
					relatedContent.setPreviusElection("../../" + ris + "/" + NamingConventionUtils.encodeEnteName(regionName) + "/risultati_"
							+ NamingConventionUtils.encodeEnteName(comune) + ".html");
				}
			}
			/* Anno dell'elezione successivo */

			pstmt = c
					.prepareStatement(
					"SELECT MIN(anagElezione.anno_Elezione) FROM SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione "
							+ "JOIN SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagelezione.id_elezione = enteElezione.id_elezione "
							+ "JOIN SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune on anagComune.id_comune = enteElezione.id_comune "
							+ "JOIN SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagProvincia.id_provincia = anagComune.id_provincia "
							+ "JOIN SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione on anagRegione.id_regione=anagprovincia.id_regione "
							+ "WHERE anagElezione.anno_Elezione> ? AND anagComune.nome_Comune= ? AND anagRegione.nome_Regione= ? AND anagElezione.descrizione= ? ",
							ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

			// This is the mirror of the previous query: MIN over strictly later years gives the
			// next election, bound with the same four parameters.
			pstmt.setInt(1, year);
			pstmt.setString(2, comune.toUpperCase());
			pstmt.setString(3, regionName.toUpperCase());
			pstmt.setString(4, tipoElezione);
			rs = pstmt.executeQuery();
			if (Util.resultSetSize(rs) > 0) {
				rs.next();
				String ris = rs.getString(1);
				if (ris != null) {
					relatedContent.setNextElection("../../" + ris + "/" + NamingConventionUtils.encodeEnteName(regionName) + "/risultati_"
							+ NamingConventionUtils.encodeEnteName(comune) + ".html");
				}
			}
		} catch (Exception e) {
			// On failure, the bean keeps only the links set before the error, at least the region
			// link.
			log.error("[COMUNALI-COMUNE-RISULTATI]  " + Throwables.getStackTraceAsString(e));
		} finally {
			try {
				if (c != null)
					c.close();
			} catch (SQLException e) {
				log.error("[COMUNALI-COMUNE-RISULTATI]  " + Throwables.getStackTraceAsString(e));
			}
		}
		return relatedContent;
	}

	/**
	 * Reads every candidate-and-list row for the comune and year, then builds up to two result
	 * sheets, one for the first turn and one for the runoff, and puts them into model. The
	 * election type is fixed to "Comunali" here. Failures are rethrown with LOGPREFIX.
	 */
	private void setFirstAndSecondTurnData(Map<String, Object> model, int anno, String regionName, String comune, String LOGPREFIX) throws Exception {
		SchedaRisultatiPrimoTurnoBean primoTurno = new SchedaRisultatiPrimoTurnoBean();
		primoTurno.setAnnoCorrente(((new GregorianCalendar()).get(Calendar.YEAR)) == anno);

		List<SchedaRisultatiPrimoTurnoBean.Candidate> primoTurnoCandidates = new ArrayList<SchedaRisultatiPrimoTurnoBean.Candidate>();
		List<SchedaRisultatiBallottaggioBean.Candidate> ballottaggioCandidates = new ArrayList<SchedaRisultatiBallottaggioBean.Candidate>();

		// Settare "Comunali","Regionali", "Politiche" in base alla pagina
		String tipoElezione = "Comunali";

		Connection c = null;
		try {
			c = getConnection();
			ResultSet rs = null;
			PreparedStatement pstmt = null;
			String query = null;

			// The current-year query also selects tel.note as column 21 and keeps every candidate.
			// The past-year query drops candidates whose percentage is -1 or whose votes are 0,
			// and also orders by seggi_lista.
			if (Calendar.getInstance().get(Calendar.YEAR) == anno) {
				query = "SELECT tel.id_turno_elezione,aca.id_candidato,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.sezioni_parziali_candidato,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tel.note "
						+ "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl "
						+ "join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
						+ "join SKYEL2012.SKYIT_anagrafica_comune aCo on eel.id_comune = aco.id_comune "
						+ "join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
						+ "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
						+ "join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione "
						+ "join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "
						+ "join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato "
						+ "join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato "
						+ "join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista "
						+ "join SKYEL2012.SKYIT_anagrafica_provincia apr on aco.id_provincia=apr.id_provincia "
						+ "join SKYEL2012.SKYIT_anagrafica_regione are on are.id_regione=apr.id_regione "
						+ "WHERE ael.anno_elezione= ? and ael.descrizione= ? and aCo.nome_comune= ? and are.nome_regione= ? "
						+ "ORDER BY tca.percentuale_voti_candidato DESC NULLS LAST, tca.voti_candidato DESC NULLS LAST, tli.percentuale_voti_lista DESC NULLS LAST, tli.voti_lista DESC NULLS LAST, aca.nome || aca.cognome NULLS LAST";
			} else {
				query = "SELECT tel.id_turno_elezione,aca.id_candidato,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.sezioni_parziali_candidato,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente "
						+ "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl "
						+ "join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
						+ "join SKYEL2012.SKYIT_anagrafica_comune aCo on eel.id_comune = aco.id_comune "
						+ "join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
						+ "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
						+ "join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione "
						+ "join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "
						+ "join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato "
						+ "join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato "
						+ "join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista "
						+ "join SKYEL2012.SKYIT_anagrafica_provincia apr on aco.id_provincia=apr.id_provincia "
						+ "join SKYEL2012.SKYIT_anagrafica_regione are on are.id_regione=apr.id_regione "
						+ "WHERE ael.anno_elezione=? and ael.descrizione=? and aCo.nome_comune=? and are.nome_regione=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null) "
						+ "ORDER BY tca.percentuale_voti_candidato DESC NULLS LAST, tca.voti_candidato DESC NULLS LAST, tli.percentuale_voti_lista DESC NULLS LAST, tli.voti_lista DESC NULLS LAST, tli.seggi_lista DESC, aca.nome || aca.cognome NULLS LAST";
			}

			pstmt = c.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

			// Parameters in order: year, the fixed "Comunali" type, the upper-cased comune, the
			// upper-cased region.
			pstmt.setInt(1, anno);
			pstmt.setString(2, tipoElezione);
			pstmt.setString(3, comune.toUpperCase());
			pstmt.setString(4, regionName.toUpperCase());

			rs = pstmt.executeQuery();

			log.info(LOGPREFIX + " Sono stati restituiti " + (rs != null ? Util.resultSetSize(rs) : "null") + " risultati.");
			// Properties necessarie per determinare se pubblicare o meno i dati del primo turno e
			// del ballottaggio
			boolean renderAllDataPrimoTurno = getRenderAllData("" + anno, "pageServer.renderAllData.comunali.primoturno.", "[COMUNALI-COMUNE-RISULTATI] ");
			boolean renderAllDataBallottaggio = getRenderAllData("" + anno, "pageServer.renderAllData.comunali.ballottaggio.", "[COMUNALI-COMUNE-RISULTATI] ");
			boolean renderPalermoData = false;
			// For Palermo in Sicilia, runoff figures also require the Palermo property to be
			// "true". For every other comune this extra condition is satisfied.
			if (comune.equalsIgnoreCase("palermo") && regionName.equalsIgnoreCase("sicilia")) {
				renderPalermoData = getProperty("pageServer.sicilia.scrutino.ballottaggio.candidati.palermo") != null ? Boolean
						.parseBoolean(getProperty("pageServer.sicilia.scrutino.ballottaggio.candidati.palermo")) : false;
			} else {
				renderPalermoData = true;
			}

			// Double.MIN_VALUE is the smallest positive double, so a runoff candidate at 0 percent
			// never counts as winning. Any positive percentage at or above the running maximum
			// does count.
			BigDecimal maxBallottaggioPercentage = BigDecimal.valueOf(Double.MIN_VALUE);
			// Creo un indice per gestire i candidati in modo piu' efficiente, inserendo qualche
			// complessità
			Map<Long, SchedaRisultatiPrimoTurnoBean.Candidate> candidatiPrimoTurnoByID = new HashMap<Long, SchedaRisultatiPrimoTurnoBean.Candidate>();
			Map<Long, SchedaRisultatiBallottaggioBean.Candidate> candidatiBallottaggioByID = new HashMap<Long, SchedaRisultatiBallottaggioBean.Candidate>();

			SchedaRisultatiPrimoTurnoBean schedaPrimoTurno = null;
			SchedaRisultatiBallottaggioBean schedaBallottaggio = null;
			/*
			 * 1 tel.id_turno_elezione,2 aca.id_candidato,3 ali.id_lista,4 ali.nome_lista,5
			 * tli.percentuale_voti_lista,6 tli.seggi_lista,7 aca.nome,8 aca.cognome,9
			 * tca.voti_candidato,10 tca.percentuale_voti_candidato 11 atu.descrizione_turno,12
			 * tel.totale_sezioni, 13 tel.sezioni_parziali_candidato, 14
			 * tel.data_ultimo_aggiornamento,15 tel.votanti_tot,16 tel.percentuale_votanti,17
			 * ael.archivio, 18 tli.voti_lista, 19 tca.eletto, 20 sDa.descrizione_sorgente, 21
			 * tel.note
			 * 
			 * 1) si crea una sezione primo turno ed una di ballottaggio 2) Fino a quando l'id candidato è
			 * uguale elenco lui +lista 3) quando l'idcandidato cambia valore creo un nuovo candidato per la
			 * specifica sezione e aggiungo a quest'ultimo la lista 4) Ritorna a step 2)
			 */
			while (rs.next()) {
				// Column 11 decides the sheet. Rows whose turn description is neither "Primo
				// Turno" nor "Ballottaggio" are ignored.
				if ("Primo Turno".equals(rs.getString(11))) { // PRIMO
																// TURNO

					if (schedaPrimoTurno == null) {

						// The sheet is created from the first first-turn row. Turnout, sections,
						// archive flag and update date come from that row only, since they are per
						// turn and not per candidate.
						schedaPrimoTurno = new SchedaRisultatiPrimoTurnoBean();
						schedaPrimoTurno.setAnnoCorrente((((new GregorianCalendar()).get(Calendar.YEAR)) == anno));
						schedaPrimoTurno.setRenderUpdate(renderAllDataPrimoTurno);
						schedaPrimoTurno.setDataSource(rs.getString(20));
						schedaPrimoTurno.setTitle("Primo Turno");
						if (renderAllDataPrimoTurno) {
							schedaPrimoTurno.setAffluence(rs.getBigDecimal(15));
							schedaPrimoTurno.setAffluencePercentage(rs.getBigDecimal(16));
							// Column 13 holds the sections counted so far and column 12 the total
							// sections.
							schedaPrimoTurno.setSections(rs.getBigDecimal(13));
							schedaPrimoTurno.setSectionsTot(rs.getBigDecimal(12));
							try {
								if ((schedaPrimoTurno.getSectionsTot() != null) && (schedaPrimoTurno.getSections() != null)) {
									// Con totale sezioni pari a 0 il valore formattato non e' un
									// numero valido e la percentuale resta NULL (vedi catch)
									double value = (schedaPrimoTurno.getSections().doubleValue() / schedaPrimoTurno.getSectionsTot().doubleValue()) * 100d;
									NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
									nf.setMaximumFractionDigits(2);
									schedaPrimoTurno.setSectionsPercentage(new BigDecimal(nf.format(value)));
								}
							} catch (Exception e) {
								schedaPrimoTurno.setSectionsPercentage(null);
							}

							// archivio equal to exactly 1 marks the results final. Otherwise they
							// are final only when counted sections equal the total, compared with
							// compareTo so that scale is ignored. A partial count keeps the
							// last-update date and stays provisional.
							if ((BigDecimal.ONE).equals(rs.getBigDecimal(17))) { // Archivio
								schedaPrimoTurno.setDefinitivo(true);
							} else {
								if ((schedaPrimoTurno.getSections() != null)
										&& ((schedaPrimoTurno.getSectionsTot() != null) && (schedaPrimoTurno.getSections().compareTo(schedaPrimoTurno.getSectionsTot()) == 0))) {
									schedaPrimoTurno.setDefinitivo(true);
								} else {
									schedaPrimoTurno.setUpdate(rs.getDate(14));
									schedaPrimoTurno.setDefinitivo(false);
								}
							}
						}

					} // fine inizializzazione scheda primo turno

					// getLong returns 0 for SQL NULL, so rows without a candidate id would all
					// share the key 0.
					Long idCandidato = rs.getLong(2);
					SchedaRisultatiPrimoTurnoBean.Candidate cand = candidatiPrimoTurnoByID.get(idCandidato);
					if (cand == null) {
						// The candidate is an inner-class instance bound to this sheet.
						cand = schedaPrimoTurno.new Candidate();
						cand.setId(idCandidato);
						// nome cognome
						cand.setName(NamingConventionUtils.renderEnteName((rs.getString(7) == null ? "" : rs.getString(7) + " ")
								+ (rs.getString(8) == null ? "" : rs.getString(8))));

						if (renderAllDataPrimoTurno) {
							cand.setVotes(rs.getBigDecimal(9));
							cand.setVotesPercentage(rs.getBigDecimal(10));
							// Winner primo turno
							// 19 tca.eletto
							if (rs.getBigDecimal(19) != null) {
								if ((BigDecimal.valueOf(1)).compareTo(rs.getBigDecimal(19)) == 0) {
									cand.setWinner(true);
								}
							}
						}
						// Verifico se il candidato e' anche candidato ai ballottaggi
						if (candidatiBallottaggioByID.get(idCandidato) != null) {
							cand.setAlsoBallottaggio(true);
						}

						// inserisco il candidato in indici e liste
						candidatiPrimoTurnoByID.put(idCandidato, cand);
						primoTurnoCandidates.add(cand);
					}
					// inserisco la lista nella schedaPrimoTurno

					SchedaRisultatiPrimoTurnoBean.PoliticList p = null;
					// Each row contributes one list entry. When figures are hidden, only the list
					// id and rendered name are kept.
					if (renderAllDataPrimoTurno) {
						p = schedaPrimoTurno.new PoliticList(rs.getLong(3), NamingConventionUtils.renderEnteName(rs.getString(4)), rs.getBigDecimal(5),
								rs.getBigDecimal(6), rs.getBigDecimal(18));
					} else {
						// ID lista // nome
						p = schedaPrimoTurno.new PoliticList(rs.getLong(3), NamingConventionUtils.renderEnteName(rs.getString(4)), null, null, null);
					}

					cand.getLists().add(p);

				} // FINE GESTIONE PRIMO TURNO

				else if ("Ballottaggio".equals(rs.getString(11))) {
					if (schedaBallottaggio == null) {

						schedaBallottaggio = new SchedaRisultatiBallottaggioBean();
						schedaBallottaggio.setAnnoCorrente((((new GregorianCalendar()).get(Calendar.YEAR)) == anno));
						// Runoff figures appear only when both the year flag and the Palermo
						// condition hold.
						schedaBallottaggio.setRenderUpdate(renderAllDataBallottaggio && renderPalermoData);
						schedaBallottaggio.setTitle(rs.getString(11));
						schedaBallottaggio.setDataSource(rs.getString(20));
						if (renderAllDataBallottaggio && renderPalermoData) {
							// utilizzo gli stessi metodi per sia la scheda primo turno che quella
							// ballottaggio
							// vedi sopra
							schedaBallottaggio.setAffluence(rs.getBigDecimal(15));
							// Turnout and section values are taken from the first runoff row, as
							// for the first turn.
							schedaBallottaggio.setAffluencePercentage(rs.getBigDecimal(16));
							schedaBallottaggio.setSections(rs.getBigDecimal(13));
							schedaBallottaggio.setSectionsTot(rs.getBigDecimal(12));
							try {
								if ((schedaBallottaggio.getSectionsTot() != null) && (schedaBallottaggio.getSections() != null)) {
									// Con totale sezioni pari a 0 il valore formattato non e' un
									// numero valido e la percentuale resta NULL (vedi catch)
									double value = (schedaBallottaggio.getSections().doubleValue() / schedaBallottaggio.getSectionsTot().doubleValue()) * 100d;
									NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
									nf.setMaximumFractionDigits(2);
									schedaBallottaggio.setSectionsPercentage(new BigDecimal(nf.format(value)));
								}
							} catch (Exception e) {
								schedaBallottaggio.setSectionsPercentage(null);
							}

							// The runoff's final state follows the same rules as the first turn:
							// archive flag, then all sections counted.
							if ((BigDecimal.ONE).equals(rs.getBigDecimal(17))) {
								schedaBallottaggio.setDefinitivo(true);
							} else {
								if ((schedaBallottaggio.getSections() != null)
										&& ((schedaBallottaggio.getSectionsTot() != null) && (schedaBallottaggio.getSections().compareTo(schedaBallottaggio.getSectionsTot()) == 0))) {
									schedaBallottaggio.setDefinitivo(true);
								} else {
									schedaBallottaggio.setUpdate(rs.getDate(14));
									schedaBallottaggio.setDefinitivo(false);
								}
							}

						}

					} // fine inizializzazione scheda ballottaggio

					// Runoff candidates are indexed separately from first-turn ones, so one person
					// can have a candidate object in each sheet.
					Long idCandidato = rs.getLong(2);
					SchedaRisultatiBallottaggioBean.Candidate cand = candidatiBallottaggioByID.get(idCandidato);
					if (cand == null) {
						cand = schedaBallottaggio.new Candidate();
						cand.setId(idCandidato);
						// nome cognome
						cand.setName(NamingConventionUtils.renderEnteName((rs.getString(7) == null ? "" : rs.getString(7) + " ")
								+ (rs.getString(8) == null ? "" : rs.getString(8))));
						if (renderAllDataBallottaggio && renderPalermoData) {

							cand.setVotes(rs.getBigDecimal(9));
							cand.setVotesPercentage(rs.getBigDecimal(10));
							// Winner Ballottaggio
							if ((cand.getVotesPercentage() != null) && (maxBallottaggioPercentage.compareTo(cand.getVotesPercentage()) <= 0)) {
								maxBallottaggioPercentage = cand.getVotesPercentage();
								cand.setWinning(true);
							}

						}
						// inserisco il candidato in indici e liste
						candidatiBallottaggioByID.put(idCandidato, cand);
						ballottaggioCandidates.add(cand);

						// Il candidato del primo turno risulta presente anche al ballottaggio
						if (candidatiPrimoTurnoByID.get(idCandidato) != null) {
							candidatiPrimoTurnoByID.get(idCandidato).setAlsoBallottaggio(true);
						}

					}
					// inserisco la lista nella schedaBallottaggio

					SchedaRisultatiBallottaggioBean.PoliticList p = null;
					if (renderAllDataBallottaggio && renderPalermoData) {
						// A runoff list keeps percentage and seats but, unlike the first-turn
						// list, no list vote count.
						p = schedaBallottaggio.new PoliticList(rs.getLong(3), NamingConventionUtils.renderEnteName(rs.getString(4)), rs.getBigDecimal(5),
								rs.getBigDecimal(6));
					} else {
						// ID lista // nome
						p = schedaBallottaggio.new PoliticList(rs.getLong(3), NamingConventionUtils.renderEnteName(rs.getString(4)), null, null);
					}

					// As in the first turn, each runoff row adds one list to its candidate.
					cand.getLists().add(p);

				} // FINE GESTIONE BALLOTTAGGIO
			}

			// inserisco i dati nel modello
			if (schedaPrimoTurno != null) {

				if (primoTurnoCandidates != null) {
					// Candidates are added in first-seen order, which follows the query's ORDER BY
					// percentage and votes.
					schedaPrimoTurno.getCandidates().addAll(primoTurnoCandidates);
				}
				// Templates read the sheets under the keys schedaRisultatiPrimoTurno and
				// schedaRisultatiBallottaggio, and each key is absent when its turn had no rows.
				model.put("schedaRisultatiPrimoTurno", schedaPrimoTurno);
				log.debug("[COMUNE_" + comune.toUpperCase() + "] " + "PRIMO TURNO: " + schedaPrimoTurno.toString());
			}
			if (schedaBallottaggio != null) {
				if (ballottaggioCandidates != null) {

					schedaBallottaggio.getCandidates().addAll(ballottaggioCandidates);
				}

				model.put("schedaRisultatiBallottaggio", schedaBallottaggio);
				log.debug("[COMUNE_" + comune.toUpperCase() + "] " + "BALLOTTAGGIO: " + schedaBallottaggio.toString());
			}
			// With no rows for either turn, the model holds neither sheet and only a warning is
			// logged.
			if ((schedaPrimoTurno == null) && (schedaBallottaggio == null)) {
				log.warn("Nessun dato trovato per il comune " + comune.toUpperCase() + " nell'anno " + anno);
			}

		} catch (Exception e) {
			// The new Exception carries the prefix and the original exception's toString in its
			// message, and getSingoloComune passes it on to its caller.
			throw new Exception(LOGPREFIX + " Errore durante la creazione" + e);
		} finally {
			try {
				if (c != null)
					c.close();
			} catch (SQLException e) {
				log.error(LOGPREFIX + " " + Throwables.getStackTraceAsString(e));
			}
		}
	}

	/**
	 * Metodo che restituisce true se la property vale "true"
	 */
	private boolean getRenderAllData(String anno, String propSemaforo, String LOG_PREFIX) {

		// Boolean.parseBoolean is true only for "true" in any case. A missing key returns null and
		// parses to false, so data is hidden by default.
		boolean renderAllData = false;
		// Carico "propSemaforo" properties file tipizzato
		try {
			renderAllData = Boolean.parseBoolean(getProperty(propSemaforo + anno));
		} catch (Exception e) {
			log.error(LOG_PREFIX + " Property " + propSemaforo + anno + " incorrectly setted in DB. Data will not be displayed", e);
		}
		return renderAllData;
	}

	/**
	 * Set when the pool service is bound. Until then source is null and getConnection returns
	 * null.
	 */
	protected void bindSource(DataSourcePool source) {
		this.source = source;
	}

	protected void unbindSource(DataSourcePool pool) {
		// The field is cleared only when the pool being unbound is the one held. A late unbind of
		// an older pool therefore does not drop a newer one.
		if (this.source == pool) {
			this.source = null;
		}
	}
}

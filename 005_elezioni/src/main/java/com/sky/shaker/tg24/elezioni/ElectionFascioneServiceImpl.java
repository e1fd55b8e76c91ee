/*
 * Builds the data models for the election result banners: each public get method reads its
 * settings from the shared PROPERTIES object, queries the election schema over a JDBC connection
 * from an OSGi-bound DataSourcePool, and returns a Map holding a bean for a FreeMarker template,
 * whose loaders come from getTemplatePaths. activate must run first, because it loads the
 * properties file that names cities, regions, box counts, border colours and render flags;
 * bindSource must have supplied the pool before any query runs. The regional, national and senate
 * helpers turn result rows into candidate beans, merge rows that share a candidate id, and cut the
 * result into a fixed number of BeanItemBox entries. The instance field definitivo carries the
 * final-or-partial state from the row readers into those box builders.
 */
package com.sky.shaker.tg24.elezioni;

import com.day.commons.datasource.poolservice.DataSourcePool;
import com.google.common.base.Throwables;
import com.sky.shaker.tg24.elezioni.generator.comparator.OrdinamentoCoalizioni;
import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.fascione.BeanItemBox;
import com.sky.shaker.tg24.elezioni.generator.template.beans.fascione.FascionePoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.fascione.FascionePoliticheSenatoBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.fascione.PrincipaliCittaBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.regionali.PrincipaliRegioniBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.regionali.SchedaRisultatiRegionaliBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.regionali.SingRegBean;
import com.sky.shaker.tg24.elezioni.generator.util.DataUtils;
import com.sky.shaker.tg24.elezioni.generator.util.NamingConventionUtils;
import com.sky.shaker.tg24.elezioni.generator.util.Util;

import freemarker.cache.FileTemplateLoader;
import freemarker.cache.TemplateLoader;
import freemarker.template.utility.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.sql.DataSource;

import org.apache.sling.commons.osgi.OsgiUtil;
import org.osgi.service.component.ComponentContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ElectionFascioneServiceImpl implements ElectionFascioneService {

	protected Logger log = LoggerFactory.getLogger(ElectionFascioneServiceImpl.class);

	/**
	 * Pool set by bindSource and cleared by unbindSource; getConnection reads it on every call, so
	 * it must be bound before any result method runs.
	 */
	private DataSourcePool source;

	/**
	 * OSGi activation hook; it only forwards the component properties to configure, which is where
	 * the properties file is loaded.
	 */
	protected void activate(ComponentContext componentContext) {
		configure(componentContext.getProperties());
	}

	/**
	 * Copies the component settings into fields and then loads the properties file into the static
	 * PROPERTIES; the three path fields must be set before the file path below is built from them.
	 */
	protected void configure(final Dictionary<?, ?> properties) {
		this.applicationPath = OsgiUtil.toString(properties.get("application-path"), null);
		this.applicationProperties = OsgiUtil.toString(properties.get("application-properties"), null);
		this.dsName = OsgiUtil.toString(properties.get("dsName"), null);

		this.templatesDirs = OsgiUtil.toString(properties.get("templates_dirs"), null);
		try {
			// The path is a plain concatenation with no separator added, so application-path and
			// application-properties must carry their own slashes. A load failure is only logged,
			// which leaves PROPERTIES with whatever it already held, and lookups of absent keys
			// then return null.
			FileInputStream fis = new FileInputStream(this.confPath + applicationPath + this.applicationProperties);
			PROPERTIES.load(fis);
			fis.close();
		} catch (IOException e) {
			log.error("Can't create PROPERTIES",e);
		}
		log.debug("Elezioni Fascione - activated ... ");
	}

	/* Properties evaluated from OSGi mechanism */
	protected String confPath = System.getProperty("cq.home.conf");
	protected String applicationPath;
	protected String applicationProperties;
	protected String dsName;
	protected String templatesDirs;

	/**
	 * Splits templatesDirs on ';' and builds one FileTemplateLoader per entry, each rooted at
	 * confPath + applicationPath + entry, so "ftl/a;ftl/b" gives two loaders. If a loader
	 * constructor throws IOException, the error is logged and the array is returned as it stands,
	 * with null in that slot and in every later one. templatesDirs must already be set by
	 * configure.
	 */
	public TemplateLoader[] getTemplatePaths(){
		TemplateLoader[] multiLoader = null;
		
		try {
			String[] paths = this.templatesDirs.split(";");
			multiLoader = new TemplateLoader[paths.length];
			for (int i = 0; i < paths.length;i++){
				multiLoader[i] = new FileTemplateLoader(new File(this.confPath + this.applicationPath + paths[i]));
			}
		} catch (IOException e) {
			log.error("Can't get template paths",e);
		}
		
		return multiLoader;
	}

	/**
	 * Static, so the loaded settings are shared by every instance of this class; the same object
	 * is also handed to OrdinamentoCoalizioni when coalitions are ordered.
	 */
	protected final static Properties PROPERTIES = new Properties();

	@Override
	public String getProperty(String prop) {
		// Plain lookup in PROPERTIES that returns null for an absent key; each caller must be
		// ready for that, either by testing for null or by passing the value to
		// Boolean.parseBoolean, where null becomes false.
		return PROPERTIES.getProperty(prop);
	}

	/**
	 * Looks up the DataSource named by dsName in the pool and opens a new connection. Any failure,
	 * including an unbound pool, prints the stack trace and returns null, and each caller then
	 * fails on its first prepareStatement inside its own try block. Callers own the returned
	 * connection and close it in their finally blocks.
	 */
	private Connection getConnection() {
		DataSource ds = null;
		Connection con = null;
		try {
			ds = (DataSource) source.getDataSource(dsName);
			con = ds.getConnection();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return con;
	}

	/**
	 * Legge il flag booleano di rendering dalla proprieta propSemaforo + anno.
	 */
	private boolean getRenderAllData(String anno, String propSemaforo, String LOG_PREFIX) {

		// Boolean.parseBoolean gives true only for "true" in any letter case and false for null or
		// any other text, so a missing key hides the figures. anno is appended to propSemaforo
		// with no separator, which is why prefixes meant to take a year end in a dot.
		boolean renderAllData = false;

		try {
			renderAllData = Boolean.parseBoolean(getProperty(propSemaforo + anno));

		} catch (Exception e) {
			log.error(LOG_PREFIX + " Property " + propSemaforo + anno + " incorrectly setted in DB. Data will not be displayed", e);
		}

		return renderAllData;
	}

	/**
	 * Estrae l'alias con cui la regione e' conosciuta.
	 */
	private static String getAlias(String collegio) {

		// Maps only the label "Collegio 1", compared ignoring case, to an alias; every other label
		// gives null, and a null label throws NullPointerException.
		String alias = null;
		if (collegio.equalsIgnoreCase("Collegio 1")) {
			alias = "VALLE D'AOSTA";
		}
		return alias;
	}

	@Override
	public Map<String, Object> getPrincipaliCitta(int year, String type) {
		// Returns a model whose key principaliCitta holds one City per entry of
		// pageServer.principaliCitta, each with up to three candidates from that city's latest
		// round. Any exception inside the try is logged and leaves the model without that key, so
		// the template must cope with its absence.
		log.info("getPrincipaliCitta");
		Map<String, Object> model = new HashMap<String, Object>();

		PrincipaliCittaBean mainCities = new PrincipaliCittaBean();
		mainCities.setTitle("SPECIALE ELEZIONI");
		mainCities.setDescription("COMUNALI " + year);
		mainCities.setYear(year);

		// Visibility is on only when the looked-up value equals "true" ignoring case; a missing or
		// different value hides the bean.
		if ("true".equalsIgnoreCase(this.getProperty(""))) {
			mainCities.setVisible(true);
		} else {
			mainCities.setVisible(false);
		}

		// When this flag is false only names and photos reach the template: percentages are not
		// copied and each city's definitivo stays null.
		boolean renderAllData = getRenderAllData("", "pageServer.renderAllData.comunali.principaliCitta", "[COMUNALI-FASCIONE-RISULTATI] ");

		Connection c = null;
		try {

			// A null connection makes the first prepareStatement below throw NullPointerException,
			// which the outer catch logs.
			c = getConnection();

			ResultSet rs = null;
			PreparedStatement pstmt = null;

			// When this property is absent the loop is skipped and the model still gets a bean
			// with no cities.
			String mainCitiesString = this.getProperty("pageServer.principaliCitta");
			log.info("[COMUNALI-FASCIONE-RISULTATI]  Retrieving data for principaliCitta template with following cities: " + mainCitiesString);

			if (mainCitiesString != null) {
				// Entries are separated by ';' and each has the form CITY_REGION split on '_':
				// "ALFA_BETA" gives the name ALFA and the region BETA. A name containing '_' is
				// cut at the first one, and an entry with no '_' throws
				// ArrayIndexOutOfBoundsException, which ends the whole loop.
				for (String mainCity : mainCitiesString.split(";")) {
					log.debug("[COMUNALI-FASCIONE-RISULTATI]  main cities: " + mainCity);
					String mainCityName = mainCity.split("_")[0];
					String mainCityRegion = mainCity.split("_")[1];
					// Each of the four values is bound twice: once for the outer rows and once for
					// the subquery, which picks the highest id_turno for that city and election so
					// only the latest round is read. Rows come ordered by vote percentage, highest
					// first with nulls last, then photo and surname, so the first rows read are
					// the leaders.
					pstmt = c.prepareStatement("SELECT aco.id_comune,tel.id_turno,aca.id_candidato,aca.foto,tca.percentuale_voti_candidato,tel.totale_sezioni,tel.sezioni_parziali_candidato,aca.cognome ,eel.id_ente_elezione FROM SKYEL2012.SKYIT_anagrafica_comune aco JOIN SKYEL2012.SKYIT_anagrafica_provincia apr ON aco.id_provincia=apr.id_provincia JOIN SKYEL2012.SKYIT_anagrafica_regione are ON apr.id_regione=are.id_regione JOIN SKYEL2012.SKYIT_ente_elezione eel ON eel.id_comune=aco.id_comune JOIN SKYEL2012.SKYIT_anagrafica_elezione ael ON ael.id_elezione=eel.id_elezione JOIN SKYEL2012.SKYIT_turno_elezione tel ON tel.id_ente_elezione=eel.id_ente_elezione JOIN SKYEL2012.SKYIT_turno_candidato tca ON tca.id_turno_elezione=tel.id_turno_elezione JOIN SKYEL2012.SKYIT_anagrafica_candidato aca ON aca.id_candidato=tca.id_candidato WHERE aco.nome_comune= ? AND are.nome_regione= ? AND ael.descrizione= ? AND ael.anno_elezione= ?  AND aca.cognome IS NOT NULL AND aca.nome IS NOT NULL  AND  tel.id_turno=( SELECT MAX(tel.id_turno) FROM SKYEL2012.SKYIT_anagrafica_comune aco JOIN SKYEL2012.SKYIT_anagrafica_provincia apr ON aco.id_provincia=apr.id_provincia JOIN SKYEL2012.SKYIT_anagrafica_regione are ON apr.id_regione=are.id_regione JOIN SKYEL2012.SKYIT_ente_elezione eel ON eel.id_comune=aco.id_comune JOIN SKYEL2012.SKYIT_anagrafica_elezione ael ON ael.id_elezione=eel.id_elezione JOIN SKYEL2012.SKYIT_turno_elezione tel ON tel.id_ente_elezione=eel.id_ente_elezione JOIN SKYEL2012.SKYIT_turno_candidato tca ON tca.id_turno_elezione=tel.id_turno_elezione JOIN SKYEL2012.SKYIT_anagrafica_candidato aca ON aca.id_candidato=tca.id_candidato WHERE aco.nome_comune= ? AND are.nome_regione= ? AND ael.descrizione= ? AND ael.anno_elezione= ? AND aca.cognome IS NOT NULL AND aca.nome IS NOT NULL ) ORDER BY tel.id_turno DESC, tca.percentuale_voti_candidato DESC NULLS LAST, aca.foto NULLS LAST, aca.cognome NULLS LAST", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
					// Names are upper-cased because the query compares them with = against the
					// stored names; the binding order must match the eight placeholders.
					pstmt.setString(1, mainCityName.toUpperCase());
					pstmt.setString(2, mainCityRegion.toUpperCase());
					pstmt.setString(3, type);
					pstmt.setInt(4, year);
					pstmt.setString(5, mainCityName.toUpperCase());
					pstmt.setString(6, mainCityRegion.toUpperCase());
					pstmt.setString(7, type);
					pstmt.setInt(8, year);

					rs = pstmt.executeQuery();

					PrincipaliCittaBean.City city = mainCities.new City();

					// Display and encoded forms are derived from the entry text as written, not
					// from the upper-cased query values.
					city.setName(NamingConventionUtils.renderEnteName(mainCityName));
					city.setEncodedName(NamingConventionUtils.encodeEnteName(mainCityName));
					city.setRegion(NamingConventionUtils.renderEnteName(mainCityRegion));
					city.setEncodedRegion(NamingConventionUtils.encodeEnteName(mainCityRegion));

					// With no rows, two placeholder candidates named "-" with ids 0 and 1 and no
					// image or percentage keep two slots in the template; definitivo stays null
					// and the city id is 0.
					if (Util.resultSetSize(rs) == 0) {
						PrincipaliCittaBean.Candidate candidate1 = mainCities.new Candidate();
						candidate1.setId(0L);
						candidate1.setName("-");
						candidate1.setImage(null);
						candidate1.setPercentage(null);

						PrincipaliCittaBean.Candidate candidate2 = mainCities.new Candidate();
						candidate2.setId(1L);
						candidate2.setName("-");
						candidate2.setImage(null);
						candidate2.setPercentage(null);

						city.setDefinitivo(null);
						city.setId(0L);
						city.getCandidates().add(candidate1);
						city.getCandidates().add(candidate2);
					} else {

						// rs.next() is evaluated first, so a fourth row is fetched but skipped
						// once three candidates are present; at most three candidates are read per
						// city.
						while (rs.next() && city.getCandidates().size() < 3) {
							PrincipaliCittaBean.Candidate candidate = mainCities.new Candidate();
							// Column positions follow the SELECT list: 3 is the candidate id, 8
							// the surname, 4 the photo and 5 the vote percentage.
							candidate.setId(rs.getLong(3));
							candidate.setName(NamingConventionUtils.renderEnteName(rs.getString(8)));
							candidate.setImage(rs.getString(4));
							if (renderAllData) {
								candidate.setPercentage(rs.getBigDecimal(5));

							}

							city.getCandidates().add(candidate);
							// The city id (column 1) and the section state are rewritten by every
							// row; all rows belong to the same city and round, so the last row
							// read decides.
							city.setId(rs.getLong(1));

							// Columns 6 and 7 hold the total and the counted sections.
							BigDecimal totSection = rs.getBigDecimal(6);
							BigDecimal partialSection = rs.getBigDecimal(7);

							if (renderAllData) {
								// Equal counts mean counting is complete, giving definitivo true
								// and 100 percent; a missing or zero total, or a missing count,
								// gives 0 percent instead of dividing by zero.
								if (totSection != null && partialSection != null && totSection.compareTo(partialSection) == 0) {
									city.setDefinitivo(true);
									city.setPercentualeSezioni(new BigDecimal("100"));
								} else if (totSection == null || totSection.signum() == 0 || partialSection == null) {
									city.setDefinitivo(false);
									city.setPercentualeSezioni(BigDecimal.ZERO);
								} else {
									city.setDefinitivo(false);
									// The quotient is floored to two decimals before scaling, so
									// the result is always a whole percentage: 450 of 600 gives
									// 0.75 then 75.00, 1 of 3 gives 0.33 then 33.00, and 599 of
									// 600 gives 99.00 rather than 99.83.
									BigDecimal percentuale = partialSection.divide(totSection, 2, RoundingMode.FLOOR).multiply(new BigDecimal("100"));
									city.setPercentualeSezioni(percentuale);
								}
							} else {
								city.setDefinitivo(null);
							}

						}

					}
					mainCities.getCities().add(city);
				} // for mainCity

			} else {
				// This branch only logs; the model still receives the bean built above, with its
				// title, description and visibility but no cities.
				log.info("[COMUNALI-FASCIONE-RISULTATI]  Property pageServer.principaliCitta." + year + " not set in DB then no data retrieved from DB");
			}

			model.put("principaliCitta", mainCities);

		} catch (Exception e) {
			log.error(Throwables.getStackTraceAsString(e));

		} finally {
			// Only the connection is closed here, whether or not the loop threw.
			try {
				if (c != null) {
					c.close();
				}
			} catch (SQLException e) {
				log.error("[COMUNALI-FASCIONE-RISULTATI]  " + Throwables.getStackTraceAsString(e));
			}
		}

		return model;

	}

	@Override
	public Map<String, Object> getPrincipaliRegioni(int year, String type) {

		// Builds the principaliRegioni model: title and description come from properties, and each
		// region listed in pageServer.principaliRegioni gets its candidates from
		// getItemBoxFascioneRegionali. A failure for one region is caught per region, so the
		// others still appear; the model also carries annoElezione.
		log.info("getPrincipaliRegioni");
		PrincipaliRegioniBean mainRegioni = new PrincipaliRegioniBean();

		// Title and description are taken as stored and stay null when their keys are absent.
		String title = this.getProperty("pageServer.principaliRegioni.title");
		mainRegioni.setTitle(title);

		String description = this.getProperty("pageServer.principaliRegioni.description");
		mainRegioni.setDescription(description);

		if ("true".equalsIgnoreCase(this.getProperty(""))) {
			mainRegioni.setVisible(true);
		} else {
			mainRegioni.setVisible(false);
		}

		// This flag controls both the candidate percentages and the section figures copied onto
		// each region.
		boolean renderAllData = getRenderAllData("", "pageServer.renderAllData.regionali.principaliRegioni", "[REGIONALI-REGIONE-RISULTATI] ");

		// Without this property no region is added and only the warning below is logged; the model
		// still holds the bean and the year.
		String mainRegioniString = this.getProperty("pageServer.principaliRegioni");

		log.debug("Retrieving data for principaliRegioni template with following regioni: " + mainRegioniString);

		if (mainRegioniString != null) {

			// Recupero del nome della regione con Legge elettorale speciale
			String regionLeggeElettoraleSpeciale = this.getProperty("pageServer.legge.elettorale.speciale.elezioni.regionali");
			// The value is only logged here; the branch that depends on it is taken inside
			// getItemBoxFascioneRegionali, which reads the same property again.
			log.info("Regione con legge elettorale speciale: " + regionLeggeElettoraleSpeciale);

			for (String mainRegione : mainRegioniString.split(";")) {

				// Each entry is used as-is as the region name; getItemBoxFascioneRegionali
				// upper-cases it for the query, and the border-colour keys below use its
				// lower-case form.
				String mainRegioneName = mainRegione;

				//  Recupero dei candidati

				List<BeanItemBox> itemBoxList = new ArrayList<BeanItemBox>();
				// On any exception the list stays empty, which selects the three-placeholder
				// branch below, so a failing region still renders.
				try {
					itemBoxList = getItemBoxFascioneRegionali(mainRegioneName, year, "[REGIONALI-FASCIONE-RISULTATI] ");
				} catch (Exception e) {
					log.error("[REGIONALI-FASCIONE-RISULTATI] ", e);
				}

				PrincipaliRegioniBean.Regione regione = mainRegioni.new Regione();

				regione.setName(NamingConventionUtils.renderEnteName(mainRegioneName));
				regione.setEncodedName(NamingConventionUtils.encodeEnteNamePolitiche(mainRegioneName));

				// Three blank candidates, all with id 0 and every other field null, keep the box
				// layout; unlike the city and national placeholders, their names are null rather
				// than "-".
				if (itemBoxList.size() == 0) {

					PrincipaliRegioniBean.Candidate candidate1 = mainRegioni.new Candidate();
					candidate1.setId(0L);
					candidate1.setName(null);
					candidate1.setImage(null);
					candidate1.setPercentage(null);
					candidate1.setBorderColor(null);

					PrincipaliRegioniBean.Candidate candidate2 = mainRegioni.new Candidate();
					candidate2.setId(0L);
					candidate2.setName(null);
					candidate2.setImage(null);
					candidate2.setPercentage(null);
					candidate2.setBorderColor(null);

					PrincipaliRegioniBean.Candidate candidate3 = mainRegioni.new Candidate();
					candidate3.setId(0L);
					candidate3.setName(null);
					candidate3.setImage(null);
					candidate3.setPercentage(null);
					candidate3.setBorderColor(null);

					regione.setDefinitivo(null);
					regione.setId(0L);
					regione.getCandidates().add(candidate1);
					regione.getCandidates().add(candidate2);
					regione.getCandidates().add(candidate3);

				} else {
					// Every box becomes a candidate with no cap here, because estraiRegion already
					// fixed the count from pageServer.fascionePolitiche.numerocandidati.in.box, or
					// 3 when that key cannot be read.
					for (int y = 0; y < itemBoxList.size(); y++) {
						log.info("[REGIONALI-FASCIONE-RISULTATI] regione.getCandidates().size(): " + regione.getCandidates().size());
						PrincipaliRegioniBean.Candidate candidate = mainRegioni.new Candidate();

						// Every real candidate gets id 1, so the id does not identify the
						// coalition in this bean.
						candidate.setId(1L);
						candidate.setName(itemBoxList.get(y).getNomeCoalizione());
						log.info("[REGIONALI-FASCIONE-RISULTATI] candidate to display: " + itemBoxList.get(y).getNomeCoalizione());

						// estraiRegion always puts exactly one entry in the image list, possibly
						// null, so index 0 is always present.
						candidate.setImage(itemBoxList.get(y).getImg().get(0)); // usata solo la prima immagine

						// The border colour comes from comparing the box name, ignoring case, with
						// per-region keys suffixed by the lower-cased region: a match with the red
						// candidate key gives the red colour, then the blue one, otherwise grey.
						// Both candidate keys must exist for the region, since equalsIgnoreCase is
						// called on the looked-up value.
						if (this.getProperty("pageServer.principaliRegioni.red.border.color.candidato." + (mainRegioneName.toLowerCase())).equalsIgnoreCase(itemBoxList.get(y).getNomeCoalizione())) {
							candidate.setBorderColor(this.getProperty("pageServer.principaliRegioni.red.border.color." + (mainRegioneName.toLowerCase())));
						} else if (this.getProperty("pageServer.principaliRegioni.blue.border.color.candidato." + (mainRegioneName.toLowerCase())).equalsIgnoreCase(itemBoxList.get(y).getNomeCoalizione())) {
							candidate.setBorderColor(this.getProperty("pageServer.principaliRegioni.blue.border.color." + (mainRegioneName.toLowerCase())));
						} else {
							candidate.setBorderColor(this.getProperty("pageServer.principaliRegioni.grey.border.color." + (mainRegioneName.toLowerCase())));
						}
						if (renderAllData) {
							candidate.setPercentage(itemBoxList.get(y).getPercentuale());
						}

						regione.getCandidates().add(candidate);

						// Section figures are copied from each item in turn; estraiRegion gives
						// every item the same figures, so the region ends with those shared
						// values.
						if (renderAllData) {
							regione.setDefinitivo(itemBoxList.get(y).isDefinitivo());
							regione.setPercentualesezioni(itemBoxList.get(y).getPercentualesezioni());
							regione.setSezioniscrutinate(itemBoxList.get(y).getSezioniscrutinate());
							regione.setSezionitotali(itemBoxList.get(y).getSezionitotali());
						} else {
							regione.setDefinitivo(null);
						}

					}
				}

				mainRegioni.getRegioni().add(regione);

			}

		} else {
			log.warn("[REGIONALI-FASCIONE-RISULTATI] Property pageServer.principaliRegioni." + year + " not set in DB then no data retrieved from DB");
		}

		Map<String, Object> model = new HashMap<String, Object>();
		model.put("principaliRegioni", mainRegioni);
		model.put("annoElezione", year);

		log.debug("[REGIONALI-FASCIONE-RISULTATI] getPrincipaliRegioni: " + mainRegioni);

		return model;

	}

	/**
	 * Zero-based positions in the national and senate SELECT lists; every use adds 1 to get the
	 * JDBC column. For example indice_id_coalizione 1 reads column 2, tli.ID_COALIZIONE, and
	 * indiceImage 20 reads column 21, simbolo_lista. They must change together with the SELECT
	 * lists in getItemBoxFascionePolitiche and getItemBoxFascioneRegioniSenato.
	 */
	private int indiceImage = 20;
	private int indiceAggiornamento = 13;
	private int indiceArchivio = 16;
	private int indiceDescrizione_sorgente = 19;
	private int indicePercentuale_votanti = 15;
	private int indiceVotanti_tot = 14;
	private int indiceTotale_sezioni = 11;
	private int indiceSezioniParziali = 12;

	private int indice_id_coalizione = 1;
	private int indice_idTurnoLista = 21;
	private int indice_nomeLista = 3;
	private int indice_votiLista = 17;
	private int indice_percentualeVotiLista = 4;
	private int indice_nome_candidato = 7;
	private int indice_Eletto = 18;
	private int indice_Seggi = 5;
	private int indice_idLista = 2;
	/**
	 * Set from fascioni.fakedata by both politiche methods and passed to the query helpers; it
	 * keeps the last parsed value between calls.
	 */
	boolean fake = false;

	@Override
	public Map<String, Object> getFascionePolitiche(int year, String electionType) throws Exception {

		// Builds the fascionePolitiche model: each entry of pageServer.fascionePolitiche is passed
		// to getItemBoxFascionePolitiche as the election description and becomes one Regione with
		// up to three coalition candidates. Exceptions from the query helper are not caught here
		// and leave this method.
		FascionePoliticheBean mainPolitiche = new FascionePoliticheBean();

		try {
			// A missing property parses as false, so the catch below is reached only by an
			// unexpected error.
			String PROP_FASCIONI_FAKEDATA = this.getProperty("fascioni.fakedata");
			this.fake = Boolean.parseBoolean(PROP_FASCIONI_FAKEDATA);
		} catch (Exception e) {
			log.error("[CAMERA-FASCIONE-RISULTATI] PROP_FASCIONI_FAKEDATA non confifurato");
		}

		mainPolitiche.setTitle("SPECIALE ELEZIONI");
		mainPolitiche.setDescription("POLITICHE " + year);

		if ("true".equalsIgnoreCase(this.getProperty(""))) {
			mainPolitiche.setVisible(true);
		} else {
			mainPolitiche.setVisible(false);
		}

		// The year is stored on the bean so the template can show it next to the regions.
		mainPolitiche.setAnno(year);

		boolean renderAllData = getRenderAllData("", "pageServer.renderAllData.fascionePolitiche", "[CAMERA-FASCIONE-RISULTATI] ");

		// Without this property no region is built and only a warning is logged; the model still
		// holds the titled bean.
		String mainPoliticheString = this.getProperty("pageServer.fascionePolitiche");

		log.debug("[CAMERA-FASCIONE-RISULTATI] Retrieving data for fascionePolitiche template with following: " + mainPoliticheString);

		if (mainPoliticheString != null) {

			// Each entry serves both as the displayed region name and as the value matched against
			// ael.descrizione in the query.
			for (String mainPolitica : mainPoliticheString.split(";")) {

				String mainPoliticheName = mainPolitica;

				List<BeanItemBox> itemBoxList = new ArrayList<BeanItemBox>();
				itemBoxList = getItemBoxFascionePolitiche(mainPolitica, year, fake, "[CAMERA-FASCIONE-RISULTATI] ");

				FascionePoliticheBean.Regione regione = mainPolitiche.new Regione();

				regione.setName(mainPoliticheName);
				regione.setEncodedName(NamingConventionUtils.encodeEnteName(mainPoliticheName));

				// getItemBoxFascionePolitiche returns as many items as
				// pageServer.fascionePolitiche.numero.box asks for, so this three-placeholder
				// branch is reached only when that setting is zero or less; the first placeholder
				// has id 0, the others id 1.
				if (itemBoxList.size() == 0) {

					FascionePoliticheBean.Candidate candidate1 = mainPolitiche.new Candidate();
					candidate1.setId(0L);
					candidate1.setName("-");
					candidate1.setImage(null);
					candidate1.setPercentage(null);

					FascionePoliticheBean.Candidate candidate2 = mainPolitiche.new Candidate();
					candidate2.setId(1L);
					candidate2.setName("-");
					candidate2.setImage(null);
					candidate2.setPercentage(null);

					FascionePoliticheBean.Candidate candidate3 = mainPolitiche.new Candidate();
					candidate3.setId(1L);
					candidate3.setName("-");
					candidate3.setImage(null);
					candidate3.setPercentage(null);

					regione.setDefinitivo(null);
					regione.setId(0L);
					regione.getCandidates().add(candidate1);
					regione.getCandidates().add(candidate2);
					regione.getCandidates().add(candidate3);

				} else {

					// Stops at three candidates even when numero.box asks for more boxes.
					for (int y = 0; y < itemBoxList.size() && regione.getCandidates().size() < 3; y++) {
						FascionePoliticheBean.Candidate candidate = mainPolitiche.new Candidate();
						candidate.setId(1L);
						candidate.setName(itemBoxList.get(y).getNomeCoalizione());
						// The whole image list of the box is passed on, holding up to three
						// symbols as built by estrai.
						candidate.setImages(itemBoxList.get(y).getImg());

						// Colours use the national keys shared with the senate: a name equal,
						// ignoring case, to the red list key gives red, then blue, otherwise grey;
						// both list keys must be set.
						if (this.getProperty("pageServer.fascionePolitiche.senato.camera.red.border.color.lista").equalsIgnoreCase(itemBoxList.get(y).getNomeCoalizione())) {
							candidate.setBorderColor(this.getProperty("pageServer.fascionePolitiche.senato.camera.red.border.color"));
						} else if (this.getProperty("pageServer.fascionePolitiche.senato.camera.blue.border.color.lista").equalsIgnoreCase(itemBoxList.get(y).getNomeCoalizione())) {
							candidate.setBorderColor(this.getProperty("pageServer.fascionePolitiche.senato.camera.blue.border.color"));
						} else {
							candidate.setBorderColor(this.getProperty("pageServer.fascionePolitiche.senato.camera.grey.border.color"));
						}
						if (renderAllData) {
							candidate.setPercentage(itemBoxList.get(y).getPercentuale());
						}
						regione.getCandidates().add(candidate);

						// estrai puts the same section figures and definitivo on every item, so
						// repeating the copy per item leaves the region with those shared values.
						if (renderAllData) {
							regione.setDefinitivo(itemBoxList.get(y).isDefinitivo());
							regione.setPercentualesezioni(itemBoxList.get(y).getPercentualesezioni());
							regione.setSezioniscrutinate(itemBoxList.get(y).getSezioniscrutinate());
							regione.setSezionitotali(itemBoxList.get(y).getSezionitotali());
						} else {
							regione.setDefinitivo(null);
						}

					}
				}

				mainPolitiche.getRegioni().add(regione);

			}

		} else {
			log.warn("[CAMERA-FASCIONE-RISULTATI] Property pageServer.fascionePolitiche." + year + " not set in DB then no data retrieved from DB");
		}

		Map<String, Object> model = new HashMap<String, Object>();
		model.put("fascionePolitiche", mainPolitiche);

		return model;

	}

	@Override
	public Map<String, Object> getFascionePoliticheSenato(int year, String electionType) throws Exception {

		// Returns two beans: fascionePolitiche, whose regions show the national Senato results,
		// and regioniChiaveSenato, with one entry per region listed in
		// pageServer.fascionePolitiche.senato.regioni holding that region's two leading
		// coalitions. Exceptions from the helpers and from parsing numero.box leave the method.
		FascionePoliticheBean mainPolitiche = new FascionePoliticheBean();
		FascionePoliticheSenatoBean mainPolitiche2 = new FascionePoliticheSenatoBean();

		try {
			String PROP_FASCIONI_FAKEDATA = this.getProperty("fascioni.fakedata");
			this.fake = Boolean.parseBoolean(PROP_FASCIONI_FAKEDATA);
		} catch (Exception e) {
			log.error("[SENATO-FASCIONE-RISULTATI] PROP_FASCIONI_FAKEDATA non confifurato");
		}

		mainPolitiche.setTitle("SPECIALE ELEZIONI");
		mainPolitiche.setDescription("POLITICHE " + year + " - SENATO");

		if ("true".equalsIgnoreCase(this.getProperty(""))) {
			mainPolitiche.setVisible(true);
		} else {
			mainPolitiche.setVisible(false);
		}

		mainPolitiche.setAnno(year);

		// This flag governs the percentages and definitivo in both beans built below.
		boolean renderAllData = getRenderAllData("", "pageServer.renderAllData.fascionePolitiche.senato", "[CAMERA-FASCIONE-RISULTATI] ");

		String mainPoliticheSenatoString = this.getProperty("pageServer.fascionePolitiche.senato");

		log.debug("[SENATO-FASCIONE-RISULTATI] Retrieving data for fascionePoliticheSenato template with following: " + mainPoliticheSenatoString);

		Map<String, List<FascionePoliticheBean.Box>> boxes = new TreeMap<String, List<FascionePoliticheBean.Box>>();

		// pageServer.fascionePolitiche.numero.box must hold an integer: Integer.parseInt throws
		// NumberFormatException for null or any other text, and that ends the method before any
		// region is built.
		String numeroBox = this.getProperty("pageServer.fascionePolitiche.numero.box");
		boxes.put("SENATO", getBoxSenatoList(Integer.parseInt(numeroBox)));

		if (mainPoliticheSenatoString != null) {

			// The entry text only sets the encoded name; every pass queries the fixed description
			// "Senato" and takes its display name from prop.mainpolitiche.fascione.descrizione, so
			// all these regions carry the same candidates.
			for (String mainPolitica : mainPoliticheSenatoString.split(";")) {

				String mainPoliticheName = mainPolitica;

				List<BeanItemBox> itemBoxList = new ArrayList<BeanItemBox>();
				// The query runs once per entry even though its arguments do not depend on the
				// entry.
				itemBoxList = getItemBoxFascionePolitiche("Senato", year, fake, "[SENATO-FASCIONE-RISULTATI] ");

				FascionePoliticheBean.Regione regione = mainPolitiche.new Regione();

				regione.setName(this.getProperty("prop.mainpolitiche.fascione.descrizione"));
				regione.setEncodedName(NamingConventionUtils.encodeEnteName(mainPoliticheName));

				// As in getFascionePolitiche, estrai returns numero.box items, and parseInt above
				// has already accepted that value, so this placeholder branch is taken only for a
				// count of zero or less.
				if (itemBoxList.size() == 0) {

					FascionePoliticheBean.Candidate candidate1 = mainPolitiche.new Candidate();
					candidate1.setId(0L);
					candidate1.setName("-");
					candidate1.setImage(null);
					candidate1.setPercentage(null);

					FascionePoliticheBean.Candidate candidate2 = mainPolitiche.new Candidate();
					candidate2.setId(1L);
					candidate2.setName("-");
					candidate2.setImage(null);
					candidate2.setPercentage(null);

					FascionePoliticheBean.Candidate candidate3 = mainPolitiche.new Candidate();
					candidate3.setId(1L);
					candidate3.setName("-");
					candidate3.setImage(null);
					candidate3.setPercentage(null);

					regione.setDefinitivo(null);
					regione.setId(0L);
					regione.getCandidates().add(candidate1);
					regione.getCandidates().add(candidate2);
					regione.getCandidates().add(candidate3);

				} else {

					for (int y = 0; y < itemBoxList.size() && regione.getCandidates().size() < 3; y++) {
						FascionePoliticheBean.Candidate candidate = mainPolitiche.new Candidate();
						candidate.setId(1L);
						candidate.setName(itemBoxList.get(y).getNomeCoalizione());
						candidate.setImages(itemBoxList.get(y).getImg());
						if (this.getProperty("pageServer.fascionePolitiche.senato.camera.red.border.color.lista").equalsIgnoreCase(itemBoxList.get(y).getNomeCoalizione())) {
							candidate.setBorderColor(this.getProperty("pageServer.fascionePolitiche.senato.camera.red.border.color"));
						} else if (this.getProperty("pageServer.fascionePolitiche.senato.camera.blue.border.color.lista").equalsIgnoreCase(itemBoxList.get(y).getNomeCoalizione())) {
							candidate.setBorderColor(this.getProperty("pageServer.fascionePolitiche.senato.camera.blue.border.color"));
						} else {
							candidate.setBorderColor(this.getProperty("pageServer.fascionePolitiche.senato.camera.grey.border.color"));
						}
						if (renderAllData) {
							candidate.setPercentage(itemBoxList.get(y).getPercentuale());
						}
						regione.getCandidates().add(candidate);
						if (renderAllData) {
							regione.setDefinitivo(itemBoxList.get(y).isDefinitivo());
							regione.setPercentualesezioni(itemBoxList.get(y).getPercentualesezioni());
							regione.setSezioniscrutinate(itemBoxList.get(y).getSezioniscrutinate());
							regione.setSezionitotali(itemBoxList.get(y).getSezionitotali());
						} else {
							regione.setDefinitivo(null);
						}

					}
				}

				mainPolitiche.getRegioni().add(regione);
			}
		} else {
			log.warn("[SENATO-FASCIONE-RISULTATI] Property pageServer.fascionePolitiche." + year + " not set in DB then no data retrieved from DB");
		}

		// The regional part reads its own region list; without it the second bean stays empty and
		// only a warning is logged.
		String mainPoliticheRegioniSenatoString = this.getProperty("pageServer.fascionePolitiche.senato.regioni");

		log.debug("[SENATO-FASCIONE-RISULTATI] Retrieving data for fascionePoliticheSenato template with following: " + mainPoliticheRegioniSenatoString);

		if (mainPoliticheRegioniSenatoString != null) {
			// Each region entry is queried with the caller's electionType and the region name, and
			// yields one entry named REGIONI in the second bean.
			for (String mainPolitica : mainPoliticheRegioniSenatoString.split(";")) {
				String mainPoliticheName = "REGIONI";

				List<BeanItemBox> itemBoxList = new ArrayList<BeanItemBox>();
				itemBoxList = getItemBoxFascioneRegioniSenato(electionType, year, mainPolitica, fake, "[SENATO-FASCIONE-RISULTATI] ");

				FascionePoliticheSenatoBean.Regione regione = mainPolitiche2.new Regione();

				regione.setName(NamingConventionUtils.renderEnteName(mainPoliticheName));
				regione.setEncodedName(NamingConventionUtils.encodeEnteName(mainPoliticheName));

				// estraiRegioniSenato always returns one box, so this test passes whenever the
				// helper returns and the inner loop adds one candidate per region.
				if (itemBoxList.size() != 0) {
					for (int y = 0; y < itemBoxList.size() && regione.getCandidates().size() < 3; y++) {
						FascionePoliticheSenatoBean.Candidate candidate = mainPolitiche2.new Candidate();
						candidate.setId(1L);
						// The description is the region entry run through FreeMarker's
						// StringUtil.capitalize, and the encoded form is derived from that result.
						candidate.setDescrizione(StringUtil.capitalize(mainPolitica));
						candidate.setEncodedDescrizione(NamingConventionUtils.encodeEnteNamePolitiche(candidate.getDescrizione()));

						List<FascionePoliticheSenatoBean.CandidatoBoxRegionaliSenato> candList = new ArrayList<FascionePoliticheSenatoBean.CandidatoBoxRegionaliSenato>();
						List<BeanItemBox.Candidato> listCandidate = itemBoxList.get(y).getListCandidate();
						// Each of the two Candidato entries, real or "-", becomes a coalition row
						// with its own colour, picked by the same red, blue or grey rule as the
						// national boxes.
						for (BeanItemBox.Candidato cand : listCandidate) {
							FascionePoliticheSenatoBean.CandidatoBoxRegionaliSenato candReg = mainPolitiche2.new CandidatoBoxRegionaliSenato();

							candReg.setNome(cand.getNome());
							if (renderAllData) {
								candReg.setPercentuale(cand.getPercentuale());
							}
							if (this.getProperty("pageServer.fascionePolitiche.senato.camera.red.border.color.lista").equalsIgnoreCase(candReg.getNome())) {
								candReg.setColore(this.getProperty("pageServer.fascionePolitiche.senato.camera.red.border.color"));
							} else if (this.getProperty("pageServer.fascionePolitiche.senato.camera.blue.border.color.lista").equalsIgnoreCase(candReg.getNome())) {
								candReg.setColore(this.getProperty("pageServer.fascionePolitiche.senato.camera.blue.border.color"));
							} else {
								candReg.setColore(this.getProperty("pageServer.fascionePolitiche.senato.camera.grey.border.color"));
							}

							candList.add(candReg);

						}
						candidate.setCoalitiones(candList);
						// definitivo is copied per region only when figures are shown; otherwise
						// null tells the template not to show a state.
						if (renderAllData) {
							candidate.setDefinitivo(itemBoxList.get(y).isDefinitivo());

						} else {
							candidate.setDefinitivo(null);
						}
						regione.getCandidates().add(candidate);
					}
				}

				mainPolitiche2.getRegioni().add(regione);
			}

		}

		else {
			log.warn("[SENATO-FASCIONE-RISULTATI] Property pageServer.fascionePoliticheSenato." + year + " not set in DB then no data retrieved from DB");
		}

		// Both beans are returned even when their property lists were missing, so the template
		// always finds both keys.
		Map<String, Object> model = new HashMap<String, Object>();
		model.put("fascionePolitiche", mainPolitiche);
		model.put("regioniChiaveSenato", mainPolitiche2);

		return model;

	}

	/**
	 * Shared result state: setGeneralInfo and the regional first-round loop overwrite it on each
	 * row, and estrai, estraiRegion and estraiRegioniSenato copy it into every box. It reflects
	 * the last row processed, so it must be read right after the query that set it; in the
	 * regional path it changes only when the first-round render flag is on.
	 */
	boolean definitivo = false;

	/**
	 * Reads one region's regional election results and returns them as boxes through estraiRegion.
	 * The current year uses live queries and earlier years an archive query; rows become
	 * SingRegBean objects, only first-round rows are kept, and rows for one candidate are merged
	 * into a single candidate with one list per row. Any exception is rethrown as a new Exception
	 * whose message holds the prefix and the original text, and the connection is always closed.
	 */
	private List<BeanItemBox> getItemBoxFascioneRegionali(String region, int anno, String LOGPREFIX) throws Exception {
		SchedaRisultatiRegionaliBean regionali = new SchedaRisultatiRegionaliBean();
		// annoCorrente is true only when anno equals the current calendar year, the same test that
		// picks the live query below.
		regionali.setAnnoCorrente(new GregorianCalendar().get(Calendar.YEAR) == anno);

		List<SchedaRisultatiRegionaliBean.Candidate> regionaliCandidates = new ArrayList<SchedaRisultatiRegionaliBean.Candidate>();

		Connection c = null;
		try {
			c = getConnection();

			ResultSet rs = null;
			PreparedStatement pstmt = null;

			String query = null;

			boolean isRealtime = false;
			String tipoElezione = "Regionali";

			if (Calendar.getInstance().get(Calendar.YEAR) == anno) { // anno corrente

				log.info("Regione da generare=" + region);

				// Recupero del nome della regione con Legge elettorale speciale
				String regionLeggeElettoraleSpeciale = this.getProperty("pageServer.legge.elettorale.speciale.elezioni.regionali");
				log.info("Regione con legge elettorale speciale: " + regionLeggeElettoraleSpeciale);

				// The region named by pageServer.legge.elettorale.speciale.elezioni.regionali,
				// matched ignoring case, gets a query joining candidate votes directly to their
				// lists and the election description "Regionali Lombardia"; all other regions use
				// the coalition query.
				if (region.equalsIgnoreCase(regionLeggeElettoraleSpeciale)) {
					// Lombardia
					query = "SELECT tel.id_turno_elezione,aca.id_candidato,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.sezioni_parziali_candidato,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tel.note,aca.foto FROM SKYEL2012.SKYIT_anagrafica_elezione ael join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eel.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_regione are on are.id_regione=eel.id_regione WHERE ael.anno_elezione= ? and ael.descrizione= ? and are.nome_regione= ? ORDER BY tca.percentuale_voti_candidato DESC NULLS LAST, tca.voti_candidato DESC NULLS LAST, tli.percentuale_voti_lista DESC NULLS LAST, tli.voti_lista DESC NULLS LAST";
					tipoElezione = "Regionali Lombardia";

				} else {
					// Tutte le altre regioni
					query = "SELECT tel.id_turno_elezione,aca.id_candidato,ali.id_lista,ali.nome_lista,tli2.percentuale_voti_lista as pvl,tli2.seggi_lista,aca.nome,aca.cognome,tli.voti_lista as voti_coalizione,tli.percentuale_voti_lista as percentuale_voti_coalizione,atu.descrizione_turno,tel.totale_sezioni,tel.sezioni_parziali_liste_reg,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli2.voti_lista as vl,tca.eletto, sDa.descrizione_sorgente, tel.note,aca.foto FROM SKYEL2012.SKYIT_anagrafica_elezione ael join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eel.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato and tLi.id_coalizione is null join SKYEL2012.SKYIT_turno_lista tLi2 on tli2.id_coalizione = tli.id_turno_lista join SKYEL2012.SKYIT_anagrafica_lista aLi on tli2.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_regione are on are.id_regione=eel.id_regione WHERE ael.anno_elezione= ? and ael.descrizione= ? and are.nome_regione= ? ORDER BY percentuale_voti_coalizione DESC NULLS LAST, voti_coalizione DESC NULLS LAST, pvl DESC NULLS LAST, vl DESC NULLS LAST";
					tipoElezione = "Regionali";

				}

				// Live queries return 22 columns, with note at 21 and photo at 22, while the
				// archive query returns 21 with the photo at 21; this flag tells
				// getSingRegBeanFromResult which layout to read.
				isRealtime = true;

			} else { // anni precedenti
				// Tutte le Regioni
				query = "SELECT tel.id_turno_elezione,aca.id_candidato,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.sezioni_parziali_candidato,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente,aca.foto FROM SKYEL2012.SKYIT_anagrafica_elezione ael join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eel.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_regione are on are.id_regione=eel.id_regione WHERE ael.anno_elezione= ? and ael.descrizione= ? and are.nome_regione= ? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null) ORDER BY tca.percentuale_voti_candidato DESC, tca.voti_candidato DESC, tli.percentuale_voti_lista DESC";
				tipoElezione = "Regionali";
				isRealtime = false;
			}

			pstmt = c.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			pstmt.setInt(1, anno);
			pstmt.setString(2, tipoElezione);
			// Region names are matched upper-cased, so the caller's letter case does not matter.
			pstmt.setString(3, region.toUpperCase());
			rs = pstmt.executeQuery();

			log.info(LOGPREFIX + " Sono stati restituiti " + (rs != null ? Util.resultSetSize(rs) : "null") + " risultati.");

			List<SingRegBean> gcbList = getSingRegBeanFromResult(rs, isRealtime, LOGPREFIX);

			// The key is pageServer.renderAllData.regionali.primoturno. followed by the year; when
			// false, candidates and lists carry names and photos but no figures, and definitivo is
			// left unchanged.
			boolean renderAllDataPrimoTurno = getRenderAllData("" + anno, "pageServer.renderAllData.regionali.primoturno.", "[REGIONALI-REGIONE-RISULTATI] ");
			regionali.setRenderUpdate(renderAllDataPrimoTurno);
			for (SingRegBean row : gcbList) {
				// Only first-round rows feed the card; other rounds are used below only to mark
				// candidates who also reached a runoff.
				if ("Primo Turno".equals(row.getDescrizione_turno())) {
					regionali.setDataSource(row.getDescrizione_sorgente());
					regionali.setTitle("");
					if (renderAllDataPrimoTurno) {
						regionali.setAffluence(row.getVotanti_tot() != null ? BigDecimal.valueOf(row.getVotanti_tot()) : null);
						regionali.setAffluencePercentage(row.getPercentuale_votanti() != null ? BigDecimal.valueOf(row.getPercentuale_votanti()) : null);
						regionali.setSections(row.getSezioni_parziali_candidato() != null ? BigDecimal.valueOf(row.getSezioni_parziali_candidato()) : null);
						regionali.setSectionsTot(row.getTotale_sezioni() != null ? BigDecimal.valueOf(row.getTotale_sezioni()) : null);

						try {
							if (regionali.getSectionsTot() != null && regionali.getSections() != null) {
								// Percentage of counted sections, formatted with at most two
								// decimals in English style so the text parses as a BigDecimal:
								// 450 of 600 gives "75" and 1 of 3 gives "33.33". A zero total
								// yields an infinite or undefined quotient that BigDecimal cannot
								// parse, and the catch sets null.
								double value = (regionali.getSections().doubleValue() / regionali.getSectionsTot().doubleValue()) * 100;
								NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
								nf.setMaximumFractionDigits(2);
								regionali.setSectionsPercentage(new BigDecimal(nf.format(value)));
							}
						} catch (Exception e) {
							regionali.setSectionsPercentage(null);
						}

						// An archived election counts as final; otherwise it is final only when
						// counted and total sections compare equal, and only a partial result
						// records the update date.
						if (row.isArchivio()) {
							regionali.setDefinitivo(true);
							definitivo = true;
						} else {
							if (regionali.getSections() != null && regionali.getSectionsTot() != null && regionali.getSections().compareTo(regionali.getSectionsTot()) == 0) {
								regionali.setDefinitivo(true);
								definitivo = true;
							} else {
								regionali.setUpdate(row.getData_ultimo_aggiornamento());
								regionali.setDefinitivo(false);
								definitivo = false;
							}
						}

					}

					SchedaRisultatiRegionaliBean.Candidate cand = regionali.new Candidate();
					cand.setId(row.getId_candidato());

					// Only the id is set before the lookup, so repeated rows for one candidate
					// reuse the equal instance already in the list and just add another list to
					// it.
					if (regionaliCandidates.contains(cand)) {
						cand = regionaliCandidates.get(regionaliCandidates.indexOf(cand));
					} else {
						// Only the surname becomes the display name; the full name is merely
						// logged.
						cand.setName(NamingConventionUtils.renderEnteName(row.getCognome() == null ? "" : row.getCognome()));

						log.info(LOGPREFIX + "Canditato: " + NamingConventionUtils.renderEnteName((row.getNome() == null ? "" : row.getNome() + " ") + (row.getCognome() == null ? "" : row.getCognome())));

						cand.setFoto(row.getFoto());
						if (renderAllDataPrimoTurno) {
							cand.setVotes(row.getVoti_candidato() != null ? BigDecimal.valueOf(row.getVoti_candidato()) : null);
							cand.setVotesPercentage(row.getPercentuale_voti_candidato() != null ? BigDecimal.valueOf(row.getPercentuale_voti_candidato()) : null);
							// Scans all rows, not only first-round ones, for a Ballottaggio row
							// with the same candidate id.
							for (SingRegBean innerRow : gcbList) {
								if (cand.getId() == innerRow.getId_candidato() && "Ballottaggio".equals(innerRow.getDescrizione_turno())) {
									cand.setAlsoBallottaggio(true);
									break;
								}
							}
							// The null test guards the unboxing; from getSingRegBeanFromResult the
							// value comes from ResultSet.getBoolean, which gives false for SQL
							// NULL.
							if (row.isEletto() != null && row.isEletto()) {
								cand.setWinner(true);
							}
						}

						regionaliCandidates.add(cand);
					}

					// One PoliticList per first-round row: with percentage, seats and votes only
					// when the flag is on, otherwise with the name alone.
					SchedaRisultatiRegionaliBean.PoliticList p = null;
					if (renderAllDataPrimoTurno) {
						p = regionali.new PoliticList(row.getId_candidato(), NamingConventionUtils.renderEnteName(row.getNome_lista()), row.getPercentuale_voti_lista() != null ? BigDecimal.valueOf(row.getPercentuale_voti_lista()) : null, row.getSeggi_lista() != null ? BigDecimal.valueOf(row.getSeggi_lista()) : null, row.getVoti_lista() != null ? BigDecimal.valueOf(row.getVoti_lista()) : null);
					} else {
						p = regionali.new PoliticList(row.getId_candidato(), NamingConventionUtils.renderEnteName(row.getNome_lista()), null, null, null);
					}
					cand.getLists().add(p);
				}

			}
			// The list is created at the start of the method, so this test always passes and every
			// merged candidate is added.
			if (regionaliCandidates != null) {
				regionali.getCandidates().addAll(regionaliCandidates);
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

		// The section figures passed on are null when the flag was off or no first-round row was
		// read, since they are set only inside that loop.
		return estraiRegion(regionali.getCandidates(), regionali.getSections(), regionali.getSectionsTot(), regionali.getSectionsPercentage());
	}

	/**
	 * Metodo di estrazione dati nazionali per tipo di elezione.
	 */

	private List<BeanItemBox> getItemBoxFascionePolitiche(String typeElection, int anno, boolean fake, String LOGPREFIX) throws Exception {

		// Reads national results for typeElection in the nation named ITALIA, merges coalition and
		// list rows into candidates, corrects and orders them through DataUtils and
		// OrdinamentoCoalizioni, then cuts them into boxes with estrai. Any exception is rethrown
		// as a new Exception carrying the prefix and original text, after the connection is
		// closed.
		SchedaRisultatiPrimoTurnoBean primoTurno = new SchedaRisultatiPrimoTurnoBean();
		primoTurno.setAnnoCorrente(new GregorianCalendar().get(Calendar.YEAR) == anno);

		List<SchedaRisultatiPrimoTurnoBean.Candidate> primoTurnoCandidates = new ArrayList<SchedaRisultatiPrimoTurnoBean.Candidate>();

		Connection c = null;
		try {
			c = getConnection();

			ResultSet rs = null;
			PreparedStatement pstmt = null;
			String query = null;

			// Both queries select the same 22 columns, whose positions match the indice fields,
			// and keep only national-level entities (id_nazione set and every lower level null);
			// earlier years also drop rows with a -1 percentage or zero votes.
			if (Calendar.getInstance().get(Calendar.YEAR) == anno) {

				query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null and eel.id_comune is null  and aCo.nome_nazione=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";

			} else { // anni precedenti

				query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null and eel.id_comune is null and aCo.nome_nazione=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
			}

			pstmt = c.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			pstmt.setInt(1, anno);
			pstmt.setString(2, typeElection);
			// The nation name is fixed, so only national totals are read.
			pstmt.setString(3, "ITALIA");

			rs = pstmt.executeQuery();

			// The key is pageServer.renderAllData.politiche. followed by the year; the flag is
			// only stored on the card through setRenderUpdate.
			boolean renderAllDataPrimoTurno = getRenderAllData("" + anno, "pageServer.renderAllData.politiche.", "[CAMERA-FASCIONE-RISULTATI] ");

			primoTurno.setRenderUpdate(renderAllDataPrimoTurno);
			// Each row first refreshes the card's general figures, so after the loop they come
			// from the last row. A null ID_COALIZIONE (column 2) marks a coalition row, whose
			// candidate id is its ID_TURNO_LISTA; any other row is a list whose coalition id is
			// that ID_COALIZIONE, so lists meet their coalition whichever row arrives first,
			// provided Candidate equality follows the id.
			while (rs.next()) {

				this.setGeneralInfo(rs, primoTurno);
				SchedaRisultatiPrimoTurnoBean.Candidate cand = primoTurno.new Candidate();
				if (rs.getBigDecimal(indice_id_coalizione + 1) == null) {
					cand = this.setDataCoalizione(rs, primoTurnoCandidates, primoTurno, cand, LOGPREFIX);
				} else {
					cand = this.setDataLista(rs, primoTurnoCandidates, primoTurno, cand, LOGPREFIX);
				}
				// setDataLista already adds new candidates itself, so this test only adds new
				// coalition candidates and skips any already present.
				if (!primoTurnoCandidates.contains(cand))
					primoTurnoCandidates.add(cand);
			}

			// The list is created above, so this block always runs, even when no rows were read.
			if (primoTurnoCandidates != null) {

				// Correzione dati partiti
				DataUtils.correzioneDatiPerPolitiche(primoTurnoCandidates);

				// ORDINAMENTO COALIZIONI

				OrdinamentoCoalizioni.ordinaRisultati(primoTurno, primoTurnoCandidates, false, LOGPREFIX, PROPERTIES);

				// Candidates are added in the order left by ordinaRisultati, which is the order
				// estrai uses to fill the boxes.
				primoTurno.getCandidates().addAll(primoTurnoCandidates);

				// The buffer only feeds a debug log listing each coalition with its lists.
				StringBuffer buffer = new StringBuffer();
				buffer.append("buffer_dati_in_primoTurno" + "\n");
				for (SchedaRisultatiPrimoTurnoBean.Candidate cand : primoTurnoCandidates) {
					buffer.append("coalizione: " + cand.getName() + "\n");

					for (SchedaRisultatiPrimoTurnoBean.PoliticList p : cand.getLists()) {
						buffer.append("lista: " + p.getName() + "\n");
					}
					buffer.append("------------" + "\n");
				}
				log.debug(LOGPREFIX + buffer.toString());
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

		// Section figures and definitivo come from the last row handled by setGeneralInfo.
		return estrai(primoTurno.getCandidates(), primoTurno.getSections(), primoTurno.getSectionsTot(), primoTurno.getSectionsPercentage());
	}

	/**
	 * Metodo di estrazione dati regioni subsenato
	 */

	private List<BeanItemBox> getItemBoxFascioneRegioniSenato(String typeElection, int anno, String regione, boolean fake, String LOGPREFIX) throws Exception {

		// Follows the same steps as getItemBoxFascionePolitiche, but for region-level entities
		// (id_regione set) matched by the upper-cased region name, and it ends in
		// estraiRegioniSenato, which keeps the two leading coalitions. No render flag is read
		// here; the caller decides whether figures are shown.
		SchedaRisultatiPrimoTurnoBean primoTurno = new SchedaRisultatiPrimoTurnoBean();
		primoTurno.setAnnoCorrente(new GregorianCalendar().get(Calendar.YEAR) == anno);

		List<SchedaRisultatiPrimoTurnoBean.Candidate> primoTurnoCandidates = new ArrayList<SchedaRisultatiPrimoTurnoBean.Candidate>();

		Connection c = null;
		try {
			c = getConnection();

			ResultSet rs = null;
			PreparedStatement pstmt = null;
			String query = null;

			if (Calendar.getInstance().get(Calendar.YEAR) == anno) {

				// Same 22 columns as the national query, so the indice fields and setDataLista
				// read them unchanged; only the entity filter and the joined name table differ.
				query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_regione aRe on eel.id_regione = aRe.id_regione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_provincia is null and eel.id_comune is null  and aRe.nome_regione=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";

			} else { // anni precedenti

				query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_regione aRe on eel.id_regione = aRe.id_regione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_provincia is null and eel.id_comune is null and aRe.nome_regione=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
			}

			pstmt = c.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			pstmt.setInt(1, anno);
			pstmt.setString(2, typeElection);
			pstmt.setString(3, regione.toUpperCase());

			rs = pstmt.executeQuery();
			// Rows are merged as in the national method: coalition rows by ID_TURNO_LISTA, list
			// rows under their ID_COALIZIONE.
			while (rs.next()) {
				this.setGeneralInfo(rs, primoTurno);
				SchedaRisultatiPrimoTurnoBean.Candidate cand = primoTurno.new Candidate();
				if (rs.getBigDecimal(indice_id_coalizione + 1) == null) {
					cand = this.setDataCoalizione(rs, primoTurnoCandidates, primoTurno, cand, LOGPREFIX);
				} else {
					cand = this.setDataLista(rs, primoTurnoCandidates, primoTurno, cand, LOGPREFIX);
				}
				if (!primoTurnoCandidates.contains(cand))
					primoTurnoCandidates.add(cand);
			}

			// Always true, as the list is created above; correction and ordering run on whatever
			// rows were merged.
			if (primoTurnoCandidates != null) {

				// Correzione dati partiti
				DataUtils.correzioneDatiPerPolitiche(primoTurnoCandidates);

				// ORDINAMENTO COALIZIONI
				OrdinamentoCoalizioni.ordinaRisultati(primoTurno, primoTurnoCandidates, false, LOGPREFIX, PROPERTIES);

				primoTurno.getCandidates().addAll(primoTurnoCandidates);

				StringBuffer buffer = new StringBuffer();
				buffer.append("buffer_dati_in_primoTurno" + "\n");
				for (SchedaRisultatiPrimoTurnoBean.Candidate cand : primoTurnoCandidates) {
					buffer.append("coalizione: " + cand.getName() + "\n");

					for (SchedaRisultatiPrimoTurnoBean.PoliticList p : cand.getLists()) {
						buffer.append("lista: " + p.getName() + "\n");
					}
					buffer.append("------------" + "\n");
				}
				log.debug(LOGPREFIX + buffer.toString());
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

		// estraiRegioniSenato receives the candidates in the order set by ordinaRisultati and
		// takes the first two.
		return estraiRegioniSenato(primoTurno.getCandidates(), primoTurno.getSections(), primoTurno.getSectionsTot(), primoTurno.getSectionsPercentage());
	}

	/**
	 * Costruisce i box del Senato leggendo descrizione, immagine, lista e colore dalle proprieta.
	 */
	public List<FascionePoliticheBean.Box> getBoxSenatoList(int numeroBox) {

		// Creates numeroBox boxes; box n reads the keys
		// pageServer.fascionePolitiche.senato.coalizione.box<n>.descrizione, .image, .lista and
		// .border.color with n counting from 1, so numeroBox 3 reads box1 to box3. Missing keys
		// leave the field null, and zero or a negative count returns an empty list.
		List<FascionePoliticheBean.Box> boxSenatoList = new ArrayList<FascionePoliticheBean.Box>();

		// Serves only as the outer instance needed to create the inner Box objects.
		FascionePoliticheBean mainPolitiche = new FascionePoliticheBean();

		int contSenato = 1;
		for (int i = 0; i < numeroBox; i++) {
			log.info("[SENATO-FASCIONE-RISULTATI] ----------------------- SENATO -----------------------");

			FascionePoliticheBean.Box box = mainPolitiche.new Box();
			box.setDescrizione(this.getProperty("pageServer.fascionePolitiche.senato.coalizione.box" + contSenato + ".descrizione"));
			log.info("[SENATO-FASCIONE-RISULTATI] Property descrizione pageServer.fascionePolitiche.senato.coalizione.box" + contSenato + ".descrizione" + "=" + box.getDescrizione());

			box.setImage(this.getProperty("pageServer.fascionePolitiche.senato.coalizione.box" + contSenato + ".image"));
			log.info("[SENATO-FASCIONE-RISULTATI] Property image pageServer.fascionePolitiche.senato.coalizione.box" + contSenato + ".image" + "=" + box.getImage());

			box.setNomeListaCoalizione(this.getProperty("pageServer.fascionePolitiche.senato.coalizione.box" + contSenato + ".lista"));
			log.info("[SENATO-FASCIONE-RISULTATI] Property nome lista pageServer.fascionePolitiche.senato.coalizione.box" + contSenato + ".lista" + "=" + box.getNomeListaCoalizione());

			// The election type is fixed to "Senato" for every box.
			box.setTipoElezione("Senato");
			log.info("[SENATO-FASCIONE-RISULTATI] TipoElezione=" + box.getTipoElezione());

			String keyBorderColor = "pageServer.fascionePolitiche.senato.coalizione.box" + contSenato + ".border.color";
			String propertyBorderColor = this.getProperty(keyBorderColor);
			box.setBorderColor(propertyBorderColor);
			log.info("[SENATO-FASCIONE-RISULTATI] Property borderColor " + keyBorderColor + "=" + propertyBorderColor);

			boxSenatoList.add(box);
			// contSenato runs one ahead of i, so the first box reads the box1 keys.
			contSenato++;

			log.info("[SENATO-FASCIONE-RISULTATI] ------------------------------------------------------");
		}

		return boxSenatoList;

	}

	/**
	 * Turns every remaining row into a SingRegBean by column position, consuming the result set.
	 * Integer, double and boolean getters return 0, 0.0 or false for SQL NULL, so only the total
	 * and counted sections (columns 12 and 13), checked through getObject, keep null.
	 */
	private List<SingRegBean> getSingRegBeanFromResult(ResultSet rs, boolean isRealtime, String LOG_PREFIX) throws SQLException {

		List<SingRegBean> gcbList = new ArrayList<>();
		while (rs.next()) {
			SingRegBean tmp = new SingRegBean();

			try {
				tmp.setId_turno_elezione(rs.getLong(1));
				tmp.setId_candidato(rs.getLong(2));
				tmp.setId_lista(rs.getLong(3));
				tmp.setNome_lista(rs.getString(4));
				tmp.setPercentuale_voti_lista(rs.getDouble(5));
				tmp.setSeggi_lista(rs.getInt(6));
				tmp.setNome(rs.getString(7));
				tmp.setCognome(rs.getString(8));
				tmp.setVoti_candidato(rs.getInt(9));
				tmp.setPercentuale_voti_candidato(rs.getDouble(10));
				tmp.setDescrizione_turno(rs.getString(11));
				// getObject is tested first because getInt would turn a NULL section count into 0,
				// which later code would read as a real figure.
				tmp.setTotale_sezioni(rs.getObject(12) == null ? null : Integer.valueOf(rs.getInt(12)));
				tmp.setSezioni_parziali_candidato(rs.getObject(13) == null ? null : Integer.valueOf(rs.getInt(13)));
				tmp.setData_ultimo_aggiornamento(rs.getDate(14));
				tmp.setVotanti_tot(rs.getInt(15));
				tmp.setPercentuale_votanti(rs.getDouble(16));
				tmp.setArchivio(rs.getBoolean(17));
				tmp.setVoti_lista(rs.getInt(18));
				tmp.setEletto(rs.getBoolean(19));
				tmp.setDescrizione_sorgente(rs.getString(20));
				// The live layout has the note at column 21 and the photo at 22; the archive
				// layout has the photo at 21 and no note.
				if (isRealtime) {
					log.debug(LOG_PREFIX + "isRealTime");
					tmp.setNote(rs.getString(21));
					tmp.setFoto(rs.getString(22));
				} else {
					log.debug(LOG_PREFIX + "not isRealTime");
					tmp.setFoto(rs.getString(21));

				}
				log.debug(LOG_PREFIX + "valori del bean: \n" + tmp.toString());

			} catch (Exception e) {
				log.error(LOG_PREFIX + "errore nell'inizializzaizone del bean", e);
				log.error(LOG_PREFIX + "valori del bean: \n" + tmp.toString());
			}
			gcbList.add(tmp);
		}

		return gcbList;
	}

	/**
	 * Copies the card-level figures of one row (source, voters, turnout, counted and total
	 * sections) into primoTurno, computes the counted-section percentage, and sets both the bean's
	 * and the instance's definitivo. Column numbers are the zero-based indice fields plus one, as
	 * JDBC counts from 1.
	 */
	private void setGeneralInfo(ResultSet rs, SchedaRisultatiPrimoTurnoBean primoTurno) throws SQLException {
		primoTurno.setDataSource(rs.getString(this.indiceDescrizione_sorgente + 1));
		primoTurno.setAffluence(rs.getBigDecimal(this.indiceVotanti_tot + 1));
		primoTurno.setAffluencePercentage(rs.getBigDecimal(this.indicePercentuale_votanti + 1));
		primoTurno.setSections(rs.getBigDecimal(this.indiceSezioniParziali + 1));
		primoTurno.setSectionsTot(rs.getBigDecimal(this.indiceTotale_sezioni + 1));

		try {
			if (primoTurno.getSectionsTot() != null && primoTurno.getSections() != null) {
				// Same formatting as the regional card: 450 of 600 gives "75", 1 of 3 gives
				// "33.33", and a zero total yields text BigDecimal cannot parse, so the catch sets
				// null.
				double value = (primoTurno.getSections().doubleValue() / primoTurno.getSectionsTot().doubleValue()) * 100;
				NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
				nf.setMaximumFractionDigits(2);
				primoTurno.setSectionsPercentage(new BigDecimal(nf.format(value)));
			}
		} catch (Exception e) {
			primoTurno.setSectionsPercentage(null);
		}
		// The row counts as archived only when archivio equals BigDecimal.ONE; BigDecimal.equals
		// also compares scale, so a stored 1.0 does not match and the section test decides
		// instead.
		if (BigDecimal.ONE.equals(rs.getBigDecimal(this.indiceArchivio + 1))) {
			primoTurno.setDefinitivo(true);
			definitivo = true;
		} else {
			if (primoTurno.getSections() != null && primoTurno.getSectionsTot() != null && primoTurno.getSections().compareTo(primoTurno.getSectionsTot()) == 0) {
				primoTurno.setDefinitivo(true);
				definitivo = true;
			} else {
				// The update date is recorded only for partial results.
				primoTurno.setUpdate(rs.getDate(this.indiceAggiornamento + 1));
				primoTurno.setDefinitivo(false);
				definitivo = false;
			}
		}

	}

	/**
	 * Fills a coalition candidate from a coalition row: its id is ID_TURNO_LISTA (column 22), the
	 * value that list rows carry in ID_COALIZIONE. If an equal candidate was already created by a
	 * list row, that instance is updated instead. Votes, percentage and seats are set to zero
	 * whatever the row holds (seats are only logged), and winner is set when eletto compares equal
	 * to 1, so 1.0 also counts.
	 */
	private SchedaRisultatiPrimoTurnoBean.Candidate setDataCoalizione(ResultSet rs, List<SchedaRisultatiPrimoTurnoBean.Candidate> primoTurnoCandidates, SchedaRisultatiPrimoTurnoBean primoTurno, SchedaRisultatiPrimoTurnoBean.Candidate cand, String LOGPREFIX) throws SQLException {
		cand.setId(rs.getLong(this.indice_idTurnoLista + 1));

		if (primoTurnoCandidates.contains(cand)) {
			cand = primoTurnoCandidates.get(primoTurnoCandidates.indexOf(cand));
		}

		// voti coallizione SEMPRE A ZERO
		cand.setVotes(BigDecimal.ZERO);

		// percentuale coalizione SEMPRE A ZERO!!!

		cand.setVotesPercentage(BigDecimal.ZERO);

		log.info(LOGPREFIX + "Seggi coalizione= " + rs.getBigDecimal(this.indice_Seggi + 1));
		cand.setSeats(BigDecimal.ZERO);

		cand.setName(NamingConventionUtils.renderEnteNamePolitiche(rs.getString(this.indice_nomeLista + 1)));

		if (rs.getBigDecimal(this.indice_Eletto + 1) != null && BigDecimal.valueOf(1).compareTo(rs.getBigDecimal(this.indice_Eletto + 1)) == 0) {
			cand.setWinner(true);
		}

		return cand;
	}

	/**
	 * Attaches one list to its coalition: the candidate id is the row's ID_COALIZIONE, an existing
	 * equal candidate is reused, and a new one is added to primoTurnoCandidates here. The
	 * PoliticList takes list id, rendered name, percentage, seats and votes from columns 3, 4, 5,
	 * 6 and 18, and its image from simbolo_lista in column 21.
	 */
	private SchedaRisultatiPrimoTurnoBean.Candidate setDataLista(ResultSet rs, List<SchedaRisultatiPrimoTurnoBean.Candidate> primoTurnoCandidates, SchedaRisultatiPrimoTurnoBean primoTurno, SchedaRisultatiPrimoTurnoBean.Candidate cand, String LOGPREFIX) throws SQLException {
		cand.setId(rs.getLong(this.indice_id_coalizione + 1));

		if (primoTurnoCandidates.contains(cand)) {
			cand = primoTurnoCandidates.get(primoTurnoCandidates.indexOf(cand));
		} else {
			primoTurnoCandidates.add(cand);
		}

		SchedaRisultatiPrimoTurnoBean.PoliticList p = null;
		p = primoTurno.new PoliticList(rs.getLong(this.indice_idLista + 1), NamingConventionUtils.renderEnteNamePolitiche(rs.getString(this.indice_nomeLista + 1)), rs.getBigDecimal(this.indice_percentualeVotiLista + 1), rs.getBigDecimal(this.indice_Seggi + 1), rs.getBigDecimal(this.indice_votiLista + 1));

		log.debug(LOGPREFIX + "p.setImage(" + rs.getString(this.indiceImage + 1) + "); ");
		p.setImage(rs.getString(this.indiceImage + 1));
		cand.getLists().add(p);

		return cand;
	}

	/**
	 * Costruisce i box del fascione con nome, percentuale e simboli delle coalizioni.
	 */

	private List<BeanItemBox> estrai(List<SchedaRisultatiPrimoTurnoBean.Candidate> listaC, BigDecimal sezioniparziali, BigDecimal sezionitotali, BigDecimal sezioniperc) {
		// Returns exactly as many boxes as pageServer.fascionePolitiche.numero.box asks for, or 3
		// when that key is missing or not an integer. Box i takes the name and percentage of
		// candidate i while data exist and i is inside the list; otherwise it shows "-" with no
		// percentage. Every box carries the same section figures and the current definitivo.
		List<BeanItemBox> lista = new ArrayList<BeanItemBox>();

		// When no candidate has a non-zero percentage or vote count, every box becomes a
		// placeholder, even if candidates exist.
		boolean isEmpty = checkisEmptyData(listaC);

		int limit = 3;
		int l2 = 3;
		int l3 = 3;

		try {
			limit = Integer.valueOf(this.getProperty("pageServer.fascionePolitiche.numero.box"));
		} catch (Exception e) {
			log.error("ConfigParameters.PROP_MAINPOLITICHE_NUMERO_BOX" + " -> " + "pageServer.fascionePolitiche.numero.box" + " NON TROVATO");
			log.error("Uso 3 come valore di default");
		}

		if (!isEmpty) {
			l2 = listaC.size();
		}
		for (int i = 0; i < limit; i++) {
			BeanItemBox item = new BeanItemBox();
			item.setPercentualesezioni(sezioniperc);
			item.setSezioniscrutinate(sezioniparziali);
			item.setSezionitotali(sezionitotali);
			item.setDefinitivo(definitivo);
			// With 2 candidates and 3 boxes, boxes 0 and 1 are filled and box 2 becomes "-".
			if (!isEmpty && i < l2) {

				item.setNomeCoalizione(listaC.get(i).getName());
				item.setPercentuale(listaC.get(i).getVotesPercentage());

			} else {

				item.setNomeCoalizione("-");
				item.setPercentuale(null);

			}

			ArrayList<String> img = new ArrayList<String>();
			// Up to three images per box: the first three list symbols, so two lists give two
			// images; a candidate with no lists adds its own image on every pass, giving three
			// copies; placeholders get three nulls.
			for (int j = 0; j < l3; j++) {
				if (!isEmpty && i < l2) {

					if (listaC.get(i).getLists().size() > j) {
						img.add(listaC.get(i).getLists().get(j).getImage());
					}
					if (listaC.get(i).getLists().size() == 0) {

						img.add(listaC.get(i).getImage());
					}

				} else {

					img.add(null);

				}

			}

			item.setImg(img);

			lista.add(item);
		}

		return lista;
	}

	/**
	 * Costruisce i box del fascione regionale con nome, percentuale e foto dei candidati.
	 */

	private List<BeanItemBox> estraiRegion(List<SchedaRisultatiRegionaliBean.Candidate> listaC, BigDecimal sezioniparziali, BigDecimal sezionitotali, BigDecimal sezioniperc) {
		// Returns exactly limit boxes, limit being
		// pageServer.fascionePolitiche.numerocandidati.in.box, or 3 when that key is missing or
		// not an integer, and each box has a one-entry image list. Boxes past the available
		// candidates are "-" placeholders; when all data are empty the boxes keep the candidate
		// name but no percentage or photo; otherwise they carry name, percentage and photo.
		List<BeanItemBox> lista = new ArrayList<BeanItemBox>();

		boolean isEmpty = checkisEmptyDataRegion(listaC);

		int limit = 3;
		// l2 is capped at limit only when the property parses; with the fallback of 3 the loop
		// bound still keeps i below 3, so 5 candidates give 3 filled boxes, and with the property
		// set to 2 they give 2.
		int l2 = listaC.size();

		try {
			limit = Integer.valueOf(this.getProperty("pageServer.fascionePolitiche.numerocandidati.in.box"));
			l2 = Math.min(l2, limit);
		} catch (Exception e) {
			log.error("ConfigParameters.PROP_MAINPOLITICHE_NUMERO_BOX" + " -> " + "pageServer.fascionePolitiche.numero.box" + " NON TROVATO");
			log.error("Uso 3 come valore di default");
		}

		for (int i = 0; i < limit; i++)
		{
			BeanItemBox item = new BeanItemBox();
			item.setPercentualesezioni(sezioniperc);
			item.setSezioniscrutinate(sezioniparziali);
			item.setSezionitotali(sezionitotali);

			// Tested before isEmpty so that no index past the candidate list is read.
			if (i >= l2) {
				item.setDefinitivo(definitivo);
				item.setNomeCoalizione("-");
				item.setPercentuale(null);
				ArrayList<String> img = new ArrayList<String>();
				img.add(null);
				item.setImg(img);
			} else if (isEmpty) {
				item.setDefinitivo(definitivo);
				item.setNomeCoalizione(listaC.get(i).getName());
				item.setPercentuale(null);
				ArrayList<String> img = new ArrayList<String>();
				img.add(null);
				item.setImg(img);
				log.info("isEmpty && i<l2 : true" + item);

			} else {
				item.setDefinitivo(definitivo);
				item.setNomeCoalizione(listaC.get(i).getName());
				item.setPercentuale(listaC.get(i).getVotesPercentage());

				ArrayList<String> img = new ArrayList<String>();
				img.add(listaC.get(i).getFoto());
				item.setImg(img);
				log.info("isEmpty && i<l2 : false " + item);

			}

			lista.add(item);

		}
		log.info("List<BeanItemBox> estraiRegion : " + lista);
		return lista;
	}

	/**
	 * Costruisce un unico box con i primi due candidati della regione per il Senato.
	 */

	private List<BeanItemBox> estraiRegioniSenato(List<SchedaRisultatiPrimoTurnoBean.Candidate> listaC, BigDecimal sezioniparziali, BigDecimal sezionitotali, BigDecimal sezioniperc) {
		// Always returns one box listing two coalitions as Candidato entries, with parallel name
		// and percentage lists; missing slots, or both slots when there is no data, are "-" with
		// null. With three ordered candidates only the first two are used.
		List<BeanItemBox> lista = new ArrayList<BeanItemBox>();

		boolean isEmpty = checkisEmptyData(listaC);

		// l2 becomes the candidate count only when data exist; the placeholder test below also
		// checks isEmpty, so its default value does not lead to a read.
		int l2 = 2;
		int l3 = 2;
		if (!isEmpty) {
			l2 = listaC.size();
		}

		{

			BeanItemBox item = new BeanItemBox();
			item.setPercentualesezioni(sezioniperc);
			item.setSezioniscrutinate(sezioniparziali);
			item.setSezionitotali(sezionitotali);
			item.setDefinitivo(definitivo);

			ArrayList<String> name = new ArrayList<String>();
			ArrayList<BigDecimal> prc = new ArrayList<BigDecimal>();
			item.setListCandidate(new ArrayList<BeanItemBox.Candidato>());
			// Exactly l3 entries, two, are added whatever the number of candidates.
			for (int i = 0; i < l3; i++) {
				BeanItemBox.Candidato c = item.new Candidato();

				if (!isEmpty && i < l2) {

					c.setNome(listaC.get(i).getName());

					c.setPercentuale(listaC.get(i).getVotesPercentage());

					name.add(listaC.get(i).getName());
					prc.add(listaC.get(i).getVotesPercentage());

					item.getListCandidate().add(c);
				} else {
					c.setNome("-");
					c.setPercentuale(null);

					name.add("-");
					prc.add(null);

					item.getListCandidate().add(c);
				}

			}
			item.setNomiCandidati(name);
			item.setPercentuali(prc);
			lista.add(item);
		}

		return lista;
	}

	/**
	 * True unless some candidate has a non-null percentage or vote count different from
	 * BigDecimal.ZERO; equals compares scale too, so a stored 0.00 counts as data. An empty list
	 * gives true.
	 */
	private boolean checkisEmptyDataRegion(List<SchedaRisultatiRegionaliBean.Candidate> listaC) {
		boolean isEmpty = true;
		for (SchedaRisultatiRegionaliBean.Candidate c : listaC) {
			if (c.getVotesPercentage() != null && !c.getVotesPercentage().equals(BigDecimal.ZERO)) {
				isEmpty = false;
				break;
			}
			if (c.getVotes() != null && !c.getVotes().equals(BigDecimal.ZERO)) {
				isEmpty = false;
				break;
			}

		}

		log.debug("checkisEmptyDataRegion: isEmpty=" + isEmpty);
		return isEmpty;
	}

	/**
	 * Same rule as checkisEmptyDataRegion for first-round candidates; an empty list gives true,
	 * which turns every national box into a placeholder.
	 */
	private boolean checkisEmptyData(List<SchedaRisultatiPrimoTurnoBean.Candidate> listaC) {
		boolean isEmpty = true;
		for (SchedaRisultatiPrimoTurnoBean.Candidate c : listaC) {
			if (c.getVotesPercentage() != null && !c.getVotesPercentage().equals(BigDecimal.ZERO)) {
				isEmpty = false;
				break;
			}
			if (c.getVotes() != null && !c.getVotes().equals(BigDecimal.ZERO)) {
				isEmpty = false;
				break;
			}

		}
		return isEmpty;
	}

	/**
	 * OSGi bind callback storing the pool that getConnection uses.
	 */
	protected void bindSource(DataSourcePool source) {
		this.source = source;
	}

	/**
	 * Clears the pool only when the one being unbound is the current one, so unbinding a replaced
	 * pool leaves the newer binding in place.
	 */
	protected void unbindSource(DataSourcePool source) {
		if (this.source == source) {
			this.source = null;
		}
	}

}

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

public class ElectionSenatoServiceImpl implements ElectionSenatoService {

	/**
	 * logger
	 */
	protected Logger log = LoggerFactory.getLogger(ElectionSenatoServiceImpl.class);

	private DataSourcePool source;

	protected void activate(ComponentContext componentContext) {

		configure(componentContext.getProperties());
	}

	/**
	 * Legge la configurazione del componente e carica le properties dell'applicazione.
	 * @param properties configurazione del componente
	 */
	protected void configure(Dictionary<?, ?> properties) {
		applicationPath = OsgiUtil.toString(properties.get("application-path"), null);
		applicationProperties = OsgiUtil.toString(properties.get("application-properties"), null);
		dsName = OsgiUtil.toString(properties.get("dsName"), null);
		templatesDirs = OsgiUtil.toString(properties.get("templates_dirs"), null);

		//properties of application
		try{
			FileInputStream fis = new FileInputStream(confPath+applicationPath+applicationProperties);
			PROPERTIES.load(fis);
			fis.close();
		}catch (IOException e) {
			log.error("Can't create PROPERTIES", e);
		}
		log.debug("Elezioni Camera - activated ... ");
	}



	protected String confPath = System.getProperty("cq.home.conf");

	protected String applicationPath;
	protected String applicationProperties;
	protected String dsName;
	protected String templatesDirs;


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

	protected static final Properties PROPERTIES = new Properties();

	public String getProperty(String key){
		return PROPERTIES.getProperty(key);
	}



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

	private boolean getRenderAllData(String anno, String propSemaforo,String LOG_PREFIX ){

		boolean renderAllData = false;


		try{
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

		if(collegio.equalsIgnoreCase("Collegio 1")){
			alias = "VALLE D'AOSTA";
		}

		return alias;
	}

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

		Connection c = null;

		try {
			c = getConnection();
			ResultSet rs = null;
			PreparedStatement pstmt = null;

			pstmt = c.prepareStatement(query,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			for (int i = 1; i <= param.size(); i++) {
				Object obj = param.get(""+i);
				if (obj instanceof String) pstmt.setString(i, (String) obj);
				else if (obj instanceof Integer) pstmt.setInt(i, (Integer) obj);

			}
			rs = pstmt.executeQuery();

			BigDecimal val = null;
			while(rs.next()){
				if(rs.getBigDecimal(indice_seggiLista+1)!=null){
					val = rs.getBigDecimal(indice_seggiLista+1);
					if(!val.equals(BigDecimal.ZERO)) return true;
				}
			}

			return false;



		} catch (Exception e) {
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

	public Map<String, Object> getSingolaRegione(String regione,int annoElezione, String tipoElezione) throws Exception {
		log.info("[SENATO-SINGOLA_REGIONE-RISULTATI] Dati ingresso: regione=" + regione + ", annoElezione=" + annoElezione + ", tipoElezione=" + tipoElezione);

		Map<String, Object> model = new HashMap<String, Object>();

		if (regione != null && annoElezione > 0 && tipoElezione != null) {

			String URegione = regione.toUpperCase();
			String encodeRegione = NamingConventionUtils.encodeEnteNamePolitiche(regione);
			model.put("breadCrumb", createBreadcrumb("Nazionale", null, regione, null, null, null, null, encodeRegione, null, null, null, annoElezione, "senato", "politiche", "[SENATO-SINGOLA_REGIONE-RISULTATI] "));
			model.put("dettaglioCircoscrizioni", createDettaglioRegione(URegione, annoElezione, tipoElezione, "[SENATO-SINGOLA_REGIONE-RISULTATI] "));
			model.put("contenutiCorrelatiRegioneSenato", createContenutiCorrelatiRegioneSenato(annoElezione, regione, false));
			model.put("brik", createBrik(annoElezione, "[SENATO-SINGOLA_REGIONE-RISULTATI] "));



		}
		return model;
	}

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

				query = "select " + " distinct anagRegione.nome_regione, anagCollegio.nome_collegio, anagRegione.nome_regione as reg " + "from " + "SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione " + "join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagRegione.id_regione=anagprovincia.id_regione " + "join SKYEL2012.SKYIT_ANAGRAFICA_COLLEGIO anagCollegio on anagProvincia.id_provincia=anagCollegio.id_provincia " + "join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagRegione.id_regione = enteElezione.id_regione "
						+ "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione " + "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione " + "where nome_regione = ? and anagElezione.anno_elezione = ? and anagElezione.descrizione = ? "

						+ "order by nome_collegio ASC";
			} else {
				query = "select " + " distinct anagRegione.nome_regione, anagprovincia.nome_provincia, anagRegione.nome_regione " + "from " + "SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione " + "join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagRegione.id_regione=anagprovincia.id_regione " + "join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagRegione.id_regione = enteElezione.id_regione " + "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione "
						+ "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione " + "where nome_regione = ? and anagElezione.anno_elezione = ? and anagElezione.descrizione = ? "

						+ "order by nome_provincia ASC";
			}
			pstmt = c.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			pstmt.setString(1, regione.toUpperCase());
			pstmt.setInt(2, year);
			pstmt.setString(3, tipoElezione);
			rs = pstmt.executeQuery();
			log.info(LOGPREFIX + "Sono stati restituiti " + ((rs != null) ? Util.resultSetSize(rs) : "null") + " risultati.");

			int cont = 1;

			while (rs.next()) {
				log.info(LOGPREFIX + cont + "a provincia trovata per la regione " + regione + ": " + rs.getString(2));

				ProvinciaCameraBean cb = new ProvinciaCameraBean(NamingConventionUtils.renderEnteName(rs.getString(2)));
				cb.setEncodedNome(NamingConventionUtils.encodeEnteName(rs.getString(2)));
				cb.setRegione(rs.getString(1));
				cb.setEncodedRegione(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(1)));

				// la terza colonna (la regione) è usata come circoscrizione
				cb.setCircoscrizione(rs.getString(3));
				cb.setEncodedCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(3)));

				cb.setProvincia(rs.getString(2));
				cb.setEncodedProvincia(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(2)));

				cb.setRenderizza_link_dettaglio(BigDecimal.ONE);

				dettaglioBean.setTabellaProvince(tabellaProvince);

				if (regione.equalsIgnoreCase("TRENTINO-ALTO ADIGE")) {

					cb.setEtichetta("Collegio di ");
				} else {
					cb.setEtichetta("Provincia di ");
				}
				listaProvince.add(cb);
				cont++;

			}
			tabellaProvince.put(new Character('0'), listaProvince);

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

		dettaglioBean.setNomeCircoscrizione(NamingConventionUtils.renderEnteName(regione));
		dettaglioBean.setYear(year);
		return dettaglioBean;

	}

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

		String nomeComune = "";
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
				if (nomeComune.equalsIgnoreCase(rs.getString(3))) {
					continue;
				} else {
					nomeComune = rs.getString(3);
					/* se l'iniziale è diversa dalla precedente aggiungo una nuova tabella */
					if (!lastVal.equalsIgnoreCase(nomeComune.substring(0, 1))) {

						if (lista.size() > 0) {
							tabellaComuni.put(lastVal.toCharArray()[0], lista);
						}

						lista = new LinkedList<ComuneBean>();
						lastVal = nomeComune.substring(0, 1);
					}

					/* preparare il comunebean */
					boolean superiore = false;
					if (BigDecimal.ONE.equals(rs.getBigDecimal(4))) {
						superiore = true;
					}

					ComuneBean cb = new ComuneBean(NamingConventionUtils.renderEnteName(rs.getString(3)), superiore);

					cb.setEncodedNome(NamingConventionUtils.encodeEnteName(rs.getString(3)));
					cb.setBallottaggio(rs.getBigDecimal(5));

					cb.setRegione(rs.getString(1));
					cb.setEncodedRegione(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(1)));

					cb.setCircoscrizione(rs.getString(7));
					cb.setEncodedCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(7)));

					cb.setProvincia(rs.getString(2));
					cb.setEncodedProvincia(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(2)));

					// setto l'attributo che indica se il comune deve o no avere il link per il dettaglio
					cb.setRenderizza_link_dettaglio(rs.getBigDecimal(6));

					lista.add(cb);
					log.info(LOGPREFIX + contComMin + "° Comune aggiunto alla lista di tutti i comuni della pagina comuni.html: " + cb.toString());
					contComMin++;

					if (cb.isSuperiore()) {
						listaGrandiCitta.add(cb);

						log.info("[Elezioni Politiche Senato] " + contComMax + "° Comune aggiunto alla lista dei comuni maggiori di 15.000 ab. della pagina comuni.html: " + cb.toString());
						contComMax++;
					}

				}

			}

		}

		catch (Exception e) {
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

		if (lista.size() > 0) {
			tabellaComuni.put(lastVal.toCharArray()[0], lista);
		}

		tabellaComuni.put(new Character('0'), listaGrandiCitta);

		dettaglioBean.setTabellaComuni(tabellaComuni);
		dettaglioBean.setNomeProvincia(NamingConventionUtils.renderEnteName(provincia));

		dettaglioBean.setYear(annoElezione);
		return dettaglioBean;

	}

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

			pstmt.setInt(1, annoElezione);
			pstmt.setString(2, tipoElezione);

			rs = pstmt.executeQuery();

			int cont = 1;

			while (rs.next()) {
				log.info(LOGPREFIX + cont + "a ripartizione trovata: " + rs.getString(1));

				RipartizioniCameraBean cb = new RipartizioniCameraBean(NamingConventionUtils.renderEnteName(rs.getString(1)));

				cb.setEncodedNome(NamingConventionUtils.encodeEnteName(rs.getString(1)));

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

}

package com.sky.shaker.tg24.elezioni;
import com.google.common.base.Throwables;
import com.sky.shaker.tg24.elezioni.generator.template.beans.ComuneBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.DettaglioProvinciaBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.DettaglioAreaEsteroBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.DettaglioCircoscrizioneBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.ProvinciaCameraBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.RipartizioniCameraBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.SingoloComuneCameraBean;
import com.sky.shaker.tg24.elezioni.generator.util.NamingConventionUtils;
import com.sky.shaker.tg24.elezioni.generator.util.Util;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ElectionCameraServiceImpl implements ElectionCameraService{

	protected Logger log = LoggerFactory.getLogger(ElectionCameraServiceImpl.class);
		
	/** creates the DettaglioAreaEsteroBean listing the ripartizioni (excluding ESTERO and ITALIA+ESTERO) for the given election */
	private DettaglioAreaEsteroBean createDettaglioRipartizione(int annoElezione, String type_of_election, String LOGPREFIX) throws Exception{		
		log.debug(LOGPREFIX+"Reading data for template elencoRipartizioneEstera with  election year="+annoElezione+" election type="+type_of_election);
		DettaglioAreaEsteroBean dettaglioBean = new DettaglioAreaEsteroBean();
		Hashtable<Character,List<RipartizioniCameraBean>> tabellaRipartizioni = new Hashtable<Character, List<RipartizioniCameraBean>>();
		LinkedList<RipartizioniCameraBean> tempList =  new LinkedList<RipartizioniCameraBean>();
		Connection c=null;
		try {
			c = getConnection();
			ResultSet rs = null;
			PreparedStatement pstmt =null;
			pstmt = c.prepareStatement("select  anagRipart.nome_ripartizione from SKYEL2012.SKYIT_ANAGRAFICA_RIPARTIZIONE anagRipart join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagRipart.id_ripartizione = enteElezione.id_ripartizione join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoElezione.id_ente_elezione join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagElezione.id_elezione = enteElezione.id_elezione where anagRipart.nome_ripartizione != 'ESTERO' and anagRipart.nome_ripartizione != 'ITALIA+ESTERO' and anagElezione.anno_elezione = ? and anagElezione.descrizione = ? order by nome_ripartizione ASC",ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			pstmt.setInt(1, annoElezione);
			pstmt.setString(2, type_of_election);
			rs = pstmt.executeQuery();
			int cont=1;
			while(rs.next()){
				log.info(LOGPREFIX+cont+"a ripartizione trovata: "+rs.getString(1));
				RipartizioniCameraBean cb = new RipartizioniCameraBean(NamingConventionUtils.renderEnteName(rs.getString(1)));
				cb.setEncodedNome(NamingConventionUtils.encodeEnteName(rs.getString(1)));
				cb.setRenderizza_link_dettaglio(BigDecimal.ONE);
				tempList.add(cb);
				cont++;
			}
		} catch (Exception e) {
			throw new Exception(LOGPREFIX +" Errore durante la creazione"+e);
		} finally{
			try {
				if(c!=null){
					c.close();
				}
			} catch (SQLException e) {
				log.error(LOGPREFIX + " " +Throwables.getStackTraceAsString(e));
			}
		}
		tabellaRipartizioni.put(new Character('0'), tempList);
		dettaglioBean.setTabellaRipartizioni(tabellaRipartizioni);		
		dettaglioBean.setNomeRipartizione(NamingConventionUtils.renderEnteName("estero"));
		dettaglioBean.setYear(annoElezione);
		return dettaglioBean;
	}
	
	/** creates the DettaglioCircoscrizioneBean listing the province of the given circoscrizione */
	private DettaglioCircoscrizioneBean createDettaglioCircoscrizione(String codiceCircoscrizione, int annoElezione, String type_of_election, String LOGPREFIX) throws Exception{
		log.debug(LOGPREFIX+"Reading data for template elencoCircoscrizione with circoscrizione="+codiceCircoscrizione+" election year="+annoElezione+" election type="+type_of_election);
		DettaglioCircoscrizioneBean dettaglioBean = new DettaglioCircoscrizioneBean();
		Hashtable<Character,List<ProvinciaCameraBean>> tabellaProvince = new Hashtable<Character, List<ProvinciaCameraBean>>();
		LinkedList<ProvinciaCameraBean> tempList =  new LinkedList<ProvinciaCameraBean>();
		Connection c=null;
		try {
			c = getConnection();
			ResultSet rs = null;
			PreparedStatement pstmt =null;
			pstmt = c.prepareStatement("select distinct anagRegione.nome_regione, anagprovincia.nome_provincia, anagcircoscr.nome_circoscrizione from SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagRegione.id_regione=anagprovincia.id_regione join SKYEL2012.SKYIT_ANAGRAFICA_CIRCOSCR anagCircoscr on anagCircoscr.id_circoscrizione=anagprovincia.id_circoscr_pol join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagCircoscr.id_circoscrizione = enteElezione.id_circoscrizione join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione where nome_circoscrizione = ? and anagElezione.anno_elezione = ? and anagElezione.descrizione = ? order by nome_provincia ASC",ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			pstmt.setString(1, codiceCircoscrizione);
			pstmt.setInt(2, annoElezione);
			pstmt.setString(3, type_of_election);
			rs = pstmt.executeQuery();
			int dim=Util.resultSetSize(rs);
			if(dim==0){
				log.warn(LOGPREFIX+ "SingolaCircoscrizioneDataReaderJPA] Non sono state trovate province per la circoscrizione="+codiceCircoscrizione+". Creazione pagina province.html con lista vuota!");
			}else{
				log.info(LOGPREFIX+" Sono stati restituiti " + (rs!=null? dim:"null") +" risultati.");
			}
			int cont=1;
			while(rs.next()){
				log.info(LOGPREFIX+cont+"a provincia trovata per la circoscrizione "+codiceCircoscrizione+": "+rs.getString(2));
				ProvinciaCameraBean cb = new ProvinciaCameraBean(NamingConventionUtils.renderEnteName(rs.getString(2)));
				cb.setEncodedNome(NamingConventionUtils.encodeEnteName(rs.getString(2)));
				cb.setRegione(rs.getString(1));
				cb.setEncodedRegione(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(1)));
				cb.setCircoscrizione(rs.getString(3));
				cb.setEncodedCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(3)));
				cb.setProvincia(rs.getString(2));
				cb.setEncodedProvincia(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(2)));
				cb.setRenderizza_link_dettaglio(BigDecimal.ONE);
				cb.setEtichetta("Provincia di ");
				tempList.add(cb);
				cont++;
			}
		}catch (Exception e) {
			throw new Exception(LOGPREFIX +" Errore durante la creazione"+e);
		} finally{
			try {
				if(c!=null){
					c.close();
				}
			} catch (SQLException e) {
				log.error(LOGPREFIX + " " +Throwables.getStackTraceAsString(e));
			}
		}
		tabellaProvince.put(new Character('0'), tempList);
		dettaglioBean.setTabellaProvince(tabellaProvince);		
		dettaglioBean.setNomeCircoscrizione(NamingConventionUtils.renderEnteName(codiceCircoscrizione));
		dettaglioBean.setYear(annoElezione);
		return dettaglioBean;
	}

	/** creates the DettaglioProvinciaBean: comuni of the provincia grouped by initial letter, plus the larger comuni under key '0' */
	private DettaglioProvinciaBean createDettaglioProvincia(String codiceProvincia, int annoElezione, String type_of_election, String LOGPREFIX) throws Exception {
		log.debug(LOGPREFIX+"Reading data for template dettaglioProvincia with provincia="+codiceProvincia+" election year="+annoElezione+" election type="+type_of_election);
		DettaglioProvinciaBean dettaglioBean = new DettaglioProvinciaBean();
		Hashtable<Character,List<ComuneBean>> tabellaComuni = new Hashtable<Character, List<ComuneBean>>();
		LinkedList<ComuneBean> tempList =  new LinkedList<ComuneBean>();
		LinkedList<ComuneBean> tempList2 =  new LinkedList<ComuneBean>();
		Connection c=null;
		try {
			c = getConnection();
			ResultSet rs = null;
			PreparedStatement pstmt =null;
			pstmt = c.prepareStatement("select DISTINCT  anagRegione.nome_regione, anagProvincia.nome_provincia, anagComune.nome_comune, demo.superiore, turnoElezione.id_turno, enteElezione.renderizza_link_dettaglio, anagCircoscr.nome_circoscrizione from SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagRegione.id_regione=anagprovincia.id_regione join SKYEL2012.SKYIT_ANAGRAFICA_CIRCOSCR anagCircoscr on anagCircoscr.id_circoscrizione=anagprovincia.id_circoscr_pol join SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune on anagProvincia.id_provincia = anagComune.id_provincia join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagComune.id_comune = enteElezione.id_comune join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione join SKYEL2012.SKYIT_DEMOGRAFICA_COMUNI demoComuni on demoComuni.id_comune = anagComune.id_comune join SKYEL2012.SKYIT_DEMOGRAFICA demo on demo.id_demografica = demoComuni.id_demografica where nome_provincia = ? and anagElezione.anno_elezione = ? and descrizione = ? order by nome_comune ASC, id_turno DESC",ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			pstmt.setString(1, codiceProvincia);
			pstmt.setInt(2, annoElezione);
			pstmt.setString(3, type_of_election);
			rs = pstmt.executeQuery();
			int dim=Util.resultSetSize(rs);
			String lastVal="A";
			String currentString = "";
			String nomeProvincia = "";
			log.info(LOGPREFIX + "il numero di comuni trovati per la provincia: " +codiceProvincia+ " e': " + dim);
			int contComMax = 1;
			int contComMin = 1;
			while(rs.next()){
				if (nomeProvincia == "") {
					dettaglioBean.setNomeProvincia(NamingConventionUtils.renderEnteName(rs.getString(2)));
				}
				if (!currentString.equalsIgnoreCase(rs.getString(3))) {
					// Evita i duplicati dovuti ai diversi turni dello stesso comune
					currentString = rs.getString(3);
					if (!lastVal.equalsIgnoreCase(currentString.substring(0, 1))) {
						if (tempList.size()>0) {
							tabellaComuni.put(lastVal.toCharArray()[0], tempList);
						}
						tempList = new LinkedList<ComuneBean>();
						lastVal=currentString.substring(0, 1);
					}
					boolean superiore=false;
					if(BigDecimal.ONE.equals(rs.getBigDecimal(4))){
						superiore=true;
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
					cb.setRenderizza_link_dettaglio(rs.getBigDecimal(6));
					tempList.add(cb);
					log.info(LOGPREFIX + contComMin +"° Comune aggiunto alla lista di tutti i comuni della pagina comuni.html: "+ cb.toString());
					contComMin++;
					if (cb.isSuperiore()) {
						tempList2.add(cb);
						log.info("[Elezioni Politiche Camera] "+ contComMax +"° Comune aggiunto alla lista dei comuni maggiori di 15.000 ab. della pagina comuni.html: "+ cb.toString());
						contComMax++;
					}
				}
			}
			if(tempList.size()>0){
				tabellaComuni.put(lastVal.toCharArray()[0], tempList);
			}
		}catch (Exception e) {
			throw new Exception(LOGPREFIX +" Errore durante la creazione"+e);
		} finally{
			try {
				if(c!=null){
					c.close();
				}
			} catch (SQLException e) {
				log.error(LOGPREFIX + " " +Throwables.getStackTraceAsString(e));
			}
		}
		tabellaComuni.put(new Character('0'), tempList2);
		dettaglioBean.setTabellaComuni(tabellaComuni);		
		dettaglioBean.setNomeProvincia(NamingConventionUtils.renderEnteName(codiceProvincia));
		dettaglioBean.setYear(annoElezione);		
		return dettaglioBean;
	}
	
	/** builds the data model for the results page of a single comune of the Camera */
	public Map<String, Object> getCameraSingoloComune(String siglaRegione, String nomeCircoscrizione, String nomeProvincia, String nomeComune, int annoElezione, boolean active_collegio, boolean test) throws Exception {

		Map<String, Object> model=new HashMap<String, Object>();
		log.info("[CAMERA-COMUNE-RISULTATI] Lettura dati per comune: "+nomeComune+" - "+nomeProvincia+" - "+nomeCircoscrizione);

		String encodeCircoscrizione = NamingConventionUtils.renderEnteName(nomeCircoscrizione);
		String encodeProvincia = NamingConventionUtils.renderEnteName(nomeProvincia);
		String encodeComune = nomeComune;

		// Lettura dei dati per creazione breadcrumb e singolo comune
		model.put("breadCrumb",createBreadcrumbComune("Nazionale", nomeCircoscrizione, nomeProvincia, nomeComune, encodeCircoscrizione, encodeProvincia, encodeComune, annoElezione, "camera", "politiche", "[CAMERA-COMUNE-RISULTATI] "));
		model.put("singoloComune",createSingoloComune(NamingConventionUtils.renderEnteName(siglaRegione),NamingConventionUtils.renderEnteName(nomeComune), annoElezione));
		try {
			setFirstAndSecondTurnData(model, annoElezione, null, null, null, null, siglaRegione, nomeProvincia, nomeComune, active_collegio, test, "[CAMERA-COMUNE-RISULTATI] ");
		} catch (Exception e) {
			throw e;
		}
		log.debug("[CAMERA-COMUNE-RISULTATI] Creazione contenuti correlati per "+nomeComune+" - "+nomeProvincia+" - "+nomeCircoscrizione+" "+annoElezione);
		model.put("ContenutiCorrelatiRisultatiComunePolitiche", createContenutiCorrelatiComune(siglaRegione, nomeCircoscrizione, nomeProvincia, nomeComune, annoElezione, "[CAMERA-COMUNE-RISULTATI] "));
		log.info("[CAMERA-COMUNE-RISULTATI] Creazione DataModel COMPLETATA con successo per "+nomeComune+" - "+nomeProvincia+" - "+nomeCircoscrizione);

		return model;
	}
		
	/**
	 * Builds the single comune bean, with brik url and style read from the properties
	 * (specific for the comune, or the default of the year).
	 */
	private SingoloComuneCameraBean createSingoloComune(String region, String city, int year) {
		SingoloComuneCameraBean bean = new SingoloComuneCameraBean();
		bean.setAnno(year);
		bean.setComune(city);
		bean.setRegionName(NamingConventionUtils.renderEnteName(region));
		bean.setEncodedRegionName(NamingConventionUtils.encodeEnteName(region));

		String brickUrl = this.getProperty("pageServer.politiche.singoloComune.brik."+NamingConventionUtils.encodeEnteName(region)+"."+NamingConventionUtils.encodeEnteName(city)+"."+year );
		if(brickUrl == null ){
			brickUrl = this.getProperty("pageServer.politiche.singoloComune.brik.default."+year);
		}


		bean.setBrikUrl(brickUrl);

		String brikStyle = this.getProperty("pageServer.politiche.singoloComune.brik."+NamingConventionUtils.encodeEnteName(region)+"."+NamingConventionUtils.encodeEnteName(city)+"."+year+".style");
		if(brikStyle == null ){
			brikStyle = this.getProperty("pageServer.politiche.singoloComune.brik.default."+year+".style");
		}
		bean.setBrikStyleClass(brikStyle);

		if(Calendar.getInstance().get(Calendar.YEAR) == year){
			bean.setRefreshInterval(300);
		}

		return bean;

	}


	private String getCollegioByProvinciaAndComune(String codProv, String nomeComune, String type_of_election, String LOGPREFIX) throws Exception {
		String collegio=null;
		Connection c=null;
		try {
			c = getConnection();
			ResultSet rs = null;
			PreparedStatement pstmt =null;
			pstmt = c.prepareStatement("SELECT COLLEGIO.NOME_COLLEGIO FROM SKYEL2012.SKYIT_ente_elezione ENTE,SKYEL2012.SKYIT_anagrafica_collegio COLLEGIO, SKYEL2012.SKYIT_anagrafica_comune COMUNE, SKYEL2012.SKYIT_anagrafica_provincia PROVINCIA , SKYEL2012.SKYIT_anagrafica_elezione aes WHERE ENTE.id_comune=comune.id_comune AND ENTE.id_collegio IS NOT NULL AND ente.id_collegio=collegio.id_collegio AND provincia.id_provincia=comune.id_provincia and aes.id_elezione = ente.id_elezione and aes.descrizione=? AND provincia.nome_provincia=? and comune.nome_comune=?",ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			pstmt.setString(1, type_of_election);
			pstmt.setString(2, codProv.toUpperCase());
			pstmt.setString(3, nomeComune.toUpperCase());
			rs = pstmt.executeQuery();
			if(Util.resultSetSize(rs)>0){
				collegio=rs.getString(1);
			}
		}catch (Exception e) {
			throw new Exception(LOGPREFIX +"Errore durante il recupero del collegio per provincia:"+codProv+" e comune:"+nomeComune+" \n"+e);
		} finally{
			try {
				if(c!=null){
					c.close();
				}
			} catch (SQLException e) {
				log.error(LOGPREFIX + " " +Throwables.getStackTraceAsString(e));
			}
		}
		return collegio;
	}

	// Column indexes of the result set columns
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
	
}

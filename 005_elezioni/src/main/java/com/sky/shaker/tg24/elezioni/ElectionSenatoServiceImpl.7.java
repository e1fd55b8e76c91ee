package com.sky.shaker.tg24.elezioni;

import com.day.commons.datasource.poolservice.DataSourcePool;
import com.sky.shaker.tg24.elezioni.generator.template.beans.RisultatiBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.BrikBean;
import com.sky.shaker.tg24.elezioni.generator.util.NamingConventionUtils;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ElectionSenatoServiceImpl implements ElectionSenatoService {

	protected Logger log = LoggerFactory.getLogger(ElectionSenatoServiceImpl.class);

	/** DataSource */
	private DataSourcePool source;

	//indici stored procedure primo turno (int specificata +1)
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
    boolean definitivo = false;
	/* crete beans */
    
    private void setGeneralInfo(ResultSet rs, SchedaRisultatiPrimoTurnoBean primoTurno) throws SQLException {
		primoTurno.setDataSource(rs.getString(indiceDescrizione_sorgente+1));
		primoTurno.setAffluence(rs.getBigDecimal(indiceVotanti_tot+1));
		primoTurno.setAffluencePercentage(rs.getBigDecimal(indicePercentuale_votanti+1));
		primoTurno.setSections(rs.getBigDecimal(indiceSezioniParziali+1));
		primoTurno.setSectionsTot(rs.getBigDecimal(indiceTotale_sezioni+1));
		try{
			if(primoTurno.getSectionsTot()!=null && primoTurno.getSections()!=null){
			double value = primoTurno.getSections().doubleValue()/primoTurno.getSectionsTot().doubleValue()*100;
			NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
			nf.setMaximumFractionDigits(2);
			primoTurno.setSectionsPercentage(new BigDecimal(nf.format(value)));
			}
		}catch(Exception e){ 
			primoTurno.setSectionsPercentage(null);
		}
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

	private SchedaRisultatiPrimoTurnoBean.Candidate setDataCoalizione(ResultSet rs, List<SchedaRisultatiPrimoTurnoBean.Candidate> primoTurnoCandidates, 
			SchedaRisultatiPrimoTurnoBean primoTurno, SchedaRisultatiPrimoTurnoBean.Candidate cand, String collegio, boolean byCollegio, String LOGPREFIX) throws SQLException {
		cand.setId(rs.getLong(indice_idTurnoLista+1));
	    if (primoTurnoCandidates.contains(cand)) {
	    	cand = primoTurnoCandidates.get(primoTurnoCandidates.indexOf(cand));
	    }
	    cand.setVotes(BigDecimal.ZERO);
	    cand.setVotesPercentage(BigDecimal.ZERO);
	    log.info (LOGPREFIX + "Seggi coalizione= "  + rs.getBigDecimal(indice_Seggi+1));
	    cand.setSeats(BigDecimal.ZERO);
	    cand.setName(NamingConventionUtils.renderEnteNamePolitiche(rs.getString(indice_nomeLista+1)));
	    if (rs.getBigDecimal(indice_Eletto+1)!=null && (BigDecimal.valueOf(1).compareTo(rs.getBigDecimal(indice_Eletto+1))==0))
	    {
				cand.setWinner(true);
		}
        log.info (LOGPREFIX + "Seggi coalizione= "  + rs.getBigDecimal(indice_Seggi+1));
		if (collegio!=null) cand.setImage(rs.getString(indiceImage+1));
		cand.setNomeCandidato(rs.getString(indice_nome_candidato+1));
		if(byCollegio)cand.setNomeCandidato(rs.getString(indice_nome_candidato+1).toLowerCase());
		return cand;
	}

	private SchedaRisultatiPrimoTurnoBean.Candidate setDataLista(ResultSet rs, List<SchedaRisultatiPrimoTurnoBean.Candidate> primoTurnoCandidates, 
			SchedaRisultatiPrimoTurnoBean primoTurno, SchedaRisultatiPrimoTurnoBean.Candidate cand, String LOGPREFIX) throws SQLException {
		cand.setId(rs.getLong(indice_id_coalizione+1));
	    if (primoTurnoCandidates.contains(cand)) {
	    	cand = primoTurnoCandidates.get(primoTurnoCandidates.indexOf(cand));
	    } else {
	    	primoTurnoCandidates.add(cand);
	    }
		SchedaRisultatiPrimoTurnoBean.PoliticList p = null;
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

	
	public Map<String, Object>  getSenatoCollegioResult(String regione, String collegio, int anno, boolean test) throws Exception{
		
		
		Map<String, Object> model = new HashMap<String, Object>();
	
		String area = null;
		String ente = collegio;
	
		log.debug("[SENATO-COLLEGIO-RISULTATI] lettura dati per collegio: " + collegio);
	
		log.debug("area:"+area+" ente:"+ente);
		
		String encodeRegione = NamingConventionUtils.encodeEnteNamePolitiche(regione);
		String encodeCollegio = NamingConventionUtils.encodeEnteNamePolitiche(collegio);
		boolean isRegTrentinoValle=false;
		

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
	
	public Map<String, Object>  getSenatoSingoloComune(String regione, String circoscrizione, String provincia, String nomeSingoloComune, int anno, boolean byCollegio, boolean test )throws Exception {
		if(circoscrizione==null)
			circoscrizione=getCircoscrizioneByProvincia(provincia, "Senato", "[SENATO-COMUNE-RISULTATI] ");
		Map<String, Object> model = new HashMap<String, Object>();
		
		String encodeRegione = NamingConventionUtils.encodeEnteNamePolitiche(regione);
		String encodeProvincia = NamingConventionUtils.encodeEnteNamePolitiche(provincia);
		
		String encodeComune = nomeSingoloComune;

		// -BREADCRUMB
		
			model.put("breadCrumb", createBreadcrumbComune("Nazionale", regione,provincia,nomeSingoloComune, encodeRegione,encodeProvincia, encodeComune, anno, byCollegio, "senato", "politiche", "[SENATO-COMUNE-RISULTATI] "));
	
	
	
		//-SINGOLO COMUNE
		model.put("singoloComune", createSingoloComune(
				NamingConventionUtils.renderEnteName(regione), //regioni 
				NamingConventionUtils.renderEnteName(nomeSingoloComune),
				anno) );
	
		setFirstAndSecondTurnData(model, anno, null, null, null, regione, provincia,nomeSingoloComune,false, byCollegio, test, "[SENATO-COMUNE-RISULTATI] ");		
		
		//-CONTENUTI CORRELATI
		model.put("ContenutiCorrelatiRisultatiComunePolitiche", 
				createContenutiCorrelatiProvincia(regione, circoscrizione, provincia,nomeSingoloComune,byCollegio, anno,  "[SENATO-COMUNE-RISULTATI] "));
	
		return model;
		
		
	}

	public Map<String, Object> getSenatoResult(String regione,
			String circoscrizione, String collegio, String provincia,
			String comune, int anno, boolean test) throws Exception {
		Map<String, Object> model = new HashMap<String, Object>();
		String nazionale = "Nazionale";
		String area = null;
		String ente = regione;

		log.debug("[SENATO-REGIONE-RISULTATI] lettura dati per regione: " + regione);

		log.debug("[SENATO-REGIONE-RISULTATI] area:"+area+" ente:"+ente);
		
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
	public Map<String, Object>  getSingolaProvincia(String regione, String provincia, int annoElezione, String tipoElezione) throws Exception {

		String UProvincia=provincia.toUpperCase();
		Map<String, Object> model = new HashMap<String, Object>();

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
	
	public Map<String, Object> getSenatoProvinciaResult(String regione,
			String circoscrizione, String collegio, String provincia,
			String comune, int anno, boolean test) throws Exception {
		Map<String, Object> model = new HashMap<String, Object>();
		String area;
		String ente;

		String encodeProvincia = null;
		area = null;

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
	
	protected void bindSource(DataSourcePool source) {
		this.source = source;
	}

	protected void unbindSource(DataSourcePool pool) {
		if (source == pool) {
			source = null;
		}
	}
	
	
}

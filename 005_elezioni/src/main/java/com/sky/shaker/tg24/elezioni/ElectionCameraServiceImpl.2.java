package com.sky.shaker.tg24.elezioni;

import com.google.common.base.Throwables;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.ContenutiCorrelatiCollegioPoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.ContenutiCorrelatiProvincePoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.ContenutiCorrelatiRipartizioneCameraBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.ContenutiCorrelatiRisultatiComunePoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.senato.ContenutiCorrelatiRisultatiProvinciaPoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.senato.ContenutiCorrelatiRisultatiRipartizioneEsteraPoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.util.NamingConventionUtils;
import com.sky.shaker.tg24.elezioni.service.camera.ContenutiCorrelatiCircoscrizioneCameraBean;
import java.util.Map;
import java.util.TreeMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ElectionCameraServiceImpl implements ElectionCameraService {

	/**
	 * Slf4j Logger
	 */
    protected Logger log = LoggerFactory.getLogger(ElectionCameraServiceImpl.class);
    
    /**
     * createContenutiCorrelatiProvincia
     * Create ContenutiCorrelatiRisultatiProvinciaPoliticheBean bean for the provided params
     *
     * @param regione 
     * @param circoscrizione
     * @param provincia
     * @param year
     *
     */
    public static ContenutiCorrelatiRisultatiProvinciaPoliticheBean createContenutiCorrelatiProvincia(String regione, String circoscrizione, String provincia, int year){

		ContenutiCorrelatiRisultatiProvinciaPoliticheBean relatedContent = new ContenutiCorrelatiRisultatiProvinciaPoliticheBean();

		if(!regione.equalsIgnoreCase("TRENTINO-ALTO ADIGE")){

			relatedContent.setOtherResults(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"senato"+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche(regione)+
					"/risultati_provincia_"+
					NamingConventionUtils.encodeEnteNamePolitiche(provincia)+
				".html"
			);

			relatedContent.setOtherResultsLabel("al Senato");

		}

		relatedContent.setDetailInSameProvince(
			"/tg24/speciale_elezioni/politiche/"+
				year+
				"/"+
				"camera"+
				"/"+
				NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
				"/"+
				NamingConventionUtils.encodeEnteNamePolitiche("provincia_"+provincia)+
				"/comuni"+
			".html"
		);

		relatedContent.setDetailInSameLabel(NamingConventionUtils.renderEnteName("provincia").toLowerCase());

		relatedContent.setProvincesInSame(
			"/tg24/speciale_elezioni/politiche/"+
				year+
				"/"+
				"camera"+
				"/"+
				NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
				"/province"+
			".html"
		);

		relatedContent.setProvincesInSameLabel(NamingConventionUtils.renderEnteName("circoscrizione").toLowerCase());

		return relatedContent;
	}
    
    /**
     * createContenutiCorrelatiComune
     * Create ContenutiCorrelatiRisultatiComunePoliticheBean bean for the provided params
     *
     * @param regione 
     * @param circoscrizione
     * @param provincia
     * @param comune
     * @param year
     * @param LOGPREFIX
     *
     */
    private ContenutiCorrelatiRisultatiComunePoliticheBean createContenutiCorrelatiComune(String regione, String circoscrizione, String provincia, String comune, int year, String LOGPREFIX) throws Exception {
		
		ContenutiCorrelatiRisultatiComunePoliticheBean relatedContent = new ContenutiCorrelatiRisultatiComunePoliticheBean();
		
		if(circoscrizione.equalsIgnoreCase("VALLE D'AOSTA")) {
			
			relatedContent.setOtherResults(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"senato"+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche(regione)+
					"/risultati_"+
					NamingConventionUtils.encodeEnteNamePolitiche(comune)+
				".html"
			);

			relatedContent.setOtherResultsLabel("al Senato");
			
			relatedContent.setDetailInSameProvince(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"camera"+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
					"/comuni"+
				".html"
			);

			relatedContent.setDetailInSameLabel(NamingConventionUtils.renderEnteName("questo collegio").toLowerCase());
		
		} else if(circoscrizione.equalsIgnoreCase("TRENTINO-ALTO ADIGE")){
			
			String collegio = null;
			
			collegio = getCollegioByProvinciaAndComune(provincia, comune, "Senato", LOGPREFIX);
			
			//If the related collegio is null, the link in the view must not be rendered
			if(collegio != null) {
			
				relatedContent.setOtherResults(
					"/tg24/speciale_elezioni/politiche/"+
						year+
						"/"+
						"senato"+
						"/"+
						NamingConventionUtils.encodeEnteNamePolitiche(regione)+
						"/collegio_"+
						NamingConventionUtils.encodeEnteNamePolitiche(collegio)+
						"/risultati_"+
						NamingConventionUtils.encodeEnteNamePolitiche(comune)+
					".html"
				);
			
			}

			relatedContent.setOtherResultsLabel("al Senato");
	
			relatedContent.setDetailInSameProvince(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"camera"+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche("provincia_"+provincia)+
					"/comuni"+
				".html"
			);

			relatedContent.setDetailInSameLabel(NamingConventionUtils.renderEnteName("questa provincia").toLowerCase());
	
			relatedContent.setProvincesInSame(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"camera"+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
					"/province"+
				".html"
			);
	
			relatedContent.setProvincesInSameLabel("Province al voto in questa circoscrizione");
			
		} else {
			
			relatedContent.setOtherResults(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"senato"+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche(regione)+
					"/provincia_"+
					NamingConventionUtils.encodeEnteNamePolitiche(provincia)+
					"/risultati_"+
					NamingConventionUtils.encodeEnteNamePolitiche(comune)+
				".html"
			);

			relatedContent.setOtherResultsLabel("al Senato");
			
			relatedContent.setDetailInSameProvince(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"camera"+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche("provincia_"+provincia)+
					"/comuni"+
				".html"
			);

			relatedContent.setDetailInSameLabel(NamingConventionUtils.renderEnteName("questa provincia").toLowerCase());
			
			relatedContent.setProvincesInSame(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"camera"+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
					"/province"+
				".html"
			);
			
			relatedContent.setProvincesInSameLabel("Province al voto in questa circoscrizione");
			
		}
		
		return relatedContent;
	}
    
    /**
     * createContenutiCorrelatiCollegioCamera
     * Create ContenutiCorrelatiCollegioPoliticheBean bean for the provided params
     *
     * @param year
     * @param collegio
     *
     */
   private ContenutiCorrelatiCollegioPoliticheBean createContenutiCorrelatiCollegioCamera(int year, String collegio){
		
		ContenutiCorrelatiCollegioPoliticheBean relatedContent = new ContenutiCorrelatiCollegioPoliticheBean();
	
		relatedContent.setDetailInSameProvince(
			"/tg24/speciale_elezioni/politiche/"+
				year+
				"/"+
				"camera"+
				"/risultati_"+
				NamingConventionUtils.encodeEnteNamePolitiche(collegio)+
			".html"
		);
		
		return relatedContent;
	}
	
	/**
     * createContenutiCorrelatiCircoscrizioneCamera
     * Create ContenutiCorrelatiCircoscrizioneCameraBean bean for the provided params
     *
     * @param year
     * @param circoscrizione
     *
     */
	private ContenutiCorrelatiCircoscrizioneCameraBean createContenutiCorrelatiCircoscrizioneCamera(int year, String circoscrizione){
		
		ContenutiCorrelatiCircoscrizioneCameraBean relatedContent = new ContenutiCorrelatiCircoscrizioneCameraBean();
	
		relatedContent.setDetailInSameCircosc(
			"/tg24/speciale_elezioni/politiche/"+
				year+
				"/"+
				"camera"+
				"/risultati_"+
				NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
			".html"
		);
		
		relatedContent.setDetailInSameLabel(NamingConventionUtils.renderEnteName("circoscrizione").toLowerCase());
		
		return relatedContent;
	}
	
	/**
     * createContenutiCorrelatiRisCircoscrizioneCamera
     * Create ContenutiCorrelatiCircoscrizioneCameraBean bean for the provided params
     *
     * @param year
     * @param circoscrizione
     *
     */
	private ContenutiCorrelatiCircoscrizioneCameraBean createContenutiCorrelatiRisCircoscrizioneCamera(int year, String circoscrizione){
		
		ContenutiCorrelatiCircoscrizioneCameraBean relatedContent = new ContenutiCorrelatiCircoscrizioneCameraBean();
	
		if(circoscrizione.equalsIgnoreCase(this.getProperty("pageServer.collegi.camera"))){
			
			relatedContent.setProvincesInSameCircosc(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"camera"+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
					"/comuni"+
				".html"
			);
			
			relatedContent.setProvincesInSameLabel("Comuni al voto in questo collegio");
		
		} else { 
	
			relatedContent.setProvincesInSameCircosc(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"camera"+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
					"/"+
					"province"+
				".html"
			);
			
			relatedContent.setProvincesInSameLabel("Province al voto in questa circoscrizione");
		
		}
		
		return relatedContent;
	}
	
	/**
     * createContenutiCorrelatiProvinceCamera
     * Create ContenutiCorrelatiProvincePoliticheBean bean for the provided params
     *
     * @param circoscrizione
     * @param provincia
     * @param year
     *
     */
	private ContenutiCorrelatiProvincePoliticheBean createContenutiCorrelatiProvinceCamera(String circoscrizione, String provincia, int year) {
		
		ContenutiCorrelatiProvincePoliticheBean relatedContent = new ContenutiCorrelatiProvincePoliticheBean();
	
		relatedContent.setDetailInSameProvince(
			"/tg24/speciale_elezioni/politiche/"+
				year+
				"/"+
				"camera"+
				"/"+
				NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
				"/risultati_provincia_"+
				NamingConventionUtils.encodeEnteNamePolitiche(provincia)+
			".html"
		);
		
		relatedContent.setDetailInSameLabel(NamingConventionUtils.renderEnteName("provincia").toLowerCase());
		relatedContent.setProvincesInSameCirscr(
			"/tg24/speciale_elezioni/politiche/"+
				year+
				"/"+
				"camera"+
				"/"+
				NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
				"/province"+
			".html"
		);
		
		relatedContent.setProvincesInSameLabel(NamingConventionUtils.renderEnteName("circoscrizione").toLowerCase());
		
		return relatedContent;
	}
	
	/**
     * createContenutiCorrelatiRipartizioneCamera
     * Create ContenutiCorrelatiRipartizioneCameraBean bean for the provided params
     *
     * @param year
     * @param LOGPREFIX
     *
     */
	private ContenutiCorrelatiRipartizioneCameraBean createContenutiCorrelatiRipartizioneCamera(int year, String LOGPREFIX){
		
		ContenutiCorrelatiRipartizioneCameraBean relatedContent = new ContenutiCorrelatiRipartizioneCameraBean();
		
		relatedContent.setDettaglioCameraDeputatiEstero(
			"/tg24/speciale_elezioni/politiche/"+
				year+
				"/"+
				"camera"+
				"/"+
				"italiani_estero"+
				"/"+
				"risultati"+
			".html"
		);
		
		relatedContent.setDettaglioCameraDeputatiNazionale(
			"/tg24/speciale_elezioni/politiche/"+
				year+
				"/"+
				"camera"+
				"/"+
				"risultati"+
			".html"
		);		
		
		//Check if the Nazionale+Estero page is available to be rendered
		
		//Create query
		String mysql = 
			"\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =? \tAND ael.descrizione        =?\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =?\t\tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
		
		//Create params map
		Map<String, Object> param = new TreeMap<>();
		
		param.put("1", year);
		param.put("2", "Camera");
		param.put("3", "ITALIA+ESTERO".toUpperCase());
		
		boolean show = false;
		
		try {
			
			show = mostraSeCiSonoRisultati(mysql, param, LOGPREFIX);
			
			log.debug(LOGPREFIX + "Visualizza link Risultati Nazionale+Estero per show=" + show);
		
		} catch (Exception e) {			
		
			log.error(LOGPREFIX + " " + Throwables.getStackTraceAsString(e));
		
		}
		
		//Set in the bean the link in the body based on the result of the query
		if(show){
		
			relatedContent.setSeggiCameraDeputatiNazionaleEstero(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"camera"+
					"/"+
					"italiani_estero_nazionale"+
					"/"+
					"risultati"+
				".html"
			);
		
		}
		
		relatedContent.setDettaglioCameraDeputati("/tg24/speciale_elezioni/politiche/2008/camera/risultati.html");
		
		return relatedContent;
	}
	
	/**
     * createContenutiCorrelatiRipartizioneEsteraPolitiche
     * Create ContenutiCorrelatiRisultatiRipartizioneEsteraPoliticheBean bean for the provided params
     *
     * @param year
     * @param LOGPREFIX
     *
     */
	private ContenutiCorrelatiRisultatiRipartizioneEsteraPoliticheBean createContenutiCorrelatiRipartizioneEsteraPolitiche(int year, String LOGPREFIX){
		
		ContenutiCorrelatiRisultatiRipartizioneEsteraPoliticheBean relatedContent = new ContenutiCorrelatiRisultatiRipartizioneEsteraPoliticheBean();
		
		relatedContent.setRipartizioniEstere(
			"/tg24/speciale_elezioni/politiche/"+
				year+
				"/"+
				"camera"+
				"/"+
				"italiani_estero"+
				"/"+
				"ripartizioni"+
			".html"
		);
		
		relatedContent.setRipartizioniEstereLabel("Ripartizioni al voto");
		
		relatedContent.setDettaglio(
			"/tg24/speciale_elezioni/politiche/"+
				year+
				"/"+
				"camera"+
				"/"+
				"italiani_estero"+
				"/"+
				"risultati"+
			".html"
		);

		relatedContent.setDettaglioLabel("Camera dei deputati");

		relatedContent.setDettaglioNazionale(
			"/tg24/speciale_elezioni/politiche/"+
				year+
				"/"+
				"camera"+
				"/"+
				"risultati"+
			".html"
		);
		
		relatedContent.setDettaglioNazionaleLabel("Camera dei deputati");
		
		//Check if the Nazionale+Estero page is available to be rendered
		
		//Create query
		String mysql = 
			"\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =? \tAND ael.descrizione        =?\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =?\t\tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
		
		//Create params map
		Map<String, Object> param = new TreeMap<>();
		
		param.put("1", year);
		param.put("2", "Camera");
		param.put("3", "ITALIA+ESTERO".toUpperCase());
		
		boolean show = false;
		
		try {
			
			show = mostraSeCiSonoRisultati(mysql, param, LOGPREFIX);
			
			log.debug(LOGPREFIX + "Visualizza link Risultati Nazionale+Estero per show=" + show);
		
		} catch (Exception e) {			
		
			log.error(LOGPREFIX + " " + Throwables.getStackTraceAsString(e));
		
		}
		
		//Set in the bean the link in the body based on the result of the query
		if(show){
		
			relatedContent.setSeggiNazionaleEstero(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"camera"+
					"/"+
					"italiani_estero_nazionale"+
					"/"+
					"risultati"+
				".html"
			);
			
			relatedContent.setSeggiNazionaleEsteroLabel("Totale seggi Nazionale + Estero");
		
		}
		
		return relatedContent;
	}
    
}

package com.sky.shaker.tg24.elezioni;
import com.google.common.base.Throwables;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.ContentutiCorrelatiCollegioPoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.senato.ContenutiCorrelatiRipartizioneSenatoBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.senato.ContenutiCorrelatiRisultatiEsteroPoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.senato.ContenutiCorrelatiRisultatiRipartizioneEsteraPoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.util.NamingConventionUtils;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Senate election service: builds the related-content links and the model
 * for a single Senate constituency page.
 */
public class ElectionSenatoServiceImpl implements ElectionSenatoService {
	
	
	protected Logger log = LoggerFactory.getLogger(ElectionSenatoServiceImpl.class);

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
		relatedContent.setDettaglioSenatoRepubblica("/tg24/speciale_elezioni/politiche/2008/senato/risultati.html");
		return relatedContent;
	}
	
	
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
	
	public Map<String, Object> getSingoloCollegio(String regione, String collegio, int annoElezione, boolean test) throws Exception{
		log.info("[SENATO-SINGOLO_COLLEGIO-RISULTATI] Dati ingresso: regione="+regione+", collegio="+collegio+", annoElezione="+annoElezione);
		Map<String, Object> model = new HashMap<String, Object>();
		String encodeCollegio = null;
		String encodeRegione = null;
		String UCollegio = null;
		
		if(regione != null && collegio != null && annoElezione > 0){
			UCollegio = collegio.toUpperCase();
			encodeCollegio = NamingConventionUtils.encodeEnteNamePolitiche(collegio);
			encodeRegione = NamingConventionUtils.encodeEnteNamePolitiche(regione);
			if(regione.equalsIgnoreCase("VALLE D'AOSTA")){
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
			
			model.put("brik", createBrik(annoElezione, "[SENATO-SINGOLO_COLLEGIO-RISULTATI] ")); 
		}
		
		
		return model;
	}

}

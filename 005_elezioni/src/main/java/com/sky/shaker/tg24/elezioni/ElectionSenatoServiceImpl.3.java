package com.sky.shaker.tg24.elezioni;

import com.google.common.base.Throwables;
import com.sky.shaker.tg24.elezioni.generator.template.beans.BreadcrumbBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.ContenutiCorrelatiCollegioPoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.senato.ContenutiCorrelatiRegioneSenatoBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.senato.ContenutiCorrelatiRisultatiEsteroPoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.senato.ContenutiCorrelatiRisultatiNazionalePoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.util.NamingConventionUtils;
import freemarker.template.utility.StringUtil;
import java.util.Map;
import java.util.TreeMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ElectionSenatoServiceImpl implements ElectionSenatoService {

    protected Logger log = LoggerFactory.getLogger(ElectionSenatoServiceImpl.class);

	/**
	 * Costruisce il breadcrumb di un comune, con percorso per collegio o per provincia.
	 * @return breadcumbBean
	 */
    private BreadcrumbBean createBreadcrumbComune(String nazionale,String regione,String provincia,String comune,
    		String regioneEnc, String provinciaEnc, String comuneEnc,
    		int anno,boolean isCollegio,String label,String tipoPolitiche,String LOGPREFIX){

    	BreadcrumbBean breadcumbBean=new BreadcrumbBean ();

    	if (nazionale!= null && regione!=null && provincia!=null && comune!=null 
    			&& regioneEnc != null && provinciaEnc!= null && comuneEnc !=null) { 

    		if (isCollegio) {
    			if(regione.equalsIgnoreCase("TRENTINO-ALTO ADIGE")){
    				log.info(LOGPREFIX+"Creazione breadcrumb: path /"+NamingConventionUtils.encodeEnteNamePolitiche(nazionale)+"/collegio_di_"+NamingConventionUtils.encodeEnteNamePolitiche(regioneEnc)+"/"+NamingConventionUtils.encodeEnteNamePolitiche(provinciaEnc)+"/"+NamingConventionUtils.encodeEnteNamePolitiche(comuneEnc));
    				log.info(LOGPREFIX+"Creazione breadcrumb: string "+NamingConventionUtils.renderEnteName(nazionale)+" Collegio di > "+NamingConventionUtils.renderEnteName(regione)+" > "+NamingConventionUtils.renderEnteName(provincia)+" > "+NamingConventionUtils.renderEnteName(comune));
    				breadcumbBean.setNazionale(nazionale);
    				breadcumbBean.setCircoscrizione(StringUtil.capitalize(regione));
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

            ContenutiCorrelatiCollegioPoliticheBean collegioBean = new ContenutiCorrelatiCollegioPoliticheBean();
            collegioBean.setDetailInSameProvince("/tg24/speciale_elezioni/politiche/"+anno+"/"+"senato"+"/risultati_"+ NamingConventionUtils.encodeEnteNamePolitiche(collegio) + ".html");
        	
        	return collegioBean;
        	
        }
        
        private ContenutiCorrelatiCollegioPoliticheBean createContenutiCorrelatiCollegioTrentinoSenato(int anno, String collegio, String regione) {
        	
        	ContenutiCorrelatiCollegioPoliticheBean collegioBean = new ContenutiCorrelatiCollegioPoliticheBean();
        	collegioBean.setDetailInSameProvince("/tg24/speciale_elezioni/politiche/"+anno+"/"+"senato"+"/"+NamingConventionUtils.encodeEnteNamePolitiche(regione)+"/"+"risultati_collegio_"+ NamingConventionUtils.encodeEnteNamePolitiche(collegio) + ".html");
        							 
        	collegioBean.setProvincesInSameCirscr("/tg24/speciale_elezioni/politiche/"+anno+"/"+"senato"+"/"+NamingConventionUtils.encodeEnteNamePolitiche(regione) +"/"+"collegi"+".html");                    

        	return collegioBean;

        }
        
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

		ContenutiCorrelatiRegioneSenatoBean regionaleBean = new ContenutiCorrelatiRegioneSenatoBean();
		if (isSeats) {
			boolean collegio = false;

			boolean valleDAosta = false;
			String listaRegCol = getProperty("pageServer.collegi.senato");
			if (listaRegCol != null){
				String[] rCS = listaRegCol.split(";");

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


				regionaleBean.setProvincesInSameCircosc("/tg24/speciale_elezioni/politiche/"+anno+"/"+"senato"+"/"+NamingConventionUtils.encodeEnteNamePolitiche(regione)+"/"+"collegi"+".html");
				regionaleBean.setProvincesInSameLabel("Collegi al voto in questa regione");

            }
			else {
				regionaleBean.setProvincesInSameCircosc("/tg24/speciale_elezioni/politiche/"+anno+"/"+"senato"+"/"+NamingConventionUtils.encodeEnteNamePolitiche(regione)+"/"+"province"+".html");
				regionaleBean.setProvincesInSameLabel("Province al voto in questa regione");
			}
		}else {
			regionaleBean.setDetailInSameCircosc("/tg24/speciale_elezioni/politiche/"+anno+"/"+"senato"+"/risultati_"+NamingConventionUtils.encodeEnteNamePolitiche(regione)+".html");
			regionaleBean.setDetailInSameLabel(NamingConventionUtils.renderEnteName("regione").toLowerCase());

		}

		return regionaleBean;
	}


	private ContenutiCorrelatiRisultatiNazionalePoliticheBean createContenutiCorrelatiRisultatiNazionalePolitiche(int anno, String LOGPREFIX) {

		ContenutiCorrelatiRisultatiNazionalePoliticheBean esteroBean = new ContenutiCorrelatiRisultatiNazionalePoliticheBean();
		esteroBean.setDettaglioEstero("/tg24/speciale_elezioni/politiche/"+anno+"/"+"senato"+"/"+"italiani_estero"+"/"+"risultati"+".html");
		esteroBean.setDettaglioEsteroLabel("Senato della Repubblica");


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
			esteroBean.setSeggiNazionaleEsteroLabel("Senato della Repubblica");
		}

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

}

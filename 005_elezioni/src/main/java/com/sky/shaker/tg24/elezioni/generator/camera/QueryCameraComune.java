/*
 * Holds native SQL for comune-level pages: the comune result sheet in realtime and archive form,
 * plus two lookups that map a comune to a collegio name or a province name. Callers bind each ?
 * positionally, in the order written. Both result queries reach province and region through the
 * comune row rather than through ente_elezione.
 */
package com.sky.shaker.tg24.elezioni.generator.camera;

public class QueryCameraComune {

	/**
	 * Takes five parameters in order: year, descrizione, comune name, province name, region name.
	 * Province and region separate comuni that share a name. There is no DISTINCT, unlike the
	 * collegio result queries, so identical rows are all returned. The 22 columns match the
	 * collegio result sheet in the same order.
	 */
	public static final String SCHEDA_RISULTATI_COMUNE_CAMERA_QUERY_REALTIME=
			"SELECT tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,"
					+"tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,"
					+"tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,"
					+"tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, "
					+"sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA "
					+"FROM SKYEL2012.SKYIT_anagrafica_elezione aEl "	
					+"join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
					+"join SKYEL2012.SKYIT_anagrafica_comune aCo on eel.id_comune = aco.id_comune "
					+"join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
					+"join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
					+"join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione "					
					+"join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "										
					+"join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato "					
					+"join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato "
					+"join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista "
					+"join SKYEL2012.SKYIT_anagrafica_provincia apr on aco.id_provincia=apr.id_provincia "
					+"join SKYEL2012.SKYIT_anagrafica_regione are on are.id_regione=apr.id_regione "
					+"WHERE ael.anno_elezione=? and ael.descrizione=? and aCo.nome_comune=? and apr.nome_provincia=? and are.nome_regione=? "
					+"ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
	
	 /**
	  * Takes four parameters: year, descrizione, comune name and region name. With no province
	  * filter, same-named comuni in one region both appear. The SELECT ends with a second
	  * descrizione_sorgente, giving 23 columns, so positional readers find the source at both
	  * column 20 and column 23. Candidates with a -1 percentage or 0 votes are dropped, while
	  * nulls are kept.
	  */
	 public static final String SCHEDA_RISULTATI_COMUNE_CAMERA_QUERY_ARCHIVIO=
				"SELECT tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,"
						+"tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,"
						+"tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,"
						+"tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, "
						+"sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA, sDa.descrizione_sorgente "
						+"FROM SKYEL2012.SKYIT_anagrafica_elezione aEl "	
						+"join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
						+"join SKYEL2012.SKYIT_anagrafica_comune aCo on eel.id_comune = aco.id_comune "
						+"join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
						+"join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
						+"join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione "					
						+"join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "										
						+"join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato "	
						+"join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato "
						+"join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista "
						+"join SKYEL2012.SKYIT_anagrafica_provincia apr on aco.id_provincia=apr.id_provincia "
						+"join SKYEL2012.SKYIT_anagrafica_regione are on are.id_regione=apr.id_regione "
						+"WHERE ael.anno_elezione=? and ael.descrizione=? and aCo.nome_comune=? and are.nome_regione=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)"
						+"ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
	
	 /**
	  * Joins the tables by listing them with commas and putting the join conditions in WHERE.
	  * Parameters: descrizione, province name, comune name. There is no year filter and no
	  * DISTINCT, so one collegio name comes back for each matching ente of every election with
	  * that descrizione.
	  */
	 public static final String GET_COLLEGIO_SENATO_BY_COMUNE_CAMERA=
			 "SELECT COLLEGIO.NOME_COLLEGIO FROM SKYEL2012.SKYIT_ente_elezione ENTE," 
					 +"SKYEL2012.SKYIT_anagrafica_collegio COLLEGIO, SKYEL2012.SKYIT_anagrafica_comune COMUNE, "
					 +"SKYEL2012.SKYIT_anagrafica_provincia PROVINCIA , SKYEL2012.SKYIT_anagrafica_elezione aes "
					 +"WHERE ENTE.id_comune=comune.id_comune AND ENTE.id_collegio IS NOT NULL AND " 
					 +"ente.id_collegio=collegio.id_collegio AND provincia.id_provincia=comune.id_provincia " 
					 +"and aes.id_elezione = ente.id_elezione and aes.descrizione=? AND provincia.nome_provincia=? " 
					 +"and comune.nome_comune=?";
	 
	 /**
	  * Returns the province of a collegio whose ente row points at the named comune, where that
	  * comune lies in the collegio's own province. Parameters: descrizione, collegio name, comune
	  * name. There is no year filter.
	  */
	 public static final String GET_PROVINCIA_CAMERA_BY_COMUNE_SENATO =
			               "SELECT apr.nome_provincia "                                                                        
	                                     +"FROM SKYEL2012.SKYIT_anagrafica_elezione ael "                                           
	                                     +"join SKYEL2012.SKYIT_ente_elezione eel on eel.id_elezione = ael.id_elezione "    
	                                     +"join SKYEL2012.SKYIT_anagrafica_collegio aco on eel.id_collegio = aco.id_collegio "  
	                                     +"join SKYEL2012.SKYIT_anagrafica_provincia apr on aco.id_provincia = apr.id_provincia "     
	                                     +"join SKYEL2012.SKYIT_anagrafica_comune acom on apr.id_provincia = acom.id_provincia "      
	                                     +"WHERE eel.id_comune=acom.id_comune "                                							 									                           
	                                     +"AND descrizione=? AND aco.nome_collegio=? AND acom.nome_comune=?";
	
	/**
	 * Every member is static, so an instance made here holds no state.
	 */
	public QueryCameraComune() {
		super();
	}

}

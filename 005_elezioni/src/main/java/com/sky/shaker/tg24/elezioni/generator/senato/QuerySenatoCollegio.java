/*
 * Holds SQL text for election result cards at region and collegio level and for the list of comuni
 * in a collegio, all against the SKYEL2012 schema. Each results query runs the same join chain:
 * election, ente, turno, candidate, list, and the source of the data. It picks the territorial
 * level from which id_* columns of the ente row are null or not null. Most queries use positional
 * "?" markers, so callers bind values in the order the WHERE clause lists them; one query uses
 * named markers instead. The archive variants differ from the realtime ones only by a filter on
 * candidate rows.
 */
package com.sky.shaker.tg24.elezioni.generator.senato;

/**
 * Holds only public static final strings and no instance state, so callers read the constants
 * through the class name.
 */
public class QuerySenatoCollegio {
	/**
	 * Region-level results: the ente row must have nazione and regione set and collegio,
	 * provincia, comune, circoscrizione, ripartizione and consolato null. Only list rows with a
	 * coalition pass. The positional parameters are year, election description and region name, in
	 * that order. The query returns no candidate name: nome and cognome are selected as null to
	 * keep the same 22-column layout as the collegio queries. ali.ccp fills the ID_COALIZIONE slot
	 * and is repeated as column 22. Rows come out by list percentage ascending.
	 */
	public static final String SCHEDA_RISULTATI_REGIONE_SENATO_QUERY_REALTIME = 
			"SELECT distinct tel.id_turno_elezione,ali.ccp as ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,null as nome,null as cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, ali.ccp as ccp " +
			"FROM SKYEL2012.SKYIT_anagrafica_elezione aEl " +
			"join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione " +
			"join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione " +
			"join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno " +
			"join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione " +
			"join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "+
			"join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato " +
			"join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato " +
			"join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista " +
			"join SKYEL2012.SKYIT_anagrafica_regione aRe on eel.id_regione = aRe.id_regione " +
			"WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_provincia is null and eel.id_comune is null and tli.id_coalizione is not null  and aRe.nome_regione=? " +
			"ORDER BY tli.percentuale_voti_lista ASC";
		
		
		/**
		 * Archived collegio results, bound with year, election description and collegio name. The
		 * query does not constrain id_provincia, so any ente row with collegio and regione set and
		 * comune null matches. Candidate rows whose percentage is -1 or whose votes are 0 are
		 * dropped, while nulls in either column still pass. For example, a row with voti_candidato
		 * 0 and a null percentage is excluded, because the vote test fails. Ordering is coalition
		 * descending, then list percentage ascending within each coalition.
		 */
		public static final String SCHEDA_RISULTATI_COLLEGIO_CAMERA_QUERY_ARCHIVIO = 
			"SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA " +
			"FROM SKYEL2012.SKYIT_anagrafica_elezione aEl " +
			"join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione " +
			"join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione " +
			"join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno " +
			"join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione " +
			"join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "+
			"join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato " +
			"join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato " +
			"join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista " +
			"join SKYEL2012.SKYIT_anagrafica_collegio aCo on eel.id_collegio = aco.id_collegio " +
			"WHERE ael.anno_elezione= ? and ael.descrizione= ? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is not null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_comune is null and aCo.nome_collegio=? " +
			"and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)" +
			"ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";

		/**
		 * Realtime counterpart of the archived collegio query with the same three positional
		 * parameters and the same ordering. It lacks the -1 percent and zero-vote filter, so
		 * candidates not yet counted still appear in the output. The 22nd column is
		 * ID_TURNO_LISTA, where the region query puts ccp.
		 */
		public static final String SCHEDA_RISULTATI_COLLEGIO_CAMERA_QUERY_REALTIME = 
				"SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA " +
				"FROM SKYEL2012.SKYIT_anagrafica_elezione aEl " +
				"join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione " +
				"join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione " +
				"join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno " +
				"join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione " +
				"join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "+
				"join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato " +
				"join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato " +
				"join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista " +
				"join SKYEL2012.SKYIT_anagrafica_collegio aCo on eel.id_collegio = aco.id_collegio " +
				"WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is not null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_comune is null  and aCo.nome_collegio=? " +
				"ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";

		
		/**
		 * Holds the same SQL text as the archived collegio query, including its filter on -1
		 * percent and zero votes. Any change to one copy has to be made to the other to keep them
		 * equal.
		 */
		public static final String SCHEDA_RISULTATI_COLLEGIO_CAMERA_QUERY_ARCHIVIO_TEST = 
				"SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA " +
				"FROM SKYEL2012.SKYIT_anagrafica_elezione aEl " +
				"join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione " +
				"join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione " +
				"join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno " +
				"join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione " +
				"join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "+
				"join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato " +
				"join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato " +
				"join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista " +
				"join SKYEL2012.SKYIT_anagrafica_collegio aCo on eel.id_collegio = aco.id_collegio " +
				"WHERE ael.anno_elezione= ? and ael.descrizione= ? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is not null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_comune is null and aCo.nome_collegio=? " +
				"and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)" +
				"ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";

			/**
			 * Holds the same SQL text as the realtime collegio query, with three positional
			 * parameters and no vote filter.
			 */
			public static final String SCHEDA_RISULTATI_COLLEGIO_CAMERA_QUERY_REALTIME_TEST = 
					"SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA " +
					"FROM SKYEL2012.SKYIT_anagrafica_elezione aEl " +
					"join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione " +
					"join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione " +
					"join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno " +
					"join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione " +
					"join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "+
					"join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato " +
					"join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato " +
					"join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista " +
					"join SKYEL2012.SKYIT_anagrafica_collegio aCo on eel.id_collegio = aco.id_collegio " +
					"WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is not null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_comune is null  and aCo.nome_collegio=? " +
					"ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
		
		
		/**
		 * Uses the named placeholders :annoElezione, :tipoElezione and :nomeCollegio rather than
		 * "?". Plain JDBC PreparedStatement cannot bind these, so it needs a named-parameter API.
		 * Unlike the other collegio queries, it also requires id_provincia to be set on the ente
		 * row. That excludes collegio-level entries that have no province.
		 */
		public static final String SCHEDA_RISULTATI_COLLEGIO_VALLE_D_AOSTA_SENATO_QUERY_REALTIME = 
			"SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA " +
			"FROM SKYEL2012.SKYIT_anagrafica_elezione aEl " +
			"join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione " +
			"join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione " +
			"join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno " +
			"join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione " +
			"join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "+
			"join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato " +
			"join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato " +
			"join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista " +
			"join SKYEL2012.SKYIT_anagrafica_collegio aCo on eel.id_collegio = aco.id_collegio " +
			"WHERE ael.anno_elezione=:annoElezione and ael.descrizione=:tipoElezione and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is not null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_provincia is not null and eel.id_comune is null  and aCo.nome_collegio=:nomeCollegio " +
			"ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
	

		 
		
		/**
		 * Lists the comuni of a collegio, with province, region, demographic "superiore" value,
		 * turno id and the detail-link flag. The collegio is reached through the comune's own
		 * id_collegio. The only parameter is the collegio name, with no year or election filter.
		 * So a comune appears once per distinct turno across every election it took part in.
		 * Within each comune, higher id_turno values come first.
		 */
		public static final String DETTAGLIO_COLLEGIO_SENATO_QUERY_TEST = 
				"select  distinct anagComune.id_comune,anagCollegio.nome_collegio, anagProvincia.nome_provincia, anagComune.nome_comune, demo.superiore, turnoElezione.id_turno, enteElezione.renderizza_link_dettaglio, anagRegione.nome_regione from " +
				"SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune " +
				"join SKYEL2012.SKYIT_ANAGRAFICA_COLLEGIO anagCollegio on anagComune.id_collegio=anagCollegio.id_collegio " +
				"join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagComune.id_provincia=anagProvincia.id_provincia " +
				"join SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione on anagProvincia.id_regione=anagRegione.id_regione " +
				"join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagComune.id_comune = enteElezione.id_comune " +
				"join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione " +
				"join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione " +
				"join SKYEL2012.SKYIT_DEMOGRAFICA_COMUNI demoComuni on demoComuni.id_comune = anagComune.id_comune " +
				"join SKYEL2012.SKYIT_DEMOGRAFICA demo on demo.id_demografica = demoComuni.id_demografica " +
				"where nome_collegio = ? " +
				"order by nome_comune ASC, id_turno DESC";
		
		
		/**
		 * Lists the comuni of a collegio like the query above, but takes collegio, province and
		 * region from the ente row rather than the comune record. It is bound with collegio name,
		 * year and election description, in that order. It returns id_turno_elezione in place of
		 * id_turno and sorts by comune name only. The unqualified nome_collegio in the WHERE
		 * clause resolves to the collegio table, the only joined table shown with that column.
		 */
		public static final String DETTAGLIO_COLLEGIO_SENATO_QUERY_PROD = 
				"select  distinct anagcomune.id_comune, anagCollegio.nome_collegio, anagProvincia.nome_provincia, anagComune.nome_comune, demo.superiore, turnoelezione.id_turno_elezione, enteElezione.renderizza_link_dettaglio, anagRegione.nome_regione from " +
				"SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune " +
				"inner join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on enteElezione.id_comune = anagComune.id_comune " +
				"inner join SKYEL2012.SKYIT_ANAGRAFICA_COLLEGIO anagCollegio on enteElezione.id_collegio=anagCollegio.id_collegio " +
				"inner join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on enteElezione.id_provincia=anagProvincia.id_provincia " +
				"inner join SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione on enteElezione.id_regione=anagRegione.id_regione  " +
				"inner join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione " +
				"inner join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione " +
				"inner join SKYEL2012.SKYIT_DEMOGRAFICA_COMUNI demoComuni on demoComuni.id_comune = anagComune.id_comune " +
				"inner join SKYEL2012.SKYIT_DEMOGRAFICA demo on demo.id_demografica = demoComuni.id_demografica " +
				"where nome_collegio = ? and anagElezione.anno_elezione= ? and anagelezione.descrizione= ? " +
				"order by nome_comune ASC";
		
	
}

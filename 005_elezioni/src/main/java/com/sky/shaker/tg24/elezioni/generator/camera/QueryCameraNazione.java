/*
 * Holds the database queries that the Camera generator runs to build national-level results. Two
 * HQL queries use named parameters to find the nearest election year after or before a given one,
 * for the same nation and election type. The native SQL result queries take three positional
 * parameters, always bound in this order: election year, election description, nation name. They
 * return one row per list and candidate pair for each round, with 22 columns in a fixed order. The
 * archive variant also drops placeholder candidate rows.
 */
package com.sky.shaker.tg24.elezioni.generator.camera;

/**
 * Only holds constants, so callers read its fields statically and never need an instance.
 */
public class QueryCameraNazione {

	/**
	 * Uses MIN over every year strictly greater than electionYear, so an election held in that
	 * same year is never returned. If no later election matches the nation and description, the
	 * aggregate returns null rather than failing. The entity and path names refer to mapped
	 * classes, not table names.
	 */
	public final static String GET_NEXT_ELECTION_YEAR_CAMERA_NAZIONE = "SELECT MIN(ael.annoElezione) FROM SkyitAnagraficaElezione ael " + "JOIN ael.skyitEnteEleziones eel JOIN eel.skyitAnagraficaNazione aco "
	        + "WHERE ael.annoElezione>:electionYear AND eel.skyitAnagraficaNazione.nomeNazione=:nomeArea AND ael.descrizione=:tipoElezione";

	/**
	 * Mirrors the next-year query with MAX and a strict less-than. For example, if the stored
	 * years are 2008, 2013 and 2018 and electionYear is 2013, this returns 2008 and the other
	 * query returns 2018.
	 */
	public final static String GET_PREVIUS_ELECTION_YEAR_CAMERA_NAZIONE = "SELECT MAX(ael.annoElezione) FROM SkyitAnagraficaElezione ael "
	        + "JOIN ael.skyitEnteEleziones eel JOIN eel.skyitAnagraficaNazione aco " + "WHERE ael.annoElezione<:electionYear AND eel.skyitAnagraficaNazione.nomeNazione=:nomeArea AND ael.descrizione=:tipoElezione";

	/**
	 * The WHERE clause keeps only nation-level entity rows: id_nazione must be set, and every
	 * finer level (consolato, ripartizione, collegio, circoscrizione, regione, provincia, comune)
	 * must be null. Each list row is joined on both id_candidato and id_turno_candidato, so it
	 * pairs only with that candidate's entry in the same round. All joins are inner, so a round
	 * with no candidates, lists or data source yields no rows at all. Rows with a candidate
	 * percentage of -1 or a vote count of 0 are removed. Each test also has an explicit "is null"
	 * alternative, because a comparison with null is unknown in SQL and would otherwise drop
	 * candidates whose values are not yet filled. For example, a row with percentage -1 is
	 * dropped, while a row with null percentage and null votes is kept. Results are ordered by
	 * coalition id descending, then list percentage ascending. Coalition 3 therefore comes before
	 * coalition 1, and within one coalition a list at 2.5 comes before one at 10.
	 */
	public final static String SCHEDA_RISULTATI_NAZIONE_CAMERA_QUERY_ARCHIVIO = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista," + "tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno," + "tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,"
	        + "tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA " + "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
	        + "join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
	        + "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
	        + "join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione "
	        + "join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "
	        + "join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato "
	        + "join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista " + "join SKYEL2012.SKYIT_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione "
	        + "WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null "
	        + "and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null " + "and eel.id_comune is null and aCo.nome_nazione=? " + "and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) "
	        + "and (tca.voti_candidato!=0 or tca.voti_candidato is null) " + "ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";

	/**
	 * Has the same columns, joins, parameters and ordering as the archive query, but without the
	 * -1 and 0 candidate filters. Rows that hold placeholder or not-yet-counted values are
	 * therefore returned, and the caller must handle them. DISTINCT removes exact duplicate rows
	 * produced by the joins. Rows that differ only in round id or list-round id stay separate.
	 */
	public final static String SCHEDA_RISULTATI_NAZIONE_CAMERA_QUERY_REALTIME = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista," + "tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno," + "tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,"
	        + "tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA " + "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
	        + "join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
	        + "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
	        + "join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione "
	        + "join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "
	        + "join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato "
	        + "join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista " + "join SKYEL2012.SKYIT_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione "
	        + "WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null "
	        + "and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null " + "and eel.id_comune is null  and aCo.nome_nazione=? " + "ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
	
	//test
	public final static String SCHEDA_RISULTATI_NAZIONE_CAMERA_QUERY_ARCHIVIO_TEST = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista," + "tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno," + "tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,"
	        + "tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA " + "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
	        + "join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
	        + "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
	        + "join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione "
	        + "join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "
	        + "join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato "
	        + "join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista " + "join SKYEL2012.SKYIT_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione "
	        + "WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null "
	        + "and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null " + "and eel.id_comune is null and aCo.nome_nazione=? " + "and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) "
	        + "and (tca.voti_candidato!=0 or tca.voti_candidato is null) " + "ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";

	
	
	/**
	 * Has the same text as the realtime query, so switching a caller between the two changes
	 * nothing in the returned rows. Any edit to one must be copied to the other to keep them
	 * aligned.
	 */
	public final static String SCHEDA_RISULTATI_NAZIONE_CAMERA_QUERY_REALTIME_TEST = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista," + "tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno," + "tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,"
	        + "tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA " + "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
	        + "join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
	        + "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
	        + "join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione "
	        + "join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "
	        + "join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato "
	        + "join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista " + "join SKYEL2012.SKYIT_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione "
	        + "WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null "
	        + "and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null " + "and eel.id_comune is null  and aCo.nome_nazione=? " + "ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
	//fine test
	
	public final static String NOMILISTA_E_CANDIDATI_COLLEGIO1 = "select ali.nome_lista,aca.cognome" + " from " + "SKYEL2012.SKYIT_turno_candidato tCA,SKYEL2012.SKYIT_anagrafica_candidato aCA,SKYEL2012.SKYIT_turno_lista tLi,"
	        + "SKYEL2012.SKYIT_anagrafica_lista aLi " + "where aca.id_candidato=tca.id_candidato and tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato "
	        + "and tli.id_lista = ali.id_lista and tca.id_turno_elezione in( " + "select tel.id_turno_elezione from  SKYEL2012.SKYIT_turno_elezione tel,"
	        + "SKYEL2012.SKYIT_ente_elezione eEl,SKYEL2012.SKYIT_anagrafica_elezione aEl ,SKYEL2012.SKYIT_anagrafica_collegio aCo " + "where  tel.id_ente_elezione = eel.id_ente_elezione and eel.id_elezione = ael.id_elezione and ael.anno_elezione='2013' and ael.descrizione='Camera' "
	        + "and eel.id_collegio = aco.id_collegio and aCo.nome_collegio='COLLEGIO 1' and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null "
	        + "and eel.id_collegio is not null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_provincia is null " + "and eel.id_comune is null)";
}

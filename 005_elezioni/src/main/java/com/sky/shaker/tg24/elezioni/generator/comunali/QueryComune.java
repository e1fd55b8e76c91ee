/*
 * Holds the SQL text for one municipality's results card. Each query joins election, municipal
 * entity, municipality, province, region, round, candidate, list and data-source tables. It
 * returns one row per candidate and supporting list in each round, ordered with the strongest
 * candidate first. Callers bind the year, the election description, the municipality name and the
 * region name. The first two constants use positional markers and the last two use named ones.
 * Realtime variants also return the round note, while archive variants filter out placeholder
 * candidate rows.
 */
package com.sky.shaker.tg24.elezioni.generator.comunali;

/**
 * All four constants select the same first twenty columns in the same order, and the realtime ones
 * add tel.note as a twenty-first, so column positions line up across variants.
 */
public class QueryComune {

	/**
	 * Positional parameters, in order, are year, election description, municipality name and
	 * region name. The turno_lista join matches both the candidate id and the candidate-round id,
	 * so a candidate backed by two lists yields two rows. For a candidate at 45.2% with lists at
	 * 25.2% and 20%, both rows sort together on the candidate keys, and then the 25.2% list comes
	 * first. Null percentages and votes sort last. Ties on every numeric key fall back to first
	 * name joined with surname, compared as one string.
	 */
	public static final String SCHEDA_RISULTATI_QUERY_REALTIME = "SELECT " +
			"tel.id_turno_elezione," +
			"aca.id_candidato," +
			"ali.id_lista," +
			"ali.nome_lista," +
			"tli.percentuale_voti_lista," +
			"tli.seggi_lista," +
			"aca.nome," +
			"aca.cognome," +
			"tca.voti_candidato," +
			"tca.percentuale_voti_candidato," +
			"atu.descrizione_turno," +
			"tel.totale_sezioni," +
			"tel.sezioni_parziali_candidato," +
			"tel.data_ultimo_aggiornamento," +
			"tel.votanti_tot," +
			"tel.percentuale_votanti," +
			"ael.archivio," +
			"tli.voti_lista," +
			"tca.eletto, " +
			"sDa.descrizione_sorgente, "+
			"tel.note "+
			"FROM SKYEL2012.SKYIT_anagrafica_elezione aEl " +
			"join SKYEL2012.SKYIT_ente_elezione eEl " +
			"on eel.id_elezione = ael.id_elezione " +
			"join SKYEL2012.SKYIT_anagrafica_comune aCo " +
			"on eel.id_comune = aco.id_comune " +
			"join SKYEL2012.SKYIT_turno_elezione tel " +
			"on tel.id_ente_elezione = eel.id_ente_elezione " +
			"join SKYEL2012.SKYIT_anagrafica_turno aTu " +
			"on tel.id_turno = atu.id_turno " +
			"join SKYEL2012.SKYIT_turno_candidato tCA " +
			"on tel.id_turno_elezione = tca.id_turno_elezione " +
			"join SKYEL2012.SKYIT_sorgente_dati sDa " +
			"on sDa.id_sorgente = eEl.id_sorgente " +
			"join SKYEL2012.SKYIT_anagrafica_candidato aCA " +
			"on tca.id_candidato = aca.id_candidato " +
			"join SKYEL2012.SKYIT_turno_lista tLi " +
			"on tli.id_candidato = tca.id_candidato " +
			"and tli.id_turno_candidato=tca.id_turno_candidato " +
			"join SKYEL2012.SKYIT_anagrafica_lista aLi " +
			"on tli.id_lista = ali.id_lista " +
			"join SKYEL2012.SKYIT_anagrafica_provincia apr " +
			"on aco.id_provincia=apr.id_provincia " +
			"join SKYEL2012.SKYIT_anagrafica_regione are " +
			"on are.id_regione=apr.id_regione " +
			"WHERE ael.anno_elezione= ? " +
			"and ael.descrizione= ? " +
			"and aCo.nome_comune= ? " +
			"and are.nome_regione= ? " +
			"ORDER BY " +
			"tca.percentuale_voti_candidato DESC NULLS LAST, " +
			"tca.voti_candidato DESC NULLS LAST, " +
			"tli.percentuale_voti_lista DESC NULLS LAST, " +
			"tli.voti_lista DESC NULLS LAST, " +
			"aca.nome || aca.cognome NULLS LAST";


	/**
	 * Uses the same joins and positional parameter order as the realtime query, but without
	 * tel.note. The WHERE clause drops a row whose candidate percentage is exactly -1 or whose
	 * votes are exactly 0. Rows where either value is null survive thanks to the is-null
	 * alternatives. A row with 0 votes and a null percentage passes the first filter but is still
	 * dropped by the votes filter. Seats per list is an extra tie-break before the name.
	 */
	public static final String SCHEDA_RISULTATI_QUERY_ARCHIVIO = "SELECT " +
			"tel.id_turno_elezione," +
			"aca.id_candidato," +
			"ali.id_lista," +
			"ali.nome_lista," +
			"tli.percentuale_voti_lista," +
			"tli.seggi_lista," +
			"aca.nome," +
			"aca.cognome," +
			"tca.voti_candidato," +
			"tca.percentuale_voti_candidato," +
			"atu.descrizione_turno," +
			"tel.totale_sezioni," +
			"tel.sezioni_parziali_candidato," +
			"tel.data_ultimo_aggiornamento," +
			"tel.votanti_tot," +
			"tel.percentuale_votanti," +
			"ael.archivio," +
			"tli.voti_lista," +
			"tca.eletto, " +
			"sDa.descrizione_sorgente "+
			"FROM SKYEL2012.SKYIT_anagrafica_elezione aEl " +
			"join SKYEL2012.SKYIT_ente_elezione eEl " +
			"on eel.id_elezione = ael.id_elezione " +
			"join SKYEL2012.SKYIT_anagrafica_comune aCo " +
			"on eel.id_comune = aco.id_comune " +
			"join SKYEL2012.SKYIT_turno_elezione tel " +
			"on tel.id_ente_elezione = eel.id_ente_elezione " +
			"join SKYEL2012.SKYIT_anagrafica_turno aTu " +
			"on tel.id_turno = atu.id_turno " +
			"join SKYEL2012.SKYIT_turno_candidato tCA " +
			"on tel.id_turno_elezione = tca.id_turno_elezione " +
			"join SKYEL2012.SKYIT_sorgente_dati sDa " +
			"on sDa.id_sorgente = eEl.id_sorgente " +
			"join SKYEL2012.SKYIT_anagrafica_candidato aCA " +
			"on tca.id_candidato = aca.id_candidato " +
			"join SKYEL2012.SKYIT_turno_lista tLi " +
			"on tli.id_candidato = tca.id_candidato " +
			"and tli.id_turno_candidato=tca.id_turno_candidato " +
			"join SKYEL2012.SKYIT_anagrafica_lista aLi " +
			"on tli.id_lista = ali.id_lista " +
			"join SKYEL2012.SKYIT_anagrafica_provincia apr " +
			"on aco.id_provincia=apr.id_provincia " +
			"join SKYEL2012.SKYIT_anagrafica_regione are " +
			"on are.id_regione=apr.id_regione " +
			"WHERE ael.anno_elezione=? " +
			"and ael.descrizione=? " +
			"and aCo.nome_comune=? " +
			"and are.nome_regione=? " +
			"and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) " +
			"and (tca.voti_candidato!=0 or tca.voti_candidato is null) " +
			"ORDER BY " +
			"tca.percentuale_voti_candidato DESC NULLS LAST, " +
			"tca.voti_candidato DESC NULLS LAST, " +
			"tli.percentuale_voti_lista DESC NULLS LAST, " +
			"tli.voti_lista DESC NULLS LAST, " +
			"tli.seggi_lista DESC, " +
			"aca.nome || aca.cognome NULLS LAST";

	/**
	 * Columns, joins and sort keys match the positional realtime query. The four values are bound
	 * by name as annoElezione, tipoElezione, nomeComune and nomeRegione, so the caller must use an
	 * API that supports named parameters.
	 */
	public static final String SCHEDA_RISULTATI_COMUNE_CAMERA_QUERY_REALTIME = "SELECT " +
			"tel.id_turno_elezione," +
			"aca.id_candidato," +
			"ali.id_lista," +
			"ali.nome_lista," +
			"tli.percentuale_voti_lista," +
			"tli.seggi_lista," +
			"aca.nome," +
			"aca.cognome," +
			"tca.voti_candidato," +
			"tca.percentuale_voti_candidato," +
			"atu.descrizione_turno," +
			"tel.totale_sezioni," +
			"tel.sezioni_parziali_candidato," +
			"tel.data_ultimo_aggiornamento," +
			"tel.votanti_tot," +
			"tel.percentuale_votanti," +
			"ael.archivio," +
			"tli.voti_lista," +
			"tca.eletto, " +
			"sDa.descrizione_sorgente, "+
			"tel.note "+
			"FROM SKYEL2012.SKYIT_anagrafica_elezione aEl " +
			"join SKYEL2012.SKYIT_ente_elezione eEl " +
			"on eel.id_elezione = ael.id_elezione " +
			"join SKYEL2012.SKYIT_anagrafica_comune aCo " +
			"on eel.id_comune = aco.id_comune " +
			"join SKYEL2012.SKYIT_turno_elezione tel " +
			"on tel.id_ente_elezione = eel.id_ente_elezione " +
			"join SKYEL2012.SKYIT_anagrafica_turno aTu " +
			"on tel.id_turno = atu.id_turno " +
			"join SKYEL2012.SKYIT_turno_candidato tCA " +
			"on tel.id_turno_elezione = tca.id_turno_elezione " +
			"join SKYEL2012.SKYIT_sorgente_dati sDa " +
			"on sDa.id_sorgente = eEl.id_sorgente " +
			"join SKYEL2012.SKYIT_anagrafica_candidato aCA " +
			"on tca.id_candidato = aca.id_candidato " +
			"join SKYEL2012.SKYIT_turno_lista tLi " +
			"on tli.id_candidato = tca.id_candidato " +
			"and tli.id_turno_candidato=tca.id_turno_candidato " +
			"join SKYEL2012.SKYIT_anagrafica_lista aLi " +
			"on tli.id_lista = ali.id_lista " +
			"join SKYEL2012.SKYIT_anagrafica_provincia apr " +
			"on aco.id_provincia=apr.id_provincia " +
			"join SKYEL2012.SKYIT_anagrafica_regione are " +
			"on are.id_regione=apr.id_regione " +
			"WHERE ael.anno_elezione=:annoElezione " +
			"and ael.descrizione=:tipoElezione " +
			"and aCo.nome_comune=:nomeComune " +
			"and are.nome_regione=:nomeRegione " +
			"ORDER BY " +
			"tca.percentuale_voti_candidato DESC NULLS LAST, " +
			"tca.voti_candidato DESC NULLS LAST, " +
			"tli.percentuale_voti_lista DESC NULLS LAST, " +
			"tli.voti_lista DESC NULLS LAST, " +
			"aca.nome || aca.cognome NULLS LAST";


	/**
	 * Archive variant with named parameters, applying the same -1 percentage and 0 votes filters
	 * as the positional archive query. Its first four sort keys omit NULLS LAST, so where null
	 * values land follows the database default. Seats per list is not used as a tie-break.
	 */
	public static final String SCHEDA_RISULTATI_COMUNE_CAMERA_QUERY_ARCHIVIO = "SELECT " +
			"tel.id_turno_elezione," +
			"aca.id_candidato," +
			"ali.id_lista," +
			"ali.nome_lista," +
			"tli.percentuale_voti_lista," +
			"tli.seggi_lista," +
			"aca.nome," +
			"aca.cognome," +
			"tca.voti_candidato," +
			"tca.percentuale_voti_candidato," +
			"atu.descrizione_turno," +
			"tel.totale_sezioni," +
			"tel.sezioni_parziali_candidato," +
			"tel.data_ultimo_aggiornamento," +
			"tel.votanti_tot," +
			"tel.percentuale_votanti," +
			"ael.archivio," +
			"tli.voti_lista," +
			"tca.eletto, " +
			"sDa.descrizione_sorgente "+
			"FROM SKYEL2012.SKYIT_anagrafica_elezione aEl " +
			"join SKYEL2012.SKYIT_ente_elezione eEl " +
			"on eel.id_elezione = ael.id_elezione " +
			"join SKYEL2012.SKYIT_anagrafica_comune aCo " +
			"on eel.id_comune = aco.id_comune " +
			"join SKYEL2012.SKYIT_turno_elezione tel " +
			"on tel.id_ente_elezione = eel.id_ente_elezione " +
			"join SKYEL2012.SKYIT_anagrafica_turno aTu " +
			"on tel.id_turno = atu.id_turno " +
			"join SKYEL2012.SKYIT_turno_candidato tCA " +
			"on tel.id_turno_elezione = tca.id_turno_elezione " +
			"join SKYEL2012.SKYIT_sorgente_dati sDa " +
			"on sDa.id_sorgente = eEl.id_sorgente " +
			"join SKYEL2012.SKYIT_anagrafica_candidato aCA " +
			"on tca.id_candidato = aca.id_candidato " +
			"join SKYEL2012.SKYIT_turno_lista tLi " +
			"on tli.id_candidato = tca.id_candidato " +
			"and tli.id_turno_candidato=tca.id_turno_candidato " +
			"join SKYEL2012.SKYIT_anagrafica_lista aLi " +
			"on tli.id_lista = ali.id_lista " +
			"join SKYEL2012.SKYIT_anagrafica_provincia apr " +
			"on aco.id_provincia=apr.id_provincia " +
			"join SKYEL2012.SKYIT_anagrafica_regione are " +
			"on are.id_regione=apr.id_regione " +
			"WHERE ael.anno_elezione=:annoElezione " +
			"and ael.descrizione=:tipoElezione " +
			"and aCo.nome_comune=:nomeComune " +
			"and are.nome_regione=:nomeRegione " +
			"and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) " +
			"and (tca.voti_candidato!=0 or tca.voti_candidato is null)"+
			"ORDER BY " +
			"tca.percentuale_voti_candidato DESC, " +
			"tca.voti_candidato DESC, " +
			"tli.percentuale_voti_lista DESC, " +
			"tli.voti_lista DESC, " +
			"aca.nome || aca.cognome NULLS LAST";


}

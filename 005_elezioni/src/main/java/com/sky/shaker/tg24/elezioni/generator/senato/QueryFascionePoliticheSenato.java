/*
 * Holds the SQL text, with named parameters, for reading per-list vote percentages and section
 * counts for one election year and type. The first two queries read entities at nation level. An
 * entity qualifies only when id_nazione is set and every finer level, from consulate down to
 * municipality, is null, and the nation is matched by name. The third query reads the regional
 * level instead: id_regione must be set and the region is matched by name. All three order rows by
 * coalition id descending, then by list percentage ascending.
 */
package com.sky.shaker.tg24.elezioni.generator.senato;

public class QueryFascionePoliticheSenato {

	/**
	 * Needs annoElezione, tipoElezione, nomeLista and nomeNazione bound. id_regione,
	 * nome_cognome_candidato and nome_regione are constant expressions, not table columns, so each
	 * row carries the same values for them. The turno and sorgente tables are joined but not
	 * selected; as inner joins they still drop rows that have no matching turn or data source. As
	 * an example of the ordering, rows of coalition 4 come before those of coalition 2, and within
	 * one coalition a 12.5 percentage comes before 30.1.
	 */
	public static final String FASCIONE_POLITICHE_QUERY = "SELECT 0 as id_regione, tel.id_turno, aca.id_candidato, aca.foto, tli.percentuale_voti_lista, tel.totale_sezioni, tel.parziale_sezioni, 0 || ' ' || 0 as nome_cognome_candidato, 0 as nome_regione, eel.id_ente_elezione "+
												"FROM skyit_anagrafica_elezione aEl join skyit_ente_elezione eEl on eel.id_elezione = ael.id_elezione join skyit_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join skyit_anagrafica_turno aTu on tel.id_turno = atu.id_turno join skyit_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join skyit_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join skyit_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join skyit_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join skyit_anagrafica_lista aLi on tli.id_lista = ali.id_lista join skyit_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione "+
												"WHERE ael.anno_elezione=:annoElezione and ael.descrizione=:tipoElezione and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null and eel.id_comune is null "+
												"and ali.nome_lista=:nomeLista and aCo.nome_nazione=:nomeNazione "+
											 	"ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
	
	
	/**
	 * Uses the same joins, filters, parameters and ordering as the query above. It returns only
	 * the constant id_regione, the candidate id, the list percentage and the total and partial
	 * section counts.
	 */
	public static final String FASCIONE_POLITICHE_QUERY_MIN = "SELECT 0 as id_regione, aca.id_candidato, tli.percentuale_voti_lista, tel.totale_sezioni, tel.parziale_sezioni "+
			"FROM skyit_anagrafica_elezione aEl join skyit_ente_elezione eEl on eel.id_elezione = ael.id_elezione join skyit_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join skyit_anagrafica_turno aTu on tel.id_turno = atu.id_turno join skyit_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join skyit_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join skyit_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join skyit_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join skyit_anagrafica_lista aLi on tli.id_lista = ali.id_lista join skyit_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione "+
			"WHERE ael.anno_elezione=:annoElezione and ael.descrizione=:tipoElezione and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null and eel.id_comune is null "+
			"and ali.nome_lista=:nomeLista and aCo.nome_nazione=:nomeNazione "+
		 	"ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
	
	/**
	 * Here the entity must have id_regione set, and the region is joined by id and matched on
	 * nomeRegione instead of a nation name. It binds annoElezione, tipoElezione, nomeRegione and
	 * nomeLista, and returns the candidate id, the list percentage and the section counts.
	 */
	public static final String FASCIONE_POLITICHE_REGIONE_SENATO_QUERY = "SELECT aca.id_candidato, tli.percentuale_voti_lista, tel.totale_sezioni, tel.parziale_sezioni "+
	 		"FROM skyit_anagrafica_elezione aEl join skyit_ente_elezione eEl on eel.id_elezione = ael.id_elezione join skyit_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join skyit_anagrafica_turno aTu on tel.id_turno = atu.id_turno join skyit_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join skyit_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "+
	 		"join skyit_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join skyit_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join skyit_anagrafica_lista aLi on tli.id_lista = ali.id_lista join skyit_anagrafica_regione aRe on eel.id_regione = aRe.id_regione "+
	 		"WHERE ael.anno_elezione=:annoElezione and ael.descrizione=:tipoElezione and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_provincia is null and eel.id_comune is null "+
	 		"and aRe.nome_regione=:nomeRegione and ali.nome_lista=:nomeLista "+
		 	"ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
	
}

/*
 * Holds query strings, as public static constants, for national-level Senate results, with no
 * state and no methods; callers bind the parameters and run the text. The two year lookups are
 * written against mapped entities with named parameters and find the nearest later or earlier
 * election year for a nation name and election description. The other queries are native SQL on
 * the SKYEL2012 schema. The result-sheet queries take three positional parameters in the order
 * year, election description, nation name. Archive and realtime variants differ only in whether
 * candidate rows with a percentage of -1 or zero votes are dropped, and each TEST constant repeats
 * its counterpart's text.
 */
package com.sky.shaker.tg24.elezioni.generator.senato;

/**
 * Raccoglie al suo interno tutte le query SQL necessarie al recupero di
 * informazioni all'interno dei vari pacchetti dove viene generato ("generator")
 * lo statistico per i risultati ad Elezioni politiche
 * 
 */
public class QuerySenatoNazione {
	/*
	 * QUERY PER IL CORPO STATISTICO RELATIVO AL LIVELLO NAZIONE
	 */
	public static final String GET_NEXT_ELECTION_YEAR_SENATO_NAZIONE= //
			"SELECT MIN(ael.annoElezione)" + //
			" FROM SkyitAnagraficaElezione ael" + //
			" JOIN ael.skyitEnteEleziones eel" + //
			" JOIN eel.skyitAnagraficaNazione aco" + //
			" WHERE ael.annoElezione>:electionYear" + //
			" AND eel.skyitAnagraficaNazione.nomeNazione=:nomeArea" + //
			" AND ael.descrizione=:tipoElezione"; //
	
	/**
	 * Mirrors the next-year query above, which takes MIN over years strictly above :electionYear,
	 * by taking MAX over years strictly below it. The passed year itself is therefore never
	 * returned. With no earlier election for that nation name and description, the aggregate
	 * yields a single null value rather than no row, so the caller receives a null year.
	 */
	public static final String GET_PREVIUS_ELECTION_YEAR_SENATO_NAZIONE= //
			"SELECT MAX(ael.annoElezione)" + //
			" FROM SkyitAnagraficaElezione ael" + //
			" JOIN ael.skyitEnteEleziones eel" + //
			" JOIN eel.skyitAnagraficaNazione aco" + //
			" WHERE ael.annoElezione<:electionYear" + //
			" AND eel.skyitAnagraficaNazione.nomeNazione=:nomeArea" + //
			" AND ael.descrizione=:tipoElezione"; //
	
	/**
	 * Native SQL with named parameters :annoElezione and :tipoElezione. The null and not-null
	 * tests on the ente_elezione ids keep only collegio-level entries that have region and
	 * province set and no comune, circoscrizione, ripartizione or consolato. Only collegi named
	 * VALLE D'AOSTA or TRENTO are kept, with the apostrophe doubled as SQL string literals
	 * require. DISTINCT returns a surname once even when its candidate appears in several turns or
	 * lists, and two different candidates sharing a surname also collapse into one row. Every join
	 * is inner, so a candidate without a matching turno_lista row is not returned.
	 */
	public static final String QUERY_COGNOMI_ESCLUSI_APPARTENENTI_A_VALLEDAOSTA_E_TRENTO = //
			"SELECT distinct aca2.cognome " + //
			"FROM SKYEL2012.SKYIT_anagrafica_elezione aEl2 " + //
			"join SKYEL2012.SKYIT_ente_elezione eEl2 on eel2.id_elezione = ael2.id_elezione " + //
			"join SKYEL2012.SKYIT_turno_elezione tel2 on tel2.id_ente_elezione = eel2.id_ente_elezione " + //
			"join SKYEL2012.SKYIT_anagrafica_turno aTu2 on tel2.id_turno = atu2.id_turno " + //
			"join SKYEL2012.SKYIT_turno_candidato tCA2 on tel2.id_turno_elezione = tca2.id_turno_elezione " + //
			"join SKYEL2012.SKYIT_sorgente_dati sDa2 on sDa2.id_sorgente = eEl2.id_sorgente " + //
			"join SKYEL2012.SKYIT_anagrafica_candidato aCA2 on tca2.id_candidato = aca2.id_candidato " + //
			"join SKYEL2012.SKYIT_turno_lista tLi2 on tli2.id_candidato = tca2.id_candidato and tli2.id_turno_candidato=tca2.id_turno_candidato " + //
			"join SKYEL2012.SKYIT_anagrafica_lista aLi2 on tli2.id_lista = ali2.id_lista " + //
			"join SKYEL2012.SKYIT_anagrafica_collegio aCo2 on eel2.id_collegio = aco2.id_collegio " + //
			"WHERE ael2.anno_elezione=:annoElezione and ael2.descrizione=:tipoElezione and eel2.id_nazione is not null and eel2.id_consolato is null and eel2.id_ripartizione is null and eel2.id_collegio is not null and eel2.id_circoscrizione is null and eel2.id_regione is not null and eel2.id_provincia is not null and eel2.id_comune is null  and (aCo2.nome_collegio='VALLE D''AOSTA' or aCo2.nome_collegio='TRENTO')";
	
	/*
	 * serve per il database Archivio
	 */
	public static final String SCHEDA_RISULTATI_NAZIONE_SENATO_QUERY_ARCHIVIO = //
			"SELECT distinct tel.id_turno_elezione," + //
			"tli.ID_COALIZIONE," + //
			"ali.id_lista," + //
			"ali.nome_lista," + //
			"tli.percentuale_voti_lista," + //
			"tli.seggi_lista," + //
			"aca.nome," + //
			"aca.cognome," + //
			"tca.voti_candidato," + //
			"tca.percentuale_voti_candidato," + //
			"atu.descrizione_turno," + //
			"tel.totale_sezioni," + //
			"tel.PARZIALE_SEZIONI," + //
			"tel.data_ultimo_aggiornamento," + //
			"tel.votanti_tot," + //
			"tel.percentuale_votanti," + //
			"ael.archivio," + //
			"tli.voti_lista," + //
			"tca.eletto, " + //
			"sDa.descrizione_sorgente, " + //
			"tLi.simbolo_lista, " + //
			"tLi.ID_TURNO_LISTA " + //
			"FROM SKYEL2012.SKYIT_anagrafica_elezione aEl " + //
	    	"join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione " + //
			"join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione " + //
	    	"join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno " + //
	    	"join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione " + //
	    	"join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente " + //
	    	"join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato " + //
	    	"join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato " + //
	    	"join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista " + //
	    	"join SKYEL2012.SKYIT_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione " + //
			"WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null and eel.id_comune is null and aCo.nome_nazione=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)" +
			"ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC"; 
	/*
	 * serve per il database RealTime
	 */
	public static final String SCHEDA_RISULTATI_NAZIONE_SENATO_QUERY_REALTIME = //
			"SELECT distinct tel.id_turno_elezione," + //
			"tli.ID_COALIZIONE," + //
			"ali.id_lista," + //
			"ali.nome_lista," + //
			"tli.percentuale_voti_lista," + //
			"tli.seggi_lista," + //
			"aca.nome," + //
			"aca.cognome," + //
			"tca.voti_candidato," + //
			"tca.percentuale_voti_candidato," + //
			"atu.descrizione_turno," + //
			"tel.totale_sezioni," + //
			"tel.PARZIALE_SEZIONI," + //
			"tel.data_ultimo_aggiornamento," + //
			"tel.votanti_tot," + //
			"tel.percentuale_votanti," + //
			"ael.archivio," + //
			"tli.voti_lista," + //
			"tca.eletto, " + //
			"sDa.descrizione_sorgente, " + //
			"tLi.simbolo_lista, " + //
			"tLi.ID_TURNO_LISTA " + //
			"FROM SKYEL2012.SKYIT_anagrafica_elezione aEl " + //
	    	"join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione " + //
			"join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione " + //
	    	"join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno " + //
	    	"join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione " + //
	    	"join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente " + //
	    	"join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato " + //
	    	"join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato " + //
	    	"join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista " + //
	    	"join SKYEL2012.SKYIT_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione " + //
			"WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null and eel.id_comune is null  and aCo.nome_nazione=? " +
			"ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC"; 
	
	/**
	 * Same text as the archive query above. The id tests select the single nation-level entry:
	 * id_nazione set and every lower-level id null. Candidates with percentuale_voti_candidato
	 * equal to -1 or voti_candidato equal to 0 are dropped. NULL in those columns still passes
	 * through the explicit IS NULL branches, because a plain != comparison alone would reject
	 * NULL. Rows sort by coalition id descending, then list percentage ascending. For example,
	 * coalitions 3, 3, 1 come out in that order, and within coalition 3 a list at 2.1 precedes one
	 * at 5.4.
	 */
	public static final String SCHEDA_RISULTATI_NAZIONE_SENATO_QUERY_ARCHIVIO_TEST = //
			"SELECT distinct tel.id_turno_elezione," + //
			"tli.ID_COALIZIONE," + //
			"ali.id_lista," + //
			"ali.nome_lista," + //
			"tli.percentuale_voti_lista," + //
			"tli.seggi_lista," + //
			"aca.nome," + //
			"aca.cognome," + //
			"tca.voti_candidato," + //
			"tca.percentuale_voti_candidato," + //
			"atu.descrizione_turno," + //
			"tel.totale_sezioni," + //
			"tel.PARZIALE_SEZIONI," + //
			"tel.data_ultimo_aggiornamento," + //
			"tel.votanti_tot," + //
			"tel.percentuale_votanti," + //
			"ael.archivio," + //
			"tli.voti_lista," + //
			"tca.eletto, " + //
			"sDa.descrizione_sorgente, " + //
			"tLi.simbolo_lista, " + //
			"tLi.ID_TURNO_LISTA " + //
			"FROM SKYEL2012.SKYIT_anagrafica_elezione aEl " + //
	    	"join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione " + //
			"join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione " + //
	    	"join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno " + //
	    	"join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione " + //
	    	"join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente " + //
	    	"join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato " + //
	    	"join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato " + //
	    	"join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista " + //
	    	"join SKYEL2012.SKYIT_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione " + //
			"WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null and eel.id_comune is null and aCo.nome_nazione=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)" +
			"ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC"; 
	
	/**
	 * Same text as the realtime query above. It shares the columns, joins, parameter order and
	 * ordering of the archive version but has no -1 percentage or zero-vote filter, so candidates
	 * with no counted votes still appear. DISTINCT spans all 22 selected columns, so it removes
	 * only rows duplicated by the joins in every column. Reordering or inserting columns shifts
	 * the position of every later column in each result row.
	 */
	public static final String SCHEDA_RISULTATI_NAZIONE_SENATO_QUERY_REALTIME_TEST = //
			"SELECT distinct tel.id_turno_elezione," + //
			"tli.ID_COALIZIONE," + //
			"ali.id_lista," + //
			"ali.nome_lista," + //
			"tli.percentuale_voti_lista," + //
			"tli.seggi_lista," + //
			"aca.nome," + //
			"aca.cognome," + //
			"tca.voti_candidato," + //
			"tca.percentuale_voti_candidato," + //
			"atu.descrizione_turno," + //
			"tel.totale_sezioni," + //
			"tel.PARZIALE_SEZIONI," + //
			"tel.data_ultimo_aggiornamento," + //
			"tel.votanti_tot," + //
			"tel.percentuale_votanti," + //
			"ael.archivio," + //
			"tli.voti_lista," + //
			"tca.eletto, " + //
			"sDa.descrizione_sorgente, " + //
			"tLi.simbolo_lista, " + //
			"tLi.ID_TURNO_LISTA " + //
			"FROM SKYEL2012.SKYIT_anagrafica_elezione aEl " + //
	    	"join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione " + //
			"join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione " + //
	    	"join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno " + //
	    	"join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione " + //
	    	"join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente " + //
	    	"join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato " + //
	    	"join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato " + //
	    	"join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista " + //
	    	"join SKYEL2012.SKYIT_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione " + //
			"WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null and eel.id_comune is null  and aCo.nome_nazione=? " +
			"ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC"; 
}

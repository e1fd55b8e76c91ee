/*
 * Holds the SQL and query-language text for a region's Senate data as constant strings. Two
 * queries list the provinces or the collegi tied to a region for a given year and election
 * description. Four read the region-level results sheet: an archive form that drops some candidate
 * rows, a realtime form that keeps them, and a _TEST copy of each. The last two strings use named
 * parameters over mapped entities rather than tables, and return the nearest election year before
 * or after a given one. The native queries take positional ? values whose order differs from query
 * to query.
 */
package com.sky.shaker.tg24.elezioni.generator.senato;

/**
 * Holds only static final strings, so the class carries no state and nothing has to be set up
 * before the constants are read.
 */
public class QuerySenatoRegione {
    /**
     * Binds region name, then year, then description. The election entity is joined on the region
     * id rather than the province, so each province of the region repeats once for every matching
     * entity and turno, and DISTINCT folds those copies back to one row per province. The region
     * name is selected twice, and only the second copy carries no alias. Results are sorted by
     * province name.
     */
    public static final String DETTAGLIO_REGIONE_SENATO_QUERY = "" +
            "select " +
            " distinct anagRegione.nome_regione, anagprovincia.nome_provincia, anagRegione.nome_regione " +
            "from SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione " +
            "join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagRegione.id_regione=anagprovincia.id_regione " +
            "join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagRegione.id_regione = enteElezione.id_regione " +
            "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione " +
            "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione " +
            "where nome_regione = ? and anagElezione.anno_elezione = ? and anagElezione.descrizione = ? order by nome_provincia ASC";

    /**
     * Binds the same three values in the same order as the province listing. It reaches collegi
     * through the provinces of the region, so a collegio appears when its province belongs to the
     * region. DISTINCT removes the repeats that the region-level entity join produces. The second
     * region name is aliased reg, and rows are sorted by collegio name.
     */
    public static final String DETTAGLIO_COLLEGIO_SENATO_QUERY = "" +
            "select  " +
            "distinct anagRegione.nome_regione, anagCollegio.nome_collegio, anagRegione.nome_regione as reg " +
            "from SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione " +
            "join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagRegione.id_regione=anagprovincia.id_regione " +
            "join SKYEL2012.SKYIT_ANAGRAFICA_COLLEGIO anagCollegio on anagProvincia.id_provincia=anagCollegio.id_provincia " +
            "join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagRegione.id_regione = enteElezione.id_regione " +
            "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione " +
            "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione " +
            "where nome_regione = ? and anagElezione.anno_elezione = ? and anagElezione.descrizione = ? order by nome_collegio ASC";


    /**
     * Binds year, then description, then region name; the region name comes last because its
     * condition follows the entity-level checks. The null checks keep only entities set at region
     * level: nation and region set, and consulate, ripartizione, collegio, circoscrizione,
     * province and municipality empty. Candidate rows with a percentage of -1 or with 0 votes are
     * dropped, while null values are kept. For example, a row with null votes and a 5.0 percentage
     * stays. The 22 selected columns match the province sheet in order.
     */
    public static final String SCHEDA_RISULTATI_REGIONE_SENATO_QUERY_ARCHIVIO = "" +
            "SELECT " +
            "distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista," +
            "aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato," +
            "atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot," +
            "tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, " +
            "sDa.descrizione_sorgente, " +
            "tLi.simbolo_lista, " +
            "tLi.ID_TURNO_LISTA " +
            "FROM " +
            "SKYEL2012.SKYIT_anagrafica_elezione aEl " +
            "join " +
            "SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione " +
            "join " +
            "SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione " +
            "join " +
            "SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno " +
            "join " +
            "SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione " +
            "join " +
            "SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente " +
            "join " +
            "SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato " +
            "join " +
            "SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato " +
            "join " +
            "SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista " +
            "join " +
            "SKYEL2012.SKYIT_anagrafica_regione aRe on eel.id_regione = aRe.id_regione " +
            "WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and " +
            "eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is not null and " +
            "eel.id_provincia is null and eel.id_comune is null and aRe.nome_regione=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null)" +
            " and (tca.voti_candidato!=0 or tca.voti_candidato is null)" +
            "ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";


    /**
     * Identical to the region archive query except that the -1 percentage and zero-vote candidate
     * filters are missing, so rows with those values come back too. Bindings and ordering are
     * unchanged: coalition id descending, then list percentage ascending.
     */
    public static final String SCHEDA_RISULTATI_REGIONE_SENATO_QUERY_REALTIME = "" +
            "SELECT " +
            "distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista," +
            "aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato," +
            "atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot," +
            "tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, " +
            "sDa.descrizione_sorgente, " +
            "tLi.simbolo_lista, " +
            "tLi.ID_TURNO_LISTA " +
            "FROM " +
            "SKYEL2012.SKYIT_anagrafica_elezione aEl " +
            "join " +
            "SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione " +
            "join " +
            "SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione " +
            "join " +
            "SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno " +
            "join " +
            "SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione " +
            "join " +
            "SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente " +
            "join " +
            "SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato " +
            "join " +
            "SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato " +
            "join " +
            "SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista " +
            "join " +
            "SKYEL2012.SKYIT_anagrafica_regione aRe on eel.id_regione = aRe.id_regione " +
            "WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and " +
            "eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is not null and " +
            "eel.id_provincia is null and eel.id_comune is null  and aRe.nome_regione=? " +
            "ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";


    /**
     * Its text matches SCHEDA_RISULTATI_REGIONE_SENATO_QUERY_ARCHIVIO character for character, so
     * it needs the same binding order and returns the same rows. Any edit to one leaves the other
     * as it was.
     */
    public static final String SCHEDA_RISULTATI_REGIONE_SENATO_QUERY_ARCHIVIO_TEST = "" +
            "SELECT " +
            "distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista," +
            "aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato," +
            "atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot," +
            "tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, " +
            "sDa.descrizione_sorgente, " +
            "tLi.simbolo_lista, " +
            "tLi.ID_TURNO_LISTA " +
            "FROM " +
            "SKYEL2012.SKYIT_anagrafica_elezione aEl " +
            "join " +
            "SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione " +
            "join " +
            "SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione " +
            "join " +
            "SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno " +
            "join " +
            "SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione " +
            "join " +
            "SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente " +
            "join " +
            "SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato " +
            "join " +
            "SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato " +
            "join " +
            "SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista " +
            "join " +
            "SKYEL2012.SKYIT_anagrafica_regione aRe on eel.id_regione = aRe.id_regione " +
            "WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and " +
            "eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is not null and " +
            "eel.id_provincia is null and eel.id_comune is null and aRe.nome_regione=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null)" +
            " and (tca.voti_candidato!=0 or tca.voti_candidato is null)" +
            "ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";

    /**
     * Its text matches SCHEDA_RISULTATI_REGIONE_SENATO_QUERY_REALTIME, including the double space
     * before the region condition, so its bindings and result columns are the same.
     */
    public static final String SCHEDA_RISULTATI_REGIONE_SENATO_QUERY_REALTIME_TEST = "" +
            "SELECT " +
            "distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista," +
            "aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato," +
            "atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot," +
            "tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, " +
            "sDa.descrizione_sorgente, " +
            "tLi.simbolo_lista, " +
            "tLi.ID_TURNO_LISTA " +
            "FROM " +
            "SKYEL2012.SKYIT_anagrafica_elezione aEl " +
            "join " +
            "SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione " +
            "join " +
            "SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione " +
            "join " +
            "SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno " +
            "join " +
            "SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione " +
            "join " +
            "SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente " +
            "join " +
            "SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato " +
            "join " +
            "SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato " +
            "join " +
            "SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista " +
            "join " +
            "SKYEL2012.SKYIT_anagrafica_regione aRe on eel.id_regione = aRe.id_regione " +
            "WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and " +
            "eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is not null and " +
            "eel.id_provincia is null and eel.id_comune is null  and aRe.nome_regione=? " +
            "ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";

    /**
     * Written against entity and association names rather than tables, with named parameters
     * electionYear, nomeArea and tipoElezione. It matches the area on the circoscrizione name and
     * returns the smallest year strictly greater than electionYear. For example, with stored years
     * 2008, 2013 and 2018 and electionYear 2013, it gives 2018. When no later year exists, MIN
     * over no rows yields null.
     */
    public static final String GET_NEXT_ELECTION_YEAR_SENATO_REGIONE =
            "SELECT MIN(ael.annoElezione) FROM SkyitAnagraficaElezione ael JOIN ael.skyitEnteEleziones eel " +
                    "JOIN eel.skyitAnagraficaCircoscrizione aco WHERE ael.annoElezione>:electionYear AND " +
                    "eel.skyitAnagraficaCircoscrizione.nomeCircoscrizione=:nomeArea AND ael.descrizione=:tipoElezione";

    /**
     * Mirror of the next-year query with MAX and a strict less-than, so for the same years 2008,
     * 2013 and 2018 and electionYear 2013 it gives 2008. It takes the same three named parameters,
     * and it yields null when no earlier year is stored for that circoscrizione name and
     * description.
     */
    public static final String GET_PREVIUS_ELECTION_YEAR_SENATO_REGIONE =
            "SELECT MAX(ael.annoElezione) FROM SkyitAnagraficaElezione ael JOIN ael.skyitEnteEleziones eel " +
                    "JOIN eel.skyitAnagraficaCircoscrizione aco WHERE ael.annoElezione<:electionYear AND " +
                    "eel.skyitAnagraficaCircoscrizione.nomeCircoscrizione=:nomeArea AND ael.descrizione=:tipoElezione";
}

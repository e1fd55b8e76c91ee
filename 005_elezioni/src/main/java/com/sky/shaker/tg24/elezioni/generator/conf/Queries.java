/*
 * Holds the query text that the election generator runs against the election schema: native Oracle
 * SQL with positional `?` markers, native SQL with named `:name` markers, and JPQL over mapped
 * entity classes. Most queries walk the same chain of tables: election registry, then the ente
 * (voting body) rows, then turno (round) rows, then candidate or list results. The ente is
 * narrowed to a geographic level by joining or null-testing its region, province, comune,
 * circoscrizione, collegio or ripartizione ids. The class keeps no state and needs no call order.
 * For each query, the bind order and the SELECT column order are the contract with whichever code
 * executes it.
 */
package com.sky.shaker.tg24.elezioni.generator.conf;

/**
 * Every member is a public static final String built only from literals, so each is a compile-time
 * constant that Java copies into the classes that use it; after editing a query, those classes
 * must be recompiled too.
 */
public class Queries {

    /**
     * Binds eight positional values in this order: comune name, region name, election description,
     * election year, then the same four again for the subquery. The subquery takes the highest
     * round id under the same filters, so only the latest round's candidates come back. Within
     * that round, rows go by vote percentage, highest first with nulls last. Among equal
     * percentages, candidates with a photo come before those without, and then rows go by surname.
     * For example, two candidates at 40.5 where only one has a photo come back with that one
     * first.
     */
    public static final String PRINCIPALI_CITTA_QUERY = "SELECT aco.id_comune,tel.id_turno,aca.id_candidato,aca.foto,tca.percentuale_voti_candidato"
            + ",tel.totale_sezioni,tel.sezioni_parziali_candidato,aca.cognome ,eel.id_ente_elezione "
            + "FROM SKYEL2012.SKYIT_anagrafica_comune aco JOIN SKYEL2012.SKYIT_anagrafica_provincia apr ON aco.id_provincia=apr.id_provincia "
            + "JOIN SKYEL2012.SKYIT_anagrafica_regione are ON apr.id_regione=are.id_regione JOIN SKYEL2012.SKYIT_ente_elezione eel ON "
            + "eel.id_comune=aco.id_comune JOIN SKYEL2012.SKYIT_anagrafica_elezione ael ON ael.id_elezione=eel.id_elezione JOIN "
            + "SKYEL2012.SKYIT_turno_elezione tel ON tel.id_ente_elezione=eel.id_ente_elezione JOIN SKYEL2012.SKYIT_turno_candidato tca "
            + "ON tca.id_turno_elezione=tel.id_turno_elezione JOIN SKYEL2012.SKYIT_anagrafica_candidato aca ON aca.id_candidato=tca.id_candidato "
            + "WHERE aco.nome_comune= ? AND are.nome_regione= ? AND ael.descrizione= ? AND ael.anno_elezione= ? "
            + " AND aca.cognome IS NOT NULL AND aca.nome IS NOT NULL "
            + " AND  tel.id_turno=( "
            + "SELECT MAX(tel.id_turno) FROM SKYEL2012.SKYIT_anagrafica_comune aco JOIN SKYEL2012.SKYIT_anagrafica_provincia apr "
            + "ON aco.id_provincia=apr.id_provincia JOIN SKYEL2012.SKYIT_anagrafica_regione are ON apr.id_regione=are.id_regione JOIN "
            + "SKYEL2012.SKYIT_ente_elezione eel ON eel.id_comune=aco.id_comune JOIN SKYEL2012.SKYIT_anagrafica_elezione ael ON "
            + "ael.id_elezione=eel.id_elezione JOIN SKYEL2012.SKYIT_turno_elezione tel ON tel.id_ente_elezione=eel.id_ente_elezione JOIN "
            + "SKYEL2012.SKYIT_turno_candidato tca ON tca.id_turno_elezione=tel.id_turno_elezione JOIN "
            + "SKYEL2012.SKYIT_anagrafica_candidato aca ON aca.id_candidato=tca.id_candidato WHERE aco.nome_comune= ? AND "
            + "are.nome_regione= ? AND ael.descrizione= ? AND ael.anno_elezione= ? AND aca.cognome IS NOT NULL AND aca.nome IS NOT NULL ) "
            + "ORDER BY tel.id_turno DESC, tca.percentuale_voti_candidato DESC NULLS LAST, "
            + "aca.foto NULLS LAST, aca.cognome NULLS LAST";
 
    /**
     * Binds four values: region name, election year, election description, then the demographic
     * year. The inner join to the demographic tables drops any comune that has no demographic row
     * for that year. A comune that voted in two rounds yields two rows, and because of the ORDER
     * BY its latest round comes first (round 2 before round 1).
     */
    public static final String DETTAGLIO_REGIONI_QUERY = "SELECT anagRegione.nome_regione, anagprovincia.nome_provincia, "
            + "anagcomune.nome_comune, demo.superiore, turnoElezione.id_turno, enteelezione.renderizza_link_dettaglio "
            + "FROM SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione JOIN SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia "
            + "ON anagRegione.id_regione=anagprovincia.id_regione "
            + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune "
            + "ON anagProvincia.id_provincia = anagComune.id_provincia "
            + "JOIN SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione "
            + "ON anagComune.id_comune = enteElezione.id_comune "
            + "JOIN SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione "
            + "ON enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione "
            + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione "
            + "ON anagelezione.id_elezione = enteElezione.id_elezione "
            + "JOIN SKYEL2012.SKYIT_DEMOGRAFICA_COMUNI demoComuni "
            + "ON demoComuni.id_comune = anagComune.id_comune "
            + "JOIN SKYEL2012.SKYIT_DEMOGRAFICA demo "
            + "ON demo.id_demografica = demoComuni.id_demografica "
            + "WHERE anagRegione.nome_regione = ? AND anagElezione.anno_elezione = ? AND descrizione = ? "
            + "AND demo.anno = ? "
            + "ORDER BY anagcomune.nome_comune, id_turno DESC";
    /**
     * Same columns and joins as the region detail query, but with no region filter, so it covers
     * the whole country. It binds three values: election year, description, demographic year. Rows
     * sort by comune name and then by round, latest first.
     */
    public static final String DETTAGLIO_ITALIA_QUERY = "select anagRegione.nome_regione, anagprovincia.nome_provincia, anagcomune.nome_comune, "
            + "demo.superiore, turnoElezione.id_turno, enteelezione.renderizza_link_dettaglio "
            + " from SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione "
            + "join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagRegione.id_regione=anagprovincia.id_regione "
            + "join SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune on anagProvincia.id_provincia = anagComune.id_provincia "
            + "join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagComune.id_comune = enteElezione.id_comune "
            + "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione "
            + "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione "
            + "join SKYEL2012.SKYIT_DEMOGRAFICA_COMUNI demoComuni on demoComuni.id_comune = anagComune.id_comune "
            + "join SKYEL2012.SKYIT_DEMOGRAFICA demo on demo.id_demografica = demoComuni.id_demografica "
            + "where anagElezione.anno_elezione = ? "
            + "and descrizione = ? "
            + "AND demo.anno = ? "
            + "order by nome_comune ASC, id_turno DESC";

    /**
     * Uses the named parameters annoElezione and tipoElezione. Only comuni flagged as provincial
     * capitals (capoluogo_provincia = 1) are kept. Four population columns are selected side by
     * side, one per year, rather than one row per year. The ente id is returned so that results
     * can be looked up per voting body. The tab after WHERE is only whitespace in the SQL.
     */
    public final static String ELENCO_CAPOLUOGHI = " select anagRegione.nome_regione, anagprovincia.nome_provincia, anagcomune.nome_comune, "
            + "anagcomune.abitanti_comune_2007,  anagcomune.abitanti_comune_2008,"
            + "anagcomune.abitanti_comune_2009,anagcomune.abitanti_comune_2010,"
            + " turnoElezione.id_turno, enteelezione.renderizza_link_dettaglio, enteelezione.id_ente_elezione "
            + " from SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione "
            + "join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagRegione.id_regione=anagprovincia.id_regione "
            + " join SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune on anagProvincia.id_provincia = anagComune.id_provincia "
            + " join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagComune.id_comune = enteElezione.id_comune "
            + " join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione "
            + " join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione "
            + " where\tanagElezione.anno_elezione = :annoElezione "
            + " and descrizione = :tipoElezione "
            + " and anagcomune.capoluogo_provincia = 1 "
            + " order by nome_comune ASC, id_turno DESC";

    /**
     * Returns a single value: the latest election year strictly before the bound year for the
     * given comune, region and description. Bind order is year, comune, region, description. With
     * elections in 2007, 2012 and 2017 and a bound year of 2012, the result is 2007. With no
     * earlier election, MAX still returns one row, holding NULL.
     */
    public final static String GET_PREVIUS_ELECTION_YEAR = "SELECT MAX(anagElezione.anno_Elezione) "
            + "FROM SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione "
            + "JOIN SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagelezione.id_elezione = enteElezione.id_elezione "
            + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune on anagComune.id_comune = enteElezione.id_comune "
            + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagProvincia.id_provincia = anagComune.id_provincia "
            + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione on anagRegione.id_regione=anagprovincia.id_regione "
            + "WHERE anagElezione.anno_Elezione< ? AND anagComune.nome_Comune= ? AND anagRegione.nome_Regione= ? AND anagElezione.descrizione= ? ";

    /**
     * Mirror of the previous-year query, using MIN with a strict greater-than. With the same 2007,
     * 2012 and 2017 data and a bound year of 2012, the result is 2017. If there is no later
     * election, the single result is NULL.
     */
    public final static String GET_NEXT_ELECTION_YEAR = "SELECT MIN(anagElezione.anno_Elezione) "
            + "FROM SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione "
            + "JOIN SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagelezione.id_elezione = enteElezione.id_elezione "
            + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune on anagComune.id_comune = enteElezione.id_comune "
            + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagProvincia.id_provincia = anagComune.id_provincia "
            + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione on anagRegione.id_regione=anagprovincia.id_regione "
            + "WHERE anagElezione.anno_Elezione> ? AND anagComune.nome_Comune= ? AND anagRegione.nome_Regione= ? AND anagElezione.descrizione= ? ";

    /**
     * JPQL: it navigates entity associations instead of joining on foreign-key columns, so the
     * names are entity class and attribute names, not table names. It binds electionYear,
     * cityName, regionName and tipoElezione by name. The comune filter goes through the
     * eel.skyitAnagraficaComune path, which is the same association that the aco alias joins.
     */
    public final static String GET_PREVIUS_ELECTION_YEAR_CAMERA_COMUNE
            = "SELECT "
            + "MAX(ael.annoElezione) "
            + "FROM SkyitAnagraficaElezione ael "
            + "JOIN ael.skyitEnteEleziones eel "
            + "JOIN eel.skyitAnagraficaComune aco "
            + "JOIN aco.skyitAnagraficaProvincia apr "
            + "JOIN apr.skyitAnagraficaRegione are "
            + "WHERE ael.annoElezione<:electionYear AND "
            + "eel.skyitAnagraficaComune.nomeComune=:cityName AND "
            + "are.nomeRegione=:regionName AND "
            + "ael.descrizione=:tipoElezione";

    /**
     * JPQL counterpart that finds the next year: the smallest year strictly greater than
     * electionYear for the same comune, region and election type. It returns null when no later
     * election exists.
     */
    public final static String GET_NEXT_ELECTION_YEAR_CAMERA_COMUNE
            = "SELECT "
            + "MIN(ael.annoElezione) "
            + "FROM SkyitAnagraficaElezione ael "
            + "JOIN ael.skyitEnteEleziones eel "
            + "JOIN eel.skyitAnagraficaComune aco "
            + "JOIN aco.skyitAnagraficaProvincia apr "
            + "JOIN apr.skyitAnagraficaRegione are "
            + "WHERE ael.annoElezione>:electionYear AND "
            + "eel.skyitAnagraficaComune.nomeComune=:cityName AND "
            + "are.nomeRegione=:regionName AND "
            + "ael.descrizione=:tipoElezione";

    /**
     * Province-level previous-year lookup in JPQL. Only the province name and election type narrow
     * the enti; no region is involved. The apr join alias is declared, but the filter reaches the
     * province through the eel path.
     */
    public final static String GET_PREVIUS_ELECTION_YEAR_CAMERA_PROVINCIA
            = "SELECT "
            + "MAX(ael.annoElezione) "
            + "FROM SkyitAnagraficaElezione ael "
            + "JOIN ael.skyitEnteEleziones eel "
            + "JOIN eel.skyitAnagraficaProvincia apr "
            + "WHERE ael.annoElezione<:electionYear AND "
            + "eel.skyitAnagraficaProvincia.nomeProvincia=:nomeProvincia AND "
            + "ael.descrizione=:tipoElezione";
    
    /**
     * Province-level next-year lookup: MIN of the years after electionYear for enti tied to the
     * named province and election type. It returns null when nothing is later.
     */
    public final static String GET_NEXT_ELECTION_YEAR_CAMERA_PROVINCIA
            = "SELECT "
            + "MIN(ael.annoElezione) "
            + "FROM SkyitAnagraficaElezione ael "
            + "JOIN ael.skyitEnteEleziones eel "
            + "JOIN eel.skyitAnagraficaProvincia apr "
            + "WHERE ael.annoElezione>:electionYear AND "
            + "eel.skyitAnagraficaProvincia.nomeProvincia=:nomeProvincia AND "
            + "ael.descrizione=:tipoElezione";

    public final static String GET_NEXT_ELECTION_YEAR_CAMERA_CIRCOSCRIZIONE = "";
    public final static String GET_PREVIUS_ELECTION_YEAR_CAMERA_CIRCOSCRIZIONE = "";

    public final static String GET_NEXT_ELECTION_YEAR_CAMERA_COLLEGIO = "";
    public final static String GET_PREVIUS_ELECTION_YEAR_CAMERA_COLLEGIO = "";

    public final static String GET_NEXT_ELECTION_YEAR_CAMERA__ESTERO = "";
    public final static String GET_PREVIUS_ELECTION_YEAR_CAMERA_ESTERO = "";

    /**
     * Binds the election year and then the description. Comuni are reached through the ente's
     * region and then every province and comune of that region, not through a comune id on the
     * ente. There is no DISTINCT, so a comune repeats once for each matching ente row of its
     * region.
     */
    public final static String COMUNI_AL_VOTO = "SELECT "
            + "anagComune.nome_Comune,anagRegione.nome_Regione "
            + "FROM "
            + "SKYEL2012.Skyit_Anagrafica_Elezione anagElezione "
            + "JOIN SKYEL2012.skyit_Ente_Elezione enteElezione ON anagElezione.id_elezione = enteElezione.id_elezione "
            + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione ON enteElezione.id_regione=anagRegione.id_regione "
            + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia ON anagRegione.id_regione=anagprovincia.id_regione "
            + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune ON anagProvincia.id_provincia = anagComune.id_provincia "
            + "WHERE anagElezione.anno_Elezione= ? "
            + "AND anagElezione.descrizione= ?";

      /**
       * Same join path as the previous query, plus a third positional value, the region name,
       * which keeps only that region's comuni.
       */
      public final static String COMUNI_AL_VOTO_NELLA_REGIONE = "SELECT "
            + "anagComune.nome_Comune,anagRegione.nome_Regione "
            + "FROM "
            + "SKYEL2012.Skyit_Anagrafica_Elezione anagElezione "
            + "JOIN SKYEL2012.skyit_Ente_Elezione enteElezione ON anagElezione.id_elezione = enteElezione.id_elezione "
            + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione ON enteElezione.id_regione=anagRegione.id_regione "
            + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia ON anagRegione.id_regione=anagprovincia.id_regione "
            + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune ON anagProvincia.id_provincia = anagComune.id_provincia "
            + "WHERE anagElezione.anno_Elezione= ? "
            + "AND anagElezione.descrizione= ? "
            + "AND anagRegione.nome_Regione= ? ";

    /**
     * JPQL that returns whole region entities rather than names. DISTINCT collapses the many
     * province, comune and ente paths that lead to the same region. It binds electionYear and
     * electionType by name.
     */
    public final static String REGIONI_CON_COMUNI_AL_VOTO =  "SELECT DISTINCT "
		+ "are "
		+ "FROM SkyitAnagraficaRegione are "
		+ "JOIN are.skyitAnagraficaProvincias apr "
                + "JOIN apr.skyitAnagraficaComunes aco "
                + "JOIN aco.skyitEnteEleziones eel "
                + "JOIN eel.skyitAnagraficaElezione ael "
		+ "WHERE ael.annoElezione=:electionYear AND "
		+ "ael.descrizione=:electionType";

    /**
     * Builds a two-level list breakdown per candidate. tLi is the candidate's coalition row, the
     * one whose id_coalizione is null. tLi2 holds the lists whose id_coalizione points at that
     * coalition row. Each result row is therefore one candidate paired with one of their
     * coalition's lists, carrying the coalition totals (aliased voti_coalizione and
     * percentuale_voti_coalizione) next to that list's own figures (pvl, vl). For example, a
     * coalition at 45% with lists at 30% and 15% gives two rows, sorted ahead of any coalition at
     * 40%. Binds year, description, region name.
     */
    public static final String SCHEDA_RISULTATI_QUERY_REALTIME_REGIONALI = "SELECT "
            + "tel.id_turno_elezione,aca.id_candidato,ali.id_lista,ali.nome_lista,tli2.percentuale_voti_lista as pvl,tli2.seggi_lista,aca.nome,"
            + "aca.cognome,tli.voti_lista as voti_coalizione,tli.percentuale_voti_lista as percentuale_voti_coalizione,atu.descrizione_turno,"
            + "tel.totale_sezioni,tel.sezioni_parziali_liste_reg,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,"
            + "ael.archivio,tli2.voti_lista as vl,tca.eletto, sDa.descrizione_sorgente, tel.note,aca.foto "
            + "FROM SKYEL2012.SKYIT_anagrafica_elezione ael "
            + "join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
            + "join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
            + "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
            + "join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione "
            + "join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eel.id_sorgente "
            + "join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato "
            + "join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato and tLi.id_coalizione is null "
            + "join SKYEL2012.SKYIT_turno_lista tLi2 on tli2.id_coalizione = tli.id_turno_lista "
            + "join SKYEL2012.SKYIT_anagrafica_lista aLi on tli2.id_lista = ali.id_lista "
            + "join SKYEL2012.SKYIT_anagrafica_regione are on are.id_regione=eel.id_regione "
            + "WHERE ael.anno_elezione= ? and ael.descrizione= ? and are.nome_regione= ? "
            + "ORDER BY percentuale_voti_coalizione DESC NULLS LAST, voti_coalizione DESC NULLS LAST, pvl DESC NULLS LAST, vl DESC NULLS LAST";
    /**
     * Archive variant: lists are joined straight to the candidate with no coalition level, and the
     * candidate's own votes and percentage are selected. Rows with a percentage of -1 or a vote
     * count of 0 are dropped, while nulls in either column are kept. The ORDER BY has no NULLS
     * LAST, and Oracle puts nulls first when sorting DESC, so candidates with a null percentage
     * sort ahead of the others. Binds year, description, region name.
     */
    public static final String SCHEDA_RISULTATI_QUERY_ARCHIVIO_REGIONALI
            = "SELECT "
            + "tel.id_turno_elezione,aca.id_candidato,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,"
            + "aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.sezioni_parziali_candidato,"
            + "tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente,aca.foto "
            + "FROM SKYEL2012.SKYIT_anagrafica_elezione ael "
            + "join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
            + "join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
            + "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
            + "join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione "
            + "join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eel.id_sorgente "
            + "join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato "
            + "join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato "
            + "join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista "
            + "join SKYEL2012.SKYIT_anagrafica_regione are on are.id_regione=eel.id_regione "
            + "WHERE ael.anno_elezione= ? and ael.descrizione= ? and are.nome_regione= ? "
            + "and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null) "
            + "ORDER BY tca.percentuale_voti_candidato DESC, tca.voti_candidato DESC, tli.percentuale_voti_lista DESC";

    /**
     * Same single-level candidate-to-list join as the archive query, plus the round's note column.
     * It has no -1 or 0 filter, and every sort key puts nulls last. Ties on candidate percentage
     * fall back to candidate votes, then list percentage, then list votes.
     */
    public static final String SCHEDA_RISULTATI_QUERY_REALTIME_REGIONALI_LOMBARDIA = "SELECT "
            + "tel.id_turno_elezione,aca.id_candidato,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,"
            + "aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.sezioni_parziali_candidato,"
            + "tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, "
            + "sDa.descrizione_sorgente, tel.note,aca.foto "
            + "FROM SKYEL2012.SKYIT_anagrafica_elezione ael "
            + "join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
            + "join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
            + "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
            + "join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione "
            + "join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eel.id_sorgente "
            + "join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato "
            + "join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato "
            + "join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista "
            + "join SKYEL2012.SKYIT_anagrafica_regione are on are.id_regione=eel.id_regione "
            + "WHERE ael.anno_elezione= ? and ael.descrizione= ? and are.nome_regione= ? "
            + "ORDER BY tca.percentuale_voti_candidato DESC NULLS LAST, "
            + "tca.voti_candidato DESC NULLS LAST, tli.percentuale_voti_lista DESC NULLS LAST, tli.voti_lista DESC NULLS LAST";
    
    /**
     * Returns distinct region names whose enti belong to an election of electionYear. The
     * description may match either electionType or electionTypeSpecial, so a region counts if it
     * has either kind of election.
     */
    public final static String REGIONI_AL_VOTO_2013_JPA_QUERY = "SELECT DISTINCT are.nomeRegione "
            + "FROM SkyitAnagraficaElezione ael "
            + "JOIN ael.skyitEnteEleziones eel "
            + "JOIN eel.skyitAnagraficaRegione are "
            + "WHERE ael.annoElezione=:electionYear and (ael.descrizione=:electionType "
            + "or ael.descrizione=:electionTypeSpecial)";

    /**
     * Single-type form of the previous query: distinct names of regions that have an ente in the
     * election matching electionYear and electionType.
     */
    public final static String REGIONI_AL_VOTO_JPA_QUERY = "SELECT DISTINCT are.nomeRegione "
            + "FROM SkyitAnagraficaElezione ael "
            + "JOIN ael.skyitEnteEleziones eel "
            + "JOIN eel.skyitAnagraficaRegione are "
            + "WHERE ael.annoElezione=:electionYear and ael.descrizione=:electionType";

    /**
     * Region-level previous year: enti are tied to the region by id_regione, with no comune
     * involved. Binds year, region name, description. The result is NULL when no earlier election
     * exists.
     */
    public final static String GET_PREVIUS_ELECTION_YEAR_REGIONALI
            = "SELECT MAX(ael.anno_Elezione) "
            + "FROM SKYEL2012.SKYIT_anagrafica_elezione ael "
            + "join SKYEL2012.SKYIT_ente_elezione eel on ael.id_elezione = eel.id_elezione "
            + "join SKYEL2012.SKYIT_anagrafica_regione are on eel.id_regione = are.id_regione "
            + "WHERE ael.anno_Elezione< ? AND are.nome_Regione= ? AND ael.descrizione= ? ";

    /**
     * Region-level next year. It binds four values: year, region name, then two descriptions,
     * either of which may match. The previous-year query above accepts only one description.
     */
    public final static String GET_NEXT_ELECTION_YEAR_REGIONALI
            = "SELECT MIN(ael.anno_elezione) "
            + "FROM SKYEL2012.SKYIT_anagrafica_elezione ael "
            + "join SKYEL2012.SKYIT_ente_elezione eel on ael.id_elezione = eel.id_elezione "
            + "join SKYEL2012.SKYIT_anagrafica_regione are on eel.id_regione = are.id_regione "
            + "WHERE ael.anno_elezione> ? AND are.nome_regione= ? "
            + "AND (ael.descrizione= ? OR ael.descrizione= ?)";

    /**
     * Named parameters: regionName, electionType, electionTypeSpecial, electionYear. The display
     * name is built in SQL as first name, a space, then surname. There is no latest-round
     * subquery, so every round is returned; the ORDER BY puts the highest round first, and within
     * a round sorts by percentage, then photo presence, then surname.
     */
    public final static String PRINCIPALI_REGIONI_QUERY = "SELECT are.id_regione, tel.id_turno,aca.id_candidato,aca.foto,tca.percentuale_voti_candidato"
            + ",tel.totale_sezioni,tel.sezioni_parziali_candidato,aca.nome || ' ' || aca.cognome, are.nome_regione, eel.id_ente_elezione "
            + "FROM SKYEL2012.SKYIT_anagrafica_regione are "
            + "JOIN SKYEL2012.SKYIT_ente_elezione eel ON eel.id_regione=are.id_regione "
            + "JOIN SKYEL2012.SKYIT_anagrafica_elezione ael ON ael.id_elezione=eel.id_elezione "
            + "JOIN SKYEL2012.SKYIT_turno_elezione tel ON tel.id_ente_elezione=eel.id_ente_elezione "
            + "JOIN SKYEL2012.SKYIT_turno_candidato tca ON tca.id_turno_elezione=tel.id_turno_elezione "
            + "JOIN SKYEL2012.SKYIT_anagrafica_candidato aca ON aca.id_candidato=tca.id_candidato "
            + "WHERE are.nome_regione=:regionName AND (ael.descrizione=:electionType OR ael.descrizione=:electionTypeSpecial) "
            + "AND ael.anno_elezione=:electionYear "
            + "ORDER BY tel.id_turno DESC, tca.percentuale_voti_candidato DESC NULLS LAST, "
            + "aca.foto NULLS LAST, aca.cognome NULLS LAST";

    /**
     * Takes no parameters and lists every ripartizione name in ascending order. It is not tied to
     * any election.
     */
    public static final String DETTAGLIO_RIPARTIZIONE_QUERY = "select  "
        +  "anagRipart.nome_ripartizione "
        +  "from SKYEL2012.SKYIT_ANAGRAFICA_RIPARTIZIONE anagRipart "
        +  "order by nome_ripartizione ASC";

        
    /**
     * Binds the year and two descriptions, either of which may match. The inner join to the round
     * table means a region appears only if at least one of its enti has a round row. DISTINCT then
     * leaves one row per region name.
     */
    public static final String DETTAGLIO_REGIONI_REGIONALI_QUERY = "select distinct anagRegione.nome_regione "
        + "from SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione "
        + "join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagRegione.id_regione = enteElezione.id_regione "
        + "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione "
        + "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione "
        + "where anagElezione.anno_elezione = ? "
        + "and (anagElezione.descrizione = ? or anagElezione.descrizione = ?) "
        + "order by nome_regione ASC";

    /**
     * Takes no election filter. It returns each circoscrizione that at least one province points
     * to through id_circoscr_pol, with its name listed once.
     */
    public final static String CIRCOSCRIZIONI_AL_VOTO_CAMERA ="SELECT DISTINCT anagCircoscr.nome_circoscrizione " +
        "from SKYEL2012.SKYIT_ANAGRAFICA_CIRCOSCR anagCircoscr "+
        "join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia "+
        "on anagCircoscr.id_circoscrizione=anagProvincia.id_circoscr_pol "+
        "order by anagCircoscr.nome_circoscrizione ASC";
     
     /**
      * Returns every region that has at least one province. No election table is joined, so the
      * result does not change with the year or the election type.
      */
     public final static String REGIONI_AL_VOTO_SENATO ="SELECT DISTINCT anagRegione.nome_regione " +
        "from SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione "+
        "join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia "+
        "on anagRegione.id_regione=anagProvincia.id_regione "+
        "order by anagRegione.nome_regione ASC";
     
      /**
       * Binds nomeRegione by name and lists that region's provinces, sorted, with no election
       * filter. An unknown region name gives an empty result.
       */
      public final static String PROVINCE_DELLA_REGIONE_AL_VOTO_SENATO ="SELECT DISTINCT anagProvincia.nome_provincia " +
        "from SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione "+
        " join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia "+
        "on anagRegione.id_regione=anagProvincia.id_regione "+
        "where nome_regione= :nomeRegione "+
        "order by anagProvincia.nome_provincia ASC";
     
     /**
      * Lists the provinces linked to any circoscrizione through id_circoscr_pol. Provinces whose
      * id_circoscr_pol matches no circoscrizione are left out by the inner join.
      */
     public final static String PROVINCE_AL_VOTO_CAMERA ="SELECT DISTINCT anagProvincia.nome_provincia " +
        "from SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia "+
        "join SKYEL2012.SKYIT_ANAGRAFICA_CIRCOSCR anagCircoscr "+
        "on anagCircoscr.id_circoscrizione=anagProvincia.id_circoscr_pol "+
        "order by anagProvincia.nome_provincia ASC";
    
    /**
     * Same link as the previous query, narrowed to one circoscrizione by the named value
     * nomeCircoscrizione.
     */
    public final static String PROVINCE_DELLA_CIRCOSCRIZIONE_AL_VOTO_CAMERA 
            = "SELECT DISTINCT anagProvincia.nome_provincia " +
            "from SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia "+
            "join SKYEL2012.SKYIT_ANAGRAFICA_CIRCOSCR anagCircoscr "+
            "on anagCircoscr.id_circoscrizione=anagProvincia.id_circoscr_pol "+
            "where nome_circoscrizione= :nomeCircoscrizione "+
            "order by anagProvincia.nome_provincia ASC";

    /**
     * The region here is the circoscrizione's region, reached through anagCircoscr.id_regione, not
     * through the province's own id_regione. DISTINCT applies to each province and region pair.
     */
    public final static String PROVINCE_DELLA_CIRCOSCRIZIONE_AL_VOTO_CAMERA_CON_NOME_REGIONE 
           = "SELECT DISTINCT anagProvincia.nome_provincia,anagRegione.nome_regione " +
            " from SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia "+
            "join SKYEL2012.SKYIT_ANAGRAFICA_CIRCOSCR anagCircoscr "+
            "on anagCircoscr.id_circoscrizione=anagProvincia.id_circoscr_pol "+
            "join SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione "+
            "on anagCircoscr.id_regione=anagRegione.id_regione "+
            "where nome_circoscrizione= :nomeCircoscrizione "+
            "order by anagProvincia.nome_provincia ASC";

    /**
     * Binds nomeProvincia, annoElezione and tipoElezione by name. The join to demografica_comuni
     * filters nothing explicitly, but as an inner join it drops comuni that have no demographic
     * row. DISTINCT then folds the repeated rows that come from several rounds or demographic
     * entries into one name per comune.
     */
    public final static String COMUNI_DELLA_PROVINCIA_AL_VOTO_CAMERA ="SELECT DISTINCT anagComune.nome_comune "
            + "from SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione "
            + "join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia "
            + "on anagRegione.id_regione=anagprovincia.id_regione "
            + "join SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune "
            + "on anagProvincia.id_provincia = anagComune.id_provincia "
            + "Join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione "
            + "on anagComune.id_comune = enteElezione.id_comune "
            + "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione "
            + "on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione "
            + "Join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione "
            + "on anagelezione.id_elezione = enteElezione.id_elezione "
            + "join SKYEL2012.SKYIT_DEMOGRAFICA_COMUNI demoComuni "
            + "on demoComuni.id_comune = anagComune.id_comune "
            + "where anagProvincia.nome_provincia = :nomeProvincia "
            + "and anagElezione.anno_elezione = :annoElezione "
            + "and descrizione = :tipoElezione "
            + "order by nome_comune ASC";

    /**
     * Returns collegio names that have an ente with at least one round in the election matching
     * annoElezione and tipoElezione. Each name appears once.
     */
    public final static String COLLEGI_AL_VOTO_CAMERA = "select distinct anagcollegio.nome_collegio "          
        + "from SKYEL2012.SKYIT_ANAGRAFICA_COLLEGIO anagCollegio "
        + "join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione "
        + "on anagcollegio.id_collegio = enteelezione.id_collegio "
        + "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione "
        + "on enteElezione.id_ente_elezione = turnoElezione.id_ente_elezione "
        + "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione "
        + "on anagElezione.id_elezione = enteElezione.id_elezione "
        + "where anagElezione.anno_elezione = :annoElezione "
        + "and anagElezione.descrizione = :tipoElezione "
        + "order by anagCollegio.nome_collegio ASC";
    
    /**
     * Pairs each collegio with the region of its province. DISTINCT works on the pair, and rows
     * are sorted by collegio name only, so the region order for the same collegio name is not
     * fixed.
     */
    public final static String COLLEGI_AL_VOTO_SENATO = 
        "select distinct anagRegione.nome_regione, anagCollegio.nome_collegio "
        + "from SKYEL2012.SKYIT_ANAGRAFICA_COLLEGIO anagCollegio "
        + "join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia "
        + "on anagCollegio.id_provincia=anagProvincia.id_provincia "
        + "join SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione on "
        + "anagProvincia.id_regione=anagRegione.id_regione "
        + "join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione "
        + "on anagcollegio.id_collegio = enteelezione.id_collegio "
        + "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione "
        + "on enteElezione.id_ente_elezione = turnoElezione.id_ente_elezione "
        + "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione "
        + "on anagElezione.id_elezione = enteElezione.id_elezione "
        + "where anagElezione.anno_elezione = :annoElezione "
        + "and anagElezione.descrizione = :tipoElezione "
        + "order by anagCollegio.nome_collegio ASC";
            
    /**
     * Binds one province name and returns the circoscrizione linked through the province's
     * id_circoscr_pol. It returns no row if there is no link, and one row per match otherwise.
     */
    public final static String GET_CIRCOSCRIZIONE_BY_NOME_PROVINCIA ="select aCi.nome_circoscrizione " +
        "from SKYEL2012.SKYIT_anagrafica_provincia aPr "+
        "join SKYEL2012.SKYIT_anagrafica_circoscr aCi "+
        "on apr.id_circoscr_pol = aci.id_circoscrizione "+
        "where aPr.nome_provincia = ?";

    /**
     * Binds tipoElezione and nomeProvincia by name and has no year filter. The ente must carry the
     * province's id and a circoscrizione whose region contains that province. DISTINCT collapses
     * the results from every matching year into one row per circoscrizione name.
     */
    public final static String GET_CIRCOSCRIZIONE_BY_NOME_PROVINCIA_BY_TURNO_ELEZIONE ="SELECT distinct acir.nome_circoscrizione " +
        "FROM SKYEL2012.SKYIT_anagrafica_elezione ael "+
        "join SKYEL2012.SKYIT_ente_elezione eel on eel.id_elezione = ael.id_elezione "+
        "join SKYEL2012.SKYIT_anagrafica_circoscr acir on eel.id_circoscrizione = acir.id_circoscrizione "+
        "join SKYEL2012.SKYIT_anagrafica_regione are on acir.id_regione = are.id_regione "+
        "join SKYEL2012.SKYIT_anagrafica_provincia apr on are.id_regione = apr.id_regione "+
        "WHERE eel.id_provincia=apr.id_provincia AND ael.descrizione=:tipoElezione AND "+
        "apr.nome_provincia=:nomeProvincia";
           
    // Every circoscrizione is returned twice, with IS_ITALIA_PIU_ESTERO set to 0 and to 1
    public static final String GET_CIRCOSCRIZIONI_EUROPA = "SELECT IS_ITALIA_PIU_ESTERO, acir.NOME_CIRCOSCRIZIONE,acir.NOME_BREVE FROM SKYEL2012.SKYIT_ANAGRAFICA_CIRC_EUROPA acir " +
    "CROSS JOIN (select 0 as IS_ITALIA_PIU_ESTERO from dual UNION select 1 as IS_ITALIA_PIU_ESTERO from dual)";

    /**
     * Binds one circoscrizione short name and lists the regions assigned to it through
     * ID_CIRCOSCRIZ_EUROPA. The leading tab before WHERE is only whitespace.
     */
    public static final String GET_DETT_CIRCOSCRIZIONI_EUROPA = "SELECT are.NOME_REGIONE, acir.NOME_CIRCOSCRIZIONE, acir.NOME_BREVE FROM SKYEL2012.SKYIT_ANAGRAFICA_REGIONE are " +
    "JOIN SKYEL2012.SKYIT_ANAGRAFICA_CIRC_EUROPA acir ON are.ID_CIRCOSCRIZ_EUROPA = acir.ID_CIRCOSCRIZ_EUROPA " +
    "\tWHERE acir.NOME_BREVE= ? ORDER BY are.NOME_REGIONE ASC NULLS LAST";

    /**
     * Binds annoElezione, tipoElezione and idCircoscrizione by name; the last is a numeric
     * circoscrizione id, not a short name. A region is listed when its circoscrizione has an ente
     * with a round in that election.
     */
    public static final String GET_REGIONI_EUROPA_BY_CIRCOSCRIZIONI = "SELECT distinct "
        + "are.NOME_REGIONE, acir.NOME_CIRCOSCRIZIONE "
        + "FROM SKYEL2012.SKYIT_ANAGRAFICA_REGIONE are "
        + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_CIRC_EUROPA acir "
        + "ON are.ID_CIRCOSCRIZ_EUROPA = acir.ID_CIRCOSCRIZ_EUROPA "
        + "join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on are.id_circoscriz_europa = enteElezione.id_circoscriz_europa "
        + "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoElezione.id_ente_elezione "
        + "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagElezione.id_elezione = enteElezione.id_elezione "
        + "where anagElezione.anno_elezione = :annoElezione "
        + "and anagElezione.descrizione = :tipoElezione "
        + "and enteElezione.ID_CIRCOSCRIZ_EUROPA = :idCircoscrizione "
        + "order by are.NOME_REGIONE ASC";

    /**
     * Binds year and description. It returns each province with its region and circoscrizione
     * short name, provided that circoscrizione has an ente with a round in the election. Rows are
     * sorted by province name.
     */
    public static final String GET_PROVINCIE_EUROPA = "SELECT distinct "
        + "ap.NOME_PROVINCIA, "
        + "are.NOME_REGIONE, "
        + "acir.NOME_BREVE "
        + "FROM SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA ap "
        + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_REGIONE are ON ap.ID_REGIONE = are.ID_REGIONE "
        + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_CIRC_EUROPA acir ON are.ID_CIRCOSCRIZ_EUROPA = acir.ID_CIRCOSCRIZ_EUROPA "
        + "join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on are.id_circoscriz_europa = enteelezione.id_circoscriz_europa "
        + "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoElezione.id_ente_elezione "
        + "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagElezione.id_elezione = enteElezione.id_elezione "
        + "where anagElezione.anno_elezione = ? "
        + "and anagElezione.descrizione = ? "
        + "order by ap.NOME_PROVINCIA ASC";

    /**
     * Same as the province listing above, with a third positional value: the region name, which
     * limits the result to that region's provinces.
     */
    public static final String GET_PROVINCIE_EUROPA_BY_REGIONE_CIRCOSCRIZIONI = "SELECT distinct "
        + "are.NOME_REGIONE, "
        + "ap.NOME_PROVINCIA, "
        + "acir.NOME_BREVE "
        + "FROM SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA ap "
        + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_REGIONE are ON ap.ID_REGIONE = are.ID_REGIONE "
        + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_CIRC_EUROPA acir ON are.ID_CIRCOSCRIZ_EUROPA = acir.ID_CIRCOSCRIZ_EUROPA "
        + "join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on are.id_circoscriz_europa = enteelezione.id_circoscriz_europa "
        + "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoElezione.id_ente_elezione "
        + "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagElezione.id_elezione = enteElezione.id_elezione "
        + "where anagElezione.anno_elezione = ? "
        + "and anagElezione.descrizione = ? "
        + "and are.NOME_REGIONE = ? "
        + "order by ap.NOME_PROVINCIA ASC";

    /**
     * Binds year, description, then a numeric province id, not a name. It returns each comune of
     * that province with its province, region and circoscrizione short name, sorted by comune.
     */
    public static final String GET_COMUNI_EUROPA_BY_PROVINCIA_REGIONE_CIRCOSCRIZIONI = "SELECT distinct "
        + "ac.NOME_COMUNE, "
        + "ap.nome_provincia, "
        + "are.nome_regione, "
        + "acir.NOME_BREVE "
        + "FROM SKYEL2012.SKYIT_ANAGRAFICA_COMUNE ac "
        + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA ap ON ac.ID_PROVINCIA = ap.ID_PROVINCIA "
        + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_REGIONE are ON ap.ID_REGIONE = are.ID_REGIONE "
        + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_CIRC_EUROPA acir ON are.ID_CIRCOSCRIZ_EUROPA = acir.ID_CIRCOSCRIZ_EUROPA "
        + "join SKYEL2012.SKYIT_ENTE_ELEZIONE eEl on are.id_circoscriz_europa = eEl.id_circoscriz_europa "
        + "join SKYEL2012.SKYIT_TURNO_ELEZIONE te on eEl.id_ente_elezione =te.id_ente_elezione "
        + "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE aEl on aEl.id_elezione = eEl.id_elezione "
        + "where aEl.anno_elezione = ? "
        + "and aEl.descrizione = ? "
        + "and ap.id_provincia = ? "
        + "order by ac.NOME_COMUNE ASC";

    /**
     * Same as the comune query above but without the province filter. It returns every comune
     * whose circoscrizione had a round in the election, with two positional values: year and
     * description.
     */
    public static final String GET_COMUNI_EUROPA = "SELECT distinct "
        + "ac.NOME_COMUNE, "
        + "ap.nome_provincia, "
        + "are.nome_regione, "
        + "acir.NOME_BREVE "
        + "FROM SKYEL2012.SKYIT_ANAGRAFICA_COMUNE ac "
        + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA ap ON ac.ID_PROVINCIA = ap.ID_PROVINCIA "
        + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_REGIONE are ON ap.ID_REGIONE = are.ID_REGIONE "
        + "JOIN SKYEL2012.SKYIT_ANAGRAFICA_CIRC_EUROPA acir ON are.ID_CIRCOSCRIZ_EUROPA = acir.ID_CIRCOSCRIZ_EUROPA "
        + "join SKYEL2012.SKYIT_ENTE_ELEZIONE eEl on are.id_circoscriz_europa = eEl.id_circoscriz_europa "
        + "join SKYEL2012.SKYIT_TURNO_ELEZIONE te on eEl.id_ente_elezione =te.id_ente_elezione "
        + "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE aEl on aEl.id_elezione = eEl.id_elezione "
        + "where aEl.anno_elezione = ? "
        + "and aEl.descrizione = ? "
        + "order by ac.NOME_COMUNE ASC";

    /**
     * Selects the national-level ente: the nation must be named 'ITALIA', and every finer-level id
     * on the ente must be null, which rules out regional, local and circoscrizione rows. Enti with
     * id_sorgente 6 are left out. Each row is one list with its share and seat count. Ties on
     * percentage are broken by vote count. Binds year and description.
     */
    public static final String SCHEDA_RISULTATI_QUERY_REALTIME_EUROPEE_ITALIA 
            = "SELECT tel.id_turno_elezione,tel.totale_sezioni,tel.parziale_sezioni,tel.data_ultimo_aggiornamento,"
            + "tel.votanti_tot,tel.percentuale_votanti,"
            + "tli.percentuale_voti_lista as pvl,tli.voti_lista as vl,tli.simbolo_lista,ali.id_lista,tli.seggi_lista, "
            + "ali.nome_lista,atu.descrizione_turno,eEl.renderizza_link_dettaglio, sDa.descrizione_sorgente "
            + "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join "
            + "SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno "
            + "aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join "
            + "SKYEL2012.SKYIT_turno_lista tli on tli.id_turno_elezione = tel.id_turno_elezione join SKYEL2012.SKYIT_anagrafica_lista ali "
            + "on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_nazione an on an.id_nazione = eEl.id_nazione "
            + "WHERE ael.anno_elezione = ? and ael.descrizione = ? and an.nome_nazione = 'ITALIA' "
            + "and eEl.id_comune IS NULL and eEl.id_provincia IS NULL and eEl.id_regione IS NULL and "
            + "eEl.id_circoscrizione IS NULL and eEl.id_collegio IS NULL and eEl.id_ripartizione IS NULL and "
            + "eEl.id_consolato IS NULL and eEl.id_circoscriz_europa IS NULL and eEl.id_sorgente != 6 " 
            + "ORDER BY pvl DESC NULLS LAST, vl DESC NULLS LAST";
 
    /**
     * Same national-level filter and columns as the query above. Ties on percentage are broken by
     * list name, not by vote count, so equal shares come out in alphabetical order.
     */
    public static final String SCHEDA_RISULTATI_QUERY_REALTIME_EUROPEE_FASCIONE_ITALIA 
            = "SELECT tel.id_turno_elezione,tel.totale_sezioni,tel.parziale_sezioni,tel.data_ultimo_aggiornamento,"
            + "tel.votanti_tot,tel.percentuale_votanti,tli.percentuale_voti_lista as pvl,tli.voti_lista as vl,tli.simbolo_lista,"
            + "tli.seggi_lista, ali.id_lista,ali.nome_lista,atu.descrizione_turno,eEl.renderizza_link_dettaglio, sDa.descrizione_sorgente "
            + "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join " 
            + "SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
            + "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join " 
            + "SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join "
            + "SKYEL2012.SKYIT_turno_lista tli on tli.id_turno_elezione = tel.id_turno_elezione join "
            + "SKYEL2012.SKYIT_anagrafica_lista ali on tli.id_lista = ali.id_lista join "
            + "SKYEL2012.SKYIT_anagrafica_nazione an on an.id_nazione = eEl.id_nazione "
            + "WHERE ael.anno_elezione = ? and ael.descrizione = ? "
            + "and an.nome_nazione = 'ITALIA' "
            + "and eEl.id_comune IS NULL and eEl.id_provincia IS NULL and eEl.id_regione IS NULL and "
            + "eEl.id_circoscrizione IS NULL and eEl.id_collegio IS NULL and eEl.id_ripartizione IS NULL and "
            + "eEl.id_consolato IS NULL and eEl.id_circoscriz_europa IS NULL and eEl.id_sorgente != 6 "
            + "ORDER BY pvl DESC NULLS LAST, ali.nome_lista NULLS LAST";
    
    /**
     * Chooses the circoscrizione-level ente: it binds year, description, then the circoscrizione
     * short name. Every other level id, including the nation, must be null, and source 6 is
     * excluded. Sorted by list percentage, then votes, nulls last.
     */
    public static final String SCHEDA_RISULTATI_QUERY_REALTIME_EUROPEE_CIRCOSCRIZIONE_ITALIA 
            = "SELECT tel.id_turno_elezione, tel.totale_sezioni, tel.parziale_sezioni, tel.data_ultimo_aggiornamento, tel.votanti_tot, tel.percentuale_votanti, "
            + "tli.percentuale_voti_lista as pvl, tli.voti_lista as vl, tli.simbolo_lista, tli.seggi_lista, ali.id_lista, ali.nome_lista, "
            + "atu.descrizione_turno, eEl.renderizza_link_dettaglio, sDa.descrizione_sorgente "
            + "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl "
            + "join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
            + "join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
            + "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
            + "join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "
            + "join SKYEL2012.SKYIT_turno_lista tli on tli.id_turno_elezione = tel.id_turno_elezione "
            + "join SKYEL2012.SKYIT_anagrafica_lista ali on tli.id_lista = ali.id_lista "
            + "join SKYEL2012.SKYIT_anagrafica_circ_europa ace on ace.id_circoscriz_europa = eEl.id_circoscriz_europa "
            + "WHERE ael.anno_elezione = ? and ael.descrizione = ? "
            + "and eEl.id_comune IS NULL and eEl.id_provincia IS NULL and eEl.id_regione IS NULL and "
            + "ace.nome_breve = ? and "
            + "eEl.id_collegio IS NULL and eEl.id_ripartizione IS NULL and eEl.id_consolato IS NULL and "
            + "eEl.id_circoscrizione IS NULL and eEl.id_nazione IS NULL and eEl.id_sorgente != 6 "
            + "ORDER BY pvl DESC NULLS LAST, vl DESC NULLS LAST";

    /**
     * Region-level ente: it binds year, description, then the region name. The comune, province,
     * circoscrizione, collegio, ripartizione, consolato and nation ids must be null, so only the
     * region's own totals match.
     */
    public static final String SCHEDA_RISULTATI_QUERY_REALTIME_EUROPEE_REGIONE_ITALIA = "SELECT "
        + "tel.id_turno_elezione, tel.totale_sezioni, tel.parziale_sezioni, tel.data_ultimo_aggiornamento, "
        + "tel.votanti_tot, tel.percentuale_votanti, tli.percentuale_voti_lista as pvl, tli.voti_lista as vl, "
        + "tli.simbolo_lista, tli.seggi_lista, ali.id_lista, ali.nome_lista, "
        + "atu.descrizione_turno,eEl.renderizza_link_dettaglio, sDa.descrizione_sorgente "
        + "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl "
        + "join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
        + "join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
        + "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
        + "join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "
        + "join SKYEL2012.SKYIT_turno_lista tli on tli.id_turno_elezione = tel.id_turno_elezione "
        + "join SKYEL2012.SKYIT_anagrafica_lista ali on tli.id_lista = ali.id_lista "
        + "join SKYEL2012.SKYIT_anagrafica_regione ar on ar.id_regione = eEl.id_regione "
        + "WHERE ael.anno_elezione = ? and ael.descrizione = ? "
        + "and eEl.id_comune IS NULL and eEl.id_provincia IS NULL and "
        + "ar.nome_regione = ? and "
        + "eEl.id_circoscriz_europa IS NULL and eEl.id_collegio IS NULL and eEl.id_ripartizione IS NULL and "
        + "eEl.id_consolato IS NULL and eEl.id_circoscrizione IS NULL and eEl.id_nazione IS NULL and eEl.id_sorgente != 6 "
        + "ORDER BY pvl DESC NULLS LAST, vl DESC NULLS LAST";

    /**
     * Province-level ente: it binds year, description, then the province name. The comune and
     * region ids, along with the other level ids, must be null.
     */
    public static final String SCHEDA_RISULTATI_QUERY_REALTIME_EUROPEE_PROVINCIA_ITALIA 
            = "SELECT tel.id_turno_elezione, tel.totale_sezioni, tel.parziale_sezioni, "
            + "tel.data_ultimo_aggiornamento, tel.votanti_tot, tel.percentuale_votanti, tli.percentuale_voti_lista as pvl, tli.voti_lista as vl, "
            + "tli.simbolo_lista, tli.seggi_lista, ali.id_lista, ali.nome_lista, "
            + "atu.descrizione_turno,eEl.renderizza_link_dettaglio, sDa.descrizione_sorgente "
            + "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl "
            + "join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
            + "join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
            + "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
            + "join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "
            + "join SKYEL2012.SKYIT_turno_lista tli on tli.id_turno_elezione = tel.id_turno_elezione "
            + "join SKYEL2012.SKYIT_anagrafica_lista ali on tli.id_lista = ali.id_lista "
            + "join SKYEL2012.SKYIT_anagrafica_provincia ap on ap.id_provincia = eEl.id_provincia "
            + "WHERE ael.anno_elezione = ? and ael.descrizione = ? "
            + "and eEl.id_comune IS NULL and ap.nome_provincia = ? and eEl.id_regione IS NULL and "
            + "eEl.id_circoscriz_europa IS NULL and eEl.id_collegio IS NULL and eEl.id_ripartizione IS NULL and "
            + "eEl.id_consolato IS NULL and eEl.id_circoscrizione IS NULL and eEl.id_nazione IS NULL and eEl.id_sorgente != 6 "
            + "ORDER BY pvl DESC NULLS LAST, vl DESC NULLS LAST";

    /**
     * Comune-level ente: it binds year, description, then the comune name. It is the only European
     * result query here that also returns the election's archivio column.
     */
    public static final String SCHEDA_RISULTATI_QUERY_REALTIME_EUROPEE_COMUNE_ITALIA = "SELECT "
        + "tel.id_turno_elezione, tel.totale_sezioni, tel.parziale_sezioni, tel.data_ultimo_aggiornamento, "
        + "tel.votanti_tot, tel.percentuale_votanti, tli.percentuale_voti_lista as pvl, "
        + "tli.voti_lista as vl, tli.simbolo_lista, tli.seggi_lista, ali.id_lista, ali.nome_lista, "
        + "atu.descrizione_turno,eEl.renderizza_link_dettaglio, sDa.descrizione_sorgente, aEl.archivio "
        + "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl "
        + "join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
        + "join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
        + "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
        + "join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "
        + "join SKYEL2012.SKYIT_turno_lista tli on tli.id_turno_elezione = tel.id_turno_elezione "
        + "join SKYEL2012.SKYIT_anagrafica_lista ali on tli.id_lista = ali.id_lista "
        + "join SKYEL2012.SKYIT_anagrafica_comune aco on aco.id_comune = eEl.id_comune "
        + "WHERE ael.anno_elezione = ? and ael.descrizione = ? and aco.nome_comune = ? "
        + "and eEl.id_regione IS NULL and eEl.id_circoscriz_europa IS NULL and eEl.id_collegio IS NULL and eEl.id_ripartizione IS NULL and "
        + "eEl.id_consolato IS NULL and eEl.id_circoscrizione IS NULL and eEl.id_nazione IS NULL and eEl.id_sorgente != 6 "
        + "ORDER BY pvl DESC NULLS LAST, vl DESC NULLS LAST";

    /**
     * Picks the ente tied to the ripartizione whose Viminale code is 'ES', with every geographic
     * level id null. Binds year and description.
     */
    public static final String SCHEDA_RISULTATI_QUERY_REALTIME_EUROPEE_ITALIANI_ESTERO = "SELECT "
            + "tel.id_turno_elezione,tel.totale_sezioni,tel.parziale_sezioni,"
            + "tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,"
            + "tli.percentuale_voti_lista as pvl,tli.voti_lista as vl,tli.simbolo_lista,ali.id_lista,tli.seggi_lista, "
            + "ali.nome_lista,atu.descrizione_turno,eEl.renderizza_link_dettaglio, sDa.descrizione_sorgente "
            + "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione "
            + "eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on "
            + "tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on "
            + "tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_sorgente_dati sDa on "
            + "sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_turno_lista tli on "
            + "tli.id_turno_elezione = tel.id_turno_elezione join SKYEL2012.SKYIT_anagrafica_lista "
            + "ali on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_ripartizione "
            + "arip on arip.id_ripartizione = eEl.id_ripartizione "
            + "WHERE ael.anno_elezione = ? and ael.descrizione = ? "
            + "and arip.cod_ripart_viminale = 'ES'"
            + "and eEl.id_comune IS NULL and eEl.id_provincia IS NULL and eEl.id_regione IS NULL and "
            + "eEl.id_circoscriz_europa IS NULL and eEl.id_collegio IS NULL and eEl.id_consolato IS NULL and "
            + "eEl.id_circoscrizione IS NULL and eEl.id_nazione IS NULL and eEl.id_sorgente != 6 "
            + "ORDER BY pvl DESC NULLS LAST, vl DESC NULLS LAST";
    
    /**
     * Same shape as the query above, selecting the ripartizione coded 'IE' instead of 'ES'.
     */
    public static final String SCHEDA_RISULTATI_QUERY_REALTIME_EUROPEE_ITALIA_ESTERO = "SELECT "
            + "tel.id_turno_elezione,tel.totale_sezioni,tel.parziale_sezioni,"
            + "tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,"
            + "tli.percentuale_voti_lista as pvl,tli.voti_lista as vl,tli.simbolo_lista,ali.id_lista,tli.seggi_lista, "
            + "ali.nome_lista,atu.descrizione_turno,eEl.renderizza_link_dettaglio, sDa.descrizione_sorgente "
            + "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione "
            + "eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on "
            + "tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on "
            + "tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_sorgente_dati sDa on "
            + "sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_turno_lista tli on "
            + "tli.id_turno_elezione = tel.id_turno_elezione join SKYEL2012.SKYIT_anagrafica_lista "
            + "ali on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_ripartizione "
            + "arip on arip.id_ripartizione = eEl.id_ripartizione "
            + "WHERE ael.anno_elezione = ? and ael.descrizione = ? "
            + "and arip.cod_ripart_viminale = 'IE' "
            + "and eEl.id_comune IS NULL and eEl.id_provincia IS NULL and eEl.id_regione IS NULL and "
            + "eEl.id_circoscriz_europa IS NULL and eEl.id_collegio IS NULL and eEl.id_consolato IS NULL and "
            + "eEl.id_circoscrizione IS NULL and eEl.id_nazione IS NULL and eEl.id_sorgente != 6 "
            + "ORDER BY pvl DESC NULLS LAST, vl DESC NULLS LAST";
    
    /**
     * Needs both a ripartizione, the one coded 'CEIE', and a European circoscrizione on the same
     * ente. It binds year, description, then the circoscrizione short name.
     */
    public static final String SCHEDA_RISULTATI_QUERY_REALTIME_EUROPEE_CIRCOSCRIZIONE_ITALIA_ESTERO 
            = "SELECT tel.id_turno_elezione, tel.totale_sezioni, tel.parziale_sezioni, tel.data_ultimo_aggiornamento, "
            + "tel.votanti_tot, tel.percentuale_votanti, tli.percentuale_voti_lista as pvl, tli.voti_lista as vl, "
            + "tli.simbolo_lista, tli.seggi_lista, ali.id_lista, ali.nome_lista, atu.descrizione_turno,"
            + "eEl.renderizza_link_dettaglio, sDa.descrizione_sorgente "
            + "FROM SKYEL2012.SKYIT_anagrafica_elezione aEl "
            + "join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "
            + "join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "
            + "join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "
            + "join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "
            + "join SKYEL2012.SKYIT_turno_lista tli on tli.id_turno_elezione = tel.id_turno_elezione "
            + "join SKYEL2012.SKYIT_anagrafica_lista ali on tli.id_lista = ali.id_lista "
            + "join SKYEL2012.SKYIT_anagrafica_ripartizione arip on "
            + "arip.id_ripartizione = eEl.id_ripartizione "
            + "join SKYEL2012.SKYIT_anagrafica_circ_europa ace on ace.id_circoscriz_europa = eEl.id_circoscriz_europa "
            + "WHERE ael.anno_elezione = ? and ael.descrizione = ? "
            + "and arip.cod_ripart_viminale = 'CEIE' "
            + "and eEl.id_comune IS NULL and eEl.id_provincia IS NULL and eEl.id_regione IS NULL and "
            + "ace.nome_breve = ? and "
            + "eEl.id_collegio IS NULL and eEl.id_consolato IS NULL and "
            + "eEl.id_circoscrizione IS NULL and eEl.id_nazione IS NULL and eEl.id_sorgente != 6 "
            + "ORDER BY pvl DESC NULLS LAST, vl DESC NULLS LAST";

    /**
     * Binds year and description. It returns distinct pairs of region name and circoscrizione
     * short name for circoscrizioni that had a round in that election, sorted by region.
     */
    public static final String GET_REGIONI_EUROPA = "select distinct "
        + "are.NOME_REGIONE, acir.NOME_BREVE "
        + "FROM SKYEL2012.SKYIT_ANAGRAFICA_REGIONE are "
        + "join SKYEL2012.SKYIT_ANAGRAFICA_CIRC_EUROPA acir ON are.ID_CIRCOSCRIZ_EUROPA = acir.ID_CIRCOSCRIZ_EUROPA "
        + "join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione ON are.id_circoscriz_europa = enteelezione.id_circoscriz_europa "
        + "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione ON enteElezione.id_ente_elezione = turnoElezione.id_ente_elezione "
        + "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione ON anagElezione.id_elezione = enteElezione.id_elezione "
        + "where anagElezione.anno_elezione = ? "
        + "and anagElezione.descrizione = ? "
        + "order by are.NOME_REGIONE ASC";

    /**
     * Takes no parameters and returns each European circoscrizione short name once, in no
     * guaranteed order.
     */
    public static final String GET_ID_CIRCOSCRIZIONI_EUROPA = "SELECT DISTINCT acir.NOME_BREVE FROM SKYEL2012.SKYIT_ANAGRAFICA_CIRC_EUROPA acir";

    /**
     * Binds only a province name; no election or demographic year is filtered. Rows can therefore
     * span every election and year stored for that province's comuni, with DISTINCT removing exact
     * duplicates. Sorted by comune, then by round, highest first.
     */
    public static final String DETTAGLIO_PROVINCE_QUERY = "select DISTINCT  anagRegione.nome_regione, anagProvincia.nome_provincia, "
        + "anagComune.nome_comune, demo.superiore, turnoElezione.id_turno, enteElezione.renderizza_link_dettaglio "
        + "from SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione "
        + "join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagRegione.id_regione=anagprovincia.id_regione "
        + "join SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune on anagProvincia.id_provincia = anagComune.id_provincia "
        + "join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagComune.id_comune = enteElezione.id_comune "
        + "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione "
        + "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione "
        + "join SKYEL2012.SKYIT_DEMOGRAFICA_COMUNI demoComuni on demoComuni.id_comune = anagComune.id_comune "
        + "join SKYEL2012.SKYIT_DEMOGRAFICA demo on demo.id_demografica = demoComuni.id_demografica "
        + "where nome_provincia = ? order by nome_comune ASC, id_turno DESC";
        
    public static final String SCHEDA_RISULTATI_QUERY_ARCHIVIO_EUROPEE_COMUNE_ITALIA = "";

    /**
     * Lists short names of circoscrizioni that have an ente in the election matching annoElezione
     * and tipoElezione, keeping only enti with no ripartizione. There is no DISTINCT, so a name
     * repeats once for each matching ente.
     */
    public static final String CIRCOSCRIZIONI_EUROPEE_ITALIA_AL_VOTO 
            = "SELECT ace.nome_breve from SKYEL2012.SKYIT_ANAGRAFICA_CIRC_EUROPA ace "
            + "join SKYEL2012.SKYIT_ENTE_ELEZIONE eEl on ace.id_circoscriz_europa = eEl.id_circoscriz_europa "
            + "join SKYEL2012.SKYIT_anagrafica_elezione aEl on eEl.id_elezione = aEl.id_elezione "
            + "where ael.anno_elezione = :annoElezione "
            + "and ael.descrizione = :tipoElezione "
            + "and eEl.id_ripartizione IS NULL";
    
    /**
     * Returns the names of regions in the circoscrizione given by nomeBreve that have a
     * region-level ente in the election. It repeats a name once for each such ente.
     */
    public static final String REGIONI_DELLA_CIRCOSCRIZIONE_AL_VOTO_EUROPEE 
            = "SELECT are.nome_regione from SKYEL2012.SKYIT_ANAGRAFICA_REGIONE are "
            + "join SKYEL2012.SKYIT_ANAGRAFICA_CIRC_EUROPA ace on ace.id_circoscriz_europa = are.id_circoscriz_europa "
            + "join SKYEL2012.SKYIT_ENTE_ELEZIONE eEl on are.id_regione = eEl.id_regione "
            + "join SKYEL2012.SKYIT_anagrafica_elezione aEl on eEl.id_elezione = aEl.id_elezione "
            + "where ael.anno_elezione = :annoElezione "
            + "and ael.descrizione = :tipoElezione "
            + "and ace.nome_breve = :nomeBreve";

    /**
     * The filter compares the province name to nomeProvincia, so each row simply repeats that
     * name: once for each ente of its region in the election. No row comes back when the region
     * has no such ente.
     */
    public static final String PROVINCE_DELLA_REGIONE_AL_VOTO_EUROPEE 
            = "SELECT ap.nome_provincia from SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA ap "
            + "join SKYEL2012.SKYIT_ANAGRAFICA_REGIONE are on ap.id_regione = are.id_regione "
            + "join SKYEL2012.SKYIT_ANAGRAFICA_CIRC_EUROPA ace on ace.id_circoscriz_europa = are.id_circoscriz_europa "
            + "join SKYEL2012.SKYIT_ENTE_ELEZIONE eEl on are.id_regione = eEl.id_regione "
            + "join SKYEL2012.SKYIT_anagrafica_elezione aEl on eEl.id_elezione = aEl.id_elezione "
            + "where ael.anno_elezione = :annoElezione "
            + "and ael.descrizione = :tipoElezione "
            + "and ap.nome_provincia = :nomeProvincia";

    /**
     * Same pattern one level down: it returns the nomeComune value once for each election ente of
     * the comune's region, or no rows when there is none.
     */
    public static final String COMUNI_DELLA_PROVINCIA_AL_VOTO_EUROPEE 
            = "SELECT ac.nome_comune from SKYEL2012.SKYIT_ANAGRAFICA_COMUNE ac "
            + "join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA ap on ac.id_provincia = ap.id_provincia "
            + "join SKYEL2012.SKYIT_ANAGRAFICA_REGIONE are on ap.id_regione = are.id_regione "
            + "join SKYEL2012.SKYIT_ANAGRAFICA_CIRC_EUROPA ace on ace.id_circoscriz_europa = are.id_circoscriz_europa "
            + "join SKYEL2012.SKYIT_ENTE_ELEZIONE eEl on are.id_regione = eEl.id_regione "
            + "join SKYEL2012.SKYIT_anagrafica_elezione aEl on eEl.id_elezione = aEl.id_elezione "
            + "where ael.anno_elezione = :annoElezione "
            + "and ael.descrizione = :tipoElezione "
            + "and ac.nome_comune = :nomeComune";

}

/*
 * Holds the query text for Chamber results in one overseas electoral area, and for finding the
 * nearest earlier or later election year; the class has only constants, with no state or methods.
 * Five native SQL strings share identical text and return one row per list and turn for a given
 * election year, description and area name, with the candidate columns filled with fixed values.
 * Callers bind three positional parameters in the order year, description, area name. A deprecated
 * variant also joins candidates and binds by name. Two JPQL strings give the closest year before
 * or after a given one for the same area and description.
 */
package com.sky.shaker.tg24.elezioni.generator.camera;

/**
 * Every field is a public static final String built only from literals, so each is a compile-time
 * constant: Java inlines it into the classes that use it, and those classes must be recompiled
 * after any edit here.
 */
public class QueryCameraNazioneEdEstero {
	
	
	//estrae i risultati delle liste per ripartizione estera: i dati dei candidati non sono disponibili (voti_candidato e percentuale_voti_candidato sono sempre a null)
	//la distinct elimina i duplicati, l'ORDER BY mette per prime le coalizioni
	public final static String SCHEDA_RISULTATI_ESTERO_CAMERA_QYERY2 = "	SELECT DISTINCT tel.id_turno_elezione,		"
			+"		  tli.ID_COALIZIONE,		"
			+"		  ali.id_lista,		"
			+"		  ali.nome_lista,		"
			+"		  tli.percentuale_voti_lista,		"
			+"		  tli.seggi_lista,		"
			+"	'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,"
			+"	  atu.descrizione_turno,		"
			+"		  tel.totale_sezioni,		"
			+"		  tel.PARZIALE_SEZIONI,		"
			+"		  tel.data_ultimo_aggiornamento,		"
			+"		  tel.votanti_tot,		"
			+"		  tel.percentuale_votanti,		"
			+"		  ael.archivio,		"
			+"		  tli.voti_lista,		"
			+"	NULL,"
			+"	  sDa.descrizione_sorgente,		"
			+"		  tLi.simbolo_lista,		"
			+"		  tLi.ID_TURNO_LISTA		"
			+"		FROM SKYEL2012.SKYIT_anagrafica_elezione aEl		"
			+"		JOIN SKYEL2012.SKYIT_ente_elezione eEl		"
			+"		ON eel.id_elezione = ael.id_elezione		"
			+"		JOIN SKYEL2012.SKYIT_turno_elezione tel		"
			+"		ON tel.id_ente_elezione = eel.id_ente_elezione		"
			+"		JOIN SKYEL2012.SKYIT_anagrafica_turno aTu		"
			+"		ON tel.id_turno = atu.id_turno		"
			+"		JOIN SKYEL2012.SKYIT_sorgente_dati sDa		"
			+"		ON sDa.id_sorgente = eEl.id_sorgente		"
			+"		JOIN SKYEL2012.SKYIT_turno_lista tLi		"
			+"		ON tli.id_turno_elezione = tel.id_turno_elezione		"
			+"		JOIN SKYEL2012.SKYIT_anagrafica_lista aLi		"
			+"		ON tli.id_lista = ali.id_lista		"
			+"		JOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo		"
			+"		ON eel.id_ripartizione     = aco.id_ripartizione		"
			+"		WHERE ael.anno_elezione    =? 	"
			+"AND ael.descrizione        =?"
			+"		AND eel.id_nazione        IS NULL		"
			+"		AND eel.id_consolato      IS NULL		"
			+"		AND eel.id_ripartizione   IS NOT NULL		"
			+"		AND eel.id_collegio       IS NULL		"
			+"		AND eel.id_circoscrizione IS NULL		"
			+"		AND eel.id_regione        IS NULL		"
			+"		AND eel.id_provincia      IS NULL		"
			+"		AND eel.id_comune         IS NULL		"
			+"		AND aCo.nome_ripartizione  =?"
			+"		ORDER BY tli.ID_COALIZIONE DESC,		"
			+"		  tli.percentuale_voti_lista ASC			";
	
	/**
	 * Same text as the query above, character for character, but kept as its own literal, so an
	 * edit to one never reaches the other. The `?` markers are positional, bound in this order:
	 * ael.anno_elezione, ael.descrizione, aCo.nome_ripartizione. The select list has 22 columns.
	 * Column 19 is a bare NULL where the deprecated query returns tca.eletto, so code reading
	 * columns by index sees the same layout from both. Because every join is an inner join, a turn
	 * with no list rows, or an ente with no matching source or area row, yields no rows at all.
	 */
	public final static String SCHEDA_RISULTATI_ESTERO_CAMERA_QUERY_ARCHIVIO = "	SELECT DISTINCT tel.id_turno_elezione,		"
			+"		  tli.ID_COALIZIONE,		"
			+"		  ali.id_lista,		"
			+"		  ali.nome_lista,		"
			+"		  tli.percentuale_voti_lista,		"
			+"		  tli.seggi_lista,		"
			+"	'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,"
			+"	  atu.descrizione_turno,		"
			+"		  tel.totale_sezioni,		"
			+"		  tel.PARZIALE_SEZIONI,		"
			+"		  tel.data_ultimo_aggiornamento,		"
			+"		  tel.votanti_tot,		"
			+"		  tel.percentuale_votanti,		"
			+"		  ael.archivio,		"
			+"		  tli.voti_lista,		"
			+"	NULL,"
			+"	  sDa.descrizione_sorgente,		"
			+"		  tLi.simbolo_lista,		"
			+"		  tLi.ID_TURNO_LISTA		"
			+"		FROM SKYEL2012.SKYIT_anagrafica_elezione aEl		"
			+"		JOIN SKYEL2012.SKYIT_ente_elezione eEl		"
			+"		ON eel.id_elezione = ael.id_elezione		"
			+"		JOIN SKYEL2012.SKYIT_turno_elezione tel		"
			+"		ON tel.id_ente_elezione = eel.id_ente_elezione		"
			+"		JOIN SKYEL2012.SKYIT_anagrafica_turno aTu		"
			+"		ON tel.id_turno = atu.id_turno		"
			+"		JOIN SKYEL2012.SKYIT_sorgente_dati sDa		"
			+"		ON sDa.id_sorgente = eEl.id_sorgente		"
			+"		JOIN SKYEL2012.SKYIT_turno_lista tLi		"
			+"		ON tli.id_turno_elezione = tel.id_turno_elezione		"
			+"		JOIN SKYEL2012.SKYIT_anagrafica_lista aLi		"
			+"		ON tli.id_lista = ali.id_lista		"
			+"		JOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo		"
			+"		ON eel.id_ripartizione     = aco.id_ripartizione		"
			+"		WHERE ael.anno_elezione    =? 	"
			+"AND ael.descrizione        =?"
			+"		AND eel.id_nazione        IS NULL		"
			+"		AND eel.id_consolato      IS NULL		"
			+"		AND eel.id_ripartizione   IS NOT NULL		"
			+"		AND eel.id_collegio       IS NULL		"
			+"		AND eel.id_circoscrizione IS NULL		"
			+"		AND eel.id_regione        IS NULL		"
			+"		AND eel.id_provincia      IS NULL		"
			+"		AND eel.id_comune         IS NULL		"
			+"		AND aCo.nome_ripartizione  =?"
			+"		ORDER BY tli.ID_COALIZIONE DESC,		"
			+"		  tli.percentuale_voti_lista ASC			";
	
	
	
	
	
	
	/**
	 * Unlike the other result queries, this one binds by name (:annoElezione, :tipoElezione,
	 * :nomeArea), so it needs an API that supports named parameters rather than plain JDBC
	 * indexes. It joins turno_candidato and anagrafica_candidato, and reaches lists through
	 * tli.id_candidato and tli.id_turno_candidato, so a list appears only together with its
	 * candidate. Candidate rows are dropped when the percentage is -1 or the vote count is 0. Rows
	 * where those values are NULL are kept, because each test is paired with an IS NULL
	 * alternative.
	 */
	@Deprecated
	public final static String SCHEDA_RISULTATI_ESTERO_CAMERA_QUERY_ARCHIVIO_old = 
			"SELECT distinct "+
					"tel.id_turno_elezione,"+
					"tli.ID_COALIZIONE,"+
					"ali.id_lista,"+
					"ali.nome_lista,"+
					"tli.percentuale_voti_lista,"+
					"tli.seggi_lista,"+
					"aca.nome,"+
					"aca.cognome,"+
					"tca.voti_candidato,"+
					"tca.percentuale_voti_candidato,"+
					"atu.descrizione_turno,"+
					"tel.totale_sezioni,"+
					"tel.PARZIALE_SEZIONI,"+
					"tel.data_ultimo_aggiornamento,"+ 
					"tel.votanti_tot,"+
					"tel.percentuale_votanti,"+
					"ael.archivio,"+
					"tli.voti_lista,"+
					"tca.eletto, " +
					"sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA "+

			"FROM SKYEL2012.SKYIT_anagrafica_elezione aEl "+
			"join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione "+
			"join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione "+
			"join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno "+
			"join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione "+
			"join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente "+
			"join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato "+
			"join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato "+
			"join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista "+
			"join SKYEL2012.SKYIT_anagrafica_ripartizione aCo on eel.id_ripartizione = aco.id_ripartizione "+

			"WHERE ael.anno_elezione=:annoElezione "+
			"and ael.descrizione=:tipoElezione "+
			"and eel.id_nazione is null " +
			"and eel.id_consolato is null " +
			"and eel.id_ripartizione is not null " +
			"and eel.id_collegio is null " +
			"and eel.id_circoscrizione is null " +
			"and eel.id_regione is null " +
			"and eel.id_provincia is null " +
			"and eel.id_comune is null " +
			"and aCo.nome_ripartizione=:nomeArea " +
			"and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) " +
			"and (tca.voti_candidato!=0 or tca.voti_candidato is null)" +
			"ORDER BY tli.ID_COALIZIONE DESC, " +
			"tli.percentuale_voti_lista ASC";

	
	/**
	 * Identical to the other non-deprecated result queries. Within one coalition, lists come in
	 * ascending vote percentage. For example, coalition 3 lists at 2.1% and 5.4% and a coalition 1
	 * list at 10% come out as 3/2.1, then 3/5.4, then 1/10. The WHERE clause requires
	 * id_ripartizione to be set and all seven other geographic ids on the ente to be NULL. This
	 * keeps only the ente for the area as a whole and excludes its consulates, nations and lower
	 * levels.
	 */
	public final static String SCHEDA_RISULTATI_ESTERO_CAMERA_QUERY_REALTIME = "	SELECT DISTINCT tel.id_turno_elezione,		"
			+"		  tli.ID_COALIZIONE,		"
			+"		  ali.id_lista,		"
			+"		  ali.nome_lista,		"
			+"		  tli.percentuale_voti_lista,		"
			+"		  tli.seggi_lista,		"
			+"	'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,"
			+"	  atu.descrizione_turno,		"
			+"		  tel.totale_sezioni,		"
			+"		  tel.PARZIALE_SEZIONI,		"
			+"		  tel.data_ultimo_aggiornamento,		"
			+"		  tel.votanti_tot,		"
			+"		  tel.percentuale_votanti,		"
			+"		  ael.archivio,		"
			+"		  tli.voti_lista,		"
			+"	NULL,"
			+"	  sDa.descrizione_sorgente,		"
			+"		  tLi.simbolo_lista,		"
			+"		  tLi.ID_TURNO_LISTA		"
			+"		FROM SKYEL2012.SKYIT_anagrafica_elezione aEl		"
			+"		JOIN SKYEL2012.SKYIT_ente_elezione eEl		"
			+"		ON eel.id_elezione = ael.id_elezione		"
			+"		JOIN SKYEL2012.SKYIT_turno_elezione tel		"
			+"		ON tel.id_ente_elezione = eel.id_ente_elezione		"
			+"		JOIN SKYEL2012.SKYIT_anagrafica_turno aTu		"
			+"		ON tel.id_turno = atu.id_turno		"
			+"		JOIN SKYEL2012.SKYIT_sorgente_dati sDa		"
			+"		ON sDa.id_sorgente = eEl.id_sorgente		"
			+"		JOIN SKYEL2012.SKYIT_turno_lista tLi		"
			+"		ON tli.id_turno_elezione = tel.id_turno_elezione		"
			+"		JOIN SKYEL2012.SKYIT_anagrafica_lista aLi		"
			+"		ON tli.id_lista = ali.id_lista		"
			+"		JOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo		"
			+"		ON eel.id_ripartizione     = aco.id_ripartizione		"
			+"		WHERE ael.anno_elezione    =? 	"
			+"AND ael.descrizione        =?"
			+"		AND eel.id_nazione        IS NULL		"
			+"		AND eel.id_consolato      IS NULL		"
			+"		AND eel.id_ripartizione   IS NOT NULL		"
			+"		AND eel.id_collegio       IS NULL		"
			+"		AND eel.id_circoscrizione IS NULL		"
			+"		AND eel.id_regione        IS NULL		"
			+"		AND eel.id_provincia      IS NULL		"
			+"		AND eel.id_comune         IS NULL		"
			+"		AND aCo.nome_ripartizione  =?"
			+"		ORDER BY tli.ID_COALIZIONE DESC,		"
			+"		  tli.percentuale_voti_lista ASC			";

	
	/**
	 * Identical text to the other non-deprecated result queries, with the same three positional
	 * parameters in the same order. The candidate columns are always the literal NON DISPONIBILE
	 * for the names and NULL for votes and percentage. The candidate-name aliases are
	 * NOME_CANDIDATO and COGNOME_CANDIDATO, but column 19 has no alias, so it can be read only by
	 * position.
	 */
	public final static String SCHEDA_RISULTATI_ESTERO_CAMERA_QUERY_ARCHIVIO_TEST = "	SELECT DISTINCT tel.id_turno_elezione,		"
			+"		  tli.ID_COALIZIONE,		"
			+"		  ali.id_lista,		"
			+"		  ali.nome_lista,		"
			+"		  tli.percentuale_voti_lista,		"
			+"		  tli.seggi_lista,		"
			+"	'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,"
			+"	  atu.descrizione_turno,		"
			+"		  tel.totale_sezioni,		"
			+"		  tel.PARZIALE_SEZIONI,		"
			+"		  tel.data_ultimo_aggiornamento,		"
			+"		  tel.votanti_tot,		"
			+"		  tel.percentuale_votanti,		"
			+"		  ael.archivio,		"
			+"		  tli.voti_lista,		"
			+"	NULL,"
			+"	  sDa.descrizione_sorgente,		"
			+"		  tLi.simbolo_lista,		"
			+"		  tLi.ID_TURNO_LISTA		"
			+"		FROM SKYEL2012.SKYIT_anagrafica_elezione aEl		"
			+"		JOIN SKYEL2012.SKYIT_ente_elezione eEl		"
			+"		ON eel.id_elezione = ael.id_elezione		"
			+"		JOIN SKYEL2012.SKYIT_turno_elezione tel		"
			+"		ON tel.id_ente_elezione = eel.id_ente_elezione		"
			+"		JOIN SKYEL2012.SKYIT_anagrafica_turno aTu		"
			+"		ON tel.id_turno = atu.id_turno		"
			+"		JOIN SKYEL2012.SKYIT_sorgente_dati sDa		"
			+"		ON sDa.id_sorgente = eEl.id_sorgente		"
			+"		JOIN SKYEL2012.SKYIT_turno_lista tLi		"
			+"		ON tli.id_turno_elezione = tel.id_turno_elezione		"
			+"		JOIN SKYEL2012.SKYIT_anagrafica_lista aLi		"
			+"		ON tli.id_lista = ali.id_lista		"
			+"		JOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo		"
			+"		ON eel.id_ripartizione     = aco.id_ripartizione		"
			+"		WHERE ael.anno_elezione    =? 	"
			+"AND ael.descrizione        =?"
			+"		AND eel.id_nazione        IS NULL		"
			+"		AND eel.id_consolato      IS NULL		"
			+"		AND eel.id_ripartizione   IS NOT NULL		"
			+"		AND eel.id_collegio       IS NULL		"
			+"		AND eel.id_circoscrizione IS NULL		"
			+"		AND eel.id_regione        IS NULL		"
			+"		AND eel.id_provincia      IS NULL		"
			+"		AND eel.id_comune         IS NULL		"
			+"		AND aCo.nome_ripartizione  =?"
			+"		ORDER BY tli.ID_COALIZIONE DESC,		"
			+"		  tli.percentuale_voti_lista ASC			";
	
	/**
	 * Identical text to the other non-deprecated result queries. The area filter compares
	 * aCo.nome_ripartizione by plain equality, so the bound name must match the stored value
	 * exactly as the database compares it.
	 */
	public final static String SCHEDA_RISULTATI_ESTERO_CAMERA_QUERY_REALTIME_TEST = "	SELECT DISTINCT tel.id_turno_elezione,		"
			+"		  tli.ID_COALIZIONE,		"
			+"		  ali.id_lista,		"
			+"		  ali.nome_lista,		"
			+"		  tli.percentuale_voti_lista,		"
			+"		  tli.seggi_lista,		"
			+"	'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,"
			+"	  atu.descrizione_turno,		"
			+"		  tel.totale_sezioni,		"
			+"		  tel.PARZIALE_SEZIONI,		"
			+"		  tel.data_ultimo_aggiornamento,		"
			+"		  tel.votanti_tot,		"
			+"		  tel.percentuale_votanti,		"
			+"		  ael.archivio,		"
			+"		  tli.voti_lista,		"
			+"	NULL,"
			+"	  sDa.descrizione_sorgente,		"
			+"		  tLi.simbolo_lista,		"
			+"		  tLi.ID_TURNO_LISTA		"
			+"		FROM SKYEL2012.SKYIT_anagrafica_elezione aEl		"
			+"		JOIN SKYEL2012.SKYIT_ente_elezione eEl		"
			+"		ON eel.id_elezione = ael.id_elezione		"
			+"		JOIN SKYEL2012.SKYIT_turno_elezione tel		"
			+"		ON tel.id_ente_elezione = eel.id_ente_elezione		"
			+"		JOIN SKYEL2012.SKYIT_anagrafica_turno aTu		"
			+"		ON tel.id_turno = atu.id_turno		"
			+"		JOIN SKYEL2012.SKYIT_sorgente_dati sDa		"
			+"		ON sDa.id_sorgente = eEl.id_sorgente		"
			+"		JOIN SKYEL2012.SKYIT_turno_lista tLi		"
			+"		ON tli.id_turno_elezione = tel.id_turno_elezione		"
			+"		JOIN SKYEL2012.SKYIT_anagrafica_lista aLi		"
			+"		ON tli.id_lista = ali.id_lista		"
			+"		JOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo		"
			+"		ON eel.id_ripartizione     = aco.id_ripartizione		"
			+"		WHERE ael.anno_elezione    =? 	"
			+"AND ael.descrizione        =?"
			+"		AND eel.id_nazione        IS NULL		"
			+"		AND eel.id_consolato      IS NULL		"
			+"		AND eel.id_ripartizione   IS NOT NULL		"
			+"		AND eel.id_collegio       IS NULL		"
			+"		AND eel.id_circoscrizione IS NULL		"
			+"		AND eel.id_regione        IS NULL		"
			+"		AND eel.id_provincia      IS NULL		"
			+"		AND eel.id_comune         IS NULL		"
			+"		AND aCo.nome_ripartizione  =?"
			+"		ORDER BY tli.ID_COALIZIONE DESC,		"
			+"		  tli.percentuale_voti_lista ASC			";
	
	
	/**
	 * JPQL over mapped entities, not native SQL, with named parameters :electionYear, :nomeArea
	 * and :tipoElezione. MAX over years strictly below electionYear gives the previous year. With
	 * data for 2008, 2013 and 2018 and electionYear 2013, it returns 2008. If no earlier year
	 * exists, the aggregate has no rows to work on and yields NULL. The path
	 * eel.skyitAnagraficaRipartizione.nomeRipartizione is an implicit inner join, so entes with no
	 * area are excluded. No geographic level is filtered here, so any ente in the named area
	 * counts toward a year.
	 */
	public final static String GET_PREVIUS_ELECTION_YEAR_CAMERA_ESTERO = "SELECT MAX(ael.annoElezione) FROM SkyitAnagraficaElezione ael JOIN ael.skyitEnteEleziones eel LEFT JOIN eel.skyitAnagraficaNazione aco WHERE ael.annoElezione<:electionYear AND eel.skyitAnagraficaRipartizione.nomeRipartizione=:nomeArea AND ael.descrizione=:tipoElezione";
	/**
	 * Mirror of the previous-year query: MIN over years strictly above electionYear. With 2008,
	 * 2013 and 2018 stored and electionYear 2013, it returns 2018. With electionYear 2018, it
	 * returns NULL because no later year matches. Both queries must receive the same area name and
	 * description as the result query for the years they find to have matching results.
	 */
	public final static String GET_NEXT_ELECTION_YEAR_CAMERA_ESTERO = "SELECT MIN(ael.annoElezione) FROM SkyitAnagraficaElezione ael JOIN ael.skyitEnteEleziones eel LEFT JOIN eel.skyitAnagraficaNazione aco WHERE ael.annoElezione>:electionYear AND eel.skyitAnagraficaRipartizione.nomeRipartizione=:nomeArea AND ael.descrizione=:tipoElezione";
	
}

package com.sky.shaker.tg24.elezioni;

import com.google.common.base.Throwables;
import com.sky.shaker.tg24.elezioni.generator.template.beans.ComuneBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.DettaglioCollegioBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.senato.ContenutiCorrelatiRisultatiEsteroPoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.senato.ContenutiCorrelatiRisultatiNazionalePoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.util.NamingConventionUtils;
import com.sky.shaker.tg24.elezioni.generator.util.Util;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ElectionCameraServiceImpl implements ElectionCameraService
{
    protected Logger log = LoggerFactory.getLogger(ElectionCameraServiceImpl.class);

    private ContenutiCorrelatiRisultatiNazionalePoliticheBean createContenutiCorrelatiRisultatiNazionalePolitiche(final int year, final String LOGPREFIX)
    {
        final ContenutiCorrelatiRisultatiNazionalePoliticheBean contenutiCorrelatiRisultatiNazionalePoliticheBean = new ContenutiCorrelatiRisultatiNazionalePoliticheBean();

        // Valorizza con il link alla pagina dettaglio italiani estero della Camera
        contenutiCorrelatiRisultatiNazionalePoliticheBean.setDettaglioEstero(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/").append("camera").append("/")
                .append("italiani_estero").append("/").append("risultati").append(".html").toString());
        // Valorizza con l' etichetta "Camera dei Deputati"
        contenutiCorrelatiRisultatiNazionalePoliticheBean.setDettaglioEsteroLabel("Camera dei deputati");

        /*
         * Se esistono risultati per il Nazionale + Estero, valorizza anche con il link alla pagina dettagli.
         */
        final Map<String, Object> param = new TreeMap<String, Object>();
        /*
         * VALORIZZO MANUALMENTE I PARAMETRI
         */
        // Anno
        param.put("1", year);
        // Intestazione
        param.put("2", "Camera");
        // Nome ripartizione
        param.put("3", "ITALIA+ESTERO".toUpperCase());

        // Vedo se esistono risultati
        boolean show = false;
        try
        {
            show = mostraSeCiSonoRisultati("\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =? \tAND ael.descrizione        =?\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =?\t\tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t",
                    param, LOGPREFIX);
            log.debug(LOGPREFIX + "Visualizza link Risultati Nazionale+Estero per show=" + show);
        } catch (final Exception e)
        {
            log.error(LOGPREFIX + " " + Throwables.getStackTraceAsString(e));
        }

        // Se si
        if (show)
        {
            // Valorizza con il link alla pagina dettaglio Nazionale + Estero della Camera
            contenutiCorrelatiRisultatiNazionalePoliticheBean.setSeggiNazionaleEstero(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/").append("camera").append("/").append("italiani_estero_nazionale")
                    .append("/").append("risultati").append(".html").toString());
            // Valorizza con l' etichetta "Camera dei Deputati"
            contenutiCorrelatiRisultatiNazionalePoliticheBean.setSeggiNazionaleEsteroLabel("Camera dei deputati");
        }

        // Valorizza con il link alla pagina dettagli della Camera dell' anno 2008
        contenutiCorrelatiRisultatiNazionalePoliticheBean.setDettaglio("/tg24/speciale_elezioni/politiche/2008/camera/risultati.html");
        // Valorizza con l' etichetta "Camera dei Deputati"
        contenutiCorrelatiRisultatiNazionalePoliticheBean.setDettaglioLabel("Camera dei deputati");

        return contenutiCorrelatiRisultatiNazionalePoliticheBean;
    }

    private ContenutiCorrelatiRisultatiEsteroPoliticheBean createContenutiCorrelatiEsteroPolitiche(final int year, final String LOGPREFIX)
    {
        final ContenutiCorrelatiRisultatiEsteroPoliticheBean contenutiCorrelatiRisultatiEsteroPoliticheBean = new ContenutiCorrelatiRisultatiEsteroPoliticheBean();

        // Valorizza con il link alla pagina ripartizioni estere della Camera
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setRipartizioniEstere(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/").append("camera").append("/").append("italiani_estero").append("/")
                .append("ripartizioni").append(".html").toString());
        // Valorizza con l' etichetta "Ripartizioni estere al voto"
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setRipartizioniEstereLabel("Ripartizioni estere al voto");
        // Valorizza con il link alla pagina dettaglio nazionale della Camera
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setDettaglioNazionale(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/").append("camera").append("/").append("risultati").append(".html").toString());
        // Valorizza con l' etichetta "Camera dei Deputati"
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setDettaglioNazionaleLabel("Camera dei deputati");

        /*
         * Se esistono risultati per il Nazionale + Estero, valorizza anche con il link alla pagina dettagli.
         */
        final Map<String, Object> param = new TreeMap<String, Object>();
        /*
         * VALORIZZO MANUALMENTE I PARAMETRI
         */
        // Anno
        param.put("1", year);
        // Intestazione
        param.put("2", "Camera");
        // Nome ripartizione
        param.put("3", "ITALIA+ESTERO".toUpperCase());

        // Vedo se esistono risultati
        boolean show = false;
        try
        {
            show = mostraSeCiSonoRisultati("\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =? \tAND ael.descrizione        =?\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =?\t\tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t",
                    param, LOGPREFIX);
            log.debug(LOGPREFIX + "Visualizza link Risultati Nazionale+Estero per show=" + show);
        } catch (final Exception e)
        {
            log.error(LOGPREFIX + " " + Throwables.getStackTraceAsString(e));
        }

        // Se si
        if (show)
        {
            // Valorizza con il link alla pagina dettaglio Nazionale + Estero della Camera
            contenutiCorrelatiRisultatiEsteroPoliticheBean.setSeggiNazionaleEstero(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/").append("camera").append("/").append("italiani_estero_nazionale")
                    .append("/").append("risultati").append(".html").toString());
            // Valorizza con l' etichetta "Totale seggi Nazionale + Estero"
            contenutiCorrelatiRisultatiEsteroPoliticheBean.setSeggiNazionaleEsteroLabel("Totale seggi Nazionale + Estero");
        }

        // Valorizza con il link alla pagina dettagli della Camera dell' anno 2008
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setDettaglio("/tg24/speciale_elezioni/politiche/2008/camera/risultati.html");
        // Valorizza con l' etichetta "Camera dei Deputati"
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setDettaglioLabel("Camera dei deputati");

        return contenutiCorrelatiRisultatiEsteroPoliticheBean;
    }

    private ContenutiCorrelatiRisultatiEsteroPoliticheBean createContenutiCorrelatiNazionaleEsteroPolitiche(final int year)
    {
        final ContenutiCorrelatiRisultatiEsteroPoliticheBean contenutiCorrelatiRisultatiEsteroPoliticheBean = new ContenutiCorrelatiRisultatiEsteroPoliticheBean();

        // Valorizza con il link alla pagina dettaglio nazionale della Camera
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setDettaglioNazionale(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/").append("camera").append("/").append("risultati").append(".html").toString());
        // Valorizza con l' etichetta "Camera dei Deputati"
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setDettaglioNazionaleLabel("Camera dei deputati");
        // Valorizza con il link alla pagina dettaglio Estero della Camera
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setSeggiNazionaleEstero(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/").append("camera").append("/").append("italiani_estero").append("/")
                .append("risultati").append(".html").toString());
        // Valorizza con l' etichetta "Camera dei Deputati"
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setSeggiNazionaleEsteroLabel("Camera dei deputati");
        // Valorizza con il link alla pagina dettagli della Camera dell' anno 2008
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setDettaglio("/tg24/speciale_elezioni/politiche/2008/camera/risultati.html");
        // Valorizza con l' etichetta "Camera dei Deputati"
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setDettaglioLabel("Camera dei deputati");

        return contenutiCorrelatiRisultatiEsteroPoliticheBean;
    }

    private DettaglioCollegioBean createDettaglioCollegio(final String collegio, final int year, final boolean test, final String LOGPREFIX) throws Exception
    {
        // Il bean da ritornare
        final DettaglioCollegioBean dettaglioBean = new DettaglioCollegioBean();
        // La tabella dei comuni
        final Hashtable<Character, List<ComuneBean>> tabellaComuni = new Hashtable<Character, List<ComuneBean>>();
        // Lista grandi citta
        final LinkedList<ComuneBean> listaGrandiCitta = new LinkedList<ComuneBean>();
        // Lista dei comuni della prima lettera del comune
        LinkedList<ComuneBean> lista = new LinkedList<ComuneBean>();

        // La connessione
        Connection c = null;
        // Jdbc
        try
        {
            // Prendi la connessione
            c = getConnection();

            // ResultSet contenente i comuni del collegio
            ResultSet rs = null;
            // PrepareStatement
            PreparedStatement pstmt = null;
            // Query
            String query = null;

            if (test)
            {
                query = "select  distinct anagComune.id_comune,anagCollegio.nome_collegio, anagProvincia.nome_provincia, anagComune.nome_comune, demo.superiore, turnoElezione.id_turno, enteElezione.renderizza_link_dettaglio, anagRegione.nome_regione from SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune "
                        + "join SKYEL2012.SKYIT_ANAGRAFICA_COLLEGIO anagCollegio on anagComune.id_collegio=anagCollegio.id_collegio "
                        + "join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagComune.id_provincia=anagProvincia.id_provincia "
                        + "join SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione on anagProvincia.id_regione=anagRegione.id_regione "
                        + "join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagComune.id_comune = enteElezione.id_comune "
                        + "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione "
                        + "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione "
                        + "join SKYEL2012.SKYIT_DEMOGRAFICA_COMUNI demoComuni on demoComuni.id_comune = anagComune.id_comune "
                        + "join SKYEL2012.SKYIT_DEMOGRAFICA demo on demo.id_demografica = demoComuni.id_demografica "
                        + "where nome_collegio = ? order by nome_comune ASC, id_turno DESC";
            } else
            {
                query = "select   distinct anagcomune.id_comune,  anagCollegio.nome_collegio,  "
                        + "\t\t\t  anagProvincia.nome_provincia,   "
                        + "\t  anagComune.nome_comune,  "
                        + "\t  demo.superiore,  "
                        + "\t  turnoelezione.id_turno_elezione,  "
                        + "\t  enteElezione.renderizza_link_dettaglio,  "
                        + "\t  anagRegione.nome_regione"
                        + "\t  from SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune  "
                        + "  inner join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on enteElezione.id_comune = anagComune.id_comune  "
                        + "\t  inner join SKYEL2012.SKYIT_ANAGRAFICA_COLLEGIO anagCollegio on enteElezione.id_collegio=anagCollegio.id_collegio  "
                        + "\t  inner join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on enteElezione.id_provincia=anagProvincia.id_provincia  "
                        + "\t  inner join SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione on enteElezione.id_regione=anagRegione.id_regione  "
                        + "\t  inner join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione  "
                        + "\t  inner join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione  "
                        + "\t  inner join SKYEL2012.SKYIT_DEMOGRAFICA_COMUNI demoComuni on demoComuni.id_comune = anagComune.id_comune  "
                        + "\t  inner join SKYEL2012.SKYIT_DEMOGRAFICA demo on demo.id_demografica = demoComuni.id_demografica  "
                        + "\t  where nome_collegio = ? "
                        + "  and anagElezione.anno_elezione= ? and anagelezione.descrizione= ? order by nome_comune ASC";
            }

            // Prepara PreparedStatement

            pstmt = c.prepareStatement(query,
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            // (2) Setta i parametri
            // Collegio
            pstmt.setString(1, collegio);
            if (!test)
            {
                pstmt.setInt(2, year);
                pstmt.setString(3, "Camera");
            }

            // Esegui
            rs = pstmt.executeQuery();

            log.info(LOGPREFIX + " Sono stati restituiti " + (rs != null ? Util.resultSetSize(rs) : "null") + " risultati.");

            int contComMax = 1;
            int contComMin = 1;

            // comune
            String lastVal = "A";
            String nomeComune = "";
            // Scorri i risultati
            while (rs.next())
            {
                // Vedeo se sono a superiore o meno per salvare il comune in lista generale o speciale
                boolean superiore = false;

                if (BigDecimal.ONE.equals(rs.getBigDecimal(5)))
                {
                    superiore = true;
                }

                // Controlla che non vengano salvati al bean comuni duplicati
                if (nomeComune.equalsIgnoreCase(rs.getString(4)))
                {
                    continue;
                }

                nomeComune = rs.getString(4);
                // Se la prima lettera del comune e' diversa dalla lastVal le salvo il valore precedente
                if (!lastVal.equalsIgnoreCase(nomeComune.substring(0, 1)))
                {
                    // Se e' stata costruita la lista, salva la lista con la lastVal come chiave
                    if (lista.size() > 0)
                        tabellaComuni.put(lastVal.toCharArray()[0], lista);
                    // Crea la nuova lista
                    lista = new LinkedList<ComuneBean>();
                    // Cambia il valore della lastVal
                    lastVal = nomeComune.substring(0, 1);
                }

                // Ottieni il ComuneBean
                final ComuneBean cb = new ComuneBean(NamingConventionUtils.renderEnteName(rs.getString(4)), superiore);

                // Popola fields comune
                cb.setEncodedNome(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(4)));
                cb.setCollegio(getAlias(rs.getString(2)));
                cb.setEncodedCollegio(NamingConventionUtils.encodeEnteNamePolitiche(getAlias(rs.getString(2))));
                cb.setProvincia(rs.getString(3));
                cb.setEncodedProvincia(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(3)));
                cb.setRenderizza_link_dettaglio(rs.getBigDecimal(7));
                // Imposta regione
                cb.setRegione(rs.getString(8));
                cb.setEncodedRegione(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(8)));
                // Aggiungi riga alla lista della singola lettera
                lista.add(cb);

                // Debug string
                log.info(LOGPREFIX + contComMin + "\u00b0 Comune aggiunto alla lista di tutti i comuni della pagina comuni.html: " + cb.toString());

                contComMin++;

                if (cb.isSuperiore())
                {
                    listaGrandiCitta.add(cb);

                    log.info(LOGPREFIX + contComMax + "\u00b0 Comune aggiunto alla lista dei comuni maggiori di 15.000 ab. della pagina comuni.html: " + cb.toString());

                    contComMax++;
                }
            } // while(rs.next())

            // Scrivi la lista al temine dei comuni
            if (lista.size() > 0)
                tabellaComuni.put(lastVal.toCharArray()[0], lista);

            tabellaComuni.put(new Character('0'), listaGrandiCitta);

            // Scrivi la tabella al bean
            dettaglioBean.setTabellaComuni(tabellaComuni);

        } catch (final Exception e)
        {
            throw new Exception(LOGPREFIX + " Errore durante la creazione" + e);
        } finally
        // Release JDBC Resources
        {
            try
            {
                if (c != null)
                    c.close();
            } catch (final SQLException e)
            {
                log.error(LOGPREFIX + " " + Throwables.getStackTraceAsString(e));
            }
        }

        // Setta nome Collegio
        dettaglioBean.setNomeCollegio(NamingConventionUtils.renderEnteName(getAlias(collegio)));
        // Year
        dettaglioBean.setYear(year);

        return dettaglioBean;
    }

}

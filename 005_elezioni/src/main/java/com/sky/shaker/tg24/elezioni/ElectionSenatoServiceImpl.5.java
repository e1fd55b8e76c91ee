package com.sky.shaker.tg24.elezioni;
import com.google.common.base.Throwables;
import com.sky.shaker.tg24.elezioni.generator.template.beans.ComuneBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.ContenutiCorrelatiProvincePoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.ContenutiCorrelatiRisultatiComunePoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.DettaglioCollegioBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.SingoloComuneCameraBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.senato.ContenutiCorrelatiRisultatiProvinciaPoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.util.NamingConventionUtils;
import com.sky.shaker.tg24.elezioni.generator.util.Util;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ElectionSenatoServiceImpl implements ElectionSenatoService {

    protected Logger log = LoggerFactory.getLogger(ElectionSenatoServiceImpl.class);

    /**
            * createDettaglioCollegio
            *
            * Funzione che crea una lista di comuni appartenenti a un collegio senatoriale.
     * @param test se true usa la query senza filtro su anno e tipo di elezione
     * @throws Exception in caso di errore durante la creazione
            */
    private DettaglioCollegioBean createDettaglioCollegio(String collegio, int year, boolean test, final String LOGPREFIX) throws Exception {
        DettaglioCollegioBean dettaglioBean = new DettaglioCollegioBean();
        Hashtable<Character, List<ComuneBean>> tabellaComuni = new Hashtable<Character, List<ComuneBean>>();
        LinkedList<ComuneBean> listaGrandiCitta = new LinkedList<ComuneBean>();
        LinkedList<ComuneBean> lista = new LinkedList<ComuneBean>();

                //Variabili di connessione al database
                Connection c = null;
                try {
            //Connessione al database
                        c = getConnection();
                        ResultSet rs = null;
                        PreparedStatement pstmt = null;

            String query = null;
            //query per il collegio senatoriale 
            if (test) {
                query = "select  distinct anagComune.id_comune,anagCollegio.nome_collegio, anagProvincia.nome_provincia, anagComune.nome_comune, demo.superiore, turnoElezione.id_turno, enteElezione.renderizza_link_dettaglio, anagRegione.nome_regione from SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune join SKYEL2012.SKYIT_ANAGRAFICA_COLLEGIO anagCollegio on anagComune.id_collegio=anagCollegio.id_collegio join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagComune.id_provincia=anagProvincia.id_provincia join SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione on anagProvincia.id_regione=anagRegione.id_regione join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagComune.id_comune = enteElezione.id_comune join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione join SKYEL2012.SKYIT_DEMOGRAFICA_COMUNI demoComuni on demoComuni.id_comune = anagComune.id_comune join SKYEL2012.SKYIT_DEMOGRAFICA demo on demo.id_demografica = demoComuni.id_demografica where nome_collegio = ? order by nome_comune ASC, id_turno DESC";
            }
            else {
                query = "select  distinct anagcomune.id_comune, anagCollegio.nome_collegio, anagProvincia.nome_provincia, anagComune.nome_comune, demo.superiore, turnoelezione.id_turno_elezione, enteElezione.renderizza_link_dettaglio, anagRegione.nome_regione from SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune inner join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on enteElezione.id_comune = anagComune.id_comune inner join SKYEL2012.SKYIT_ANAGRAFICA_COLLEGIO anagCollegio on enteElezione.id_collegio=anagCollegio.id_collegio inner join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on enteElezione.id_provincia=anagProvincia.id_provincia inner join SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione on enteElezione.id_regione=anagRegione.id_regione  inner join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione inner join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione inner join SKYEL2012.SKYIT_DEMOGRAFICA_COMUNI demoComuni on demoComuni.id_comune = anagComune.id_comune inner join SKYEL2012.SKYIT_DEMOGRAFICA demo on demo.id_demografica = demoComuni.id_demografica where nome_collegio = ? and anagElezione.anno_elezione= ? and anagelezione.descrizione= ? order by nome_comune ASC";
            }
            pstmt = c.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            pstmt.setString(1, collegio);
            if (!test) {
            	pstmt.setInt(2, year);
            	pstmt.setString(3, "Senato");
            }
            rs = pstmt.executeQuery();
            log.info(LOGPREFIX + " Sono stati restituiti " + (rs!=null?Util.resultSetSize(rs):"null") + " risultati.");
            int contComMax = 1;
            int contComMin = 1;
            //Variabile di appoggio per calcolare il primo carattere del nome del comune in quel momento.
            String lastVal = "A";
            String nomeComune="";
            while (rs.next()) {
                boolean superiore = false;
                if (BigDecimal.ONE.equals(rs.getBigDecimal(5)))
                    superiore = true;
                //Salta le righe ripetute dello stesso comune.
                if (nomeComune .equalsIgnoreCase(rs.getString(4))) {
                    continue;
                }
                nomeComune = rs.getString(4);

                if (!lastVal.equalsIgnoreCase(nomeComune.substring(0, 1))) {
                    if (lista.size() > 0)
                        tabellaComuni.put(lastVal.toCharArray()[0], lista);
                    lista = new LinkedList<ComuneBean>();
                    lastVal = nomeComune.substring(0, 1);
                }
                ComuneBean cb = new ComuneBean(NamingConventionUtils.renderEnteName(rs.getString(4)),	superiore);
                cb.setEncodedNome(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(4)));
                cb.setCollegio(rs.getString(2));
                cb.setEncodedCollegio(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(2)));
                cb.setProvincia(rs.getString(3));
                cb.setEncodedProvincia(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(3)));
                cb.setRenderizza_link_dettaglio(rs.getBigDecimal(7));
                cb.setRegione(rs.getString(8));
                cb.setEncodedRegione(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(8)));
                lista.add(cb);
                log.info(LOGPREFIX + contComMin + "° Comune aggiunto alla lista di tutti i comuni della pagina comuni.html: " + cb.toString());
                contComMin++;
                if (cb.isSuperiore()) {
                    listaGrandiCitta.add(cb);
                }
                log.info(LOGPREFIX + contComMax + "° Comune aggiunto alla lista d)ei comuni maggiori di 15.000 ab. della pagina comuni.html: " + cb.toString());
                contComMax++;
            }
            if (lista.size() > 0)
                tabellaComuni.put(lastVal.toCharArray()[0], lista);
            tabellaComuni.put(new Character('0'), listaGrandiCitta);
            dettaglioBean.setTabellaComuni(tabellaComuni);
        } catch(Exception e) {
            throw new Exception(LOGPREFIX + " Errore durante la creazione" + e);
        } finally {
            try { if (c != null) c.close(); } catch (SQLException e) { log.error(LOGPREFIX + " " + Throwables.getStackTraceAsString(e)); }
        
        }
	    dettaglioBean.setNomeCollegio(NamingConventionUtils.renderEnteName(collegio));
	    dettaglioBean.setYear(year);
                return dettaglioBean;
            }

    /**
     * createSingoloComune
     * @return il bean del singolo comune con url e stile del brik letti dalle proprieta'
     */
    private SingoloComuneCameraBean createSingoloComune(String region, String city, final int year) {
        SingoloComuneCameraBean bean = new SingoloComuneCameraBean();
        bean.setAnno(year);
        bean.setComune(city);
        bean.setRegionName(NamingConventionUtils.renderEnteName(region));
        bean.setEncodedRegionName(NamingConventionUtils.encodeEnteName(region));
        String brickUrl=getProperty("pageServer.politiche.singoloComune.brik." + NamingConventionUtils.encodeEnteName(region) + "." + NamingConventionUtils.encodeEnteName(city) + "." + year);
        if(brickUrl==null){
        	brickUrl=getProperty("pageServer.politiche.singoloComune.brik.default." + year);
        }
        bean.setBrikUrl(brickUrl);
        String brikStyle= getProperty("pageServer.politiche.singoloComune.brik." + NamingConventionUtils.encodeEnteName(region) + "." + NamingConventionUtils.encodeEnteName(city) + "." + year + ".style");
        if(brikStyle==null){
        	brikStyle= getProperty("pageServer.politiche.singoloComune.brik.default." + year + ".style");
        }
        bean.setBrikStyleClass(brikStyle);
        if(Calendar.getInstance().get(Calendar.YEAR)==year){
        	bean.setRefreshInterval(300);
        }
        return bean;
    }

	/**
     * createContenutiCorrelatiProvincia
     * Crea i contenuti correlati della pagina dei risultati di una provincia al Senato.
     */
    private ContenutiCorrelatiRisultatiProvinciaPoliticheBean createContenutiCorrelatiProvincia(String regione, String circoscrizione, String provincia, int year, final String LOGPREFIX) throws Exception {
        ContenutiCorrelatiRisultatiProvinciaPoliticheBean relatedContent = new ContenutiCorrelatiRisultatiProvinciaPoliticheBean();
        String circoscr = getCircoscrizioneByProvincia(provincia, "Camera", LOGPREFIX);
        if (circoscr!=null) {
        	relatedContent.setOtherResults(new StringBuilder()
	        .append("/tg24/speciale_elezioni/politiche/")
	        .append(year)
	        .append("/")
	        .append("camera")
	        .append("/")
	        .append(NamingConventionUtils.encodeEnteNamePolitiche(circoscr))
	        .append("/risultati_provincia_")
	        .append(NamingConventionUtils.encodeEnteNamePolitiche(provincia))
	        .append(".html")
	        .toString());
	        relatedContent.setOtherResultsLabel("alla Camera");
        }
        relatedContent.setDetailInSameProvince(new StringBuilder()
              .append("/tg24/speciale_elezioni/politiche/")
              .append(year)
              .append("/")
              .append("senato")
              .append("/")
              .append(NamingConventionUtils.encodeEnteNamePolitiche(regione))
              .append("/")
              .append(NamingConventionUtils.encodeEnteNamePolitiche("provincia_" + provincia))
              .append("/comuni")
              .append(".html")
              .toString());
        relatedContent.setDetailInSameLabel("provincia");
        relatedContent.setProvincesInSame(new StringBuilder()
             .append("/tg24/speciale_elezioni/politiche/")
             .append(year)
             .append("/")
             .append("senato")
             .append("/")
             .append(NamingConventionUtils.encodeEnteNamePolitiche(regione))
             .append("/province")
             .append(".html")
             .toString());
        relatedContent.setProvincesInSameLabel("regione");

        return relatedContent;
    }

    /**
     * Crea i contenuti correlati della pagina dei risultati di un comune al Senato.
     */
    private ContenutiCorrelatiRisultatiComunePoliticheBean createContenutiCorrelatiProvincia(String regione,
						    String circoscrizione, String provincia, String comune, boolean isCollegio, int year, final String LOGPREFIX) throws Exception {
	ContenutiCorrelatiRisultatiComunePoliticheBean relatedContent = new ContenutiCorrelatiRisultatiComunePoliticheBean();

	if (isCollegio) {
	    if (regione.equalsIgnoreCase("TRENTINO-ALTO ADIGE")) {

			String nomeProvincia = null;
			String nomeCirsc = null;
			nomeProvincia = getProvinciaByCollegioAndComune(provincia, comune, "Senato", LOGPREFIX);
			if (nomeProvincia!=null) {
				nomeCirsc = getCircoscrizioneByProvincia(nomeProvincia,	"Camera", LOGPREFIX);
				if (nomeCirsc != null) {
				    relatedContent.setOtherResults(new StringBuilder()
					.append("/tg24/speciale_elezioni/politiche/")
					.append(year)
					.append("/")
					.append("camera")
					.append("/")
					.append(NamingConventionUtils.encodeEnteNamePolitiche(nomeCirsc))
					.append("/")
					.append("provincia_")
					.append(NamingConventionUtils.encodeEnteNamePolitiche(nomeProvincia))
					.append("/risultati_")
					.append(NamingConventionUtils.encodeEnteNamePolitiche(comune))
					.append(".html")
					.toString());
				    relatedContent.setOtherResultsLabel("alla Camera");
				}
			}
			relatedContent.setDetailInSameProvince(new StringBuilder()
			   .append("/tg24/speciale_elezioni/politiche/")
			   .append(year)
			   .append("/")
			   .append("senato")
			   .append("/")
			   .append(NamingConventionUtils.encodeEnteNamePolitiche(regione))
			   .append("/")
			   .append("collegio_")
			   .append(NamingConventionUtils.encodeEnteNamePolitiche(provincia))
			   .append("/comuni")
			   .append(".html")
			   .toString());
			relatedContent.setDetailInSameLabel("collegio");
			relatedContent.setProvincesInSame(new StringBuilder()
			  .append("/tg24/speciale_elezioni/politiche/")
			  .append(year)
			  .append("/")
			  .append("senato")
			  .append("/")
			  .append(NamingConventionUtils.encodeEnteNamePolitiche(regione))
			  .append("/collegi")
			  .append(".html")
			  .toString());
			relatedContent.setProvincesInSameLabel("Collegi al voto in questa regione");

	    } else {
			relatedContent.setOtherResults(new StringBuilder()
		    .append("/tg24/speciale_elezioni/politiche/")
		    .append(year)
		    .append("/")
		    .append("camera")
		    .append("/")
		    .append(NamingConventionUtils.encodeEnteNamePolitiche(regione))
		    .append("/risultati_")
		    .append(NamingConventionUtils.encodeEnteNamePolitiche(comune))
		    .append(".html")
		    .toString());
				relatedContent.setOtherResultsLabel("alla Camera");
				relatedContent.setDetailInSameProvince(new StringBuilder()
				   .append("/tg24/speciale_elezioni/politiche/")
				   .append(year)
				   .append("/")
				   .append("senato")
				   .append("/")
				   .append(NamingConventionUtils.encodeEnteNamePolitiche(regione))
				   .append("/comuni")
				   .append(".html")
				   .toString());
				relatedContent.setDetailInSameLabel("collegio");
	    }

	} else {
	    relatedContent.setOtherResults(new StringBuilder()
					      .append("/tg24/speciale_elezioni/politiche/")
					      .append(year)
					      .append("/")
					      .append("camera")
					      .append("/")
					      .append(NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione))
					      .append("/provincia_")
					      .append(NamingConventionUtils.encodeEnteNamePolitiche(provincia))
					      .append("/risultati_")
					      .append(NamingConventionUtils.encodeEnteNamePolitiche(comune))
					      .append(".html")
					      .toString());
	    relatedContent.setOtherResultsLabel("alla Camera");
	    relatedContent.setDetailInSameProvince(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/")
						   .append("senato")
						   .append("/")
						   .append(NamingConventionUtils.encodeEnteNamePolitiche(regione))
						   .append("/")
						   .append(NamingConventionUtils.encodeEnteNamePolitiche("provincia_" + provincia))
						   .append("/comuni")
						   .append(".html").toString());
	    relatedContent.setDetailInSameLabel("provincia");
	    relatedContent.setProvincesInSame(new StringBuilder()
					      .append("/tg24/speciale_elezioni/politiche/")
					      .append(year)
					      .append("/")
					      .append("senato")
					      .append("/")
					      .append(NamingConventionUtils.encodeEnteNamePolitiche(regione))
					      .append("/province").
					      append(".html")
					      .toString());
	    relatedContent.setProvincesInSameLabel("Province al voto in questa regione");
	}

	return relatedContent;
    }

    /**
     * Crea i contenuti correlati della pagina delle province al Senato.
     */
    private ContenutiCorrelatiProvincePoliticheBean createContenutiCorrelatiProvinceSenato(String regione, String provincia, int year) {
        ContenutiCorrelatiProvincePoliticheBean relatedContent = new ContenutiCorrelatiProvincePoliticheBean();

        relatedContent.setDetailInSameProvince(new StringBuilder()
                .append("/tg24/speciale_elezioni/politiche/")
                .append(year)
                .append("/")
                .append("senato")
                .append("/")
                .append(NamingConventionUtils.encodeEnteNamePolitiche(regione))
                .append("/risultati_provincia_")
                .append(NamingConventionUtils.encodeEnteNamePolitiche(provincia))
                .append(".html")
                .toString());
        relatedContent.setDetailInSameLabel(NamingConventionUtils.renderEnteName("provincia").toLowerCase());
        relatedContent.setProvincesInSameCirscr(new StringBuilder()
                .append("/tg24/speciale_elezioni/politiche/")
                .append(year)
                .append("/")
                .append("senato")
                .append("/")
                .append(NamingConventionUtils.encodeEnteNamePolitiche(regione))
                .append("/province")
                .append(".html")
                .toString());
        relatedContent.setProvincesInSameLabel(NamingConventionUtils.renderEnteName("regione").toLowerCase());

        return relatedContent;
    }

    /**
     * Get circoscrizione relativa alla provincia di input
     * @param provincia : ricerca per la provincia
     * @param tipoElezione : Camera o Senato (non usato dalla query)
     * @return : il nome della circoscrizione per la provincia richiesta
     * @throws Exception : in caso di errore nel recupero della circoscrizione per provincia
     */
    private String getCircoscrizioneByProvincia(String provincia, String tipoElezione, final String LOGPREFIX) throws Exception {
	String circoscr = null;

	if (provincia != null) {
	    //Variabili di connessione al database
	    Connection c = null;
	    try {
		//Connessione al database
		c = getConnection();
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		pstmt = c.prepareStatement(
					   "select aCi.nome_circoscrizione from " +
					   "SKYEL2012.SKYIT_anagrafica_provincia aPr " +
					   "join SKYEL2012.SKYIT_anagrafica_circoscr aCi on " +
					   "apr.id_circoscr_pol = aci.id_circoscrizione " +
					   "where aPr.nome_provincia = ?",
					   ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		pstmt.setString(1, provincia.toUpperCase());
		rs = pstmt.executeQuery();
		//Check del numero di risultati restituiti
		if (Util.resultSetSize(rs) > 0) {
		    //Avanzamento del cursore in prima posizione
		    rs.next();
		    //Recupero il valore contenuto dal database
		    circoscr = rs.getString(1);
		}
	    } catch(Exception e) {
		throw new Exception(LOGPREFIX + "Errore durante il recupero della circoscrizione per provincia:" + provincia + " \n" + e);
	    } finally {
		try { if (c != null) c.close(); } catch (SQLException e) { log.error(LOGPREFIX + " " + Throwables.getStackTraceAsString(e)); }
	    	
	    }
	}
	return circoscr;
    }

    /**
     * Get provincia relativa al collegio di input per l'elezione richiesta
     * @param collegio : ricerca per il collegio
     * @param comune : il nome del comune per la provincia richiesta
     * @param tipoElezione : la tipologia di elezione Camera o Senato
     * @return : il nome della provincia per il collegio data l'elezione e il comune appartenente a tale collegio
     * @throws Exception : in caso di errore nel recupero della provincia per collegio
     */
    private String getProvinciaByCollegioAndComune(String collegio, String comune, String tipoElezione, final String LOGPREFIX) throws Exception {
        String provincia = null;

        //Variabili di connessione al database
        Connection c = null;
        try {
            //Connessione al database
            c = getConnection();
            ResultSet rs = null;
            PreparedStatement pstmt = null;
            pstmt = c.prepareStatement(
                    "SELECT apr.nome_provincia FROM" +
                    " SKYEL2012.SKYIT_anagrafica_elezione ael" +
                    " join SKYEL2012.SKYIT_ente_elezione eel on" +
                    " eel.id_elezione = ael.id_elezione" +
                    " join SKYEL2012.SKYIT_anagrafica_collegio aco on" +
                    " eel.id_collegio = aco.id_collegio" +
                    " join SKYEL2012.SKYIT_anagrafica_provincia apr on" +
                    " aco.id_provincia = apr.id_provincia" +
                    " join SKYEL2012.SKYIT_anagrafica_comune acom on" +
                    " apr.id_provincia = acom.id_provincia" +
                    " WHERE eel.id_comune=acom.id_comune" +
                    " AND descrizione=?" +
                    " AND aco.nome_collegio=?" +
                    " AND acom.nome_comune=?",
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            pstmt.setString(1, tipoElezione);
            pstmt.setString(2, collegio.toUpperCase());
            pstmt.setString(3, comune.toUpperCase());
            rs = pstmt.executeQuery();
            //Check del numero di risultati restituiti
            if (Util.resultSetSize(rs) > 0) {
                //Avanzamento del cursore in prima posizione
                rs.next();
                //Recupero il valore contenuto dal database
                provincia = rs.getString(1);
            }
        } catch(Exception e) {
            throw new Exception(LOGPREFIX + "Errore durante il recupero della provincia per collegio:" + collegio + " e comune:" + comune + " \n" + e);
        } finally {
            try { if (c != null) c.close(); } catch (SQLException e) { log.error(LOGPREFIX + " " + Throwables.getStackTraceAsString(e)); }
        	
        }
        return provincia;
    }

	private int indiceImage = 20;
	private int indiceAggiornamento = 13;
	private int indiceArchivio = 16;
	private int indiceDescrizione_sorgente = 19;
	private int indicePercentuale_votanti = 15;
	private int indiceVotanti_tot =14;
	private int indiceTotale_sezioni = 11;
	private int indiceSezioniParziali = 12;
	private int indice_id_coalizione = 1;
	private int indice_idTurnoLista = 21;
	private int indice_nomeLista = 3;
	private int indice_votiLista = 17;
	private int indice_percentualeVotiLista = 4;
	private int indice_nome_candidato = 7;
	private int indice_Eletto = 18;
	private int indice_Seggi = 5;
	private int indice_idLista = 2;
}

package com.sky.shaker.tg24.elezioni;

import com.day.commons.datasource.poolservice.DataSourcePool;
import com.sky.shaker.tg24.elezioni.generator.template.beans.RisultatiBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.BrikBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.ContentutiCorrelatiCollegioPoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.util.NamingConventionUtils;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ElectionCameraServiceImpl implements ElectionCameraService{

    protected Logger log = LoggerFactory.getLogger(ElectionCameraServiceImpl.class);


    private DataSourcePool source;


    private int indiceImage= 20;

    private int indiceAggiornamento= 13;

    private int indiceArchivio= 16; // "F_ARCHIVIO";

    private int indiceDescrizione_sorgente= 19; //  "DESCRIZIONE_SORGENTE";

    private int indicePercentuale_votanti= 15; // PERCENTUALE_VOTANTI

    private int indiceVotanti_tot= 14; // "VOTANTI_TOT";

    private int indiceTotale_sezioni= 11; // "N_SEZIONI_TOT";

    private int indiceSezioniParziali= 12; // "N_SEZIONI_SCRUTINATE";

    private int indice_id_coalizione= 1; // "ID COALIZIONE";


    private int indice_idTurnoLista= 21; // "ID TURNO LISTA";


    private int indice_nomeLista= 3; // "NOME LISTA";

    private int indice_votiLista= 17; // "VOTI LISTA";

    private int indice_percentualeVotiLista= 4; // PERCENTUALE VOTI LISTA";

    private int indice_nome_candidato= 7; // "NOME_CANDIDATO";

    private int indice_Eletto= 18; // "ELETTO" (1=SI)

    private int indice_Seggi= 5; // SEGGI;


    private int indice_idLista= 2;

    boolean definitivo=false;

    private void setGeneralInfo(ResultSet rs, SchedaRisultatiPrimoTurnoBean primoTurno )	throws SQLException {
        // I campi del risultato cambiano in base al tipo di area geografica, se non ho restituito una delle seguenti informazioni è perche non esiste

        //Descrizione Fonte
        primoTurno.setDataSource(rs.getString(indiceDescrizione_sorgente+1));

        //Affluenza
        primoTurno.setAffluence(rs.getBigDecimal(indiceVotanti_tot+1));

        //% elettori che hanno esercitato il diritto di voto

        primoTurno.setAffluencePercentage(rs.getBigDecimal(indicePercentuale_votanti+1));

        primoTurno.setSections(rs.getBigDecimal(indiceSezioniParziali+1));
        primoTurno.setSectionsTot(rs.getBigDecimal(indiceTotale_sezioni+1));

        try {
            if ((primoTurno.getSectionsTot() != null) && (primoTurno.getSections() != null))
            {
                double value = ((double)primoTurno.getSections().doubleValue()/(double)primoTurno.getSectionsTot().doubleValue())*100d;

                NumberFormat nf = NumberFormat.getInstance( Locale.ENGLISH );
                nf.setMaximumFractionDigits(2);
                primoTurno.setSectionsPercentage(new BigDecimal(nf.format(value)));
            }
        } catch (Exception e) {
            primoTurno.setSectionsPercentage(null);
        }

        if(BigDecimal.ONE.equals(rs.getBigDecimal(indiceArchivio+1)))
        {
            primoTurno.setDefinitivo(true);
            definitivo=true;
        }
        else if((primoTurno.getSections() != null)
            &&(primoTurno.getSectionsTot() != null)
            &&(primoTurno.getSections().compareTo(primoTurno.getSectionsTot())==0)){
            primoTurno.setDefinitivo(true);
            definitivo=true;
        }
        else
        {
            primoTurno.setUpdate(rs.getDate(indiceAggiornamento+1));
            primoTurno.setDefinitivo(false);
            definitivo=false;
        }

    }

    private SchedaRisultatiPrimoTurnoBean.Candidate setDataCoalizione(ResultSet rs,
                                                                      List<SchedaRisultatiPrimoTurnoBean.Candidate> primoTurnoCandidates, SchedaRisultatiPrimoTurnoBean primoTurno,
                                                                      SchedaRisultatiPrimoTurnoBean.Candidate cand, String collegio
        , boolean byCollegio, String LOGPREFIX)	throws SQLException
    {
        cand.setId(rs.getLong(indice_idTurnoLista+1));
        if(primoTurnoCandidates.contains(cand) )
            cand=primoTurnoCandidates.get(primoTurnoCandidates.indexOf(cand));
        cand.setVotes(BigDecimal.ZERO);
        cand.setVotesPercentage(BigDecimal.ZERO);

        log.info(LOGPREFIX + "Seggi coalizione= " +  rs.getBigDecimal(indice_Seggi+1) );

        cand.setSeats(BigDecimal.ZERO);

        cand.setName( NamingConventionUtils.renderEnteNamePolitiche(rs.getString(indice_nomeLista+1)));

        if(rs.getBigDecimal(indice_Eletto+1)!=null && BigDecimal.valueOf(1).compareTo(rs.getBigDecimal(indice_Eletto+1))==0)
            cand.setWinner(true);

        log.info(LOGPREFIX + "Seggi coalizione= " +  rs.getBigDecimal(indice_Seggi+1) );
        if(collegio!=null)
            cand.setImage(rs.getString(indiceImage+1)); // foto del candidato

        cand.setNomeCandidato(rs.getString(indice_nome_candidato+1));
        if(byCollegio)
            cand.setNomeCandidato(rs.getString(indice_nome_candidato+1).toLowerCase());
        return cand;
    }

    private SchedaRisultatiPrimoTurnoBean.Candidate setDataLista(ResultSet rs,
                                                                 List<SchedaRisultatiPrimoTurnoBean.Candidate> primoTurnoCandidates, SchedaRisultatiPrimoTurnoBean primoTurno,
                                                                 SchedaRisultatiPrimoTurnoBean.Candidate cand, String LOGPREFIX)	throws SQLException
    {
        cand.setId(rs.getLong(indice_id_coalizione+1));
        if(primoTurnoCandidates.contains(cand) )
        {
            cand=primoTurnoCandidates.get(primoTurnoCandidates.indexOf(cand));
        }
        else
        {
            primoTurnoCandidates.add(cand);
        }
        SchedaRisultatiPrimoTurnoBean.PoliticList p = null;
        //LISTE
        p = primoTurno.new PoliticList(rs.getLong(indice_idLista+1)
            , NamingConventionUtils.renderEnteNamePolitiche(rs.getString(indice_nomeLista+1))
            , rs.getBigDecimal(indice_percentualeVotiLista+1)
            , rs.getBigDecimal(indice_Seggi+1)
            , rs.getBigDecimal(indice_votiLista+1));
        log.debug(LOGPREFIX + "p.setImage("+rs.getString(indiceImage+1)+"); ");
        p.setImage(rs.getString(indiceImage+1));

        cand.getLists().add(p);
        return cand;
    }


    private BrikBean createBrik(int year, String LOGPREFIX) {
        BrikBean bean= new BrikBean();
        String brickUrl=  getProperty("pageServer.politiche.camera.senato.brik.default."+ year);
        log.info(LOGPREFIX + "brickUrl=" + brickUrl);
        bean.setBrikUrl(brickUrl);
        String brikStyle=  getProperty("pageServer.politiche.camera.senato.brik.default."+ year + ".style");
        log.info(LOGPREFIX + "brikStyle=" + brikStyle);
        bean.setBrikStyleClass(brikStyle);
        return bean;
    }

    public Map<String, Object> getCameraCollegioResult(String regione, String circoscrizione, String collegio, String provincia, String comune, int anno, boolean test) throws Exception {
        Map<String, Object> model =new HashMap<String, Object>();
        log.info("[CAMERA-COLLEGIO-RISULTATI] Lettura dati per comune: "+ comune + " - "+provincia+ " - "+circoscrizione);

        String area=null;
        String ente=null;
        ente = NamingConventionUtils.renderEnteName(getAlias(collegio));

        log.info("[CAMERA-COLLEGIO-RISULTATI] Lettura dati per collegio: "+collegio);
        log.debug("[CAMERA-COLLEGIO-RISULTATI] Area:" + area + " | Ente:" + ente);

        String encodeCircoscrizione = NamingConventionUtils.encodeEnteName(getAlias(collegio));
        model.put("breadCrumb",createBreadcrumb("Nazionale", getAlias(collegio), null, null, encodeCircoscrizione, null, null, anno, "camera", "politiche", "[CAMERA-COLLEGIO-RISULTATI] "));
        model.put("resultCamera", createRisultatiBean(area, ente,anno));

        setFirstAndSecondTurnData(model, anno,null,null,circoscrizione,collegio,regione, provincia, comune, false, test, "[CAMERA-COLLEGIO-RISULTATI] ");
        log.debug("[CAMERA-COLLEGIO-RISULTATI] Creazione contenuti correlati per "+collegio +" "+ anno);
        model.put("contentutiCorrelatiCollegioPolitiche",createContenutiCorrelatiCollegio(circoscrizione,getAlias(collegio),anno));
        log.info("[CAMERA-COLLEGIO-RISULTATI] Creazione DataModel COMPLETATA con successo per "+provincia);
        return model;
    }

    private RisultatiBean createRisultatiBean(String area, String ente,int year){
        RisultatiBean bean= new RisultatiBean();
        bean.setAnno(year);
        String subUrlArea="";
        String subUrlEnte="";
        if(area!=null)
        {
            bean.setArea(NamingConventionUtils.renderEnteName(area));
            bean.setEncodedAreaName(NamingConventionUtils.encodeEnteName(area));
            subUrlArea= bean.getEncodedAreaName()+".";
        }

        if(ente!=null)
        {
            bean.setEnte(ente);
            subUrlEnte= NamingConventionUtils.encodeEnteName(ente)+".";
        }

        String brickUrl=  getProperty("pageServer.politiche.singoloComune.brik."+ subUrlArea+subUrlEnte +year);
        if(brickUrl==null){
            brickUrl=  getProperty("pageServer.politiche.singoloComune.brik.default."+ year);
        }
        bean.setBrikUrl(brickUrl);
        String brikStyle=  getProperty("pageServer.politiche.singoloComune.brik."+subUrlArea+subUrlEnte +year+".style");
        if(brikStyle==null){
            brikStyle=  getProperty("pageServer.politiche.singoloComune.brik.default."+ year + ".style");
        }
        bean.setBrikStyleClass(brikStyle);

        if(java.util.Calendar.getInstance().get(Calendar.YEAR)==year)
        {
            bean.setRefreshInterval(300);
        }
        return bean;
    }

    public static ContentutiCorrelatiCollegioPoliticheBean createContenutiCorrelatiCollegio(String circoscrizione,String collegio, int year)
    {
        ContentutiCorrelatiCollegioPoliticheBean relatedContent = new ContentutiCorrelatiCollegioPoliticheBean();

        relatedContent.setCitiesInSame(new StringBuilder().append("/tg24/speciale_elezioni/politiche/")
                .append(year)
                .append("/")
                .append("camera")
                .append("/")
                .append( NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione))
                .append("/comuni")
                .append(".html")
                .toString());
        relatedContent.setCitiesInSameLabel("collegio");
        return relatedContent;
    }

    public Map<String, Object> getSingolaCircoscrizione(String circoscrizione, int annoElezione, String tipoElezione) throws Exception {
        String UCircoscrizione=circoscrizione.toUpperCase();
        Map<String, Object> model =new HashMap<String, Object>();
        String encodeCircoscrizione = NamingConventionUtils.encodeEnteName(circoscrizione);
        model.put("breadCrumb",createBreadcrumbCircoscrizione("Nazionale", circoscrizione, null, null, encodeCircoscrizione, null, null, annoElezione, "camera", "politiche", "[CAMERA-SINGOLA_CIRCOSCRIZIONE-RISULTATI] "));
        model.put("dettaglioCircoscrizioni",createDettaglioCircoscrizione(UCircoscrizione, annoElezione, tipoElezione, "[CAMERA-SINGOLA_CIRCOSCRIZIONE-RISULTATI] "));
        model.put("contenutiCorrelatiCircoscrizioneCamera",createContenutiCorrelatiCircoscrizioneCamera(annoElezione,circoscrizione));
        model.put("brik",createBrik(annoElezione,"[CAMERA-SINGOLA_CIRCOSCRIZIONE-RISULTATI] "));
        return model;
    }

    public Map<String, Object> getSingolaProvincia(String circoscrizione, String provincia, int annoElezione, String tipoElezione) throws Exception {
        String UProvincia=provincia.toUpperCase();
        Map<String, Object> model =new HashMap<String, Object>();
        String encodeCircoscrizione = NamingConventionUtils.encodeEnteName(circoscrizione);
        String encodeProvincia = NamingConventionUtils.encodeEnteName(provincia);
        model.put("breadCrumb",createBreadcrumbProvincia("Nazionale", circoscrizione, provincia, null, encodeCircoscrizione, encodeProvincia, null, annoElezione, "camera", "politiche", "[CAMERA-SINGOLA_PROVINCIA-RISULTATI] "));
        model.put("dettaglioProvince",createDettaglioProvincia(UProvincia, annoElezione, tipoElezione, "[CAMERA-SINGOLA_PROVINCIA-RISULTATI] "));
        model.put("contenutiCorrelatiProvinciaPolitiche",createContenutiCorrelatiProvinceCamera(circoscrizione,provincia,annoElezione));
        model.put("brik",createBrik(annoElezione,"[CAMERA-SINGOLA_PROVINCIA-RISULTATI] "));
        return model;
    }

    public Map<String, Object> getSingolaRipartizioneEstera(int annoElezione, String tipoElezione) throws Exception {
        Map<String, Object> model =new HashMap<String, Object>();
        model.put("breadCrumb",createBreadcrumbRipartizioneEstera("Italiani all'estero", null, null, null, null, null, null, annoElezione, "camera", "politiche", "[CAMERA-SINGOLA_ESTERO-RISULTATI] "));
        model.put("dettaglioRipartizioni",createDettaglioRipartizione(annoElezione, tipoElezione, "[CAMERA-SINGOLA_ESTERO-RISULTATI] "));
        model.put("contenutiCorrelatiRipartizioneEsteroCamera",createContenutiCorrelatiRipartizioneCamera(annoElezione, "[CAMERA-SINGOLA_ESTERO-RISULTATI] "));
        model.put("brik",createBrik(annoElezione,"[CAMERA-SINGOLA_ESTERO-RISULTATI] "));
        return model;
    }

    public Map<String, Object> getCameraRipartizioneEsteroResult(String ripartizione, int anno, boolean test) throws Exception {
        Map<String, Object> model =new HashMap<String, Object>();
        String nazionale="Italiani all'estero";
        String area=ripartizione;

        String encodeRipartizione = NamingConventionUtils.encodeEnteName(ripartizione);
        model.put("breadCrumb",createBreadcrumbRipartizioneEstera(nazionale, ripartizione, null, null, encodeRipartizione, null, null, anno, "camera", "politiche", "[CAMERA-RIPARTIZIONE_ESTERO-RISULTATI] "));
        model.put("resultCamera", createRisultatiBean(nazionale, area,anno));

        setFirstAndSecondTurnData(model, anno,ripartizione, nazionale,null,null,null, null, null, false, test, "[CAMERA-RIPARTIZIONE_ESTERO-RISULTATI] ");
        model.put("contenutiCorrelatiRisultatiRipartizioneEsteraPolitiche",createContenutiCorrelatiRipartizioneEsteraPolitiche(anno,"[CAMERA-RIPARTIZIONE_ESTERO-RISULTATI] ") );
        return model;
    }

    public Map<String, Object> getCameraNazioneResult(String nazione, int anno, boolean test) throws Exception {
        Map<String, Object> model =new HashMap<String, Object>();

        String nazionale="Nazionale";
        String area=nazione;

        model.put("breadCrumb",createBreadcrumbNazione(nazionale, null, null, null, null, null, null, anno, "camera", "politiche", "[CAMERA-NAZIONE-RISULTATI] "));
        model.put("resultCamera", createRisultatiBean(nazionale, area,anno));

        setFirstAndSecondTurnData(model, anno,null, nazione,null,null,null, null, null, false, test, "[CAMERA-NAZIONE-RISULTATI] ");
        model.put("contenutiCorrelatiRisultatiNazionalePolitiche",createContenutiCorrelatiRisultatiNazionalePolitiche(anno,"[CAMERA-NAZIONE-RISULTATI] ") );
        return model;
    }

    public Map<String, Object> getCameraEsteroResult(String txtEstero, int anno, boolean test) throws Exception {
        Map<String, Object> model =new HashMap<String, Object>();

        String nazionale="Italiani all'estero";
        model.put("breadCrumb",createBreadcrumbRipartizioneEstera("Italiani all'estero", null, null, null, null, null, null, anno, "camera", "politiche", "[CAMERA-ESTERO-RISULTATI] "));
        model.put("resultCamera", createRisultatiBean(null, txtEstero,anno));

        setFirstAndSecondTurnData(model, anno,txtEstero, nazionale,null,null,null, null, null, false, test, "[CAMERA-RIPARTIZIONE_ESTERO-RISULTATI] ");
        model.put("contenutiCorrelatiRisultatiEsteroPolitiche",createContenutiCorrelatiEsteroPolitiche(anno,"[CAMERA-ESTERO-RISULTATI] ") );
        return model;
    }

    public Map<String, Object> getCameraNazioneEsteroResult(String ripartizione, int anno, boolean test) throws Exception {
        Map<String, Object> model =new HashMap<String, Object>();
        String nazionale="ITALIA+ESTERO";
        model.put("breadCrumb",createBreadcrumbNazioneEstero("Totale seggi Nazionale + Estero", null, null, null, null, null, null, anno, "camera", "politiche", "[CAMERA-NAZIONE+ESTERO-RISULTATI] "));
        model.put("resultCamera", createRisultatiBean(null, ripartizione,anno));
        setFirstAndSecondTurnData(model, anno,ripartizione, nazionale,null,null,null, null, null, false, test, "[CAMERA-NAZIONE+ESTERO-RISULTATI] ");
        model.put("contenutiCorrelatiRisultatiEsteroPolitiche",createContenutiCorrelatiNazionaleEsteroPolitiche(anno) );
        return model;
    }

    public Map<String, Object> getCameraProvinciaResult(String regione, String circoscrizione, String collegio, String provincia, String comune, int anno, boolean test) throws Exception {
        Map<String, Object> model =new HashMap<String, Object>();

        String area=null;
        String ente=null;


        String encodeArea=null;
        String encodeCircoscrizione=null;
        String encodeProvincia=null;

        if(circoscrizione!=null){
            area=circoscrizione;
            encodeCircoscrizione=NamingConventionUtils.renderEnteNamePolitiche(circoscrizione);
        }
        if(collegio!=null){
            area=collegio;
        }
        if(area!=null){
            encodeArea = NamingConventionUtils.renderEnteName(area);
        }
        if(provincia!=null){
            encodeProvincia = NamingConventionUtils.renderEnteNamePolitiche(provincia);
        }

        ente = provincia;
        model.put("breadCrumb",createBreadcrumbProvincia("Nazionale", circoscrizione, provincia, null, encodeCircoscrizione, encodeProvincia, null, anno, "camera", "politiche", "[CAMERA-PROVINCIA-RISULTATI] "));
        model.put("resultCamera", createRisultatiBean(area, ente,anno));

        setFirstAndSecondTurnData(model, anno,null, null,circoscrizione,collegio,regione, provincia, comune, false, test, "[CAMERA-PROVINCIA-RISULTATI] ");
        model.put("contenutiCorrelatiRisultatiProvinciaPolitiche",createContenutiCorrelatiProvincia(regione,circoscrizione,provincia,anno) );

        return model;
    }

    public Map<String, Object> getCameraCircoscrizioneResult(String regione, String circoscrizione, String collegio, String provincia, String comune, int anno, boolean test) throws Exception {
        Map<String, Object> model =new HashMap<String, Object>();

        String nazionale="Nazionale";
        String area=null;
        String ente=circoscrizione;

        String encodeCircoscrizione = NamingConventionUtils.renderEnteNamePolitiche(circoscrizione);
        model.put("breadCrumb",createBreadcrumbRisCircoscrizione(nazionale, circoscrizione, null, null, encodeCircoscrizione, null, null, anno, "camera", "politiche", "[CAMERA-CIRCOSCRIZIONE-RISULTATI] "));
        model.put("resultCamera", createRisultatiBean(area, ente,anno));

        setFirstAndSecondTurnData(model, anno,null, null,circoscrizione,collegio,regione, provincia, comune, false, test, "[CAMERA-CIRCOSCRIZIONE-RISULTATI] ");
        model.put("contenutiCorrelatiCircoscrizioneCamera",createContenutiCorrelatiRisCircoscrizioneCamera(anno, circoscrizione));

        return model;
    }

    protected void bindSource(DataSourcePool source) {
        this.source = source;
    }

    protected void unbindSource(DataSourcePool pool) {
        if (source == pool) {
            source = null;
        }
    }
}

/*
 * Backs a weather detail page for one location, as an HTL use object whose activate() runs
 * initSeo() and then init(). initSeo() turns the request URI into a tag path and copies that tag's
 * jcr:description into tagSeo. init() takes zona, country and nome from request parameters or from
 * URI path segments. For five known zones it loads the location's JSON from ClientService and
 * passes it to setInformazioni(), which fills one Informazione per measure for the day chosen by
 * the "d" parameter. The getLista* getters read those objects, which are only assigned for those
 * zones.
 */
package com.sky.shaker.tg24.meteo.service;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.meteo.couchbase.ClientService;
import com.sky.shaker.tg24.meteo.service.util.CalendarGenerator;
import com.sky.shaker.tg24.meteo.service.util.LinkGenerator;

import java.text.ParseException;
import java.util.ArrayList;

import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.ValueFormatException;

import org.apache.sling.api.resource.Resource;
import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONException;
import org.apache.sling.commons.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocationDetails extends WCMUse {
    
    /**
     * Logger for the runtime class, so a subclass logs under its own name.
     */
    protected final Logger log = LoggerFactory.getLogger(this.getClass());
    
    /**
     * One holder per measure, filled by setInformazioni() with the morning, afternoon and evening
     * values and, when the day has a fourth slot, the night value.
     */
    private Informazione condizioni;
    private Informazione temperature;
    private Informazione temperaturePercepite;
    private Informazione precipitazioniPreviste;
    private Informazione probabilitaDiPioggia;
    private Informazione umiditaPercentuale;
    private Informazione intensitaVento;
    private Informazione direzioneVento;
    private Informazione pressione;
    private Informazione oreSole;
    private Informazione intensitaRaggiUv;
    private Informazione statoDelMare;

    /**
     * Number of entries per day in the "previsioni" array. It is the stride used to find the
     * selected day, and a value above 3 means a night entry exists.
     */
    private int dayGranularity;

    private String nomeCitta;
    private String zona;
    private String country;
    private String nome;
    private String id;
    /**
     * jcr:description of the tag matched by initSeo(); stays null when there is no tag or no
     * description.
     */
    private String tagSeo;

    /**
     * initSeo() and init() read the request on their own. A JSONException or ParseException from
     * init() propagates out of activate().
     */
    public void activate() throws Exception {
        log.debug("activated");

        initSeo();
        init();
    }

    /**
     * Ritorna la granularita giornaliera (ove 4 significa 4 appuntamenti di mattino, pomeriggio, sera e notte).
     * 
     * @return int - granularita giornaliera
     */
    public int getDayGranularity() {
        return dayGranularity;
    }

    /**
     * Ritorna il nome della citta.
     * 
     * @return String - nome della citta
     */
    public String getNomeCitta() {
        return nomeCitta;
    }

    /**
     * Ritorna la data.
     * 
     * @return String - data
     */
    public String getData() {
        // Read from the request on every call, not cached, so it always matches the current "d"
        // parameter.
        final String d = getRequest().getParameter("d");

        return CalendarGenerator.getData(d);
    }

    /**
     * Ritorna la "zona" da cui è nata l'esperienza.
     * 
     * @return String - id di zona
     */
    public String getZona() {
        return zona;
    }

    /**
     * Ritorna la country di riferimento.
     * 
     * @return String - country
     */
    public String getCountry() {
        return country;
    }

    /**
     * Ritorna il nome della località di riferimento.
     * 
     * @return String - nome della località
     */
    public String getNome() {
        return nome;
    }

    /**
     * Itera sulla lista di giorni per creare le associazioni classe-bottone.
     * 
     * @return ArrayList<AssociazioneClasseBottoneGiorno> - array list di associazioni classe-bottone
     */
    public ArrayList<AssociazioneClasseBottoneGiorno> getDaysList() {
        // CalendarGenerator builds the day buttons from the raw "d" value, which may be null.
        final String d = getRequest().getParameter("d");
        return CalendarGenerator.getDaysList(d);
    }

    /**
     * Ritorna la lista di condizioni.
     * 
     * @return ArrayList<String> - condizioni
     */
    public ArrayList<String> getListaCondizioni() {
        // Returns the weather condition ids kept in condizioni; setInformazioni() must have run
        // first.
        return condizioni.getListaOrari();
    }

    public Informazione getCondizioni() {
        return condizioni;
    }

    public ArrayList<String> getListaTemperature() {
        return temperature.getListaOrari();
    }

    public ArrayList<String> getListaTemperaturePercepite() {
        return temperaturePercepite.getListaOrari();
    }

    public ArrayList<String> getListaPrecipitazioniPreviste() {
        return precipitazioniPreviste.getListaOrari();
    }

    public ArrayList<String> getListaProbabilitaDiPioggia() {
        return probabilitaDiPioggia.getListaOrari();
    }

    public ArrayList<String> getListaUmiditaPercentuale() {
        return umiditaPercentuale.getListaOrari();
    }

    public ArrayList<String> getListaIntensitaVento() {
        return intensitaVento.getListaOrari();
    }

    public ArrayList<String> getListaDirezioneVento() {
        return direzioneVento.getListaOrari();
    }

    public ArrayList<String> getListaStatoDelMare() {
        return statoDelMare.getListaOrari();
    }

    /**
     * Inizializza la pagina.
     * 
     * @throws JSONException
     * @throws ParseException
     */
    private void init() throws JSONException, ParseException {
        
        // The presence of the "zona" parameter alone picks the source: when it is present,
        // country, nome and id come from parameters too and may each be null.
        if (getRequest().getParameter("zona") != null) {
            country = getRequest().getParameter("country");
            zona = getRequest().getParameter("zona");
            nome = getRequest().getParameter("nome");
            id = getRequest().getParameter("id");
        } else {
            // Whatever follows the first 18 characters of the URI is treated as zona/country/nome.
            // For example, a remainder of "italia/lombardia/milano" gives zona "italia", country
            // "lombardia" and nome "milano".
            final String uri = getRequest().getRequestURI().substring(18);
            String[] uriParams = {};
            // This guard is needed because "".split("/") returns one empty element, which would
            // make zona the empty string instead of null.
            if (!uri.equals("")) {
                uriParams = uri.split("/");
            }
            // Any missing segment leaves its field null. A trailing slash adds no empty element,
            // because split drops trailing empty strings.
            zona = (uriParams.length > 0) ? uriParams[0] : null;
            country = (uriParams.length > 1) ? uriParams[1] : null;
            nome = (uriParams.length > 2) ? uriParams[2] : null;
        }
        
        // Recupera il client
        ClientService client = (ClientService) getSlingScriptHelper().getService(ClientService.class);
        // Only these five zone values trigger a lookup. Country and nome go through LinkGenerator
        // before being used as lookup keys.
        if (zona.equals("italia") || zona.equals("mare") || zona.equals("montagna") || zona.equals("aeroporti") || zona.equals("venti")) {
            setInformazioni(client.getLocationDetails(LinkGenerator.removeUnderScoreAndFirstLetterCapital(country), LinkGenerator.removeUnderScoreAndFirstLetterCapital(nome)));
        }
        log.debug("init()");
        
        
    }


    private void initSeo() {

        Resource resourceTag = null;
        Node nodeDefTag = null;

        // Uses the same 18-character trim as init(). The trailing slash is removed so the tag name
        // does not end in "-".
        String uri = getRequest().getRequestURI().substring(18);
        String slash = "/";
        if (uri.endsWith(slash)) {
            uri = uri.substring(0, uri.length() - 1);
        }

        // Slashes become hyphens and the whole path is lower-cased at lookup. For example,
        // "Italia/Lombardia/Milano" resolves to /etc/tags/skytg24-meteo/italia-lombardia-milano.
        String tagpath = "/etc/tags/skytg24-meteo/" + uri.replaceAll(slash, "-");

        resourceTag = getResourceResolver().getResource(tagpath.toLowerCase());
        if (resourceTag != null) {
            nodeDefTag = (Node) resourceTag.adaptTo(Node.class);
            try {

                // A tag without a jcr:description sets tagSeo to null instead of failing.
                tagSeo = nodeDefTag.hasProperty("jcr:description") ? nodeDefTag.getProperty("jcr:description").getValue().getString() : null;

            } catch (ValueFormatException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (PathNotFoundException e) {
                e.printStackTrace();
            } catch (RepositoryException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parsa il JSONObject
     * 
     * @param json
     * @throws JSONException
     * @throws ParseException
     */
    private void setInformazioni(final JSONObject json) throws JSONException, ParseException {
        // getString throws JSONException when "nome", "districtFullName" or "district" is missing,
        // and that aborts activate().
        nomeCitta = json.getString("nome");
        // The district names are published as request attributes so other code in the same request
        // can read them.
        getRequest().setAttribute("meteo_districtFullName", json.getString("districtFullName"));
        getRequest().setAttribute("meteo_district", json.getString("district"));

        
        
        log.debug(json.toString());
        
        final String d = getRequest().getParameter("d");
        // The day offset is capped at 6, so at most the seventh day is shown.
        int dayOffset = CalendarGenerator.getDayOffset(d);

        if (dayOffset > 6) {
            dayOffset = 6;
        }

        // Parsa le ore valevoli

        dayGranularity = CalendarGenerator.calculateDayGranularity(json);

        // Index of the selected day's first entry. With a granularity of 4 and a day offset of 2,
        // the index is 8, so entries 8, 9 and 10 are read, plus 11 for the night.
        final int jsonArrayOffset = dayOffset * dayGranularity;

        final JSONArray listaPrevisioni = json.getJSONArray("previsioni");
        JSONArray listaPrevisioniMare;

        // New holders are created on every call, so no values carry over from an earlier parse.
        condizioni = new Informazione();
        temperature = new Informazione();
        temperaturePercepite = new Informazione();
        precipitazioniPreviste = new Informazione();
        probabilitaDiPioggia = new Informazione();
        umiditaPercentuale = new Informazione();
        umiditaPercentuale = new Informazione();
        intensitaVento = new Informazione();
        direzioneVento = new Informazione();
        statoDelMare = new Informazione();

        // The first three entries of the day are always read as morning, afternoon and evening. A
        // day with fewer entries makes getJSONObject throw.
        final JSONObject previsioneMattina = listaPrevisioni.getJSONObject(jsonArrayOffset);
        final JSONObject previsionePomeriggio = listaPrevisioni.getJSONObject(jsonArrayOffset + 1);
        final JSONObject previsioneSera = listaPrevisioni.getJSONObject(jsonArrayOffset + 2);

        condizioni.setPrimiTreOrari(previsioneMattina.getString("id_tempo"), previsionePomeriggio.getString("id_tempo"), previsioneSera.getString("id_tempo"));
        // The fourth slot stays "" unless a night entry exists.
        String[] descCond = { previsioneMattina.getString("description"), previsionePomeriggio.getString("description"), previsioneSera.getString("description"), "" };
        condizioni.setDescCond(descCond);
        temperature.setPrimiTreOrari(previsioneMattina.getString("temp"), previsionePomeriggio.getString("temp"), previsioneSera.getString("temp"));
        temperaturePercepite.setPrimiTreOrari(previsioneMattina.getString("t_perc"), previsionePomeriggio.getString("t_perc"), previsioneSera.getString("t_perc"));
        precipitazioniPreviste.setPrimiTreOrari(previsioneMattina.getString("prec"), previsionePomeriggio.getString("prec"), previsioneSera.getString("prec"));
        probabilitaDiPioggia.setPrimiTreOrari(previsioneMattina.getString("prob"), previsionePomeriggio.getString("prob"), previsioneSera.getString("prob"));
        umiditaPercentuale.setPrimiTreOrari(previsioneMattina.getString("um_rel"), previsionePomeriggio.getString("um_rel"), previsioneSera.getString("um_rel"));
        intensitaVento.setPrimiTreOrari(previsioneMattina.getString("v_int"), previsionePomeriggio.getString("v_int"), previsioneSera.getString("v_int"));
        direzioneVento.setPrimiTreOrari(previsioneMattina.getString("v_dir"), previsionePomeriggio.getString("v_dir"), previsioneSera.getString("v_dir"));

        if (dayGranularity > 3) {
            final JSONObject previsioneNotte = listaPrevisioni.getJSONObject(jsonArrayOffset + 3);

            condizioni.setNotte(previsioneNotte.getString("id_tempo"));
            descCond[3] = previsioneNotte.getString("description");
            // The array is passed again after slot 3 is set, so condizioni gets the night
            // description whichever way setDescCond stores it.
            condizioni.setDescCond(descCond);
            temperature.setNotte(previsioneNotte.getString("temp"));
            temperaturePercepite.setNotte(previsioneNotte.getString("t_perc"));
            precipitazioniPreviste.setNotte(previsioneNotte.getString("prec"));
            probabilitaDiPioggia.setNotte(previsioneNotte.getString("prob"));
            umiditaPercentuale.setNotte(previsioneNotte.getString("um_rel"));
            intensitaVento.setNotte(previsioneNotte.getString("v_int"));
            direzioneVento.setNotte(previsioneNotte.getString("v_dir"));
        }

        // "previsioni_mare" is optional. A missing array or index throws JSONException, which is
        // swallowed here, so the page still renders without the sea state.
        try {

            listaPrevisioniMare = json.getJSONArray("previsioni_mare");

            // Only the first character of each sea entry is kept. Index +3 is read whatever the
            // granularity.
            final String previsioneMareMattina = listaPrevisioniMare.getString(jsonArrayOffset + 0).substring(0, 1);
            final String previsioneMarePomeriggio = listaPrevisioniMare.getString(jsonArrayOffset + 1).substring(0, 1);
            final String previsioneMareSera = listaPrevisioniMare.getString(jsonArrayOffset + 2).substring(0, 1);
            final String previsioneMareNotte = listaPrevisioniMare.getString(jsonArrayOffset + 3).substring(0, 1);

            statoDelMare.setMattino(previsioneMareMattina);
            statoDelMare.setPomeriggio(previsioneMarePomeriggio);
            statoDelMare.setSera(previsioneMareSera);
            statoDelMare.setNotte(previsioneMareNotte);

        } catch (JSONException e) {
        }

    }
    
    public String getTagSeo() {
        return tagSeo;
    }

    public void setTagSeo(String tagSeo) {
        this.tagSeo = tagSeo;
    }
}

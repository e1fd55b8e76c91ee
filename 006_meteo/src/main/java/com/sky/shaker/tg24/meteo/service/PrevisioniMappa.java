/*
 * Feeds the forecast map page with the date label and the day-selection buttons. Both are derived
 * from the "d" request parameter on every call, and init() only logs.
 */
package com.sky.shaker.tg24.meteo.service;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.meteo.service.util.CalendarGenerator;

import java.util.ArrayList;

import org.apache.sling.commons.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrevisioniMappa extends WCMUse {

    protected final Logger log = LoggerFactory.getLogger(this.getClass());

    public void activate() throws Exception {
        log.debug("activated");

        init();
    }
    
    /**
     * Ritorna la data.
     * 
     * @return String - data
     */
    public String getData() {
        final String d = getRequest().getParameter("d");

        return CalendarGenerator.getData(d);
    }

    /**
     * Builds the day buttons from the raw "d" value, which may be null.
     */
    public ArrayList<AssociazioneClasseBottoneGiorno> getDaysList() {
        final String d = getRequest().getParameter("d");
        return CalendarGenerator.getDaysList(d);
    }

    /**
     * Inizializza la pagina.
     * 
     * @throws JSONException
     */
    private void init() throws JSONException {
        log.debug("init()");
    }
}

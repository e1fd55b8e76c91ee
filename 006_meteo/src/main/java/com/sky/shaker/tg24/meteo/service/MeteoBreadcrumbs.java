/*
 * Works out the breadcrumb trail of a weather page. activate() reads zona, country and nome from
 * request parameters when "zona" is present, otherwise from the path segments after the first 18
 * characters of the URI. The *UpperCase getters pass country and nome through LinkGenerator to get
 * display labels.
 */
package com.sky.shaker.tg24.meteo.service;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.meteo.service.util.LinkGenerator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeteoBreadcrumbs extends WCMUse {

    private String zona;
    private String country;
    private String nome;

    protected final Logger log = LoggerFactory.getLogger(this.getClass());
    
    public void activate() throws Exception {
        log.debug("started");

        if (getRequest().getParameter("zona") != null) {
            zona = getRequest().getParameter("zona");
            country = getRequest().getParameter("country");
            nome = getRequest().getParameter("nome");
        } else {
            final String uri = getRequest().getRequestURI().substring(18);
            // Starts empty so that an empty remainder yields three nulls instead of one empty
            // segment.
            String[] uriParams = {};
            if (!uri.equals("")) {
                uriParams = uri.split("/");
            }
            zona = (uriParams.length > 0) ? uriParams[0] : null;
            country = (uriParams.length > 1) ? uriParams[1] : null;
            nome = (uriParams.length > 2) ? uriParams[2] : null;
        }
    }
    
    public String getZona() {
        return zona;
    }

    public String getCountry() {
        return country;
    }
    
    public String getCountryUpperCase() {
        return LinkGenerator.removeUnderScoreAndFirstLetterCapital(country);
    }

    public String getNome() {
        return nome;
    }
    
    public String getNomeUpperCase() {
        return LinkGenerator.removeUnderScoreAndFirstLetterCapital(nome);
    }
}

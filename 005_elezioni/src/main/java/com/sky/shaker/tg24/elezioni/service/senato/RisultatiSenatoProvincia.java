/*
 * Reads the year, region and province from the request URI and builds content with
 * RisultatiSenatoProvinciaGenerator. The share URL is set on the generator before getData runs.
 * activate keeps the content and its head string for the getters. It also stores the content
 * without its head section as the electionGeneratorData request attribute, so the page must read
 * the getters only after activate.
 */
package com.sky.shaker.tg24.elezioni.service.senato;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.elezioni.ElectionSenatoService;
import com.sky.shaker.tg24.elezioni.generator.senato.RisultatiSenatoProvinciaGenerator;
import com.sky.shaker.tg24.elezioni.service.util.NamingManagement;
import com.sky.shaker.tg24.elezioni.service.util.RequestUtils;
import com.sky.shaker.tg24.elezioni.service.util.headgenerator.HeadGenerator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RisultatiSenatoProvincia extends WCMUse{

    protected final Logger log = LoggerFactory.getLogger(this.getClass());
    private String	content, headString;

    /**
     * Captures the last four segments before .html. For /x/A/B/C/D.html, A is the year, C the
     * region and D the province page name. B is not read.
     */
    private static final Pattern 	URI			= Pattern.compile(".*/(.*)/(.*)/(.*)/(.*)\\.html");

    public void activate() throws Exception{

        final String uri = getRequest().getRequestURI();
        final String anno = getAnnoFromURI(uri);
        final String regione = NamingManagement.encodeRegione(getRegioneFromURI(uri)).toUpperCase();
        // Drops the first 20 characters of the page name, turns underscores into spaces and
        // upper-cases the rest, so a remainder a_b gives A B. A shorter name, or a URI that does
        // not match, makes substring throw.
        final String provincia = getProvinciaFromURI(uri).substring(20).replaceAll("_", " ").toUpperCase();

        log.debug("anno: "+anno+" regione: "+regione+" provincia: "+provincia);

        final ElectionSenatoService election = (ElectionSenatoService)getSlingScriptHelper().getService(ElectionSenatoService.class);

        RisultatiSenatoProvinciaGenerator risultatiSenatoProvinciaGenerator = new RisultatiSenatoProvinciaGenerator(regione, provincia, anno);
        // The share URL is set after construction but before getData, matching the order used for
        // the other Senato generators that take it by setter.
        risultatiSenatoProvinciaGenerator.setUrlElezioni(RequestUtils.getUrlShare(getRequest()));

        content = risultatiSenatoProvinciaGenerator.getData();
        headString = HeadGenerator.getHead(content);
        getRequest().setAttribute("electionGeneratorData", HeadGenerator.removeHeadSection(content));
    }

    public String getContent(){
        return content;
    }

    public String getHeadString(){
        return headString;
    }

    /**
     * Like the other helpers here, this returns an empty string when the pattern does not match.
     */
    private String getAnnoFromURI(String uri){
        String output = "";
        final Matcher matcher = URI.matcher(uri);
        if (matcher.find()) {
            output = matcher.group(1);
        }
        return output;
    }

    private String getRegioneFromURI(String uri){
        String output = "";
        final Matcher matcher = URI.matcher(uri);
        if (matcher.find()) {
            output = matcher.group(3);
        }
        return output;
    }

    /**
     * Group 4 stops just before .html, so it holds the page name.
     */
    private String getProvinciaFromURI(String uri){
        String output = "";
        final Matcher matcher = URI.matcher(uri);
        if (matcher.find()) {
            output = matcher.group(4);
        }
        return output;
    }

    private String getComuneFromURI(String uri){
        String output = "";
        final Matcher matcher = URI.matcher(uri);
        if (matcher.find()) {
            output = matcher.group(5);
        }
        return output;
    }

}

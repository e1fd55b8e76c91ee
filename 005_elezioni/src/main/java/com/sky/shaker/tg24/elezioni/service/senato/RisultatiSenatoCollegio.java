/*
 * Reads the year, region and collegio from the request URI and passes them, with the request's
 * share URL, to RisultatiSenatoCollegioGenerator. activate stores the generated content and its
 * head string for the getters. It also sets the electionGeneratorData request attribute to the
 * content without its head section.
 */
package com.sky.shaker.tg24.elezioni.service.senato;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.elezioni.ElectionSenatoService;
import com.sky.shaker.tg24.elezioni.generator.senato.RisultatiSenatoCollegioGenerator;
import com.sky.shaker.tg24.elezioni.service.util.NamingManagement;
import com.sky.shaker.tg24.elezioni.service.util.RequestUtils;
import com.sky.shaker.tg24.elezioni.service.util.headgenerator.HeadGenerator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RisultatiSenatoCollegio extends WCMUse{

    protected final Logger log = LoggerFactory.getLogger(this.getClass());
    private String	content, headString;

    /**
     * Captures the last four segments before .html. For /x/A/B/C/D.html, A is the year, C the
     * region and D the collegio page name. B is not read.
     */
    private static final Pattern 	URI			= Pattern.compile(".*/(.*)/(.*)/(.*)/(.*)\\.html");

    public void activate() throws Exception{

        final String uri = getRequest().getRequestURI();
        final String anno = getAnnoFromURI(uri);
        final String regione = NamingManagement.encodeRegione(getRegioneFromURI(uri)).toUpperCase();
        // Drops the first 19 characters of the page name, turns underscores into spaces and
        // upper-cases the rest, so a remainder a_b becomes A B. A name of 19 characters or fewer
        // leaves an empty or failing substring.
        final String collegio = getCollegioFromURI(uri).substring(19).replaceAll("_", " ").toUpperCase();

        final ElectionSenatoService election = (ElectionSenatoService)getSlingScriptHelper().getService(ElectionSenatoService.class);

        RisultatiSenatoCollegioGenerator risultatiSenatoCollegioGenerator = new RisultatiSenatoCollegioGenerator(regione, collegio, anno, RequestUtils.getUrlShare(getRequest()));

        content = risultatiSenatoCollegioGenerator.getData();
        headString = HeadGenerator.getHead(content);
        getRequest().setAttribute("electionGeneratorData", HeadGenerator.removeHeadSection(content));
    }

    public String getContent(){
        return content;
    }

    public String getHeadString(){
        return headString;
    }

    private String getAnnoFromURI(String uri){
        String output = "";
        final Matcher matcher = URI.matcher(uri);
        if (matcher.find()) {
            output = matcher.group(1);
        }
        return output;
    }

    /**
     * Group 3 is the folder directly above the page.
     */
    private String getRegioneFromURI(String uri){
        String output = "";
        final Matcher matcher = URI.matcher(uri);
        if (matcher.find()) {
            output = matcher.group(3);
        }
        return output;
    }

    private String getCollegioFromURI(String uri){
        String output = "";
        final Matcher matcher = URI.matcher(uri);
        if (matcher.find()) {
            output = matcher.group(4);
        }
        return output;
    }
}

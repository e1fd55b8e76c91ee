/*
 * Turns the request URI into region, province or collegio, comune and year for
 * RisultatiSenatoComuneGenerator. It tells the generator whether the province slot holds a
 * collegio. Valle d'Aosta URIs are read with a different group layout, and the province is left
 * empty. activate then stores the content and its head string for the getters. It also sets the
 * electionGeneratorData request attribute to the content without its head section.
 */
package com.sky.shaker.tg24.elezioni.service.senato;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.elezioni.ElectionSenatoService;
import com.sky.shaker.tg24.elezioni.generator.senato.RisultatiSenatoComuneGenerator;
import com.sky.shaker.tg24.elezioni.service.util.NamingManagement;
import com.sky.shaker.tg24.elezioni.service.util.RequestUtils;
import com.sky.shaker.tg24.elezioni.service.util.headgenerator.HeadGenerator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RisultatiSenatoComune extends WCMUse{

    protected final Logger log = LoggerFactory.getLogger(this.getClass());
    private String	contents, headString;

    /**
     * For /x/A/B/C/D/E.html, the normal layout reads A as year, C as region, D as province or
     * collegio and E as comune. In the Valle d'Aosta layout, D is the region marker, B the year
     * and E the comune.
     */
    private static final Pattern 	URI			= Pattern.compile(".*/(.*)/(.*)/(.*)/(.*)/(.*)\\.html");

    public void activate() throws Exception{

        final String uri = getRequest().getRequestURI();
        String anno = "";
        String regione = "";
        String provincia = "";
        String comune = "";
        boolean isCollegio = false;
        // Valle d'Aosta URIs have a different layout and are treated as a single collegio
        if(getMatcherGroup(uri, 4).equals("valle_d_aosta")){
            // In this layout the year is the second captured segment, not the first.
            anno = getMatcherGroup(uri, 2);
            regione = "VALLE D'AOSTA";
            provincia = "";
            // The page name loses its first 10 characters and goes through
            // NamingManagement.encodeComune. Unlike the other branch, it gets no underscore
            // replacement or upper-casing here.
            comune = NamingManagement.encodeComune(getMatcherGroup(uri, 5).substring(10));
            isCollegio = true;
        }else{
            anno = getAnnoFromURI(uri);
            regione = NamingManagement.encodeRegione(getRegioneFromURI(uri)).toUpperCase();
            // A fourth segment that starts with collegio_ loses that nine-character prefix and
            // sets isCollegio, so collegio_a_b becomes A B. Any other value loses its first 10
            // characters instead.
            if(getProvinciaFromURI(uri).startsWith("collegio_")){
                provincia = getProvinciaFromURI(uri).substring(9).replaceAll("_", " ").toUpperCase();
                isCollegio = true;
            }else{
                provincia = getProvinciaFromURI(uri).substring(10).replaceAll("_", " ").toUpperCase();
            }
            // If the segment is too short for its substring, or the URI does not match and the
            // helpers return empty strings, substring throws.
            comune = getComuneFromURI(uri).substring(10).replaceAll("_", " ").toUpperCase();
        }

        final ElectionSenatoService election = (ElectionSenatoService)getSlingScriptHelper().getService(ElectionSenatoService.class);

        // isCollegio is true for Valle d'Aosta and for a collegio_ fourth segment. It is false for
        // an ordinary province.
        RisultatiSenatoComuneGenerator risultatiSenatoComuneGenerator = new RisultatiSenatoComuneGenerator(regione, provincia, comune, anno, isCollegio, RequestUtils.getUrlShare(getRequest()));

        contents = risultatiSenatoComuneGenerator.getData();
        headString = HeadGenerator.getHead(contents);
        getRequest().setAttribute("electionGeneratorData", HeadGenerator.removeHeadSection(contents));
    }

    public String getContent(){
        return contents;
    }

    public String getHeadString(){
        return headString;
    }

    /**
     * A generic form of the group helpers below. It returns an empty string when the pattern does
     * not match, which is why the Valle d'Aosta test compares with equals and cannot meet null.
     */
    private String getMatcherGroup(String uri, int group){
        String output = "";
        final Matcher matcher = URI.matcher(uri);
        if (matcher.find()) {
            output = matcher.group(group);
        }
        return output;
    }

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

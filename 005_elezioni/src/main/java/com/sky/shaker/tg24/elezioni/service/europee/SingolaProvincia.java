/*
 * Builds one province's results page. activate reads the year, circoscrizione, region and province
 * from the request URI and normalises each one. It passes them, with the request's share URL, to
 * SingolaProvinciaGenerator and keeps the generated content. Sightly calls activate before the
 * page reads getContent and getHeadString. Until then both fields are null. The content, after
 * HeadGenerator.removeHeadSection, is also stored as the electionGeneratorData request attribute.
 */
package com.sky.shaker.tg24.elezioni.service.europee;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.elezioni.ElectionEuropeeService;
import com.sky.shaker.tg24.elezioni.generator.europee.SingolaProvinciaGenerator;
import com.sky.shaker.tg24.elezioni.service.util.NamingManagement;
import com.sky.shaker.tg24.elezioni.service.util.RequestUtils;
import com.sky.shaker.tg24.elezioni.service.util.headgenerator.HeadGenerator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SingolaProvincia extends WCMUse{

    protected final Logger log = LoggerFactory.getLogger(this.getClass());
    /**
     * headString is always taken from content in the same activate call, so the two fields
     * describe the same generator output.
     */
    private String	content, headString;
    /**
     * The leading .* is greedy, so the six groups match the last six path segments before .html.
     * For /content/site/A/B/C/D/E/F.html the groups are A to F. Only groups 1, 3, 4 and 5 are
     * read.
     */
    private static final Pattern 	URI			= Pattern.compile(".*/(.*)/(.*)/(.*)/(.*)/(.*)/(.*)\\.html");

    public void activate() throws Exception{

        log.debug("started");

        final String uri = getRequest().getRequestURI();
        final String anno = getAnnoFromURI(uri);
        final String regione = NamingManagement.encodeRegione(getRegioneFromURI(uri)).toUpperCase();
        // Underscores become hyphens before upper-casing, so a segment a_b yields A-B.
        final String circoscrizione = getCircoscrizioneFromURI(uri).replaceAll("_", "-").toUpperCase();
        // The first 10 characters of the fifth segment are dropped before encoding. If the segment
        // is shorter, or the URI does not match and the helper returns an empty string, substring
        // throws and activate fails.
        final String provincia = NamingManagement.encodeProvincia(getProvinciaFromURI(uri).substring(10)).toUpperCase();
        log.debug("CIRCOSCRIZIONE->"+circoscrizione+" ANNO->"+anno+" REGIONE->"+regione+" PROVINCIA->"+provincia);

        final ElectionEuropeeService election = (ElectionEuropeeService)getSlingScriptHelper().getService(ElectionEuropeeService.class);      

        SingolaProvinciaGenerator singolaProvinciaGenerator = new SingolaProvinciaGenerator(circoscrizione, regione, provincia, anno, RequestUtils.getUrlShare(getRequest()));

        content = singolaProvinciaGenerator.getData();
        headString = HeadGenerator.getHead(content);
        // The other helpers in this package tree use the same attribute name, so on a request that
        // activates more than one of them, the last one sets the value.
        getRequest().setAttribute("electionGeneratorData", HeadGenerator.removeHeadSection(content));
    }

    public String getContent(){
        return content;
    }

    public String getHeadString(){
        return headString;
    }

    /**
     * Each helper runs the pattern again and returns an empty string, not null, when it does not
     * match.
     */
    private String getAnnoFromURI(String uri){
        String output = "";
        final Matcher matcher = URI.matcher(uri);
        if (matcher.find()) {
            output = matcher.group(1);
        }
        return output;
    }

    private String getCircoscrizioneFromURI(String uri){
        String output = "";
        final Matcher matcher = URI.matcher(uri);
        if (matcher.find()) {
            output = matcher.group(3);
        }
        return output;
    }

    private String getRegioneFromURI(String uri){
        String output = "";
        final Matcher matcher = URI.matcher(uri);
        if (matcher.find()) {
            output = matcher.group(4);
        }
        return output;
    }

    private String getProvinciaFromURI(String uri){
        String output = "";
        final Matcher matcher = URI.matcher(uri);
        if (matcher.find()) {
            output = matcher.group(5);
        }
        return output;
    }

}

/*
 * Reads the year and region from the request URI and passes them, with the request's share URL, to
 * RegionaliSingolaRegioneGenerator. activate fills content and headString, which the getters
 * return. It also stores the content without its head section as the electionGeneratorData request
 * attribute, so it must run before either is read.
 */
package com.sky.shaker.tg24.elezioni.service.regionali;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.elezioni.ElectionRegionaliService;
import com.sky.shaker.tg24.elezioni.generator.regionali.RegionaliSingolaRegioneGenerator;
import com.sky.shaker.tg24.elezioni.service.util.NamingManagement;
import com.sky.shaker.tg24.elezioni.service.util.RequestUtils;
import com.sky.shaker.tg24.elezioni.service.util.headgenerator.HeadGenerator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegionaliSingolaRegione extends WCMUse{


    protected final Logger log = LoggerFactory.getLogger(this.getClass());
    private String	content, headString;

    /**
     * For /x/A/B.html, group 1 (A) is the year and group 2 (B), the page name without .html, is
     * the region.
     */
    private static final Pattern 	URI		= Pattern.compile(".*/(.*)/(.*)\\.html");

    public void activate() throws Exception{

        log.debug("started");

        final String uri = getRequest().getRequestURI();
        final String anno = getAnnoFromURI(uri);
        // The page name loses its first 10 characters before NamingManagement.encodeRegione and
        // upper-casing. A shorter name, or a URI that does not match (which gives an empty
        // string), makes substring throw.
        final String regione = NamingManagement.encodeRegione(getRegioneFromURI(uri).substring(10)).toUpperCase();

        final ElectionRegionaliService election = (ElectionRegionaliService)getSlingScriptHelper().getService(ElectionRegionaliService.class);

        log.debug("regione ->"+regione+" anno-> "+anno);

        RegionaliSingolaRegioneGenerator regionaliSingolaRegioneGenerator = new RegionaliSingolaRegioneGenerator(regione, anno, RequestUtils.getUrlShare(getRequest()));

        content = regionaliSingolaRegioneGenerator.getData();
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
     * Group 2 stops just before .html, so it holds the page name rather than a folder.
     */
    private String getRegioneFromURI(String uri){
        String output = "";
        final Matcher matcher = URI.matcher(uri);
        if (matcher.find()) {
            output = matcher.group(2);
        }
        return output;
    }

}

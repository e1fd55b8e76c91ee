/*
 * Backs an HTL page for one Camera provincia. activate reads the year, circoscrizione and
 * provincia from the five trailing URI segments, normalises the last two through NamingManagement,
 * and passes them with a share URL to SingolaProvinciaGenerator. The generator's output is kept
 * whole for getContent and its head for getHeadString, and the rest is put on the request as
 * electionGeneratorData.
 */
package com.sky.shaker.tg24.elezioni.service.camera;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.elezioni.ElectionCameraService;
import com.sky.shaker.tg24.elezioni.generator.camera.SingolaProvinciaGenerator;
import com.sky.shaker.tg24.elezioni.service.util.NamingManagement;
import com.sky.shaker.tg24.elezioni.service.util.RequestUtils;
import com.sky.shaker.tg24.elezioni.service.util.headgenerator.HeadGenerator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SingolaProvincia extends WCMUse {
    protected final Logger log = LoggerFactory.getLogger(this.getClass());
    private String content;
    private String headString;
    /**
     * Five groups instead of four: "/a/2018/b/c/d/e.html" gives year "2018", circoscrizione "c"
     * and provincia "d", while "b" and "e" are not read.
     */
    private static final Pattern URI = Pattern.compile(".*/(.*)/(.*)/(.*)/(.*)/(.*)\\.html");

    @Override
    public void activate() throws Exception {
        log.debug("started");
        final String uri = getRequest().getRequestURI();
        final String anno = getAnnoFromURI(uri);
        final String circoscrizione = NamingManagement.encodeRegione(getCircoscrizioneFromURI(uri)).toUpperCase();
        // The provincia segment must be at least ten characters long. Its first ten characters are
        // dropped before encodeProvincia, so "prefix1234xy" reaches it as "xy"; an empty,
        // unmatched segment makes substring throw.
        String provincia = NamingManagement.encodeProvincia(getProvinciaFromURI(uri).substring(10)).toUpperCase();
        log.debug("circoscrizione->"+circoscrizione+" ANNO->"+anno);
        final ElectionCameraService election = (ElectionCameraService) getSlingScriptHelper().getService(ElectionCameraService.class);
        final SingolaProvinciaGenerator singolaProvinciaGenerator = new SingolaProvinciaGenerator(circoscrizione, provincia, anno, RequestUtils.getUrlShare(getRequest()));
        content = singolaProvinciaGenerator.getData();
        headString = HeadGenerator.getHead(content);
        // Runs after content is set; the attribute receives the content with its head section
        // removed.
        getRequest().setAttribute("electionGeneratorData", HeadGenerator.removeHeadSection(content));
    }

    public String getContent() {
        return content;
    }
    public String getHeadString() {
        return headString;
    }

    private String getAnnoFromURI(String input) {
        String output = "";
        final Matcher matcher = URI.matcher(input);
        if (matcher.find()) {
            output = matcher.group(1);
        }
        return output;
    }

    private String getCircoscrizioneFromURI(String input) {
        String output = "";
        final Matcher matcher = URI.matcher(input);
        if (matcher.find()) {
            output = matcher.group(3);
        }
        return output;
    }

    /**
     * Returns group 4, the fourth of the five segments, or an empty string when nothing matches.
     */
    private String getProvinciaFromURI(String input) {
        String output = "";
        final Matcher matcher = URI.matcher(input);
        if (matcher.find()) {
            output = matcher.group(4);
        }
        return output;
    }
}

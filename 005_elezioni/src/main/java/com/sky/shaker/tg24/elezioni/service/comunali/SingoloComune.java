/*
 * Backs an HTL page with comunali results for one comune. activate reads the year, regione and
 * comune from the last three URI segments and normalises the last two through NamingManagement. It
 * passes them with a share URL to SingoloComuneGenerator. The output is kept for getContent, its
 * head for getHeadString, and the remainder is set on the request as electionGeneratorData.
 */
package com.sky.shaker.tg24.elezioni.service.comunali;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.elezioni.ElectionComunaliService;
import com.sky.shaker.tg24.elezioni.generator.comunali.SingoloComuneGenerator;
import com.sky.shaker.tg24.elezioni.service.util.NamingManagement;
import com.sky.shaker.tg24.elezioni.service.util.RequestUtils;
import com.sky.shaker.tg24.elezioni.service.util.headgenerator.HeadGenerator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SingoloComune extends WCMUse {
    protected final Logger log = LoggerFactory.getLogger(this.getClass());
    private String content;
    private String headString;
    /**
     * Three groups: "/a/2018/b/c.html" gives year "2018", regione "b" and comune "c".
     */
    private static final Pattern URI = Pattern.compile(".*/(.*)/(.*)/(.*)\\.html");

    @Override
    public void activate() throws Exception {
        log.debug("started");
        final String uri = getRequest().getRequestURI();
        final String year = getAnnoFromURI(uri);
        final String regione = NamingManagement.encodeRegione(getRegioneFromURI(uri)).toUpperCase();
        final String comuneFromURI = getComuneFromURI(uri);
        // The comune segment must have at least ten characters. The first ten are dropped before
        // encodeComune, so "prefix1234xy" reaches it as "xy"; an empty, unmatched segment makes
        // substring throw.
        String comune = NamingManagement.encodeComune(comuneFromURI.substring(10)).toUpperCase();
        final ElectionComunaliService election = (ElectionComunaliService) getSlingScriptHelper().getService(ElectionComunaliService.class);
        final SingoloComuneGenerator singoloComuneGenerator = new SingoloComuneGenerator(regione, comune , year, RequestUtils.getUrlShare(getRequest()));
        content = singoloComuneGenerator.getData();
        headString = HeadGenerator.getHead(content);
        // Runs after content is set; the attribute holds the content without its head section.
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

    private String getRegioneFromURI(String input) {
        String output = "";
        final Matcher matcher = URI.matcher(input);
        if (matcher.find()) {
            output = matcher.group(2);
        }
        return output;
    }

    /**
     * Returns group 3, the last segment before .html, selectors included, or an empty string when
     * nothing matches.
     */
    private String getComuneFromURI(String input) {
        String output = "";
        final Matcher matcher = URI.matcher(input);
        if (matcher.find()) {
            output = matcher.group(3);
        }
        return output;
    }
}

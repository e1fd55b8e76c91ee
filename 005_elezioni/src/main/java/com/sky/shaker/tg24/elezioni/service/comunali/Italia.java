/*
 * Backs an HTL page with nationwide comunali results. activate reads the year from the request URI
 * and passes it with a share URL to ItaliaGenerator. HeadGenerator then splits the output into a
 * head string and a body stored on the request, and the full content is also written to the debug
 * log.
 */
package com.sky.shaker.tg24.elezioni.service.comunali;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.elezioni.ElectionComunaliService;
import com.sky.shaker.tg24.elezioni.generator.comunali.ItaliaGenerator;
import com.sky.shaker.tg24.elezioni.service.util.RequestUtils;
import com.sky.shaker.tg24.elezioni.service.util.headgenerator.HeadGenerator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Italia extends WCMUse {
    protected final Logger log = LoggerFactory.getLogger(this.getClass());
    private String content;
    private String headString;
    /**
     * Two groups only, so the year is the segment just before the last one: "/a/2018/x.html" gives
     * "2018".
     */
    private static final Pattern URI = Pattern.compile(".*/(.*)/(.*)\\.html");

    @Override
    public void activate() throws Exception {
        log.debug("started");
        final String uri = getRequest().getRequestURI();
        final String year = getAnnoFromURI(uri);
        final ElectionComunaliService election = (ElectionComunaliService) getSlingScriptHelper().getService(ElectionComunaliService.class);
        final ItaliaGenerator singolaRegioneGenerator = new ItaliaGenerator(year, RequestUtils.getUrlShare(getRequest()));
        content = singolaRegioneGenerator.getData();
        // Must follow the content assignment; headString gets the head part and the request
        // attribute the rest.
        headString = HeadGenerator.getHead(content);
        getRequest().setAttribute("electionGeneratorData", HeadGenerator.removeHeadSection(content));
        // Logs the whole generated text at debug level, after the request attribute is set.
        log.debug(content);
    }

    public String getContent() {
        return content;
    }
    public String getHeadString() {
        return headString;
    }

    /**
     * Returns group 1, or an empty string if the URI lacks two segments before .html.
     */
    private String getAnnoFromURI(String input) {
        String output = "";
        final Matcher matcher = URI.matcher(input);
        if (matcher.find()) {
            output = matcher.group(1);
        }
        return output;
    }

}

/*
 * Reads the year from the request URI and builds content with
 * RisultatiSenatoNazioneEdEsteroGenerator. The share URL is set on that generator before its data
 * is produced. activate stores the content and its head string for the getters. It also sets the
 * electionGeneratorData request attribute to the content without its head section.
 */
package com.sky.shaker.tg24.elezioni.service.senato;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.elezioni.ElectionSenatoService;
import com.sky.shaker.tg24.elezioni.generator.senato.RisultatiSenatoNazioneEdEsteroGenerator;
import com.sky.shaker.tg24.elezioni.service.util.RequestUtils;
import com.sky.shaker.tg24.elezioni.service.util.headgenerator.HeadGenerator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RisultatiSenatoNazioneEdEstero extends WCMUse{

    protected final Logger log = LoggerFactory.getLogger(this.getClass());
    private String	content, headString;

    /**
     * Four segments are captured, but only the first is used. For /x/A/B/C/D.html the year is A.
     */
    private static final Pattern 	URI			= Pattern.compile(".*/(.*)/(.*)/(.*)/(.*)\\.html");

    public void activate() throws Exception{

        final String uri = getRequest().getRequestURI();
        final String anno = getAnnoFromURI(uri);

        final ElectionSenatoService election = (ElectionSenatoService)getSlingScriptHelper().getService(ElectionSenatoService.class);

        RisultatiSenatoNazioneEdEsteroGenerator risultatiSenatoNazioneEdEsteroGenerator = new RisultatiSenatoNazioneEdEsteroGenerator(anno);
        // The share URL goes in through a setter, and it is set before getData runs.
        risultatiSenatoNazioneEdEsteroGenerator.setUrlElezioni(RequestUtils.getUrlShare(getRequest()));

        content = risultatiSenatoNazioneEdEsteroGenerator.getData();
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
     * Returns an empty string when the URI does not match the four-segment pattern.
     */
    private String getAnnoFromURI(String uri){
        String output = "";
        final Matcher matcher = URI.matcher(uri);
        if (matcher.find()) {
            output = matcher.group(1);
        }
        return output;
    }

}

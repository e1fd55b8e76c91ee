/*
 * A Sightly use-object that, on activate, runs FascionePoliticheGenerator with the value
 * URLData.getAnno reads from the request URI and the label "Politiche". It keeps the generator
 * output as content for the template, and stores that output, passed through
 * HeadGenerator.removeHeadSection, in the request attribute electionGeneratorData.
 */
package com.sky.shaker.tg24.elezioni.service.camera;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.elezioni.generator.fascione.FascionePoliticheGenerator;
import com.sky.shaker.tg24.elezioni.service.util.URLData;
import com.sky.shaker.tg24.elezioni.service.util.headgenerator.HeadGenerator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FascionePolitiche extends WCMUse{

    protected final Logger log = LoggerFactory.getLogger(this.getClass());
    private String	content;

    public void activate() throws Exception{

        log.debug("started");

        FascionePoliticheGenerator fascionePoliticheGenerator = new FascionePoliticheGenerator(URLData.getAnno(getRequest().getRequestURI()), "Politiche");
        content = fascionePoliticheGenerator.getData();
        // The template reads the full output through getContent, while the request attribute
        // carries the stripped copy. getContent returns null until activate has run.
        getRequest().setAttribute("electionGeneratorData", HeadGenerator.removeHeadSection(content));
    }

    public String getContent(){
        return content;
    }
}

/*
 * A Sightly use-object for the Senato case. On activate it feeds FascionePoliticheSenatoGenerator
 * the value URLData.getAnno takes from the request URI, plus the label "Senato". It keeps the full
 * output for getContent and puts the output passed through HeadGenerator.removeHeadSection into
 * the request attribute electionGeneratorData.
 */
package com.sky.shaker.tg24.elezioni.service.senato;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.elezioni.generator.fascione.FascionePoliticheSenatoGenerator;
import com.sky.shaker.tg24.elezioni.service.util.URLData;
import com.sky.shaker.tg24.elezioni.service.util.headgenerator.HeadGenerator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FascionePoliticheSenato extends WCMUse{

    protected final Logger log = LoggerFactory.getLogger(this.getClass());
    private String	content;

    public void activate() throws Exception{

        log.debug("started");

        FascionePoliticheSenatoGenerator fascionePoliticheSenatoGenerator = new FascionePoliticheSenatoGenerator(URLData.getAnno(getRequest().getRequestURI()), "Senato");
        content = fascionePoliticheSenatoGenerator.getData();
        // The attribute name is the same one FascionePolitiche uses. Whichever object activates
        // last in a request sets the value.
        getRequest().setAttribute("electionGeneratorData", HeadGenerator.removeHeadSection(content));
    }

    public String getContent(){
        return content;
    }
}

/*
 * Builds content from PrincipaliRegioniGenerator with the fixed argument "Regionali", without
 * reading the request URI. getContent exposes it. The same content, passed through
 * HeadGenerator.removeHeadSection, is stored as the electionGeneratorData request attribute. No
 * head string is extracted or kept for this component.
 */
package com.sky.shaker.tg24.elezioni.service.regionali;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.elezioni.ElectionRegionaliService;
import com.sky.shaker.tg24.elezioni.generator.fascione.PrincipaliRegioniGenerator;
import com.sky.shaker.tg24.elezioni.service.util.headgenerator.HeadGenerator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrincipaliRegioni extends WCMUse{

    protected final Logger log = LoggerFactory.getLogger(this.getClass());
    private String	content;

    public void activate() throws Exception{

        log.debug("started");

        final ElectionRegionaliService election = (ElectionRegionaliService)getSlingScriptHelper().getService(ElectionRegionaliService.class);

        PrincipaliRegioniGenerator principaliRegioniGenerator = new PrincipaliRegioniGenerator("Regionali");

        content = principaliRegioniGenerator.getData();
        getRequest().setAttribute("electionGeneratorData", HeadGenerator.removeHeadSection(content));
    }

    public String getContent(){
        return content;
    }
}

/*
 * On activation builds a PrincipaliCittaGenerator and keeps its generated data as the content the
 * page reads through getContent.
 */
package com.sky.shaker.tg24.elezioni.service;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.elezioni.ElectionEuropeeService;
import com.sky.shaker.tg24.elezioni.generator.fascione.PrincipaliCittaGenerator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BoxSpeciale extends WCMUse {
    protected final Logger log = LoggerFactory.getLogger(this.getClass());

    private String content;

    @Override
    public void activate() throws Exception {
        log.debug("started");

        ElectionEuropeeService election = getSlingScriptHelper().getService(ElectionEuropeeService.class);
        // Year and election type are fixed here, so the box shows the 2014 Comunali data whatever
        // the page URL is.
        PrincipaliCittaGenerator principaliCittaGenerator = new PrincipaliCittaGenerator("2014", "Comunali");
        content = principaliCittaGenerator.getData();

    }

    public String getContent() {
        return content;
    }
}

/*
 * Reads the election year from the request URI on activation and hands it to the page as an
 * integer.
 */
package com.sky.shaker.tg24.elezioni.service;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.elezioni.service.util.URLData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExtractURLData extends WCMUse {
    protected final Logger log = LoggerFactory.getLogger(this.getClass());


    protected String year;

    @Override
    public void activate() throws Exception {
        log.info("ExctractURLData activated...");
        String uri = getRequest().getRequestURI();

        year = URLData.getAnno(uri);

    }

    /**
     * Restituisce l'anno a cui si riferisce l'URL
     *
     * @return
     */
    public int getYear() {
        // Parses on each call; a null or non-numeric year from URLData makes Integer.parseInt
        // throw NumberFormatException.
        return Integer.parseInt(year);
    }
}

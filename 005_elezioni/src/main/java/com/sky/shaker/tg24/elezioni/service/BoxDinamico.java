/*
 * Exposes the request attribute electionGeneratorData to the page as text; getData returns null
 * when the attribute is not set.
 */
package com.sky.shaker.tg24.elezioni.service;

import com.adobe.cq.sightly.WCMUse;

public class BoxDinamico extends WCMUse {

    private String data;

    public String getData() {
        return data;
    }

    public void activate() throws Exception {
        Object data = getRequest().getAttribute("electionGeneratorData");

        if (data != null) {
            this.data = data.toString();
        }
    }
}

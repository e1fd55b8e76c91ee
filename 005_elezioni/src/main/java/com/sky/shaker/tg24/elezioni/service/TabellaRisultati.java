/*
 * Prepares two values for a results table view from the component's properties: an array of row
 * keys, one per candidate, and an integer percentage of scrutinate over totali for the demographic
 * bar. Both are computed once in activate and only read by the getters.
 */
package com.sky.shaker.tg24.elezioni.service;

import com.adobe.cq.sightly.WCMUse;

import javax.jcr.Property;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Effettua dei calcoli relativi al demografic enter per la View.
 *
 */

public class TabellaRisultati extends WCMUse {
    protected final Logger log = LoggerFactory.getLogger(this.getClass());

    private long candidati;
    private String[] result;
    private int percent; //Percent of the demographic bar

    @Override
    public void activate() throws Exception {
        log.debug("TabellaRisultati attivato...");
        Property prop = (Property) getProperties().get("numero_candidati", Property.class);

        if (prop == null) {
            // Without numero_candidati the table still gets one row.
            candidati = 1;
        } else {
            candidati = prop.getValue().getLong();
        }

        // Keys run from riga_0 to riga_(n-1): numero_candidati 3 gives riga_0, riga_1, riga_2.
        result = new String[(int) candidati];

        for (int i = 0; i < result.length; i++) {
            result[i] = "riga_" + i;
        }

        Property scrutinate = (Property) getProperties().get("scrutinate", Property.class);
        Property totali = (Property) getProperties().get("totali", Property.class);

        if (scrutinate == null && totali == null) {
            percent = 0;
        } else {

            double scrut;
            double tot;

            if (scrutinate == null) {
                scrut = 0.0;
            } else {
                scrut = 0.0;
                // Dots are stripped before parsing, so thousands-grouped text such as 1.234
                // becomes 1234.
                scrut = Double.parseDouble(scrutinate.getValue().getString().replaceAll("\\.", ""));
            }

            if (totali == null) {
                // With only scrutinate set, the total counts as 1.
                tot = 1.0;
            } else {
                tot = Double.parseDouble(totali.getValue().getString().replaceAll("\\.", ""));
            }

            if (scrut > tot) {
                percent = 0;
            } else {
                // The cast truncates toward zero: 1.200 of 4.800 gives 25, and 2 of 3 gives 66.
                percent = (int) ((scrut / tot) * 100);
            }

        }

    }

    public String[] getResult() {
        return result;
    }

    public int getPercent() {
        return percent;
    }
}

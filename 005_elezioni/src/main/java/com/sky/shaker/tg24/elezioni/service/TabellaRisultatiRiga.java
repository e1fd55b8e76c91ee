/*
 * Turns the liste property of the current component, one JSON object per party list, into rows of
 * {lista, percent, seggi} for a results table. It also derives from the row count the sizes the
 * view uses for layout. Index 0 of the list always holds an empty three-element row, so each size
 * method counts data rows as size minus one.
 */
package com.sky.shaker.tg24.elezioni.service;

import com.adobe.cq.sightly.WCMUse;
import com.day.cq.wcm.commons.WCMUtils;

import java.util.ArrayList;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.Value;

import org.apache.sling.commons.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Effettua dei calcoli relativi al demografic enter per la View.
 */

public class TabellaRisultatiRiga extends WCMUse {

    protected final Logger log = LoggerFactory.getLogger(this.getClass());
    private ArrayList<String[]> listePartiti;
    private Node currNode;

    @Override
    public void activate() throws Exception {
        log.debug("TabellaRisultatiRiga attivato...");

        Property liste = (Property) getProperties().get("liste", Property.class);
        currNode = WCMUtils.getNode(getResource());

        JSONObject obj = null;
        Value[] values = null;

        // Without liste, the view gets the empty first row plus one placeholder row of Lista,
        // 0,00, 0.
        if (liste == null) {
            listePartiti = new ArrayList<String[]>();
            String[] s = new String[3];
            s[0] = "Lista";
            s[1] = "0,00";
            s[2] = "0";
            listePartiti.add(new String[3]);
            listePartiti.add(s);
            return;
        }

        if (liste.isMultiple()) {
            values = liste.getValues();
        } else {
            // A single-valued property is wrapped so that the same loop handles both cases.
            values = new Value[1];
            values[0] = liste.getValue();
        }

        listePartiti = new ArrayList<String[]>();

        listePartiti.add(new String[3]);

        for (Value val : values) {
            String[] voci_riga = new String[3];
            // Each value must be a JSON object with lista, percent and seggi keys; getString
            // throws a JSONException if one is missing.
            obj = new JSONObject(val.getString());
            String nomeLista = obj.getString("lista");
            String percent = obj.getString("percent");
            String seggi = obj.getString("seggi");

            voci_riga[0] = nomeLista;
            voci_riga[1] = percent;
            voci_riga[2] = seggi;
            listePartiti.add(voci_riga);
        }

    }

    public ArrayList<String[]> getListePartiti() {
        return listePartiti;
    }

    public int getHeight() {

        int h = getSize();

        if (h < 81) {
            // Gives each data row an equal share of 100: three rows give 33. At exactly four rows
            // getSize is 81, which is not below 81, so this returns 100.
            return (int) ((1 / (double) (listePartiti.size() - 1)) * 100);
        } else {
            return 100;
        }

    }

    public int getSize() {

        // 22 per data row minus 7: three rows give 59, four give 81, five give 103.
        int h = ((listePartiti.size() - 1) * 22) - 7;

        return h;
    }

    public int getHalfSize() {
        int h = getSize();

        if (h > 81) {
            // With five rows: (103 - 60) / 2 + 7 = 28.
            return ((h - 60) / 2) + 7;
        } else {
            return 7;
        }
    }

    public int getHalfSizeText() {

        int h = getSize();

        if (h > 81) {
            // With five rows: (103 - 15) / 2 + 7 = 51. At four rows 81 is not above 81, so 37 is
            // returned.
            return ((getSize() - 15) / 2) + 7;
        } else {
            return 37;
        }

    }

}

/*
 * Turns underscore-separated region, province or comune keys into upper-case display names; the
 * region and comune methods just delegate to the province one, so all three share one mapping.
 */
package com.sky.shaker.tg24.elezioni.service.util;

/**
 * Classe che 
 * dà delle utilities per la gestione
 * dell'encoding del nome regione e provincia
 *
 */
public class NamingManagement {

    public static String encodeRegione(String name) {
        return encodeProvincia(name);
    }

    public static String encodeComune(String name) {
        return encodeProvincia(name);
    }
    public static String encodeProvincia(String name) {
        // Four compound regions get their official hyphen or apostrophe form first, which
        // underscore replacement alone cannot produce; a null name throws here.
        if (name.equals("trentino_alto_adige")) {
            name = "TRENTINO-ALTO ADIGE";
        }
        if (name.equals("valle_d_aosta")) {
            name = "VALLE D'AOSTA";
        }
        if (name.equals("friuli_venezia_giulia")) {
            name = "FRIULI-VENEZIA GIULIA";
        }
        if (name.equals("emilia_romagna")) {
            name = "EMILIA-ROMAGNA";
        }


        // For example, "emilia_romagna" becomes "EMILIA-ROMAGNA" above and passes through
        // unchanged, while "lombardia" becomes "LOMBARDIA".
        name = name.replaceAll("_", " ").toUpperCase();

        return name;
    }
}

package com.sky.shaker.tg24.elezioni.service.util;

public abstract class URLData {

    private final static String ANNO = "2014";

    /**
     * Ritorna l'anno estraendolo dall'URI.
     * Se non esiste alcun anno ritorna di default 2014
     * 
     * @param uri
     * @return
     */
    public static String getAnno(String uri) {
        String anno = "";

        final String PATTERN_ANNO = "^\\d{4}$";
        
        // Only a segment of exactly four digits counts, so "/x/2019/y.html" gives "2019" but
        // "/x/2019.html" keeps the default.
        String[] splittedUri = uri.split("/");
        anno = ANNO;

        // The first matching segment wins.
        for (String s : splittedUri) {
            if (s.matches(PATTERN_ANNO)) {
                anno = s;
                break;
            }
        }

        return anno;
    }
}

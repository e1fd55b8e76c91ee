/*
 * Declares comunali lookups for all of Italy, one region or one comune by year; only the comune
 * lookup declares a checked Exception.
 */
package com.sky.shaker.tg24.elezioni;

import freemarker.cache.TemplateLoader;

import java.util.Map;

public interface ElectionComunaliService {

    public TemplateLoader[] getTemplatePaths();

    public String getProperty(String property);

    public Map<String, Object> getItalia(int anno, String tipoElezione);

    public Map<String, Object> getSingolaRegione(String areaGeografica, int anno, String tipoElezione);

    public Map<String, Object> getSingoloComune(String areaGeografica, String provincia, int anno, String comune) throws java.lang.Exception;

}

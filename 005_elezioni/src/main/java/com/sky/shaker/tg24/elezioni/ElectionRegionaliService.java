/*
 * Declares regional-election lookups: a list of regions by year and type, and one region by name
 * and year; both declare Exception.
 */
package com.sky.shaker.tg24.elezioni;

import freemarker.cache.TemplateLoader;

import java.util.Map;

public interface ElectionRegionaliService {

    public TemplateLoader[] getTemplatePaths();

    public String getProperty(String propert);

    public Map<String, Object> getElencoRegioni(int anno, String type) throws Exception;

    public Map<String, Object> getSingolaRegione(String areaGeografica, int anno) throws Exception;

}

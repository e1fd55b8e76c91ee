/*
 * Declares European-election lookups that range from the national fascione through circoscrizioni
 * and regions down to a province and a single comune. Each returns a String-keyed map of Object
 * values and is declared to throw Exception. The template loader and property accessors match
 * those of the other election service interfaces.
 */
package com.sky.shaker.tg24.elezioni;

import freemarker.cache.TemplateLoader;

import java.util.Map;

public interface ElectionEuropeeService {

    public TemplateLoader[] getTemplatePaths();

    public String getProperty(String propert);

    public Map<String, Object> getFascioneEuropee(int anno, String tipoergione) throws Exception;
    
    public Map<String, Object> getEuropeeResult(String areaGeografica, int anno) throws Exception;

    public Map<String, Object> getElencoCircoscrizioni(int anno, String tipoRegione) throws Exception;

    public Map<String, Object> getDettaglioCircoscrizioni(String nomeCircoscrizione, int anno) throws Exception;

    /**
     * The archive flag is a Boolean wrapper rather than a primitive, so null can be passed, and it
     * is the first parameter here, ahead of the year and area name.
     */
    public Map<String, Object> getEuropeeCircoscrizioneResult(Boolean archivio, int anno, String nomeAreaGeografica) throws Exception;

    public Map<String, Object> getDettaglioRegioni(String nomeCircoscrizione, int anno, String tipoRegione) throws Exception;

    public Map<String, Object> getRegioneEuropeeResult(String areaGeografica, String nomeCircoscrizione, int anno) throws Exception;

    public Map<String, Object> getSingolaProvincia(String regione, String provincia, String tipoRegione, int anno, String nomeCircoscrizione) throws Exception;

    public Map<String, Object> getProvinciaEuropeeResult(String areaGeografica, String provincia, String tipoReggione, int anno) throws Exception;

    public Map<String, Object> getEuropeeSingoloComune(String regione, String provincia, String comune, String area, int anno) throws Exception;

}

/*
 * Declares Senato election lookups that parallel the Camera service: template loaders and
 * properties, then queries for a region, collegio, comune, province, the nation and foreign
 * ripartizioni. Each query takes area names and a year and returns a String-keyed map of Object
 * values, and every query is declared to throw Exception.
 */
package com.sky.shaker.tg24.elezioni;

import freemarker.cache.TemplateLoader;

import java.util.Map;

public interface ElectionSenatoService {

    public TemplateLoader[] getTemplatePaths();

    public String getProperty(String propert);

    /**
     * The only method returning boolean: it takes a result map the caller already holds, a key
     * into it and the election type, rather than querying by area.
     */
    public boolean mostraSeCiSonoRisultati(String tipoElezione, Map<String, Object> resultArea, String key) throws java.lang.Exception;

    public Map<String, Object> getSingolaRegione(String areaGeografica, int anno, String tipoElezione) throws java.lang.Exception;

    /**
     * Identifies a collegio by region and collegio name, whereas the Camera variant takes only the
     * collegio name.
     */
    public Map<String, Object> getSingoloCollegio(String regione, String collegio, int anno,boolean forceArchivio) throws java.lang.Exception;

    public Map<String, Object> getSenatoCollegioResult(String regione, String collegio, int anno, boolean forceArchivio) throws java.lang.Exception;

    public Map<String, Object> getSenatoSingoloComune(String regione, String provincia, String circoscrizione, String collegio, int annoElezione, boolean forceArchivio, boolean isDossier) throws java.lang.Exception;

    public Map<String, Object> getSenatoResult(String regione, String provincia, String circoscrizione, String collegio, String tipoElezione, int anno, boolean forceArchivio) throws java.lang.Exception;

    public Map<String, Object> getSingolaProvincia(String regione, String provincia, int anno, String tipoElezione) throws java.lang.Exception;

    public Map<String, Object> getSenatoProvinciaResult(String regione, String provincia, String circoscrizione, String collegio, String tipoElezione, int anno, boolean forceArchivio) throws java.lang.Exception;

    public Map<String, Object> getSenatoNazioneResult(String tipoElezione, int anno, boolean forceArchivio) throws java.lang.Exception;

    public Map<String, Object> getSenatoEsteroResult(String tipoElezione, int anno, boolean forceArchivio) throws java.lang.Exception;

    public Map<String, Object> getSenatoNazioneEsteroResult(String tipoElezione, int anno, boolean forceArchivio) throws java.lang.Exception;

    public Map<String, Object> getSingolaRipartizioneEstera(int annoElezione, String areaGeografica) throws Exception;

    public Map<String, Object> getSenatoRipartizioneEsteraResult(String areaGeografica, int annoElezione, boolean forceArchivio) throws Exception;

}

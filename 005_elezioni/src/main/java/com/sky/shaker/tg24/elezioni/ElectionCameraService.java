/*
 * Declares the Camera election lookups a caller can make. Two methods supply FreeMarker template
 * loaders and named properties. The queries cover a collegio, comune, circoscrizione, provincia,
 * foreign ripartizione or the whole nation; each takes area names and a year and returns a map
 * from String keys to Object values. Each query declares java.lang.Exception, so callers must
 * catch or rethrow it, and because the map values are untyped, callers must know which keys the
 * implementation fills.
 */
package com.sky.shaker.tg24.elezioni;

import freemarker.cache.TemplateLoader;

import java.util.Map;

public interface ElectionCameraService {

    /**
     * Returns an array, so a caller may receive several template sources rather than one.
     */
    public TemplateLoader[] getTemplatePaths();

    public String getProperty(String propert);

    public Map<String, Object> getSingoloCollegio(String collegio, int anno, boolean forceArchivio) throws java.lang.Exception;

    public Map<String, Object> getCameraSingoloComune(String regione, String provincia, String circoscrizione, String collegio, int anno, boolean forceArchivio, boolean isDossier) throws java.lang.Exception;

    public Map<String, Object> getCameraCollegioResult(String regione, String provincia, String circoscrizione, String collegio, String tipoElezione, int anno, boolean forceArchivio) throws java.lang.Exception;

    public Map<String, Object> getSingolaCircoscrizione(String circoscrizione, int anno, String tipoElezione) throws java.lang.Exception;

    public Map<String, Object> getSingolaProvincia(String regione, String provincia, int anno, String tipoElezione) throws java.lang.Exception;

    public Map<String, Object> getSingolaRipartizioneEstera(int annoElezione, String areaGeografica) throws java.lang.Exception;
    
    /**
	 * Serve per l'area ESTERO.
	 */
    public Map<String, Object> getCameraRipartizioneEsteroResult(String areaGeografica, int anno, boolean forceArchivio) throws java.lang.Exception;

    public Map<String, Object> getCameraNazioneResult(String tipoElezione, int anno, boolean forceArchivio) throws java.lang.Exception;

    public Map<String, Object> getCameraEsteroResult(String tipoElezione, int anno, boolean forceArchivio) throws java.lang.Exception;

    public Map<String, Object> getCameraNazioneEsteroResult(String tipoElezione, int anno, boolean forceArchivio) throws java.lang.Exception;

    public Map<String, Object> getCameraProvinciaResult(String regione, String provincia, String circoscrizione, String collegio, String tipoElezione, int anno, boolean forceArchivio) throws java.lang.Exception;

    /**
     * Takes an area string in the place where the sibling result lookups take tipoElezione.
     */
    public Map<String, Object> getCameraCircoscrizioneResult(String regione, String prov, String circo, String collegio, String area, int anno, boolean forceArchivio) throws java.lang.Exception;

}

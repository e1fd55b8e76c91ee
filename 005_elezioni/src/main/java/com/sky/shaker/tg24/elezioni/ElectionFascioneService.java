/*
 * Declares summary lookups by year and election type: the two principali lookups declare no
 * checked exception, while the politiche and Senato fascione lookups may throw any Exception.
 */
package com.sky.shaker.tg24.elezioni;

import freemarker.cache.TemplateLoader;

import java.util.Map;

public interface ElectionFascioneService {

    public TemplateLoader[] getTemplatePaths();

    public String getProperty(String propert);

    public Map<String, Object> getPrincipaliCitta(int anno, String tipoElezione);

    public Map<String, Object> getPrincipaliRegioni(int anno, String tipoElezione);

    public Map<String, Object> getFascionePolitiche(int anno, String tipoElezione) throws Exception;

    public Map<String, Object> getFascionePoliticheSenato(int anno, String tipoElezione) throws Exception;

}

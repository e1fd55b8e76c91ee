/*
 * Renders the regional-elections list page for one year as an HTML string. The constructor gets
 * ElectionRegionaliService from the OSGi bundle context and parses the year. getData asks that
 * service for the template model and adds urlElezioni to it. It then builds a FreeMarker
 * configuration from the service's template loaders and renders regionali_elenco_regioni.ftl into
 * an in-memory writer.
 */
package com.sky.shaker.tg24.elezioni.generator.regionali;

import com.sky.shaker.tg24.elezioni.ElectionRegionaliService;
import com.sky.shaker.tg24.elezioni.generator.util.Util;

import freemarker.cache.TemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ElencoRegioniRegionaliGenerator {

	protected Logger log = LoggerFactory.getLogger(this.getClass());
	private int year;
	private ElectionRegionaliService service;
	private int anno;
	private String urlElezioni;
	
	 public ElencoRegioniRegionaliGenerator(String year, String urlElezioni) {
		 log.info("ElencoRegioniRegionaliGenerator");
		 
			BundleContext bundleContext = FrameworkUtil.getBundle(ElectionRegionaliService.class).getBundleContext();
	    	ServiceReference serviceRef = bundleContext.getServiceReference(ElectionRegionaliService.class.getName());
	    	service = (ElectionRegionaliService) bundleContext.getService(serviceRef);
	    	
		// A null or empty year stops construction with a RuntimeException, and a non-numeric one
		// such as "20x4" makes Integer.valueOf throw NumberFormatException.
		if (year==null||year.equals("")) {
			 throw new RuntimeException("passare l'anno come parametro");
		 } else {
			 int yearInt= Integer.valueOf(year);
			 this.anno=yearInt;
			 this.urlElezioni=urlElezioni;
		 }
    }
	 

	public String getData() {
		log.debug("[REGIONALI-SINGOLA_REGIONE-RISULTATI] Generating singolaRegione regioni_italia.html page for anno="+anno);

		Writer out = new StringWriter();

	
		try {
			
			// The election type is fixed to "Regionali", and urlElezioni is added under that key
			// for the template to read.
			Map<String, Object> model = service.getElencoRegioni(anno, "Regionali");
			model.put("urlElezioni", this.urlElezioni);
			
			TemplateLoader[] multiLoader = service.getTemplatePaths();
			
			Configuration cfg = Util.createConfiguration(multiLoader);
			
			Template template = cfg.getTemplate("regionali_elenco_regioni.ftl"); 
					
			template.process(model, out);
			log.debug("[REGIONALI-SINGOLA_REGIONE-RISULTATI] Successfully generated singolaRegioneRegionali regioni_italia.html page for anno="+anno);
		} catch (Exception e) {
			// Any failure in lookup, template loading or rendering is logged and returned as null,
			// so callers must check for null.
			log.error("[REGIONALI-SINGOLA_REGIONE-RISULTATI] Can't generate regioni_italia.html page for anno="+anno, e);
			return null;
		} finally {
			if(out!=null){
				try {
					out.close();
				} catch (IOException e) {
					log.error("[REGIONALI-SINGOLA_REGIONE-RISULTATI]  IOException "+e.getMessage());
					return null;
				}	
			}
		} 
		// Reading the text after close works because closing a StringWriter has no effect.
		return out.toString();
	}
	
	@Override
	public String toString() {
		return "SingolaRegioneRegionaliGenerator [anno=" + anno + "]";
	}
}

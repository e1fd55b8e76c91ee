/*
 * Renders the results page of one region for one year as an HTML string and times the rendering.
 * The constructor gets ElectionRegionaliService from the OSGi bundle context, checks and parses
 * the year, and stores the region name as given. getData asks the service for that region's model
 * and adds urlElezioni. It then renders regionali_risultati_regione.ftl with a FreeMarker
 * configuration built from the service's template loaders.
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

public class RegionaliSingolaRegioneGenerator {

	protected Logger log = LoggerFactory.getLogger(this.getClass());
	private String regione;
	private int anno;
	private String urlElezioni;
	private ElectionRegionaliService service;
	
	public RegionaliSingolaRegioneGenerator(String regione, String year, String urlElezioni) {
		log.info("RegionaliSingolaRegioneGenerator");
		BundleContext bundleContext = FrameworkUtil.getBundle(ElectionRegionaliService.class).getBundleContext();
    	ServiceReference serviceRef = bundleContext.getServiceReference(ElectionRegionaliService.class.getName());
    	service = (ElectionRegionaliService) bundleContext.getService(serviceRef);
    	
		// A null or empty year throws a RuntimeException, and a non-numeric year throws
		// NumberFormatException from Integer.valueOf, so no instance is built in either case.
		if (year==null||year.equals("")) {
			 throw new RuntimeException("passare l'anno come parametro");
		 } else {
			 int yearInt= Integer.valueOf(year);
			 this.regione=regione;
			 this.anno=yearInt;
			 this.urlElezioni=urlElezioni;
		 }
    }
	
	public String getData() {
		log.debug("[REGIONALI-REGIONE-RISULTATI]  Generating SingolaRegione page for "+regione+":"+anno);
		// The start time feeds the elapsed milliseconds in the success log; for example, a start
		// at 1000 and an end at 1250 logs "in 250 ms".
		long initT=System.currentTimeMillis();
	
		Writer out = new StringWriter();

		try {
				// The region name goes to the service unchanged, so its matching rules decide
				// which region's data fills the model.
				Map<String, Object> model = service.getSingolaRegione(regione, anno);
				model.put("urlElezioni", this.urlElezioni);
				
				TemplateLoader[] multiLoader = service.getTemplatePaths();
				
				Configuration cfg = Util.createConfiguration(multiLoader);
				
				Template template = cfg.getTemplate("regionali_risultati_regione.ftl"); 
				
				template.process(model, out);
				log.info("[REGIONALI-REGIONE-RISULTATI] Successfully generated SingolaRegione page for "+regione+":"+anno+" in "+(System.currentTimeMillis()-initT)+" ms");
		} catch (Exception e) {
			// Every exception in this block is logged with region and year and turned into a null
			// result instead of being rethrown.
			log.error("[REGIONALI-REGIONE-RISULTATI] Can't generate page for "+regione+":"+anno, e);
			return null;
		} finally {
			if(out!=null){
				try {
					out.close();
				} catch (IOException e) {
					log.error("[REGIONALI-REGIONE-RISULTATI]  IOException "+e.getMessage());
					return null;
				}	
			}
			
		} 
		
		// The output is read after close, which StringWriter permits.
		return out.toString();
	}
	
	@Override
	public String toString() {
		return "SingolaRegioneGenerator [regione=" + regione + ", anno="
				+ anno + "]";
	}
	
	
}

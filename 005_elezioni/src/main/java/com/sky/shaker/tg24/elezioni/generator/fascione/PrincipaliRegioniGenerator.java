/*
 * Renders fascione_regionali_principaliregioni.ftl into an HTML string. Both constructors end in
 * the two-argument one, which takes the fascione service once from the OSGi registry and stores
 * the parsed year and election type. getData asks that shared service for the getPrincipaliRegioni
 * model and template loaders, builds the FreeMarker configuration through Util and renders into a
 * StringWriter, returning null after logging any failure.
 */
package com.sky.shaker.tg24.elezioni.generator.fascione;

import com.sky.shaker.tg24.elezioni.ElectionFascioneService;
import com.sky.shaker.tg24.elezioni.generator.util.Util;

import freemarker.cache.TemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Calendar;
import java.util.Map;

import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrincipaliRegioniGenerator {

	protected Logger log = LoggerFactory.getLogger(getClass());
	private int year; // anno di riferimento
	private String electionType;
	private ElectionFascioneService service;
	
	public PrincipaliRegioniGenerator (String electionType) {
		// Defaults to the current calendar year, passed as text because this(...) must come first;
		// in 2024 "2024" parses back to 2024.
		this(Calendar.getInstance().get(java.util.Calendar.YEAR)+"", electionType);
	}
	
	public PrincipaliRegioniGenerator (String year, String electionType) {
		log.info("RegionaliSingolaRegioneGenerator");
		BundleContext bundleContext = FrameworkUtil.getBundle(ElectionFascioneService.class).getBundleContext();
		ServiceReference<?> serviceRef = bundleContext.getServiceReference(ElectionFascioneService.class.getName());
		this.service = (ElectionFascioneService) bundleContext.getService(serviceRef);

		// Null or empty throws here, and non-numeric text throws NumberFormatException from
		// Integer.valueOf.
		if (year==null || year.equals(""))throw new RuntimeException("passare l'anno come parametro");
		int y = Integer.valueOf(year);
		this.year = y;
		this.electionType = electionType;
	}
	
	public String getData() {
		log.debug("[REGIONALI-FASCIONE-RISULTATI] Generating principaliRegioni.html for year " +  						
				this.year + " for electionType='" + electionType + "'");
		
		long initT = System.currentTimeMillis();
		Writer out = new StringWriter();  
	     try { 
	         Map<String, Object> model = this.service.getPrincipaliRegioni(year, electionType); 
	        	TemplateLoader[] multiLoader = service.getTemplatePaths();
	        	Configuration cfg = Util.createConfiguration(multiLoader);
	 			Template template = cfg.getTemplate("fascione_regionali_principaliregioni.ftl");
	 			template.process(model, out);
	 			 
	 			// Timing and the success log are inside the try, so they appear only when
	 			// rendering succeeded.
	 			long callTime = System.currentTimeMillis()-initT;
	 			log.info("[REGIONALI-FASCIONE-RISULTATI] Successfully generated principaliRegioni.html for year=" +  						
	 					this.year + " for electionType='" + electionType + "' in " + callTime + " ms");

	     } catch (Exception e) {
	    	 log.error("[REGIONALI-FASCIONE-RISULTATI] Can't generate principaliRegioni.html for year=" +  						
	 					this.year + " for elctionType='" + electionType + "'", e);
	    	 // Any fetch, load or render failure gives null instead of partial output.
	    	 return null;
	     } finally {
         	if (out != null) {
         	    try {
         	        out.close();
         	      } catch (IOException e) {
 	            		log.error("[REGIONALI-FASCIONE-RISULTATI]  IOException " + e.getMessage());
 	  	           		// Returning from finally overrides the normal path, so a failing close
 	  	           		// turns a successful render into null.
 	  	           		return null;
     	      }
         	}
	     }
	     
		 
	    return out.toString();	
	}

	@Override
	public String toString() {
		return "PrincipaliRegioniGenerator [year=" + year + ", electionType=" + electionType + "]";
	}
	
}

/*
 * Renders fascione_comunali_principalicitta.ftl into an HTML string. Both constructors end in the
 * two-argument one, which takes the fascione service once from the OSGi registry and stores the
 * parsed year and election type. getData asks that shared service for the getPrincipaliCitta model
 * and the template loaders, configures FreeMarker inline and processes the template into a
 * StringWriter. Failures are logged and reported as a null return.
 */
package com.sky.shaker.tg24.elezioni.generator.fascione;

import com.sky.shaker.tg24.elezioni.ElectionFascioneService;

import freemarker.cache.MultiTemplateLoader;
import freemarker.cache.TemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrincipaliCittaGenerator {

	protected Logger log = LoggerFactory.getLogger(getClass());
	private int year; // anno di riferimento
	private String electionType;
	private ElectionFascioneService service;
	
	public PrincipaliCittaGenerator (String year, String electionType) {
		log.info("PrincipaliCittaGenerator");
		BundleContext bundleContext = FrameworkUtil.getBundle(ElectionFascioneService.class).getBundleContext();
		ServiceReference<?> serviceRef = bundleContext.getServiceReference(ElectionFascioneService.class.getName());
		this.service = (ElectionFascioneService) bundleContext.getService(serviceRef);

		// Null or empty is rejected; a non-numeric year such as "20x4" throws
		// NumberFormatException from Integer.valueOf.
		if (year==null || year.equals(""))throw new RuntimeException("passare l'anno come parametro");
		int y = Integer.valueOf(year);
		this.year = y;
		this.electionType = electionType;
	}
	
	public PrincipaliCittaGenerator (String electionType) {
		// The current year goes through its string form because this(...) must come first; in 2024
		// it becomes "2024" and parses back to 2024.
		this(Calendar.getInstance().get(java.util.Calendar.YEAR)+"", electionType);
	}
	
	public String getData() {
		long initT = System.currentTimeMillis();
		log.info("[COMUNALI-FASCIONE-RISULTATI]  Generating principaliCitta - for year " +  						
				this.year + " for electionType='" + electionType + "'");
		
		Writer out = new StringWriter();  
	    
	     try { 
	         Map<String, Object> model = this.service.getPrincipaliCitta(year, electionType); 
	         
	        	TemplateLoader[] multiLoader = service.getTemplatePaths();
	        	
	 			// Built fresh on each call, so no template cache is shared between calls.
	 			Configuration cfg = new Configuration();
	 			cfg.setObjectWrapper(new DefaultObjectWrapper());
	 			// Loaders are searched in array order and the first one holding the template wins.
	 			cfg.setTemplateLoader(new MultiTemplateLoader(multiLoader));
	 			cfg.setOutputEncoding("UTF-8");
	 			// Italian locale makes numbers render with a decimal comma, so 12.5 prints as
	 			// 12,5.
	 			cfg.setLocale(Locale.ITALY); 
	 			Template template = cfg.getTemplate("fascione_comunali_principalicitta.ftl");
	 			template.process(model, out);
	     } catch (Exception e) {
	    	 log.error("[COMUNALI-FASCIONE-RISULTATI]  Can't generate principaliCitta.html for year=" +  						
	 					this.year + " for elctionType='" + electionType + "'", e);
	    	 return null;
	     } finally {
         	if (out != null) {
         	    try {
         	        out.close();
         	      } catch (IOException e) {
 	            		log.error("[COMUNALI-FASCIONE-RISULTATI]  IOException " + e.getMessage());
 	  	           		// Returning from finally overrides the normal path, so a failing close
 	  	           		// yields null even after a successful render.
 	  	           		return null;
     	      }
         	}
	     }
	 
	    long callTime = System.currentTimeMillis()-initT;
		log.info("[COMUNALI-FASCIONE-RISULTATI]  Successfully generated principaliCitta.html for year=" +  						
				this.year + " for electionType='" + electionType + "' in " + callTime + " ms");
	    return out.toString();	
	}

	@Override
	public String toString() {
		return "PrincipaliCittaGenerator [year=" + year + ", electionType=" + electionType + "]";
	}

}

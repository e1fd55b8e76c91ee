/*
 * Renders fascionePolitiche.ftl into an HTML string. The constructor takes the fascione service
 * once from the OSGi registry and stores the parsed year and the election type. Each getData call
 * asks that shared service for the model and template loaders, builds a FreeMarker configuration
 * through Util and processes the template into a StringWriter, returning null after logging any
 * failure.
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
import java.util.Map;

import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FascionePoliticheGenerator {

	protected Logger log = LoggerFactory.getLogger(getClass());
	private ElectionFascioneService service; 
	private int year; // anno di riferimento dell'elezione
	private String electionType;
	
	public FascionePoliticheGenerator (String year, String electionType) {
		log.info("FascionePoliticheGenerator");
		BundleContext bundleContext = FrameworkUtil.getBundle(ElectionFascioneService.class).getBundleContext();
		ServiceReference<?> serviceRef = bundleContext.getServiceReference(ElectionFascioneService.class.getName());
		this.service = (ElectionFascioneService) bundleContext.getService(serviceRef);

		// Null or empty is rejected here; a non-numeric year such as "20x4" instead throws
		// NumberFormatException from Integer.valueOf, so the field only ever holds a parsed int.
		if (year==null || year.equals(""))throw new RuntimeException("passare l'anno come parametro");
		int y = Integer.valueOf(year);
		this.year = y;
		this.electionType = electionType;
	}
	
	public String getData() {
		log.debug("[CAMERA-FASCIONE-RISULTATI] Generating fascionePolitiche.html for year " +  						
				this.year + " for electionType='" + electionType + "'");
		long initT = System.currentTimeMillis();
		 
		Writer out = new StringWriter();
	    
	     try { 
	         Map<String, Object> model = this.service.getFascionePolitiche(year, electionType); 
	         
        	TemplateLoader[] multiLoader = service.getTemplatePaths();
        	Configuration cfg = Util.createConfiguration(multiLoader);
 			Template template = cfg.getTemplate("fascionePolitiche.ftl");
 			template.process(model, out);
 			// Elapsed time is measured and logged inside the try, so it only appears when
 			// rendering succeeded.
 			long callTime = System.currentTimeMillis()-initT;
 			log.info("[CAMERA-FASCIONE-RISULTATI] Successfully generated fascionePolitiche.html for year=" +  				
 		 			this.year + " for electionType='" + electionType + "' in " + callTime + " ms");
	     } catch (Exception e) {
	    	 log.error("[CAMERA-FASCIONE-RISULTATI] Can't generate fascionePolitiche.html for year=" +  						
	 					this.year + " for elctionType='" + electionType + "'", e);
	    	 // Any failure in fetching, loading or rendering gives null instead of partial output,
	    	 // so callers must test for null.
	    	 return null;
	     } finally {
        	if (out != null) {
        		try {
        			out.close();
        		} catch (IOException e) {
	        		// A close failure is only logged and does not change the returned text.
	        		log.error("[CAMERA-FASCIONE-RISULTATI]  IOException " + e.getMessage());
 	        	}
        	}
	     }
	 
	        
	    return out.toString();	

	}

	
	@Override
	public String toString() {
		return "FascionePoliticheGenerator [year=" + year + ", electionType=" + electionType + "]";
	}
}

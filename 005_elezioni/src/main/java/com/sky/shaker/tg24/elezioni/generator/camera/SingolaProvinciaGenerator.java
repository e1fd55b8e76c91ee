/*
 * Renders the Camera detail page for a single province within a circoscrizione. The constructor
 * gets ElectionCameraService from the OSGi registry and parses the year. getData passes
 * circoscrizione, provincia, anno and the literal "Camera" to the service, adds urlElezioni to the
 * returned model, and renders dettaglioProvinciaCamera.ftl into a string. There is no test mode
 * and there are no step flags.
 */
package com.sky.shaker.tg24.elezioni.generator.camera;

import com.sky.shaker.tg24.elezioni.ElectionCameraService;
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

public class SingolaProvinciaGenerator {
	
	protected Logger log = LoggerFactory.getLogger(getClass());
	private ElectionCameraService service;
	
	private String  circoscrizione;
	private String  provincia;
	private int anno;
	private String urlElezioni;	
	
    /**
     * Resolves the service, then validates the year. A null or empty year throws RuntimeException,
     * while text like "x" makes Integer.valueOf throw NumberFormatException. Fields are set only
     * after a successful parse.
     */
    public SingolaProvinciaGenerator(String circoscrizione, String provincia, String year, String urlElezioni) {
        log.info("SingolaProvinciaGenerator");
		BundleContext bundleContext = FrameworkUtil.getBundle(ElectionCameraService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext.getServiceReference(ElectionCameraService.class.getName());
		service = (ElectionCameraService) bundleContext.getService(serviceRef);
      
        if((year != null) && (!year.equals(""))){
       int yearInt = Integer.valueOf(year);
       this.circoscrizione = circoscrizione;
       this.provincia = provincia;
       this.anno = yearInt;
       this.urlElezioni = urlElezioni;
       }else{
    	   throw new RuntimeException("passare l'anno come parametro");
       }
       
    }
   
	/**
	 * Returns the HTML text, or null when the service call, the template lookup or the rendering
	 * throws. The error is logged and not rethrown.
	 */
	public String getData() {
		log.debug("[CAMERA-SINGOLA_PROVINCIA-RISULTATI] Generating singolaProvincia page for circoscrizione="+circoscrizione+", provincia="+provincia+", anno="+anno);
		Map<String, Object> model;
		Writer out = new StringWriter();
		
		try {
			model = service.getSingolaProvincia (circoscrizione, provincia, anno, "Camera");
			// The constructor's urlElezioni replaces any value the service placed under that key.
			model.put("urlElezioni", urlElezioni);
			
			TemplateLoader[] multiLoader = service.getTemplatePaths();
			
			Configuration cfg = Util.createConfiguration(multiLoader);
			
			Template template = cfg.getTemplate("dettaglioProvinciaCamera.ftl");
			
			template.process(model, out);
				
			
			log.debug("[CAMERA-SINGOLA_PROVINCIA-RISULTATI] Successfully generated singolaProvincia page for circoscrizione="+circoscrizione+", provincia="+provincia+", anno="+anno);
		} catch(Exception e) {
		    
			log.error("[CAMERA-SINGOLA_PROVINCIA-RISULTATI] Can't generate page for circoscrizione="+circoscrizione+", provincia="+provincia+", anno="+anno, e);
			return null;

		} finally {
			// Closing does not empty the StringWriter, so the return below still sees the output.
			// This block also runs when the catch returns null.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// This message is logged under the SINGOLA_CIRCOSCRIZIONE tag, so a log search
					// by that tag also matches this class.
					log.error("[CAMERA-SINGOLA_CIRCOSCRIZIONE-RISULTATI]  IOException "+e.getMessage());		
				}
			}
		}
		
		return out.toString();
	}
	
	
	
	
	@Override
	public String toString() {
		return "SingolaProvinciaGenerator [circoscrizione=" + circoscrizione
				+ ", provincia=" + provincia + ", anno=" + anno + "]";
	}
	
	

}

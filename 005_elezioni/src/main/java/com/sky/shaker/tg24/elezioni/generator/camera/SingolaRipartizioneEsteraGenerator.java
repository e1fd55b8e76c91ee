/*
 * Renders the Camera detail page for overseas ripartizioni, keyed only by year. The constructor
 * looks up ElectionCameraService through OSGi and parses the year. getData requests the model for
 * that year with the literal "Camera", adds urlElezioni, and renders
 * dettaglioRipartizioneCamera.ftl into a string. It returns null after logging if any step fails.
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

public class SingolaRipartizioneEsteraGenerator {
	
	protected Logger log = LoggerFactory.getLogger(getClass());
	private ElectionCameraService service;
	
	private int    anno;
	private String urlElezioni;
	
    /**
     * The service lookup happens before the year check. A null or empty year throws
     * RuntimeException, and non-numeric text throws NumberFormatException, while "2018" is stored
     * as 2018.
     */
    public SingolaRipartizioneEsteraGenerator(String year, String urlElezioni) {
        log.info("SingolaRipartizioneEsteraGenerator");
		BundleContext bundleContext = FrameworkUtil.getBundle(ElectionCameraService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext.getServiceReference(ElectionCameraService.class.getName());
		service = (ElectionCameraService) bundleContext.getService(serviceRef);
		        
        if((year != null) && (!year.equals(""))){
       int yearInt = Integer.valueOf(year);
       this.anno = yearInt;
       this.urlElezioni = urlElezioni;
       }else{
    	   throw new RuntimeException("passare l'anno come parametro");
       }
       
    }
   
	/**
	 * Rendered output, or null on any exception. Callers must check for null because failures are
	 * only logged.
	 */
	public String getData() {
		log.debug("[CAMERA-SINGOLA_ESTERO-RISULTATI] Generating singolaCircoscrizione page for anno="+anno);
		Map<String, Object> model;
		Writer out = new StringWriter();
		
		try {
			model = service.getSingolaRipartizioneEstera (anno, "Camera");
			// Any urlElezioni value already in the service's model is replaced by the
			// constructor's.
			model.put("urlElezioni", urlElezioni);
			
			TemplateLoader[] multiLoader = service.getTemplatePaths();
			
			Configuration cfg = Util.createConfiguration(multiLoader);
			
			Template template = cfg.getTemplate("dettaglioRipartizioneCamera.ftl");
			
			template.process(model, out);
				
			
			log.debug("[CAMERA-SINGOLA_ESTERO-RISULTATI] Successfully generated singolaRipartizioneEstera page for anno="+anno);
		} catch(Exception e) {
		    
			log.error("[CAMERA-SINGOLA_ESTERO-RISULTATI] Can't generate page for anno="+anno, e);
			return null;

		} finally {
			// StringWriter keeps its buffer after close, so out.toString below returns the page.
			// This block also runs on the null-return path.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					log.error("[CAMERA-SINGOLA_ESTERO-RISULTATI]  IOException "+e.getMessage());		
				}
			}
		}
		
		return out.toString();
	}
	
	
	
	
	@Override
	public String toString() {
		return "SingolaRipartizioneEsteraGenerator [anno=" + anno + "]";
	}
	
	

}

/*
 * Renders the Camera results page for one overseas ripartizione. The constructor resolves
 * ElectionCameraService through OSGi and parses the year. getData asks the service for the
 * ripartizione model, adds urlElezioni, and processes cameraRisultatiRipartizioneEstera.ftl into a
 * string. Step flags record progress, so a failure logs how far rendering got before null is
 * returned.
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

public class RisultatiCameraRipartizioneEsteraGenerator {
	
	protected Logger log = LoggerFactory.getLogger(getClass());
	private ElectionCameraService service;
	
	private int    anno;
	private String  ripartizione;
	private boolean test;
	private String urlElezioni;
	

	

	/**
	 * getData sets these progress flags in sequence without resetting them, so they describe the
	 * furthest point reached on this instance.
	 */
	private boolean test_modellocreato = false;
	private boolean test_templatecaricato = false;
	private boolean test_conf_caricata = false;
	private boolean test_processatohtml = false;
	private boolean test_processatoxml = false;
	
	/**
	 * Prints toString, which here shows only ripartizione and anno, and then one line per flag,
	 * all at error level.
	 */
	private void stampaStep_Log() {
		
		log.error("STEP DEBUG "+this.toString()
				.concat("\nmodellocaricato='"+test_modellocreato+"'")
				.concat("\ntemplatecaricato='"+test_templatecaricato+"'")
				.concat("\nconf_caricata='"+test_conf_caricata+"'")
				.concat("\nprocessatohtml='"+test_processatohtml+"'")
				.concat("\nprocessatoxml='"+test_processatoxml+"'")
				);
	}
	
	
	
	/**
	 * Delegates with test set to false.
	 */
	public RisultatiCameraRipartizioneEsteraGenerator(String ripartizione, String anno, String urlElezioni) {
		this( ripartizione, anno, false, urlElezioni);
	}
	
    public RisultatiCameraRipartizioneEsteraGenerator(String ripartizione, String year, boolean test, String urlElezioni) {
        log.info("RisultatiCameraRipartizioneEsteraGenerator");
		// The registry lookup runs before the year is validated.
		BundleContext bundleContext = FrameworkUtil.getBundle(ElectionCameraService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext.getServiceReference(ElectionCameraService.class.getName());
		service = (ElectionCameraService) bundleContext.getService(serviceRef);
       
        // A null or empty year throws RuntimeException, and text such as "abc" throws
        // NumberFormatException from Integer.valueOf. Otherwise the parsed year and the other
        // arguments are stored.
        if((year != null) && (!year.equals(""))){
       int yearInt = Integer.valueOf(year);
	    this.ripartizione = ripartizione;
	    this.anno = yearInt;
	    this.test = test;
	    this.urlElezioni = urlElezioni;
       }else{
    	   throw new RuntimeException("passare l'anno come parametro");
       }
       
    }

	/**
	 * Produces the page text, or null when any step throws. Failures are logged with the step
	 * flags instead of being propagated.
	 */
	public String getData() {
		log.debug("[CAMERA-RIPARTIZIONE_ESTERO-RISULTATI] Generating singolaRipartizioneEstera page for ripartizione="+ripartizione+", anno="+anno);
		Map<String, Object> model;
		Writer out = new StringWriter();
		
		try {
			model = service.getCameraRipartizioneEsteroResult(ripartizione, anno, test);
			// The constructor's urlElezioni overwrites any entry under that key in the service's
			// model.
			model.put("urlElezioni", urlElezioni);
			test_modellocreato = true;
			
			TemplateLoader[] multiLoader = service.getTemplatePaths();
			test_templatecaricato = true;
			
			Configuration cfg = Util.createConfiguration(multiLoader);
			test_conf_caricata = true;
			
			Template template = cfg.getTemplate("cameraRisultatiRipartizioneEstera.ftl");
			
			template.process(model, out);
			test_processatohtml = true;
				
			log.debug("[CAMERA-RIPARTIZIONE_ESTERO-RISULTATI] Successfully generated risultatiRipartizioneEstera page for ripartizione="+ripartizione+", anno="+anno);
		} catch(Exception e) {
			
			log.error("[CAMERA-RIPARTIZIONE_ESTERO-RISULTATI] Can't generate page for ripartizione="+ripartizione+", anno="+anno, e);
			
			stampaStep_Log();
			return null;
		} finally {
			// The StringWriter buffer survives close, so out.toString still returns the rendered
			// page. This block also runs when the catch returns null.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					log.error("[CAMERA-RIPARTIZIONE_ESTERO-RISULTATI]  IOException "+e.getMessage());
					
				}
			}
		}
		
		return out.toString();
	}
	
	
	
	
	@Override
	public String toString() {
		return "RisultatiRipartizioneEstera [ripartizione=" + ripartizione
				+ ", anno=" + anno + "]";
	}

}

/*
 * Renders the national Camera results page. The constructor looks up ElectionCameraService in the
 * OSGi registry and parses the year. getData then asks the service for a model map, adds
 * urlElezioni to it, and merges it with the FreeMarker template cameraRisultatiNazione.ftl into a
 * string. The test_* flags record how far getData got, so that when a step throws, stampaStep_Log
 * can report which stages had finished before getData returns null.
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

public class RisultatiCameraNazioneGenerator {
	
	protected Logger log = LoggerFactory.getLogger(getClass());
	private ElectionCameraService service;
	
	private int    anno;
	private String  nazione;
	private boolean test;
	private String urlElezioni;
	

	

	/**
	 * getData sets these progress flags in order and never resets them, so on a reused instance a
	 * flag can still be true from an earlier call.
	 */
	private boolean test_modellocreato = false;
	private boolean test_templatecaricato = false;
	private boolean test_conf_caricata = false;
	private boolean test_processatohtml = false;
	private boolean test_processatoxml = false;
	
	/**
	 * Logs at error level the toString text followed by one line per flag. For example, on a fresh
	 * instance whose getTemplatePaths call throws, modellocaricato is true while templatecaricato,
	 * conf_caricata and processatohtml are false.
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
	public RisultatiCameraNazioneGenerator(String nazione, String anno, String urlElezioni) {
		this( nazione, anno, false, urlElezioni);
	}
	
    public RisultatiCameraNazioneGenerator(String nazione, String year, boolean test, String urlElezioni) {
        log.info("RisultatiCameraNazioneGenerator");
		// The service is resolved through the bundle that holds ElectionCameraService before the
		// year is checked, so the lookup runs even when the constructor then throws.
		BundleContext bundleContext = FrameworkUtil.getBundle(ElectionCameraService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext.getServiceReference(ElectionCameraService.class.getName());
		service = (ElectionCameraService) bundleContext.getService(serviceRef);
       
        // A null or empty year throws RuntimeException. A value such as "20x8" makes
        // Integer.valueOf throw NumberFormatException, while "2018" becomes anno 2018.
        if((year != null) && (!year.equals(""))){
       int yearInt = Integer.valueOf(year);
	    this.nazione = nazione;
	    this.anno = yearInt;
	    this.test = test;
	    this.urlElezioni = urlElezioni;
       }else{
    	   throw new RuntimeException("passare l'anno come parametro");
       }
       
    }
   
	/**
	 * Returns the rendered page, or null if any step throws. The exception is logged together with
	 * the step flags and is not rethrown, so callers must check for null.
	 */
	public String getData() {
		log.debug("[CAMERA-NAZIONE-RISULTATI] Generating RisultatiCameraNazione page for nazione="+nazione+", anno="+anno);
		Map<String, Object> model;
		Writer out = new StringWriter();
		
		try {
			model = service.getCameraNazioneResult(nazione, anno, test);
			// Map.put replaces any value the service had already stored under urlElezioni, so the
			// template sees the constructor's argument.
			model.put("urlElezioni", urlElezioni);
			test_modellocreato = true;
			
			TemplateLoader[] multiLoader = service.getTemplatePaths();
			test_templatecaricato = true;
			
			// A new Configuration is built from the service's loaders on every call.
			Configuration cfg = Util.createConfiguration(multiLoader);
			test_conf_caricata = true;
			
			Template template = cfg.getTemplate("cameraRisultatiNazione.ftl");
			
			template.process(model, out);
			test_processatohtml = true;
				
			
			log.debug("[CAMERA-NAZIONE-RISULTATI] Successfully generated risultatiNazione page for nazione="+nazione+", anno="+anno);
		}catch(Exception e) {
			
			log.error("[CAMERA-NAZIONE-RISULTATI] Can't generate page for nazione="+nazione+", anno="+anno, e);
			
			stampaStep_Log();
			return null;
		} finally {
			// Closing a StringWriter keeps its buffer, so out.toString below still returns the
			// rendered text. This block also runs on the null-return path.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					log.error("[CAMERA-NAZIONE-RISULTATI]  IOException "+e.getMessage());
					
				}
			}
		}
		
		return out.toString();
	}
	
	
	
	
	@Override
	public String toString() {
		return "RisultatiCameraNazioneGenerator [anno=" + anno + ", log=" + log
				+ ", nazione=" + nazione + ", test=" + test
				+ ", test_modellocreato=" + test_modellocreato
				+ ", test_templatecaricato=" + test_templatecaricato
				+ ", test_conf_caricata=" + test_conf_caricata
				+ ", test_processatohtml=" + test_processatohtml
				+ ", test_processatoxml=" + test_processatoxml + "]";
	}

}

/*
 * Builds the result page for a single Senate constituency (regione, collegio, anno) as a string.
 * The constructor looks up ElectionSenatoService in the OSGi registry, checks the year and stores
 * the request parameters. getData then asks the service for the page model, adds urlElezioni to
 * it, builds a FreeMarker configuration from the service's template loaders, and renders
 * dettaglioCollegioComuniSenato.ftl into an in-memory writer. Each call repeats the whole
 * fetch-and-render, and any failure yields null instead of an exception.
 */
package com.sky.shaker.tg24.elezioni.generator.senato;

import com.sky.shaker.tg24.elezioni.ElectionSenatoService;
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

/**
 * Generator per singolo collegio
 * 
 *
 */
public class SingoloCollegioSenatoGenerator {

	protected Logger log = LoggerFactory.getLogger(this.getClass());

	private ElectionSenatoService service;
	
	private String regione;
	
	private String collegio;
	
	private int anno;
	
	private String urlElezioni;
	/**
	 * Passed unchanged to getSingoloCollegio, so the service decides what a test request returns.
	 */
	private boolean test;
	
	/**
	 * Takes the year as a string and delegates with test set to false.
	 */
	public SingoloCollegioSenatoGenerator(String regione, String collegio, String anno, String urlElezioni) {
		this(regione, collegio, anno, false, urlElezioni);
	}
	
	public SingoloCollegioSenatoGenerator(String regione, String collegio, String year, boolean test, String urlElezioni) {
		
		log.info("SingoloCollegioSenatoGenerator");		

		// The service is looked up through the bundle that loaded ElectionSenatoService, before
		// the year is checked, so even a call with a bad year performs the lookup.
		BundleContext bundleContext = FrameworkUtil.getBundle(
				ElectionSenatoService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext
				.getServiceReference(ElectionSenatoService.class.getName());
		service = (ElectionSenatoService) bundleContext
				.getService(serviceRef);
		
		// Null or empty year is rejected here, and a non-numeric year such as "abc" makes
		// Integer.valueOf throw NumberFormatException; "2018" becomes 2018.
		if (year == null || year.equals("")) {
			throw new RuntimeException("passare l'anno come parametro");
		}
		
		int yearInt = Integer.valueOf(year);
		
		this.regione = regione;
		this.collegio = collegio;
		this.anno = yearInt;
		this.test = test;
		this.urlElezioni = urlElezioni;
		
	}
	
	
	public String getData() {

		log.debug("[SENATO-SINGOLO_COLLEGIO-RISULTATI] Generating singoloCollegio page for regione=" +regione +", collegio=" +collegio + ", anno=" +anno);
		Writer out = new StringWriter();
		
		try {

			// The service must return a mutable map, because the next line adds urlElezioni to it
			// for the template.
			Map<String, Object> model = service.getSingoloCollegio(regione, collegio, anno, test);
			
			model.put("urlElezioni", urlElezioni);
			
			TemplateLoader[] multiLoader = service.getTemplatePaths();
			
			// A new FreeMarker configuration is built on every call from the loaders the service
			// supplies.
			Configuration cfg = Util.createConfiguration(multiLoader);
			
			Template template = cfg.getTemplate("dettaglioCollegioComuniSenato.ftl");
			template.process(model, out);
			
			log.debug("[SENATO-SINGOLO_COLLEGIO-RISULTATI] Successfully generated singolCollegio page for regione=" + regione +", collegio=" + collegio + ", anno=" +anno);
		} catch (Exception e) {
			log.error("[SENATO-SINGOLO_COLLEGIO-RISULTATI] Can't generate page for regione=" + regione +", collegio=" +collegio + ", anno=" +anno, e);
			return null;
		} finally {
			// Closing a StringWriter keeps its buffer, so the toString below still returns the
			// rendered text.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					log.error("[SENATO-SINGOLO_COLLEGIO-RISULTATI]  IOException " + e.getMessage());
				}
			}
		}
		return out.toString();
	}


	@Override
	public String toString() {
		return "SingoloCollegioSenatoGenerator [regione=" + regione
				+ ", collegio=" + collegio + ", anno=" + anno + "]";
	}
	
	
	
}

/*
 * Renders the Senate results page for one foreign-constituency ripartizione. The constructor looks
 * up ElectionSenatoService in the OSGi bundle context and parses the year. getData passes only the
 * ripartizione, the year and the test flag to getSenatoRipartizioneEsteraResult, adds urlElezioni
 * to the returned model and merges it into senatoRisultatiRipartizioneEstera.ftl. Each completed
 * step sets a flag, and on failure stampaStep_Log prints them alongside toString.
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

public class RisultatiSenatoRipartizioneEsteraGenerator {

	protected Logger log = LoggerFactory.getLogger(getClass());
	private ElectionSenatoService service;

	private int anno;
	private String ripartizione;
	private boolean test;
	private String urlElezioni;
	/**
	 * Progress flags written by getData as each step completes and read only by stampaStep_Log.
	 * They keep their values across calls on one instance.
	 */
	private boolean test_modellocreato=false;
	private boolean test_templatecaricato=false;
	private boolean test_conf_caricata=false;
	private boolean test_processatohtml=false;
	private boolean test_processatoxml=false;

	/**
	 * Error-level log of the step flags, used from the failure path of getData.
	 */
	private void stampaStep_Log()
	{
		log.error("STEP DEBUG "+toString()+"\n"+
				  "modellocaricato='"+test_modellocreato+"'"+
				  "\n"+"templatecaricato='"+test_templatecaricato+"'"+
				  "\n"+"conf_caricata='"+test_conf_caricata+"'"+
				  "\n"+"processatohtml='"+test_processatohtml+"'"+
				  "\n"+"processatoxml='"+test_processatoxml+"'"
				  );
	}
	
	/**
	 * Defaults test to false.
	 */
	public RisultatiSenatoRipartizioneEsteraGenerator(String ripartizione, String anno, String urlElezioni) {
		this(ripartizione, anno, false, urlElezioni);
	}

	public RisultatiSenatoRipartizioneEsteraGenerator(String ripartizione, String year, boolean test, String urlElezioni) {
		super();
		log.info("RisultatiSenatoRipartizioneEsteraGenerator");
		BundleContext bundleContext = FrameworkUtil.getBundle(ElectionSenatoService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext.getServiceReference(ElectionSenatoService.class.getName());
		service = (ElectionSenatoService) bundleContext.getService(serviceRef);
		// A null or empty year throws RuntimeException. A non-numeric one throws
		// NumberFormatException from Integer.valueOf. For example, "12" becomes anno 12.
		if (year == null || year.equals(""))
			throw new RuntimeException("passare l'anno come parametro");

		int yearInt = Integer.valueOf(year);

		this.ripartizione = ripartizione;
		this.anno = yearInt;
		this.test = test;
		this.urlElezioni = urlElezioni;
	}

	/**
	 * Returns the rendered page, or null after logging the error and the step flags. That happens
	 * if the service call, the mutation of the model, the template lookup or template processing
	 * throws.
	 */
	public String getData() {
		log.debug("[SENATO-RIPARTIZIONE_ESTERO-RISULTATI] Generating singolaRipartizioneEstera page for ripartizione=" + ripartizione + ", anno=" + anno);
		Writer out = new StringWriter();
		try {
			Map<String, Object> model = service.getSenatoRipartizioneEsteraResult(ripartizione, anno, test);
			// Requires the service to return a mutable map. Otherwise the put throws and getData
			// returns null.
			model.put("urlElezioni", urlElezioni);
			test_modellocreato=true;
			
			TemplateLoader[] multiLoader = service.getTemplatePaths();
			test_templatecaricato=true;
			
			Configuration cfg = Util.createConfiguration(multiLoader);
			test_conf_caricata=true;
			
			Template template = cfg.getTemplate("senatoRisultatiRipartizioneEstera.ftl");
			template.process(model, out);
			test_processatohtml=true;
			log.debug("[SENATO-RIPARTIZIONE_ESTERO-RISULTATI] Successfully generated risultatiRipartizioneEstera page for ripartizione=" + ripartizione + ", anno=" + anno);
		} catch (Exception e) {
			log.error("[SENATO-RIPARTIZIONE_ESTERO-RISULTATI] Can't generate page for ripartizione=" + ripartizione + ", anno=" + anno , e);
			stampaStep_Log();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					log.error("[SENATO-SINGOLA_ESTERO-RISULTATI]  IOException " + e.getMessage());				
				}
			}
		}

		// The StringWriter buffer survives close, so the rendered text is returned here.
		return out.toString();
	}

	@Override
	public String toString() {
		// Includes only ripartizione and anno, so the step log does not show the test flag or
		// urlElezioni.
		return "RisultatiRipartizioneEstera [ripartizione=" + ripartizione + ", anno=" + anno + "]";
	}
	
}

/*
 * Renders the Senate results page that combines the national and estero figures into one string.
 * Construction fetches ElectionSenatoService from the OSGi bundle context and parses the year into
 * anno; urlElezioni is supplied later through setUrlElezioni. getData asks the service for the
 * area's model, adds urlElezioni, builds a FreeMarker Configuration from the service's template
 * loaders and processes senatoRisultatiNazioneEdEstero.ftl into a StringWriter. Step flags mark
 * each completed stage, and on failure they are logged and null is returned.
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

public class RisultatiSenatoNazioneEdEsteroGenerator {

	protected Logger log = LoggerFactory.getLogger(this.getClass());
	private ElectionSenatoService service;
	private int anno;
	private String area;
	private boolean test;
	private String urlElezioni;
	/**
	 * These flags are never reset between calls, so they show the furthest stage reached by any
	 * call on this instance.
	 */
	private boolean test_modellocreato = false;
	private boolean test_templatecaricato = false;
	private boolean test_conf_caricata= false;
	private boolean test_processatohtml = false;
	private boolean test_processatoxml = false;
	
	private void stampaStep_Log() {
		log.error("STEP DEBUG "+
				this.toString()+"\n" +
				"modellocaricato='"+test_modellocreato+"'"+"\n" +
				"templatecaricato='"+test_templatecaricato+"'"+"\n" +
				"conf_caricata='"+test_conf_caricata+"'"+"\n" +
				"processatohtml='"+test_processatohtml+"'"+"\n" +
				"processatoxml='"+test_processatoxml+"'");
		
	}
	
	/**
	 * Uses the area "ITALIA+ESTERO" with test false.
	 */
	public RisultatiSenatoNazioneEdEsteroGenerator(String anno) {
		this("ITALIA+ESTERO", anno, false);
	}
	
	/**
	 * The given ripartizione is stored unchanged as the area passed to the service.
	 */
	public RisultatiSenatoNazioneEdEsteroGenerator(String ripartizioneAccrocchio, String anno) {
		this(ripartizioneAccrocchio, anno, false);
	}
	
	public RisultatiSenatoNazioneEdEsteroGenerator(String anno, boolean test) {
		this("ITALIA+ESTERO", anno, test);
	}
	
	public RisultatiSenatoNazioneEdEsteroGenerator(String ripartizione, String year, boolean test) {
		
		log.info("RisultatiSenatoNazioneEdEsteroGenerator");
		
		// The lookup precedes the year check, so it is done even when the year then causes an
		// exception.
		final BundleContext bundleContext = FrameworkUtil.getBundle(ElectionSenatoService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext.getServiceReference(ElectionSenatoService.class.getName());
		service = (ElectionSenatoService)bundleContext.getService(serviceRef);
		
		if (year == null || year.equals("")) {
			throw new RuntimeException("passare l'anno come parametro");
		}
		
		// A year of "2018" gives anno 2018. A non-numeric value throws NumberFormatException,
		// which is not caught here.
		int yearInt = Integer.valueOf(year);
		
		this.area = ripartizione;
		this.anno = yearInt;
		this.test = test;
	}

	
	public String getData() {
		log.debug("[SENATO-NAZIONE+ESTERO-RISULTATI] Generating RisultatiSenatoNazioneEdEstero area="+area+", anno="+anno);
			
		Writer out = new StringWriter();
		
		try {
			Map<String, Object> model = service.getSenatoNazioneEsteroResult( area, anno, test);
			// urlElezioni is null unless setUrlElezioni ran earlier, and the model receives that
			// value as is.
			model.put("urlElezioni", urlElezioni);
			
			test_modellocreato = true;
			
			TemplateLoader[] multiLoader = service.getTemplatePaths();
			// Each flag follows its own call, so the first false flag in the failure log names the
			// stage that threw. For example, conf_caricata=false after templatecaricato=true
			// points to Util.createConfiguration.
			test_templatecaricato = true;
			
			Configuration cfg = Util.createConfiguration(multiLoader);
			test_conf_caricata = true;
			
			Template template = cfg.getTemplate( "senatoRisultatiNazioneEdEstero.ftl" );
			template.process(model, out);
			test_processatohtml = true;
			
			log.debug("[SENATO-NAZIONE+ESTERO-RISULTATI] Successfully generated risultatiNazioneEdEstero page for area="+area+", anno="+anno);
		}
		catch(Exception e) {
			log.error("[SENATO-NAZIONE+ESTERO-RISULTATI] Can't generate page for area="+area+", anno="+anno, e);
			stampaStep_Log();
			// Any exception in the steps above produces null, never partial output.
			return null;
		}
		finally {
			if (out != null) {
				try {
					// Closing the StringWriter leaves its content available, so the final return
					// still reads the rendered page.
					out.close();
				} catch (IOException e) {
					log.error("[SENATO-NAZIONE+ESTERO-RISULTATI]  IOException "+e.getMessage());
					stampaStep_Log();
				}
			}
		}

		return out.toString();
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("RisultatiSenatoNazioneEdEstero [area=").append(area).append(", anno=").append(anno).append("]");
		return builder.toString();
	}
	
	/**
	 * Has to be called before getData for the URL to appear in the model.
	 */
	public void setUrlElezioni(String urlElezioni) {
		this.urlElezioni = urlElezioni;
	}

}

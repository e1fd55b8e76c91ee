/*
 * Renders the Senate results page for one collegio as a string. The constructor looks up
 * ElectionSenatoService through the OSGi bundle context and stores the query parameters. getData
 * then asks the service for a data model and adds urlElezioni to it. It builds a FreeMarker
 * Configuration from the service's template loaders, picks one of two templates from the collegio
 * value and processes the model into a StringWriter. Step flags record how far getData got, so a
 * failure log can show the last completed stage.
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

public class RisultatiSenatoCollegioGenerator {

	protected Logger log = LoggerFactory.getLogger(this.getClass());
	private ElectionSenatoService service;
	private String regione;
	private int anno;
	private String urlElezioni;
	private boolean test;
	private String collegio;
	/**
	 * Each flag is set to true only when getData reaches its stage, and none is reset at the start
	 * of a call. On a reused instance they therefore show the furthest stage reached by any
	 * earlier call, not just the current one.
	 */
	private boolean test_modellocreato = false;
	private boolean test_templatecaricato = false;
	private boolean test_conf_caricata= false;
	private boolean test_processatohtml = false;
	private boolean test_processatoxml = false;
	
	
	/**
	 * Only the failure paths of getData call this, which is why it logs at error level.
	 */
	private void stampaStep_Log() {
		log.error("STEP DEBUG "+
				this.toString()+"\n" +
				"modellocaricato='"+test_modellocreato+"'"+"\n" +
				"templatecaricato='"+test_templatecaricato+"'"+"\n" +
				"conf_caricata='"+test_conf_caricata+"'"+"\n" +
				"processatohtml='"+test_processatohtml+"'"+"\n" +
				"processatoxml='"+test_processatoxml+"'");
		
	}

	
	public RisultatiSenatoCollegioGenerator(String regione, String collegio, String anno, String urlElezioni) {
		this(regione, collegio, anno, false, urlElezioni);
	}
	
	public RisultatiSenatoCollegioGenerator(String regione, String collegio, String year, boolean test, String urlElezioni) {
		
		log.info("RisultatiSenatoCollegioGenerator");
		
		// The service lookup runs before the year is checked, so it happens even when construction
		// then fails because of the year.
		final BundleContext bundleContext = FrameworkUtil.getBundle(ElectionSenatoService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext.getServiceReference(ElectionSenatoService.class.getName());
		service = (ElectionSenatoService)bundleContext.getService(serviceRef);
		
		if (year == null || year.equals("")) {
			throw new RuntimeException("passare l'anno come parametro");
		}
		
		// A year of "2018" gives anno 2018. Text that is not a decimal integer makes
		// Integer.valueOf throw NumberFormatException, which this constructor does not catch.
		int yearInt = Integer.valueOf(year);
		
		this.regione = regione;
		this.anno = yearInt;
		this.test = test;
		this.collegio = collegio;
		this.urlElezioni = urlElezioni;
	}


	@SuppressWarnings("rawtypes")
	public String getData() {
		log.debug("[SENATO-COLLEGIO-RISULTATI] Richiesta la generazione della pagina dei risultati del collegio per:\n" + this.toString());
		
		long initT = System.currentTimeMillis();
		
		Writer out = new StringWriter();
		try {
			// The returned map must accept put, because the next line adds urlElezioni to it. An
			// exception from the service or from put is caught below and turns into a null result.
			Map<String, Object> model = service.getSenatoCollegioResult(regione, collegio, anno,test);
			model.put("urlElezioni", urlElezioni);
			
			test_modellocreato = true;
			
			TemplateLoader[] multiLoader = service.getTemplatePaths();
			Configuration cfg = Util.createConfiguration(multiLoader);
			
			test_templatecaricato = true;
			
			String nomeTemplate_ftl = "senatoRisultatiCollegio.ftl";
			
			// The comparison ignores case, so "trentino-alto adige" also selects the Trentino
			// template, while any other spelling keeps the default. A null collegio makes
			// equalsIgnoreCase throw, which ends in the catch block.
			if ( collegio.equalsIgnoreCase("TRENTINO-ALTO ADIGE") ) {
				nomeTemplate_ftl = "senatoRisultatiCollegioTrentino.ftl";
			}
			
			test_conf_caricata = true;
			
			Template template = cfg.getTemplate( nomeTemplate_ftl );
			template.process(model, out);
			
			test_processatohtml = true;
			
			log.info("[SENATO-COLLEGIO-RISULTATI] GENERATA la pagina dei risultati del collegio per:\n" + this.toString()+"\n"+"in "+(System.currentTimeMillis()-initT)+" ms");
		}
		catch(Exception e) {
			log.error("[SENATO-COLLEGIO-RISULTATI] Impossibile generare la pagina dei risultati del collegio per:\n" + this.toString() +"\n", e);
			stampaStep_Log();
			// A failure at any step yields null rather than partial output, so callers must check
			// for null.
			return null;
		}
		finally {
			if (out != null) {
				try {
					// Closing a StringWriter leaves its buffer intact, so out.toString() after the
					// finally block still returns the rendered text.
					out.close();
				} catch (IOException e) {
					log.error("[SENATO-SINGOLO_COLLEGIO-RISULTATI]  IOException "+e.getMessage());
					stampaStep_Log();
				}
			}
		}

		return out.toString();
	}
	
	@Override
	public String toString() {
		
		StringBuilder toStr = new StringBuilder();
		toStr.append("RisultatiSenatoCollegioGenerator [regione=").append(regione).append(", anno=").append(anno).append(", collegio=").append(collegio).append(", test_modellocreato=").append(test_modellocreato)
		.append(", test_templatecaricato=").append(test_templatecaricato).append(", test_conf_caricata=").append(test_conf_caricata)
		.append(", test_processatohtml=").append(test_processatohtml).append(", test_processatoxml=").append(test_processatoxml).append("]");
		return toStr.toString();
	}


}

/*
 * Produces the Senate results page for a single comune as a string. The constructors fetch
 * ElectionSenatoService from the OSGi bundle context and store region, an optional circoscrizione,
 * provincia, comune, year and two flags. getData asks the service for a model built from those
 * values and adds urlElezioni to it. It then creates a FreeMarker Configuration from the service's
 * template loaders and renders one of two templates chosen by byCollegio. Step flags track
 * progress through getData; on failure they are logged with the instance state and getData returns
 * null.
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

public class RisultatiSenatoComuneGenerator {

	protected Logger log = LoggerFactory.getLogger(this.getClass());
	private ElectionSenatoService service;

	private String regione;
	private String circoscrizione;
	private String provincia;
	private String comune;
	private int anno;
	private String urlElezioni;
	private boolean test;
	private boolean byCollegio;
	/**
	 * These flags are only ever set to true, never back to false. On a reused instance they
	 * therefore reflect the furthest stage reached by any earlier call of getData.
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
	 * Delegates with a null circoscrizione and test false. The service therefore receives null for
	 * that parameter, and the debug line in getData prints "null" in its place.
	 */
	public RisultatiSenatoComuneGenerator(String regione, String provincia, String comune, String anno, boolean byCollegio, String urlElezioni) {
		this(regione, null, provincia, comune, anno, byCollegio, false, urlElezioni);
	}
	
	/**
	 * Same as the full constructor, with test fixed to false.
	 */
	public RisultatiSenatoComuneGenerator(String regione, String circoscrizione, String provincia, String comune, String anno, boolean byCollegio, String urlElezioni) {
		this(regione, circoscrizione, provincia, comune, anno, byCollegio, false, urlElezioni);
	}
	
	public RisultatiSenatoComuneGenerator(String regione, String circoscrizione, String provincia, String comune, String year, boolean byCollegio, boolean test, String urlElezioni) {
		
		log.info("RisultatiSenatoComuneGenerator");
		
		// The lookup runs before the year check, so it is performed even when the year then makes
		// construction fail.
		final BundleContext bundleContext = FrameworkUtil.getBundle(ElectionSenatoService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext.getServiceReference(ElectionSenatoService.class.getName());
		service = (ElectionSenatoService)bundleContext.getService(serviceRef);
		
		if (year == null || year.equals("")) {
			throw new RuntimeException("passare l'anno come parametro");
		}
		
		// A year of "2018" yields anno 2018. A non-numeric year throws NumberFormatException from
		// Integer.valueOf, which propagates to the caller.
		int yearInt = Integer.valueOf(year);
		
		this.regione = regione;
		this.circoscrizione = circoscrizione;
		this.provincia = provincia;
		this.comune = comune;
		this.anno = yearInt;
		this.test = test;
		this.byCollegio = byCollegio;
		this.urlElezioni = urlElezioni;
	}


	@SuppressWarnings("rawtypes")
	public String getData() {
		log.debug("[SENATO-COMUNE-RISULTATI] Generating senatoSingoloComune page for "+circoscrizione+"/"+comune+":"+anno);
		
		long initT = System.currentTimeMillis();
		
		Writer out = new StringWriter();
		try {

			// byCollegio goes to the service here and also picks the template below, so the model
			// and the template are always chosen from the same flag. The returned map must accept
			// put for the next line.
			Map<String, Object> model = service.getSenatoSingoloComune(regione, circoscrizione, provincia, comune, anno, byCollegio, test);
			model.put("urlElezioni", urlElezioni);
			
			test_modellocreato = true;
			
			TemplateLoader[] multiLoader = service.getTemplatePaths();
			Configuration cfg = Util.createConfiguration(multiLoader);
			
			test_templatecaricato = true;
			
			String ftlFile = "senatoRisultatiComune.ftl";
			
			// For example, byCollegio true renders senatoRisultatiComuneCollegio.ftl and false
			// renders senatoRisultatiComune.ftl.
			if (byCollegio) ftlFile = "senatoRisultatiComuneCollegio.ftl"; 

			test_conf_caricata = true;
			
			Template template = cfg.getTemplate(ftlFile);
			template.process(model, out);
			
			test_processatohtml = true;
			
			log.info("[SENATO-COMUNE-RISULTATI] Successfully generated  in "+(System.currentTimeMillis()-initT)+" ms");
		}
		catch(Exception e) {
			log.error("[SENATO-COMUNE-RISULTATI] Can't generate page for:\n" + this.toString() + "\n", e);
			stampaStep_Log();
			// Every exception in the try block, whether from the service, configuration or
			// template, ends here as a null result.
			return null;
		}
		finally {
			if (out != null) {
				try {
					// StringWriter.close leaves the buffer readable, so the return below still
					// sees the rendered output.
					out.close();
				} catch (IOException e) {
					log.error("[SENATO-COMUNE-RISULTATI]  IOException "+e.getMessage());
					stampaStep_Log();
				}
			}
		}

		return out.toString();
	}
	
	@Override
	public String toString() {
		
		final StringBuilder toStr = new StringBuilder();
		// Besides the query values and step flags, this string includes the logger's own toString
		// and the test and byCollegio flags. The failure log therefore shows the whole instance
		// state.
		toStr.append("RisultatiComuneSenatoGenerator [regione=").append(regione).append(", ").append("circoscrizione=").append(circoscrizione).append(", ").append("provincia=").append(provincia).append(", ").append("comune=")
				.append(comune).append(", ").append("anno=").append(anno).append(", ").append("log=").append(log).append(", ").append("test=").append(test).append(", ").append("byCollegio=").append(byCollegio).append(", ").append("test_modellocreato=")
				.append(test_modellocreato).append(", ").append("test_templatecaricato=").append(test_templatecaricato).append(", ").append("test_conf_caricata=").append(test_conf_caricata).append(", ")
				.append("test_processatohtml=").append(test_processatohtml).append(", ").append("test_processatoxml=").append(test_processatoxml).append("]");
		return toStr.toString();
	}


}

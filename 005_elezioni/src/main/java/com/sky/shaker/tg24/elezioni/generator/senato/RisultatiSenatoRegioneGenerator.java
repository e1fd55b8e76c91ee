/*
 * Renders the Senate results page for a whole region. The public constructors take the region, the
 * year, an optional test flag and urlElezioni. They chain to a private constructor that leaves
 * circoscrizione, collegio, provincia and comune null. That constructor looks up
 * ElectionSenatoService in the OSGi bundle context. getData fetches the model through
 * getSenatoResult, adds urlElezioni and merges the model into senatoRisultatiRegione.ftl. As
 * rendering advances, getData sets the step flags, and stampaStep_Log writes them to the error log
 * on failure.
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

public class RisultatiSenatoRegioneGenerator {

	protected Logger log = LoggerFactory.getLogger(getClass());
	private ElectionSenatoService service;

	private String regione;
	private String circoscrizione;
	private String provincia;
	private String comune;
	private int anno;
	private String urlElezioni;
	private boolean test;
	private String collegio;
	/**
	 * Step flags set by getData in order and reported by stampaStep_Log. They are never reset
	 * between calls on the same instance.
	 */
	private boolean test_modellocreato=false;
	private boolean test_templatecaricato=false;
	private boolean test_conf_caricata=false;
	private boolean test_processatohtml=false;
	private boolean test_processatoxml=false;

	/**
	 * Runs only on failure, so it logs at error level, with the filters from toString ahead of the
	 * flags.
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
	public RisultatiSenatoRegioneGenerator(String regione, String anno, String urlElezioni) {
		this(regione, anno, false, urlElezioni);
	}

	public RisultatiSenatoRegioneGenerator(String regione, String anno, boolean test, String urlElezioni) {
		// Passes null for the four narrower filters, so the service is queried for the region as a
		// whole.
		this(regione, null, null, null, null, anno, test, urlElezioni);
	}

	private RisultatiSenatoRegioneGenerator(String regione, String circoscrizione, String collegio, String provincia, String comune, String year, boolean test, String urlElezioni) {
		super();
		log.info("RisultatiSenatoRegioneGenerator");
		BundleContext bundleContext = FrameworkUtil.getBundle(ElectionSenatoService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext.getServiceReference(ElectionSenatoService.class.getName());
		service = (ElectionSenatoService) bundleContext.getService(serviceRef);
		// A null or empty year throws RuntimeException before any field is set. A non-numeric year
		// fails in Integer.valueOf with NumberFormatException. For example, "12" becomes anno 12.
		if (year == null || year.equals(""))
			throw new RuntimeException("passare l'anno come parametro");

		int yearInt = Integer.valueOf(year);

		this.regione = regione;
		this.circoscrizione = circoscrizione;
		this.provincia = provincia;
		this.comune = comune;
		this.anno = yearInt;
		this.test = test;
		this.collegio = collegio;
		this.urlElezioni = urlElezioni;
	}

	/**
	 * Returns the rendered page, or null when any exception occurs. That includes an unmodifiable
	 * or null model, a template that cannot be found and an error during processing.
	 */
	public String getData() {
		log.debug("[SENATO-REGIONE-RISULTATI] Generating camera result page for:\n"+toString());
		long initT = System.currentTimeMillis();
		Writer out = new StringWriter();
		try {
			
			Map<String, Object> model = service.getSenatoResult(regione, circoscrizione, collegio, provincia, comune, anno, test);
			model.put("urlElezioni", urlElezioni);
			test_modellocreato=true;
			
			TemplateLoader[] multiLoader = service.getTemplatePaths();
			Configuration cfg = Util.createConfiguration(multiLoader);
			test_templatecaricato=true;
			test_conf_caricata=true;
			
			Template template = cfg.getTemplate("senatoRisultatiRegione.ftl");
			template.process(model, out);
			out.close();
			test_processatohtml=true;
			log.info("[SENATO-REGIONE-RISULTATI] Successfully generated  in "+(System.currentTimeMillis()-initT)+" ms");
		} catch (Exception e) {
			log.error("[SENATO-REGIONE-RISULTATI] Can't generate page for:\n"+toString()+"\n", e);
			stampaStep_Log();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					log.error("[SENATO-REGIONE-RISULTATI]  IOException " + e.getMessage());
					stampaStep_Log();
				}
			}
		}

		// StringWriter.close does not clear the buffer, so after the close calls the text is still
		// available here.
		return out.toString();
	}
	
	@Override
	public String toString() {
		return "RisultatiSenatoGeneratorRegione [regione=" + regione + ", circoscrizione=" + circoscrizione
				+ ", provincia=" + provincia + ", comune=" + comune + ", anno=" + anno + ", test=" + test
				+ ", collegio=" + collegio + "]";
	}

	
}

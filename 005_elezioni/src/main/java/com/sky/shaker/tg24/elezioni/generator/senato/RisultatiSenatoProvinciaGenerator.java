/*
 * Renders the Senate results page for one province as text. The constructor looks up
 * ElectionSenatoService in the OSGi bundle context. getData asks that service for a model, adds
 * urlElezioni and merges the model into the FreeMarker template senatoRisultatiProvincia.ftl. The
 * constructors chain down to the six-argument one, which stores the area filters and the parsed
 * year. The only place urlElezioni is assigned is setUrlElezioni, so it must be called before
 * getData or the model gets a null urlElezioni. As getData advances it sets the test_ flags, and
 * stampaStep_Log prints them on failure to show how far rendering got.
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

public class RisultatiSenatoProvinciaGenerator {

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
	 * Progress flags written only by getData, in step order, and read only by stampaStep_Log. They
	 * are never reset, so on a reused instance they can still show steps completed by an earlier
	 * call.
	 */
	private boolean test_modellocreato=false;
	private boolean test_templatecaricato=false;
	private boolean test_conf_caricata=false;
	private boolean test_processatohtml=false;
	private boolean test_processatoxml=false;

	/**
	 * Logged at error level because it runs only from failure paths. It prints toString first, so
	 * the filters in use appear next to the step flags.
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
	 * Uses the fixed circoscrizione "xxx", no comune and test=false.
	 */
	public RisultatiSenatoProvinciaGenerator(String regione, String provincia, String anno) {
		this(regione, "xxx", provincia, anno, false);
	}

	public RisultatiSenatoProvinciaGenerator(String regione, String circoscrizione, String provincia, String anno) {
		this(regione, circoscrizione, provincia, anno, false);
	}

	public RisultatiSenatoProvinciaGenerator(String regione, String circoscrizione, String provincia, String anno, boolean test) {
		this(regione, circoscrizione, provincia, null, anno, test);
	}

	/**
	 * A null or empty year throws RuntimeException. A non-numeric year makes Integer.valueOf throw
	 * NumberFormatException, so no object is built. For example, "12" is stored as the int 12.
	 */
	public RisultatiSenatoProvinciaGenerator(String regione, String circoscrizione, String provincia, String comune, String year, boolean test) {
		super();
		log.info("RisultatiSenatoProvinciaGenerator");
		BundleContext bundleContext = FrameworkUtil.getBundle(ElectionSenatoService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext.getServiceReference(ElectionSenatoService.class.getName());
		service = (ElectionSenatoService) bundleContext.getService(serviceRef);
		if (year == null || year.equals(""))
			throw new RuntimeException("passare l'anno come parametro");

		int yearInt = Integer.valueOf(year);

		this.regione = regione;
		this.circoscrizione = circoscrizione;
		this.provincia = provincia;
		this.comune = comune;
		this.anno = yearInt;
		this.test = test;
	}

	/**
	 * Returns the rendered text, or null if any step throws. That covers a null or unmodifiable
	 * model from the service, a missing template and an error inside the template. Each failure is
	 * logged with the filters and the step flags.
	 */
	public String getData() {
		log.debug("[SENATO-PROVINCIA-RISULTATI] Generating camera result page for:\n"+toString());
		Writer out = new StringWriter();
		long initT = System.currentTimeMillis();
		try {

			// The model must be a mutable map, because the next line writes urlElezioni into it.
			Map<String, Object> model = service. getSenatoProvinciaResult(regione, circoscrizione, collegio, provincia, comune, anno, test);
			model.put("urlElezioni", urlElezioni);
			test_modellocreato=true;
			
			TemplateLoader[] multiLoader = service.getTemplatePaths();
			Configuration cfg = Util.createConfiguration(multiLoader);
			test_templatecaricato=true;
			
			String nomeTemplate_ftl="senatoRisultatiProvincia.ftl";
			test_conf_caricata=true;
			
			Template template = cfg.getTemplate(nomeTemplate_ftl);
			template.process(model, out);
			test_processatohtml=true;
			
			log.info("[SENATO-PROVINCIA-RISULTATI] Successfully generated  in "+(System.currentTimeMillis()-initT)+" ms");			
		} catch (Exception e) {
			log.error("[SENATO-PROVINCIA-RISULTATI] Can't generate page for:\n"+toString()+"\n", e);
			stampaStep_Log();
			return null;
		} finally {
			// Closing a StringWriter leaves its buffer intact, so out.toString() after the finally
			// still returns the whole rendered text.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					log.error("[SENATO-PROVINCIA-RISULTATI]  IOException " + e.getMessage());
					stampaStep_Log();
				}
			}
		}
		return out.toString();
	}

	@Override
	public String toString() {
		return "RisultatiSenatoGeneratorProvince [regione=" + regione + ", circoscrizione=" + circoscrizione
				+ ", provincia=" + provincia + ", comune=" + comune + ", anno=" + anno + ", test=" + test
				+ ", collegio=" + collegio + "]";
	}
	
	public void setUrlElezioni(String urlElezioni) {
		this.urlElezioni = urlElezioni;
	}
}

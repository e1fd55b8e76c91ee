/*
 * Renders the Senate results page for a nation as a string. The constructors obtain
 * ElectionSenatoService from the OSGi bundle context and store the nation, the parsed year, the
 * test flag and urlElezioni. getData requests the model from the service, adds urlElezioni, builds
 * a FreeMarker Configuration from the service's template loaders and processes
 * senatoRisultatiNazione.ftl. Step flags mark each completed stage and are logged with the
 * instance state when rendering fails, in which case getData returns null.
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

public class RisultatiSenatoNazioneGenerator {

	protected Logger log = LoggerFactory.getLogger(this.getClass());
	private ElectionSenatoService service;
	private int anno;
	private String nazione;
	private boolean test;
	private String urlElezioni;
	/**
	 * Only ever set to true, so on a reused instance they reflect the furthest stage reached by
	 * any call.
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
	 * Same as the full constructor, with test false.
	 */
	public RisultatiSenatoNazioneGenerator(String nazione, String anno, String urlElezioni) {
		this(nazione, anno, false, urlElezioni);
	}

	public RisultatiSenatoNazioneGenerator(String nazione, String year, boolean test, String urlElezioni) {

		log.info("RisultatiSenatoNazioneGenerator");

		// The service lookup comes before the year validation, so it runs even when the year then
		// makes construction fail.
		final BundleContext bundleContext = FrameworkUtil.getBundle(ElectionSenatoService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext.getServiceReference(ElectionSenatoService.class.getName());
		service = (ElectionSenatoService)bundleContext.getService(serviceRef);

		if (year == null || year.equals("")) {
			throw new RuntimeException("passare l'anno come parametro");
		}

		// For example, "2018" gives anno 2018. Non-numeric text throws NumberFormatException out
		// of the constructor.
		int yearInt = Integer.valueOf(year);

		this.nazione = nazione;
		this.anno = yearInt;
		this.test = test;
		this.urlElezioni = urlElezioni;
	}


	public String getData() {
		log.debug("[SENATO-NAZIONE-RISULTATI] Generating RisultatiSenatoNazione page for nazione="+nazione+", anno="+anno);

		Writer out = new StringWriter();
		try {
			Map<String, Object> model = service.getSenatoNazioneResult(nazione, anno, test);
			// The service's map must accept put for this line. A failure here is caught below,
			// with only the model flag left false.
			model.put("urlElezioni", urlElezioni);

			test_modellocreato = true;

			TemplateLoader[] multiLoader = service.getTemplatePaths();
			// The flags are set one per call. For example, templatecaricato=true with
			// conf_caricata=false in the failure log means Util.createConfiguration threw.
			test_templatecaricato = true;

			Configuration cfg = Util.createConfiguration(multiLoader);
			test_conf_caricata = true;

			Template template = cfg.getTemplate( "senatoRisultatiNazione.ftl" );
			template.process(model, out);
			test_processatohtml = true;

			log.debug("[SENATO-NAZIONE-RISULTATI] Successfully generated risultatiNazione page for nazione="+nazione+", anno="+anno);
		}
		catch(Exception e) {
			log.error("[SENATO-NAZIONE-RISULTATI] Can't generate page for nazione="+nazione+", anno="+anno, e);
			stampaStep_Log();
			// Callers get null, never partial markup, when any step fails.
			return null;
		}
		finally {
			if (out != null) {
				try {
					// StringWriter.close keeps the buffer, so the final return still yields the
					// page.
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
		final StringBuilder builder = new StringBuilder();
		// Only anno and nazione are printed; stampaStep_Log adds the flags itself.
		builder.append("RisultatiSenatoNazioneGenerator [anno=").append(anno).append(", nazione=").append(nazione).append("]");
		return builder.toString();
	}
}

/*
 * Renders the national European-election results page for one nazione and year as a String. The
 * constructor looks up the ElectionEuropeeService in the OSGi bundle context and parses the year.
 * getData fetches the model, adds urlElezioni, and processes the europeeRisultatiNazione.ftl
 * template with the service's loaders. After each step getData sets a flag to true, and when
 * generation fails stampaStep_Log writes those flags out, showing how far getData got. Failures
 * return null.
 */
package com.sky.shaker.tg24.elezioni.generator.europee;

import com.sky.shaker.tg24.elezioni.ElectionEuropeeService;

import freemarker.cache.MultiTemplateLoader;
import freemarker.cache.TemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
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

public class RisultatiEuropeeItaliaGenerator {
	protected Logger log = LoggerFactory.getLogger(this.getClass());

	private int anno;
	private String nazione;
	private String urlElezioni;
	private ElectionEuropeeService service;

	// step flags logged when page generation fails
	private boolean test_modellocreato = false;
	/**
	 * The flags are instance fields and are never set back to false. So if an earlier getData on
	 * the same instance succeeded and a later one fails, the log shows the earlier call's steps as
	 * done.
	 */
	private boolean test_templatecaricato = false;
	private boolean test_conf_caricata = false;
	private boolean test_processatohtml = false;
	private boolean test_processatoxml = false;

	/**
	 * Logs toString and each flag at error level. The last true flag marks the last completed
	 * step: for example, modellocaricato true and templatecaricato false means getTemplatePaths
	 * threw.
	 */
	private void stampaStep_Log() {

		log.error("STEP DEBUG " + toString() + "\nmodellocaricato='"
				+ test_modellocreato + "'" + "\ntemplatecaricato='"
				+ test_templatecaricato + "'" + "\nconf_caricata='"
				+ test_conf_caricata + "'" + "\nprocessatohtml='"
				+ test_processatohtml + "'" + "\nprocessatoxml='"
				+ test_processatoxml + "'");
	}

	/**
	 * 
	 * @param nazione
	 * @param anno
	 * @param urlElezioni
	 */
	public RisultatiEuropeeItaliaGenerator(String nazione, String anno,
			String urlElezioni) {
		log.info("RisultatiEuropeeItaliaGenerator");

		// The service is resolved before the year is checked, so the lookup runs even when the
		// constructor then throws.
		BundleContext bundleContext = FrameworkUtil.getBundle(
				ElectionEuropeeService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext
				.getServiceReference(ElectionEuropeeService.class.getName());

		service = (ElectionEuropeeService) bundleContext.getService(serviceRef);

		// Null or "" throws. Otherwise the year is parsed with Integer.valueOf, so "2014" becomes
		// 2014 and non-numeric text throws NumberFormatException.
		if (anno != null && !anno.equals("")) {
			int yearInt = Integer.valueOf(anno);
			this.nazione = nazione;
			this.anno = yearInt;
			this.urlElezioni = urlElezioni;
		} else {
			throw new RuntimeException("passare l'anno come parametro");
		}
	}

	/**
	 * returns page for Risultati europee by nazione
	 * 
	 * @return the rendered page, or null if the writer can't be closed
	 */
	public String getData() {

		log.debug("[EUROPEE-NAZIONE-RISULTATI]  Generating RisultatiEuropeeItalia page for nazione="
				+ nazione + ", anno=" + anno);

		Writer out = new StringWriter();
		try {
			// nazione is passed unchanged. A null model throws on the put below, so
			// test_modellocreato stays false in that case.
			Map<String, Object> model = service.getEuropeeResult(nazione, anno);

			model.put("urlElezioni", urlElezioni);
			test_modellocreato = true;

			// template loaders provided by the service
			TemplateLoader[] multiLoader = service.getTemplatePaths();
			test_templatecaricato = true;

			Configuration cfg = new Configuration();
			cfg.setObjectWrapper(new DefaultObjectWrapper());
			cfg.setTemplateLoader(new MultiTemplateLoader(multiLoader));
			cfg.setOutputEncoding("UTF-8");
			cfg.setLocale(java.util.Locale.ITALY);
			// Set only after every configuration setter has run. A failure inside
			// MultiTemplateLoader construction leaves this flag false while test_templatecaricato
			// is already true.
			test_conf_caricata = true;
			String nomeTemplate = "europeeRisultatiNazione.ftl";

			Template template = cfg.getTemplate(nomeTemplate);
			template.process(model, out);
			// Set only after the template has been fully written to out. An error while loading or
			// processing the template leaves it false.
			test_processatohtml = true;

			log.debug("[EUROPEE-NAZIONE-RISULTATI]  Successfully generated risultatiNazione page for nazione="
					+ nazione + ", anno=" + anno);
		} catch (Exception e) {

			log.error("[EUROPEE-NAZIONE-RISULTATI]  Can't generate page for nazione="
					+ nazione + ", anno=" + anno, e);
			// Called before returning so the step flags are logged together with the exception
			// above.
			stampaStep_Log();
			return null;

		} finally {
			// Closing a StringWriter has no effect, so the output is still readable afterwards. A
			// return here overrides the method's other returns.
			if (null != out) {
				try {
					out.close();
				} catch (IOException e) {
					log.error("[EUROPEE-NAZIONE-RISULTATI]  IOException "
							+ e.getMessage());
					return null;
				}
			}
		}
		return out.toString();
	}

	/**
	 * Shows anno, the logger, nazione and every step flag. urlElezioni and the service are not
	 * included.
	 */
	@Override
	public String toString() {
		return "RisultatiEuropeeItaliaGenerator [anno=" + anno + ", log=" + log
				+ ", nazione=" + nazione + ", test_modellocreato="
				+ test_modellocreato + ", test_templatecaricato="
				+ test_templatecaricato + ", test_conf_caricata="
				+ test_conf_caricata + ", test_processatohtml="
				+ test_processatohtml + ", test_processatoxml="
				+ test_processatoxml + "]";
	}
}

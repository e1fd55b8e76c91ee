/*
 * Renders the European-election results page for a single comune as a String. The constructor
 * resolves the ElectionEuropeeService through OSGi and stores region, circoscrizione, provincia,
 * comune and the parsed year. getData passes all five to the service for the model, adds
 * urlElezioni, runs the europeeRisultatiComune.ftl template, and logs how long generation took. On
 * any failure it logs this object's toString and returns null.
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

public class RisultatiEuropeeComuneGenerator {
	protected Logger log = LoggerFactory.getLogger(this.getClass());
	private String regione;
	private String circoscrizione;
	private String provincia;
	private String comune;
	private int anno;
	private String urlElezioni;
	private ElectionEuropeeService service;

	/**
	 * 
	 * @param regione
	 * @param circoscrizione
	 * @param provincia
	 * @param comune
	 * @param anno
	 * @param urlElezioni
	 */
	public RisultatiEuropeeComuneGenerator(String regione,
			String circoscrizione, String provincia, String comune,
			String anno, String urlElezioni) {
		log.info("RisultatiComuneEuropeeGenerator");
		// The service lookup comes first and therefore runs even when the year check below throws.
		BundleContext bundleContext = FrameworkUtil.getBundle(
				ElectionEuropeeService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext
				.getServiceReference(ElectionEuropeeService.class.getName());

		service = (ElectionEuropeeService) bundleContext.getService(serviceRef);

		// A null or empty year throws a RuntimeException. Otherwise Integer.valueOf parses it, so
		// "2014" is stored as 2014 and non-numeric input throws NumberFormatException before any
		// field is assigned.
		if (anno != null && !anno.equals("")) {
			int yearInt = Integer.valueOf(anno);
			this.regione = regione;
			this.circoscrizione = circoscrizione;
			this.provincia = provincia;
			this.comune = comune;
			this.anno = yearInt;
			this.urlElezioni = urlElezioni;

		} else {
			throw new RuntimeException("passare l'anno come parametro");
		}
	}

	/**
	 * returns page for Risultati europee of a single comune
	 * 
	 * @return the rendered page, or null if the writer can't be closed
	 */
	public String getData() {

		// The start time in milliseconds. It covers the model fetch, configuration and template
		// run that are reported in the success log below.
		long initT = System.currentTimeMillis();
		log.debug("[EUROPEE-COMUNE-RISULTATI]  europeeSingoloComune page for "
				+ circoscrizione + "/" + regione + "/" + provincia + "/"
				+ comune + ":" + anno);

		Writer out = new StringWriter();
		try {
			// The location strings are passed without checks, so null or empty values go to the
			// service as they are. Any exception, including a null model failing on put, leads to
			// the catch block.
			Map<String, Object> model = service.getEuropeeSingoloComune(regione,
					circoscrizione, provincia, comune, anno);
			model.put("urlElezioni", urlElezioni);

			// template loaders provided by the service
			TemplateLoader[] multiLoader = service.getTemplatePaths();

			// The configuration is rebuilt on each call. The Italian locale controls how the
			// template formats numbers and dates.
			Configuration cfg = new Configuration();
			cfg.setObjectWrapper(new DefaultObjectWrapper());
			cfg.setTemplateLoader(new MultiTemplateLoader(multiLoader));
			cfg.setOutputEncoding("UTF-8");
			cfg.setLocale(java.util.Locale.ITALY);
			Template template = cfg.getTemplate("europeeRisultatiComune.ftl");
			template.process(model, out);
			log.info("[EUROPEE-COMUNE-RISULTATI]  Successfully generated  in "
					+ (System.currentTimeMillis() - initT) + " ms");
		} catch (Exception e) {
			// toString lists the location fields and the year, so the log identifies which comune
			// failed.
			log.error("[EUROPEE-COMUNE-RISULTATI]  Can't generate page for:\n"
					+ toString() + "\n", e);
			return null;
		} finally {
			// Closing a StringWriter has no effect, so out.toString() stays valid. A return here
			// replaces any pending return.
			if (null != out) {
				try {
					out.close();
				} catch (IOException e) {
					log.error("[EUROPEE-COMUNE-RISULTATI]  IOException "
							+ e.getMessage());
					return null;
				}
			}
		}
		return out.toString();
	}

	/**
	 * Includes the four location fields, anno and the logger. urlElezioni and the service are left
	 * out.
	 */
	@Override
	public String toString() {
		return "RisultatiComuneSenatoGenerator [regione=" + regione
				+ ", circoscrizione=" + circoscrizione + ", provincia="
				+ provincia + ", comune=" + comune + ", anno=" + anno
				+ ", log=" + log + "]";
	}

}

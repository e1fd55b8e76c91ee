/*
 * Renders the European-election detail page for one region into a String. The constructor takes
 * the OSGi-registered ElectionEuropeeService and a parsed year. getData fetches the region model
 * with the election type fixed to "Europee", adds urlElezioni, and runs the
 * dettaglioRegioniEuropee.ftl template with the service's template loaders. Any failure during
 * generation is logged and reported to the caller as null instead of an exception.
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

public class DettaglioRegioniGenerator {
	protected Logger log = LoggerFactory.getLogger(this.getClass());

	private String idRegione;
	private int anno;
	private String circoscrizione;
	private String urlElezioni;
	private ElectionEuropeeService service;

	public DettaglioRegioniGenerator(String idRegione, String anno,
			String circoscrizione, String urlElezioni) {
		log.info("DettaglioRegioniGenerator");

		// Looks the service up by its class name in the bundle context. This runs before the year
		// check below.
		BundleContext bundleContext = FrameworkUtil.getBundle(
				ElectionEuropeeService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext
				.getServiceReference(ElectionEuropeeService.class.getName());

		service = (ElectionEuropeeService) bundleContext.getService(serviceRef);

		// A null or empty year throws a RuntimeException. Any other value goes through
		// Integer.valueOf, so "2019" is stored as 2019 and "abc" throws NumberFormatException.
		if (anno != null && !anno.equals("")) {
			int yearInt = Integer.valueOf(anno);

			this.idRegione = idRegione;
			this.anno = yearInt;
			this.circoscrizione = circoscrizione;
			this.urlElezioni = urlElezioni;
		} else {
			throw new RuntimeException("passare l'anno come parametro");
		}
	}

	/**
	 * returns page for Dettaglio Regioni
	 * 
	 * @return the rendered page, or null if the writer can't be closed
	 */
	public String getData() {

		log.debug("[EUROPEE-DETTAGLIO-REGIONE]  Generating dettaglioRegioni page for idRegione="
				+ idRegione + ", anno=" + anno);

		Writer out = new StringWriter();
		try {
			// Only idRegione and anno are passed on; the circoscrizione field is kept but not sent
			// to the service. A null map returned here fails on the put and ends in the catch
			// block.
			Map<String, Object> model = service.getDettaglioRegioni(idRegione,
					anno, "Europee");
			model.put("urlElezioni", urlElezioni);

			// template loaders provided by the service
			TemplateLoader[] multiLoader = service.getTemplatePaths();

			// The configuration is rebuilt per call from whatever loaders the service returns at
			// that moment. The Italian locale affects how numbers and dates are formatted in the
			// page.
			Configuration cfg = new Configuration();
			cfg.setObjectWrapper(new DefaultObjectWrapper());
			cfg.setTemplateLoader(new MultiTemplateLoader(multiLoader));
			cfg.setOutputEncoding("UTF-8");
			cfg.setLocale(java.util.Locale.ITALY);

			Template template = cfg.getTemplate("dettaglioRegioniEuropee.ftl");
			template.process(model, out);
			log.debug("[EUROPEE-DETTAGLIO-REGIONE]  Successfully generated dettaglioRegioni page for idRegione="
					+ idRegione + ", anno=" + anno);
		} catch (Exception e) {
			log.error(
					"[EUROPEE-DETTAGLIO-REGIONE]  Can't generate page for dettaglioRegioni europa",
					e);
			return null;

		} finally {
			// StringWriter.close does nothing, so the text stays readable after it. Returning from
			// this finally block overrides the normal return path.
			if (null != out) {
				try {
					out.close();
				} catch (IOException e) {
					log.error("[EUROPEE-DETTAGLIO-REGIONE]  IOException "
							+ e.getMessage());
					return null;
				}
			}
		}
		return out.toString();
	}

	/**
	 * Shows idRegione, anno and circoscrizione. urlElezioni and the service are not included.
	 */
	@Override
	public String toString() {
		return "DettaglioRegioniGenerator [idRegione=" + idRegione + ", anno="
				+ anno + ", Circoscrizione=" + circoscrizione + "]";
	}

}

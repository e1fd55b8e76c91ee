/*
 * Builds the list page of European-election circoscrizioni for one year as a String. The
 * constructor resolves the ElectionEuropeeService through OSGi and parses the year. getData asks
 * the service for the list model for that year and tipoElezioni, adds urlElezioni, and runs the
 * elencoCircoscrizioniEuropa.ftl template. Errors are logged and returned as null.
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

public class ElencoCircoscrizioniGenerator {
	protected Logger log = LoggerFactory.getLogger(this.getClass());

	private int anno;
	private String tipoElezioni;
	private String urlElezioni;
	private ElectionEuropeeService service;

	public ElencoCircoscrizioniGenerator(String anno, String tipoElezioni,
			String urlElezioni) {
		log.info("ElencoCircoscrizioniGenerator");

		// The service reference is taken from the bundle that loaded ElectionEuropeeService,
		// before the year argument is validated.
		BundleContext bundleContext = FrameworkUtil.getBundle(
				ElectionEuropeeService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext
				.getServiceReference(ElectionEuropeeService.class.getName());

		service = (ElectionEuropeeService) bundleContext.getService(serviceRef);

		// Null or "" throws a RuntimeException. Otherwise the text is parsed as an int, for
		// example "2024" becomes 2024, and non-numeric text throws NumberFormatException.
		if (anno != null && !anno.equals("")) {
			int yearInt = Integer.valueOf(anno);

			this.anno = yearInt;
			this.tipoElezioni = tipoElezioni;
			this.urlElezioni = urlElezioni;
		} else {
			throw new RuntimeException("passare l'anno come parametro");
		}
	}

	/**
	 * returns page for Elenco Circoscrizioni europee
	 * 
	 * @return the rendered page, or null if the writer can't be closed
	 */
	public String getData() {

		log.debug("[EUROPEE-ELENCO-CIRCOSCRIZIONI]  Generating elenco circoscrizioni europa page: "
				+ anno);

		Writer out = new StringWriter();
		try {
			// tipoElezioni is passed through unchanged, null included. Any exception from this
			// point on becomes a null return.
			Map<String, Object> model = service.getElencoCircoscrizioni(anno,
					tipoElezioni);
			model.put("urlElezioni", urlElezioni);

			// template loaders provided by the service

			TemplateLoader[] multiLoader = service.getTemplatePaths();

			Configuration cfg = new Configuration();
			cfg.setObjectWrapper(new DefaultObjectWrapper());
			// MultiTemplateLoader asks the loaders in array order and uses the first one that
			// finds the template name.
			cfg.setTemplateLoader(new MultiTemplateLoader(multiLoader));
			cfg.setOutputEncoding("UTF-8");
			cfg.setLocale(java.util.Locale.ITALY);

			Template template = cfg
					.getTemplate("elencoCircoscrizioniEuropa.ftl");
			template.process(model, out);
		} catch (Exception e) {
			log.error(
					"[EUROPEE-ELENCO-CIRCOSCRIZIONI]  Can't generate page for circoscrizioni europa:"
							+ anno, e);
			return null;

		} finally {
			// Closing a StringWriter has no effect, so toString after it still holds the output. A
			// return here takes precedence over the method's other return.
			if (null != out) {
				try {
					out.close();
				} catch (IOException e) {
					log.error("[EUROPEE-ELENCO-CIRCOSCRIZIONI]  IOException "
							+ e.getMessage());
					return null;
				}
			}
		}
		return out.toString();
	}

}

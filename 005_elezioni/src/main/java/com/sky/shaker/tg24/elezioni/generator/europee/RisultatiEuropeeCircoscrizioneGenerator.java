/*
 * Renders the European-election results page for one circoscrizione into a String. The constructor
 * fetches the ElectionEuropeeService from the OSGi bundle context and stores the parsed year, the
 * circoscrizione and the isItaliaPiuEstero flag. getData passes these to the service to get the
 * result model, adds urlElezioni, and processes the europeeRisultatiCircoscrizione.ftl template.
 * Any failure yields null after being logged.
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

public class RisultatiEuropeeCircoscrizioneGenerator {
	protected Logger log = LoggerFactory.getLogger(this.getClass());

	private String circoscrizione;
	private int anno;
	private Boolean isItaliaPiuEstero;
	private String urlElezioni;
	private ElectionEuropeeService service;

	/**
	 * 
	 * @param isItaliaPiuEstero
	 * @param circoscrizione
	 * @param anno
	 * @param urlElezioni
	 */
	public RisultatiEuropeeCircoscrizioneGenerator(Boolean isItaliaPiuEstero,
			String circoscrizione, String anno, String urlElezioni) {
		log.info("RisultatiEuropeeCircoscrizioneGenerator");

		// The service is resolved before the year argument is checked, so the lookup runs even for
		// calls that end in the exception below.
		BundleContext bundleContext = FrameworkUtil.getBundle(
				ElectionEuropeeService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext
				.getServiceReference(ElectionEuropeeService.class.getName());

		service = (ElectionEuropeeService) bundleContext.getService(serviceRef);

		// An empty or null year throws. Otherwise Integer.valueOf converts it, so "2009" becomes
		// 2009, while a value like "2009a" throws NumberFormatException and leaves the fields
		// unset.
		if (anno != null && !anno.equals("")) {
			int yearInt = Integer.valueOf(anno);
			this.circoscrizione = circoscrizione;
			this.anno = yearInt;
			this.isItaliaPiuEstero = isItaliaPiuEstero;
			this.urlElezioni = urlElezioni;
		} else {
			throw new RuntimeException("passare l'anno come parametro");
		}
	}

	/**
	 * returns page for Risultati europee by circoscrizione
	 * 
	 * @return the rendered page, or null if the writer can't be closed
	 */
	public String getData() {

		log.debug("[EUROPEE-CIRCOSCRIZIONE-RISULTATI]  Generating RisultatiEuropeeCircoscrizione page per circoscrizione="
				+ circoscrizione + ", anno=" + anno);

		Writer out = new StringWriter();
		try {
			// isItaliaPiuEstero is a Boolean object handed to the service as is, so a null flag
			// reaches the service as null. A null model fails on the put and is caught below.
			Map<String, Object> model = service.getEuropeeCircoscrizioneResult(
					isItaliaPiuEstero, anno, circoscrizione);
			model.put("urlElezioni", urlElezioni);

			// template loaders provided by the service
			TemplateLoader[] multiLoader = service.getTemplatePaths();

			// A new Configuration per call, using the loaders the service returns. The Italian
			// locale sets number and date formatting inside the template.
			Configuration cfg = new Configuration();
			cfg.setObjectWrapper(new DefaultObjectWrapper());
			cfg.setTemplateLoader(new MultiTemplateLoader(multiLoader));
			cfg.setOutputEncoding("UTF-8");
			cfg.setLocale(java.util.Locale.ITALY);
			String nomeTemplate = "europeeRisultatiCircoscrizione.ftl";

			Template template = cfg.getTemplate(nomeTemplate);
			template.process(model, out);
			log.debug("[EUROPEE-NAZIONE-RISULTATI] Successfully generated risultatiCircoscrizione page for circoscrizione="
					+ circoscrizione + ", anno=" + anno);
		} catch (Exception e) {
			log.error(
					"[EUROPEE-NAZIONE-RISULTATI] Can't generate page for circoscrizione="
							+ circoscrizione + ", anno=" + anno, e);
			return null;
		} finally {
			// StringWriter.close has no effect, so the rendered text survives it. A return in this
			// finally block overrides earlier returns.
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
	 * Includes circoscrizione and anno. isItaliaPiuEstero, urlElezioni and the service are not
	 * shown.
	 */
	@Override
	public String toString() {
		return new StringBuilder()
				.append("RisultatiEuropeeCircoscrizioneGenerator [circoscrizione=")
				.append(circoscrizione).append(", anno=").append(anno)
				.append(", dataSourceClass=").append("]").toString();
	}

}

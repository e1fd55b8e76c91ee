/*
 * Renders fascione_europee.ftl into an HTML string through FreeMarker. The constructor fetches the
 * election service once from the OSGi registry and fixes year and election type. Each getData call
 * then asks that shared service for the data model and template loaders, merges them through the
 * template and returns the text, or null after logging any failure.
 */
package com.sky.shaker.tg24.elezioni.generator.fascione;

import com.sky.shaker.tg24.elezioni.ElectionEuropeeService;

import freemarker.cache.MultiTemplateLoader;
import freemarker.cache.TemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FascioneEuropeeGenerator {

	/**
	 * Created with getClass(), so a subclass logs under its own class name.
	 */
	protected Logger log = LoggerFactory.getLogger(getClass());
	private int year; // anno di riferimento dell'elezione
	private String electionType;
	private ElectionEuropeeService service;

	public FascioneEuropeeGenerator(String year, String electionType) {
		log.info("FascioneEuropeeGenerator");
		// The service is resolved through the bundle that loaded its interface, and this happens
		// before the year is checked.
		BundleContext bundleContext = FrameworkUtil.getBundle(ElectionEuropeeService.class).getBundleContext();
		ServiceReference<?> serviceRef = bundleContext.getServiceReference(ElectionEuropeeService.class.getName());
		this.service = (ElectionEuropeeService) bundleContext.getService(serviceRef);

		if (year == null || year.equals(""))
			throw new RuntimeException("passare l'anno come parametro");
		// il parametro viene solo validato, si usa sempre l'anno corrente
		Integer.valueOf(year);
		this.year = Calendar.getInstance().get(Calendar.YEAR);
		this.electionType = electionType;
	}

	public String getData() {
		long initT = System.currentTimeMillis();
		log.info("[EUROPEE-FASCIONE-RISULTATI]  Generating fascione europee for year " + this.year + " for electionType='" + electionType + "'");

		Writer out = new StringWriter();

		try {
			Map<String, Object> model = this.service.getFascioneEuropee(year, electionType);

			TemplateLoader[] multiLoader = service.getTemplatePaths();

			// A new Configuration is built on every call, so no template cache is shared between
			// calls.
			Configuration cfg = new Configuration();
			cfg.setObjectWrapper(new DefaultObjectWrapper());
			// MultiTemplateLoader tries the loaders in array order and takes the first match, so
			// earlier paths override later ones.
			cfg.setTemplateLoader(new MultiTemplateLoader(multiLoader));
			cfg.setOutputEncoding("UTF-8");
			// Italian locale drives number formatting in the template, so 12.5 prints as 12,5.
			cfg.setLocale(Locale.ITALY);
			Template template = cfg.getTemplate("fascione_europee.ftl");
			template.process(model, out);
		} catch (Exception e) {
			log.error("[EUROPEE-FASCIONE-RISULTATI]  Can't generate fascioneEuropee.html for year=" + year + " for elctionType='" + electionType + "'", e);
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					log.error("IOException " + e.getMessage());
					// A return inside finally replaces the pending result, so a failing close
					// yields null even after a successful render.
					return null;
				}
			}
		}
		long callTime = System.currentTimeMillis() - initT;
		log.info("[EUROPEE-FASCIONE-RISULTATI]  Successfully generated fascioneEuropee.html for year=" + year + " for electionType='" + electionType + "' in " + callTime + " ms");

		return out.toString();

	}

	@Override
	public String toString() {
		return "FascioneEuropeeGenerator [year=" + year + ", electionType=" + electionType + "]";
	}

}

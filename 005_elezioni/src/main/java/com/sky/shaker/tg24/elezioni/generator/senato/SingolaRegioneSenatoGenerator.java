/*
 * Renders the Senate detail page for one region. The constructor looks up ElectionSenatoService in
 * the OSGi bundle context and parses the year. getData takes the model from getSingolaRegione,
 * adds urlElezioni and then picks the template by region name. Failures are logged, and getData
 * then returns null.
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

public class SingolaRegioneSenatoGenerator {

	protected Logger log = LoggerFactory.getLogger(getClass());
	private ElectionSenatoService service;
	
	private String regione;
	private int anno;
	private String urlElezioni;

	/**
	 * A null or empty year throws RuntimeException. A non-numeric one makes Integer.valueOf throw
	 * NumberFormatException. For example, "12" is stored as 12.
	 */
	public SingolaRegioneSenatoGenerator(String regione, String year, String urlElezioni) {
		super();
		log.info("SingolaRegioneSenatoGenerator");
		BundleContext bundleContext = FrameworkUtil.getBundle(ElectionSenatoService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext.getServiceReference(ElectionSenatoService.class.getName());
		service = (ElectionSenatoService) bundleContext.getService(serviceRef);
		if (year == null || year.equals(""))
			throw new RuntimeException("passare l'anno come parametro");

		int yearInt = Integer.valueOf(year);

		this.regione = regione;
		this.anno = yearInt;
		this.urlElezioni = urlElezioni;
	}

	/**
	 * Returns the rendered page, or null if anything throws. A null regione fails in
	 * equalsIgnoreCase and also ends in null.
	 */
	public String getData() {
		log.debug("[SENATO-SINGOLA_REGIONE-RISULTATI] Generating singolaRegione page for regionje=" + regione + ", anno=" + anno);
		Writer out = new StringWriter();
		try {
			Map<String, Object> model = service.getSingolaRegione(regione, anno, "Senato");
			model.put("urlElezioni", urlElezioni);
			
			TemplateLoader [] multiLoader = service.getTemplatePaths();
			Configuration cfg = Util.createConfiguration(multiLoader);
			
			Template template=null;
			// The name is compared ignoring case. "Trentino-Alto Adige" selects
			// dettaglioCollegioSenato.ftl, while any other name, such as "Lazio", selects
			// dettaglioRegioneSenato.ftl.
			if (regione.equalsIgnoreCase("TRENTINO-ALTO ADIGE"))
			{
				template = cfg.getTemplate("dettaglioCollegioSenato.ftl");			
			} else {
				template = cfg.getTemplate("dettaglioRegioneSenato.ftl");
			}
			template.process(model, out);
			log.debug("[SENATO-SINGOLA_REGIONE-RISULTATI] Successfully generated singolaRegione page for regione=" + regione + ", anno=" + anno);
		} catch (Exception e) {
			log.error("[SENATO-SINGOLA_REGIONE-RISULTATI] Can't generate page for regione=" + regione + ", anno=" + anno, e);
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					log.error("[SENATO-SINGOLA_REGIONE-RISULTATI]  IOException " + e.getMessage());				
				}
			}
		}

		// StringWriter.close keeps its buffer, so the text rendered in the try block is returned
		// here.
		return out.toString();
	}

	@Override
	public String toString() {
		return "SingolaRegioneSenatoGenerator [regione=" + regione + ", anno=" + anno + "]";
	}
}

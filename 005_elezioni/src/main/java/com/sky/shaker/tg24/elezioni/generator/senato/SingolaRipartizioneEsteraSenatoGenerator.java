/*
 * Renders the Senate detail page for all foreign ripartizioni of one year. The only inputs are the
 * year and urlElezioni. The constructor looks up ElectionSenatoService in the OSGi bundle context,
 * and getData fetches the model from getSingolaRipartizioneEstera. It adds urlElezioni to the
 * model and merges it into dettaglioRipartizioneSenato.ftl.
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

public class SingolaRipartizioneEsteraSenatoGenerator {

	protected Logger log = LoggerFactory.getLogger(getClass());
	private ElectionSenatoService service;

	private int anno;
	private String urlElezioni;

	/**
	 * A null or empty year throws RuntimeException, and a non-numeric one throws
	 * NumberFormatException. For example, "12" becomes anno 12.
	 */
	public SingolaRipartizioneEsteraSenatoGenerator(String year, String urlElezioni) {
		super();
		log.info("SingolaRipartizioneEsteraSenatoGenerator");
		BundleContext bundleContext = FrameworkUtil.getBundle(ElectionSenatoService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext.getServiceReference(ElectionSenatoService.class.getName());
		service = (ElectionSenatoService) bundleContext.getService(serviceRef);
		if (year == null || year.equals(""))
			throw new RuntimeException("passare l'anno come parametro");

		int yearInt = Integer.valueOf(year);

		this.anno = yearInt;
		this.urlElezioni = urlElezioni;
	}

	/**
	 * Returns the rendered page, or null after logging the error when the service call, the put on
	 * the model, the template lookup or processing throws.
	 */
	public String getData() {

		log.debug("[SENATO-SINGOLA_ESTERO-RISULTATI] Generating singolaRipartizione page for anno=" + anno);
		Writer out = new StringWriter();
		try {
			// The second argument is the fixed string "Senato". The returned map must accept the
			// put below.
			Map<String, Object> model = service.getSingolaRipartizioneEstera(anno, "Senato");
			model.put("urlElezioni", urlElezioni);
			
			TemplateLoader [] multiLoader = service.getTemplatePaths();
			Configuration cfg = Util.createConfiguration(multiLoader);
						 	
				
			Template template = cfg.getTemplate("dettaglioRipartizioneSenato.ftl");
			template.process(model, out);
			log.debug("[SENATO-SINGOLA_ESTERO-RISULTATI] Successfully generated singolaRipartizioneEstera page for anno=" + anno);
		} catch (Exception e) {
			log.error("[SENATO-SINGOLA_ESTERO-RISULTATI] Can't generate page for anno=" + anno, e);
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					log.error("[SENATO-SINGOLA_ESTERO-RISULTATI]  IOException " + e.getMessage());				
				}
			}
		}

		// Closing a StringWriter does not discard its content, so the text is still returned here.
		return out.toString();
	}

	@Override
	public String toString() {
		return "SingolaRipartizioneEsteraSenatoGenerator [anno=" + anno + "]";
	}
	
	

}

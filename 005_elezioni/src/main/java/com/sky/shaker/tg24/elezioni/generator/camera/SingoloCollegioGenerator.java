/*
 * Renders the detail page of one collegio as a string. The constructor looks up
 * ElectionCameraService in the OSGi framework and parses the year. getData then asks that service
 * for the data model, adds the elections URL to it, and runs the FreeMarker template
 * dettaglioCollegioCamera.ftl through loaders the service supplies. Output is collected in memory,
 * and any failure while building the model or rendering is logged and yields null.
 */
package com.sky.shaker.tg24.elezioni.generator.camera;

import com.sky.shaker.tg24.elezioni.ElectionCameraService;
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

public class SingoloCollegioGenerator {
	
	protected  Logger log = LoggerFactory.getLogger(this.getClass());

	private ElectionCameraService service;
	
	private String collegio;
	/**
	 * No constructor assigns this field, so it stays null in the log messages and in toString.
	 */
	private String provincia;
	private int anno;
	private boolean test;

	private String urlElezioni;
	
	public SingoloCollegioGenerator(String collegio, String anno, String urlElezioni) {
		this(collegio, anno, false, urlElezioni);
	}
	
	public SingoloCollegioGenerator(String collegio, String year, boolean test, String urlElezioni) {
		log.info("SingoloCollegioGenerator");
		
		// The service is resolved once per instance, through the bundle that defines
		// ElectionCameraService, before the year is checked.
		BundleContext bundleContext = FrameworkUtil.getBundle(ElectionCameraService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext.getServiceReference(ElectionCameraService.class.getName());  
		service = (ElectionCameraService) bundleContext.getService(serviceRef); 

		if(year == null || year.equals(""))
			throw new RuntimeException("passare l'anno come parametro");
		
		// A non-numeric year such as "2018a" makes Integer.valueOf throw NumberFormatException out
		// of the constructor.
		int yearInt = Integer.valueOf(year);
		this.collegio = collegio;
		this.anno = yearInt;
		this.test = test;
		this.urlElezioni = urlElezioni;
	}
	
	public String getData() {
		log.debug("[CAMERA-SINGOLO_COLLEGIO-RISULTATI] " + " Generating singoloCollegio page for collegio="+collegio+", provincia="+provincia+", anno="+anno);
		Writer out = new StringWriter();
		try {
			// The returned map is changed in place by the put below, and a new FreeMarker
			// Configuration is built on every call.
			Map<String, Object> model = service.getSingoloCollegio(collegio, anno, test);
			model.put("urlElezioni", urlElezioni);
			
			TemplateLoader [] multiLoader = service.getTemplatePaths();
			Configuration cfg = Util.createConfiguration(multiLoader);

			Template template = cfg.getTemplate("dettaglioCollegioCamera.ftl");
			template.process(model, out);
			log.debug("[CAMERA-SINGOLO_COLLEGIO-RISULTATI] Successfully generated singolCollegio page for collegio="+collegio+", provincia="+provincia+", anno="+anno);
		} catch (Exception e) {
			log.error("[CAMERA-SINGOLO_COLLEGIO-RISULTATI] Can't generate page for collegio="+collegio+", provincia="+provincia+", anno="+anno, e);
			// The finally block still runs before this null is returned.
			return null;
		} finally {
			try {
				// Closing a StringWriter leaves its buffer intact, so out.toString() below still
				// returns the rendered page.
				if(out != null) out.close();
			} catch (IOException e) {
				log.error("[CAMERA-SINGOLO_COLLEGIO-RISULTATI]  IOException " + e.getMessage());
			}
		}
		return out.toString();
	}

	@Override
	public String toString() {
		return "SingoloCollegioGenerator [collegio=" + collegio
				+ ", provincia=" + provincia + ", anno=" + anno + "]";
	}
}

/*
 * Renders the Camera results page for a province-level area. The constructors cascade: the
 * five-argument form fixes test to false, and the six-argument form fixes comune to null. Only the
 * seven-argument form looks up ElectionCameraService and parses the year. getData fetches the
 * model from the service, adds urlElezioni, renders cameraRisultatiProvincia.ftl into a string and
 * logs the elapsed time. It keeps the same step flags as the other result generators so that a
 * failure can be traced to a stage.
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

public class RisultatiCameraProvinciaGenerator {

	protected Logger log = LoggerFactory.getLogger(getClass());
	private ElectionCameraService service;

	private String regione;
	private String circoscrizione;
	private String provincia;
	private String comune;
	private int anno;
	private boolean test;
	private String collegio;
	private String urlElezioni;
	
	/**
	 * getData sets these progress flags one after another and never resets them. stampaStep_Log
	 * reads them after a failure.
	 */
	private boolean test_modellocreato = false;
	private boolean test_templatecaricato = false;
	private boolean test_conf_caricata = false;
	private boolean test_processatohtml = false;
	private boolean test_processatoxml = false;

	/**
	 * Logs at error level the toString text followed by each flag on its own line. For example, if
	 * getCameraProvinciaResult throws on a fresh instance, every printed flag is false.
	 */
	private void stampaStep_Log() {

		log.error("STEP DEBUG "
				+ this.toString()
						.concat("\nmodellocaricato='" + test_modellocreato + "'")
						.concat("\ntemplatecaricato='" + test_templatecaricato + "'")
						.concat("\nconf_caricata='" + test_conf_caricata + "'")
						.concat("\nprocessatohtml='" + test_processatohtml + "'")
						.concat("\nprocessatoxml='" + test_processatoxml + "'"));
	}

	/**
	 * Returns the rendered HTML, or null after logging when any step throws. The start time taken
	 * here is used only on the success path.
	 */
	public String getData() {
		long initT = System.currentTimeMillis();
		log.debug("[CAMERA-PROVINCIA-RISULTATI] Generating camera result page for:\n"+this.toString());
		Map<String, Object> model;
		Writer out = new StringWriter();

		
		    try{
			// The service takes collegio between circoscrizione and provincia, which is a
			// different order from the constructor parameters. Keep this argument order matched to
			// the service signature.
			model = service.getCameraProvinciaResult(regione, circoscrizione, collegio, provincia, comune, anno, test);
			model.put("urlElezioni", urlElezioni);
			test_modellocreato = true;
			
			TemplateLoader[] multiLoader = service.getTemplatePaths();
			test_templatecaricato = true;
			
			Configuration cfg = Util.createConfiguration(multiLoader);
			String nomeTemplate_ftl = "cameraRisultatiProvincia.ftl";
			
			// This flag is set before getTemplate, so a template that cannot be found leaves
			// conf_caricata true and processatohtml false.
			test_conf_caricata = true;
			Template template = cfg.getTemplate(nomeTemplate_ftl);
			
			template.process(model, out);
			test_processatohtml = true;
			
			// Elapsed time is the current time minus initT. For example, a start at 1000 and an
			// end at 1250 logs 250 ms.
			log.info("[CAMERA-PROVINCIA-RISULTATI] Successfully generated  in "+(System.currentTimeMillis()-initT)+" ms");
		   }catch(Exception e){
			log.error("[CAMERA-PROVINCIA-RISULTATI] Can't generate page for:\n" + this.toString() + "\n", e);

			stampaStep_Log();
			return null;
			
		}finally{
			// Closing the StringWriter does not clear it, so the return below still reads the
			// output. This block also runs after the catch returns null.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					log.error("[CAMERA-PROVINCIA-RISULTATI] "+" IOException " + e.getMessage());

				}
			}
		}
		
		return out.toString();
	}


	/**
	 * Delegates with test set to false, and the next constructor then sets comune to null.
	 */
	public RisultatiCameraProvinciaGenerator(String regione, String circoscrizione, String provincia, String anno, String urlElezioni) {
		this(regione,circoscrizione, provincia, anno, false , urlElezioni);

	}

	/**
	 * Passes null for comune to the full constructor.
	 */
	public RisultatiCameraProvinciaGenerator(String regione, String circoscrizione, String provincia,String anno, boolean test, String urlElezioni) {
		this(regione, circoscrizione,provincia, null, anno, test, urlElezioni);
	}


	/**
	 * Every other constructor ends here. The service lookup happens before the year check.
	 */
	public RisultatiCameraProvinciaGenerator(String regione, String circoscrizione, String provincia, String comune, String year, boolean test, String urlElezioni) {
		log.info("RisultatiCameraProvinciaGenerator");
		BundleContext bundleContext = FrameworkUtil.getBundle(ElectionCameraService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext.getServiceReference(ElectionCameraService.class.getName());
		service = (ElectionCameraService) bundleContext.getService(serviceRef);

		// A null or empty year throws RuntimeException, and non-numeric text makes Integer.valueOf
		// throw NumberFormatException. The remaining fields are assigned only when the year
		// parses, for example "2013" becomes 2013.
		if ((year != null) && (!year.equals(""))) {
			int yearInt = Integer.valueOf(year);
			this.regione = regione;
			this.circoscrizione = circoscrizione;
			this.provincia = provincia;
			this.comune = comune;
			this.anno = yearInt;
			this.test = test;
			this.urlElezioni = urlElezioni;
		} else {
			throw new RuntimeException("passare l'anno come parametro");
		}

	}

	@Override
	public String toString() {
		return "RisultatiCameraGeneratorProvince [regione=" + regione + ", circoscrizione=" + circoscrizione + ", provincia=" + provincia + ", comune=" + comune + ", anno=" + anno + ", test=" + test + ", collegio=" + collegio + "]";
	}

}

/*
 * Renders a FreeMarker page of European election results for one province. The constructor looks
 * up the election service in the OSGi bundle context, checks and parses the year, and stores the
 * place parameters. getData asks the service for the data model, adds the elections URL, builds a
 * FreeMarker configuration over the service's template loaders and renders
 * europeeRisultatiProvincia.ftl to a string, returning null on any failure. Boolean step flags
 * record how far getData got, so the failure log shows where it stopped.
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
import java.util.Locale;
import java.util.Map;

import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RisultatiEuropeeProvinciaGenerator {
    
	protected Logger log = LoggerFactory.getLogger(getClass());

	private String regione;
	private String circoscrizione;
	private String provincia;
	private int anno;
	private String urlElezioni;

	private ElectionEuropeeService service;
	
	/**
	 * The step flags are instance fields that are never reset, so on a later failure they can
	 * still show stages completed by an earlier call.
	 */
	private boolean test_modellocreato=false;
	private boolean test_templatecaricato=false;
	private boolean test_conf_caricata=false;
	private boolean test_processatohtml=false;
	private boolean test_processatoxml=false;
	
	/**
	 * Logs every flag at error level right after a failed render, one line per stage.
	 */
	private void stampaStep_Log(){
		
		log.error("STEP DEBUG "+this.toString()+
				"\nmodellocaricato='"+test_modellocreato+"'"+
				"\ntemplatecaricato='"+test_templatecaricato+"'"+
				"\nconf_caricata='"+test_conf_caricata+"'"+
				"\nprocessatohtml='"+test_processatohtml+"'"+
				"\nprocessatoxml='"+test_processatoxml+"'");
	}

	public RisultatiEuropeeProvinciaGenerator(String regione,String circoscrizione, String provincia,
			String comune, String anno, String urlElezioni) {
		log.info("RisultatiEuropeeProvinciaGenerator");

		// loading service
		BundleContext bundleContext = FrameworkUtil.getBundle(
				ElectionEuropeeService.class).getBundleContext();
		// The service is fetched once here and reused by every getData call on this instance.
		ServiceReference serviceRef = bundleContext
				.getServiceReference(ElectionEuropeeService.class.getName());
		this.service = (ElectionEuropeeService) bundleContext
				.getService(serviceRef);

		
		//checking params
		if (anno == null || anno.equals("")) {
			throw new RuntimeException("passare l'anno come parametro");
		}

		// The year is checked only after the service lookup; "42" becomes 42, while a non-numeric
		// string such as "abc" throws NumberFormatException out of the constructor.
		int yearInt=Integer.valueOf(anno);

		this.regione = regione;
		this.circoscrizione=circoscrizione;
		this.provincia = provincia;
		this.anno = yearInt;
		
		
		this.urlElezioni = urlElezioni;
	}
	

	public String getData() {
		// Timing starts before the service call, so the logged milliseconds cover data fetch,
		// configuration, template loading and rendering.
		long initT = System.currentTimeMillis();
		log.debug("[EUROPEE-PROVINCIA-RISULTATI]  Generating europee result page for:\n"
				+ this.toString());
		Writer out = new StringWriter();
		try {
			Map<String, Object> model = service.getProvinciaEuropeeResult(regione,circoscrizione, provincia,
					anno);
			model.put("urlElezioni", urlElezioni);
			test_modellocreato=true;
			
			TemplateLoader[] multiLoader = service.getTemplatePaths();
			test_templatecaricato=true;
			Configuration cfg = new Configuration();
			cfg.setObjectWrapper(new DefaultObjectWrapper());
			// MultiTemplateLoader tries the service's loaders in array order and uses the first
			// one that finds the template name.
			cfg.setTemplateLoader(new MultiTemplateLoader(multiLoader));


			cfg.setOutputEncoding("UTF-8");
			cfg.setLocale(Locale.ITALY);

			
			String nomeTemplate_ftl="europeeRisultatiProvincia.ftl";
			
			test_conf_caricata=true;

			Template template = cfg.getTemplate(nomeTemplate_ftl);
		    
			template.process(model, out);
			test_processatohtml=true;

			log.info("[EUROPEE-PROVINCIA-RISULTATI]  Successfully generated  in "+(System.currentTimeMillis() - initT) + " ms");
		} catch (Exception e) {
			log.error("[EUROPEE-PROVINCIA-RISULTATI]  Can't generate page for:\n" + this.toString()+"\n", e);
			
			//numero step eseguiti
			this.stampaStep_Log();
			// On any failure the caller gets null instead of partly rendered markup, because out
			// is discarded.
			return null;
			

		} finally {
			// Closing a StringWriter has no effect on its buffer, so out.toString below still
			// returns the rendered text.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					log.error("[EUROPEE-PROVINCIA-RISULTATI]  IOException "+e.getMessage());
					return null;
				}
			}
		}
		
		return out.toString();
	}

	@Override
	public String toString() {
		return "RisultatiEuropeeGeneratorProvince [regione=" + regione + ", circoscrizione="+circoscrizione+", provincia="
				+ provincia + ", anno=" + anno + "]";
	}

}

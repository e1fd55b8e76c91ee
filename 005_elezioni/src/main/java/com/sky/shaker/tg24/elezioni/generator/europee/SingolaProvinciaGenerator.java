/*
 * Renders the detail page of a single province for the European elections. The constructor
 * resolves the election service through the OSGi bundle context, rejects a null or empty year,
 * parses it and keeps the place parameters. getData asks the service for the province model,
 * passing the literal "Europee", adds urlElezioni and renders dettaglioProvinciaEuropee.ftl into a
 * string. Unlike the other two generators, it keeps no step flags, so a failure is logged only
 * with the province name and the exception.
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

/**
 *
 * build output HTML
 *
 */
public class SingolaProvinciaGenerator {
	
	protected Logger log = LoggerFactory.getLogger(getClass());

	/**
	 * circoscrizione comes before regione in both the constructor and the service call. This is
	 * the reverse of the order used by RisultatiEuropeeProvinciaGenerator, so callers must take
	 * care.
	 */
	private String circoscrizione,regione;
	private String provincia;
	private int anno;
	private ElectionEuropeeService service;
	private String urlElezioni;
	

	/**
	 * costruttore
	 *
	 * @param circoscrizione  // nord , centro, sud, isole etc..		 
	 * @param provincia 
	 * @param anno e' un int in stringa
	 */
	public SingolaProvinciaGenerator(String circoscrizione, String regione, String provincia, String anno, String urlElezioni){
		log.info("SingolaProvinciaGenerator");

		// loading service
		BundleContext bundleContext = FrameworkUtil.getBundle(ElectionEuropeeService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext.getServiceReference(ElectionEuropeeService.class.getName());
		this.service = (ElectionEuropeeService) bundleContext.getService(serviceRef);

		//checking params
		if(anno==null || anno.equals("")){
			throw new RuntimeException("passare l'anno come parametro");
		}

		// "42" becomes 42; a non-numeric year throws NumberFormatException out of the constructor
		// before any field is assigned.
		int yearInt=Integer.valueOf(anno);

		this.circoscrizione=circoscrizione;
		this.provincia=provincia;
		this.anno=yearInt;
		this.regione=regione;
		this.urlElezioni = urlElezioni;
	}

	public String getData(){
		log.debug("[EUROPEE-DETTAGLIO-PROVINCIA]  Generating singolaProvincia page for circoscrizione="+circoscrizione+",regione="+regione+",provincia="+provincia+",anno=" + anno);
		Writer out=new StringWriter();
		try {
			Map<String,Object> model=service.getSingolaProvincia(circoscrizione,regione,provincia,anno,"Europee");
			model.put("urlElezioni", urlElezioni);
			
			TemplateLoader[] multiLoader =service.getTemplatePaths();

			Configuration cfg = new Configuration();
			cfg.setObjectWrapper(new DefaultObjectWrapper());
			// Loaders are searched in the order returned by getTemplatePaths, and the first one
			// holding the template name supplies it.
			cfg.setTemplateLoader(
					new MultiTemplateLoader(multiLoader)
					);

			cfg.setOutputEncoding("UTF-8");
			cfg.setLocale(Locale.ITALY);

			// A template name that no loader can find throws here; the catch below turns that into
			// a null result.
			Template template=cfg.getTemplate("dettaglioProvinciaEuropee.ftl");

			template.process(model, out);

			log.debug("[EUROPEE-DETTAGLIO-PROVINCIA]  Successfully generated singolaProvincia page for provincia="+provincia);
		}catch (Exception e) {
			log.error("[EUROPEE-DETTAGLIO-PROVINCIA]  Can't generate page for provincia="+provincia, e);
			// Without step flags, only the logged stack trace shows which stage failed.
			return null;
		}finally{
			if(out!=null){
				try {
					out.close();
				} catch (IOException e) {
					log.error("[EUROPEE-DETTAGLIO-PROVINCIA]  IOException "+e.getMessage());
					return null;
				}
			}
		}

		// Returns the full rendered markup; out is still readable because closing a StringWriter
		// does not clear it.
		return out.toString();
	}

	@Override
	public String toString(){
		return "SingolaProvinciaGenerator [circoscrizione=" + circoscrizione + ",regione=" + regione + ",provincia=" + provincia + ",anno="+anno+"]";
	}
}

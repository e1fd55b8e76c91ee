/*
 * Builds the national municipal-election results page as a string. The constructor resolves
 * ElectionComunaliService from the OSGi registry and parses the year. getData then asks that
 * service for the Italy model, adds the elections URL, and processes the
 * comunali_elenco_comuni_italia.ftl FreeMarker template using template loaders supplied by the
 * same service. Any failure inside getData is logged and turned into a null result rather than
 * thrown.
 */
package com.sky.shaker.tg24.elezioni.generator.comunali;

import com.sky.shaker.tg24.elezioni.ElectionComunaliService;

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

public class ItaliaGenerator {
	protected Logger log = LoggerFactory.getLogger(this.getClass());
	
	private int anno;
	private String urlElezioni;
	private ElectionComunaliService service;
	
	public ItaliaGenerator(String year, String urlElezioni){
		log.info("ItaliaGenerator");
		// The service is looked up before the year is checked, so construction needs the service
		// to be reachable even when the year is then rejected.
		BundleContext bundleContext = FrameworkUtil.getBundle( ElectionComunaliService.class ).getBundleContext();
	    final ServiceReference serviceRef = bundleContext.getServiceReference( ElectionComunaliService.class.getName() );
	    service = (ElectionComunaliService) bundleContext.getService( serviceRef );
		if(year==null||year.equals("")){
			throw new RuntimeException("passare l'anno come parametro");
		}
		else{
			// Only null and empty strings are rejected above, so a value such as "abc" throws
			// NumberFormatException from here.
			int yearInt=Integer.valueOf(year);
			this.anno = yearInt;
			this.urlElezioni=urlElezioni;
		}
	}
	
	public String getData(){
		log.debug( "[COMUNALI-ITALIA-RISULTATI]  Generating Italia page:" + this.anno);
		Writer out = new StringWriter();
		try{
			Map<String, Object> model = service.getItalia(this.anno,"Comunali");
			// The model map from the service is written into directly; if it were unmodifiable,
			// put would throw and the catch below would turn that into a null result.
			model.put("urlElezioni", this.urlElezioni);
			TemplateLoader[] multiLoader = service.getTemplatePaths();
			
			// A fresh FreeMarker configuration is built on every call, with the Italian locale for
			// number and date formatting inside the template and UTF-8 as the output encoding.
			Configuration cfg = new Configuration();
			cfg.setObjectWrapper( new DefaultObjectWrapper() );
			cfg.setTemplateLoader(new MultiTemplateLoader(multiLoader));
			cfg.setOutputEncoding("UTF-8");
			cfg.setLocale(Locale.ITALY);
			Template  template=cfg.getTemplate("comunali_elenco_comuni_italia.ftl");
			template.process(model, out);
			
		}
		catch(Exception e){
			log.error( "[COMUNALI-ITALIA-RISULTATI]  Can't generate page for Italia:" + this.anno, e );
			return null;
		}finally{
			if(out!=null){
				try {
					out.close();
				} catch (IOException e) {
					log.error( "[COMUNALI-FASCIONE-RISULTATI]  IOException " + e.getMessage() );
					return null;
				}
			}
		}
		log.debug( "[COMUNALI-ITALIA-RISULTATI]  Successfully generated Italia page:" + this.anno);
		return out.toString();
	}

	@Override
	public String toString() {
		return "ItaliaGenerator [anno=" + anno + "]";
	}
	
}

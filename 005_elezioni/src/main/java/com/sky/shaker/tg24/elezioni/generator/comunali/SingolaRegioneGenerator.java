/*
 * Builds the municipal-results page that lists the towns of one region. The constructor resolves
 * ElectionComunaliService from the OSGi registry and stores the region, the parsed year and the
 * elections URL. getData fetches the region model from the service, adds the URL, and renders
 * comunali_elenco_comuni_regione.ftl through a configuration that Util.createConfiguration makes
 * from the service's template loaders. Any failure while fetching or rendering is logged and
 * yields null.
 */
package com.sky.shaker.tg24.elezioni.generator.comunali;

import com.sky.shaker.tg24.elezioni.ElectionComunaliService;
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

public class SingolaRegioneGenerator {
	protected Logger log = LoggerFactory.getLogger(this.getClass());

	private String regione;
	private int anno;
	private String urlElezioni;
	private ElectionComunaliService service;

	public SingolaRegioneGenerator(String regione, String year, String urlElezioni){
		log.info("SingolaRegioneGenerator");
		BundleContext bundleContext = FrameworkUtil.getBundle( ElectionComunaliService.class ).getBundleContext();
	    final ServiceReference serviceRef = bundleContext.getServiceReference( ElectionComunaliService.class.getName() );
	    service = (ElectionComunaliService) bundleContext.getService( serviceRef );
		if(year==null||year.equals("")){
			throw new RuntimeException("passare l'anno come parametro");
		}
		else{
			// Only a null or empty year is rejected, and a non-numeric one throws
			// NumberFormatException here. The region is stored unchecked, so a null region reaches
			// the service call as null.
			int yearInt=Integer.valueOf(year);
			this.regione = regione;
			this.anno = yearInt;
			this.urlElezioni=urlElezioni;
		}
	}
	
	public String getData(){
		log.debug( "[COMUNALI-REGIONE-RISULTATI]  Generating singolaRegione page for "+this.regione+":" + this.anno);
		Writer out = new StringWriter();
		try{
			Map<String, Object> model = service.getSingolaRegione(this.regione,this.anno,"Comunali");
			// The returned model map is modified in place. If it were unmodifiable, put would
			// throw and getData would return null through the catch below.
			model.put("urlElezioni", this.urlElezioni);
			TemplateLoader[] multiLoader = service.getTemplatePaths();
			Configuration cfg = Util.createConfiguration(multiLoader);
			Template  template=cfg.getTemplate("comunali_elenco_comuni_regione.ftl");
			template.process(model, out);
			log.debug("Successfully generated SingolaRegione page for "+this.regione+":" + this.anno);
		}
		catch(Exception e){
			log.error( "[COMUNALI-REGIONE-RISULTATI]  Can't generate page for "+this.regione+":" + this.anno, e );
			return null;
		}finally{
			// out is never null at this point, and closing a StringWriter does nothing, so the
			// rendered text can still be read after this block.
			if(out!=null){
				try {
					out.close();
				} catch (IOException e) {
					log.error( "[COMUNALI-REGIONE-RISULTATI]  IOException " + e.getMessage() );
					return null;
				}
			}
		}
		log.debug( "[COMUNALI-REGIONE-RISULTATI]  Successfully generated SingolaRegione page for "+this.regione+":" + this.anno);
		return out.toString();
	}

	@Override
	public String toString() {
		return "SingolaRegioneGenerator [regione=" + regione + ", anno="
				+ anno + "]";
	}
	
}

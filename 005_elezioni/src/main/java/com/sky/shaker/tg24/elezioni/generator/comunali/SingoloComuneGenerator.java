/*
 * Renders one municipality's results page. The constructor resolves ElectionComunaliService from
 * the OSGi registry and stores the region, the municipality, the parsed year and the elections
 * URL. getData asks the service for that municipality's model with the fixed type "Comunali", adds
 * the URL, and renders comunali_risultati_comune.ftl through Util.createConfiguration. On success
 * it logs the elapsed time; on any failure it logs the error and returns null.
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

public class SingoloComuneGenerator {
	protected Logger log = LoggerFactory.getLogger(this.getClass());

	private String regione;
	private String comune;
	private int anno;
	private String urlElezioni;
	private ElectionComunaliService service;

	/**
	 * The service lookup runs before any check. Region and municipality are stored as given, and
	 * only the year is validated: null or empty throws RuntimeException, and a non-numeric value
	 * throws NumberFormatException from Integer.valueOf.
	 */
	public SingoloComuneGenerator(String regione,String comune, String year, String urlElezioni){
		log.info("SingoloComuneGenerator");
		BundleContext bundleContext = FrameworkUtil.getBundle( ElectionComunaliService.class ).getBundleContext();
	    final ServiceReference serviceRef = bundleContext.getServiceReference( ElectionComunaliService.class.getName() );
	    service = (ElectionComunaliService) bundleContext.getService( serviceRef );
		if(year==null||year.equals("")){
			throw new RuntimeException("passare l'anno come parametro");
		}
		else{
			int yearInt=Integer.valueOf(year);
			this.regione = regione;
			this.comune = comune;
			this.anno = yearInt;
			this.urlElezioni=urlElezioni;
		}
	}
	
	public String getData(){
		log.debug( "[COMUNALI-COMUNE-RISULTATI] Generating singoloComune page for "+this.regione+"/"+this.comune+":" + this.anno);
		// Marks the start of the elapsed time logged on success, which covers the service query,
		// template loading and rendering. A start of 1000 ms and an end of 1350 ms logs 350 ms.
		long initT=System.currentTimeMillis();
		Writer out = new StringWriter();
		try{
			Map<String, Object> model = service.getSingoloComune(this.regione,this.comune,this.anno,"Comunali");
			// The service's map is modified in place, so an unmodifiable map would make put throw
			// and end in the null return below.
			model.put("urlElezioni", this.urlElezioni);
			TemplateLoader[] multiLoader = service.getTemplatePaths();
			Configuration cfg = Util.createConfiguration(multiLoader);
			Template  template=cfg.getTemplate("comunali_risultati_comune.ftl");
			template.process(model, out);
			log.info("[COMUNALI-COMUNE-RISULTATI] Successfully generated SingoloComune page for "+this.regione+"/"+this.comune+":" + this.anno+" in "+(System.currentTimeMillis()-initT)+" ms");
		}
		catch(Exception e){
			log.error( "[COMUNALI-COMUNE-RISULTATI]  Can't generate page for "+this.regione+"/"+this.comune+":" + this.anno, e );
			// The finally block still runs after this return, and callers receive null as the only
			// sign that rendering failed.
			return null;
		}finally{
			if(out!=null){
				try {
					out.close();
				} catch (IOException e) {
					log.error( "[COMUNALI-COMUNE-RISULTATI]  IOException " + e.getMessage() );
					return null;
				}
			}
		}
		// The writer was closed in the finally block, but closing a StringWriter has no effect, so
		// its buffered text is returned intact.
		return out.toString();
	}
	
	@Override
	public String toString() {
		return "SingoloComuneGenerator [regione=" + regione + ", comune="
				+ comune + ", anno=" + anno + "]";
	}
	
}

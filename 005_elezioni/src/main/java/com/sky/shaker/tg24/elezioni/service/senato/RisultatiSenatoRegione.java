/*
 * Serves a Senate region-results page. activate reads the year and the region from the request URI
 * and has RisultatiSenatoRegioneGenerator build the markup. It keeps the head part of that markup
 * for getHeadString and stores the rest in the electionGeneratorData request attribute. Both
 * getters return null until activate has run.
 */
package com.sky.shaker.tg24.elezioni.service.senato;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.elezioni.ElectionSenatoService;
import com.sky.shaker.tg24.elezioni.generator.senato.RisultatiSenatoRegioneGenerator;
import com.sky.shaker.tg24.elezioni.service.util.NamingManagement;
import com.sky.shaker.tg24.elezioni.service.util.RequestUtils;
import com.sky.shaker.tg24.elezioni.service.util.headgenerator.HeadGenerator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RisultatiSenatoRegione extends WCMUse {

	protected final Logger log = LoggerFactory.getLogger(this.getClass());
	private String content;
	private String headString;
	/**
	 * The compiled pattern is shared by every instance. Because the leading .* is greedy, the
	 * groups land on the last two path segments and the page name, so /x/a/b/c.html yields a, b,
	 * c.
	 */
	private static final Pattern URI = Pattern.compile(".*/(.*)/(.*)/(.*)\\.html");
	
	@Override
	public void activate() throws Exception {
		String uri = getRequest().getRequestURI();
		// A URI that does not end in .html yields empty parts. The substring(10) below then throws
		// StringIndexOutOfBoundsException, as it also does for any page name under 10 characters.
		String anno = getAnnoFromURI(uri);
		// the page name carries a fixed 10-character prefix before the region
		String regione = NamingManagement.encodeRegione( getRegioneFromURI( uri ).substring(10) );
    		
		log.debug("anno: " + anno + " regione: " + regione);
    		
		ElectionSenatoService election = (ElectionSenatoService) getSlingScriptHelper().getService( ElectionSenatoService.class );
    		
  		RisultatiSenatoRegioneGenerator risultatiSenatoRegioneGenerator = new RisultatiSenatoRegioneGenerator(regione , anno, RequestUtils.getUrlShare(getRequest()));
  		content = risultatiSenatoRegioneGenerator.getData();
  		headString = HeadGenerator.getHead(content);
  			
  		getRequest().setAttribute("electionGeneratorData",HeadGenerator.removeHeadSection(content));
	}
	
	public String getContent(){
		return content;
	}
	public String getHeadString() {
		return headString;
	}
	
	private String getAnnoFromURI(String uri) {
		String output = "";
		Matcher matcher = URI.matcher(uri);
		if (matcher.find( )) {
			output = matcher.group(1);
		}
		return output;
	}
	
	private String getRegioneFromURI(String uri) {
		String output = "";
		Matcher matcher = URI.matcher(uri);
		if (matcher.find( )) {
			output = matcher.group(3);
		}
		return output;
	}
}

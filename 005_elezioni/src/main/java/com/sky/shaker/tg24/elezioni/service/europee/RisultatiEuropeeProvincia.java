/*
 * Builds results for one province page from four segments of the request URI: year, area, region
 * and the file name. The area is hyphenated and upper-cased. The region goes through
 * NamingManagement.encodeRegione, and the file name, after a twenty-character trim, goes through
 * encodeProvincia. These go with an empty string and a share URL to
 * RisultatiEuropeeProvinciaGenerator. activate stores the output and head for the getters and puts
 * the head-free body into request attribute electionGeneratorData.
 */
package com.sky.shaker.tg24.elezioni.service.europee;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.elezioni.ElectionEuropeeService;
import com.sky.shaker.tg24.elezioni.generator.europee.RisultatiEuropeeProvinciaGenerator;
import com.sky.shaker.tg24.elezioni.service.util.NamingManagement;
import com.sky.shaker.tg24.elezioni.service.util.RequestUtils;
import com.sky.shaker.tg24.elezioni.service.util.headgenerator.HeadGenerator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RisultatiEuropeeProvincia extends WCMUse {
	protected final Logger log = LoggerFactory.getLogger(this.getClass());

	private String content;
	private String headString;

	/**
	 * Five groups bind to the last five segments and group 2 is never read; /s/A/B/C_D/E/F.html
	 * gives anno A, circoscrizione C_D, regione E and provincia F.
	 */
	private static final Pattern URI = Pattern.compile(".*/(.*)/(.*)/(.*)/(.*)/(.*)\\.html");

	@Override
	public void activate() throws Exception {
		log.debug("started");
		String uri = getRequest().getRequestURI();
		String anno = getAnnoFromURI(uri);
		String regione = NamingManagement.encodeRegione(getRegioneFromURI(uri)).toUpperCase();
		String circoscrizione = getCircoscrizioneFromURI(uri).replaceAll("_", "-").toUpperCase();
		// The trim here is twenty characters, not the ten used elsewhere in this package; a
		// shorter segment, or the empty string on no match, throws
		// StringIndexOutOfBoundsException.
		String provincia = NamingManagement.encodeProvincia(getProvinciaFromURI(uri).substring(20)).toUpperCase();

		log.debug("CIRCOSCRIZIONE->" + circoscrizione + " ANNO->" + anno + " REGIONE->" + regione + " PROVINCIA->" + provincia);

		ElectionEuropeeService election = (ElectionEuropeeService) getSlingScriptHelper().getService(ElectionEuropeeService.class);
		// Argument order is region, area, province, an empty string, year, share URL; all are
		// Strings, so a misordering would still compile.
		RisultatiEuropeeProvinciaGenerator risultatiEuropeeProvinciaGenerator = new RisultatiEuropeeProvinciaGenerator(regione, circoscrizione, provincia, "", anno,  RequestUtils.getUrlShare(getRequest()));
		content = risultatiEuropeeProvinciaGenerator.getData();
		
        headString = HeadGenerator.getHead(content);
		getRequest().setAttribute("electionGeneratorData",HeadGenerator.removeHeadSection(content));
		
		log.debug(content);
	}

	public String getContent() {
		return content;
	}

	public String getHeadString() {
		return headString;
	}

	private String getAnnoFromURI(String request) {
		String output = "";
		Matcher matcher = URI.matcher(request);
		if (matcher.find())
			output = matcher.group(1);
		return output;
	}

	private String getCircoscrizioneFromURI(String request) {
		String output = "";
		Matcher matcher = URI.matcher(request);
		if (matcher.find())
			output = matcher.group(3);
		return output;
	}

	private String getRegioneFromURI(String request) {
		String output = "";
		Matcher matcher = URI.matcher(request);
		if (matcher.find())
			output = matcher.group(4);
		return output;
	}

	private String getProvinciaFromURI(String request) {
		String output = "";
		Matcher matcher = URI.matcher(request);
		if (matcher.find())
			output = matcher.group(5);
		return output;
	}

}

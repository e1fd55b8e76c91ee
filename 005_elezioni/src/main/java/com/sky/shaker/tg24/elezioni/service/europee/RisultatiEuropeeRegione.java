/*
 * Builds results for one region page from three segments of the request URI: year, area and the
 * file name. The file name is trimmed of a fixed prefix, passed through
 * NamingManagement.encodeRegione and upper-cased, and the area is hyphenated and upper-cased.
 * These go with a share URL to RisultatiEuropeeRegioneGenerator. activate stores the output and
 * head part for the getters and puts the head-free body into request attribute
 * electionGeneratorData.
 */
package com.sky.shaker.tg24.elezioni.service.europee;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.elezioni.ElectionEuropeeService;
import com.sky.shaker.tg24.elezioni.generator.europee.RisultatiEuropeeRegioneGenerator;
import com.sky.shaker.tg24.elezioni.service.util.NamingManagement;
import com.sky.shaker.tg24.elezioni.service.util.RequestUtils;
import com.sky.shaker.tg24.elezioni.service.util.headgenerator.HeadGenerator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RisultatiEuropeeRegione extends WCMUse {
	protected final Logger log = LoggerFactory.getLogger(this.getClass());

	private String content;
	private String headString;

	/**
	 * Four groups bind to the last four segments; /s/A/B/C_D/E.html gives anno A, circoscrizione
	 * C_D and regione E, the file name before .html.
	 */
	private static final Pattern URI = Pattern.compile(".*/(.*)/(.*)/(.*)/(.*)\\.html");

	@Override
	public void activate() throws Exception {
		log.debug("started");
		String uri = getRequest().getRequestURI();
		String anno = getAnnoFromURI(uri);
		
		String regioneFromURI = getRegioneFromURI(uri);

		// Drops ten characters before encoding, then upper-cases the encoded value; a name shorter
		// than ten characters, or empty on no match, throws StringIndexOutOfBoundsException.
		String regione = NamingManagement.encodeRegione(regioneFromURI.substring(10)).toUpperCase();
		
		String  circoscrizioneFromURI = getCircoscrizioneFromURI(uri);
		// For example c_d becomes C-D, and a URI that does not match gives an empty string.
		String circoscrizione = circoscrizioneFromURI.replaceAll("_", "-").toUpperCase();
		log.debug("CIRCOSCRIZIONE->" + circoscrizione + " ANNO->" + anno + " REGIONE->" + regione);

		ElectionEuropeeService election = (ElectionEuropeeService) getSlingScriptHelper().getService(ElectionEuropeeService.class);
		// Argument order is region, area, year, share URL, matching the variables built above.
		RisultatiEuropeeRegioneGenerator risultatiEuropeeRegioneGenerator = new RisultatiEuropeeRegioneGenerator(regione, circoscrizione, anno,  RequestUtils.getUrlShare(getRequest()));
		content = risultatiEuropeeRegioneGenerator.getData();
		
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

	/**
	 * Reads group 4, the file-name segment, and returns an empty string when the pattern does not
	 * match.
	 */
	private String getRegioneFromURI(String request) {
		String output = "";
		Matcher matcher = URI.matcher(request);
		if (matcher.find())
			output = matcher.group(4);
		return output;
	}

}

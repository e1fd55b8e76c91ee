/*
 * Builds national results from the last two segments of the request URI. The second-to-last
 * segment is the year, and the file name is mapped to one of three display labels. Both go with a
 * share URL to RisultatiEuropeeItaliaGenerator. activate stores the full output and its head part,
 * and the head-free body goes into request attribute electionGeneratorData.
 */
package com.sky.shaker.tg24.elezioni.service.europee;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.elezioni.ElectionEuropeeService;
import com.sky.shaker.tg24.elezioni.generator.europee.RisultatiEuropeeItaliaGenerator;
import com.sky.shaker.tg24.elezioni.service.util.RequestUtils;
import com.sky.shaker.tg24.elezioni.service.util.headgenerator.HeadGenerator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RisultatiEuropeeItalia extends WCMUse {
	protected final Logger log = LoggerFactory.getLogger(this.getClass());

	private String content;
	private String headString;
	/**
	 * The two groups bind to the last two segments; /s/A/B.html gives A and B.
	 */
	private static final Pattern URI = Pattern.compile(".*/(.*)/(.*)\\.html");

	@Override
	public void activate() throws Exception {
		log.debug("started");

		String uri = getRequest().getRequestURI();

		String anno = getAnnoFromURI(uri);
		// Stays empty when the file name matches none of the three literals, so the generator
		// receives an empty label rather than the request failing.
		String nazione = "";
		String nazioneFromURI = getNazioneFromURI(uri);
		// Comparisons are exact and case sensitive: risultati_italiani_estero maps to Italia
		// all'estero, while risultati_italia.x.html leaves group 2 as risultati_italia.x and
		// matches nothing.
		if (nazioneFromURI.equals("risultati_italia"))
			nazione = "Italia";
		else if (nazioneFromURI.equals("risultati_italiani_estero"))
			nazione = "Italia all'estero";
		else if (nazioneFromURI.equals("risultati_italiani_estero_nazionale"))
			nazione = "Italia + Italiani all'estero";

		ElectionEuropeeService election = (ElectionEuropeeService) getSlingScriptHelper().getService(ElectionEuropeeService.class);

		RisultatiEuropeeItaliaGenerator risultatiEuropeeItaliaGenerator = new RisultatiEuropeeItaliaGenerator(nazione, anno,  RequestUtils.getUrlShare(getRequest()));
		content = risultatiEuropeeItaliaGenerator.getData();
		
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

	/**
	 * Reads group 2, the file name without .html, and returns an empty string on no match.
	 */
	private String getNazioneFromURI(String request) {
		String output = "";
		Matcher matcher = URI.matcher(request);
		if (matcher.find())
			output = matcher.group(2);
		return output;
	}

}

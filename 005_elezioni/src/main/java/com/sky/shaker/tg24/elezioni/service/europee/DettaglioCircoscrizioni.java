/*
 * Builds the detail markup for one area of an election from the request URI. It reads two path
 * segments, normalizes the area id and passes both, with a share URL from RequestUtils, to
 * DettaglioCircoscrizioniGenerator. activate does all the work once, and getContent and
 * getHeadString only return what it stored, so both are null until the HTL engine has run
 * activate. HeadGenerator then splits the generated text into a head part and a body, and the body
 * goes into a request attribute.
 */
package com.sky.shaker.tg24.elezioni.service.europee;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.elezioni.ElectionEuropeeService;
import com.sky.shaker.tg24.elezioni.generator.europee.DettaglioCircoscrizioniGenerator;
import com.sky.shaker.tg24.elezioni.service.util.RequestUtils;
import com.sky.shaker.tg24.elezioni.service.util.headgenerator.HeadGenerator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DettaglioCircoscrizioni extends WCMUse {
	protected final Logger log = LoggerFactory.getLogger(this.getClass());

	private String content;
	private String headString;

	/**
	 * The greedy leading .* makes the four groups bind to the last four path segments, the fourth
	 * being the file name before .html; for example /s/A/B/C_D/E.html gives group 1 A and group 3
	 * C_D.
	 */
	private static final Pattern URI = Pattern.compile(".*/(.*)/(.*)/(.*)/(.*)\\.html");

	@Override
	public void activate() throws Exception {
		log.debug("started");
		String uri = getRequest().getRequestURI();

		String anno = getAnnoFromURI(uri);
		String id = "";
		// Underscores become hyphens and letters become upper case, so c_d reaches the generator
		// as C-D; a URI that does not match gives an empty id.
		id = getIdZonaFromURI(uri).replaceAll("_", "-").toUpperCase();
		if(id.equals("INSULARE") && id.equals("NORD-OCCIDENTALE") && id.equals("CENTRALE") && id.equals("NORD-ORIENTALE") && !id.equals("MERIDIONALE")){
		}
		ElectionEuropeeService election = (ElectionEuropeeService) getSlingScriptHelper().getService(ElectionEuropeeService.class);
		DettaglioCircoscrizioniGenerator elencoCircoscrizioniGenerator = new DettaglioCircoscrizioniGenerator(anno, id,  RequestUtils.getUrlShare(getRequest()));
		content = elencoCircoscrizioniGenerator.getData();
		
        headString = HeadGenerator.getHead(content);
		// The attribute gets the text with its head section removed, while getContent still
		// returns the full generator output.
		getRequest().setAttribute("electionGeneratorData",HeadGenerator.removeHeadSection(content));
		
	}

	public String getContent() {
		return content;
	}

	public String getHeadString() {
		return headString;
	}

	/**
	 * Runs a fresh Matcher over the shared static pattern and returns an empty string, not null,
	 * when the URI does not match.
	 */
	private String getAnnoFromURI(String request) {
		String output = "";
		Matcher matcher = URI.matcher(request);
		if (matcher.find())
			output = matcher.group(1);
		return output;
	}

	private String getIdZonaFromURI(String request) {
		String output = "";
		Matcher matcher = URI.matcher(request);
		if (matcher.find())
			output = matcher.group(3);
		return output;
	}

}

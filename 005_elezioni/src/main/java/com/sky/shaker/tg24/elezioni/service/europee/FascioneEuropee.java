/*
 * Produces markup from FascioneEuropeeGenerator using fixed literal arguments, so unlike the other
 * classes here the result never depends on the request URI. activate stores it for getContent, and
 * no head section is split off and no request attribute is set.
 */
package com.sky.shaker.tg24.elezioni.service.europee;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.elezioni.ElectionEuropeeService;
import com.sky.shaker.tg24.elezioni.generator.fascione.FascioneEuropeeGenerator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FascioneEuropee extends WCMUse {
	protected final Logger log = LoggerFactory.getLogger(this.getClass());

	private String content;


	@Override
	public void activate() throws Exception {
		log.debug("started");

		ElectionEuropeeService election = (ElectionEuropeeService) getSlingScriptHelper().getService(ElectionEuropeeService.class);
		FascioneEuropeeGenerator fascioneEuropeeGenerator = new FascioneEuropeeGenerator("2014", "Europee");
		this.content = fascioneEuropeeGenerator.getData();
		log.debug(content);
	}
	
	public String getContent() {
		return content;
	}


}

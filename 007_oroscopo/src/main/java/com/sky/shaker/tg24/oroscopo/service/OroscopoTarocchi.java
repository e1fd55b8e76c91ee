/*
 * Takes the tarot tab from the fourth path segment and exposes it through an OroscopoTarocchiModel
 * read by getTarocchiModel.
 */
package com.sky.shaker.tg24.oroscopo.service;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.oroscopo.service.domain.OroscopoTarocchiModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OroscopoTarocchi extends WCMUse{
	protected final Logger log = LoggerFactory.getLogger(getClass());
	protected String scheda;
	protected OroscopoTarocchiModel tarocchiModel;

	
	public void activate() throws Exception {
		log.debug("OroscopoTarocchi attivato...");
		this.init();
	}
	
	private void init()
	{
		String request[] = getRequest().getRequestURI().split("/");
		String schedaHtml=request[3];
		// Strips the five-character .html suffix, so for /oroscopo/tarocchi/amore.html the tab is
		// amore; shorter paths throw.
		scheda=schedaHtml.substring(0, schedaHtml.length()-5);
		
		setTarocchiModel();
	}
	
	private void setTarocchiModel() {
		tarocchiModel=new OroscopoTarocchiModel();
		tarocchiModel.setScheda(scheda);
	}
	
	public OroscopoTarocchiModel getTarocchiModel(){
		return tarocchiModel;
	}
}

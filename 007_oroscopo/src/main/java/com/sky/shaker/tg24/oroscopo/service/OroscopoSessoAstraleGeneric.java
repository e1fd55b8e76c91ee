/*
 * Works out one or two signs for the page and stores them in an OroscopoSessoAstraleModel read
 * through getSessoAstraleModel. The signs come from request parameters on content paths and from
 * the URI otherwise.
 */
package com.sky.shaker.tg24.oroscopo.service;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.oroscopo.service.domain.OroscopoSessoAstraleModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OroscopoSessoAstraleGeneric extends WCMUse{
	protected final Logger log = LoggerFactory.getLogger(getClass());
	protected String segno;
	protected String segno2;
	protected OroscopoSessoAstraleModel sessoAstraleModel;
	
	
	
	public void activate() throws Exception {
		log.debug("OroscopoSessoAstraleGeneric attivato...");
		this.init();
	}
	
	private void init()
	{
		// Under the content tree, segno defaults to ariete when the parameter is absent, and
		// segno2 may stay null.
		if(getRequest().getRequestURI().contains("/content/skytg24/"))
		{
			segno=getRequest().getParameter("segno");
			if(segno==null)
				segno="ariete";
			segno2=getRequest().getParameter("segno2");
		}
		else
		{
			String request[] = getRequest().getRequestURI().split("/");
			String segnoHtml=request[3];
			segno=segnoHtml.substring(0, segnoHtml.length()-5);
			// Only the underscore pair form is split, so ariete_toro gives ariete and toro; other
			// segments are kept whole.
			if(segno.matches("(?i)^([a-z]+)_([a-z]+)$"))
			{
				String segni[]=segno.split("_");
				segno=segni[0];
				segno2=segni[1];
			}
		}
			
		setSessoAstraleModel();
	}
	
	private void setSessoAstraleModel() {
		sessoAstraleModel=new OroscopoSessoAstraleModel();
		sessoAstraleModel.setSegno(segno);
		sessoAstraleModel.setSegno2(segno2);
	}
	
	public OroscopoSessoAstraleModel getSessoAstraleModel() {
		return sessoAstraleModel;
	}
}

/*
 * Works out one or two signs for the page and stores them in an OroscopoSeduzioneModel read
 * through getSeduzioneModel. The signs come from request parameters on content paths and from the
 * URI otherwise.
 */
package com.sky.shaker.tg24.oroscopo.service;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.oroscopo.service.domain.OroscopoSeduzioneModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OroscopoSeduzioneGeneric extends WCMUse{
	protected final Logger log = LoggerFactory.getLogger(getClass());
	protected String segno;
	protected String segno2;
	protected OroscopoSeduzioneModel seduzioneModel;
	

	
	public void activate() throws Exception {
		log.debug("OroscopoSeduzioneGeneric attivato...");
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
			// Matching ignores case: uomo-leone keeps leone, ariete_toro gives segno ariete and
			// segno2 toro, and any other segment is kept whole.
			if(segno.matches("(?i)^(uomo|donna)-([a-z]+)$"))
			{
				String str[]=segno.split("-");
				segno=str[1];
			}
			else
				if(segno.matches("(?i)^([a-z]+)_([a-z]+)$"))
				{
					String segni[]=segno.split("_");
					segno=segni[0];
					segno2=segni[1];
				}
				
		}
		setSeduzioneModel();
	}
	
	private void setSeduzioneModel() {
		seduzioneModel=new OroscopoSeduzioneModel();
		seduzioneModel.setSegno(segno);
		seduzioneModel.setSegno2(segno2);
	}
	
	public OroscopoSeduzioneModel getSeduzioneModel(){
		return seduzioneModel;
	}
}

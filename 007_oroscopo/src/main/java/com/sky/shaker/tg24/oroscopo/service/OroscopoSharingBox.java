/*
 * Captures the request URL on activation for the template to read through getUrl; the URL holds
 * scheme, host and path but not the query string.
 */
package com.sky.shaker.tg24.oroscopo.service;

import com.adobe.cq.sightly.WCMUse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OroscopoSharingBox extends WCMUse{
	protected final Logger log = LoggerFactory.getLogger(getClass());

	private String url;
	
	public void activate(){
		log.debug("prova");
		url=getRequest().getRequestURL().toString();
	}
	
	public String getUrl(){
		return url;
	}
}

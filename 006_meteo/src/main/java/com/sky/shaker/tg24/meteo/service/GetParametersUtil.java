/*
 * Values are read once in activate and cached, so the getters return only that result.
 */
package com.sky.shaker.tg24.meteo.service;

import com.adobe.cq.sightly.WCMUse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads zona, country and nome from the request parameters or,
 * when they are missing, from the request URI path.
 */
public class GetParametersUtil extends WCMUse {

	protected final Logger log = LoggerFactory.getLogger(this.getClass());
	private String country;
	private String zona;
	private String nome;
	private String suffixZonaCountry;
	
	@Override
	public void activate() throws Exception {
		log.debug("started");
		this.init();
	}
	
	public String getCountry() {
		return country;
	}

	public String getZona() {
		return zona;
	}

	public String getNome() {
		return nome;
	}

	private void init() {
		if (this.getRequest().getParameter("zona") != null) {
			this.country = this.getRequest().getParameter("country");
			this.zona = this.getRequest().getParameter("zona");
			this.nome = this.getRequest().getParameter("nome");
		} else {
			// Unlike BoxLocalita, the path suffix is never checked here; the URI, minus its first
			// 18 characters, is the only fallback.
			final String uri = this.getRequest().getRequestURI().substring(18);
			String[] uriParams = new String[0];
			if (!(uri.equals(""))) {
				uriParams = uri.split("/");
			}
			this.zona = uriParams.length > 0 ? uriParams[0] : null;
			this.country = uriParams.length > 1 ? uriParams[1] : null;
			this.nome = uriParams.length > 2 ? uriParams[2] : null;
		}
		// Null parts are concatenated as the text "null", so zona "italia" with no country gives
		// "italia/null".
		this.suffixZonaCountry = this.zona + "/" + this.country;
	}

	public String getSuffixZonaCountry() {
		return this.suffixZonaCountry;
	}
	
}

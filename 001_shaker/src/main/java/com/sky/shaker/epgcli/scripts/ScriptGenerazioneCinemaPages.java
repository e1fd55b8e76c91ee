/*
 * Builds the "Stasera su Sky" cinema page. It creates a StaseraSuSky with no servlet context and
 * the cinema query key, sets its template key and returns whatever writePage renders.
 */
package com.sky.shaker.epgcli.scripts;

import com.sky.shaker.epgcli.apps.brick.StaseraSuSky;
import com.sky.shaker.epgcli.bean.Event;

import org.apache.log4j.Logger;

public class ScriptGenerazioneCinemaPages {

	private static final Logger logger = Logger.getLogger(ScriptGenerazioneCinemaPages.class);

	public String getStaseraSuSky() {

		String output = null;
		logger.info("Generazione Categoria cinema");
		
		StaseraSuSky stasera = new StaseraSuSky(null,"query.cinema.staserasusky");
		// This setter is called on the class rather than on the page object, and it runs before
		// writePage so it applies to this render.
		Event.setSHORT_DESC_MAX_SIZE(30);       
		stasera.setTemplateKey("ftl.template.brick.staserasusky.categorie");
		output = stasera.writePage();
		
		logger.info("FINE Generazione Categoria CINEMA");
		
		return output;
	}
}

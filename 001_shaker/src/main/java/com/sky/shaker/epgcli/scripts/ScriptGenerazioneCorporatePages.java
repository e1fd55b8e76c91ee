/*
 * Generates the "Il Meglio della Settimana" page for one category, capped at 12 events, and
 * returns the rendered text.
 */
package com.sky.shaker.epgcli.scripts;

import com.sky.shaker.epgcli.apps.brick.IlMeglioDellaSettimanaCategoryCorporate;

import org.apache.log4j.Logger;

public class ScriptGenerazioneCorporatePages {

	private static final Logger logger = Logger.getLogger(ScriptGenerazioneCorporatePages.class);

	public String getIlMeglioDellaSettimana(String categoria) {
		String output = null;
		logger.info("Generazione 'Il Meglio della Settimana'");
		
		// The query key comes from the lower-cased category: "Cinema" gives
		// "query.cinema.ilmegliodellasettimana". setCategory gets the original case, and a null
		// category throws NullPointerException here.
		IlMeglioDellaSettimanaCategoryCorporate ilmeglio = new IlMeglioDellaSettimanaCategoryCorporate("query." + categoria.toLowerCase() + ".ilmegliodellasettimana");
		ilmeglio.setMaxEventi(12);		
		ilmeglio.setCategory(categoria);
		output = ilmeglio.writePage();
		logger.info(categoria+" OK");
		logger.info("FINE Generazione 'Il Meglio della Settimana'");	
		return output;
	}
}

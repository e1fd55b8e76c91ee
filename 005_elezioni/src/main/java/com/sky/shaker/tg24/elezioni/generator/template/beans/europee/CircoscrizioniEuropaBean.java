/*
 * Holds a list of DettaglioCircoscrizioneEuropaBean entries and a PREFIX constant. The list starts
 * empty and can be replaced wholesale through the setter.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.europee;

import java.util.ArrayList;
import java.util.List;

public class CircoscrizioniEuropaBean {

    public static final String PREFIX = "circoscrizioniEuropa";
    private List<DettaglioCircoscrizioneEuropaBean> elencoCircoscrizioni;

    public CircoscrizioniEuropaBean() {
	super();
	// Because the list starts as an empty ArrayList, getElencoCircoscrizioni never returns null
	// unless setElencoCircoscrizioni is later given null.
	this.elencoCircoscrizioni = new ArrayList<DettaglioCircoscrizioneEuropaBean>();
    }

    public List<DettaglioCircoscrizioneEuropaBean> getElencoCircoscrizioni() {
	return elencoCircoscrizioni;
    }

    public void setElencoCircoscrizioni(List<DettaglioCircoscrizioneEuropaBean> elencoCircoscrizioni) {
	this.elencoCircoscrizioni = elencoCircoscrizioni;
    }

    @Override
    public String toString() {
	return "CircoscrizioniEuropaBean [elencoCircoscrizioni="
		+ elencoCircoscrizioni + "]";
    }

}

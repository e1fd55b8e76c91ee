/*
 * Groups lists of RegioniRegionaliBean under Character keys in a Hashtable, alongside a region
 * name and a year. Callers read the lists with getElencoRipartizioniByChar, test for a key with
 * chiaveEsistente, and walk keys with getElencoChiavi. That enumeration follows Hashtable's
 * internal order, which is neither sorted nor insertion order.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.regionali;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class DettaglioRegioniRegionaliBean {

    public static final String PREFIX = "dettaglioRegioni";

    private String nomeRegione;
    private int year;
    private Hashtable<Character, List<RegioniRegionaliBean>> tabellaRegioni;

    public List<RegioniRegionaliBean> getElencoRipartizioniByChar(
	    Character carattere) {
	// Returns null for a key that is absent. Hashtable.get throws NullPointerException if
	// carattere is null.
	return tabellaRegioni.get(carattere);
    }

    public DettaglioRegioniRegionaliBean() {
	super();
	this.tabellaRegioni = new Hashtable<Character, List<RegioniRegionaliBean>>();
    }

    public Hashtable<Character, List<RegioniRegionaliBean>> getTabellaRegioni() {
	return tabellaRegioni;
    }

    public void setTabellaRegioni(
	    Hashtable<Character, List<RegioniRegionaliBean>> tabellaRegioni) {
	this.tabellaRegioni = tabellaRegioni;
    }

    public Enumeration<Character> getElencoChiavi() {
	return tabellaRegioni.keys();
    }

    /**
     * Reports a key as present only when its mapped list is non-null. Hashtable rejects null
     * values, so this agrees with containsKey, and a key mapped to an empty list still counts as
     * present.
     */
    public boolean chiaveEsistente(Character carattere) {
	if (tabellaRegioni.get(carattere) == null) {
	    return false;
	} else {
	    return true;
	}
    }

    public String getNomeRegione() {
	return nomeRegione;
    }

    public void setNomeRegione(String nomeRegione) {
	this.nomeRegione = nomeRegione;
    }

    public int getYear() {
	return year;
    }

    public void setYear(int year) {
	this.year = year;
    }

    @Override
    public String toString() {
	return "DettaglioRegioniRegionaliBean [nomeRegione=" + nomeRegione
		+ ", year=" + year + ", tabellaRegioni=" + tabellaRegioni
		+ "]";
    }

}

/*
 * Region-level index of municipalities grouped by a character key, with the region name, its
 * encoded form and a year. Unlike the national and provincial beans, it stores the grouping in a
 * HashMap and returns the keys as a Set.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DettaglioRegioniBean {

	public static final String PREFIX = "dettaglioRegioni";

	private String nomeRegione;
	
	
	private String EncodedNomeRegione;

	private int year;

	/**
	 * A HashMap accepts a null key, so getElencoComuniByChar(null) returns null instead of
	 * throwing.
	 */
	private Map<Character, List<ComuneBean>> tabellaComuni = new HashMap<Character, List<ComuneBean>>();

	public List<ComuneBean> getElencoComuniByChar(Character c) {
		return tabellaComuni.get(c);
	}

	public Map<Character, List<ComuneBean>> getTabellaComuni() {
		return tabellaComuni;
	}

	public void setTabellaComuni(Map<Character, List<ComuneBean>> tabellaComuni) {
		this.tabellaComuni = tabellaComuni;
	}

	/**
	 * Returns the map's live key view, so later puts or removes on tabellaComuni appear in it.
	 */
	public Set<Character> getElencoChiavi() {
		return tabellaComuni.keySet();
	}

	/**
	 * True when a list is stored, empty or not; a key mapped to null counts as absent.
	 */
	public boolean chiaveEsistente(Character c) {
		if (tabellaComuni.get(c) == null)
			return false;

		return true;
	}

	public void setNomeRegione(String nomeRegione) {
		this.nomeRegione = nomeRegione;
	}

	public String getNomeRegione() {
		return this.nomeRegione;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public String getEncodedNomeRegione() {
		return EncodedNomeRegione;
	}

	/**
	 * The field name starts with a capital letter, but bean introspection still sees the property
	 * as encodedNomeRegione through this getter and setter pair.
	 */
	public void setEncodedNomeRegione(String encodedNomeRegione) {
		EncodedNomeRegione = encodedNomeRegione;
	}

	@Override
	public String toString() {
		return "DettaglioRegioniBean [nomeRegione=" + nomeRegione + ", EncodedNomeRegione=" + EncodedNomeRegione + ", year=" + year + ", tabellaComuni=" + tabellaComuni + "]";
	}

	

}

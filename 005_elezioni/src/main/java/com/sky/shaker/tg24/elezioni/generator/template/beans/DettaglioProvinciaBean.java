/*
 * Province-level index of municipalities grouped by a character key, with the province name and a
 * year. The Hashtable is exposed directly, and callers may replace it through setTabellaComuni.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class DettaglioProvinciaBean {

	public static final String PREFIX = "dettaglioProvince";

	private String nomeProvincia;

	private int year;

	/**
	 * As a Hashtable it rejects null keys, so lookups with a null character throw
	 * NullPointerException instead of returning null.
	 */
	private Hashtable<Character, List<ComuneBean>> tabellaComuni = new Hashtable<Character, List<ComuneBean>>();

	public List<ComuneBean> getElencoComuniByChar(Character c) {
		return tabellaComuni.get(c);
	}

	public Hashtable<Character, List<ComuneBean>> getTabellaComuni() {
		return tabellaComuni;
	}

	public void setTabellaComuni(Hashtable<Character, List<ComuneBean>> tabellaComuni) {
		this.tabellaComuni = tabellaComuni;
	}

	public Enumeration<Character> getElencoChiavi() {
		return tabellaComuni.keys();
	}

	/**
	 * Returns true for a stored empty list as well; false only when the key is absent.
	 */
	public boolean chiaveEsistente(Character c) {
		if (tabellaComuni.get(c) == null)
			return false;

		return true;
	}

	public String getNomeProvincia() {
		return nomeProvincia;
	}

	public void setNomeProvincia(String nomeProvincia) {
		this.nomeProvincia = nomeProvincia;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	/**
	 * Prints the name and the whole table but omits year.
	 */
	@Override
	public String toString() {
		return "DettaglioProvinciaBean [nomeProvincia=" + nomeProvincia + ", tabellaComuni=" + tabellaComuni + "]";
	}

	

}

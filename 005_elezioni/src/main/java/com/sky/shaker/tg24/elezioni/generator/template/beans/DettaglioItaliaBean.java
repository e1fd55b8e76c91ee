/*
 * Nationwide index of municipalities grouped by a character key, plus year and election type.
 * Lookups go straight to a Hashtable, whose reference can be read or replaced as a whole.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class DettaglioItaliaBean {

	public static final String PREFIX = "dettaglioItalia";

	/**
	 * A Hashtable rejects null keys, so getElencoComuniByChar(null) and chiaveEsistente(null)
	 * throw NullPointerException.
	 */
	private Hashtable<Character, List<ComuneBean>> tabellaComuni = new Hashtable<Character, List<ComuneBean>>();

	public List<ComuneBean> getElencoComuniByChar(Character c) {
		return tabellaComuni.get(c);
	}

	public Enumeration<Character> getElencoChiavi() {
		return tabellaComuni.keys();
	}

	/**
	 * True whenever a list is stored under the key, even if that list is empty.
	 */
	public boolean chiaveEsistente(Character c) {
		if (tabellaComuni.get(c) == null)
			return false;

		return true;
	}

	private int anno;

	public void setAnno(int anno) {
		this.anno = anno;
	}

	public int getAnno() {
		return this.anno;
	}

	private String tipoElezione;

	public void setTipoElezione(String tipoElezione) {
		this.tipoElezione = tipoElezione;
	}

	public String getTipoElezione() {
		return this.tipoElezione;
	}

	/**
	 * Shows only anno and tipoElezione, not the table contents.
	 */
	@Override
	public String toString() {
		return "DettaglioItaliaBean [anno=" + anno + ", tipoElezione=" + tipoElezione;
	}

	public Hashtable<Character, List<ComuneBean>> getTabellaComuni() {
		return tabellaComuni;
	}

	public void setTabellaComuni(Hashtable<Character, List<ComuneBean>> tabellaComuni) {
		this.tabellaComuni = tabellaComuni;
	}

}

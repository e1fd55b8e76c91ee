/*
 * Holds a two-sign pairing and its text on top of the base sign fields, adding null-tolerant
 * upper-case and capitalised views of the second sign.
 */
package com.sky.shaker.tg24.oroscopo.service.domain;

public class OroscopoAffinitaModel extends OroscopoSegnoGenericoModel {

	private String segno2;
	private String testo;

	public String getSegno2() {
		return segno2;
	}

	public void setSegno2(String segno2) {
		this.segno2 = segno2;
	}

	public String getTesto() {
		return testo;
	}

	public void setTesto(String testo) {
		this.testo = testo;
	}

	public String getSegno2Up() {
		if (this.segno2 == null)
			return null;
		else
			return segno2.toUpperCase();
	}
	
	/**
	 * A null segno2 yields null, but an empty one still throws on substring(0, 1).
	 */
	public String getSegno2Camel() {
		if (this.segno2 == null)
			return null;
		else return segno2.substring(0, 1).toUpperCase() + segno2.substring(1);
	
	}
}

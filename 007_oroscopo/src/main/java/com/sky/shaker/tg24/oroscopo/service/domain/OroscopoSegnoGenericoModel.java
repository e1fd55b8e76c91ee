/*
 * Base for the sign models: stores a sign and a scheda and derives display forms of the sign, e.g.
 * getSegnoCamel turns "ariete" into "Ariete".
 */
package com.sky.shaker.tg24.oroscopo.service.domain;

public class OroscopoSegnoGenericoModel {
	protected String segno;
	protected String scheda;

	public String getSegno() {
		return segno;
	}
	
	/**
	 * Throws when segno is null; getSegnoCamel also throws when it is empty.
	 */
	public String getSegnoUp() {
		return segno.toUpperCase();
	}
	
	public String getSegnoCamel() {
		return segno.substring(0, 1).toUpperCase() + segno.substring(1);
	}

	public void setSegno(String segno) {
		this.segno = segno;
	}

	public String getScheda() {
		return scheda;
	}

	public void setScheda(String scheda) {
		this.scheda = scheda;
	}
}

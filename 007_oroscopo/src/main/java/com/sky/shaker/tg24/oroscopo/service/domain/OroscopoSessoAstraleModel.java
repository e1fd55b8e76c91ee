/*
 * Holds a sign paired with a second sign, a sesso value and a text, with upper-case and
 * capitalised views of the second sign.
 */
package com.sky.shaker.tg24.oroscopo.service.domain;

public class OroscopoSessoAstraleModel extends OroscopoSegnoGenericoModel {

	private String sesso;
	private String testo;
	private String segno2;

	public String getSesso() {
		return sesso;
	}

	public void setSesso(String sesso) {
		this.sesso = sesso;
	}

	public String getTesto() {
		return testo;
	}

	public void setTesto(String testo) {
		this.testo = testo;
	}

	public String getSegno2() {
		return segno2;
	}
	
	/**
	 * Both derived getters throw when segno2 is null, and the capitalised one also throws when it
	 * is empty.
	 */
	public String getSegno2Up() {
		return segno2.toUpperCase();
	}
	
	public String getSegno2Camel() {
		return (segno2.substring(0, 1).toUpperCase() + segno2.substring(1));
	}

	public void setSegno2(String segno2) {
		this.segno2 = segno2;
	}

}

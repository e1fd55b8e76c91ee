/*
 * Holds a sign, a second sign and separate man and woman texts, adding upper-case and capitalised
 * views of the second sign.
 */
package com.sky.shaker.tg24.oroscopo.service.domain;

public class OroscopoSeduzioneModel extends OroscopoSegnoGenericoModel {

	private String testoMan;
	private String testoWoman;
	private String segno2;

	public String getTestoMan() {
		return testoMan;
	}

	public void setTestoMan(String testoMan) {
		this.testoMan = testoMan;
	}

	public String getTestoWoman() {
		return testoWoman;
	}

	public void setTestoWoman(String testoWoman) {
		this.testoWoman = testoWoman;
	}

	public String getSegno2() {
		return segno2;
	}
	
	/**
	 * No null check here, unlike OroscopoAffinitaModel: a null segno2 throws, and getSegno2Camel
	 * also throws on an empty one.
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

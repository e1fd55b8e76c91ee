/*
 * A mutable bean for one entry: name, condition and link strings plus the ints tMin and tMax. It
 * is built empty and filled through setters. Strings stay null and ints stay 0 until set.
 * BoxLocTempModel holds a list of these.
 */
package com.sky.shaker.tg24.meteo.service;

public class AssociazioneLocalitaPrevisione {
	private String nome;
	private String condizione;
	private String link;
	private int tMin;
	private int tMax;

	public AssociazioneLocalitaPrevisione() {
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getCondizione() {
		return condizione;
	}

	public void setCondizione(String condizione) {
		this.condizione = condizione;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * The accessors keep the field's lowercase t, as gettMin and settMin, so any caller must use
	 * those exact names.
	 */
	public int gettMin() {
		return tMin;
	}

	public void settMin(int tMin) {
		this.tMin = tMin;
	}

	public int gettMax() {
		return tMax;
	}

	public void settMax(int tMax) {
		this.tMax = tMax;
	}
}

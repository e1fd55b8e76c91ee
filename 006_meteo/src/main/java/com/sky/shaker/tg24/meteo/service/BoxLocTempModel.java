/*
 * A mutable bean with a title, a link and an ArrayList of AssociazioneLocalitaPrevisione entries.
 * It is built empty and filled through its setters.
 */
package com.sky.shaker.tg24.meteo.service;

import java.util.ArrayList;

public class BoxLocTempModel {
	private String titolo;
	private String link;
	private ArrayList<AssociazioneLocalitaPrevisione> listaPrevisioni;

	public BoxLocTempModel() {
	}

	public String getTitolo() {
		return titolo;
	}

	public void setTitolo(String titolo) {
		this.titolo = titolo;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes show up in the model. It is null
	 * until setListaPrevisioni is called.
	 */
	public ArrayList<AssociazioneLocalitaPrevisione> getListaPrevisioni() {
		return listaPrevisioni;
	}

	public void setListaPrevisioni(ArrayList<AssociazioneLocalitaPrevisione> listaPrevisioni) {
		this.listaPrevisioni = listaPrevisioni;
	}
}

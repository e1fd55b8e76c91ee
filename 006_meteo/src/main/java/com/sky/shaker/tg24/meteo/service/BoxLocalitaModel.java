/*
 * A mutable bean with a title and a list of string lists. The shown code sets no layout for the
 * inner lists, and every field is null until set.
 */
package com.sky.shaker.tg24.meteo.service;

import java.util.ArrayList;

public class BoxLocalitaModel {
	private String titolo;
	private ArrayList<ArrayList<String>> listaCittaLink;

	public BoxLocalitaModel() {
	}

	public String getTitolo() {
		return titolo;
	}

	public void setTitolo(String titolo) {
		this.titolo = titolo;
	}

	public ArrayList<ArrayList<String>> getListaCittaLink() {
		return listaCittaLink;
	}

	public void setListaCittaLink(ArrayList<ArrayList<String>> listaCittaLink) {
		this.listaCittaLink = listaCittaLink;
	}
}

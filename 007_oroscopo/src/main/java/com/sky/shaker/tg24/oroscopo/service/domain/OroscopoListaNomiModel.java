/*
 * A mutable bean pairing a lettera string with an array of strings, both null until set.
 */
package com.sky.shaker.tg24.oroscopo.service.domain;

public class OroscopoListaNomiModel {
	private String lettera;
	private String[] lista;

	public String getLettera() {
		return lettera;
	}

	public void setLettera(String lettera) {
		this.lettera = lettera;
	}

	public String[] getLista() {
		return lista;
	}

	public void setLista(String[] lista) {
		this.lista = lista;
	}
}

/*
 * A mutable bean holding four strings, anno, periodo, segno and testo. It is filled through
 * setters, and every field is null until set.
 */
package com.sky.shaker.tg24.oroscopo.service.domain;

public class OroscopoSpecialePeriodoModel {
	private String anno;
	private String periodo;
	private String segno;
	private String testo;

	public String getAnno() {
		return anno;
	}

	public void setAnno(String anno) {
		this.anno = anno;
	}

	public String getPeriodo() {
		return periodo;
	}

	public void setPeriodo(String periodo) {
		this.periodo = periodo;
	}

	public String getSegno() {
		return segno;
	}

	public void setSegno(String segno) {
		this.segno = segno;
	}

	public String getTesto() {
		return testo;
	}

	public void setTesto(String testo) {
		this.testo = testo;
	}
}

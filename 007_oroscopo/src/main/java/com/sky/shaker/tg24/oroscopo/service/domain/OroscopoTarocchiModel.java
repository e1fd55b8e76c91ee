/*
 * Holds a single scheda string; unlike the sign models it has no sign.
 */
package com.sky.shaker.tg24.oroscopo.service.domain;

public class OroscopoTarocchiModel {
	private String scheda;

	public String getScheda() {
		return scheda;
	}

	public void setScheda(String scheda) {
		this.scheda = scheda;
	}
}

/*
 * Plain bean pairing a classe string with a giorno string; both start null and change only through
 * the setters.
 */
package com.sky.shaker.tg24.meteo.service;

public class AssociazioneClasseBottoneGiorno {

	private String classe;
	private String giorno;
	
	public AssociazioneClasseBottoneGiorno() {
	}

	public String getClasse() {
		return classe;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	public String getGiorno() {
		return giorno;
	}

	public void setGiorno(String giorno) {
		this.giorno = giorno;
	}
	
	
	
}

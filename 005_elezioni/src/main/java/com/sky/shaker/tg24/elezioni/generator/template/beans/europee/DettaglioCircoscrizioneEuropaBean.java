/*
 * Describes one element of the Europa group: a numeric id, full and short names, an encoded form
 * of the short name, a Boolean flag and a list of DettaglioRegioniBean entries. The constructor
 * sets the list to empty and the flag to false, so a fresh bean returns neither null from those
 * two getters. Either can still become null if a setter stores null. No value is derived here;
 * every field is stored and returned as given.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.europee;

import com.sky.shaker.tg24.elezioni.generator.template.beans.DettaglioRegioniBean;

import java.util.LinkedList;
import java.util.List;

public class DettaglioCircoscrizioneEuropaBean {
    private int id;
    private String nome;
    private String nomeBreve;
    private String encodedNomeBreve;
    private Boolean isItaliaPiuEstero;
    public static final String PREFIX = "dettCircoscrizioniEuropa";
    /**
     * The trailing space means prepending this to a name such as "Nord" yields "Circoscrizione
     * Nord" with no extra separator.
     */
    public static final String LABEL_PREFIX = "Circoscrizione ";
    private List<DettaglioRegioniBean> elencoRegioni;

    public DettaglioCircoscrizioneEuropaBean() {
	super();
	// The getter returns this same list by reference, so elements added through getElencoRegioni
	// stay in this bean.
	this.elencoRegioni = new LinkedList<DettaglioRegioniBean>();
	this.isItaliaPiuEstero = false;
    }

    public String getEncodedNomeBreve() {
	return encodedNomeBreve;
    }

    public void setEncodedNomeBreve(String encodedNomeBreve) {
	this.encodedNomeBreve = encodedNomeBreve;
    }

    public int getId() {
	return id;
    }

    public void setId(int id) {
	this.id = id;
    }

    public String getNome() {
	return nome;
    }

    public void setNome(String nome) {
	this.nome = nome;
    }

    public List<DettaglioRegioniBean> getElencoRegioni() {
	return elencoRegioni;
    }

    public void setElencoRegioni(List<DettaglioRegioniBean> elencoRegioni) {
	this.elencoRegioni = elencoRegioni;
    }

    public String getNomeBreve() {
	return nomeBreve;
    }

    public void setNomeBreve(String nomeBreve) {
	this.nomeBreve = nomeBreve;
    }

    /**
     * This is a boxed Boolean. The constructor defaults it to false, but
     * setIsItaliaPiuEstero(null) is accepted, and unboxing that value in a condition then throws
     * NullPointerException.
     */
    public Boolean getIsItaliaPiuEstero() {
	return isItaliaPiuEstero;
    }

    public void setIsItaliaPiuEstero(Boolean isItaliaPiuEstero) {
	this.isItaliaPiuEstero = isItaliaPiuEstero;
    }

    @Override
    public String toString() {
	return "DettaglioCircoscrizioneEuropaBean [id=" + id + ", nome=" + nome
		+ ", nomeBreve=" + nomeBreve + ", encodedNomeBreve="
		+ encodedNomeBreve + ", isItaliaPiuEstero=" + isItaliaPiuEstero
		+ ", elencoRegioni=" + elencoRegioni + "]";
    }

}

/*
 * Carries the data of one box: a coalition name and percentage, image strings, and per-candidate
 * entries holding name, percentage and colour. It also keeps parallel lists of candidate names and
 * percentages, section counts and the definitivo flag. Every member is a plain accessor with no
 * computation, so nothing keeps percentualesezioni consistent with sezioniscrutinate and
 * sezionitotali, nor the parallel lists aligned with listCandidate. Whoever fills the bean must do
 * that. No field is initialised, so every list and BigDecimal getter returns null until its setter
 * runs.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.fascione;

import java.math.BigDecimal;
import java.util.List;

// classe rappresentativa del box del fascione
public class BeanItemBox {

    private String nomeCoalizione;
    private java.math.BigDecimal percentuale;
    // immagini del box
    private List<String> img;
    // candidati, per ognuno nome percentuale e colore
    private List<BeanItemBox.Candidato> listCandidate;
    //nomi de candidati 
    private List<String> nomiCandidati;
    //elenco percentuali della coalizione relativi ai candidati
    private List<java.math.BigDecimal> percentuali;
    //Sezioni scrutinate
    private java.math.BigDecimal sezioniscrutinate;
    //Sezioni Totali
    private java.math.BigDecimal sezionitotali;

    /**
     * Stored as given, not derived here. For 150 of 200 sections scrutinised, the caller must
     * compute and set the value itself, because this class never combines the two counts.
     */
    private java.math.BigDecimal percentualesezioni;

    /**
     * This is a non-static inner class, so an instance needs an enclosing BeanItemBox, e.g.
     * box.new Candidato(). Code that instantiates classes reflectively through a no-argument
     * constructor cannot create it on its own.
     */
    public class Candidato {

	private BigDecimal percentuale;
	private String nome;
	private String colore;

	public Candidato() {
	}

	public java.math.BigDecimal getPercentuale() {
	    return percentuale;
	}

	public void setPercentuale(java.math.BigDecimal percentuale) {
	    this.percentuale = percentuale;
	}

	public String getNome() {
	    return nome;
	}

	public void setNome(String nome) {
	    this.nome = nome;
	}

	public String getColore() {
	    return colore;
	}

	public void setColore(String colore) {
	    this.colore = colore;
	}

	@Override
	public String toString() {
	    return "Candidato [percentuale=" + percentuale + ", nome=" + nome + ", colore="
		    + colore + "]";
	}
    }

    /**
     * Primitive boolean, so it defaults to false and, unlike the BigDecimal fields, never reads as
     * null.
     */
    private boolean definitivo;

    public BeanItemBox() {
    }

    public String getNomeCoalizione() {
	return nomeCoalizione;
    }

    public void setNomeCoalizione(String nomeCoalizione) {
	this.nomeCoalizione = nomeCoalizione;
    }

    public java.math.BigDecimal getPercentuale() {
	return percentuale;
    }

    public void setPercentuale(java.math.BigDecimal percentuale) {
	this.percentuale = percentuale;
    }

    public List<String> getImg() {
	return img;
    }

    public void setImg(List<String> img) {
	this.img = img;
    }

    /**
     * Returns the stored reference, so changes to the returned list alter this bean. The result is
     * null until setListCandidate is called.
     */
    public List<BeanItemBox.Candidato> getListCandidate() {
	return listCandidate;
    }

    public void setListCandidate(List<BeanItemBox.Candidato> listCandidate) {
	this.listCandidate = listCandidate;
    }

    public List<String> getNomiCandidati() {
	return nomiCandidati;
    }

    public void setNomiCandidati(List<String> nomiCandidati) {
	this.nomiCandidati = nomiCandidati;
    }

    public List<java.math.BigDecimal> getPercentuali() {
	return percentuali;
    }

    public void setPercentuali(List<java.math.BigDecimal> percentuali) {
	this.percentuali = percentuali;
    }

    public java.math.BigDecimal getSezioniscrutinate() {
	return sezioniscrutinate;
    }

    public void setSezioniscrutinate(java.math.BigDecimal sezioniscrutinate) {
	this.sezioniscrutinate = sezioniscrutinate;
    }

    public java.math.BigDecimal getSezionitotali() {
	return sezionitotali;
    }

    public void setSezionitotali(java.math.BigDecimal sezionitotali) {
	this.sezionitotali = sezionitotali;
    }

    public java.math.BigDecimal getPercentualesezioni() {
	return percentualesezioni;
    }

    public void setPercentualesezioni(java.math.BigDecimal percentualesezioni) {
	this.percentualesezioni = percentualesezioni;
    }

    public boolean isDefinitivo() {
	return definitivo;
    }

    public void setDefinitivo(boolean definitivo) {
	this.definitivo = definitivo;
    }

    @Override
    public String toString() {
	return "BeanItemBox [nomeCoalizione=" + nomeCoalizione + ", percentuale="
		+ percentuale + ", img=" + img + ", listCandidate=" + listCandidate
		+ ", nomiCandidati=" + nomiCandidati + ", percentuali=" + percentuali
		+ ", sezioniscrutinate=" + sezioniscrutinate + ", sezionitotali="
		+ sezionitotali + ", percentualesezioni=" + percentualesezioni
		+ ", definitivo=" + definitivo + "]";
    }

}

/*
 * Holds the Senate banner data as mutable beans: a list of regions, each with candidates, each
 * with their coalitions and a percentage per coalition. Regione, Candidate and
 * CandidatoBoxRegionaliSenato are inner (non-static) classes, so each is built through an existing
 * bean instance and keeps a reference to it; the getters return the stored lists themselves, so
 * adding through them changes the bean.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.fascione;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

// fascione del senato: regioni con i candidati e le loro coalizioni
public class FascionePoliticheSenatoBean {

    private List<Regione> regioni = new ArrayList<Regione>();

    public List<Regione> getRegioni() {
	return regioni;
    }

    public void setRegioni(List<Regione> regioni) {
	this.regioni = regioni;
    }

    // regione del fascione del senato
    public class Regione {

	public Regione() {
	}
	private String name;
	private String encodedName;
	private List<Candidate> candidates = new ArrayList<Candidate>();

	public String getName() {
	    return name;
	}

	public void setName(String name) {
	    this.name = name;
	}

	public String getEncodedName() {
	    return encodedName;
	}

	public void setEncodedName(String encodedName) {
	    this.encodedName = encodedName;
	}

	public List<Candidate> getCandidates() {
	    return candidates;
	}

	public void setCandidates(List<Candidate> candidates) {
	    this.candidates = candidates;
	}
    }

    // candidato nel fascione del senato, con le coalizioni
    public class Candidate {

	public Candidate() {
	}
	private long id;
	private String descrizione;
	private String encodedDescrizione;
	/**
	 * A Boolean that is null until set, so code unboxing it to boolean must check for null first.
	 */
	private Boolean definitivo;
	/**
	 * Starts empty; setCoalitiones replaces it with the caller's list reference.
	 */
	private List<CandidatoBoxRegionaliSenato> coalitiones = new ArrayList<CandidatoBoxRegionaliSenato>();

	public long getId() {
	    return id;
	}

	public void setId(long id) {
	    this.id = id;
	}

	public String getDescrizione() {
	    return descrizione;
	}

	public void setDescrizione(String descrizione) {
	    this.descrizione = descrizione;
	}

	public String getEncodedDescrizione() {
	    return encodedDescrizione;
	}

	public void setEncodedDescrizione(String encodedDescrizione) {
	    this.encodedDescrizione = encodedDescrizione;
	}

	public Boolean getDefinitivo() {
	    return definitivo;
	}

	public void setDefinitivo(Boolean definitivo) {
	    this.definitivo = definitivo;
	}

	public List<CandidatoBoxRegionaliSenato> getCoalitiones() {
	    return coalitiones;
	}

	public void setCoalitiones(List<CandidatoBoxRegionaliSenato> coalitiones) {
	    this.coalitiones = coalitiones;
	}
    }

    // coalizione di un candidato nel box
    public class CandidatoBoxRegionaliSenato {

	public CandidatoBoxRegionaliSenato() {
	}
	private String nome;
	/**
	 * Kept as a plain string with no format check.
	 */
	private String colore;
	/**
	 * Stored exactly as given; nothing here checks that the percentages of one candidate's
	 * coalitions add up to any total.
	 */
	private BigDecimal percentuale;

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

	public BigDecimal getPercentuale() {
	    return percentuale;
	}

	public void setPercentuale(BigDecimal percentuale) {
	    this.percentuale = percentuale;
	}
    }
}

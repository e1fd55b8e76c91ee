/*
 * Carries four text values for a template, together with the constant PREFIX, and compares
 * instances by value. An instance can be built empty and filled through setters, or filled in one
 * step by the four-argument constructor. No method validates or transforms the values, so null is
 * stored and returned as given. hashCode and equals both cover every field, so two instances that
 * report equal always hash alike. An instance mutated after being added to a hash set may no
 * longer be found there.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.senato;

public class ContenutiCorrelatiRipartizioneSenatoBean {
	
	public static final String PREFIX = "contenutiCorrelatiRipartizioneEsteroSenato";
	
	private String dettaglioSenatoRepubblicaEstero;
	private String dettaglioSenatoRepubblicaNazionale;
	private String seggiSenatoRepubblicaNazionaleEstero;
	private String dettaglioSenatoRepubblica;
	
	public ContenutiCorrelatiRipartizioneSenatoBean() {
		
	}

	/**
	 * Argument order matches field declaration order. All four parameters are String, so swapped
	 * arguments compile silently and land in the wrong fields.
	 */
	public ContenutiCorrelatiRipartizioneSenatoBean(String dettaglioSenatoRepubblicaEstero,
			String dettaglioSenatoRepubblicaNazionale, String seggiSenatoRepubblicaNazionaleEstero,
			String dettaglioSenatoRepubblica) {
		super();
		this.dettaglioSenatoRepubblicaEstero = dettaglioSenatoRepubblicaEstero;
		this.dettaglioSenatoRepubblicaNazionale = dettaglioSenatoRepubblicaNazionale;
		this.seggiSenatoRepubblicaNazionaleEstero = seggiSenatoRepubblicaNazionaleEstero;
		this.dettaglioSenatoRepubblica = dettaglioSenatoRepubblica;
	}

	public String getDettaglioSenatoRepubblicaEstero() {
		return dettaglioSenatoRepubblicaEstero;
	}

	public void setDettaglioSenatoRepubblicaEstero(String dettaglioSenatoRepubblicaEstero) {
		this.dettaglioSenatoRepubblicaEstero = dettaglioSenatoRepubblicaEstero;
	}

	public String getDettaglioSenatoRepubblicaNazionale() {
		return dettaglioSenatoRepubblicaNazionale;
	}

	public void setDettaglioSenatoRepubblicaNazionale(String dettaglioSenatoRepubblicaNazionale) {
		this.dettaglioSenatoRepubblicaNazionale = dettaglioSenatoRepubblicaNazionale;
	}

	public String getSeggiSenatoRepubblicaNazionaleEstero() {
		return seggiSenatoRepubblicaNazionaleEstero;
	}

	public void setSeggiSenatoRepubblicaNazionaleEstero(String seggiSenatoRepubblicaNazionaleEstero) {
		this.seggiSenatoRepubblicaNazionaleEstero = seggiSenatoRepubblicaNazionaleEstero;
	}

	public String getDettaglioSenatoRepubblica() {
		return dettaglioSenatoRepubblica;
	}

	public void setDettaglioSenatoRepubblica(String dettaglioSenatoRepubblica) {
		this.dettaglioSenatoRepubblica = dettaglioSenatoRepubblica;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Each step multiplies the running result by 31 before adding the next field's hash, so
		// field order changes the outcome. For example, with only dettaglioSenatoRepubblica
		// non-null and hashing to h, the chain goes 1, 31, 961, 29791, giving 923521 + h.
		result = prime
				* result
				+ ((dettaglioSenatoRepubblicaEstero == null) ? 0 : dettaglioSenatoRepubblicaEstero.hashCode());
		result = prime
				* result
				+ ((dettaglioSenatoRepubblicaNazionale == null) ? 0 : dettaglioSenatoRepubblicaNazionale.hashCode());
		result = prime
				* result
				+ ((seggiSenatoRepubblicaNazionaleEstero == null) ? 0 : seggiSenatoRepubblicaNazionaleEstero.hashCode());
		result = prime * result
				+ ((dettaglioSenatoRepubblica == null) ? 0 : dettaglioSenatoRepubblica.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class comparison rather than instanceof keeps equals symmetric: a subclass
		// instance never equals an instance of this class.
		if (getClass() != obj.getClass())
			return false;
		ContenutiCorrelatiRipartizioneSenatoBean other = (ContenutiCorrelatiRipartizioneSenatoBean) obj;
		// Each field is compared null-safely, with two nulls counting as a match; the first
		// differing field ends the check with false.
		if (dettaglioSenatoRepubblicaEstero == null) {
			if (other.dettaglioSenatoRepubblicaEstero != null)
				return false;
		} else if (!dettaglioSenatoRepubblicaEstero.equals(other.dettaglioSenatoRepubblicaEstero))
			return false;
		if (dettaglioSenatoRepubblicaNazionale == null) {
			if (other.dettaglioSenatoRepubblicaNazionale != null)
				return false;
		} else if (!dettaglioSenatoRepubblicaNazionale.equals(other.dettaglioSenatoRepubblicaNazionale))
			return false;
		if (seggiSenatoRepubblicaNazionaleEstero == null) {
			if (other.seggiSenatoRepubblicaNazionaleEstero != null)
				return false;
		} else if (!seggiSenatoRepubblicaNazionaleEstero.equals(other.seggiSenatoRepubblicaNazionaleEstero))
			return false;
		if (dettaglioSenatoRepubblica == null) {
			if (other.dettaglioSenatoRepubblica != null)
				return false;
		} else if (!dettaglioSenatoRepubblica.equals(other.dettaglioSenatoRepubblica))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Every field is printed; string concatenation turns null fields into the text null rather
		// than failing.
		return "ContenutiCorrelatiRipartizioneSenatoBean [dettaglioSenatoRepubblicaEstero="
				+ dettaglioSenatoRepubblicaEstero + ", dettaglioSenatoRepubblicaNazionale="
				+ dettaglioSenatoRepubblicaNazionale + ", seggiSenatoRepubblicaNazionaleEstero="
				+ seggiSenatoRepubblicaNazionaleEstero + ", dettaglioSenatoRepubblica="
				+ dettaglioSenatoRepubblica + "]";
	}

}

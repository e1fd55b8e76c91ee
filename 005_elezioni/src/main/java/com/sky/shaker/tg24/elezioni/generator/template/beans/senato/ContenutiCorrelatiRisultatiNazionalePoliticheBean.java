/*
 * Holds three related-content values for a template plus a label for each, and defines value
 * equality over the three values alone. The three-argument constructor fills the values and leaves
 * the labels null until their setters run. Because equals and hashCode skip the label fields, two
 * beans that differ only in labels are equal and hash alike, so a set keeps just one of them.
 * toString, by contrast, prints all six fields.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.senato;

public class ContenutiCorrelatiRisultatiNazionalePoliticheBean {

	public static final String PREFIX = "contenutiCorrelatiRisultatiNazionalePolitiche";
	
	private String dettaglioEstero;
	private String dettaglioEsteroLabel;
	private String seggiNazionaleEstero;
	private String seggiNazionaleEsteroLabel;
	private String dettaglio;
	private String dettaglioLabel;
	
	public ContenutiCorrelatiRisultatiNazionalePoliticheBean() {
		
	}
	
	/**
	 * The parameter order is dettaglioEstero, seggiNazionaleEstero, dettaglio. All three are
	 * String, so a swap compiles unnoticed.
	 */
	public ContenutiCorrelatiRisultatiNazionalePoliticheBean(String dettaglioEstero, String seggiNazionaleEstero,
			String dettaglio) {
		super();
		this.dettaglioEstero = dettaglioEstero;
		this.seggiNazionaleEstero = seggiNazionaleEstero;
		this.dettaglio = dettaglio;
	}

	public String getDettaglioEstero() {
		return dettaglioEstero;
	}

	public void setDettaglioEstero(String dettaglioEstero) {
		this.dettaglioEstero = dettaglioEstero;
	}
	
	public String getSeggiNazionaleEstero() {
		return seggiNazionaleEstero;
	}

	public void setSeggiNazionaleEstero(String seggiNazionaleEstero) {
		this.seggiNazionaleEstero = seggiNazionaleEstero;
	}

	public String getDettaglio() {
		return dettaglio;
	}

	public void setDettaglio(String dettaglio) {
		this.dettaglio = dettaglio;
	}
	
	public String getDettaglioEsteroLabel() {
		return dettaglioEsteroLabel;
	}

	public void setDettaglioEsteroLabel(String dettaglioEsteroLabel) {
		this.dettaglioEsteroLabel = dettaglioEsteroLabel;
	}

	public String getSeggiNazionaleEsteroLabel() {
		return seggiNazionaleEsteroLabel;
	}

	public void setSeggiNazionaleEsteroLabel(String seggiNazionaleEsteroLabel) {
		this.seggiNazionaleEsteroLabel = seggiNazionaleEsteroLabel;
	}

	public String getDettaglioLabel() {
		return dettaglioLabel;
	}

	public void setDettaglioLabel(String dettaglioLabel) {
		this.dettaglioLabel = dettaglioLabel;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the three value fields feed the hash, matching equals. With all three null the
		// result is 31^3 = 29791, and changing a label never changes it.
		result = prime * result + ((dettaglioEstero == null) ? 0 : dettaglioEstero.hashCode());
		result = prime * result + ((seggiNazionaleEstero == null) ? 0 : seggiNazionaleEstero.hashCode());
		result = prime * result + ((dettaglio == null) ? 0 : dettaglio.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class comparison means a subclass instance never equals an instance of this
		// class.
		if (getClass() != obj.getClass())
			return false;
		ContenutiCorrelatiRisultatiNazionalePoliticheBean other = (ContenutiCorrelatiRisultatiNazionalePoliticheBean) obj;
		// Compares the three value fields null-safely, with two nulls counting as equal; the label
		// fields are never compared.
		if (dettaglioEstero == null) {
			if (other.dettaglioEstero != null)
				return false;
		} else if (!dettaglioEstero.equals(other.dettaglioEstero))
			return false;
		if (seggiNazionaleEstero == null) {
			if (other.seggiNazionaleEstero != null)
				return false;
		} else if (!seggiNazionaleEstero.equals(other.seggiNazionaleEstero))
			return false;
		if (dettaglio == null) {
			if (other.dettaglio != null)
				return false;
		} else if (!dettaglio.equals(other.dettaglio))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "ContenutiCorrelatiRisultatiNazionalePoliticheBean [dettaglioEstero=" + dettaglioEstero
				+ ", dettaglioEsteroLabel=" + dettaglioEsteroLabel + ", seggiNazionaleEstero=" + seggiNazionaleEstero
				+ ", seggiNazionaleEsteroLabel=" + seggiNazionaleEsteroLabel + ", dettaglio=" + dettaglio
				+ ", dettaglioLabel=" + dettaglioLabel + "]";
	}

}

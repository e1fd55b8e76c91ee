/*
 * Holds four related-content links, each a URL field paired with a label field. The four-argument
 * constructor fills only the URL fields, in the order ripartizioniEstere, dettaglioNazionale,
 * seggiNazionaleEstero, dettaglio, so every label stays null until its setter runs. All eight
 * fields take part in equals and hashCode in the same order, with null treated as a value, so
 * beans built the same way compare equal and hash alike.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.senato;

public class ContenutiCorrelatiRisultatiRipartizioneEsteraPoliticheBean {

	public static final String PREFIX = "contenutiCorrelatiRisultatiRipartizioneEsteraPolitiche";
	
	private String ripartizioniEstere;														// URL
	/**
	 * Display text for ripartizioniEstere; no constructor assigns it.
	 */
	private String ripartizioniEstereLabel;
	
	private String dettaglioNazionale;														// URL
	private String dettaglioNazionaleLabel;
	
	private String seggiNazionaleEstero;													// URL
	private String seggiNazionaleEsteroLabel;
	
	private String dettaglio;																// URL
	private String dettaglioLabel;
	
	/**
	 * Every field starts null; only the setters fill it.
	 */
	public ContenutiCorrelatiRisultatiRipartizioneEsteraPoliticheBean() {
	}

	/**
	 * The arguments are positional and all String, so passing two of them in swapped order still
	 * compiles but stores each URL under the wrong field.
	 */
	public ContenutiCorrelatiRisultatiRipartizioneEsteraPoliticheBean(String ripartizioniEstere,  String dettaglioNazionale, String seggiNazionaleEstero, String dettaglio) {
		this.ripartizioniEstere = ripartizioniEstere;
		this.dettaglioNazionale = dettaglioNazionale;
		this.seggiNazionaleEstero = seggiNazionaleEstero;
		this.dettaglio = dettaglio;		
	}


	public String getRipartizioniEstere() {
		return ripartizioniEstere;
	}

	public void setRipartizioniEstere(String ripartizioniEstere) {
		this.ripartizioniEstere = ripartizioniEstere;
	}

	public String getRipartizioniEstereLabel() {
		return ripartizioniEstereLabel;
	}

	public void setRipartizioniEstereLabel(String ripartizioniEstereLabel) {
		this.ripartizioniEstereLabel = ripartizioniEstereLabel;
	}

	public String getDettaglioNazionale() {
		return dettaglioNazionale;
	}

	public void setDettaglioNazionale(String dettaglioNazionale) {
		this.dettaglioNazionale = dettaglioNazionale;
	}

	public String getDettaglioNazionaleLabel() {
		return dettaglioNazionaleLabel;
	}

	public void setDettaglioNazionaleLabel(String dettaglioNazionaleLabel) {
		this.dettaglioNazionaleLabel = dettaglioNazionaleLabel;
	}

	public String getSeggiNazionaleEstero() {
		return seggiNazionaleEstero;
	}

	public void setSeggiNazionaleEstero(String seggiNazionaleEstero) {
		this.seggiNazionaleEstero = seggiNazionaleEstero;
	}

	public String getSeggiNazionaleEsteroLabel() {
		return seggiNazionaleEsteroLabel;
	}

	public void setSeggiNazionaleEsteroLabel(String seggiNazionaleEsteroLabel) {
		this.seggiNazionaleEsteroLabel = seggiNazionaleEsteroLabel;
	}

	public String getDettaglio() {
		return dettaglio;
	}

	public void setDettaglio(String dettaglio) {
		this.dettaglio = dettaglio;
	}

	public String getDettaglioLabel() {
		return dettaglioLabel;
	}

	public void setDettaglioLabel(String dettaglioLabel) {
		this.dettaglioLabel = dettaglioLabel;
	}

	@Override
	public int hashCode() {
		// Each step multiplies the running total by 31 and adds the field's hash, or 0 for null.
		// With eight fields the int product overflows and wraps around, which Java defines and
		// which does not harm hashing.
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((ripartizioniEstere == null) ? 0 : ripartizioniEstere
						.hashCode());
		result = prime
				* result
				+ ((ripartizioniEstereLabel == null) ? 0
						: ripartizioniEstereLabel.hashCode());
		result = prime
				* result
				+ ((dettaglioNazionale == null) ? 0 : dettaglioNazionale
						.hashCode());
		result = prime
				* result
				+ ((dettaglioNazionaleLabel == null) ? 0
						: dettaglioNazionaleLabel.hashCode());
		result = prime
				* result
				+ ((seggiNazionaleEstero == null) ? 0 : seggiNazionaleEstero
						.hashCode());
		result = prime
				* result
				+ ((seggiNazionaleEsteroLabel == null) ? 0
						: seggiNazionaleEsteroLabel.hashCode());
		// Each position carries a different power of 31, so moving a value from one field to
		// another changes the hash even though the set of values is the same.
		result = prime * result
				+ ((dettaglio == null) ? 0 : dettaglio.hashCode());
		result = prime * result
				+ ((dettaglioLabel == null) ? 0 : dettaglioLabel.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Checks identity first, then null, then an exact class match via getClass, so a subclass
		// instance never compares equal to an instance of this class.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContenutiCorrelatiRisultatiRipartizioneEsteraPoliticheBean other = (ContenutiCorrelatiRisultatiRipartizioneEsteraPoliticheBean) obj;
		// Fields are compared in the same order as in hashCode, and the first mismatch returns
		// false. A null field matches only a null field.
		if (ripartizioniEstere == null) {
			if (other.ripartizioniEstere != null)
				return false;
		} else if (!ripartizioniEstere.equals(other.ripartizioniEstere))
			return false;
		if (ripartizioniEstereLabel == null) {
			if (other.ripartizioniEstereLabel != null)
				return false;
		} else if (!ripartizioniEstereLabel.equals(other.ripartizioniEstereLabel))
			return false;
		if (dettaglioNazionale == null) {
			if (other.dettaglioNazionale != null)
				return false;
		} else if (!dettaglioNazionale.equals(other.dettaglioNazionale))
			return false;
		if (dettaglioNazionaleLabel == null) {
			if (other.dettaglioNazionaleLabel != null)
				return false;
		} else if (!dettaglioNazionaleLabel.equals(other.dettaglioNazionaleLabel))
			return false;
		if (seggiNazionaleEstero == null) {
			if (other.seggiNazionaleEstero != null)
				return false;
		} else if (!seggiNazionaleEstero.equals(other.seggiNazionaleEstero))
			return false;
		if (seggiNazionaleEsteroLabel == null) {
			if (other.seggiNazionaleEsteroLabel != null)
				return false;
		} else if (!seggiNazionaleEsteroLabel.equals(other.seggiNazionaleEsteroLabel))
			return false;
		if (dettaglio == null) {
			if (other.dettaglio != null)
				return false;
		} else if (!dettaglio.equals(other.dettaglio))
			return false;
		if (dettaglioLabel == null) {
			if (other.dettaglioLabel != null)
				return false;
		} else if (!dettaglioLabel.equals(other.dettaglioLabel))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Lists all eight fields, printing null for any that were never set.
		return "ContenutiCorrelatiRisultatiRipartizioneEsteraPoliticheBean [ripartizioniEstere="
				+ ripartizioniEstere
				+ ", ripartizioniEstereLabel="
				+ ripartizioniEstereLabel
				+ ", dettaglioNazionale="
				+ dettaglioNazionale
				+ ", dettaglioNazionaleLabel="
				+ dettaglioNazionaleLabel
				+ ", seggiNazionaleEstero="
				+ seggiNazionaleEstero
				+ ", seggiNazionaleEsteroLabel="
				+ seggiNazionaleEsteroLabel
				+ ", dettaglio="
				+ dettaglio
				+ ", dettaglioLabel=" + dettaglioLabel + "]";
	}
	
	
}

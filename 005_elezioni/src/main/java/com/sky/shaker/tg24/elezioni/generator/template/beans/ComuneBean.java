/*
 * Mutable bean for one municipality in a result list. It holds the names of the municipality and
 * of its region, circoscrizione, collegio and provincia, each with an encoded counterpart, plus a
 * label, a superiore flag and two BigDecimal values. Equality is based on the place names only, so
 * two beans for the same place with different labels, flags or encodings compare equal.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans;

import java.math.BigDecimal;

public class ComuneBean {

	/**
	 * Sets only nome and superiore; every other reference field stays null until its setter is
	 * called.
	 */
	public ComuneBean(String nome, boolean superiore) {
		this.nome = nome;
		this.superiore = superiore;
	}
	private String nome;
	private String regione;
	private String circoscrizione;
	private String collegio;
	private String provincia;

	private String encodedNome;
	private String encodedRegione;
	private String encodedProvincia;
	private String encodedCircoscrizione;
	private String encodedCollegio;

	
	private String etichetta;
	
	/**
	 * Set by the constructor and by setSuperiore; equals and hashCode ignore it.
	 */
	private boolean superiore;

	/**
	 * Nullable BigDecimal, like renderizza_link_dettaglio below; no default is assigned.
	 */
	private BigDecimal ballottaggio;

	private BigDecimal renderizza_link_dettaglio;

	public static final String PREFIX = "comune";

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getRegione() {
		return regione;
	}

	public void setRegione(String regione) {
		this.regione = regione;
	}

	public String getCircoscrizione() {
		return circoscrizione;
	}

	public void setCircoscrizione(String circoscrizione) {
		this.circoscrizione = circoscrizione;
	}

	public String getCollegio() {
		return collegio;
	}

	public void setCollegio(String collegio) {
		this.collegio = collegio;
	}

	public String getProvincia() {
		return provincia;
	}

	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}

	public String getEncodedNome() {
		return encodedNome;
	}

	public void setEncodedNome(String encodedNome) {
		this.encodedNome = encodedNome;
	}

	public String getEncodedRegione() {
		return encodedRegione;
	}

	public void setEncodedRegione(String encodedRegione) {
		this.encodedRegione = encodedRegione;
	}

	public String getEncodedProvincia() {
		return encodedProvincia;
	}

	public void setEncodedProvincia(String encodedProvincia) {
		this.encodedProvincia = encodedProvincia;
	}

	public String getEncodedCircoscrizione() {
		return encodedCircoscrizione;
	}

	public void setEncodedCircoscrizione(String encodedCircoscrizione) {
		this.encodedCircoscrizione = encodedCircoscrizione;
	}

	public String getEncodedCollegio() {
		return encodedCollegio;
	}

	public void setEncodedCollegio(String encodedCollegio) {
		this.encodedCollegio = encodedCollegio;
	}

	public boolean isSuperiore() {
		return superiore;
	}

	public void setSuperiore(boolean superiore) {
		this.superiore = superiore;
	}

	public BigDecimal getBallottaggio() {
		return ballottaggio;
	}

	public void setBallottaggio(BigDecimal ballottaggio) {
		this.ballottaggio = ballottaggio;
	}

	public BigDecimal getRenderizza_link_dettaglio() {
		return renderizza_link_dettaglio;
	}

	public void setRenderizza_link_dettaglio(BigDecimal renderizza_link_dettaglio) {
		this.renderizza_link_dettaglio = renderizza_link_dettaglio;
	}
	
	
	

	/**
	 * @return the etichetta
	 */
	public String getEtichetta() {
		return etichetta;
	}

	/**
	 * @param etichetta the etichetta to set
	 */
	public void setEtichetta(String etichetta) {
		this.etichetta = etichetta;
	}

	/**
	 * Mixes nome, regione, circoscrizione and provincia with the factor 31, with null counted as
	 * 0. collegio is left out, which still agrees with equals: two beans that differ only in
	 * collegio get the same hash and are then told apart by equals. Changing any of the four
	 * fields after the bean is placed in a HashSet or used as a HashMap key makes it unfindable
	 * there.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((nome == null) ? 0 : nome.hashCode());
		result = prime * result + ((regione == null) ? 0 : regione.hashCode());
		result = prime * result + ((circoscrizione == null) ? 0 : circoscrizione.hashCode());
		result = prime * result + ((provincia == null) ? 0 : provincia.hashCode());
		return result;
	}

	/**
	 * Requires the exact same runtime class and then compares nome, regione, circoscrizione,
	 * collegio and provincia, with two nulls counted as equal. Encoded names, etichetta,
	 * superiore, ballottaggio and renderizza_link_dettaglio play no part.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ComuneBean other = (ComuneBean) obj;
		if (nome == null) {
			if (other.nome != null)
				return false;
		} else if (!nome.equals(other.nome))
			return false;
		if (regione == null) {
			if (other.regione != null)
				return false;
		} else if (!regione.equals(other.regione))
			return false;
		if (circoscrizione == null) {
			if (other.circoscrizione != null)
				return false;
		} else if (!circoscrizione.equals(other.circoscrizione))
			return false;
		if (collegio == null) {
			if (other.collegio != null)
				return false;
		} else if (!collegio.equals(other.collegio))
			return false;
		if (provincia == null) {
			if (other.provincia != null)
				return false;
		} else if (!provincia.equals(other.provincia))
			return false;
		return true;
	}

	/**
	 * Log text is labelled ComuneCameraBean rather than the class name and leaves out etichetta.
	 */
	@Override
	public String toString() {
		return "ComuneCameraBean [nome=" + nome + ", regione=" + regione + ", circoscrizione=" + circoscrizione + ", collegio=" + collegio + ", provincia=" + provincia + ", encodedNome="
				+ encodedNome + ", encodedRegione=" + encodedRegione + ", encodedCircoscrizione=" + encodedCircoscrizione + ", encodedCollegio=" + encodedCollegio + ", encodedProvincia="
				+ encodedProvincia + ", superiore=" + superiore + ", ballottaggio=" + ballottaggio + ", renderizza_link_dettaglio=" + renderizza_link_dettaglio + "]";
	}

}

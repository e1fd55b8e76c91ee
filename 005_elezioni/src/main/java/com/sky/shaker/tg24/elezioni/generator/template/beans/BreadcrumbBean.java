/*
 * Mutable bean carrying the labels of a breadcrumb trail for a result page. Each level (nazionale,
 * regione, circoscrizione, provincia, comune, citta) has a display value and a separate encoded
 * value, together with the election year, type and political subtype. The ten-argument constructor
 * fills only part of these fields. regione, encodeRegione, encodeNazionale, citta and encodeCitta
 * are set only through their setters.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans;

public class BreadcrumbBean {

	/**
	 * Public constant string that this class never reads.
	 */
	public static final String PREFIX = "breadCrumb";

	private String nazionale;
	private String circoscrizione;
	private String provincia;
	private String comune;
	private String encodeCircoscrizione;
	private String encodeProvincia;
	private String encodeComune;
	private int anno;
	private String electionType;
	private String tipoPolitiche;
	private String regione;
	private String encodeRegione;
	
	
	/**
	 * Not covered by either constructor; it stays null until setEncodeNazionale is called.
	 */
	private String encodeNazionale;
	
	/**
	 * citta and encodeCitta are likewise filled only by setters and are left out of toString.
	 */
	private String citta;
	private String encodeCitta;

	

	/**
	 * Leaves every string null and anno at 0, so callers fill the bean field by field.
	 */
	public BreadcrumbBean() {
	}


	/**
	 * Does not receive regione, encodeRegione, encodeNazionale, citta or encodeCitta; those stay
	 * null after this constructor.
	 */
	public BreadcrumbBean(String nazionale, String circoscrizione, String provincia, String comune, String encodeCircoscrizione, String encodeProvincia, String encodeComune, int anno, String electionType, String tipoPolitiche) {
		this.nazionale = nazionale;
		this.circoscrizione = circoscrizione;
		this.provincia = provincia;
		this.comune = comune;
		this.encodeCircoscrizione = encodeCircoscrizione;
		this.encodeProvincia = encodeProvincia;
		this.encodeComune = encodeComune;
		this.anno = anno;
		this.electionType = electionType;
		this.tipoPolitiche = tipoPolitiche;
	}



	public String getCitta() {
		return citta;
	}

	public void setCitta(String citta) {
		this.citta = citta;
	}
	
	public String getEncodeCitta() {
		return encodeCitta;
	}


	public void setEncodeCitta(String encodeCitta) {
		this.encodeCitta = encodeCitta;
	}


	public String getEncodeNazionale() {
		return encodeNazionale;
	}

	public void setEncodeNazionale(String encodeNazionale) {
		this.encodeNazionale = encodeNazionale;
	}

	public String getNazionale() {
		return nazionale;
	}

	public void setNazionale(String nazionale) {
		this.nazionale = nazionale;
	}

	public String getCircoscrizione() {
		return circoscrizione;
	}

	public void setCircoscrizione(String circoscrizione) {
		this.circoscrizione = circoscrizione;
	}

	public String getProvincia() {
		return provincia;
	}

	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}

	public String getComune() {
		return comune;
	}

	public void setComune(String comune) {
		this.comune = comune;
	}

	public String getEncodeCircoscrizione() {
		return encodeCircoscrizione;
	}

	public void setEncodeCircoscrizione(String encodeCircoscrizione) {
		this.encodeCircoscrizione = encodeCircoscrizione;
	}

	public String getEncodeProvincia() {
		return encodeProvincia;
	}

	public void setEncodeProvincia(String encodeProvincia) {
		this.encodeProvincia = encodeProvincia;
	}

	public String getEncodeComune() {
		return encodeComune;
	}

	public void setEncodeComune(String encodeComune) {
		this.encodeComune = encodeComune;
	}

	
	public int getAnno() {
		return anno;
	}


	public void setAnno(int anno) {
		this.anno = anno;
	}


	public String getElectionType() {
		return electionType;
	}


	public void setElectionType(String electionType) {
		this.electionType = electionType;
	}


	public String getTipoPolitiche() {
		return tipoPolitiche;
	}


	public void setTipoPolitiche(String tipoPolitiche) {
		this.tipoPolitiche = tipoPolitiche;
	}


	public String getRegione() {
		return regione;
	}


	public void setRegione(String regione) {
		this.regione = regione;
	}


	public String getEncodeRegione() {
		return encodeRegione;
	}


	public void setEncodeRegione(String encodeRegione) {
		this.encodeRegione = encodeRegione;
	}


	/**
	 * Prints the constructor fields plus regione and encodeRegione, but not the nazionale encoding
	 * or the citta pair.
	 */
	@Override
	public String toString() {
		return "BreadcrumbBean [nazionale=" + nazionale + ", circoscrizione=" + circoscrizione + ", provincia=" + provincia + ", comune=" + comune + ", encodeCircoscrizione=" + encodeCircoscrizione
				+ ", encodeProvincia=" + encodeProvincia + ", encodeComune=" + encodeComune + ", anno=" + anno + ", electionType=" + electionType + ", tipoPolitiche=" + tipoPolitiche + ", regione=" + regione + ", encodeRegione=" + encodeRegione
				+ "]";
	}
	

}

/*
 * Holds three related-content links, each a URL field paired with a label field. Callers fill it
 * either through the no-argument constructor and setters, or through the two-argument constructor,
 * which sets only detailInSameProvince and provincesInSame and leaves the other four fields null.
 * The equals and hashCode methods read all six fields in the same order and treat null as a value,
 * so two beans that compare equal also hash alike.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.senato;

public class ContenutiCorrelatiRisultatiProvinciaPoliticheBean {

	public static final String PREFIX = "contenutiCorrelatiRisultatiProvinciaPolitiche";
	
	// altri risultati
	private String otherResults;														// URL
	/**
	 * Display text for the URL above; neither constructor sets it, so it stays null until
	 * setOtherResultsLabel runs.
	 */
	private String otherResultsLabel;
	// dettaglio nella medesima Provincia
	private String detailInSameProvince;													// URL
	private String detailInSameLabel;
	// province della medesima Regione
	private String provincesInSame;														// URL
	private String provincesInSameLabel;

	/**
	 * Leaves every field null until the matching setters are called.
	 */
	public ContenutiCorrelatiRisultatiProvinciaPoliticheBean() {
	}

	/**
	 * Both labels and otherResults are not set here and stay null unless their setters are called
	 * afterwards.
	 */
	public ContenutiCorrelatiRisultatiProvinciaPoliticheBean(String detailInSameProvince, 
			String provincesInSame) {
		this.detailInSameProvince = detailInSameProvince;
		this.provincesInSame = provincesInSame;
	}
	
	public String getOtherResults() {
		return otherResults;
	}

	public void setOtherResults(String otherResults) {
		this.otherResults = otherResults;
	}

	public String getOtherResultsLabel() {
		return otherResultsLabel;
	}

	public void setOtherResultsLabel(String otherResultsLabel) {
		this.otherResultsLabel = otherResultsLabel;
	}

	public String getDetailInSameProvince() {
		return detailInSameProvince;
	}

	public void setDetailInSameProvince(String detailInSameProvince) {
		this.detailInSameProvince = detailInSameProvince;
	}

	public String getDetailInSameLabel() {
		return detailInSameLabel;
	}

	public void setDetailInSameLabel(String detailInSameLabel) {
		this.detailInSameLabel = detailInSameLabel;
	}

	public String getProvincesInSame() {
		return provincesInSame;
	}

	public void setProvincesInSame(String provincesInSame) {
		this.provincesInSame = provincesInSame;
	}

	public String getProvincesInSameLabel() {
		return provincesInSameLabel;
	}

	public void setProvincesInSameLabel(String provincesInSameLabel) {
		this.provincesInSameLabel = provincesInSameLabel;
	}

	@Override
	public int hashCode() {
		// With every field null each step adds 0, so the result is 31 multiplied six times:
		// 887503681, which still fits in an int.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((otherResults == null) ? 0 : otherResults.hashCode());
		result = prime
				* result
				+ ((otherResultsLabel == null) ? 0 : otherResultsLabel
						.hashCode());
		result = prime
				* result
				+ ((detailInSameProvince == null) ? 0 : detailInSameProvince
						.hashCode());
		result = prime
				* result
				+ ((detailInSameLabel == null) ? 0 : detailInSameLabel
						.hashCode());
		result = prime * result
				+ ((provincesInSame == null) ? 0 : provincesInSame.hashCode());
		result = prime
				* result
				+ ((provincesInSameLabel == null) ? 0 : provincesInSameLabel
						.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Uses getClass rather than instanceof, so an instance of a subclass never equals an
		// instance of this class, even with equal fields.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContenutiCorrelatiRisultatiProvinciaPoliticheBean other = (ContenutiCorrelatiRisultatiProvinciaPoliticheBean) obj;
		// Each block below treats two nulls as equal and a null against a non-null as unequal.
		// equals is only called on a field already checked to be non-null, so no
		// NullPointerException arises.
		if (otherResults == null) {
			if (other.otherResults != null)
				return false;
		} else if (!otherResults.equals(other.otherResults))
			return false;
		if (otherResultsLabel == null) {
			if (other.otherResultsLabel != null)
				return false;
		} else if (!otherResultsLabel.equals(other.otherResultsLabel))
			return false;
		if (detailInSameProvince == null) {
			if (other.detailInSameProvince != null)
				return false;
		} else if (!detailInSameProvince.equals(other.detailInSameProvince))
			return false;
		if (detailInSameLabel == null) {
			if (other.detailInSameLabel != null)
				return false;
		} else if (!detailInSameLabel.equals(other.detailInSameLabel))
			return false;
		if (provincesInSame == null) {
			if (other.provincesInSame != null)
				return false;
		} else if (!provincesInSame.equals(other.provincesInSame))
			return false;
		if (provincesInSameLabel == null) {
			if (other.provincesInSameLabel != null)
				return false;
		} else if (!provincesInSameLabel.equals(other.provincesInSameLabel))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Prints every field, with fields that were never set shown as the text null.
		return "ContenutiCorrelatiRisultatiProvincePoliticheBean [otherResults="
				+ otherResults + ", otherResultsLabel=" + otherResultsLabel
				+ ", detailInSameProvince=" + detailInSameProvince
				+ ", detailInSameLabel=" + detailInSameLabel
				+ ", provincesInSame=" + provincesInSame
				+ ", provincesInSameLabel=" + provincesInSameLabel + "]";
	}
	
}

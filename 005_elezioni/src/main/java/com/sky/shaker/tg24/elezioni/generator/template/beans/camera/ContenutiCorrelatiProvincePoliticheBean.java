/*
 * Holds two related-content pairs of link and label: detailInSameProvince with detailInSameLabel,
 * and provincesInSameCirscr with provincesInSameLabel. Equality, hashing and the text form use all
 * four fields, so changing any of them changes how an instance compares and hashes.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.camera;

public class ContenutiCorrelatiProvincePoliticheBean {

	public static final String PREFIX = "contenutiCorrelatiProvinciaPolitiche";
	
	private String detailInSameProvince;
	private String detailInSameLabel;
	private String provincesInSameCirscr;
	private String provincesInSameLabel;
	
	public ContenutiCorrelatiProvincePoliticheBean() {
	}

	/**
	 * Takes only the two links. Both labels stay null until setDetailInSameLabel and
	 * setProvincesInSameLabel are called, so a bean filled this way does not equal one with its
	 * labels set.
	 */
	public ContenutiCorrelatiProvincePoliticheBean(String detailInSameProvince,
			String provincesInSameCirscr) {
		super();
		this.detailInSameProvince = detailInSameProvince;
		this.provincesInSameCirscr = provincesInSameCirscr;
	}

	public String getDetailInSameProvince() {
		return detailInSameProvince;
	}

	public void setDetailInSameProvince(String detailInSameProvince) {
		this.detailInSameProvince = detailInSameProvince;
	}

	public String getProvincesInSameCirscr() {
		return provincesInSameCirscr;
	}

	public void setProvincesInSameCirscr(String provincesInSameCirscr) {
		this.provincesInSameCirscr = provincesInSameCirscr;
	}

	public String getDetailInSameLabel() {
		return detailInSameLabel;
	}

	public void setDetailInSameLabel(String detailInSameLabel) {
		this.detailInSameLabel = detailInSameLabel;
	}

	public String getProvincesInSameLabel() {
		return provincesInSameLabel;
	}

	public void setProvincesInSameLabel(String provincesInSameLabel) {
		this.provincesInSameLabel = provincesInSameLabel;
	}

	/**
	 * Mixes the four fields in declaration order, with each null adding 0. An all-null bean hashes
	 * through 31, 961 and 29791 to 923521. Using the same fields as equals keeps equal beans on
	 * one hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((detailInSameProvince == null) ? 0 : detailInSameProvince
						.hashCode());
		result = prime
				* result
				+ ((detailInSameLabel == null) ? 0 : detailInSameLabel
						.hashCode());
		result = prime
				* result
				+ ((provincesInSameCirscr == null) ? 0 : provincesInSameCirscr
						.hashCode());
		result = prime
				* result
				+ ((provincesInSameLabel == null) ? 0 : provincesInSameLabel
						.hashCode());
		return result;
	}

	/**
	 * Only an object of exactly this class with all four fields matching is equal, and nulls match
	 * only nulls. A bean with the same links but a different label is not equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContenutiCorrelatiProvincePoliticheBean other = (ContenutiCorrelatiProvincePoliticheBean) obj;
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
		if (provincesInSameCirscr == null) {
			if (other.provincesInSameCirscr != null)
				return false;
		} else if (!provincesInSameCirscr.equals(other.provincesInSameCirscr))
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
		return "ContenutiCorrelatiProvincePoliticheBean [detailInSameProvince="
				+ detailInSameProvince + ", detailInSameLabel="
				+ detailInSameLabel + ", provincesInSameCirscr="
				+ provincesInSameCirscr + ", provincesInSameLabel="
				+ provincesInSameLabel + "]";
	}
	
}

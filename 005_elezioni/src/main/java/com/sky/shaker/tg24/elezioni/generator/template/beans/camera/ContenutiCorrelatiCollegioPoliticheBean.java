/*
 * Holds two related-content link strings, detailInSameProvince and provincesInSameCirscr, with no
 * labels. Equality, hashing and the text form cover both.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.camera;

public class ContenutiCorrelatiCollegioPoliticheBean {

	public static final String PREFIX = "contenutiCorrelatiCollegioPolitiche";
	
	private String detailInSameProvince;
	private String provincesInSameCirscr;
	
	public ContenutiCorrelatiCollegioPoliticheBean() {
	}

	/**
	 * Sets both links at once. The no-argument constructor leaves both null for filling through
	 * setters.
	 */
	public ContenutiCorrelatiCollegioPoliticheBean(String detailInSameProvince,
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

	/**
	 * Mixes detailInSameProvince, then provincesInSameCirscr, with a null adding 0. Two nulls give
	 * 961, and two beans with the same pair always share a hash.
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
				+ ((provincesInSameCirscr == null) ? 0 : provincesInSameCirscr
						.hashCode());
		return result;
	}

	/**
	 * Only an object of exactly this class with both fields matching is equal; nulls match only
	 * nulls.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContenutiCorrelatiCollegioPoliticheBean other = (ContenutiCorrelatiCollegioPoliticheBean) obj;
		if (detailInSameProvince == null) {
			if (other.detailInSameProvince != null)
				return false;
		} else if (!detailInSameProvince.equals(other.detailInSameProvince))
			return false;
		if (provincesInSameCirscr == null) {
			if (other.provincesInSameCirscr != null)
				return false;
		} else if (!provincesInSameCirscr.equals(other.provincesInSameCirscr))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "ContenutiCorrelatiCollegioCameraBean [detailInSameProvince="
				+ detailInSameProvince + ", provincesInSameCirscr="
				+ provincesInSameCirscr + "]";
	}
	
}

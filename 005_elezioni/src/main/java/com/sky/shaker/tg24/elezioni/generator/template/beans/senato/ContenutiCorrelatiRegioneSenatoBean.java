/*
 * Holds four text values for a template, two of them paired with labels, and exposes the constant
 * PREFIX alongside them. Instances are compared by value. Callers either use the no-argument
 * constructor and fill each field through setters, or pass only the first value to the
 * one-argument constructor and set the rest afterwards. No method checks or rewrites what is
 * stored, so null stays null. equals and hashCode read the same four fields, so an instance used
 * as a hash key must not be changed while it sits in the map.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.senato;

public class ContenutiCorrelatiRegioneSenatoBean {

	public static final String PREFIX = "contenutiCorrelatiRegioneSenato";
	
	private String detailInSameCircosc;
	private String detailInSameLabel;
	private String provincesInSameCircosc;
	private String provincesInSameLabel;
	
	public ContenutiCorrelatiRegioneSenatoBean() {
		
	}
	
	/**
	 * Sets only detailInSameCircosc; the other three fields stay null until their setters run.
	 */
	public ContenutiCorrelatiRegioneSenatoBean(String detailInSameCircosc) {
		super();
		this.detailInSameCircosc = detailInSameCircosc;
	}
	
	public String getDetailInSameCircosc() {
		return detailInSameCircosc;
	}

	public void setDetailInSameCircosc(String detailInSameCircosc) {
		this.detailInSameCircosc = detailInSameCircosc;
	}
	
	public String getDetailInSameLabel() {
		return detailInSameLabel;
	}

	public void setDetailInSameLabel(String detailInSameLabel) {
		this.detailInSameLabel = detailInSameLabel;
	}

	public String getProvincesInSameCircosc() {
		return provincesInSameCircosc;
	}

	public void setProvincesInSameCircosc(String provincesInSameCircosc) {
		this.provincesInSameCircosc = provincesInSameCircosc;
	}

	public String getProvincesInSameLabel() {
		return provincesInSameLabel;
	}

	public void setProvincesInSameLabel(String provincesInSameLabel) {
		this.provincesInSameLabel = provincesInSameLabel;
	}

	@Override
	public int hashCode() {
		// Folds the four fields in declaration order, with a null field counting as 0; with all
		// four null the result is 31^4 = 923521.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((detailInSameCircosc == null) ? 0 : detailInSameCircosc.hashCode());
		result = prime * result
				+ ((detailInSameLabel == null) ? 0 : detailInSameLabel.hashCode());
		result = prime * result
				+ ((provincesInSameCircosc == null) ? 0 : provincesInSameCircosc.hashCode());
		result = prime * result
				+ ((provincesInSameLabel == null) ? 0 : provincesInSameLabel.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing exact runtime classes means an instance of a subclass is never equal to one of
		// this class, even when the field values match.
		if (getClass() != obj.getClass())
			return false;
		ContenutiCorrelatiRegioneSenatoBean other = (ContenutiCorrelatiRegioneSenatoBean) obj;
		// Two null fields count as equal; otherwise String.equals decides, and the first mismatch
		// returns false without checking the remaining fields.
		if (detailInSameCircosc == null) {
			if (other.detailInSameCircosc != null)
				return false;
		} else if (!detailInSameCircosc.equals(other.detailInSameCircosc))
			return false;
		if (detailInSameLabel == null) {
			if (other.detailInSameLabel != null)
				return false;
		} else if (!detailInSameLabel.equals(other.detailInSameLabel))
			return false;
		if (provincesInSameCircosc == null) {
			if (other.provincesInSameCircosc != null)
				return false;
		} else if (!provincesInSameCircosc.equals(other.provincesInSameCircosc))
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
		return "ContenutiCorrelatiRegioneSenatoBean [detailInSameCircosc=" + detailInSameCircosc + ", detailInSameLabel="
				+ detailInSameLabel + ", provincesInSameCircosc=" + provincesInSameCircosc + ", provincesInSameLabel="
				+ provincesInSameLabel + "]";
	}

}

/*
 * Holds two pairs of link and label, one pair for cities and one for colleges, filled through
 * setters. Equality, hashing and the text form use all four fields, so changing any field alters
 * the hash of an instance already stored in a hash-based collection.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.camera;

public class ContentutiCorrelatiCollegioPoliticheBean {

	public static final String PREFIX = "contentutiCorrelatiCollegioPolitiche";
	
	private String citiesInSame;
	private String citiesInSameLabel;
	private String collegesInSame;
	private String collegesInSameLabel;
	
	public ContentutiCorrelatiCollegioPoliticheBean() {
	}

	/**
	 * Sets only the city link and label. collegesInSame and collegesInSameLabel stay null until
	 * their setters are called, so such a bean does not equal one where they were set.
	 */
	public ContentutiCorrelatiCollegioPoliticheBean(String citiesInSame,
			String citiesInSameLabel) {
		super();
		this.citiesInSame = citiesInSame;
		this.citiesInSameLabel = citiesInSameLabel;
	}

	public String getCitiesInSame() {
		return citiesInSame;
	}

	public void setCitiesInSame(String citiesInSame) {
		this.citiesInSame = citiesInSame;
	}

	public String getCitiesInSameLabel() {
		return citiesInSameLabel;
	}

	public void setCitiesInSameLabel(String citiesInSameLabel) {
		this.citiesInSameLabel = citiesInSameLabel;
	}

	public String getCollegesInSame() {
		return collegesInSame;
	}

	public void setCollegesInSame(String collegesInSame) {
		this.collegesInSame = collegesInSame;
	}

	public String getCollegesInSameLabel() {
		return collegesInSameLabel;
	}

	public void setCollegesInSameLabel(String collegesInSameLabel) {
		this.collegesInSameLabel = collegesInSameLabel;
	}

	/**
	 * Mixes the four fields in declaration order, with a null adding 0. With every field null the
	 * steps give 31, 961, 29791 and 923521.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((citiesInSame == null) ? 0 : citiesInSame.hashCode());
		result = prime
				* result
				+ ((citiesInSameLabel == null) ? 0 : citiesInSameLabel
						.hashCode());
		result = prime * result
				+ ((collegesInSame == null) ? 0 : collegesInSame.hashCode());
		result = prime
				* result
				+ ((collegesInSameLabel == null) ? 0 : collegesInSameLabel
						.hashCode());
		return result;
	}

	/**
	 * Uses getClass rather than instanceof, so a subclass instance never equals this class. Each
	 * field is compared with nulls equal only to nulls.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContentutiCorrelatiCollegioPoliticheBean other = (ContentutiCorrelatiCollegioPoliticheBean) obj;
		if (citiesInSame == null) {
			if (other.citiesInSame != null)
				return false;
		} else if (!citiesInSame.equals(other.citiesInSame))
			return false;
		if (citiesInSameLabel == null) {
			if (other.citiesInSameLabel != null)
				return false;
		} else if (!citiesInSameLabel.equals(other.citiesInSameLabel))
			return false;
		if (collegesInSame == null) {
			if (other.collegesInSame != null)
				return false;
		} else if (!collegesInSame.equals(other.collegesInSame))
			return false;
		if (collegesInSameLabel == null) {
			if (other.collegesInSameLabel != null)
				return false;
		} else if (!collegesInSameLabel.equals(other.collegesInSameLabel))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "ContentutiCorrelatiCollegioPoliticheBean [citiesInSame="
				+ citiesInSame + ", citiesInSameLabel=" + citiesInSameLabel
				+ ", collegesInSame=" + collegesInSame
				+ ", collegesInSameLabel=" + collegesInSameLabel + "]";
	}

}

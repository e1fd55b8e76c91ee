/*
 * Carries a brik URL and its style class as a mutable pair, with equality and hashing over both
 * fields.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.camera;

public class BrikBean {
	public static final String PREFIX = "brik";
	
	private String brikUrl;
	private String brikStyleClass;
	public String getBrikUrl() {
		return brikUrl;
	}
	public void setBrikUrl(String brikUrl) {
		this.brikUrl = brikUrl;
	}
	public String getBrikStyleClass() {
		return brikStyleClass;
	}
	public void setBrikStyleClass(String brikStyleClass) {
		this.brikStyleClass = brikStyleClass;
	}
	/**
	 * Mixes brikStyleClass first, then brikUrl, with a null field adding 0. With both fields null
	 * the steps give 31, then 961.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((brikStyleClass == null) ? 0 : brikStyleClass.hashCode());
		result = prime * result
				+ ((brikUrl == null) ? 0 : brikUrl.hashCode());
		return result;
	}
	/**
	 * Only an object of exactly BrikBean, not a subclass, with both fields matching is equal; two
	 * nulls count as a match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BrikBean other = (BrikBean) obj;
		if (brikStyleClass == null) {
			if (other.brikStyleClass != null)
				return false;
		} else if (!brikStyleClass.equals(other.brikStyleClass))
			return false;
		if (brikUrl == null) {
			if (other.brikUrl != null)
				return false;
		} else if (!brikUrl.equals(other.brikUrl))
			return false;
		return true;
	}
	@Override
	public String toString() {
		return "BrickBean [brikUrl=" + brikUrl + ", brikStyleClass="
				+ brikStyleClass + "]";
	}
	
	
}

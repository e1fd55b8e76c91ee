/*
 * Holds the data for one comune at a given year: a brik URL and style class, the region name in
 * plain and encoded form, and an optional refresh interval, all read and written through plain
 * getters and setters. It is Serializable. Its equality, hashing and text form rest only on
 * comune, anno, brikUrl and brikStyleClass.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans;

import java.io.Serializable;

public class SingoloComuneBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public static final String PREFIX = "singoloComune";

	private String comune;
	private int anno;
	private String brikUrl;
	private String brikStyleClass;
	private String regionName;
	private String encodedRegionName;
	/**
	 * Boxed so it can be left null. Neither constructor sets it, so it stays null until
	 * setRefreshInterval is called.
	 */
	private Integer refreshInterval;
	
	public SingoloComuneBean() {
	}

	public SingoloComuneBean(String comune, int anno, String brikUrl, String brikStyleClass, String regionName, String encodedRegionName) {
		super();
		this.comune = comune;
		this.anno = anno;
		this.brikUrl = brikUrl;
		this.brikStyleClass = brikStyleClass;
		this.regionName = regionName;
		this.encodedRegionName = encodedRegionName;
	}

	public String getComune() {
		return comune;
	}

	public void setComune(String comune) {
		this.comune = comune;
	}

	public int getAnno() {
		return anno;
	}

	public void setAnno(int anno) {
		this.anno = anno;
	}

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

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getEncodedRegionName() {
		return encodedRegionName;
	}

	public void setEncodedRegionName(String encodedRegionName) {
		this.encodedRegionName = encodedRegionName;
	}

	public Integer getRefreshInterval() {
		return refreshInterval;
	}

	public void setRefreshInterval(Integer refreshInterval) {
		this.refreshInterval = refreshInterval;
	}

	/**
	 * Mixes anno, then brikStyleClass, brikUrl and comune, with a null field adding 0. The region
	 * fields and refreshInterval are left out to match equals. For example, anno 1 with all three
	 * strings null gives 31+1=32, then 992, 30752 and 953312.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + anno;
		result = prime * result
				+ ((brikStyleClass == null) ? 0 : brikStyleClass.hashCode());
		result = prime * result
				+ ((brikUrl == null) ? 0 : brikUrl.hashCode());
		result = prime * result + ((comune == null) ? 0 : comune.hashCode());
		return result;
	}

	/**
	 * Two beans that differ only in regionName, encodedRegionName or refreshInterval compare
	 * equal, so a hash set or map key built from them keeps just one of them.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SingoloComuneBean other = (SingoloComuneBean) obj;
		if (anno != other.anno)
			return false;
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
		if (comune == null) {
			if (other.comune != null)
				return false;
		} else if (!comune.equals(other.comune))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "SingoloComuneBean [comune=" + comune + ", anno=" + anno
				+ ", brikUrl=" + brikUrl + ", brikStyleClass=" + brikStyleClass
				+ "]";
	}

}

/*
 * Serializable bean describing one results box: the body it refers to, the year, an embed URL with
 * its style class, the area name with its encoded form, an optional refresh interval and a
 * Trentino flag. Equality and hashing use only ente, anno, brikUrl and brikStyleClass, so area,
 * refresh and flag settings do not tell two beans apart.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans;

import java.io.Serializable;

public class RisultatiBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String PREFIX = "resultCamera";

	private String ente;

	private int anno;

	private String brikUrl;

	private String brikStyleClass;

	private String area;

	private String encodedAreaName;
	
	/**
	 * Boxed type, so it stays null unless set, and unboxing it into an int would then throw
	 * NullPointerException.
	 */
	private Integer refreshInterval;

	/**
	 * Exposed to bean introspection as the boolean property regioneTrentino through
	 * isRegioneTrentino and setRegioneTrentino.
	 */
	private boolean isRegioneTrentino;

	public RisultatiBean() {
	}

	/**
	 * Leaves refreshInterval null and the Trentino flag false.
	 */
	public RisultatiBean(String ente, int anno, String brikUrl, String brikStyleClass, String area, String encodedAreaName) {
		super();
		this.ente = ente;
		this.anno = anno;
		this.brikUrl = brikUrl;
		this.brikStyleClass = brikStyleClass;
		this.area = area;
		this.encodedAreaName = encodedAreaName;
	}

	public String getEnte() {
		return ente;
	}

	public void setEnte(String ente) {
		this.ente = ente;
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

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getEncodedAreaName() {
		return encodedAreaName;
	}

	public void setEncodedAreaName(String encodedAreaName) {
		this.encodedAreaName = encodedAreaName;
	}

	public Integer getRefreshInterval() {
		return refreshInterval;
	}

	public void setRefreshInterval(Integer refreshInterval) {
		this.refreshInterval = refreshInterval;
	}

	/**
	 * Static accessor, so it is not a bean property of instances.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	public boolean isRegioneTrentino() {
		return isRegioneTrentino;
	}

	public void setRegioneTrentino(boolean isRegioneTrentino) {
		this.isRegioneTrentino = isRegioneTrentino;
	}

	/**
	 * Hashes anno, brikStyleClass, brikUrl and ente with the factor 31, with null counted as 0.
	 * These are exactly the fields equals compares, so two equal beans always hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + anno;
		result = prime * result + ((brikStyleClass == null) ? 0 : brikStyleClass.hashCode());
		result = prime * result + ((brikUrl == null) ? 0 : brikUrl.hashCode());
		result = prime * result + ((ente == null) ? 0 : ente.hashCode());
		return result;
	}

	/**
	 * anno is compared first as an int; the three strings then match only when both are null or
	 * equal. area, encodedAreaName, refreshInterval and the Trentino flag are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RisultatiBean other = (RisultatiBean) obj;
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
		if (ente == null) {
			if (other.ente != null)
				return false;
		} else if (!ente.equals(other.ente))
			return false;
		return true;
	}

	/**
	 * Labels the output SingoloComuneCameraBean and prints ente under the name comune; area,
	 * refresh and flag are omitted.
	 */
	@Override
	public String toString() {
		return "SingoloComuneCameraBean [comune=" + ente + ", anno=" + anno + ", brikUrl=" + brikUrl + ", brikStyleClass=" + brikStyleClass + "]";
	}

}

/*
 * Serializable holder for one municipality's data: comune, anno, brikUrl, brikStyleClass, the
 * region name and its encoded form, and an optional refresh interval. Equality is narrower than
 * the field set, because equals and hashCode use only comune, anno, brikUrl and brikStyleClass.
 * Beans that differ just in region data or refresh interval therefore compare equal and collapse
 * into one entry in a set. toString likewise shows only those four fields.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.camera;

import java.io.Serializable;

/**
 * Oggetto contenente i dati relativi al singolo comune della camera.
 */
public class SingoloComuneCameraBean implements Serializable {

    /**
     * Indica la versione della classe.
     * 
     * @see Serializable
     */
    private static final long serialVersionUID = 1L;

    /**
     * Prefix che identifica gli elementi uguali
     */
    public static final String PREFIX = "singoloComune";

    private String comune;
    private int anno;
    private String brikUrl;
    private String brikStyleClass;
    private String regionName;

    private String encodedRegionName;

    /**
     * Boxed so it can be absent. Neither constructor sets it, so it stays null until
     * setRefreshInterval is called, and callers that unbox it must check for null first.
     */
    private Integer refreshInterval;

    /**
     * Lets the bean be created empty and filled by setters; anno then defaults to 0 and every
     * other field to null.
     */
    public SingoloComuneCameraBean() {
    }

    /**
     * Sets every field except refreshInterval, which stays null.
     */
    public SingoloComuneCameraBean(String comune, int anno, String brikUrl, String brikStyleClass, String regionName,
            String encodedRegionName) {
        super();
        this.comune = comune;
        this.anno = anno;
        this.brikUrl = brikUrl;
        this.brikStyleClass = brikStyleClass;
        this.regionName = regionName;
        this.encodedRegionName = encodedRegionName;
    }

    /**
     * @return the comune
     */
    public String getComune() {
        return comune;
    }

    /**
     * @param comune
     *            the comune to set
     */
    public void setComune(String comune) {
        this.comune = comune;
    }

    /**
     * @return the anno
     */
    public int getAnno() {
        return anno;
    }

    /**
     * @param anno
     *            the anno to set
     */
    public void setAnno(int anno) {
        this.anno = anno;
    }

    /**
     * @return the brikUrl
     */
    public String getBrikUrl() {
        return brikUrl;
    }

    /**
     * @param brikUrl
     *            the brikUrl to set
     */
    public void setBrikUrl(String brikUrl) {
        this.brikUrl = brikUrl;
    }

    /**
     * @return the brikStyleClass
     */
    public String getBrikStyleClass() {
        return brikStyleClass;
    }

    /**
     * @param brikStyleClass
     *            the brikStyleClass to set
     */
    public void setBrikStyleClass(String brikStyleClass) {
        this.brikStyleClass = brikStyleClass;
    }

    /**
     * @return the regionName
     */
    public String getRegionName() {
        return regionName;
    }

    /**
     * @param regionName
     *            the regionName to set
     */
    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    /**
     * @return the encodedRegionName
     */
    public String getEncodedRegionName() {
        return encodedRegionName;
    }

    /**
     * @param encodedRegionName
     *            the encodedRegionName to set
     */
    public void setEncodedRegionName(String encodedRegionName) {
        this.encodedRegionName = encodedRegionName;
    }

    /**
     * @return the refreshInterval
     */
    public Integer getRefreshInterval() {
        return refreshInterval;
    }

    /**
     * @param refreshInterval
     *            the refreshInterval to set
     */
    public void setRefreshInterval(Integer refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    /**
     * Folds anno in directly as an int, then adds brikStyleClass, brikUrl and comune with the 31
     * multiplier and null as 0. For anno 1 with all strings null, the steps give 32, 992, 30752
     * and 953312.
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + anno;
        result = prime * result + ((brikStyleClass == null) ? 0 : brikStyleClass.hashCode());
        result = prime * result + ((brikUrl == null) ? 0 : brikUrl.hashCode());
        result = prime * result + ((comune == null) ? 0 : comune.hashCode());
        return result;
    }

    /**
     * Checks the same four fields as hashCode, so the pair stays consistent; regionName,
     * encodedRegionName and refreshInterval are not compared.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SingoloComuneCameraBean other = (SingoloComuneCameraBean) obj;
        // The primitive year is compared with != before any string comparison, and a mismatch ends
        // the check early.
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

    /**
     * Omits regionName, encodedRegionName and refreshInterval, so log output does not show them.
     */
    public String toString() {
        return "SingoloComuneCameraBean [comune=" + comune + ", anno=" + anno + ", brikUrl=" + brikUrl
                + ", brikStyleClass=" + brikStyleClass + "]";
    }
}

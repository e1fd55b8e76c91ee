/*
 * Holds three pairs of strings, each a value with its label: other results, detail in the same
 * province and the provinces list. It is a plain mutable holder. The two-argument constructor
 * fills only the detail and provinces values and leaves both labels and the other-results pair
 * null until their setters run. equals and hashCode cover all six fields, so labels as well as
 * values decide equality, and toString prints all six.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.camera;

public class ContenutiCorrelatiRisultatiComunePoliticheBean {

    public static final String PREFIX = "ContenutiCorrelatiRisultatiComunePolitiche";

    /* RISULTATI DA ALTRE FONTI */
    private String otherResults;

    /**
     * Label paired with otherResults. The two are set independently, so one may be null while the
     * other is set.
     */
    private String otherResultsLabel;

    /* DETTAGLIO RISULTATI COMUNE */
    private String detailInSameProvince;

    /**
     * Label for detailInSameProvince; neither constructor fills it.
     */
    private String detailInSameLabel;

    /* ELENCO PROVINCE DALLA CIRCOSCRIZIONE */
    private String provincesInSame;

    /**
     * Label for provincesInSame; like the other labels it takes part in equals and hashCode.
     */
    private String provincesInSameLabel;

    public ContenutiCorrelatiRisultatiComunePoliticheBean() {
        super();
    }

    /**
     * Sets only the two values. The other four fields stay null, so readers of those fields must
     * tolerate null.
     */
    public ContenutiCorrelatiRisultatiComunePoliticheBean(String detailInSameProvince, String provincesInSame) {
        super();
        this.detailInSameProvince = detailInSameProvince;
        this.provincesInSame = provincesInSame;
    }

    /**
     * @return the otherResults
     */
    public String getOtherResults() {
        return otherResults;
    }

    /**
     * @param otherResults
     *            the otherResults to set
     */
    public void setOtherResults(String otherResults) {
        this.otherResults = otherResults;
    }

    public String getOtherResultsLabel() {
        return otherResultsLabel;
    }

    public void setOtherResultsLabel(String otherResultsLabel) {
        this.otherResultsLabel = otherResultsLabel;
    }

    /**
     * @return the detailInSameProvince
     */
    public String getDetailInSameProvince() {
        return detailInSameProvince;
    }

    /**
     * @param detailInSameProvince
     *            the detailInSameProvince to set
     */
    public void setDetailInSameProvince(String detailInSameProvince) {
        this.detailInSameProvince = detailInSameProvince;
    }

    /**
     * @return the detailInSameLabel
     */
    public String getDetailInSameLabel() {
        return detailInSameLabel;
    }

    /**
     * @param detailInSameLabel
     *            the detailInSameLabel to set
     */
    public void setDetailInSameLabel(String detailInSameLabel) {
        this.detailInSameLabel = detailInSameLabel;
    }

    /**
     * @return the provincesInSame
     */
    public String getProvincesInSame() {
        return provincesInSame;
    }

    /**
     * @param provincesInSame
     *            the provincesInSame to set
     */
    public void setProvincesInSame(String provincesInSame) {
        this.provincesInSame = provincesInSame;
    }

    /**
     * @return the provincesInSameLabel
     */
    public String getProvincesInSameLabel() {
        return provincesInSameLabel;
    }

    /**
     * @param provincesInSameLabel
     *            the provincesInSameLabel to set
     */
    public void setProvincesInSameLabel(String provincesInSameLabel) {
        this.provincesInSameLabel = provincesInSameLabel;
    }

    /**
     * Uses the same 31-multiplier combination as the four-field bean, but over six fields in
     * declaration order, with nulls counting as 0. With all six null the result is 31 to the sixth
     * power, 887503681, which still fits in an int. Real string hashes wrap on overflow.
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((otherResults == null) ? 0 : otherResults.hashCode());
        result = prime * result + ((otherResultsLabel == null) ? 0 : otherResultsLabel.hashCode());
        result = prime * result + ((detailInSameProvince == null) ? 0 : detailInSameProvince.hashCode());
        result = prime * result + ((detailInSameLabel == null) ? 0 : detailInSameLabel.hashCode());
        result = prime * result + ((provincesInSame == null) ? 0 : provincesInSame.hashCode());
        result = prime * result + ((provincesInSameLabel == null) ? 0 : provincesInSameLabel.hashCode());
        return result;
    }

    /**
     * Compares the same six fields as hashCode, so equal beans always share a hash. Two beans that
     * differ only in a label are not equal.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        // The cast cannot fail here, because the getClass check above has already rejected every
        // other type, including subclasses.
        ContenutiCorrelatiRisultatiComunePoliticheBean other = (ContenutiCorrelatiRisultatiComunePoliticheBean) obj;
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

    /**
     * Prints all six fields, labels included, and shows unset ones as null.
     */
    public String toString() {
        return "ContenutiCorrelatiRisultatiComunePoliticheBean [otherResults=" + otherResults + ", otherResultsLabel="
                + otherResultsLabel + ", detailInSameProvince=" + detailInSameProvince + ", detailInSameLabel="
                + detailInSameLabel + ", provincesInSame=" + provincesInSame + ", provincesInSameLabel="
                + provincesInSameLabel + "]";
    }
}

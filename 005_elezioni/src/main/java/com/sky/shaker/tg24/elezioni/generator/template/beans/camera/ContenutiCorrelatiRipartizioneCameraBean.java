/*
 * Carries four strings for the chamber seat-distribution page's related content, as a mutable
 * value object with no logic of its own. It can be built empty and filled through setters, or
 * built in one call with all four values, and any of them may be null. equals and hashCode read
 * the same four fields in the same order, so beans holding equal strings act as the same key in
 * hash-based collections. toString prints all four for logging, and the PREFIX constant is exposed
 * for callers that group identical elements.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.camera;

/**
 * Oggetto che rappresenta i contenuti correlati ai contenuti di ripartizione
 */
public class ContenutiCorrelatiRipartizioneCameraBean {

    /**
     * Prefix che identifica gli elementi uguali
     */
    public static final String PREFIX = "contenutiCorrelatiRipartizioneEsteroCamera";

    /* DETTAGLIO SEGGI CAMERA DEPUTATI - ESTERO */
    private String dettaglioCameraDeputatiEstero;

    /* DETTAGLIO SEGGI CAMERA DEPUTATI - NAZIONALE */
    private String dettaglioCameraDeputatiNazionale;

    /* SEGGI CAMERA DEPUTATI - NAZIONALE E ESTERO */
    private String seggiCameraDeputatiNazionaleEstero;

    /* DETTAGLIO SEGGI CAMERA DEPUTATI */
    private String dettaglioCameraDeputati;

    /**
     * Leaves all four fields null until the setters run; the null-aware equals and hashCode still
     * work on an empty bean.
     */
    public ContenutiCorrelatiRipartizioneCameraBean() {
    }

    /**
     * Takes the values in field declaration order: abroad detail, national detail, combined seats,
     * overall detail. All four are strings, so swapping two arguments still compiles but stores
     * each value under the wrong getter.
     */
    public ContenutiCorrelatiRipartizioneCameraBean(String dettaglioCameraDeputatiEstero,
            String dettaglioCameraDeputatiNazionale, String seggiCameraDeputatiNazionaleEstero,
            String dettaglioCameraDeputati) {
        super();
        this.dettaglioCameraDeputatiEstero = dettaglioCameraDeputatiEstero;
        this.dettaglioCameraDeputatiNazionale = dettaglioCameraDeputatiNazionale;
        this.seggiCameraDeputatiNazionaleEstero = seggiCameraDeputatiNazionaleEstero;
        this.dettaglioCameraDeputati = dettaglioCameraDeputati;
    }

    /**
     * @return the dettaglioCameraDeputatiEstero
     */
    public String getDettaglioCameraDeputatiEstero() {
        return dettaglioCameraDeputatiEstero;
    }

    /**
     * @param dettaglioCameraDeputatiEstero
     *            the dettaglioCameraDeputatiEstero to set
     */
    public void setDettaglioCameraDeputatiEstero(String dettaglioCameraDeputatiEstero) {
        this.dettaglioCameraDeputatiEstero = dettaglioCameraDeputatiEstero;
    }

    /**
     * @return the dettaglioCameraDeputatiNazionale
     */
    public String getDettaglioCameraDeputatiNazionale() {
        return dettaglioCameraDeputatiNazionale;
    }

    /**
     * @param dettaglioCameraDeputatiNazionale
     *            the dettaglioCameraDeputatiNazionale to set
     */
    public void setDettaglioCameraDeputatiNazionale(String dettaglioCameraDeputatiNazionale) {
        this.dettaglioCameraDeputatiNazionale = dettaglioCameraDeputatiNazionale;
    }

    /**
     * @return the seggiCameraDeputatiNazionaleEstero
     */
    public String getSeggiCameraDeputatiNazionaleEstero() {
        return seggiCameraDeputatiNazionaleEstero;
    }

    /**
     * @param seggiCameraDeputatiNazionaleEstero
     *            the seggiCameraDeputatiNazionaleEstero to set
     */
    public void setSeggiCameraDeputatiNazionaleEstero(String seggiCameraDeputatiNazionaleEstero) {
        this.seggiCameraDeputatiNazionaleEstero = seggiCameraDeputatiNazionaleEstero;
    }

    /**
     * @return the dettaglioCameraDeputati
     */
    public String getDettaglioCameraDeputati() {
        return dettaglioCameraDeputati;
    }

    /**
     * @param dettaglioCameraDeputati
     *            the dettaglioCameraDeputati to set
     */
    public void setDettaglioCameraDeputati(String dettaglioCameraDeputati) {
        this.dettaglioCameraDeputati = dettaglioCameraDeputati;
    }

    /**
     * Combines the four field hashes with the multiply-by-31 scheme, mapping null to 0 so an empty
     * bean can be hashed. With every field null the running result goes 31, 961, 29791 and finally
     * 923521. With real string hashes the int arithmetic overflows and wraps, which still gives a
     * usable hash.
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((dettaglioCameraDeputatiEstero == null) ? 0 : dettaglioCameraDeputatiEstero.hashCode());
        result = prime * result + ((dettaglioCameraDeputatiNazionale == null) ? 0 : dettaglioCameraDeputatiNazionale.hashCode());
        result = prime * result + ((seggiCameraDeputatiNazionaleEstero == null) ? 0 : seggiCameraDeputatiNazionaleEstero.hashCode());
        result = prime * result + ((dettaglioCameraDeputati == null) ? 0 : dettaglioCameraDeputati.hashCode());
        return result;
    }

    /**
     * Value equality over the same four fields that hashCode uses, which keeps the two consistent.
     * Each field counts as equal when both sides are null or String.equals holds.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing exact classes rather than using instanceof means a subclass instance never
        // equals an instance of this class, even with identical fields.
        if (getClass() != obj.getClass())
            return false;
        ContenutiCorrelatiRipartizioneCameraBean other = (ContenutiCorrelatiRipartizioneCameraBean) obj;
        if (dettaglioCameraDeputatiEstero == null) {
            if (other.dettaglioCameraDeputatiEstero != null)
                return false;
        } else if (!dettaglioCameraDeputatiEstero.equals(other.dettaglioCameraDeputatiEstero))
            return false;
        if (dettaglioCameraDeputatiNazionale == null) {
            if (other.dettaglioCameraDeputatiNazionale != null)
                return false;
        } else if (!dettaglioCameraDeputatiNazionale.equals(other.dettaglioCameraDeputatiNazionale))
            return false;
        if (seggiCameraDeputatiNazionaleEstero == null) {
            if (other.seggiCameraDeputatiNazionaleEstero != null)
                return false;
        } else if (!seggiCameraDeputatiNazionaleEstero.equals(other.seggiCameraDeputatiNazionaleEstero))
            return false;
        if (dettaglioCameraDeputati == null) {
            if (other.dettaglioCameraDeputati != null)
                return false;
        } else if (!dettaglioCameraDeputati.equals(other.dettaglioCameraDeputati))
            return false;
        return true;
    }

    public String toString() {
        // Nulls print as the text null, so an unset field shows up in log output.
        return "ContenutiCorrelatiRipartizioneCameraBean [dettaglioCameraDeputatiEstero="
                + dettaglioCameraDeputatiEstero + ", dettaglioCameraDeputatiNazionale="
                + dettaglioCameraDeputatiNazionale + ", seggiCameraDeputatiNazionaleEstero="
                + seggiCameraDeputatiNazionaleEstero + ", dettaglioCameraDeputati=" + dettaglioCameraDeputati
                + "]";
    }
}

package com.sky.shaker.tg24.elezioni.generator.template.beans.camera;

import java.math.BigDecimal;

/**
 * Identity rests only on nome, regione, circoscrizione and provincia. The encoded fields, label
 * and link flag do not affect equals or hashCode.
 */
public class ProvinciaCameraBean {

    /**
     * Indica il nome associato alla provincia da visualizzare.
     */
    private String nome;

    private String regione;

    private String circoscrizione;

    private String provincia;

    /**
     * Nome codificato.
     */
    private String encodedNome;

    private String encodedRegione;

    private String encodedProvincia;

    private String encodedCircoscrizione;

    private String encodedPrefix;

    /**
     * Indica se deve essere renderizzato o meno il link al dettaglio del
     * comune.
     */
    private BigDecimal renderizza_link_dettaglio;

    private String etichetta;

    /**
     * @param nome
     */
    public ProvinciaCameraBean(String nome) {
        // This is the only constructor, with no no-arg form. Every instance starts with a nome and
        // all other fields null.
        super();
        this.nome = nome;
    }

    /**
     * @return the nome
     */
    public String getNome() {
        return nome;
    }

    /**
     * @param nome
     *            the nome to set
     */
    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * @return the regione
     */
    public String getRegione() {
        return regione;
    }

    /**
     * @param regione
     *            the regione to set
     */
    public void setRegione(String regione) {
        this.regione = regione;
    }

    /**
     * @return the circoscrizione
     */
    public String getCircoscrizione() {
        return circoscrizione;
    }

    /**
     * @param circoscrizione
     *            the circoscrizione to set
     */
    public void setCircoscrizione(String circoscrizione) {
        this.circoscrizione = circoscrizione;
    }

    /**
     * @return the provincia
     */
    public String getProvincia() {
        return provincia;
    }

    /**
     * @param provincia
     *            the provincia to set
     */
    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    /**
     * @return the encodedNome
     */
    public String getEncodedNome() {
        return encodedNome;
    }

    /**
     * @param encodedNome
     *            the encodedNome to set
     */
    public void setEncodedNome(String encodedNome) {
        this.encodedNome = encodedNome;
    }

    /**
     * @return the encodedRegione
     */
    public String getEncodedRegione() {
        return encodedRegione;
    }

    /**
     * @param encodedRegione
     *            the encodedRegione to set
     */
    public void setEncodedRegione(String encodedRegione) {
        this.encodedRegione = encodedRegione;
    }

    /**
     * @return the encodedProvincia
     */
    public String getEncodedProvincia() {
        return encodedProvincia;
    }

    /**
     * @param encodedProvincia
     *            the encodedProvincia to set
     */
    public void setEncodedProvincia(String encodedProvincia) {
        this.encodedProvincia = encodedProvincia;
    }

    /**
     * @return the encodedCircoscrizione
     */
    public String getEncodedCircoscrizione() {
        return encodedCircoscrizione;
    }

    /**
     * @param encodedCircoscrizione
     *            the encodedCircoscrizione to set
     */
    public void setEncodedCircoscrizione(String encodedCircoscrizione) {
        this.encodedCircoscrizione = encodedCircoscrizione;
    }

    /**
     * @return the renderizza_link_dettaglio
     */
    public BigDecimal getRenderizza_link_dettaglio() {
        // May be null until set. BigDecimal.equals treats 1 and 1.00 as different, so test the
        // flag with compareTo.
        return renderizza_link_dettaglio;
    }

    /**
     * @param renderizza_link_dettaglio
     *            the renderizza_link_dettaglio to set
     */
    public void setRenderizza_link_dettaglio(BigDecimal renderizza_link_dettaglio) {
        this.renderizza_link_dettaglio = renderizza_link_dettaglio;
    }

    /**
     * @return the encodedPrefix
     */
    public String getEncodedPrefix() {
        return encodedPrefix;
    }

    /**
     * @param encodedPrefix
     *            the encodedPrefix to set
     */
    public void setEncodedPrefix(String encodedPrefix) {
        this.encodedPrefix = encodedPrefix;
    }

    /**
     * @return the etichetta
     */
    public String getEtichetta() {
        return etichetta;
    }

    /**
     * @param etichetta
     *            the etichetta to set
     */
    public void setEtichetta(String etichetta) {
        this.etichetta = etichetta;
    }

    /**
     * Only the four plain fields are hashed. Beans that differ only in encoded fields,
     * encodedPrefix, etichetta or renderizza_link_dettaglio are equal and collapse into one entry
     * in a HashSet or HashMap. With all four null the result is 31^4 = 923521.
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((nome == null) ? 0 : nome.hashCode());
        result = prime * result + ((regione == null) ? 0 : regione.hashCode());
        result = prime * result + ((circoscrizione == null) ? 0 : circoscrizione.hashCode());
        result = prime * result + ((provincia == null) ? 0 : provincia.hashCode());
        return result;
    }
    
    /**
     * This compares the same four fields as hashCode. Changing one list without the other breaks
     * hash-based collections.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class match, so a subclass never equals this class.
        if (getClass() != obj.getClass())
            return false;
        ProvinciaCameraBean other = (ProvinciaCameraBean) obj;
        if (nome == null) {
            if (other.nome != null)
                return false;
        } else if (!nome.equals(other.nome))
            return false;
        if (regione == null) {
            if (other.regione != null)
                return false;
        } else if (!regione.equals(other.regione))
            return false;
        if (circoscrizione == null) {
            if (other.circoscrizione != null)
                return false;
        } else if (!circoscrizione.equals(other.circoscrizione))
            return false;
        if (provincia == null) {
            if (other.provincia != null)
                return false;
        } else if (!provincia.equals(other.provincia))
            return false;
        return true;
    }

    /**
     * Prints every field, including the ones ignored by equals. Two equal beans can therefore
     * print differently.
     */
    public String toString() {
        return "ProvinciaCameraBean [nome=" + nome + ", regione=" + regione + ", circoscrizione=" + circoscrizione
                + ", provincia=" + provincia + ", encodedNome=" + encodedNome + ", encodedRegione=" + encodedRegione
                + ", encodedProvincia=" + encodedProvincia + ", encodedCircoscrizione=" + encodedCircoscrizione
                + ", encodedPrefix=" + encodedPrefix + ", etichetta=" + etichetta + ", renderizza_link_dettaglio="
                + renderizza_link_dettaglio + "]";
    }
}

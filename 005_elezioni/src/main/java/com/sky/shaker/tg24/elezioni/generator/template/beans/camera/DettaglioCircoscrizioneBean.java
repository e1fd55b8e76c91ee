package com.sky.shaker.tg24.elezioni.generator.template.beans.camera;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class DettaglioCircoscrizioneBean {

    public static final String PREFIX = "dettaglioCircoscrizioni";

    private String nomeCircoscrizione;
    private String type;
    private String types;

    /**
     * Stays 0 until setYear is called.
     */
    private int year;

    /**
     * Contiene l'associazione tra la lettera iniziale ed il relativo elenco
     * delle province.
     */
    private Hashtable<Character, List<ProvinciaCameraBean>> tabellaProvince = new Hashtable<Character, List<ProvinciaCameraBean>>();

    /**
     * Returns null when the letter has no entry. A null key throws NullPointerException.
     */
    public List<ProvinciaCameraBean> getElencoProvinceByChar(Character key) {
        return tabellaProvince.get(key);
    }

    /**
     * @return the tabellaProvince
     */
    public Hashtable<Character, List<ProvinciaCameraBean>> getTabellaProvince() {
        // This is the live table, so mutations by callers change this bean.
        return tabellaProvince;
    }

    /**
     * @param tabellaProvince
     *            the tabellaProvince to set
     */
    public void setTabellaProvince(Hashtable<Character, List<ProvinciaCameraBean>> tabellaProvince) {
        this.tabellaProvince = tabellaProvince;
    }

    /**
     * Key order is unspecified. Callers that need alphabetical order must sort.
     */
    public Enumeration<Character> getElencoChiavi() {
        return (Enumeration<Character>) tabellaProvince.keys();
    }

    /**
     * A stored empty list still returns true. Character keys are case-sensitive.
     */
    public boolean chiaveEsistente(Character key) {
        if (tabellaProvince.get(key) == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * @return the nomeCircoscrizione
     */
    public String getNomeCircoscrizione() {
        return nomeCircoscrizione;
    }

    /**
     * @param nomeCircoscrizione
     *            the nomeCircoscrizione to set
     */
    public void setNomeCircoscrizione(String nomeCircoscrizione) {
        this.nomeCircoscrizione = nomeCircoscrizione;
    }

    /**
     * @return the year
     */
    public int getYear() {
        return year;
    }

    /**
     * @param year
     *            the year to set
     */
    public void setYear(int year) {
        this.year = year;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return the types
     */
    public String getTypes() {
        return types;
    }

    /**
     * @param types
     *            the types to set
     */
    public void setTypes(String types) {
        this.types = types;
    }

    /**
     * Prints the whole table, including every ProvinciaCameraBean, so the output grows with the
     * number of provinces.
     */
    public String toString() {
        return "DettaglioCircoscrizioneBean [nomeCircoscrizione=" + nomeCircoscrizione + ", type=" + type + ", types="
                + types + ", year=" + year + ", tabellaProvince=" + tabellaProvince + "]";
    }
}

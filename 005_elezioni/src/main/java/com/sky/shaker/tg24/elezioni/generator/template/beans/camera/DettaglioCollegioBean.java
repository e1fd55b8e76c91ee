package com.sky.shaker.tg24.elezioni.generator.template.beans.camera;

import com.sky.shaker.tg24.elezioni.generator.template.beans.ComuneBean;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class DettaglioCollegioBean {

    public static final String PREFIX = "dettaglioCollegi";

    private String nomeCollegio;

    private int year;

    /**
     * Contiene l'associazione tra la lettera iniziale ed il relativo elenco
     * dei comuni.
     */
    private Hashtable<Character, List<ComuneBean>> tabellaComuni = new Hashtable<Character, List<ComuneBean>>();

    /**
     * Returns the ComuneBean list for key, or null when absent. A null key throws
     * NullPointerException.
     */
    public List<ComuneBean> getElencoProvinceByChar(Character key) {
        return tabellaComuni.get(key);
    }

    /**
     * @return the tabellaComuni
     */
    public Hashtable<Character, List<ComuneBean>> getTabellaComuni() {
        // Returns the live table, not a copy.
        return tabellaComuni;
    }

    /**
     * @param tabellaComuni
     *            the tabellaComuni to set
     */
    public void setTabellaComuni(Hashtable<Character, List<ComuneBean>> tabellaComuni) {
        this.tabellaComuni = tabellaComuni;
    }

    /**
     * Keys come back in no defined order.
     */
    public Enumeration<Character> getElencoChiavi() {
        return (Enumeration<Character>) tabellaComuni.keys();
    }

    /**
     * An empty stored list counts as present. Keys are case-sensitive.
     */
    public boolean chiaveEsistente(Character key) {
        if (tabellaComuni.get(key) == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * @return the nomeCollegio
     */
    public String getNomeCollegio() {
        return nomeCollegio;
    }

    /**
     * @param nomeCollegio
     *            the nomeCollegio to set
     */
    public void setNomeCollegio(String nomeCollegio) {
        this.nomeCollegio = nomeCollegio;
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
     * Prints every comune in the table.
     */
    public String toString() {
        return "DettaglioCollegioBean [nomeCollegio=" + nomeCollegio + ", year=" + year + ", tabellaComuni="
                + tabellaComuni + "]";
    }
}

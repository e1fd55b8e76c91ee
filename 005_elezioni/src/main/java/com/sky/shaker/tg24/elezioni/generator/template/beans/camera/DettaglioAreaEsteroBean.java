package com.sky.shaker.tg24.elezioni.generator.template.beans.camera;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class DettaglioAreaEsteroBean {

    public static final String PREFIX = "dettaglioRipartizioni";

    private String nomeRipartizione;

    private int year;

    /**
     * Contiene l'associazione tra la lettera iniziale ed il relativo elenco
     * delle ripartizioni.
     */
    private Hashtable<Character, List<RipartizioniCameraBean>> tabellaRipartizioni = new Hashtable<Character, List<RipartizioniCameraBean>>();

    /**
     * Returns null when no list is stored under key. A null key throws NullPointerException,
     * because Hashtable rejects null keys.
     */
    public List<RipartizioniCameraBean> getElencoRipartizioniByChar(Character key) {
        return tabellaRipartizioni.get(key);
    }

    /**
     * @return the tabellaRipartizioni
     */
    public Hashtable<Character, List<RipartizioniCameraBean>> getTabellaRipartizioni() {
        // Returns the live table, not a copy. Changes made by the caller show up in this bean.
        return tabellaRipartizioni;
    }

    /**
     * @param tabellaRipartizioni
     *            the tabellaRipartizioni to set
     */
    public void setTabellaRipartizioni(Hashtable<Character, List<RipartizioniCameraBean>> tabellaRipartizioni) {
        // Passing null makes every later lookup and key listing throw NullPointerException.
        this.tabellaRipartizioni = tabellaRipartizioni;
    }

    /**
     * Hashtable yields keys in no defined order. Sort them if letters must appear alphabetically.
     */
    public Enumeration<Character> getElencoChiavi() {
        return (Enumeration<Character>) tabellaRipartizioni.keys();
    }

    /**
     * True only when a non-null list is stored. An empty list still counts as present. Keys are
     * case-sensitive, so 'a' and 'A' are different entries.
     */
    public boolean chiaveEsistente(Character key) {
        if (tabellaRipartizioni.get(key) == null)
            return false;
        else
            return true;
    }

    /**
     * @return the nomeRipartizione
     */
    public String getNomeRipartizione() {
        return nomeRipartizione;
    }

    /**
     * @param nomeRipartizione
     *            the nomeRipartizione to set
     */
    public void setNomeRipartizione(String nomeRipartizione) {
        this.nomeRipartizione = nomeRipartizione;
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

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "DettaglioAreaEsteroBean [nomeRipartizione=" + nomeRipartizione
				+ ", year=" + year + ", tabellaRipartizioni="
				+ tabellaRipartizioni + "]";
	}
}

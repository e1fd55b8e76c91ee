/*
 * A Serializable flat record of one result row. It holds turn, candidate and list ids, the list
 * name, votes, percentage and seats, the candidate's name, votes and percentage, section counts,
 * turnout figures, a last-update Date, and flags and text fields. Every field is a wrapper type,
 * String or Date, so any value may be null. Callers unboxing an Integer, Double or Boolean must
 * check for null first. The class has no logic beyond accessors and toString.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.regionali;

import java.io.Serializable;
import java.util.Date;

public class SingRegBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * field changes. Changing it makes existing serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -5154409892707484431L;

    /**
     * Field names use underscores and the accessors mirror them, as in getId_turno_elezione.
     * Anything mapping by property name must use exactly these forms.
     */
    private Long id_turno_elezione;
    private Long id_candidato;
    private Long id_lista;
    private String nome_lista;
    /**
     * This is a Double rather than a BigDecimal, so percentages carry binary rounding; for example
     * 0.1 + 0.2 evaluates to 0.30000000000000004.
     */
    private Double percentuale_voti_lista;
    private Integer seggi_lista;
    private String nome;
    private String cognome;
    private Integer voti_candidato;
    private Double percentuale_voti_candidato;
    private String descrizione_turno;
    private Integer totale_sezioni;
    /**
     * Stored independently of totale_sezioni. Nothing here keeps the partial count at or below the
     * total.
     */
    private Integer sezioni_parziali_candidato;
    /**
     * java.util.Date is mutable, and both the setter and the getter pass the same object. A caller
     * modifying the returned Date therefore changes this bean's value too.
     */
    private Date data_ultimo_aggiornamento;
    private Integer votanti_tot;
    private Double percentuale_votanti;
    private Boolean archivio;
    private Integer voti_lista;
    private Boolean eletto;
    private String descrizione_sorgente;
    private String note;
    private String foto;

    public Long getId_turno_elezione() {
	return id_turno_elezione;
    }

    public void setId_turno_elezione(Long id_turno_elezione) {
	this.id_turno_elezione = id_turno_elezione;
    }

    public Long getId_candidato() {
	return id_candidato;
    }

    public void setId_candidato(Long id_candidato) {
	this.id_candidato = id_candidato;
    }

    public Long getId_lista() {
	return id_lista;
    }

    public void setId_lista(Long id_lista) {
	this.id_lista = id_lista;
    }

    public String getNome_lista() {
	return nome_lista;
    }

    public void setNome_lista(String nome_lista) {
	this.nome_lista = nome_lista;
    }

    public Double getPercentuale_voti_lista() {
	return percentuale_voti_lista;
    }

    public void setPercentuale_voti_lista(Double percentuale_voti_lista) {
	this.percentuale_voti_lista = percentuale_voti_lista;
    }

    public Integer getSeggi_lista() {
	return seggi_lista;
    }

    public void setSeggi_lista(Integer seggi_lista) {
	this.seggi_lista = seggi_lista;
    }

    public String getNome() {
	return nome;
    }

    public void setNome(String nome) {
	this.nome = nome;
    }

    public String getCognome() {
	return cognome;
    }

    public void setCognome(String cognome) {
	this.cognome = cognome;
    }

    public Integer getVoti_candidato() {
	return voti_candidato;
    }

    public void setVoti_candidato(Integer voti_candidato) {
	this.voti_candidato = voti_candidato;
    }

    public Double getPercentuale_voti_candidato() {
	return percentuale_voti_candidato;
    }

    public void setPercentuale_voti_candidato(Double percentuale_voti_candidato) {
	this.percentuale_voti_candidato = percentuale_voti_candidato;
    }

    public String getDescrizione_turno() {
	return descrizione_turno;
    }

    public void setDescrizione_turno(String descrizione_turno) {
	this.descrizione_turno = descrizione_turno;
    }

    public Integer getTotale_sezioni() {
	return totale_sezioni;
    }

    public void setTotale_sezioni(Integer totale_sezioni) {
	this.totale_sezioni = totale_sezioni;
    }

    public Integer getSezioni_parziali_candidato() {
	return sezioni_parziali_candidato;
    }

    public void setSezioni_parziali_candidato(Integer sezioni_parziali_candidato) {
	this.sezioni_parziali_candidato = sezioni_parziali_candidato;
    }

    public Date getData_ultimo_aggiornamento() {
	return data_ultimo_aggiornamento;
    }

    public void setData_ultimo_aggiornamento(Date data_ultimo_aggiornamento) {
	this.data_ultimo_aggiornamento = data_ultimo_aggiornamento;
    }

    public Integer getVotanti_tot() {
	return votanti_tot;
    }

    public void setVotanti_tot(Integer votanti_tot) {
	this.votanti_tot = votanti_tot;
    }

    public Double getPercentuale_votanti() {
	return percentuale_votanti;
    }

    public void setPercentuale_votanti(Double percentuale_votanti) {
	this.percentuale_votanti = percentuale_votanti;
    }

    /**
     * Returns a boxed Boolean. JavaBeans introspection treats an is-prefixed getter as a property
     * reader only for primitive boolean, so tools relying on it may not see archivio as readable.
     */
    public Boolean isArchivio() {
	return archivio;
    }

    public void setArchivio(Boolean archivio) {
	this.archivio = archivio;
    }

    public Integer getVoti_lista() {
	return voti_lista;
    }

    public void setVoti_lista(Integer voti_lista) {
	this.voti_lista = voti_lista;
    }

    /**
     * Follows the same boxed is-getter pattern as isArchivio. A null eletto used directly in an if
     * condition throws NullPointerException on unboxing.
     */
    public Boolean isEletto() {
	return eletto;
    }

    public void setEletto(Boolean eletto) {
	this.eletto = eletto;
    }

    public String getDescrizione_sorgente() {
	return descrizione_sorgente;
    }

    public void setDescrizione_sorgente(String descrizione_sorgente) {
	this.descrizione_sorgente = descrizione_sorgente;
    }

    public String getNote() {
	return note;
    }

    public void setNote(String note) {
	this.note = note;
    }

    public String getFoto() {
	return foto;
    }

    public void setFoto(String foto) {
	this.foto = foto;
    }

    @Override
    public String toString() {
	// Concatenates every field. Null values print as "null", and the Date prints through its own
	// toString.
	return "SingComBean [id_turno_elezione=" + id_turno_elezione
		+ ", id_candidato=" + id_candidato + ", id_lista=" + id_lista
		+ ", nome_lista=" + nome_lista + ", percentuale_voti_lista="
		+ percentuale_voti_lista + ", seggi_lista=" + seggi_lista
		+ ", nome=" + nome + ", cognome=" + cognome
		+ ", voti_candidato=" + voti_candidato
		+ ", percentuale_voti_candidato=" + percentuale_voti_candidato
		+ ", descrizione_turno=" + descrizione_turno
		+ ", totale_sezioni=" + totale_sezioni
		+ ", sezioni_parziali_candidato=" + sezioni_parziali_candidato
		+ ", data_ultimo_aggiornamento=" + data_ultimo_aggiornamento
		+ ", votanti_tot=" + votanti_tot + ", percentuale_votanti="
		+ percentuale_votanti + ", archivio=" + archivio
		+ ", voti_lista=" + voti_lista + ", eletto=" + eletto
		+ ", descrizione_sorgente=" + descrizione_sorgente + ", note="
		+ note + ", foto=" + foto + "]";
    }

}

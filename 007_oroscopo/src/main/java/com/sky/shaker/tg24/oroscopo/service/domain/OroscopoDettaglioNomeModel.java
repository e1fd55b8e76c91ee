/*
 * Plain mutable holder for the details of one first name: the nome, onomastico, segno, origine,
 * descrizione, famous, numero and talismano values. All eight fields are strings stored and
 * returned unchanged, numero included, so no numeric check happens here. It stands apart from
 * OroscopoSegnoGenericoModel, so its segno has no upper-case or capitalised accessors.
 */
package com.sky.shaker.tg24.oroscopo.service.domain;

public class OroscopoDettaglioNomeModel {
	private String nome;
	private String onomastico;
	private String segno;
	private String origine;
	private String descrizione;
	private String famous;
	private String numero;
	private String talismano;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getOnomastico() {
		return onomastico;
	}

	public void setOnomastico(String onomastico) {
		this.onomastico = onomastico;
	}

	public String getOrigine() {
		return origine;
	}

	public void setOrigine(String origine) {
		this.origine = origine;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public String getFamous() {
		return famous;
	}

	public void setFamous(String famous) {
		this.famous = famous;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getTalismano() {
		return talismano;
	}

	public void setTalismano(String talismano) {
		this.talismano = talismano;
	}

	public String getSegno() {
		return segno;
	}

	public void setSegno(String segno) {
		this.segno = segno;
	}

}

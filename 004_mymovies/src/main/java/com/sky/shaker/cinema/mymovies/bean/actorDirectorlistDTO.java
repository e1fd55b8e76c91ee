/*
 * Holds seven String properties behind plain get and set pairs, each starting as an empty string,
 * so an unset one reads as "" rather than null.
 */
package com.sky.shaker.cinema.mymovies.bean;

public class actorDirectorlistDTO {

	private String ID_PERSONA = "";	
	private String COGNOME = "";
	private String NOME = "";
	private String IMMAGINE = "";
	private String BIBLIO = "";
	/**
	 * DATA_UM is plain text like every other field; no parsing or format check happens here.
	 */
	private String DATA_UM = "";
	/**
	 * Nothing here restricts which values TIPO may hold.
	 */
	private String TIPO = "";
	
	public String getTIPO() {
		return TIPO;
	}
	public void setTIPO(String tIPO) {
		TIPO = tIPO;
	}
	public String getID_PERSONA() {
		return ID_PERSONA;
	}
	public void setID_PERSONA(String iDPERSONA) {
		ID_PERSONA = iDPERSONA;
	}
	public String getCOGNOME() {
		return COGNOME;
	}
	public void setCOGNOME(String cOGNOME) {
		COGNOME = cOGNOME;
	}
	public String getNOME() {
		return NOME;
	}
	public void setNOME(String nOME) {
		NOME = nOME;
	}
	public String getIMMAGINE() {
		return IMMAGINE;
	}
	public void setIMMAGINE(String iMMAGINE) {
		IMMAGINE = iMMAGINE;
	}
	public String getBIBLIO() {
		return BIBLIO;
	}
	public void setBIBLIO(String bIBLIO) {
		BIBLIO = bIBLIO;
	}
	public String getDATA_UM() {
		return DATA_UM;
	}
	public void setDATA_UM(String dATAUM) {
		DATA_UM = dATAUM;
	}	
}

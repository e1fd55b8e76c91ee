/*
 * Holds twenty-two String properties, each starting as an empty string, behind matching get and
 * set pairs, and prints six of them through toString. Nothing is computed, parsed or checked here.
 * Callers fill the fields through the setters and read them back in any order, and the object
 * keeps no state beyond those fields.
 */
package com.sky.shaker.cinema.mymovies.bean;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class ItemListDTO {

	/**
	 * Every field starts as an empty string, so a getter called before its setter returns ""
	 * rather than null; a setter given null still stores null, and the getter then returns null.
	 */
	private String ID_FILM = "";
	private String ID_ATTORE = "";
	private String ID_REGISTA = "";
	private String TITOLO = "";
	private String TITOLO_ORIG = "";
	private String TRAMA = "";
	private String REGISTI = "";
	private String DESC_GENERE = "";
	private String CAST = "";
	private String FOTO_MINILOCANDINA = "";
	private String PRODUZIONE = "";
	private String ANNO_PROD = "";
	private String MANIFESTAZIONE = "";
	private String ANNO_PREMIO = "";
	private String STELLE = "";
	private String INDIRIZZO = "";
	private String CINEMA = "";
	private String TELEFONO = "";
	private String LOCALITA = "";
	private String ORARIO = "";	
	/**
	 * The vote sum and count are stored as text like every other field; nothing in this class
	 * parses or combines them.
	 */
	private String SKYLIFE_VOTE_SUM = "";
	private String SKYLIFE_VOTE_COUNT = "";
	
		
	/**
	 * Each accessor name is get or set followed by the exact field name, so under JavaBeans
	 * introspection the property name equals the field name, for example ID_ATTORE for
	 * getID_ATTORE.
	 */
	public String getID_ATTORE() {
		return this.ID_ATTORE;
	}

	public void setID_ATTORE(String iD_ATTORE) {
		this.ID_ATTORE = iD_ATTORE;
	}

	public String getID_REGISTA() {
		return this.ID_REGISTA;
	}

	public void setID_REGISTA(String iD_REGISTA) {
		this.ID_REGISTA = iD_REGISTA;
	}
	
	public String getSKYLIFE_VOTE_SUM() {
		return this.SKYLIFE_VOTE_SUM;
	}

	public void setSKYLIFE_VOTE_SUM(String sKYLIFE_VOTE_SUM) {
		this.SKYLIFE_VOTE_SUM = sKYLIFE_VOTE_SUM;
	}

	public String getSKYLIFE_VOTE_COUNT() {
		return this.SKYLIFE_VOTE_COUNT;
	}

	public void setSKYLIFE_VOTE_COUNT(String sKYLIFE_VOTE_COUNT) {
		this.SKYLIFE_VOTE_COUNT = sKYLIFE_VOTE_COUNT;
	}
	
	

	public String getFOTO_MINILOCANDINA() {
		return FOTO_MINILOCANDINA;
	}

	public void setFOTO_MINILOCANDINA(String fOTOMINILOCANDINA) {
		FOTO_MINILOCANDINA = fOTOMINILOCANDINA;
	}

	public String getORARIO() {
		return ORARIO;
	}

	public String getLOCALITA() {
		return LOCALITA;
	}

	public void setLOCALITA(String lOCALITA) {
		LOCALITA = lOCALITA;
	}

	public void setORARIO(String oRARIO) {
		ORARIO = oRARIO;
	}

	public String getTELEFONO() {
		return TELEFONO;
	}

	public void setTELEFONO(String tELEFONO) {
		TELEFONO = tELEFONO;
	}

	public String getINDIRIZZO() {
		return INDIRIZZO;
	}

	public void setINDIRIZZO(String iNDIRIZZO) {
		INDIRIZZO = iNDIRIZZO;
	}

	public String getCINEMA() {
		return CINEMA;
	}

	public void setCINEMA(String cINEMA) {
		CINEMA = cINEMA;
	}

	public String getTITOLO_ORIG() {
		return TITOLO_ORIG;
	}

	public void setTITOLO_ORIG(String tITOLOORIG) {
		TITOLO_ORIG = tITOLOORIG;
	}

	public String getCAST() {
		return CAST;
	}

	public void setCAST(String cAST) {
		CAST = cAST;
	}

	public String getPRODUZIONE() {
		return PRODUZIONE;
	}

	public void setPRODUZIONE(String pRODUZIONE) {
		PRODUZIONE = pRODUZIONE;
	}

	public String getANNO_PROD() {
		return ANNO_PROD;
	}

	public void setANNO_PROD(String aNNOPROD) {
		ANNO_PROD = aNNOPROD;
	}

	public String getMANIFESTAZIONE() {
		return MANIFESTAZIONE;
	}

	public void setMANIFESTAZIONE(String mANIFESTAZIONE) {
		MANIFESTAZIONE = mANIFESTAZIONE;
	}

	public String getANNO_PREMIO() {
		return ANNO_PREMIO;
	}

	public void setANNO_PREMIO(String aNNOPREMIO) {
		ANNO_PREMIO = aNNOPREMIO;
	}

	public String getID_FILM() {
		return ID_FILM;
	}

	public void setID_FILM(String iD_FILM) {
		ID_FILM = iD_FILM;
	}

	public String getTRAMA() {
		return TRAMA;
	}

	public void setTRAMA(String tRAMA) {
		TRAMA = tRAMA;
	}

	public String getREGISTI() {
		return REGISTI;
	}

	public void setREGISTI(String rEGISTI) {
		REGISTI = rEGISTI;
	}

	public String getDESC_GENERE() {
		return DESC_GENERE;
	}

	public void setDESC_GENERE(String dESCGENERE) {
		DESC_GENERE = dESCGENERE;
	}

	public String getSTELLE() {
		return STELLE;
	}

	public void setSTELLE(String sTELLE) {
		STELLE = sTELLE;
	}

	public String getTITOLO() {
		return TITOLO;
	}

	public void setTITOLO(String tITOLO) {
		TITOLO = tITOLO;
	}

	/**
	 * Prints a subset: only ID_FILM, TITOLO, REGISTI, DESC_GENERE, STELLE and TRAMA appear, and
	 * the other sixteen fields are left out of the output.
	 */
	@Override
	public String toString() {
		// MULTI_LINE_STYLE writes the class name and identity hash, then one field per line. Each
		// label keeps its surrounding spaces, so with TITOLO set to "X" that line reads " TITOLO
		// =X".
		return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
		.append(" ID_FILM ", ID_FILM)
		.append(" TITOLO ", TITOLO)
		.append(" REGISTI ", REGISTI)
		.append(" DESC_GENERE ", DESC_GENERE)
		.append(" STELLE ", STELLE)
		.append(" TRAMA ", TRAMA)			
		.toString();
	}
}

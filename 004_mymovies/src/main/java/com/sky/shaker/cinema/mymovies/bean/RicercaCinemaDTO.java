/*
 * Holds four String properties, each starting as an empty string, behind plain get and set pairs;
 * with no toString override, printing one shows only the class name and hash.
 */
package com.sky.shaker.cinema.mymovies.bean;

public class RicercaCinemaDTO {

	private String ID_CINEMA = "";
	private String CINEMA = "";
	private String TITOLO = "";
	private String LOCALITA = "";
	
	public String getID_CINEMA() {
		return ID_CINEMA;
	}
	public void setID_CINEMA(String iDCINEMA) {
		ID_CINEMA = iDCINEMA;
	}
	public String getCINEMA() {
		return CINEMA;
	}
	public void setCINEMA(String cINEMA) {
		CINEMA = cINEMA;
	}
	public String getTITOLO() {
		return TITOLO;
	}
	public void setTITOLO(String tITOLO) {
		TITOLO = tITOLO;
	}
	public String getLOCALITA() {
		return LOCALITA;
	}
	public void setLOCALITA(String lOCALITA) {
		LOCALITA = lOCALITA;
	}
}

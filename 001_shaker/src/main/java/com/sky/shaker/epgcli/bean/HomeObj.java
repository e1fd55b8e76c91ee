/*
 * Mutable bean holding one entry's text fields through plain getters and setters; getDaytostring
 * derives an Italian short weekday name from starttime and returns an empty string when starttime
 * cannot be parsed.
 */
package com.sky.shaker.epgcli.bean;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class HomeObj {
	private String title;
	private String lnk;
	private String nor_gen;
	private String nor_sot;
	private String rif;
	/**
	 * Kept as text; getDaytostring expects the JDBC timestamp form yyyy-[m]m-[d]d hh:mm:ss[.f...].
	 */
	private String starttime;
	private String channel;
	private String nor_title;
	private String eid;
	private String genere;
	private String sottogenere;
	
	public String getDaytostring() {
		// A new formatter is built on each call; pattern "EE" with the Italian locale yields the
		// abbreviated day name.
		DateFormat df = new SimpleDateFormat("EE", Locale.ITALIAN);
		String dayofWeek = "";
		try {
			// Timestamp.valueOf throws on null or wrongly formatted text, and the catch below
			// turns that into "".
			dayofWeek = df.format(Timestamp.valueOf(starttime));
			if (dayofWeek == null)
				dayofWeek = "";
			else if(dayofWeek.length()>1){
				dayofWeek=dayofWeek.toUpperCase();
				// Capitalizes only the first letter, e.g. "lun" becomes "LUN" and then "Lun";
				// one-character results skip this.
				dayofWeek=dayofWeek.charAt(0)+dayofWeek.substring(1).toLowerCase();
			}
		} catch (Exception e) {
			return "";
		}
			return dayofWeek;
	}
	
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getLnk() {
		return lnk;
	}
	public void setLnk(String lnk) {
		this.lnk = lnk;
	}
	public String getNor_gen() {
		return nor_gen;
	}
	public void setNor_gen(String nor_gen) {
		this.nor_gen = nor_gen;
	}
	public String getNor_sot() {
		return nor_sot;
	}
	public void setNor_sot(String nor_sot) {
		this.nor_sot = nor_sot;
	}
	public String getRif() {
		return rif;
	}
	public void setRif(String rif) {
		this.rif = rif;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}


	public String getNor_title() {
		return nor_title;
	}


	public void setNor_title(String nor_title) {
		this.nor_title = nor_title;
	}


	public String getEid() {
		return eid;
	}


	public void setEid(String eid) {
		this.eid = eid;
	}


	public String getGenere() {
		return genere;
	}


	public void setGenere(String genere) {
		this.genere = genere;
	}


	public String getSottogenere() {
		return sottogenere;
	}


	public void setSottogenere(String sottogenere) {
		this.sottogenere = sottogenere;
	}
	
	
}

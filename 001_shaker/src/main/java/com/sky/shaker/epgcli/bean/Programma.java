/*
 * Holds one programme's catalogue data as a plain bean that is filled through setters and read
 * through getters. Every String getter returns an empty string in place of null, so callers can
 * concatenate or compare the result without null checks. The int fields default to 0, the boolean
 * to false, and the release date getter can return null. The Italian and English genre pairs are
 * stored in separate fields, and setting one leaves the other untouched.
 */
package com.sky.shaker.epgcli.bean;

import java.util.Date;

public class Programma {

	/**
	 * Defaults to 0 when never set, so an explicit 0 cannot be told apart from an id that was
	 * never assigned.
	 */
	private int programme_id;
	private String mm_title;
	private String mm_orig_title;
	/**
	 * Kept as a java.util.Date and returned as it is, with no empty fallback, so callers must
	 * handle null.
	 */
	private Date mm_release_date;
	/**
	 * Plain int with no range or unit checks, read back exactly as stored.
	 */
	private int mm_duration;
	private String mm_nationality;
	private String redactor_desc;
	private String mm_desc;
	private String genere;
	private String sottogenere;
	/**
	 * Independent of parentalrating; the two ints are set and read separately.
	 */
	private int rating;
	private String categoria;
	private String event_title;
	/**
	 * The three balloon link fields are independent; each getter substitutes an empty string only
	 * when its own field is null.
	 */
	private String bigballoon_link;
    private String mediumballoon_link;
    private String smallballoon_link;
    /**
     * Kept as text and never parsed here; when unset, the getter returns an empty string rather
     * than a default time.
     */
    private String description_update_timestamp;
    /**
     * Stays false until setDescription_expire is called.
     */
    private boolean description_expire;
	private String parentallabel;
	private String parentalcolor;
	private int parentalrating;
	/**
	 * Separate from genere: getGenre and getGenere read different fields, so a loader has to fill
	 * whichever one its readers use.
	 */
	private String genre;
	/**
	 * Separate from sottogenere in the same way that genre is separate from genere.
	 */
	private String subgenre;
    
	/**
	 * The no-argument constructor lets the bean be built empty and then filled field by field.
	 */
	public Programma(){}
	
	
	public String getCategoria() {
		// Example: with categoria never set, getCategoria() returns "" and getCategoria().length()
		// is 0 instead of throwing.
		return categoria==null?"":categoria;
	}


	public void setCategoria(String cotegoria) {
		this.categoria = cotegoria;
	}


	public int getMm_duration() {
		return mm_duration;
	}


	public void setMm_duration(int mm_duration) {
		this.mm_duration = mm_duration;
	}


	public String getMm_nationality() {
		return mm_nationality==null?"":mm_nationality;
	}


	public void setMm_nationality(String mm_nationality) {
		this.mm_nationality = mm_nationality;
	}


	public int getProgramme_id() {
		return programme_id;
	}
	public void setProgramme_id(int programme_id) {
		this.programme_id = programme_id;
	}
	public String getMm_title() {
		return mm_title==null?"":mm_title;
	}
	public void setMm_title(String mm_title) {
		this.mm_title = mm_title;
	}
	public String getMm_orig_title() {
		return mm_orig_title==null?"":mm_orig_title;
	}
	public void setMm_orig_title(String mm_orig_title) {
		this.mm_orig_title = mm_orig_title;
	}
	public String getRedactor_desc() {
		return redactor_desc==null?"":redactor_desc;
	}
	public void setRedactor_desc(String redactor_desc) {
		this.redactor_desc = redactor_desc;
	}
	public String getMm_desc() {
		return mm_desc==null?"":mm_desc;
	}
	
	public void setMm_desc(String mm_desc) {
		this.mm_desc = mm_desc;
	}
	
	
	public String getDescription_update_timestamp() {
		return description_update_timestamp==null?"":description_update_timestamp;
	}


	public void setDescription_update_timestamp(String description_update_timestamp) {
		this.description_update_timestamp = description_update_timestamp;
	}


	public boolean isDescription_expire() {
		return description_expire;
	}


	public void setDescription_expire(boolean description_expire) {
		this.description_expire = description_expire;
	}
	public String getGenre() {
		return genre==null?"":genre;
	}
	public void setGenre(String genre) {
		this.genre = genre;
	}
	public String getSubgenre() {
		return subgenre==null?"":subgenre;
	}
	public void setSubgenre(String subgenre) {
		this.subgenre = subgenre;
	}
	public int getRating() {
		return rating;
	}
	public void setRating(int rating) {
		this.rating = rating;
	}
	public String getParentallabel() {
		return parentallabel==null?"":parentallabel;
	}
	public void setParentallabel(String parentallabel) {
		this.parentallabel = parentallabel;
	}
	public String getParentalcolor() {
		return parentalcolor==null?"":parentalcolor;
	}
	public void setParentalcolor(String parentalcolor) {
		this.parentalcolor = parentalcolor;
	}
	public int getParentalrating() {
		return parentalrating;
	}
	public void setParentalrating(int parentalrating) {
		this.parentalrating = parentalrating;
	}
	public String getGenere() {
		return genere==null?"":genere;
	}
	public void setGenere(String genere) {
		this.genere = genere;
	}
	public String getSottogenere() {
		return sottogenere==null?"":sottogenere;
	}
	public void setSottogenere(String subgenere) {
		this.sottogenere = subgenere;
	}
	
	public String getEvent_title() {
		return event_title==null?"":event_title;
	}
	public void setEvent_title(String event_title) {
		this.event_title = event_title;
	}
	public Date getMm_release_date() {
		return mm_release_date;
	}
	public void setMm_release_date(Date mm_release_date) {
		this.mm_release_date = mm_release_date;
	}
	public String getBigballoon_link() {
		return bigballoon_link==null?"":bigballoon_link;
	}
	public void setBigballoon_link(String bigballoon_link) {
		this.bigballoon_link = bigballoon_link;
	}
	public String getMediumballoon_link() {
		return mediumballoon_link==null?"":mediumballoon_link;
	}
	public void setMediumballoon_link(String mediumballoon_link) {
		this.mediumballoon_link = mediumballoon_link;
	}
	public String getSmallballoon_link() {
		return smallballoon_link==null?"":smallballoon_link;
	}
	public void setSmallballoon_link(String smallballoon_link) {
		this.smallballoon_link = smallballoon_link;
	}
	
	
	
}

/*
 * Plain mutable holder for one sign's content: a key, the sign, general, love and work texts, and
 * three date strings. Every getter returns exactly what its setter stored; nothing is parsed,
 * validated or derived here. It does not extend OroscopoSegnoGenericoModel, so unlike the sign
 * models in this package it offers no upper-case or capitalised view of segno.
 */
package com.sky.shaker.tg24.oroscopo.service.domain;

public class OroscopoContenutoSegnoModel {
	private String key;
	private String segno;
	private String desc;
	private String descAmore;
	private String descLavoro;
	private String date;
	private String dateStart;
	private String dateEnd;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getSegno() {
		return segno;
	}

	public void setSegno(String segno) {
		this.segno = segno;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDescAmore() {
		return descAmore;
	}

	public void setDescAmore(String descAmore) {
		this.descAmore = descAmore;
	}

	public String getDescLavoro() {
		return descLavoro;
	}

	public void setDescLavoro(String descLavoro) {
		this.descLavoro = descLavoro;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDateStart() {
		return dateStart;
	}

	public void setDateStart(String dateStart) {
		this.dateStart = dateStart;
	}

	public String getDateEnd() {
		return dateEnd;
	}

	public void setDateEnd(String dateEnd) {
		this.dateEnd = dateEnd;
	}
}

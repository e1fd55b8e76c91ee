/*
 * Extends Event with two string fields, price and daynight, stored and returned as given, null
 * included.
 */
package com.sky.shaker.epgcli.bean;

public class EventPrice extends Event{
	private String price;
	private String daynight;
	
	public String getDaynight() {
		return daynight;
	}
	public void setDaynight(String daynight) {
		this.daynight = daynight;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}

	
}

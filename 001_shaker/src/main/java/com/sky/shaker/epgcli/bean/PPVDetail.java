/*
 * Holds the display data of one pay-per-view entry: numeric pid, string id, title, channel name,
 * image and number, grid image and a Timestamp start. Apart from plain accessors, only
 * getDaytostring computes anything. It formats the start as a capitalized Italian weekday
 * abbreviation and returns an empty string when formatting fails.
 */
package com.sky.shaker.epgcli.bean;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class PPVDetail {
	/**
	 * pid is a primitive int defaulting to 0, while id is a separate string that reads null until
	 * set.
	 */
	private int pid;
	private String title;
	private String id;
	private String channelname;
	private String channelImage;
	/**
	 * Stored as a string, so no numeric check or ordering applies to it.
	 */
	private String channelNumber;
	private Timestamp starttime;
	private String imggrid;

	public String getDaytostring() {
		DateFormat df = new SimpleDateFormat("EE", Locale.ITALIAN);
		String dayofWeek = "";
		try {
			// A null starttime makes format throw, and the catch returns an empty string.
			// Otherwise, a Friday start gives "ven", which the next steps turn into "Ven".
			dayofWeek = df.format(starttime);
			if (dayofWeek == null)
				dayofWeek = "";
			else if(dayofWeek.length()>1){
				dayofWeek=dayofWeek.toUpperCase();
				dayofWeek=dayofWeek.charAt(0)+dayofWeek.substring(1).toLowerCase();
			}
		} catch (Exception e) {
			return "";
		}
			return dayofWeek;
	}
	
	
	
	public String getImggrid() {
		return imggrid;
	}

	public void setImggrid(String imggrid) {
		this.imggrid = imggrid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getChannelname() {
		return channelname;
	}

	public void setChannelname(String channelname) {
		this.channelname = channelname;
	}

	public String getChannelImage() {
		return channelImage;
	}

	public void setChannelImage(String channelImage) {
		this.channelImage = channelImage;
	}

	public String getChannelNumber() {
		return channelNumber;
	}

	public void setChannelNumber(String channelNumber) {
		this.channelNumber = channelNumber;
	}

	public Timestamp getStarttime() {
		return starttime;
	}

	public void setStarttime(Timestamp starttime) {
		this.starttime = starttime;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}

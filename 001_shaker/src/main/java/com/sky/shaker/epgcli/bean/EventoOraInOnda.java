/*
 * Holds one currently airing event as plain fields with getters and setters and no derived values.
 * The event is identified both by a string event_id and an int programme_id, and the channel by an
 * int id, a name and a string channel_ecs_id. All getters return stored values unchanged, so unset
 * strings and Timestamps read as null and ints as 0.
 */
package com.sky.shaker.epgcli.bean;

import java.sql.Timestamp;

public class EventoOraInOnda {

	private String event_id;
	private int programme_id;
	private int channel_id;
	private String channel_name;
	private String channel_ecs_id;
	/**
	 * Start and end are stored as two independent Timestamps. Nothing checks that endtime follows
	 * starttime. Event instead keeps a start and an int duration.
	 */
	private Timestamp starttime;
	private Timestamp endtime;
	private String event_title;
	/**
	 * A plain int with no range check. It reads 0 when never set.
	 */
	private int rating;
	/**
	 * Free-form text returned as stored. Its content is not checked anywhere in this class.
	 */
	private String highlight;
		
	public String getEvent_id() {
		return event_id;
	}
	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}
	public int getProgramme_id() {
		return programme_id;
	}
	public void setProgramme_id(int programme_id) {
		this.programme_id = programme_id;
	}
	public int getChannel_id() {
		return channel_id;
	}
	public void setChannel_id(int channel_id) {
		this.channel_id = channel_id;
	}
	public Timestamp getStarttime() {
		return starttime;
	}
	public void setStarttime(Timestamp starttime) {
		this.starttime = starttime;
	}
	public Timestamp getEndtime() {
		return endtime;
	}
	public void setEndtime(Timestamp endtime) {
		this.endtime = endtime;
	}
	public String getEvent_title() {
		return event_title;
	}
	public void setEvent_title(String event_title) {
		this.event_title = event_title;
	}
	public int getRating() {
		return rating;
	}
	public void setRating(int rating) {
		this.rating = rating;
	}
	public String getHighlight() {
		return highlight;
	}
	public void setHighlight(String highlight) {
		this.highlight = highlight;
	}
	public String getChannel_name() {
		return channel_name;
	}
	public void setChannel_name(String channel_name) {
		this.channel_name = channel_name;
	}
	public String getChannel_ecs_id() {
		return channel_ecs_id;
	}
	public void setChannel_ecs_id(String channel_ecs_id) {
		this.channel_ecs_id = channel_ecs_id;
	}
}// end class

/*
 * Describes one scheduled airing as a plain bean: an event id, the programme it shows, the channel
 * and its name, and a start time and duration. Most getters replace null with a default value.
 */
package com.sky.shaker.epgcli.bean;

import java.sql.Timestamp;

public class Programmazione {

	private String eventid;
	private int programme_id;
	private Timestamp starttime;
	private int duration;
	private String description;
	private int channelid;
	private String nomecanale;
	
	public int getProgramme_id() {
		return programme_id;
	}
	public void setProgramme_id(int programme_id) {
		this.programme_id = programme_id;
	}
	public Timestamp getStarttime() {
		// An unset start time comes back as new Timestamp(0), the epoch instant, so callers never
		// get null but must treat that value as meaning no time.
		return starttime==null?new Timestamp(0):starttime;
	}
	public void setStarttime(Timestamp starttime) {
		this.starttime = starttime;
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public String getDescription() {
		// Unlike the other String getters, this one returns null when the field is unset.
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getEventid() {
		return eventid==null?"":eventid;
	}
	public void setEventid(String eventid) {
		this.eventid = eventid;
	}
	public int getChannelid() {
		return channelid;
	}
	public void setChannelid(int channelid) {
		this.channelid = channelid;
	}
	public String getNomecanale() {
		return nomecanale==null?"":nomecanale;
	}
	public void setNomecanale(String nomecanale) {
		this.nomecanale = nomecanale;
	}
	
	
	
}

/*
 * Groups a day's events under a label and a reference date, and splits them into four time bands
 * by start hour. Morning, afternoon and evening keep events whose start falls on the same day of
 * the year as data, in hours 6–12, 13–19 and 20–23. Night keeps hours 0–5 of the following day.
 * data must be set before any band is requested, because each filter reads it, and equality and
 * hashing use only the day label.
 */
package com.sky.shaker.epgcli.bean;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ProgrammazioneDelGiorno {

	private String giorno;
	private Calendar data;
	/**
	 * Starts as an empty list. getEventi returns this list itself, so events added through it are
	 * seen by the band filters, and setEventi replaces it.
	 */
	private List<Event> eventi = new LinkedList<Event>();
	
	
	private Calendar today(int h, int m){
		Calendar today= GregorianCalendar.getInstance();
		today.set(Calendar.YEAR,1);
		today.set(Calendar.MONTH,Calendar.MARCH);
		today.set(Calendar.DAY_OF_MONTH,5);
		today.set(Calendar.HOUR_OF_DAY, h);
		today.set(Calendar.MINUTE, m);
		today.set(Calendar.SECOND, 0);
		return today;
	}
	
	public String getGiorno() {
		return giorno==null?"":giorno;
	}
	public void setGiorno(String giorno) {
		this.giorno = giorno;
	}
	
	public Calendar getData() {
		return data;
	}
	public void setData(Calendar data) {
		this.data = data;
	}
	public List<Event> getEventi() {
		return eventi;
	}
	
	
	public List<Event> getMattino(){
		List<Event> lista = new LinkedList<Event>();
		Iterator<Event> iter = eventi.iterator();
		int ora=0;
		int g=0;
		Event ev=null;
		while(iter.hasNext()){
			ev=iter.next();
			// Hour and day of year both come from the event's own start calendar; only the day of
			// year is matched against data, not the year.
			ora=ev.getStattimeToCalendar().get(Calendar.HOUR_OF_DAY);
			g=ev.getStattimeToCalendar().get(Calendar.DAY_OF_YEAR);
			if(data.get(Calendar.DAY_OF_YEAR)==g &&
					(ora>=6 && ora< 13) ){
				lista.add(ev);
			}
		}
		return lista;
	}
	
	public List<Event> getPomeriggio(){
		List<Event> lista = new LinkedList<Event>();
		Iterator<Event> iter = eventi.iterator();
		int ora=0;
		int g=0;
		Event ev=null;
		while(iter.hasNext()){
			ev=iter.next();
			ora=ev.getStattimeToCalendar().get(Calendar.HOUR_OF_DAY);
			g=ev.getStattimeToCalendar().get(Calendar.DAY_OF_YEAR);
			if(data.get(Calendar.DAY_OF_YEAR)==g &&
					(ora>=13 && ora < 20) ){
				lista.add(ev);
			}
		}
		return lista;
	}
	
	public List<Event> getSera(){
		List<Event> lista = new LinkedList<Event>();
		Iterator<Event> iter = eventi.iterator();
		int ora=0;
		int g=0;
		Event ev=null;
		while(iter.hasNext()){
			ev=iter.next();
			ora=ev.getStattimeToCalendar().get(Calendar.HOUR_OF_DAY);
			g=ev.getStattimeToCalendar().get(Calendar.DAY_OF_YEAR);
			if(data.get(Calendar.DAY_OF_YEAR)==g &&
					(ora>=20 && ora<=23) ){
				lista.add(ev);
			}
		}
		return lista;
	}
	
	public List<Event> getNotte(){
		List<Event> lista = new LinkedList<Event>();
		Iterator<Event> iter = eventi.iterator();
		int ora=0;
		int g=0;
		Event ev=null;
		while(iter.hasNext()){
			ev=iter.next();
			ora=ev.getStattimeToCalendar().get(Calendar.HOUR_OF_DAY);
			g=ev.getStattimeToCalendar().get(Calendar.DAY_OF_YEAR);
			// Worked example: with data on 31 December (day 365 in a non-leap year), add rolls the
			// clone over to 1 January, day 1, so an event at 01:00 on 1 January lands here.
			// Working on a clone leaves data itself unchanged.
			Calendar dopo=(Calendar)data.clone();
			dopo.add(Calendar.DAY_OF_YEAR, 1);
			// An event at 03:00 on data's own day matches none of the four bands.
			if(dopo.get(Calendar.DAY_OF_YEAR)==g &&
					(ora>=0 && ora<6) ){
				lista.add(ev);
			}
		}
		return lista;
	}
	
	public void setEventi(List<Event> eventi) {
		this.eventi = eventi;
	}
	
	@Override
	public boolean equals(Object obj) {
		boolean stato=false;
		if(obj instanceof ProgrammazioneDelGiorno){
			// Null labels compare as "", so two days with no label are equal; hashCode follows the
			// same rule so the two methods stay consistent.
			stato=getGiorno().equals(((ProgrammazioneDelGiorno)obj).getGiorno());
		}
		return stato;
	}
	
	@Override
	public int hashCode() {
		return getGiorno().hashCode();
	}
}

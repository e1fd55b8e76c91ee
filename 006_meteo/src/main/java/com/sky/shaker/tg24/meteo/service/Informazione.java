/*
 * Plain holder for one forecast: four time slots named mattino, pomeriggio, sera and notte, plus a
 * descCond array that is stored and returned as the same array object.
 */
package com.sky.shaker.tg24.meteo.service;

import java.util.ArrayList;

public class Informazione {
	
	private String mattino;
	private String pomeriggio;
	private String sera;
	private String notte;
	private String[] descCond;

	
	public String[] getDescCond() {
		return descCond;
	}
	
	
	public void setDescCond(String[] descCond) {
		this.descCond = descCond;
	}
	
	
	public String getMattino() {
		return mattino;
	}
	
	public void setMattino(String mattino) {
		this.mattino = mattino;
	}
	
	public String getPomeriggio() {
		return pomeriggio;
	}
	
	public void setPomeriggio(String pomeriggio) {
		this.pomeriggio = pomeriggio;
	}
	
	public String getSera() {
		return sera;
	}
	
	public void setSera(String sera) {
		this.sera = sera;
	}
	
	public String getNotte() {
		return notte;
	}
	
	public void setNotte(String notte) {
		this.notte = notte;
	}
	
	public void setOrari(String mattino, String pomeriggio, String sera, String notte){
		this.mattino = mattino;
		this.pomeriggio = pomeriggio;
		this.sera = sera;
		this.notte = notte;
	}
	
	/**
	 * Leaves notte as it was.
	 */
	public void setPrimiTreOrari(String mattino, String pomeriggio, String sera){
		this.mattino = mattino;
		this.pomeriggio = pomeriggio;
		this.sera = sera;
	}
	
	/**
	 * Builds a new list on each call, in fixed slot order and skipping null slots. With only
	 * mattino and sera set it has two items, so a position does not identify a slot.
	 */
	public ArrayList<String> getListaOrari(){
		ArrayList<String> listaOrari = new ArrayList<String>();
		if (this.mattino != null) {
			listaOrari.add(this.mattino);
		}
		if (this.pomeriggio != null) {
			listaOrari.add(this.pomeriggio);
		}
		if (this.sera != null) {
			listaOrari.add(this.sera);
		}
		if (this.notte != null) {
			listaOrari.add(this.notte);
		}
		
		return listaOrari;
	}
}

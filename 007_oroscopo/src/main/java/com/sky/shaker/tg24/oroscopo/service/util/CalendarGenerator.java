/*
 * Static helpers that turn request strings into day and time-slot offsets, format a day-shifted
 * date in Italian, and count forecast entries that fall within a day of the first. getData builds
 * on getDayOffset, and clock-based results use the JVM default time zone.
 */
package com.sky.shaker.tg24.oroscopo.service.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONException;
import org.apache.sling.commons.json.JSONObject;

public class CalendarGenerator {
	
	/**
	 * Null, empty or non-numeric input gives 0 (today); negatives are kept, so "-1" means
	 * yesterday.
	 */
	public static int getDayOffset(String d)
	{
		int dayOffset = 0;
		if(d!=null && !d.equals("")){

			try{
				dayOffset = Integer.parseInt(d);
			}catch(NumberFormatException e){	
				dayOffset = 0;
			}
		} 
		return dayOffset;
	}
	
	/**
	 * Only null reads the clock: hours 10-14 give 12, 15-20 give 18, 21 on give 24, earlier ones
	 * 6; any other string is parsed, with empty or non-numeric giving 0.
	 */
	public static int getHourOffset(String d,boolean index)
	{
		int hourOffset = 0;
	if(d!=null)
		{
		if(!d.equals("")){
			try{
				hourOffset = Integer.parseInt(d);}
			catch(NumberFormatException e){	
				hourOffset = 0;
				}
			}
		}
		else{
			Date today = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("HH");
			int currentHour = Integer.parseInt(sdf.format(today));
			
			//dalle 10 alle 15
			if(currentHour<15 && currentHour>=10){
				hourOffset = 12;
			}
			//dalle 15 alle 21
			else if (currentHour<21 && currentHour >=15){
				hourOffset = 18;
			}
			//dalle 21 in poi
			else if(currentHour >=21){
				hourOffset = 24;
			}
			//fino alle 10
			else
				hourOffset = 06;
		}
		
		// Maps slots 6, 12, 18, 24 to 0-3 and anything else to 0; e.g. null input at 16h gives 18,
		// then 2.
		if(index){
			switch(hourOffset){
				case 06:
					hourOffset = 0;
					break;
				case 12:
					hourOffset = 1;
					break;
				case 18:
					hourOffset = 2;
					break;
				case 24:
					hourOffset = 3;
					break;
				default:
					hourOffset = 0;
					break;
			}
		}
		
		return hourOffset;
	}
	
	public static String getData(String d)
	{
		String output = "";
		
		int dayOffset = getDayOffset(d);
		
		Date today = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(today);
		calendar.add(Calendar.DATE, dayOffset);
		
		Date pastDate = calendar.getTime();
		
		SimpleDateFormat sdfGiornoStringa = new SimpleDateFormat("EEEE", Locale.ITALIAN);
		SimpleDateFormat sdfGiornoNumero = new SimpleDateFormat("dd");
		SimpleDateFormat sdfMeseStringa = new SimpleDateFormat("MMMM", Locale.ITALIAN);
	
		// Output is the capitalised Italian weekday, a comma, the two-digit day, then the Italian
		// month name, with no year.
		output += capitalizeFirstLetter(sdfGiornoStringa.format(pastDate))+ ", ";
		output += sdfGiornoNumero.format(pastDate) + " ";
		output += sdfMeseStringa.format(pastDate);
		
		return output;
	}
	
	
	/**
	 * Counts the first "previsioni" entry plus each later one whose "tempo" is under 24 hours
	 * after it, using truncating day division; times 06:00, 12:00, 18:00 and next-day 00:00 give
	 * 4, while an entry exactly 24 hours later is not counted.
	 */
	public static int calculateDayGranularity(JSONObject json) {
		int offset = 1;
		JSONArray listaPrevisioni = null;

		try {
			listaPrevisioni = json.getJSONArray("previsioni");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		SimpleDateFormat parserSDF = new SimpleDateFormat("yyyy-MM-d'T'HH:mm");

		Date first = null;
		
		try {
			first = parserSDF.parse(listaPrevisioni.getJSONObject(0).getString("tempo"));
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		for (int z = 1; z < listaPrevisioni.length(); z++) {
			Date n = null;

			try {
				n = parserSDF.parse(listaPrevisioni.getJSONObject(z).getString("tempo"));
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			long startTime = first.getTime();
			long endTime = n.getTime();
			long diffTime = endTime - startTime;
			long diffDays = diffTime / (1000 * 60 * 60 * 24);

			if (diffDays < 1){
				offset++;
			}
		}
		
	  return offset;
	}
	
	/**
	 * An empty or null string throws.
	 */
	public static String capitalizeFirstLetter(String original) {
		return original.substring(0, 1).toUpperCase() + original.substring(1);
	}
}

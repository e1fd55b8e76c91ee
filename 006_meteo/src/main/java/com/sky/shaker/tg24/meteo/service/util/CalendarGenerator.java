/*
 * Turns a day-offset request parameter and the current clock into the labels and selection state
 * for a seven-day forecast strip, and into a long Italian date string. It also maps an hour
 * parameter to one of four time-slot selectors. getDayOffset feeds both getDaysList and getData.
 * getHourOffset returns either an hour (6, 12, 18 or 24) or, with index set, a slot position from
 * 0 to 3. calculateDayGranularity counts how many forecast entries fall within one day of the
 * first, and calculateHourOffsetBasedOnGranularity folds a slot position onto that many slots.
 */
package com.sky.shaker.tg24.meteo.service.util;

import com.sky.shaker.tg24.meteo.service.AssociazioneClasseBottoneGiorno;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONException;
import org.apache.sling.commons.json.JSONObject;

public class CalendarGenerator {

	/**
	 * Null, empty or non-numeric input gives 0, meaning today; any other integer, including a
	 * negative one or one above 6, is returned unchanged.
	 */
	public static int getDayOffset(String d) {
		int dayOffset=0;
		if (d!=null && !d.equals("")) {
			try {
				dayOffset = Integer.parseInt(d);
			} catch(NumberFormatException e) {
				dayOffset = 0;
			}
		}
		return dayOffset;
	}
	
	public static int getHourOffset(String d, boolean index) {
		int hourOffset=0;
		if (d!=null) {
			if (!d.equals("")) {
				try {
					hourOffset = Integer.parseInt(d);
				} catch(NumberFormatException e) {
					hourOffset = 0;
				}
			}
		} else { //se manca il parametro controlliamo quale dei 4 selettori orari impostare
			// The current local hour picks the slot: at 16:00 the hour falls in [15,21) and gives
			// 18, while hours 0 to 9 give 6.
			Date today = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("HH");
			int currentHour = Integer.parseInt(sdf.format(today));
			if (currentHour<15 && currentHour>=10) {
				hourOffset = 12;
			} else if (currentHour<21 && currentHour>=15) {
				hourOffset = 18;
			} else if (currentHour>=21) {
				hourOffset = 24;
			} else {			
				hourOffset = 6;
			}
		}
		// The hour becomes a slot position: 6 gives 0, 12 gives 1, 18 gives 2 and 24 gives 3; any
		// other value, such as an explicit "9", gives 0.
		if (index) {
			switch(hourOffset) {
			case 6:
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
	
	/**
	 * Restituisce la lista dei giorni da mostrare a partire da oggi con i formati utili alla visualizzazione
	 * @param d : stringa con l'intero che indica il giorno selezionato
	 * @return la lista delle associazioni classe/giorno per i 7 giorni
	 */
	public static ArrayList<AssociazioneClasseBottoneGiorno> getDaysList(String d) {
		Date today = new Date();
		Calendar calendar = Calendar.getInstance();
		ArrayList<AssociazioneClasseBottoneGiorno> output = new ArrayList<AssociazioneClasseBottoneGiorno>();
	    
		// Italian weekday names come out in lowercase, so capitalizeFirstLetter is applied to them
		// below.
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ITALIAN);
		
		AssociazioneClasseBottoneGiorno associazione = new AssociazioneClasseBottoneGiorno();
		
		int dayOffset = getDayOffset(d);
		
		// Only the entry whose position equals the offset gets "buttonOn"; an offset outside 0 to
		// 6 leaves all seven entries unselected.
		if (dayOffset==0) {
			associazione.setClasse("buttonOn");
		} else {
			associazione.setClasse("");
		}
		
		associazione.setGiorno("Oggi");
		output.add(associazione);
		
		associazione = new AssociazioneClasseBottoneGiorno();
		associazione.setGiorno("Domani");
		if (dayOffset==1) {
			associazione.setClasse("buttonOn");
		} else {
			associazione.setClasse("");
		}
	    output.add(associazione);
		// The calendar is reset to today on each pass, so every add counts from today and does not
		// build on the last one; on a Monday, i=2 gives "Mercoledì".
		for (int i=2;i<7;i++) {
			calendar.setTime(today);
			calendar.add(Calendar.DATE, i);
			Date pastDate = calendar.getTime();
			
			associazione = new AssociazioneClasseBottoneGiorno();
			if (dayOffset==i) {
				associazione.setClasse("buttonOn");
			} else {
				associazione.setClasse("");
			}
			associazione.setGiorno(capitalizeFirstLetter(sdf.format(pastDate)));
			output.add(associazione);
		}

		return output;
	}
	
	/**
	 * The day is zero-padded and the month stays lowercase: an offset of 3 from a Tuesday gives a
	 * string such as "Venerdì, 07 marzo".
	 */
	public static String getData(String d) {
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
		output+=capitalizeFirstLetter(sdfGiornoStringa.format(pastDate))+", ";
		output+=sdfGiornoNumero.format(pastDate)+" ";
		output+=sdfMeseStringa.format(pastDate);
		
		return output;
	}
	
	/**
	 * Starts at 1 for the first entry and adds one for each later entry whose "tempo" is less than
	 * 24 hours after the first; precedente is never advanced, so every comparison is against the
	 * first timestamp. For 06:00, 12:00 and 18:00 on one day plus 06:00 the next day, the result
	 * is 3.
	 */
	public static int calculateDayGranularity(JSONObject json) {
		int offset = 1;
		JSONArray listaPrevisioni = null;
		try {
			listaPrevisioni = json.getJSONArray("previsioni");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// The single "d" accepts a day of one or two digits.
		SimpleDateFormat parserSDF=new SimpleDateFormat("yyyy-MM-d'T'HH:mm"); 
		Date precedente = null;
		
		try {
			precedente = parserSDF.parse( listaPrevisioni.getJSONObject(0).getString("tempo"));
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		for (int z=1;z<listaPrevisioni.length();z++) {
			Date n = null;
			try {
				n = parserSDF.parse(listaPrevisioni.getJSONObject(z).getString("tempo"));
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			long startTime = precedente.getTime();
			long endTime = n.getTime();
			long diffTime = endTime - startTime;
			// Integer division truncates, so a gap of 23 hours gives 0 and is counted, while
			// exactly 24 hours gives 1 and is not.
			long diffDays = diffTime / (1000 * 60 * 60 * 24);
			
			if (diffDays<1) {
				offset++;
			}
		}
		
		return offset;
	}
	
	/**
	 * With 2 slots, positions 0 and 1 map to 0 and anything higher maps to 1; with 3 slots, 4 maps
	 * to 3 and other positions pass through; a granularity of 1, or any unlisted value, gives 0.
	 */
	public static int calculateHourOffsetBasedOnGranularity(int hourOffset, int dayGranularity) {
		int output = 0;
		switch(dayGranularity) {
			case 1:
				output = 0;
				break;
			case 2: //avremo solo mattina e pomeriggio
				if (hourOffset<2) {
					output = 0;
				} else {
					output = 1;
				}
				break;
			case 3:
				if (hourOffset==4) {
					output = 3; //notte
				} else {
					output = hourOffset;
				}
				break;
			case 4: //avremo tutte e 4 le fascie orarie
				output = hourOffset;
				break;
			default:
				output = 0;
				break;
		}
		
		return output;
		
	}
	
	/**
	 * Only the first character is upper-cased; an empty string makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	public static String capitalizeFirstLetter(String original) {
		return original.substring(0,1).toUpperCase() + original.substring(1);
	}
	
}

/*
 * Holds a Chinese-sign text and an end date, which setFine converts from a compact form into a
 * long Italian form before storing, so getFine returns the converted string rather than the value
 * passed in.
 */
package com.sky.shaker.tg24.oroscopo.service.domain;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OroscopoCineseSegnoModel extends OroscopoSegnoGenericoModel {
	private String testo;
	private String fine;
	protected final Logger log = LoggerFactory.getLogger(this.getClass());

	public String getFine() {
		return fine;
	}

	public void setFine(String fine) {

		Date result = null;

		// Input layout is yyyyMMdd; output is two-digit day, full Italian month name, four-digit
		// year.
		SimpleDateFormat compact = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat full = new SimpleDateFormat("dd MMMM yyyy",
				Locale.ITALIAN);

		try {
			// A malformed value is only logged and printed here, leaving result null for the
			// format call below.
			result = compact.parse(fine);
		} catch (ParseException e) {
			log.debug("OroscopoCineseSegnoModel - getDate - Eccezione: "
					+ e.toString());
			e.printStackTrace();
		}
		this.fine = full.format(result);
	}

	public String getTesto() {
		return testo;
	}

	public void setTesto(String testo) {
		this.testo = testo;
	}
}

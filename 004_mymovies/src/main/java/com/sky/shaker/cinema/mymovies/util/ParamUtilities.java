package com.sky.shaker.cinema.mymovies.util;

import java.io.UnsupportedEncodingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParamUtilities {

	protected static Logger logger = LoggerFactory.getLogger(ParamUtilities.class);

	/**
	 * Ridecodifica un parametro della request: i caratteri letti con la codifica fromEnc
	 * vengono riletti con la codifica toEnc (es. ISO-8859-1 -> UTF-8).
	 * @param value il valore del parametro
	 * @param fromEnc la codifica con cui e' stato letto
	 * @param toEnc la codifica con cui va riletto
	 * @return il valore ricodificato, o quello ricevuto se una codifica non e' supportata
	 */
	public String transcode(String value, String fromEnc, String toEnc) {
		try {
			// Example: the UTF-8 bytes C3 A8 read as ISO-8859-1 become two characters, and
			// re-encoding them as ISO-8859-1 then decoding as UTF-8 gives back one 'è'.
			return new String(value.getBytes(fromEnc), toEnc);
		} catch (UnsupportedEncodingException e) {
			// Only an unknown fromEnc or toEnc name lands here, and the input comes back
			// unchanged; a null value still throws NullPointerException.
			logger.error("Codifica non supportata: " + e.getMessage());
			return value;
		}
	}

	/**
	 * Sostituisce ogni occorrenza di from con to.
	 */
	public String replace(String value, String from, String to) {
		// Literal match, not a regular expression; an empty from inserts to between every
		// character, so "ab" becomes "-a-b-" with to "-".
		return value.replace(from, to);
	}
}

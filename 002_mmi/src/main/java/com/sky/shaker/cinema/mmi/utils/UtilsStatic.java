/*
 * Holds process-wide static state: the loaded properties, a DataSource, a logger, and a map of
 * replacements for wide characters. The typed property getters throw PropertiesException when the
 * properties are unset or a key is absent or blank. When no logger is set, the logging helpers
 * fall back to the console. PurgeString rewrites characters using the map that StartupApplication
 * fills.
 */
package com.sky.shaker.cinema.mmi.utils;

import com.sky.shaker.cinema.mmi.exception.PropertiesException;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UtilsStatic
{
	
	/**
	 * Messages are logged under the StartupApplication category.
	 */
	private static Logger logger = LoggerFactory.getLogger(StartupApplication.class);
	private static DataSource ds;
	
	private static Properties applicationProperties;
	
	/**
	 * Maps a char code to its replacement, stored as "-"-separated decimal codes, such as 8217 to
	 * "39".
	 */
	private static Map<Integer, String> purgeMap = new HashMap<Integer, String>();
	
	
	public static DataSource getDs() {
		return ds;
	}

	
	public static void setDs(DataSource ds) {
		UtilsStatic.ds = ds;
	}

	
	public static Logger getLogger() {
		return logger;
	}

	
	public static void setLogger(Logger logger) {
		UtilsStatic.logger = logger;
	}
	
	
	public static Properties getApplicationProperties() {
		return applicationProperties;
	}


	public static void setApplicationProperties(Properties applicationProperties) {
		UtilsStatic.applicationProperties = applicationProperties;
	}
	
	
	public static void setPurgeChar(int key, String value) {
		purgeMap.put(key, value);
	}
	
	
	/**
	 * A whitespace-only value counts as not found; any other value is returned untrimmed.
	 */
	public static String getProp(String propName) throws PropertiesException 
	{
		if (applicationProperties != null) {
			String propTmp = applicationProperties.getProperty(propName);
			if (propTmp != null && !propTmp.trim().equals("")) {
				return propTmp;
			}
			else {
				throw new PropertiesException(MessageFormat.format("property {0} not found",
						propName));
			}
		}
		else {
			throw new PropertiesException("Application properties null");
		}
	}
	
	
	/**
	 * The value is parsed untrimmed, so "21 " throws PropertiesException, with the parse message,
	 * instead of returning 21.
	 */
	public static int getIntProp(String propName) throws PropertiesException 
	{
		if (applicationProperties != null) {
			String propTmp = applicationProperties.getProperty(propName);
			if (propTmp != null && !propTmp.trim().equals("")) {
				int ret = -1;
				try {
					ret = Integer.parseInt(propTmp);
					return ret;
				} catch (NumberFormatException nfe) {
					throw new PropertiesException(nfe.getMessage());
				}
			}
			else {
				throw new PropertiesException(MessageFormat.format("property {0} not found",
						propName));
			}
		}
		else {
			throw new PropertiesException("Application properties null");
		}
	}
	
	
	// Valori true accettati: "true", "yes", "t" e "y". case insensitive nel resto del valore
	// qualsiasi altro valore restituisce false anche se errato
	public static boolean getBooleanProp(String propName) throws PropertiesException 
	{
		// An absent or blank value throws instead of returning false.
		if (applicationProperties != null) {
			String propTmp = applicationProperties.getProperty(propName);
			if (propTmp != null && !propTmp.trim().equals("")) {
				boolean ret = false;
				if (propTmp.trim().toLowerCase().equals("true") ||
						propTmp.trim().toLowerCase().equals("yes") ||
						propTmp.trim().toLowerCase().equals("t") ||
						propTmp.trim().toLowerCase().equals("y")
				) {
						ret = true;
				}
				return ret;
			}
			else {
				throw new PropertiesException(MessageFormat.format("property {0} not found",
						propName));
			}
		}
		else {
			throw new PropertiesException("Application properties null");
		}
	}

	
	/**
	 * When debug is disabled the message goes to stdout instead of being dropped.
	 */
	public static void logDebug(String message)
	{
		if (UtilsStatic.logger != null && UtilsStatic.logger.isDebugEnabled())
			UtilsStatic.logger.debug(message);
		else 
			System.out.println(message);
	}
	
	
	/**
	 * When info is disabled the message goes to stdout instead of being dropped.
	 */
	public static void logInfo(String message)
	{
		if (UtilsStatic.logger != null && UtilsStatic.logger.isInfoEnabled())
			UtilsStatic.logger.info(message);
		else 
			System.out.println(message);
	}
	
	
	/**
	 * Falls back to stderr only when no logger is set; warn and trace do the same.
	 */
	public static void logError(String message)
	{
		if (UtilsStatic.logger != null)
			UtilsStatic.logger.error(message);
		else 
			System.err.println(message);
	}
	
	
	public static void logWarn(String message)
	{
		if (UtilsStatic.logger != null)
			UtilsStatic.logger.warn(message);
		else 
			System.err.println(message);
	}
	
	
	public static void logTrace(String message)
	{
		if (UtilsStatic.logger != null)
			UtilsStatic.logger.trace(message);
		else 
			System.err.println(message);
	}
	
	
	// Builds the replacement for a char code from its "-"-separated list of codes
	private static String returnPurgedString(int charCode) {
		
		// An unmapped code yields "", which deletes the character. A stored "97-101" yields "ae",
		// and any non-numeric part discards the whole replacement.
		String coded = purgeMap.get(new Integer(charCode));
		try {
			if (coded == null) return "";
			
			String[] codedArray = coded.split("-"); 
			StringBuilder sb = new StringBuilder();
			for (int i=0; i < codedArray.length; i++) {
				sb.append((char) Integer.parseInt(codedArray[i]));
			}
			return sb.toString();
		} catch (NumberFormatException nfe) {
			return "";
		}
		
	}
	
	
	/**
	 * Codes below 255 are copied as they are. For example, 'é' (233) stays, while '’' (8217) and
	 * code 255 itself are replaced through purgeMap.
	 */
	public static String PurgeString(String s)
	{
		StringBuilder purged = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			int code  = s.charAt(i);
			if (code < 255) 
				purged.append(s.charAt(i));
			else {
				purged.append(returnPurgedString(s.charAt(i)));
			}
		}
		return purged.toString();
	}

}

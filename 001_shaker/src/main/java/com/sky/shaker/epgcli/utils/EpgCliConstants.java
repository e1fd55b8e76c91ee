/*
 * Holds shared string constants: the cinema category name, the channel value that means "not
 * forced", an environment name and the general properties file name.
 */
package com.sky.shaker.epgcli.utils;

public class EpgCliConstants {

	public static final String CATEGORIA_CINEMA = "cinema";
	
	public static final String CANALE_JOLLY = "jolly";
	
	public final static String SYSENV_PROPERTIESNAME = "EPGAPP";	
	public final static String GENERAL_PROPERTIESFILE = "epgapp.properties";
	
}

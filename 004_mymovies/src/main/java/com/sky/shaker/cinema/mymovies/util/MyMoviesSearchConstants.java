/*
 * Three String constants; both keys repeat APPLICATION_NAME's text literally, so editing it leaves
 * them unchanged.
 */
package com.sky.shaker.cinema.mymovies.util;

public class MyMoviesSearchConstants {

	public static final String APPLICATION_NAME = "MYMOVIES_";
	public static final String QUERIES_MAP = "MYMOVIES_QUERIES_MAP";
	public static final String DATA_SOURCE = "MYMOVIES_DATA_SOURCE";
	
}

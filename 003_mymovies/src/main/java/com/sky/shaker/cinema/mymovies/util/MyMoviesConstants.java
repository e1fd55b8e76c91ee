/*
 * Holds the shared string values for the movie-page code: configuration keys, repository node
 * paths and property names, page titles, page and template paths, and the identifiers for each
 * kind of film page. The class has only public static final fields and no methods, so any
 * behaviour lives in the code that reads these values.
 */
package com.sky.shaker.cinema.mymovies.util;

public class MyMoviesConstants {
	/**
	 * Each key from here to TEMPLATE_TYPE has its own name as its value, so a key read from a
	 * configuration source must be spelled exactly as the constant's name.
	 */
	public static final String APPENDER_LOG = "APPENDER_LOG";
	public static final String TEMPLATE_PATH = "TEMPLATE_PATH";
	public static final String TEMPLATE_FILE = "TEMPLATE_FILE";
	public static final String OUTPUT_PATH = "OUTPUT_PATH";
	public static final String OUTPUT_FILENAME = "OUTPUT_FILENAME";
	public static final String OUTPUT_FILENAME_PREFIX = "OUTPUT_FILENAME_PREFIX";
	public static final String OUTPUT_FILENAME_ID = "OUTPUT_FILENAME_ID";
	public static final String COUNT_QUERY = "COUNT_QUERY";
	public static final String PRIMARY_QUERY = "PRIMARY_QUERY";
	public static final String PRIMARY_QUERY_UPDATE = "PRIMARY_QUERY_UPDATE";
	public static final String SECONDARY_QUERY_NAME = "SECONDARY_QUERY_NAME";
	public static final String SECONDARY_QUERY = "SECONDARY_QUERY";
	public static final String OUTPUT_FILENAME_EXTENSION = "OUTPUT_FILENAME_EXTENSION";
	public static final String PRIMARY_KEY_FIELD = "PRIMARY_KEY_FIELD";
	public static final String CONF_LOG4J_PATH = "CONF_LOG4J_PATH";
	public static final String MODE_COMPLETE = "MODE_COMPLETE";
	public static final String PAGINATION_FOR = "PAGINATION_FOR";
	public static final String NUM_INITIAL_MOVIES = "NUM_INITIAL_MOVIES";
	public static final String SUB_PATH_LENGTH = "SUB_PATH_LENGTH";
	public static final String SUB_PATH_DEFAULT = "SUB_PATH_DEFAULT";
	public static final String URL_CINEMA = "URL_CINEMA";
	public static final String TEMPLATE_TYPE = "TEMPLATE_TYPE";
	
	/**
	 * These paths are relative to a page node and point below its jcr:content child;
	 * nt:unstructured and sling:resourceType are the standard JCR node type and Sling
	 * resource-type property names.
	 */
	public static final String JCR_ENCICLOPEDIA = "jcr:content/enciclopedia";
	public static final String JCR_ENCICLOPEDIA_CERCA = "jcr:content/enciclopedia_cerca";
	public static final String NT_UNSTRUCTURED = "nt:unstructured";
	public static final String SLING_RESOURCETYPE = "sling:resourceType";
	public static final String CONTENT_FILM = "content_film";
	
	public static final String JCR_VIDEO_CINE = "jcr:content/video_cine";
	public static final String COMPONENT_SKYCINEMA_HTML = "skycinema/components/content/skycinema_html";
	public static final String ENCICLOPEDIA_CINEMA_TITOLO_CONTAINER = "enciclopedia del cinema";
	public static final String ENCICLOPEDIA_CINEMA_TITOLO_INTERNO = "Cerca tutti i film che ami di pi&ugrave!";
	
	public static final String TITOLO_SALA_FILM = "Film in programmazione al cinema - Sky Cinema - Sky";
	public static final String TITOLO_PROSSIMAMENTE = "Film in arrivo prossimamente al cinema - Sky Cinema - Sky";
	
	/**
	 * Both page roots end with a slash, so a child page name can be appended directly without
	 * adding a separator.
	 */
	public static final String PAGE_URI_AL_CINEMA = "/content/skycinema/it/al_cinema/";
	public static final String PAGE_URI_ENCICLOPEDIA = "/content/skycinema/it/enciclopedia/";
	
	/**
	 * Template paths are absolute repository paths under /apps.
	 */
	public static final String TEMPLATE_ENCICLOPEDIA_FILM = "/apps/skycinema/templates/enciclopediafilm";
	public static final String TEMPLATE_CINEMA_FOLDER = "/apps/skycinema/templates/cinema_folder";
	
	public static final String TEXT = "text";
	public static final String TITOLO_CONTAINER = "titolocontainer";
	public static final String TITOLO_INTERNO = "titolointerno";
	public static final String PLAYLIST_ID = "playlist_id";
	
	
	public static final String TYPE_FILM_SALE = "filmSale";
	public static final String TYPE_PROSSIMAMENTE = "prossimamente";
	
	/**
	 * Suffix for properties files.
	 */
	public static final String FILE_PROPERTIES = ".properties";
	/**
	 * Holds the same six strings as the separate constants below, in a different order, so adding
	 * or renaming a page type means changing both places.
	 */
	public static final String[] TYPE_ARRAY_CONSTANTS = {"tramafilm", "colonnesonorefilm",
		"frasifilm", "morandinifilm", "prossimamentefilm", "salafilm"};

	/**
	 * The first four identifiers are encyclopedia page types; the last two are cinema-listing page
	 * types.
	 */
	public static final String ENCICLOPEDIA_SCHEDE_TRAME_FILM = "tramafilm";
	public static final String ENCICLOPEDIA_SCHEDE_MORANDINI_FILM = "morandinifilm";
	public static final String ENCICLOPEDIA_SCHEDE_FRASI_FILM = "frasifilm";
	public static final String ENCICLOPEDIA_SCHEDE_COLONNE_SONORE_FILM = "colonnesonorefilm";
	public static final String AL_CINEMA_SALA_FILM = "salafilm";
	public static final String AL_CINEMA_PROSSIMAMENTE_FILM = "prossimamentefilm";
}

/*
 * Holds the fixed names the generator shares: a persistence unit name, log and configuration file
 * names with their directories, a template directory list, and a large set of dotted property
 * keys. Every member is a public static final String whose value is a compile-time constant,
 * including those built by joining other constants, so Java copies each value into any class that
 * reads it when that class is compiled; changing a value means recompiling its users. Most keys
 * group under a dotted stem, and many page types come as a pair of keys ending in dataReader.class
 * and pageWriter.classes. A few members are fragments that start or end with a dot, so joining
 * them to another key gives a full dotted key.
 */
package com.sky.shaker.tg24.elezioni.generator.conf;

/**
 * No field holds state and no constructor is declared, so the class has only the implicit public
 * constructor and its members are read statically.
 */
public class ConfigParameters {
	
	public static final String PERSISTENCE_UNIT_NAME = "Elezioni_DB_PushServer";
	
	/**
	 * A bare file name with no directory; joined after LOG_FILE_DIR, whose value ends in a slash,
	 * it gives a path ending in conf/log4j.properties.
	 */
	public static final String LOG_FILE_NAME = "log4j.properties";
	
	/**
	 * Joined after CONF_FILE_DIR in the same way, it gives a path ending in
	 * conf/configuration.properties.
	 */
	public static final String CONF_FILE_NAME = "configuration.properties";
	
	/**
	 * An absolute Windows-style path with a drive letter and forward slashes, ending in a slash so
	 * a file name can be appended directly. It holds the same text as CONF_FILE_DIR, so both files
	 * resolve to one directory unless one of the two constants is changed.
	 */
	public static final String LOG_FILE_DIR = "C:/4job/AEM6/static/conf/sky/tg24/elezioni/conf/";
	
	public static final String CONF_FILE_DIR = "C:/4job/AEM6/static/conf/sky/tg24/elezioni/conf/";
	
	/**
	 * Three absolute directories in one string, separated by semicolons with none at the end.
	 * Splitting on ';' gives three entries ending in templates/pieces/, templates/pages/ and
	 * templates/xml/, each with its own trailing slash.
	 */
	public static final String TEMPLATE_DIRS = "C:/4job/AEM6/static/conf/sky/tg24/elezioni/templates/pieces/;C:/4job/AEM6/static/conf/sky/tg24/elezioni/templates/pages/;C:/4job/AEM6/static/conf/sky/tg24/elezioni/templates/xml/";
	
	/**
	 * Unlike the other fascionePolitiche keys this one begins with "prop.", so no key built from
	 * PROP_MAINPOLITICHE can reach it.
	 */
	public static final String PROP_MAINPOLITICHE_FASCIONE_DESCRIZIONE = "prop.mainpolitiche.fascione.descrizione";
	/**
	 * These sort and grouping keys carry no pageServer. prefix. The collegio variants insert
	 * "collegio" right after "sort.", giving "sort.collegio.coalizioni.voti" as its own entry
	 * rather than PROP_SORT_COALIZIONI_VOTI with a suffix added.
	 */
	public static final String PROP_SORT_COALIZIONI_VOTI = "sort.coalizioni.voti";
	public static final String PROP_SORT_COALIZIONI_SEGGI_ITALIA_ESTERO = "sort.coalizioni.seggi.italia.estero";
 
	public static final String PROP_SORT_COALIZIONI_ALFANUMERICO = "sort.coalizioni.alfanumerico.su.nomelista";
	public static final String PROP_SORT_COALIZIONI_LISTESENZACOALIZIONE = "sort.listesenzacoalizione";
	public static final String PROP_PERCENTUALE_PER_RAGGRUPPAMENTO = "perc.raggruppamento.in.altri";
	public static final String PROP_SORT_COALIZIONI_VOTI_COLLEGIO = "sort.collegio.coalizioni.voti";
	public static final String PROP_SORT_COALIZIONI_ALFANUMERICO_COLLEGIO = "sort.collegio.coalizioni.alfanumerico.su.nomelista";
	
	/**
	 * The driver key and the URL, user and password keys below are the standard property names
	 * defined by the Java Persistence API, so a JPA provider reads them under exactly these
	 * strings.
	 */
	public static final String PROP_DB_DRIVER_KEY = "javax.persistence.jdbc.driver";
	/**
	 * These three keys sit in the toplink. namespace instead of javax.persistence; under the JPA
	 * rules a provider ignores property names it does not recognize.
	 */
	public static final String PROP_DB_MAX_CONNECTION_ENABLED_KEY = "toplink.jdbc.connections.max.enabled";
	public static final String PROP_DB_MAX_CONNECTION_WRITE_DRIVER_KEY = "toplink.jdbc.write-connections.max";
	public static final String PROP_DB_MAX_CONNECTION_READ_DRIVER_KEY = "toplink.jdbc.read-connections.max";
	
	public static final String PROP_DB_URL_KEY = "javax.persistence.jdbc.url";
	public static final String PROP_DB_USER_KEY = "javax.persistence.jdbc.user";
	public static final String PROP_DB_PASS_KEY = "javax.persistence.jdbc.password";
	
	/**
	 * Tube name, host and port share the pageServer.queue.beanstalkd. stem, while the timeout and
	 * the pool sizing keys sit under pageServer.queue.manager.
	 */
	public static final String PROP_MANAGER_BEANSTALKD_TUBENAME = "pageServer.queue.beanstalkd.tubeName";
	public static final String PROP_MANAGER_BEANSTALKD_HOST = "pageServer.queue.beanstalkd.host";
	public static final String PROP_MANAGER_BEANSTALKD_PORT = "pageServer.queue.beanstalkd.port";
	/**
	 * Holds exactly the same string as PROP_MANAGER_POOL_TIMEOUT, so either constant reads one and
	 * the same configured entry, and the two can never hold different values.
	 */
	public static final String PROP_MANAGER_BEANSTALKD_TIMEOUT = "pageServer.queue.manager.timeout";
	public static final String PROP_MANAGER_POOL_CORESIZE = "pageServer.queue.manager.corePoolSize";
	public static final String PROP_MANAGER_POOL_MAXSIZE = "pageServer.queue.manager.maxPoolSize";
	public static final String PROP_MANAGER_POOL_KEEPALIVE = "pageServer.queue.manager.keepAlive";
	public static final String PROP_MANAGER_POOL_QUEUESIZE = "pageServer.queue.manager.blockingQueueSize";
	public static final String PROP_MANAGER_POOL_TIMEOUT = "pageServer.queue.manager.timeout";
	
	/**
	 * Each page type has a pair of keys sharing a stem, one ending dataReader.class (singular) and
	 * one ending pageWriter.classes (plural); for the Italia pair the stem is
	 * "pageServer.italia.".
	 */
	public static final String PROP_ITALIA_DATAREADER = "pageServer.italia.dataReader.class";
	public static final String PROP_ITALIA_PAGEWRITER = "pageServer.italia.pageWriter.classes";
	
	public static final String PROP_PRINCIPALICITTA_DATAREADER = "pageServer.principaliCitta.dataReader.class";
	public static final String PROP_PRINCIPALICITTA_PAGEWRITER = "pageServer.principaliCitta.pageWriter.classes";
	
	public static final String PROP_SINGOLAREGIONE_DATAREADER = "pageServer.singolaRegione.dataReader.class";
	public static final String PROP_SINGOLAREGIONE_PAGEWRITER = "pageServer.singolaRegione.pageWriter.classes";
	
	public static final String PROP_SINGOLOCOMUNE_DATAREADER = "pageServer.singoloComune.dataReader.class";
	public static final String PROP_SINGOLOCOMUNE_PAGEWRITER = "pageServer.singoloComune.pageWriter.classes";
	
	public static final String PROP_PRINCIPALIREGIONI_DATAREADER = "pageServer.principaliRegioni.dataReader.class";
	public static final String PROP_PRINCIPALIREGIONI_PAGEWRITER = "pageServer.principaliRegioni.pageWriter.classes";
	
	public static final String PROP_REGIONALI_SINGOLAREGIONE_DATAREADER = "pageServer.regionali.singolaRegione.dataReader.class";
	public static final String PROP_REGIONALI_SINGOLAREGIONE_PAGEWRITER = "pageServer.regionali.singolaRegione.pageWriter.classes";
	
	/**
	 * Both keys extend the stem of the regional single-region pair with ".elenco", so a prefix
	 * match on "pageServer.regionali.singolaRegione." returns them together with that pair.
	 */
	public static final String PROP_REGIONALI_ELENCO_REGIONI_DATAREADER = "pageServer.regionali.singolaRegione.elenco.dataReader.class";
	public static final String PROP_REGIONALI_ELENCO_REGIONI_PAGEWRTER = "pageServer.regionali.singolaRegione.elenco.pageWriter.classes";
					 
	public static final String PROP_FASCIONEPOLITICHE_DATAREADER = "pageServer.fascionePolitiche.dataReader.class";
	public static final String PROP_FASCIONEPOLITICHE_PAGEWRITER = "pageServer.fascionePolitiche.pageWriter.classes";
	/**
	 * Stem for the constants below that are built by joining. For example,
	 * PROP_MAINPOLITICHE_NUMERO_BOX evaluates to "pageServer.fascionePolitiche.numero.box".
	 * Editing this one value moves every key derived from it at compile time. It does not move
	 * keys that spell the same stem as a literal, such as PROP_FASCIONEPOLITICHE_DATAREADER,
	 * PROP_MAINPOLITICHE_SENATO, PROP_MAINPOLITICHE_SENATO_REGIONI and
	 * PROP_MAINPOLITICHE_SENATO_REGIONE_BOX.
	 */
	public static final String PROP_MAINPOLITICHE = "pageServer.fascionePolitiche";
	public static final String PROP_MAINPOLITICHE_NUMERO_BOX = PROP_MAINPOLITICHE + ".numero.box";
	public static final String PROP_MAINPOLITICHE_SENATO_COALIZIONE_BOX = PROP_MAINPOLITICHE + ".senato.coalizione.box";
	/**
	 * Dot-led suffixes with no stem of their own. Joined after a box key, they reproduce the fixed
	 * keys below: PROP_MAINPOLITICHE_SENATO_COALIZIONE_BOX + "1" +
	 * PROP_MAINPOLITICHE_COALIZIONE_LISTA gives
	 * "pageServer.fascionePolitiche.senato.coalizione.box1.lista", which equals
	 * PROP_MAINPOLITICHE_SENATO_COALIZIONE_BOX1_LISTA.
	 */
	public static final String PROP_MAINPOLITICHE_COALIZIONE_DESCRIZIONE = ".descrizione";
	public static final String PROP_MAINPOLITICHE_COALIZIONE_IMAGE = ".image";
	public static final String PROP_MAINPOLITICHE_COALIZIONE_LISTA = ".lista";
	/**
	 * The ".nome" and ".cognome" suffixes have no fixed box1 to box3 counterparts below, so
	 * entries ending in them can only be formed by joining these suffixes to another key.
	 */
	public static final String PROP_MAINPOLITICHE_COALIZIONE_NOME = ".nome";
	public static final String PROP_MAINPOLITICHE_COALIZIONE_COGNOME = ".cognome";
	public static final String PROP_MAINPOLITICHE_COALIZIONE_BORDER_COLOR = ".border.color";
	
	//Config per la camera. 
	public static final String PROP_MAINPOLITICHE_SENATO_CAMERA_RED_BORDER_COLOR = PROP_MAINPOLITICHE + ".senato.camera.red.border.color";
	/**
	 * The lista variants extend the red and blue border-color keys, so the shorter key is a prefix
	 * of the longer one and a startsWith scan on the red key also matches the red lista key.
	 */
	public static final String PROP_MAINPOLITICHE_SENATO_CAMERA_RED_BORDER_COLOR_LISTA = PROP_MAINPOLITICHE + ".senato.camera.red.border.color.lista";
	
	public static final String PROP_MAINPOLITICHE_SENATO_CAMERA_BLUE_BORDER_COLOR = PROP_MAINPOLITICHE + ".senato.camera.blue.border.color";
	public static final String PROP_MAINPOLITICHE_SENATO_CAMERA_BLUE_BORDER_COLOR_LISTA = PROP_MAINPOLITICHE + ".senato.camera.blue.border.color.lista";
	
	public static final String PROP_MAINPOLITICHE_SENATO_CAMERA_GREY_BORDER_COLOR = PROP_MAINPOLITICHE + ".senato.camera.grey.border.color";
	public static final String PROP_MAINPOLITICHE_SENATO_CAMERA_TITLE = PROP_MAINPOLITICHE + ".senato.camera.title";
	public static final String PROP_MAINPOLITICHE_SENATO_CAMERA_DESCRIPTION = PROP_MAINPOLITICHE + ".senato.camera.description";
	
	/**
	 * Fixed keys exist for boxes 1 to 3 only. Each box has lista, image, descrizione and
	 * border.color entries, matching four of the coalition suffixes above.
	 */
	public static final String PROP_MAINPOLITICHE_SENATO_COALIZIONE_BOX1_LISTA = PROP_MAINPOLITICHE + ".senato.coalizione.box1.lista";
	public static final String PROP_MAINPOLITICHE_SENATO_COALIZIONE_BOX1_IMAGE = PROP_MAINPOLITICHE + ".senato.coalizione.box1.image";
	public static final String PROP_MAINPOLITICHE_SENATO_COALIZIONE_BOX1_DESCRIZIONE = PROP_MAINPOLITICHE + ".senato.coalizione.box1.descrizione";
	public static final String PROP_MAINPOLITICHE_SENATO_COALIZIONE_BOX1_BORDER_COLOR = PROP_MAINPOLITICHE + ".senato.coalizione.box1.border.color";
	
	public static final String PROP_MAINPOLITICHE_SENATO_COALIZIONE_BOX2_LISTA = PROP_MAINPOLITICHE + ".senato.coalizione.box2.lista";
	public static final String PROP_MAINPOLITICHE_SENATO_COALIZIONE_BOX2_IMAGE = PROP_MAINPOLITICHE + ".senato.coalizione.box2.image";
	public static final String PROP_MAINPOLITICHE_SENATO_COALIZIONE_BOX2_DESCRIZIONE = PROP_MAINPOLITICHE + ".senato.coalizione.box2.descrizione";
	public static final String PROP_MAINPOLITICHE_SENATO_COALIZIONE_BOX2_BORDER_COLOR = PROP_MAINPOLITICHE + ".senato.coalizione.box2.border.color";
	
	public static final String PROP_MAINPOLITICHE_SENATO_COALIZIONE_BOX3_LISTA = PROP_MAINPOLITICHE + ".senato.coalizione.box3.lista";
	public static final String PROP_MAINPOLITICHE_SENATO_COALIZIONE_BOX3_IMAGE = PROP_MAINPOLITICHE + ".senato.coalizione.box3.image";
	public static final String PROP_MAINPOLITICHE_SENATO_COALIZIONE_BOX3_DESCRIZIONE = PROP_MAINPOLITICHE + ".senato.coalizione.box3.descrizione";
	public static final String PROP_MAINPOLITICHE_SENATO_COALIZIONE_BOX3_BORDER_COLOR = PROP_MAINPOLITICHE + ".senato.coalizione.box3.border.color";
	
	/**
	 * The camera boxes mirror the senato ones with "camera" in place of "senato". For example,
	 * PROP_MAINPOLITICHE_CAMERA_COALIZIONE_BOX + "2" + PROP_MAINPOLITICHE_COALIZIONE_IMAGE equals
	 * PROP_MAINPOLITICHE_CAMERA_COALIZIONE_BOX2_IMAGE.
	 */
	public static final String PROP_MAINPOLITICHE_CAMERA_COALIZIONE_BOX = PROP_MAINPOLITICHE + ".camera.coalizione.box";
	public static final String PROP_MAINPOLITICHE_CAMERA_COALIZIONE_BOX1_LISTA = PROP_MAINPOLITICHE + ".camera.coalizione.box1.lista";
	public static final String PROP_MAINPOLITICHE_CAMERA_COALIZIONE_BOX1_IMAGE = PROP_MAINPOLITICHE + ".camera.coalizione.box1.image";
	public static final String PROP_MAINPOLITICHE_CAMERA_COALIZIONE_BOX1_DESCRIZIONE = PROP_MAINPOLITICHE + ".camera.coalizione.box1.descrizione";
	public static final String PROP_MAINPOLITICHE_CAMERA_COALIZIONE_BOX1_BORDER_COLOR = PROP_MAINPOLITICHE + ".camera.coalizione.box1.border.color";
	
	public static final String PROP_MAINPOLITICHE_CAMERA_COALIZIONE_BOX2_LISTA = PROP_MAINPOLITICHE + ".camera.coalizione.box2.lista";
	public static final String PROP_MAINPOLITICHE_CAMERA_COALIZIONE_BOX2_IMAGE = PROP_MAINPOLITICHE + ".camera.coalizione.box2.image";
	public static final String PROP_MAINPOLITICHE_CAMERA_COALIZIONE_BOX2_DESCRIZIONE = PROP_MAINPOLITICHE + ".camera.coalizione.box2.descrizione";
	public static final String PROP_MAINPOLITICHE_CAMERA_COALIZIONE_BOX2_BORDER_COLOR = PROP_MAINPOLITICHE + ".camera.coalizione.box2.border.color";
	
	public static final String PROP_MAINPOLITICHE_CAMERA_COALIZIONE_BOX3_LISTA = PROP_MAINPOLITICHE + ".camera.coalizione.box3.lista";
	public static final String PROP_MAINPOLITICHE_CAMERA_COALIZIONE_BOX3_IMAGE = PROP_MAINPOLITICHE + ".camera.coalizione.box3.image";
	public static final String PROP_MAINPOLITICHE_CAMERA_COALIZIONE_BOX3_DESCRIZIONE = PROP_MAINPOLITICHE + ".camera.coalizione.box3.descrizione";
	public static final String PROP_MAINPOLITICHE_CAMERA_COALIZIONE_BOX3_BORDER_COLOR = PROP_MAINPOLITICHE + ".camera.coalizione.box3.border.color";
	
	/**
	 * Its text is a prefix of PROP_SEMAFORO_POLITICHEPRINCIPALI_SENATO, so a prefix match on this
	 * key covers the senato key as well.
	 */
	public static final String PROP_SEMAFORO_POLITICHEPRINCIPALI = "pageServer.renderAllData.fascionePolitiche";
 
	public static final String PROP_FASCIONEPOLITICHE_SENATO_DATAREADER = "pageServer.fascionePolitiche.senato.dataReader.class";
	public static final String PROP_FASCIONEPOLITICHE_SENATO_PAGEWRITER = "pageServer.fascionePolitiche.senato.pageWriter.classes";
	/**
	 * Written as a literal, yet equal to PROP_MAINPOLITICHE + ".senato". The senato descrizione,
	 * title, description and numero.box keys are built from this constant and follow a change to
	 * it. PROP_MAINPOLITICHE_SENATO_REGIONI and PROP_MAINPOLITICHE_SENATO_REGIONE_BOX repeat the
	 * text by hand and do not.
	 */
	public static final String PROP_MAINPOLITICHE_SENATO = "pageServer.fascionePolitiche.senato";
	public static final String PROP_MAINPOLITICHE_SENATO_REGIONI = "pageServer.fascionePolitiche.senato.regioni";
	public static final String PROP_MAINPOLITICHE_SENATO_DESCRIZIONE = PROP_MAINPOLITICHE_SENATO +".descrizione";
	public static final String PROP_SEMAFORO_POLITICHEPRINCIPALI_SENATO = "pageServer.renderAllData.fascionePolitiche.senato";
	public static final String PROP_MAINPOLITICHE_SENATO_TITLE = PROP_MAINPOLITICHE_SENATO +".title";
	public static final String PROP_MAINPOLITICHE_SENATO_DESCRIPTION = PROP_MAINPOLITICHE_SENATO +".description";
	public static final String PROP_MAINPOLITICHE_SENATO_NUMERO_BOX = PROP_MAINPOLITICHE_SENATO + ".numero.box";
	public static final String PROP_MAINPOLITICHE_SENATO_REGIONE_BOX = "pageServer.fascionePolitiche.senato.regione.box";
	/**
	 * These hold the same text as the COALIZIONE descrizione, lista and border.color suffixes, so
	 * either name yields ".descrizione", ".lista" or ".border.color".
	 */
	public static final String PROP_MAINPOLITICHE_REGIONE_DESCRIZIONE = ".descrizione";
	public static final String PROP_MAINPOLITICHE_REGIONE_LISTA = ".lista";
	public static final String PROP_MAINPOLITICHE_REGIONE_BORDER_COLOR = ".border.color";
	/**
	 * Bare digits with no leading dot. Joined after PROP_MAINPOLITICHE_SENATO_REGIONE_BOX they
	 * give "pageServer.fascionePolitiche.senato.regione.box1", and the next dot comes only from a
	 * suffix added afterwards. LISTA_1 and BORDER_COLOR_1 hold identical strings, as do the two _2
	 * constants.
	 */
	public static final String PROP_MAINPOLITICHE_REGIONE_LISTA_1 = "1";
	public static final String PROP_MAINPOLITICHE_REGIONE_LISTA_2 = "2";
	public static final String PROP_MAINPOLITICHE_REGIONE_BORDER_COLOR_1 = "1";
	public static final String PROP_MAINPOLITICHE_REGIONE_BORDER_COLOR_2 = "2";
	/**
	 * One suffix spanning two segments, so it adds ".nome.regione" rather than a single level.
	 */
	public static final String PROP_MAINPOLITICHE_REGIONE_NOME_REGIONE = ".nome.regione";

	/**
	 * Camera result keys sit under "pageServer.ris.camera.", while the senato result keys sit
	 * under "pageServer.senato." with no "ris" segment. Swapping only the chamber name in one key
	 * therefore does not produce the other chamber's key.
	 */
	public static final String PROP_CAMERA_RESULT_PROVINCE_DATAREADER = "pageServer.ris.camera.provincia.dataReader.class";
	public static final String PROP_CAMERA_RESULT_PROVINCE_PAGEWRITER = "pageServer.ris.camera.provincia.pageWriter.classes";
	
	public static final String PROP_CAMERA_RESULT_COLLEGIO_DATAREADER = "pageServer.ris.camera.collegio.dataReader.class";
	public static final String PROP_CAMERA_RESULT_COLLEGIO_PAGEWRITER = "pageServer.ris.camera.collegio.pageWriter.classes";
	
	public static final String PROP_CAMERA_RESULT_CIRCOSCRIZIONE_DATAREADER = "pageServer.ris.camera.circoscrizione.dataReader.class";
	public static final String PROP_CAMERA_RESULT_CIRCOSCRIZIONE_PAGEWRITER = "pageServer.ris.camera.circoscrizione.pageWriter.classes";
	
	public static final String PROP_CAMERA_RESULT_ESTERO_DATAREADER = "pageServer.ris.camera.estero.dataReader.class";
	public static final String PROP_CAMERA_RESULT_ESTERO_PAGEWRITER = "pageServer.ris.camera.estero.pageWriter.classes";
	
	public static final String PROP_CAMERA_RESULT_NAZIONE_DATAREADER = "pageServer.ris.camera.nazione.dataReader.class";
	public static final String PROP_CAMERA_RESULT_NAZIONE_PAGEWRITER = "pageServer.ris.camera.nazione.pageWriter.classes";
	
	public static final String PROP_CAMERA_RESULT_RIPARTIZIONE_DATAREADER = "pageServer.ris.camera.ripartizione.dataReader.class";
	public static final String PROP_CAMERA_RESULT_RIPARTIZIONE_PAGEWRITER = "pageServer.ris.camera.ripartizione.pageWriter.classes";
	
	/**
	 * Here the national-plus-abroad stem uses underscores ("nazione_ed_estero"), whereas the
	 * senato counterpart uses dots ("nazione.ed.estero").
	 */
	public static final String PROP_CAMERA_RESULT_NAZIONE_ED_ESTERO_DATAREADER = "pageServer.ris.camera.nazione_ed_estero.dataReader.class";
	public static final String PROP_CAMERA_RESULT_NAZIONE_ED_ESTERO_PAGEWRITER = "pageServer.ris.camera.nazione_ed_estero.pageWriter.classes";
	
	/**
	 * The per-area camera keys use "pageServer.camera." rather than the "pageServer.ris.camera."
	 * of the result keys above.
	 */
	public static final String PROP_CAMERA_SINGOLOCOMUNE_DATAREADER = "pageServer.camera.singoloComune.dataReader.class";
	public static final String PROP_CAMERA_SINGOLOCOMUNE_PAGEWRITER = "pageServer.camera.singoloComune.pageWriter.classes";
	
	public static final String PROP_SINGOLAPROVINCIA_DATAREADER = "pageServer.camera.singolaProvincia.dataReader.class";
	public static final String PROP_SINGOLAPROVINCIA_PAGEWRITER = "pageServer.camera.singolaProvincia.pageWriter.classes";
	
	public static final String PROP_SINGOLACIRCOSCRIZIONE_DATAREADER = "pageServer.camera.singolaCircoscrizione.dataReader.class";
	public static final String PROP_SINGOLACIRCOSCRIZIONE_PAGEWRITER = "pageServer.camera.singolaCircoscrizione.pageWriter.classes";
	
	public static final String PROP_SINGOLARIPARTIZIONE_DATAREADER = "pageServer.camera.singolaRipartizione.dataReader.class";
	public static final String PROP_SINGOLARIPARTIZIONE_PAGEWRITER = "pageServer.camera.singolaRipartizione.pageWriter.classes";

	public static final String PROP_CAMERA_SINGOLOCOLLEGIO_DATAREADER = "pageServer.camera.singoloCollegio.dataReader.class";
	public static final String PROP_CAMERA_SINGOLOCOLLEGIO_PAGEWRITER = "pageServer.camera.singoloCollegio.pageWriter.classes";
	
	
	public static final String PROP_SENATO_RESULT_PROVINCE_DATAREADER = "pageServer.senato.provincia.dataReader.class";
	public static final String PROP_SENATO_RESULT_PROVINCE_PAGEWRITER = "pageServer.senato.provincia.pageWriter.classes";
	
	public static final String PROP_SENATO_RESULT_COLLEGIO_DATAREADER = "pageServer.senato.collegio.dataReader.class";
	public static final String PROP_SENATO_RESULT_COLLEGIO_PAGEWRITER = "pageServer.senato.collegio.pageWriter.classes";
	
	public static final String PROP_SENATO_RESULT_REGIONE_DATAREADER = "pageServer.senato.regione.dataReader.class";
	public static final String PROP_SENATO_RESULT_REGIONE_PAGEWRITER = "pageServer.senato.regione.pageWriter.classes";
	
	public static final String PROP_SENATO_RESULT_ESTERO_DATAREADER = "pageServer.senato.estero.dataReader.class";
	public static final String PROP_SENATO_RESULT_ESTERO_PAGEWRITER = "pageServer.senato.estero.pageWriter.classes";
	
	public static final String PROP_SENATO_RESULT_NAZIONE_DATAREADER = "pageServer.senato.nazione.dataReader.class";
	public static final String PROP_SENATO_RESULT_NAZIONE_PAGEWRITER = "pageServer.senato.nazione.pageWriter.classes";
	
	public static final String PROP_SENATO_RESULT_RIPARTIZIONE_DATAREADER = "pageServer.senato.ripartizione.dataReader.class";
	public static final String PROP_SENATO_RESULT_RIPARTIZIONE_PAGEWRITER = "pageServer.senato.ripartizione.pageWriter.classes";
	
	public static final String PROP_SENATO_RESULT_NAZIONE_ED_ESTERO_DATAREADER = "pageServer.senato.nazione.ed.estero.dataReader.class";
	public static final String PROP_SENATO_RESULT_NAZIONE_ED_ESTERO_PAGEWRITER = "pageServer.senato.nazione.ed.estero.pageWriter.classes";
	
	/**
	 * The senato single-comune keys use the segment "comune", whereas the camera counterpart uses
	 * "singoloComune".
	 */
	public static final String PROP_SENATO_SINGOLOCOMUNE_DATAREADER = "pageServer.senato.comune.dataReader.class";
	public static final String PROP_SENATO_SINGOLOCOMUNE_PAGEWRITER = "pageServer.senato.comune.pageWriter.classes";
	
	public static final String PROP_SINGOLAREGIONE_SENATO_DATAREADER = "pageServer.senato.singolaRegione.dataReader.class";
	public static final String PROP_SINGOLAREGIONE_SENATO_PAGEWRITER = "pageServer.senato.singolaRegione.pageWriter.classes";
	
	public static final String PROP_SINGOLAPROVINCIA_SENATO_DATAREADER = "pageServer.senato.singolaProvincia.dataReader.class";
	public static final String PROP_SINGOLAPROVINCIA_SENATO_PAGEWRITER = "pageServer.senato.singolaProvincia.pageWriter.classes";

	public static final String PROP_SINGOLARIPARTIZIONE_SENATO_DATAREADER = "pageServer.senato.singolaRipartizione.dataReader.class";
	public static final String PROP_SINGOLARIPARTIZIONE_SENATO_PAGEWRITER = "pageServer.senato.singolaRipartizione.pageWriter.classes";
	
	public static final String PROP_SINGOLOCOLLEGIO_SENATO_DATAREADER = "pageServer.senato.singoloCollegio.dataReader.class";
	public static final String PROP_SINGOLOCOLLEGIO_SENATO_PAGEWRITER = "pageServer.senato.singoloCollegio.pageWriter.classes";

	public static final String PROP_MOBILE_VISIBLELIVE = "";
	
	/**
	 * This stem is a text prefix of the principaliCitta dataReader and pageWriter keys.
	 */
	public static final String PROP_MAINCITY = "pageServer.principaliCitta";
	/**
	 * The web and mobile output keys differ only in their last segment.
	 */
	public static final String PROP_WEB_OUTPUT = "pageServer.fileSystem.output.directory.web";
	public static final String PROP_MOBILE_OUTPUT = "pageServer.fileSystem.output.directory.mobile";
	
	/**
	 * Both values end in a dot, so a name can be appended directly. The custom prefix is itself a
	 * prefix of the default one: "pageServer.singoloComune.brik.default.x" also begins with
	 * "pageServer.singoloComune.brik.", so a scan on the custom prefix also returns the default
	 * entries. The same holds for the politiche, regionali, camera-senato and europee brik pairs.
	 */
	public static final String PROP_BRIK_DEFAULT_PREFIX = "pageServer.singoloComune.brik.default.";
	public static final String PROP_BRIK_CUSTOM_PREFIX = "pageServer.singoloComune.brik.";
	
	/**
	 * Ends in a dot, so full keys are formed by appending text after this prefix.
	 */
	public static final String PROP_FORZA_BALLOTTAGGIO_COMUNE_LIST = "pageServer.comunali.lista.comuni.ballottaggio.";
	
	public static final String PROP_BRIK_POLITICHE_DEFAULT_PREFIX = "pageServer.politiche.singoloComune.brik.default.";
	public static final String PROP_BRIK_POLITICHE_CUSTOM_PREFIX = "pageServer.politiche.singoloComune.brik.";
	
	public static final String PROP_REGIONALI_BRIK_DEFAULT_PREFIX = "pageServer.regionali.singolaRegione.brik.default.";
	public static final String PROP_REGIONALI_BRIK_CUSTOM_PREFIX = "pageServer.regionali.singolaRegione.brik.";
	
	public static final String PROP_POLITICHE_CAMERA_SENATO_BRIK_DEFAULT_PREFIX = "pageServer.politiche.camera.senato.brik.default.";
	public static final String PROP_POLITICHE_CAMERA_SENATO_BRIK_CUSTOM_PREFIX = "pageServer.politiche.camera.senato.brik.";
	
	/**
	 * A dot-led suffix with no stem. For example, PROP_BRIK_CUSTOM_PREFIX + "x" +
	 * PROP_BRIK_STYLE_SUFFIX gives "pageServer.singoloComune.brik.x.style".
	 */
	public static final String PROP_BRIK_STYLE_SUFFIX = ".style";
	/**
	 * The primo-turno and ballottaggio values end in a dot, ready for an appended name.
	 * PROP_SEMAFORO_CITTAPRINCIPALI, by contrast, is a complete key under the same
	 * "pageServer.renderAllData.comunali." stem.
	 */
	public static final String PROP_SEMAFORO_PRIMOTURNO_PREFIX = "pageServer.renderAllData.comunali.primoturno.";
	public static final String PROP_SEMAFORO_BALLOTTAGGIO_PREFIX = "pageServer.renderAllData.comunali.ballottaggio.";
	public static final String PROP_SEMAFORO_CITTAPRINCIPALI = "pageServer.renderAllData.comunali.principaliCitta";
	/**
	 * Unlike the other semaforo keys, this one does not sit under "pageServer.renderAllData.".
	 */
	public static final String PROP_SEMAFORO_PALERMO = "pageServer.sicilia.scrutino.ballottaggio.candidati.palermo";
	
	public static final String PROP_SEMAFORO_PRIMOTURNO_PREFIX_REGIONALI = "pageServer.renderAllData.regionali.primoturno.";
	
	/**
	 * Ends in a dot. It is not a prefix of PROP_SEMAFORO_POLITICHEPRINCIPALI, which continues
	 * "pageServer.renderAllData." with "fascionePolitiche" and has no "politiche." segment.
	 */
	public static final String PROP_SEMAFORO_RENDERALL_POLITICHE = "pageServer.renderAllData.politiche.";
	
	/**
	 * Stem for the title, description and border-color keys below; for example,
	 * PROP_REGIONIPRINCIPALI_TITLE evaluates to "pageServer.principaliRegioni.title". As text it
	 * is also a prefix of the principaliRegioni dataReader and pageWriter keys.
	 */
	public static final String PROP_MAINREGIONI = "pageServer.principaliRegioni";
	public static final String PROP_SEMAFORO_REGIONIPRINCIPALI = "pageServer.renderAllData.regionali.principaliRegioni";
	
	/**
	 * Unlike its neighbours, this key has no pageServer. prefix.
	 */
	public static final String PROP_FASCIONI_FAKEDATA = "fascioni.fakedata";
	public static final String PROP_REGIONIPRINCIPALI_TITLE = PROP_MAINREGIONI +".title";
	public static final String PROP_REGIONIPRINCIPALI_DESCRIPTION = PROP_MAINREGIONI +".description";
	public static final String PROP_REGIONIPRINCIPALI_RED_BORDER_COLOR = PROP_MAINREGIONI + ".red.border.color";
	public static final String PROP_REGIONIPRINCIPALI_BLUE_BORDER_COLOR = PROP_MAINREGIONI + ".blue.border.color";
	public static final String PROP_REGIONIPRINCIPALI_GREY_BORDER_COLOR = PROP_MAINREGIONI + ".grey.border.color";
	
	/**
	 * The candidato variants extend the red and blue keys, so a prefix scan on each shorter key
	 * also matches its variant. The grey key has no candidato variant.
	 */
	public static final String PROP_REGIONIPRINCIPALI_RED_BORDER_COLOR_CANDIDATO = PROP_MAINREGIONI + ".red.border.color.candidato";
	public static final String PROP_REGIONIPRINCIPALI_BLUE_BORDER_COLOR_CANDIDATO = PROP_MAINREGIONI + ".blue.border.color.candidato";
	
	/**
	 * Three keys under "pageServer.ftp.server."; only the key names are fixed here.
	 */
	public static final String PROP_FTP_IP = "pageServer.ftp.server.address.ip";
	public static final String PROP_FTP_USER = "pageServer.ftp.server.username";
	public static final String PROP_FTP_PASS = "pageServer.ftp.server.password";
	
	/**
	 * The Valle d'Aosta key uses the singular "collegio" segment, so it does not fall under
	 * PROP_COLLEGI_SENATO, even though the text "pageServer.collegi" is a prefix of both.
	 */
	public static final String PROP_COLLEGI_CAMERA = "pageServer.collegi.camera";
	public static final String PROP_COLLEGI_SENATO = "pageServer.collegi.senato";
	public static final String PROP_COLLEGIO_SENATO_VALLE_D_AOSTA = "pageServer.collegio.senato.valle.d.aosta";
	
	public static final String PROP_LEGGE_ELETTORALE_SPECIALE_ELEZIONI_REGIONALI = "pageServer.legge.elettorale.speciale.elezioni.regionali";
	
	/**
	 * The europee keys all share the "pageServer.europee." stem. The circoscrizioni and dettaglio
	 * pairs here use the plural "circoscrizioni".
	 */
	public static final String PROP_EUROPEE_CIRCOSCRIZIONI_DATAREADER = "pageServer.europee.circoscrizioni.dataReader.class";
	public static final String PROP_EUROPEE_CIRCOSCRIZIONI_PAGEWRITER = "pageServer.europee.circoscrizioni.pageWriter.classes";
	
	public static final String PROP_DETTAGLIO_EUROPEE_CIRCOSCRIZIONI_DATAREADER = "pageServer.europee.dettaglio.circoscrizioni.dataReader.class";
	public static final String PROP_DETTAGLIO_EUROPEE_CIRCOSCRIZIONI_PAGEWRITER = "pageServer.europee.dettaglio.circoscrizioni.pageWriter.classes";
	
	public static final String PROP_DETTAGLIOREGIONI_DATAREADER = "pageServer.europee.dettaglio.regioni.dataReader.class";
	public static final String PROP_DETTAGLIOREGIONI_PAGEWRITER = "pageServer.europee.dettaglio.regioni.pageWriter.classes";
	
	/**
	 * Evaluates to "pageServer.fascionePolitiche.numerocandidati.in.box", where "numerocandidati"
	 * is a single segment.
	 */
	public static final String PROP_MAINPOLITICHE_NUMERO_CANDIDATI_IN_BOX = PROP_MAINPOLITICHE + ".numerocandidati.in.box";
	
	public static final String PROP_SINGOLAPROVINCIA_EUROPEE_DATAREADER = "pageServer.europee.provincia.dataReader.class";
	public static final String PROP_SINGOLAPROVINCIA_EUROPEE_PAGEWRITER = "pageServer.europee.provincia.pageWriter.classes";
	
	/**
	 * Shares the "pageServer.europee.provincia." stem with
	 * PROP_SINGOLAPROVINCIA_EUROPEE_DATAREADER and adds a "risultati" segment. The comune result
	 * keys follow the same pattern.
	 */
	public static final String PROP_EUROPEE_RESULT_PROVINCE_DATAREADER = "pageServer.europee.provincia.risultati.dataReader.class";
	public static final String PROP_EUROPEE_RESULT_PROVINCE_PAGEWRITER = "pageServer.europee.provincia.risultati.pageWriter.classes";
		
	public static final String PROP_EUROPEE_SINGOLOCOMUNE_DATAREADER = "pageServer.europee.comune.dataReader.class";
	public static final String PROP_EUROPEE_SINGOLOCOMUNE_PAGEWRITER = "pageServer.europee.comune.pageWriter.classes";
	public static final String PROP_BRIK_EUROPEE_DEFAULT_PREFIX = "pageServer.europee.singoloComune.brik.default.";
	public static final String PROP_BRIK_EUROPEE_CUSTOM_PREFIX = "pageServer.europee.singoloComune.brik.";
	/**
	 * Ends in a dot like the other renderAllData prefixes. Appending "fascione" gives the text of
	 * PROP_SEMAFORO_FASCIONE_EUROPEE.
	 */
	public static final String PROP_SEMAFORO_RENDERALL_EUROPEE = "pageServer.renderAllData.europee.";
	
	public static final String PROP_EUROPEE_RESULT_ITALIA_DATAREADER = "pageServer.europee.italia.dataReader.class";
	public static final String PROP_EUROPEE_RESULT_ITALIA_PAGEWRITER = "pageServer.europee.italia.pageWriter.classes";
	
	/**
	 * The result keys use the singular "circoscrizione" and "regione", unlike the plural
	 * "circoscrizioni" and "regioni" of the detail keys above.
	 */
	public static final String PROP_EUROPEE_RESULT_CIRCOSCRIZIONI_DATAREADER = "pageServer.europee.circoscrizione.risultati.dataReader.class";
	public static final String PROP_EUROPEE_RESULT_CIRCOSCRIZIONI_PAGEWRITER = "pageServer.europee.circoscrizione.risultati.pageWriter.classes";
	
	public static final String PROP_EUROPEE_RESULT_REGIONI_DATAREADER = "pageServer.europee.regione.risultati.dataReader.class";
	public static final String PROP_EUROPEE_RESULT_REGIONI_PAGEWRITER = "pageServer.europee.regione.risultati.pageWriter.classes";
	
	public static final String PROP_EUROPEE_RESULT_SINGOLOCOMUNE_DATAREADER = "pageServer.europee.comune.risultati.dataReader.class";
	public static final String PROP_EUROPEE_RESULT_SINGOLOCOMUNE_PAGEWRITER = "pageServer.europee.comune.risultati.pageWriter.classes";
	
	/**
	 * The europee fascione pair lives under "pageServer.europee.fascione." and shares nothing with
	 * the PROP_MAINPOLITICHE stem.
	 */
	public static final String PROP_FASCIONE_EUROPEE_DATAREADER = "pageServer.europee.fascione.dataReader.class";
	public static final String PROP_FASCIONE_EUROPEE_PAGEWRITER = "pageServer.europee.fascione.pageWriter.classes";
	
	/**
	 * Equal to PROP_SEMAFORO_RENDERALL_EUROPEE + "fascione", but written as a literal, so it does
	 * not follow a change to that prefix.
	 */
	public static final String PROP_SEMAFORO_FASCIONE_EUROPEE = "pageServer.renderAllData.europee.fascione";

}

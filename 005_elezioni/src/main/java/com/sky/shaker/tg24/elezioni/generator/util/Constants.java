/*
 * Holds the shared string constants of the election page generator: election type names, display
 * labels, folder and file name parts, site link prefixes, XML tag names and log prefixes, plus
 * TIPO_ENTE, which pairs each kind of area with a short code. The strings are compile-time
 * constants, so classes that read them get the values inlined and must be recompiled when a value
 * changes. Several groups repeat the same text, so changing one entry does not change its twins.
 */
package com.sky.shaker.tg24.elezioni.generator.util;

public class Constants {

	/**
	 * Kinds of area, each bound to a code of one to four letters; the twelve codes are all
	 * distinct, so a code identifies exactly one constant.
	 */
	public enum TIPO_ENTE {
		COMUNE("C"), PROVINCIA("P"), REGIONE("R"), COLLEGIO("COLL"), CIRCOSCRIZIONE_CAMERA(
				"CX"), NAZIONE("N"), RIPARTIZIONE_ESTERO("RE"), ITALIA(
				"IT"), ESTERO("ES"), ITALIA_ESTERO("IE"), CIRCOSCRIZIONE_EUROPEE_ITALIA(
				"CEI"), CIRCOSCRIZIONE_EUROPEE_ITALIA_ESTERO("CEIE");

		/**
		 * Set only by the constructor; the enum exposes a getter and no setter.
		 */
		private String codiceEnte;

		private TIPO_ENTE(String codiceEnte) {
			this.codiceEnte = codiceEnte;
		}

		/**
		 * Returns the code given to the constant, e.g. COLLEGIO yields COLL and
		 * CIRCOSCRIZIONE_EUROPEE_ITALIA_ESTERO yields CEIE.
		 */
		public String getCodiceEnte() {
			return codiceEnte;
		}
	}

	/**
	 * TYPE_ELECTION_REGIONALI_LOMBARDIA begins with the text of TYPE_ELECTION_REGIONALI, so a
	 * startsWith test on the shorter name also matches the longer one.
	 */
	final public static String TYPE_ELECTION_COMUNALI = "Comunali";
	final public static String TYPE_ELECTION_REGIONALI = "Regionali";
	final public static String TYPE_ELECTION_REGIONALI_LOMBARDIA = "Regionali Lombardia";
	final public static String TYPE_ELECTION_CAMERA = "Camera";
	final public static String TYPE_ELECTION_SENATO = "Senato";
	final public static String TYPE_ELECTION_EUROPEE = "Europee";
	final public static String LABEL_ITALIA = "Italia";
	final public static String LABEL_NAZIONALE = "Nazionale";
	final public static String LABEL_CIRCOSCRIZIONE = "Circoscrizione";
	final public static String LABEL_CIRCOSCRIZIONE_BREVE = "Circ.";
	/**
	 * Has no trailing space, unlike ETICHETTA_PROVINCIA, so joining it to a name needs BLANK in
	 * between.
	 */
	final public static String LABEL_PROVINCIA = "Provincia di";
	final public static String LABEL_ITALIANI_ESTERO = "Italiani all'estero";
	final public static String LABEL_TOTALE_SEGGI_NAZIONALE_ESTERO = "Totale "
			+ "seggi Nazionale + Estero";
	/**
	 * LABEL_COLLEGIO_CAMERA and LABEL_COLLEGIO_SENATO hold the same text, so the label alone
	 * cannot tell the two chambers apart.
	 */
	public static final String LABEL_COLLEGIO_CAMERA = "Collegio";
	public static final String LABEL_COLLEGIO_SENATO = "Collegio";
	public static final String LABEL_COLLEGIO_DI_SENATO = "Collegio di";
	public static final String BLANK = " ";
	public static final String TYPE_POLITIC = "politiche";
	public static final String UNDERSCORE = "_";

	/**
	 * VALUE_ITALIA_ED_ESTERO is upper case and VALUE_NAZIONALE_ED_ESTERO has no spaces around the
	 * plus sign, unlike the LABEL_ forms.
	 */
	final public static String VALUE_ESTERO = "Estero";
	final public static String VALUE_NAZIONALE_ED_ESTERO = "Nazionale+Estero";
	final public static String VALUE_ITALIA_ED_ESTERO = "ITALIA+ESTERO";

	/**
	 * FOLDER_PROVINCIA_PREFISSO and FOLDER_COLLEGIO_PREFISSO end in an underscore, so an encoded
	 * name appended to them, e.g. collegio_ plus trentino_alto_adige, gives a single folder name.
	 */
	public static final String FOLDER_AOSTA = "aosta";
	public static final String FOLDER_TRENTINO = "trentino";
	public static final String FOLDER_COMUNALI = "comunali";
	public static final String FOLDER_REGIONALI = "regionali";
	public static final String FOLDER_CAMERA = "camera";
	public static final String FOLDER_SENATO = "senato";
	public static final String FOLDER_POLITICHE = "politiche";
	public static final String FOLDER_COMUNI = "comuni";
	public static final String FOLDER_ITALIANI_ESTERO = "italiani_estero";
	public static final String FOLDER_ITALIANI_ESTERO_NAZIONALE = "italiani_estero_nazionale";
	public static final String FOLDER_PROVINCIA_PREFISSO = "provincia_";
	public static final String FOLDER_COLLEGIO_PREFISSO = "collegio_";
	public static final String FOLDER_EUROPEE = "europee";
	public static final String FOLDER_ITALIA = "italia";

	/**
	 * FILE_NAME_RISULTATI_CAMERA and FILE_NAME_RISULTATI_SENATO already contain a slash joining
	 * the camera or senato folder to risultati, so they give a path one level deep rather than a
	 * bare file name.
	 */
	public static final String FILE_NAME_CAMERA = "camera";
	public static final String FILE_NAME_SENATO = "senato";
	public static final String FILE_NAME_ITALIANI_ESTERO = "italiani_estero";
	public static final String FILE_NAME_RISULTATI = "risultati";
	public static final String FILE_NAME_POLITICHE = "politiche";
	public static final String FILE_NAME_CAMERA_RISULTATI_NAZIONALE = "camera_risultati_nazionale";
	public static final String FILE_NAME_RIPARTIZIONI = "ripartizioni";
	public static final String FILE_NAME_RISULTATI_CAMERA = "camera/risultati";
	public static final String FILE_NAME_RISULTATI_SENATO = "senato/risultati";
	public static final String FILE_NAME_RISULTATI_COLLEGIO = "risultati_collegio_";
	public static final String FILE_NAME_COLLEGI = "collegi";
	public static final String FILE_NAME_PROVINCE = "province";

	/**
	 * The two dettaglio prefixes repeat LINK_PREFIX_POLITICHE as literal text followed by a fixed
	 * year segment and the camera or senato segment, so they do not follow a change to
	 * LINK_PREFIX_POLITICHE.
	 */
	public static final String LINK_PREFIX_POLITICHE = "/tg24/speciale_elezioni/politiche";
	public static final String LINK_PREFIX_REGIONALI = "/tg24/speciale_elezioni/regionali";
	public static final String LINK_PREFIX_DETTAGLIO_CIRCOSCRIZIONE_CAMERA = "/tg24/speciale_elezioni/politiche/2013/camera";
	public static final String LINK_PREFIX_DETTAGLIO_CIRCOSCRIZIONE_SENATO = "/tg24/speciale_elezioni/politiche/2013/senato";
	public static final String LINK_PREFIX_EUROPEE = "/tg24/speciale_elezioni/europee";

	/**
	 * Trailing space included, so a name can be appended directly, e.g. Provincia di plus Torino
	 * gives Provincia di Torino.
	 */
	public static final String ETICHETTA_PROVINCIA = "Provincia di ";
	public static final String ETICHETTA_COLLEGIO = "Collegio di ";

	/**
	 * XML_TAG_COLLEGI and XML_TAG_PROVINCE hold the same text as FILE_NAME_COLLEGI and
	 * FILE_NAME_PROVINCE.
	 */
	public static final String XML_TAG_COLLEGIO = "collegio";
	public static final String XML_TAG_COLLEGI = "collegi";
	public static final String XML_TAG_PROVINCIA = "provincia";
	public static final String XML_TAG_PROVINCE = "province";

	/**
	 * These carry no brackets and no trailing space, unlike the LOG_ prefixes below.
	 */
	public static final String PREFIX_LOG_CAMERA = "Elezioni Politiche Camera";
	public static final String PREFIX_LOG_SENATO = "Elezioni Politiche Senato";

	public static final String CONTENUTI_CORRELATI_CAMERA_DEPUTATI = "Camera dei deputati";
	public static final String CONTENUTI_CORRELATI_SENATO_REPUBBLICA = "Senato della Repubblica";

	/**
	 * PROVINCIA_CAMERA_VALLE_D_AOSTA adds a second form after a slash, which
	 * encodeEnteNamePolitiche turns into valle_d_aosta_valle_d_aoste.
	 */
	public static final String COLLEGIO_CAMERA_VALLE_D_AOSTA = "VALLE D'AOSTA";
	public static final String COLLEGIO_SENATO_VALLE_D_AOSTA = "VALLE D'AOSTA";
	/**
	 * renderEnteNamePolitiche turns this into Trentino Alto Adige, the hyphen becoming a space,
	 * while renderEnteName gives Trentino-Alto Adige.
	 */
	public static final String COLLEGIO_SENATO_TRENTINO_ALTO_ADIGE = "TRENTINO-ALTO ADIGE";
	public static final String REGIONE_CAMERA_VALLE_D_AOSTA = "VALLE D'AOSTA";
	public static final String PROVINCIA_CAMERA_VALLE_D_AOSTA = "VALLE D'AOSTA/VALLE D'AOSTE";

	public static final String LABEL_ITALIA_PIU_ESTERO = "Italia + Italiani all'estero";
	public static final String LABEL_ITALIANI_ALL_ESTERO = "Italia all'estero";
	/**
	 * These equal FOLDER_ITALIANI_ESTERO_NAZIONALE, FOLDER_ITALIANI_ESTERO and FOLDER_ITALIA
	 * rather than being encodings of the labels above: encodeEnteName of Italiani all'estero gives
	 * italiani_all_estero, while encodeEnteName of LABEL_ITALIA does give italia.
	 */
	public static final String LABEL_ITALIA_PIU_ESTERO_ENCODED = "italiani_estero_nazionale";
	public static final String LABEL_ITALIANI_ALL_ESTERO_ENCODED = "italiani_estero";
	public static final String LABEL_ITALIA_ENCODED = "italia";

	/**
	 * Each log prefix is an upper-case tag in square brackets naming election and scope, followed
	 * by a space so message text can be appended directly.
	 */
	public static final String LOG_EUROPEE_FASCIONE_PREFIX = "[EUROPEE-FASCIONE-RISULTATI] ";
	public static final String LOG_EUROPEE_ELENCO_CIRCOSCRIZIONI_PREFIX = "[EUROPEE-ELENCO-CIRCOSCRIZIONI] ";
	public static final String LOG_EUROPEE_DETTAGLIO_CIRCOSCRIZIONI_PREFIX = "[EUROPEE-DETTAGLIO-CIRCOSCRIZIONI] ";
	public static final String LOG_EUROPEE_RISULTATI_PREFIX = "[EUROPEE-NAZIONE-RISULTATI] ";
	public static final String LOG_EUROPEE_CIRCOSCRIZIONI_RISULTATI_PREFIX = "[EUROPEE-CIRCOSCRIZIONE-RISULTATI] ";
	public static final String LOG_EUROPEE_DETTAGLIO_REGIONE_PREFIX = "[EUROPEE-DETTAGLIO-REGIONE] ";
	public static final String LOG_EUROPEE_REGIONE_RISULTATI_PREFIX = "[EUROPEE-REGIONE-RISULTATI] ";
	public static final String LOG_EUROPEE_DETTAGLIO_PROVINCIA_PREFIX = "[EUROPEE-DETTAGLIO-PROVINCIA] ";
	public static final String LOG_EUROPEE_PROVINCIA_RISULTATI_PREFIX = "[EUROPEE-PROVINCIA-RISULTATI] ";
	public static final String LOG_EUROPEE_COMUNE_RISULTATI_PREFIX = "[EUROPEE-COMUNE-RISULTATI] ";

	public static final String LOG_COMUNALI_FASCIONE_PREFIX = "[COMUNALI-FASCIONE-RISULTATI] ";
	public static final String LOG_COMUNALI_ITALIA_PREFIX = "[COMUNALI-ITALIA-RISULTATI] ";
	public static final String LOG_COMUNALI_REGIONE_PREFIX = "[COMUNALI-REGIONE-RISULTATI] ";
	public static final String LOG_COMUNALI_COMUNE_PREFIX = "[COMUNALI-COMUNE-RISULTATI] ";

	public static final String LOG_REGIONALI_REGIONE_PREFIX = "[REGIONALI-REGIONE-RISULTATI] ";
	public static final String LOG_REGIONALI_FASCIONE_PREFIX = "[REGIONALI-FASCIONE-RISULTATI] ";
	public static final String LOG_REGIONALI_SINGOLA_REGIONE_PREFIX = "[REGIONALI-SINGOLA_REGIONE-RISULTATI] ";

	public static final String LOG_CAMERA_SINGOLO_COLLEGIO_PREFIX = "[CAMERA-SINGOLO_COLLEGIO-RISULTATI] ";
	public static final String LOG_CAMERA_COMUNE_PREFIX = "[CAMERA-COMUNE-RISULTATI] ";
	public static final String LOG_CAMERA_COLLEGIO_PREFIX = "[CAMERA-COLLEGIO-RISULTATI] ";
	public static final String LOG_CAMERA_FASCIONE_PREFIX = "[CAMERA-FASCIONE-RISULTATI] ";
	public static final String LOG_CAMERA_SINGOLA_CIRCOSCRIZIONE_PREFIX = "[CAMERA-SINGOLA_CIRCOSCRIZIONE-RISULTATI] ";
	public static final String LOG_CAMERA_SINGOLA_PROVINCIA_PREFIX = "[CAMERA-SINGOLA_PROVINCIA-RISULTATI] ";
	public static final String LOG_CAMERA_CIRCOSCRIZIONE_PREFIX = "[CAMERA-CIRCOSCRIZIONE-RISULTATI] ";
	public static final String LOG_CAMERA_PROVINCIA_PREFIX = "[CAMERA-PROVINCIA-RISULTATI] ";
	public static final String LOG_CAMERA_NAZIONE_PREFIX = "[CAMERA-NAZIONE-RISULTATI] ";
	public static final String LOG_CAMERA_ESTERO_PREFIX = "[CAMERA-ESTERO-RISULTATI] ";
	/**
	 * The NAZIONE+ESTERO tags contain a plus sign, which must be escaped when these tags are
	 * searched with a regular expression.
	 */
	public static final String LOG_CAMERA_NAZIONE_ESTERO_PREFIX = "[CAMERA-NAZIONE+ESTERO-RISULTATI] ";
	public static final String LOG_CAMERA_SINGOLA_ESTERO_PREFIX = "[CAMERA-SINGOLA_ESTERO-RISULTATI] ";
	public static final String LOG_CAMERA_RIPARTIZIONE_ESTERO_PREFIX = "[CAMERA-RIPARTIZIONE_ESTERO-RISULTATI] ";

	public static final String LOG_SENATO_SINGOLA_REGIONE_PREFIX = "[SENATO-SINGOLA_REGIONE-RISULTATI] ";
	public static final String LOG_SENATO_SINGOLO_COLLEGIO_PREFIX = "[SENATO-SINGOLO_COLLEGIO-RISULTATI] ";
	public static final String LOG_SENATO_SINGOLA_PROVINCIA_PREFIX = "[SENATO-SINGOLA_PROVINCIA-RISULTATI] ";
	public static final String LOG_SENATO_COMUNE_PREFIX = "[SENATO-COMUNE-RISULTATI] ";
	public static final String LOG_SENATO_COLLEGIO_PREFIX = "[SENATO-COLLEGIO-RISULTATI] ";
	public static final String LOG_SENATO_REGIONE_PREFIX = "[SENATO-REGIONE-RISULTATI] ";
	public static final String LOG_SENATO_FASCIONE_PREFIX = "[SENATO-FASCIONE-RISULTATI] ";
	public static final String LOG_SENATO_PROVINCIA_PREFIX = "[SENATO-PROVINCIA-RISULTATI] ";
	public static final String LOG_SENATO_NAZIONE_PREFIX = "[SENATO-NAZIONE-RISULTATI] ";
	public static final String LOG_SENATO_ESTERO_PREFIX = "[SENATO-ESTERO-RISULTATI] ";
	public static final String LOG_SENATO_NAZIONE_ESTERO_PREFIX = "[SENATO-NAZIONE+ESTERO-RISULTATI] ";
	public static final String LOG_SENATO_SINGOLA_ESTERO_PREFIX = "[SENATO-SINGOLA_ESTERO-RISULTATI] ";
	public static final String LOG_SENATO_RIPARTIZIONE_ESTERO_PREFIX = "[SENATO-RIPARTIZIONE_ESTERO-RISULTATI] ";
}

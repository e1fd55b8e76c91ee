package com.sky.shaker.tg24.oroscopo.service;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.oroscopo.couchbase.ClientService;
import com.sky.shaker.tg24.oroscopo.service.domain.OroscopoContenutoSegnoModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import org.apache.sling.commons.json.JSONException;
import org.apache.sling.commons.json.JSONObject;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds the page model for one sign and one tab ("scheda"), reading the texts from JSON files in
 * the configuration directory.
 */
public class OroscopoContenutoSegno extends WCMUse {

	protected final Logger log = LoggerFactory.getLogger(this.getClass());
	
	protected String confPath = System.getProperty("cq.home.conf");
	protected Properties props;

	private String segno;
	private String scheda;

	private ClientService service;
	private OroscopoContenutoSegnoModel segnoModel;

	@Override
	public void activate() throws Exception {
		log.debug("activated");
		init();
	}

	private void init() {
		BundleContext bundleContext = FrameworkUtil
				.getBundle(ClientService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext
				.getServiceReference(ClientService.class.getName());
		service = (ClientService) bundleContext.getService(serviceRef);

		// Authoring URIs take sign and tab from parameters, with defaults "ariete" and
		// "anteprima".
		if (getRequest().getRequestURI().contains(
				"/content/skytg24/it/oroscopo")) {
			// Prendo i parametri
			segno = getRequest().getParameter("segno");
			scheda = getRequest().getParameter("scheda");

			if (segno == null) {
				segno = "ariete";
			}

			if (scheda == null) {
				scheda = "anteprima";
			}
		}

		else {
			
			String[] request = getRequest().getRequestURI().split("/");
			// A single-segment URI such as "/oroscopo" falls back to the defaults. Other URIs need
			// at least four segments.
			if (request.length == 2) {
				scheda = "anteprima";
				segno = "ariete";

			} else {

				// Urls:
				// /oroscopo/giorno/ariete.html
				// /oroscopo/domani/ariete.html
				// /oroscopo/settimana/ariete.html
				// /oroscopo/profilo/ariete.html
				scheda = request[2];
				// "/oroscopo/giorno/ariete.html" splits to "", "oroscopo", "giorno",
				// "ariete.html". The tab is index 2 and the file is index 3.
				String segnoHtml = request[3];

				// Url taglio .html
				segno = segnoHtml.substring(0, segnoHtml.length() - 5);
			}
		}

		// Only "settimana" reads the weekly file. Every other tab, unknown ones included, reads
		// oroscopo.json.
		try {

			JSONObject json;
			// Se scheda = settimana chiamo il JSON settimanale
			if (scheda.compareTo("settimana") == 0) {
				json = new JSONObject(
						service.getTestJson("oroscopo_settimana.json"));
			} else {
				json = new JSONObject(
						service.getTestJson("oroscopo.json"));
			}

			log.debug("JSON creato");
			setSegnoModel(json);
			log.debug("setSegnoModel eseguito");
		} catch (JSONException e) {
			log.debug("OroscopoContenutoSegno - init - Eccezione:"
					+ e.toString());
			e.printStackTrace();

		}

	}

	/**
	 * Imposta il modello con i valori prelevati dal JSON
	 * 
	 * @param json
	 *            JSONObject da dove vengono prelevati i dati
	 * @throws JSONException
	 *             gestione errori
	 */
	private void setSegnoModel(JSONObject json) throws JSONException {
		segnoModel = new OroscopoContenutoSegnoModel();
		log.debug("Oggetto OroscopoContenutoSegnoModel generato");
		segnoModel.setSegno(segno);

		// An unknown tab leaves the model with only the sign set.
		if (scheda.compareTo("anteprima") == 0) {
			String oggi = json.getString("oggi");
			// "..." is always appended. A 200-character text becomes 160 characters plus "...",
			// and a 50-character text keeps all 50 plus "...".
			segnoModel.setDesc(oggi.substring(0, Math.min(oggi.length(), 160))
					+ "...");
			segnoModel.setDate(getTodayDate());
		} else if (scheda.compareTo("giorno") == 0) {
			segnoModel.setDesc(json.getString("oggi"));
			segnoModel.setDate(getTodayDate());
		} else if (scheda.compareTo("domani") == 0) {
			segnoModel.setDesc(json.getString("domani"));
			segnoModel.setDate(getTomorrowDate());
		} else if (scheda.compareTo("settimana") == 0) {
			// Weekly dates arrive as yyyyMMdd and are reformatted, while profile dates below are
			// passed through as stored.
			segnoModel.setDateStart(getDate(json.getString("start")));
			segnoModel.setDateEnd(getDate(json.getString("end")));
			segnoModel.setDescAmore(json.getString("amore"));
			segnoModel.setDescLavoro(json.getString("lavoro"));

		} else if (scheda.compareTo("profilo") == 0) {
			JSONObject jsonProfile = json.getJSONObject("profilo");
			segnoModel.setDateStart(jsonProfile.getString("start"));
			segnoModel.setDateEnd(jsonProfile.getString("end"));
			segnoModel.setDesc(jsonProfile.getString("desc"));
		}
	}

	/**
	 * Restituisce la differenza di giorni tra l'"oggi" e il primo giorno
	 * dell'anno
	 * 
	 * @return una stringa contenente il rapporto dei giorni
	 */
	public String diffDay() {
		Date today = new Date();

		Calendar current = Calendar.getInstance();
		current.setTime(today);

		int year = current.get(Calendar.YEAR);

		Calendar inizioAnno = Calendar.getInstance();
		// Day 0 of January rolls back to 31 December of the previous year. The time of day is
		// whatever this Calendar was created with.
		inizioAnno.set(year, 0, 0);

		long diffMillis = current.getTimeInMillis() - inizioAnno.getTimeInMillis();

		// The millisecond difference is truncated to whole days.
		int diffDays = (int) (diffMillis / (1000 * 60 * 60 * 24));
		return String.valueOf(diffDays);
	}

	/**
	 * Returns the "segno" string with the first letter in Uppercase
	 * 
	 * @return the "segno" string with the first letter in Uppercase
	 */
	public String getSegnoUp() {
		// An empty segno makes substring throw. A null segno throws too.
		return segno.substring(0, 1).toUpperCase() + segno.substring(1);
	}

	/**
	 * Make a formatted date (dd MMMM yyyy) for the present day.
	 * 
	 * @return a string containing the date
	 */
	public String getTodayDate() {
		String output = "";

		Date today = new Date();

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(today);
		Date pastDate = calendar.getTime();

		// Day padded to two digits, month as the full Italian name, year in four digits, all
		// joined by spaces.
		SimpleDateFormat sdfGiornoNumero = new SimpleDateFormat("dd");
		SimpleDateFormat sdfMeseStringa = new SimpleDateFormat("MMMM", Locale.ITALIAN);
		SimpleDateFormat sdfAnnoNumero = new SimpleDateFormat("yyyy");

		output += sdfGiornoNumero.format(pastDate) + " ";
		output += sdfMeseStringa.format(pastDate) + " ";
		output += sdfAnnoNumero.format(pastDate);

		return output;
	}

	/**
	 * Make a formatted string (dd MMMM yyyy) from a string (yyyyMMdd)
	 * 
	 * @param dateIt
	 *            string containing a date in string yyyyMMdd format
	 * @return a string formatted as "dd MMMM yyyy"
	 */
	public String getDate(String dateIt) {
		Date date = null;

		SimpleDateFormat parser = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy",
				Locale.ITALIAN);

		try {
			date = parser.parse(dateIt);
		} catch (ParseException pe) {
			log.debug("OroscopoContenutoSegno - getDate - Eccezione: "
					+ pe.toString());
			pe.printStackTrace();
		}

		// If parsing failed, date is still null here.
		return formatter.format(date);
	}

	/**
	 * Make a formatted date adding one day to present date.
	 * 
	 * @return a string containing the date to "tomorrow"
	 */
	public String getTomorrowDate() {
		Date today = new Date();

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(today);
		// Adding to DAY_OF_MONTH carries over month and year, so the last day of a month moves to
		// the first of the next.
		calendar.add(Calendar.DAY_OF_MONTH, 1);

		SimpleDateFormat sdfComplete = new SimpleDateFormat("dd MMMM yyyy",
				Locale.ITALIAN);

		return sdfComplete.format(calendar.getTime());
	}

	/**
	 * Not implemented.
	 * 
	 * @return always an empty string
	 */
	public String getCurrentStartWeekDate() {
		return "";
	}

	/**
	 * Not implemented.
	 * 
	 * @return always an empty string
	 */
	public String getCurrentEndWeekDate() {
		return "";
	}

	public OroscopoContenutoSegnoModel getSegnoModel() {
		return segnoModel;
	}

	public String getSegno() {
		return segno;
	}
	
	public String getScheda() {
		return scheda;
	}

}

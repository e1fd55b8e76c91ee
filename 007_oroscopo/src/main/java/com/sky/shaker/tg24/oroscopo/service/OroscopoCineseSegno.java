/*
 * Page helper for a Chinese-horoscope sign page: it takes the sign from the fourth path segment of
 * the request URI and builds an OroscopoCineseSegnoModel, which the page reads through
 * getSegnoModel. On each activation it looks up ClientService from the OSGi bundle context and
 * uses it only to read oroscopo_cinese.json.
 */
package com.sky.shaker.tg24.oroscopo.service;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.oroscopo.couchbase.ClientService;
import com.sky.shaker.tg24.oroscopo.service.domain.OroscopoCineseSegnoModel;

import org.apache.sling.commons.json.JSONException;
import org.apache.sling.commons.json.JSONObject;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OroscopoCineseSegno extends WCMUse {

	protected final Logger log = LoggerFactory.getLogger(this.getClass());

	private String segno;
	private OroscopoCineseSegnoModel segnoModel;
	private ClientService service;

	@Override
	public void activate() throws Exception {
		log.debug("OroscopoCineseSegno activated");
		init();
	}

	private void init() {
		BundleContext bundleContext = FrameworkUtil
				.getBundle(ClientService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext
				.getServiceReference(ClientService.class.getName());
		service = (ClientService) bundleContext.getService(serviceRef);
		
		String[] request = getRequest().getRequestURI().split("/");

		// "/a/b/drago.html" splits into "", "a", "b" and "drago.html", so index 3 is the file
		// name, and the substring then drops the five characters of ".html".
		String segnoHtml = request[3];

		segno = segnoHtml.substring(0, segnoHtml.length() - 5);

		// The index page gets a model with segno "index" and no text, and the JSON file is not
		// read.
		if (segno.compareTo("index") == 0) {
			// Nel caso index non leggo il JSON
			// ma creo solo l'oggetto con segno=index
			segnoModel = new OroscopoCineseSegnoModel();
			segnoModel.setSegno(segno);
		} else {
			try {
				JSONObject json = new JSONObject(
						service.getTestJson("oroscopo_cinese.json"));
				log.debug("JSON creato");
				setSegnoModel(json);
				log.debug("setSegnoModel eseguito");
			} catch (JSONException e) {
				log.debug("OroscopoCineseSegno - init - Eccezione:"
						+ e.toString());
				e.printStackTrace();
			}
		}

	}

	/**
	 * Imposta pagina con i dati
	 * 
	 * @param json
	 *            i dati fittizi del file JSON
	 * @throws JSONException
	 *             gestione eccezioni
	 */
	private void setSegnoModel(JSONObject json) throws JSONException {
		segnoModel = new OroscopoCineseSegnoModel();
		log.debug("Oggetto OroscopoCineseModel creato");
		segnoModel.setSegno(segno);
		// A missing key throws JSONException after the model has been created, so the model keeps
		// its sign but has no text. A parse failure earlier leaves segnoModel null. Both cases are
		// only logged.
		segnoModel.setTesto(json.getString(segno));
	}

	public OroscopoCineseSegnoModel getSegnoModel() {
		return segnoModel;
	}

}

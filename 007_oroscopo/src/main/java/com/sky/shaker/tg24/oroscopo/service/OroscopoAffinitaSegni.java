/*
 * Page helper for a two-sign compatibility page: it takes both signs from the last path segment of
 * the request URI and fills an OroscopoAffinitaModel with the text that a JSON file holds under
 * the second sign. It replaces the parent's activate without calling it, so the parent's parameter
 * and cookie handling does not run here.
 */
package com.sky.shaker.tg24.oroscopo.service;

import com.sky.shaker.tg24.oroscopo.couchbase.ClientService;
import com.sky.shaker.tg24.oroscopo.service.domain.OroscopoAffinitaModel;

import org.apache.sling.commons.json.JSONException;
import org.apache.sling.commons.json.JSONObject;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;

public class OroscopoAffinitaSegni extends OroscopoAffinitaSegniGeneric {

	private ClientService service;

	/**
	 * Istanzia i dati da restituire a pagina
	 */
	@Override
	public void activate() {
		BundleContext bundleContext = FrameworkUtil
				.getBundle(ClientService.class).getBundleContext();
		ServiceReference serviceRef = bundleContext
				.getServiceReference(ClientService.class.getName());
		service = (ClientService) bundleContext.getService(serviceRef);

		String[] request = getRequest().getRequestURI().split("/");

		// For a URI such as /a/b/ariete_cancro.html, split yields an empty first element, so index
		// 3 is the file name; the next step cuts its last five characters, ".html".
		String segnoHtml = request[3];

		segno = segnoHtml.substring(0, segnoHtml.length() - 5);
		if (segno.matches("(?i)^([a-z]+)_([a-z]+)$")) {
			String[] segni = segno.split("_");
			segno = segni[0];
			segno2 = segni[1];

		}

		try {
			JSONObject json = new JSONObject(
					service.getTestJson("oroscopo_affinita.json"));
			log.debug("JSON creato");
			setAffinitaModel(json);
			log.debug("setAffinitaModel eseguito");
		} catch (JSONException e) {
			log.debug("OroscopoAffinitaSegni - init - Eccezione:"
					+ e.toString());
			e.printStackTrace();
		}

	}

	/**
	 * Imposta i dati da passare a pagina
	 * 
	 * @param json
	 *            l'oggetto JSON fittizio
	 * @throws JSONException
	 *             gestione delle eccezioni
	 */
	private void setAffinitaModel(JSONObject json) throws JSONException {
		affinitaModel = new OroscopoAffinitaModel();
		affinitaModel.setSegno(segno);
		affinitaModel.setSegno2(segno2);
		// The JSON is keyed by sign name, and only segno2 selects the text.
		affinitaModel.setTesto(json.getString(segno2));
	}

}

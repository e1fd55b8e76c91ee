package com.sky.shaker.tg24.oroscopo.service;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.oroscopo.service.domain.OroscopoAffinitaModel;

import javax.servlet.http.Cookie;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resolves one or two signs from request parameters, a cookie or the URI and exposes them in a
 * model. No text is loaded here.
 */
public class OroscopoAffinitaSegniGeneric extends WCMUse {

	protected final Logger log = LoggerFactory.getLogger(this.getClass());

	/**
	 * contiene il segno 1 a cui bisogna impostare l'affinita'
	 */
	protected String segno;
	/**
	 * contiene il segno 2 di cui bisogna restituire l'affinità
	 */
	protected String segno2;
	/**
	 * necessario a passare alla pagina i dati
	 */
	protected OroscopoAffinitaModel affinitaModel;

	@Override
	public void activate() throws Exception {
		log.debug("OroscopoAffintaSegniGeneric attivato...");
		init();
	}

	/**
	 * istanzia i valori: segno, segno2, AffinitaModel
	 */
	private void init() {

		// Authoring URIs take the signs from parameters, and each defaults to "ariete" when
		// absent.
		if (getRequest().getRequestURI().contains("/content/skytg24/")) {
			segno = getRequest().getParameter("segno");
			if (segno == null) {
				segno = "ariete";
			}

			segno2 = getRequest().getParameter("segno2");

			if (segno2 == null) {
				segno2 = "ariete";
			}

		}

		else {
			String[] request = getRequest().getRequestURI().split("/");
			// Length 2 means a single segment such as "/oroscopo". Any other URI reaches
			// request[3] and needs at least four segments.
			if (request.length == 2) {
				Cookie cookie = this.getRequest().getCookie("oroscopo");
				if (cookie != null) {
					// The cookie value is lowercased. segno2 stays unset on this path.
					segno = cookie.getValue().toLowerCase();
				} else {
					segno = "ariete";
				}
			} else {

				// Urls: donna-sagittario.html oppure uomo-capricorno.html
				String segnoHtml = request[3];

				// Url taglio .html
				segno = segnoHtml.substring(0, segnoHtml.length() - 5);
				// Test se Url: ariete_cancro.html
				if (segno.matches("(?i)^([a-z]+)_([a-z]+)$")) {
					String[] segni = segno.split("_");
					segno = segni[0];
					segno2 = segni[1];
				} else if (segno.matches("(?i)^(uomo|donna)-([a-z]+)$")) {
					// The uomo/donna prefix is dropped and only the sign is kept. segno2 stays
					// unset here and for a plain sign name.
					String[] parts = segno.split("-");
					log.debug(parts[0] + " - " + parts[1]);
					segno = parts[1];
				}
			}

		}

		setAffinitaModel();
	}

	/**
	 * Instanzia l'oggetto affinitaModel con i segni caricati
	 */
	private void setAffinitaModel() {
		affinitaModel = new OroscopoAffinitaModel();
		affinitaModel.setSegno(segno);
		affinitaModel.setSegno2(segno2);
	}

	public OroscopoAffinitaModel getAffinitaModel() {
		return affinitaModel;
	}

}

/*
 * Sightly use-object that, on activation, works out zona, country and nome from the request and
 * turns filtering lookups from ClientService into groups of BoxLocalitaModel, each a title plus a
 * list of two-element [name, link] lists. An Italian region yields up to three groups (cities,
 * then mountain places, then sea places), while "europa" and "mondo" run one lookup per nation in
 * a first list and add one group per nation. init runs once from activate, so getListaLocalita and
 * getCountryForBox only read what it built.
 */
package com.sky.shaker.tg24.meteo.service;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.meteo.couchbase.ClientService;
import com.sky.shaker.tg24.meteo.service.util.LinkGenerator;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;

import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONException;
import org.apache.sling.commons.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BoxLocalita extends WCMUse {

	protected final Logger log = LoggerFactory.getLogger(this.getClass());
	/**
	 * Groups in the order they were added, which is the order the template receives them.
	 */
	private ArrayList<BoxLocalitaModel> listaLocalita;
	private String country;
	private String zona;
	private String nome;
	
	@Override
	public void activate() throws Exception {
		log.debug("started");
		this.init();
	}
	
	private void init() throws JSONException{
		// A "zona" request parameter takes precedence, and then country and nome come only from
		// parameters, even when those are absent and so null.
		if (this.getRequest().getParameter("zona") != null) {
			this.country = this.getRequest().getParameter("country");
			this.zona = this.getRequest().getParameter("zona");
			this.nome = this.getRequest().getParameter("nome");
		} else {
			String uri = "";
			// Without a suffix the URI is used with its first 18 characters dropped; the remainder
			// is split on "/" in the same way.
			if (this.getRequest().getRequestPathInfo().getSuffix() != null){
				uri = this.getRequest().getRequestPathInfo().getSuffix();
			}else{
				uri = this.getRequest().getRequestURI().substring(18);
			}
			String[] uriParams = new String[0];
			// An empty path leaves the array empty, so all three fields become null;
			// "italia/lombardia/milano" gives zona "italia", country "lombardia" and nome
			// "milano".
			if (!(uri.equals(""))) {
				uriParams = uri.split("/");
			}
			this.zona = uriParams.length > 0 ? uriParams[0] : null;
			this.country = uriParams.length > 1 ? uriParams[1] : null;
			this.nome = uriParams.length > 2 ? uriParams[2] : null;
		}
		
		this.listaLocalita = new ArrayList<BoxLocalitaModel>();
		
		final ClientService client = (ClientService) getSlingScriptHelper().getService(ClientService.class); 
		log.debug("1");
		// Any zona other than "europa" or "mondo" is treated as an Italian region, so zona and
		// country must both be non-null here.
		if (!this.zona.equals("europa") && !this.zona.equals("mondo")) {
			String country = this.country;
			// The rename applies only to the lookup keys; this.country keeps "valle_d_aosta", and
			// that value is what goes into the mountain and sea links.
			if (this.country.equals("valle_d_aosta")) {
				country = "valle_daosta";
			}
			this.addCittaToListaLocalita(client.getFilteringDetails("filtering", "italia", country, ""), "Città:");
			log.debug("2");
			this.addLocalitaDiToListaLocalita(client.getFilteringDetails("filtering", "montagna", country, ""), "Località di Montagna", "montagna");
			this.addLocalitaDiToListaLocalita(client.getFilteringDetails("filtering", "mare", country, ""), "Località di Mare", "mare");
		}else if (this.zona.equals("europa")){
			this.addEurope(client.getFilteringDetails("filtering", this.zona, "", ""));	
		}else if (this.zona.equals("mondo")){
			this.addWorld(client.getFilteringDetails("filtering", this.zona, this.country, ""));	
		}

		log.debug("3");
	}

	public String getCountry() {
		return country;
	}

	/**
	 * Prefers country, reformatted by LinkGenerator and upper-cased; failing that it returns nome
	 * with underscores turned into spaces ("la_thuile" becomes "la thuile"); with neither it
	 * returns "".
	 */
	public String getCountryForBox() {
		if (this.country != null){
			return LinkGenerator.removeUnderScoreAndFirstLetterCapital(this.country).toUpperCase();
		}else if (this.nome != null){
			return this.nome.replaceAll("_", " ");
		}else{
			return "";
		}
	}

	public ArrayList<BoxLocalitaModel> getListaLocalita() {
		return listaLocalita;
	}

	/**
	 * Orders the inner lists by their first element using String.compareTo, which is
	 * case-sensitive, so "Zurigo" sorts before "aosta"; every list must hold at least one element.
	 */
	public static class CompareArr implements Comparator<ArrayList<String>>{

		public int compare(ArrayList<String> o1, ArrayList<String> o2) {
			String prima = o1.get(0);
			String seconda = o2.get(0);
			
			return prima.compareTo(seconda);
		}
		
	}
	
	/**
	 * Here "lista" holds plain strings, and each pair gets the literal text "link" as its second
	 * element rather than a built path. Only this group is sorted by name.
	 */
	private void addCittaToListaLocalita(final JSONObject json, final String titolo) throws JSONException{
		log.debug(json.toString());
		final JSONArray arrayCitta = json.getJSONArray("lista");
		final ArrayList<ArrayList<String>> listaCittaLink = new ArrayList<ArrayList<String>>();
		
		for (int i = 0; i < arrayCitta.length(); i++) {
			final ArrayList<String> cittaLink = new ArrayList<String>();
			cittaLink.add(arrayCitta.getString(i));
			cittaLink.add("link");
			listaCittaLink.add(cittaLink);
		}
		
		Collections.sort(listaCittaLink, new CompareArr());
		
		final BoxLocalitaModel model = new BoxLocalitaModel();
		model.setTitolo(titolo);
		model.setListaCittaLink(listaCittaLink);
		this.listaLocalita.add(model);
	}
	
	/**
	 * A null response adds no group. Entries are objects whose "nome" field is the label, and
	 * their order from the service is kept.
	 */
	private void addLocalitaDiToListaLocalita(final JSONObject json, final String titolo, final String zona) throws JSONException{
		
		if (json == null) {
			return;
		}
		
		final JSONArray arrayCitta = json.getJSONArray("lista");
		final ArrayList<ArrayList<String>> listaCittaLink = new ArrayList<ArrayList<String>>();
		
		for (int i = 0; i < arrayCitta.length(); i++) {
			final JSONObject comune = arrayCitta.getJSONObject(i); 
			final ArrayList<String> cittaLink = new ArrayList<String>();
			cittaLink.add(comune.getString("nome"));
			// With zona "mare" the link is "mare/" followed by the normalised country and the
			// normalised place name, each passed through removeNotLetterCharAndLowerCase.
			cittaLink.add(zona + "/" + LinkGenerator.removeNotLetterCharAndLowerCase(this.country) + "/" + LinkGenerator.removeNotLetterCharAndLowerCase(comune.getString("nome")));
			listaCittaLink.add(cittaLink);
		}
		
		final BoxLocalitaModel model = new BoxLocalitaModel();
		model.setTitolo(titolo);
		model.setListaCittaLink(listaCittaLink);
		this.listaLocalita.add(model);
	}
	
	/**
	 * Makes one extra lookup per nation listed under "lista", keyed by the lower-cased,
	 * letters-only nation name, and titles each group with the nation name exactly as received.
	 */
	private void addEurope(final JSONObject json) throws JSONException {
		log.debug("LISTONE COUNTRY");
		log.debug(json.toString());
		final Date start = new Date();
		
		final JSONArray arrayNazioni = json.getJSONArray("lista");
		final ClientService client = (ClientService) getSlingScriptHelper().getService(ClientService.class); 
		
		for (int i = 0; i < arrayNazioni.length(); i++) {
			log.debug("array di query ??:" + arrayNazioni.getString(i));
			addNazioniToLista(client.getFilteringDetails("filtering", this.zona, LinkGenerator.removeNotLetterCharAndLowerCase(arrayNazioni.getString(i)), ""), arrayNazioni.getString(i));
		}
		
		final Date stop = new Date();
		SimpleDateFormat sdfrep2 = new SimpleDateFormat("HH:mm:ss:SS");
		sdfrep2.setTimeZone(TimeZone.getTimeZone("CEST"));
		// The elapsed milliseconds are wrapped in a Date and printed as a clock time, so the
		// HH:mm:ss:SS value is only a rough timing figure.
		log.debug(MessageFormat.format("#### TOTAL ARRAY OF QUERIES EXECUTED :::::: {0}", sdfrep2.format(new Date(stop.getTime()-start.getTime()))));
	}
	
	/**
	 * Like addEurope, except the outer country goes in the third key and the normalised nation
	 * name in the fourth.
	 */
	private void addWorld(final JSONObject json) throws JSONException {
		log.debug("LISTONE COUNTRY WORLD");
		log.debug(json.toString());
		final Date start = new Date();
		
		final JSONArray arrayNazioni = json.getJSONArray("lista");
		final ClientService client = (ClientService) getSlingScriptHelper().getService(ClientService.class); 
		
		for (int i = 0; i < arrayNazioni.length(); i++) {
			log.debug("array di query ??:" + arrayNazioni.getString(i));
			addNazioniToLista(client.getFilteringDetails("filtering", this.zona, this.country, LinkGenerator.removeNotLetterCharAndLowerCase(arrayNazioni.getString(i))), arrayNazioni.getString(i));
		}

		final Date stop = new Date();
		SimpleDateFormat sdfrep2 = new SimpleDateFormat("HH:mm:ss:SS");
		sdfrep2.setTimeZone(TimeZone.getTimeZone("CEST"));
		log.debug(MessageFormat.format("#### TOTAL ARRAY OF QUERIES EXECUTED :::::: {0}", sdfrep2.format(new Date(stop.getTime()-start.getTime()))));
		
	}
	
	private void addNazioniToLista(final JSONObject json, final String titolo) throws JSONException{
		if (json == null) {
			return;
		}
		
		final JSONArray arrayCitta = json.getJSONArray("lista");
		final ArrayList<ArrayList<String>> listaCittaLink = new ArrayList<ArrayList<String>>();
		
		for (int i = 0; i < arrayCitta.length(); i++) {
			final JSONObject loc = arrayCitta.getJSONObject(i);
			final ArrayList<String> cittaLink = new ArrayList<String>();
			cittaLink.add(loc.getString("nome"));
			// These links have only two segments, zona and the normalised place name, with no
			// country between them.
			cittaLink.add(this.zona + "/" + LinkGenerator.removeNotLetterCharAndLowerCase(loc.getString("nome")));
			listaCittaLink.add(cittaLink);
		}
		
		final BoxLocalitaModel model = new BoxLocalitaModel();
		model.setTitolo(titolo);
		model.setListaCittaLink(listaCittaLink);
		this.listaLocalita.add(model);
	}
	
	
}

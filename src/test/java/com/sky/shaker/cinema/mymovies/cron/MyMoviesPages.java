/*
 * Holds static helpers the cron tests use to read generated CQ pages through the host's JSON
 * rendering. Each helper appends .json to the page path: exists asks whether the page renders,
 * html returns the generated HTML, and content returns the page's jcr:content node.
 */
package com.sky.shaker.cinema.mymovies.cron;

import org.apache.sling.commons.json.JSONObject;

import host.HostTestSupport;

/** reads what the generator wrote into a CQ page */
final class MyMoviesPages {

	private MyMoviesPages() {
	}

	static boolean exists(String page) throws Exception {
		// Any response not starting with "{" counts as a missing page, whatever its status.
		return HostTestSupport.get(page + ".json").startsWith("{");
	}

	static String html(String page) throws Exception {
		// The HTML is read from the text property of jcr:content/enciclopedia/content_film, so the
		// generators must write there.
		return HostTestSupport.getJson(page + ".json").getJSONObject("jcr:content").getJSONObject("enciclopedia")
				.getJSONObject("content_film").getString("text");
	}

	static JSONObject content(String page) throws Exception {
		return HostTestSupport.getJson(page + ".json").getJSONObject("jcr:content");
	}
}

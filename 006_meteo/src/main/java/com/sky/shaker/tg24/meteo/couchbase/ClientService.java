/*
 * Contract for the meteo Couchbase lookups that the service classes obtain from the Sling script
 * helper, implemented by Client.
 */
package com.sky.shaker.tg24.meteo.couchbase;

import java.util.HashMap;

import org.apache.sling.commons.json.JSONObject;

public interface ClientService {
	public JSONObject getLocationDetails(String zona, String country, String districtname, String name);
	public JSONObject getLocationDetails(String country, String name);
	public JSONObject getFilteringDetails(String prefix, String zona, String country, String district);
	public HashMap<Integer,JSONObject> getBoxDetails(String keys);
	public HashMap<Integer,String[]> getSearchLocations(String key);
}

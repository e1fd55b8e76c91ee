/*
 * Contract for the Couchbase access service: location lookups that return JSON objects or maps
 * keyed by row index, and a JSON file reader; page helpers fetch it from OSGi by this interface
 * name.
 */
package com.sky.shaker.tg24.oroscopo.couchbase;

import java.util.HashMap;

import org.apache.sling.commons.json.JSONObject;

public interface ClientService {

    /* #################### SEARCHLOCATION SERVICE #################### */

    JSONObject getLocationDetails(String zona, String country, String add2, String add3);
    
    JSONObject getLocationDetails(String country, String city);

    JSONObject getFilteringDetails(String _index, String zona, String country, String city);

    HashMap<Integer, JSONObject> getBoxDetails(String key);

    HashMap<Integer, String[]> getSearchLocations(String key);

    /* #################### GENERIC SERVICE #################### */

    String getTestJson(String file);

}

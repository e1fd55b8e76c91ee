/*
 * Reads meteo location data from a Couchbase bucket whose address, bucket name and password come
 * from OSGi component properties read by configure on activation. Each lookup method opens its own
 * CouchbaseClient to dbUri and either queries a view of the bucket or fetches a document by key.
 * It turns the results into JSONObjects or string arrays and shuts the client down in a finally
 * block. Logged IO, URI and JSON errors end the lookup, and the method returns what it had built
 * so far. Each method also logs its elapsed time at debug level.
 */
package com.sky.shaker.tg24.meteo.couchbase;

import com.couchbase.client.CouchbaseClient;
import com.couchbase.client.protocol.views.ComplexKey;
import com.couchbase.client.protocol.views.Query;
import com.couchbase.client.protocol.views.View;
import com.couchbase.client.protocol.views.ViewResponse;
import com.couchbase.client.protocol.views.ViewRow;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.apache.sling.commons.json.JSONException;
import org.apache.sling.commons.json.JSONObject;
import org.apache.sling.commons.osgi.OsgiUtil;
import org.osgi.service.component.ComponentContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Client implements ClientService{

	protected Logger logger = LoggerFactory.getLogger(Client.class);
	
	/**
	 * Every lookup builds its connection from the fields set here, so activation must run before
	 * any lookup.
	 */
	protected void activate(ComponentContext componentContext) {
		configure(componentContext.getProperties());
	}
	
	@SuppressWarnings("rawtypes")
	protected void configure(final Dictionary properties) {
		this.applicationPath = OsgiUtil.toString(properties.get("application-path"), null);
		this.applicationProperties = OsgiUtil.toString(properties.get("application-properties"), null);
		this.dbUri = OsgiUtil.toString(properties.get("db.uri"), null);
		this.dbBucket = OsgiUtil.toString(properties.get("db.bucket.meteo"), null);
		this.dbPwd = OsgiUtil.toString(properties.get("db.password.meteo"), null);
		logger.debug("Meteo24 - couchbase activated ... ");
	}
	
	/**
	 * Read once, when the instance is created, from the cq.home.conf system property; null if that
	 * property is unset.
	 */
	protected String confPath = System.getProperty("cq.home.conf");
	protected String applicationPath;
	protected String applicationProperties;
	protected String dbUri;
	protected String dbBucket;
	protected String dbPwd;
	
	public static final String METEO24_VIEW_LOCATION_DETAILS = "locationDetails";
	public static final String METEO24_VIEW_LOCATION_ID = "locationId";
	public static final String METEO24_VIEW_SEARCH_LOCATIONS = "searchLocations";
	
	/**
	 * Queries the view named city in the design document named after the bucket, for rows whose
	 * key is exactly [zona, country, districtname, name]. It then fetches each row's document by
	 * id with a second get. When several rows match, each overwrites json, so the last row wins;
	 * no match returns null.
	 */
	public JSONObject getLocationDetails(String zona, String country, String districtname, String name) {
		
		JSONObject json = null;
		Date start = new Date();
		CouchbaseClient client = null;
		try {
			List<URI> hosts = Arrays.asList(new URI(this.dbUri));
			client = new CouchbaseClient(hosts, this.dbBucket, this.dbPwd);
			View view = client.getView(this.dbBucket, "city");
			Query query = new Query();
			query.setKey(ComplexKey.of(zona, country, districtname, name));
			ViewResponse res = client.query(view, query);
			
			logger.debug("Couchbase ... righe estratte: " + res.size());
			for(ViewRow row : res) {
				logger.debug("Couchbase ... key: " + row.getKey());
				// The stored object's toString is parsed as JSON, so a value that is not a JSON
				// object text ends the method through the JSONException branch.
				json = new JSONObject(client.get(row.getId()).toString());
			}
		} catch (IOException e) {
			 logger.error(" getLocationDetails() ERROR ... ", e.getMessage());
		} catch (URISyntaxException e) {
			logger.error(" getLocationDetails() ERROR ... ", e.getMessage());
		} catch (JSONException e) {
			logger.error(" getLocationDetails() ERROR ... ", e.getMessage());
		} finally {
			// client stays null when URI parsing or the connection failed; otherwise shutdown
			// waits up to 60 seconds for pending work.
			if (client != null) {
				client.shutdown(60, TimeUnit.SECONDS);
			}
		}
		Date stop = new Date();
		// The elapsed milliseconds are formatted as a Date counted from the epoch, so with a
		// zero-offset zone 1500 ms prints as 00:00:01:500.
		SimpleDateFormat sdfrep2 = new SimpleDateFormat("HH:mm:ss:SS");
        sdfrep2.setTimeZone(TimeZone.getTimeZone("CEST"));
        logger.debug(MessageFormat.format("#### TOTAL CouchbaseClient getLocationDetails() processing: {0}", sdfrep2.format(new Date(stop.getTime() - start.getTime()))));
		return json;
	}

	
	/**
	 * Same exact-key lookup, with the two-part key [country, name] on the locationDetails view.
	 * setIncludeDocs makes the view return each document with its row, so no separate get is
	 * needed. The last matching row wins.
	 */
	public JSONObject getLocationDetails(String country, String name) {

		JSONObject json = null;
		Date start = new Date();
		CouchbaseClient client = null;
		try {
			List<URI> hosts = Arrays.asList(new URI(dbUri));
			client = new CouchbaseClient(hosts, dbBucket, dbPwd);
			View view = client.getView(this.dbBucket, "locationDetails");
	
			Query query = new Query();
			query.setIncludeDocs(true);
			query.setKey(ComplexKey.of(country, name));
			ViewResponse res = client.query(view, query);
	
			logger.debug("Couchbase ... righe estratte: " + res.size());
			for (ViewRow row : res) {
				logger.debug("Couchbase ... key: " + row.getKey());
				json = new JSONObject(row.getDocument().toString());
			}
			
		} catch (IOException e) {
			logger.error(" getLocationDetails() ERROR ... ", e.getMessage());
		} catch (URISyntaxException e) {
			logger.error(" getLocationDetails() ERROR ... ", e.getMessage());
		} catch (JSONException e) {
			logger.error(" getLocationDetails() ERROR ... ", e.getMessage());
		} finally {
			if (client != null) {
				client.shutdown(60, TimeUnit.SECONDS);
			}
		}
		Date stop = new Date();
		SimpleDateFormat sdfrep2 = new SimpleDateFormat("HH:mm:ss:SS");
        sdfrep2.setTimeZone(TimeZone.getTimeZone("CEST"));
        logger.debug(MessageFormat.format("#### TOTAL CouchbaseClient getLocationDetails() processing: {0}", sdfrep2.format(new Date(stop.getTime() - start.getTime()))));
		return json;
	}
	 
	public JSONObject getFilteringDetails(String prefix, String zona, String country, String district) {
		
		JSONObject json = null;
		CouchbaseClient client = null;
		Date start = new Date();
		try {
			List<URI> hosts = Arrays.asList(new URI(dbUri));
			client = new CouchbaseClient(hosts, dbBucket, dbPwd);
			
			// Builds the document key from prefix plus each non-empty part in order, joined by
			// '#'. For example, prefix p, empty zona, country IT and district RM give p#IT#RM.
			// Skipped parts shift the later ones left, so different argument sets can produce the
			// same key.
			StringBuffer key = new StringBuffer();
			key.append(prefix);
			if(zona!=null && !zona.equals(""))
				key.append("#"+zona);
			if(country!=null && !country.equals(""))
				key.append("#"+country);
			if(district!=null && !district.equals(""))
				key.append("#"+district);
			
			// A direct key-value get with no view; a key that is not stored gives null, and the
			// method then returns null.
			String value = (String) client.get(key.toString());
			if (value != null) {
				json = new JSONObject(value);
			}
			
		} catch (IOException e) {
			logger.error(" getFilteringDetails() ERROR ... ", e.getMessage());
		} catch (URISyntaxException e) {
			logger.error(" getFilteringDetails() ERROR ... ", e.getMessage());
		} catch (JSONException e) {
			logger.error(" getFilteringDetails() ERROR ... ", e.getMessage());
		} finally {
			if (client != null) {
				client.shutdown(60, TimeUnit.SECONDS);
			}
		}
		Date stop = new Date();
		SimpleDateFormat sdfrep2 = new SimpleDateFormat("HH:mm:ss:SS");
        sdfrep2.setTimeZone(TimeZone.getTimeZone("CEST"));
        logger.debug(MessageFormat.format("#### TOTAL CouchbaseClient getFilteringDetails() processing: {0}", sdfrep2.format(new Date(stop.getTime() - start.getTime()))));
		return json;
	}
	
	/**
	 * keys goes unchanged to Query.setKeys, so the caller must pass it already in the form the
	 * view API takes for several keys, such as a JSON array string. Each returned document is
	 * stored under 0, 1, 2 and so on, in the order the view returns rows.
	 */
	public HashMap<Integer,JSONObject> getBoxDetails(String keys) {
		
		HashMap<Integer,JSONObject> list = new HashMap<Integer,JSONObject>();
		Date start = new Date();
		CouchbaseClient client = null;
		try {
			List<URI> hosts = Arrays.asList(new URI(dbUri));
			client = new CouchbaseClient(hosts, dbBucket, dbPwd);
			View view = client.getView(this.dbBucket, "locationId");
			
			Query query = new Query();
			query.setIncludeDocs(true);
			query.setKeys(keys);
			ViewResponse res = client.query(view, query);
			
			// A JSON error on one row stops the loop, and the rows already added stay in the
			// returned map.
			Integer i=0;
			for (ViewRow row : res) {
				list.put(i, new JSONObject(row.getDocument().toString()));
				logger.debug(row.getKey());
				i++;
			}
				
		} catch (IOException e) {
			logger.error(" getBoxDetails() ERROR ... ", e.getMessage());
		} catch (URISyntaxException e) {
			logger.error(" getBoxDetails() ERROR ... ", e.getMessage());
		} catch (JSONException e) {
			logger.error(" getBoxDetails() ERROR ... ", e.getMessage());
		} finally {
			if (client != null) {
				client.shutdown(60, TimeUnit.SECONDS);
			}
		}
		Date stop = new Date();
		SimpleDateFormat sdfrep2 = new SimpleDateFormat("HH:mm:ss:SS");
        sdfrep2.setTimeZone(TimeZone.getTimeZone("CEST"));
        logger.debug(MessageFormat.format("#### TOTAL CouchbaseClient getBoxDetails() processing: {0}", sdfrep2.format(new Date(stop.getTime() - start.getTime()))));
		return list;
	}
	
	/**
	 * Prefix search on the searchLocations view, capped at ten rows; each row's value is split
	 * into a String array, keyed by row position from 0.
	 */
	public HashMap<Integer,String[]> getSearchLocations(String key) {
		
		HashMap<Integer,String[]> list = new HashMap<Integer,String[]>();
		Date start = new Date();
		CouchbaseClient client = null;
		try {
			List<URI> hosts = Arrays.asList(new URI(dbUri));
			client = new CouchbaseClient(hosts, dbBucket, dbPwd);
			View view = client.getView(this.dbBucket, "searchLocations");
			
			Query query = new Query();
			// The range runs from key to key followed by a very high character, so it covers view
			// keys that begin with key; for example, Rom matches Roma and Rome.
			query.setRange(key, key+"\uefff");
			query.setLimit(10);
			ViewResponse res = client.query(view, query);
			
			Integer i=0;
			for (ViewRow row : res) {
				// Drops the first and last characters of the value, the brackets of an array, then
				// splits on commas. Quote marks and spaces inside stay, so ["a","b"] gives two
				// elements, each still wrapped in its quotes.
				list.put(i, row.getValue().substring(1, row.getValue().length()-1).split(","));
				logger.debug(row.getKey()+" : "+row.getValue());
				i++;
			}
				
		} catch (IOException e) {
			// No JSONException branch is needed here because nothing in this method parses JSON.
			logger.error(" getSearchLocations() ERROR ... ", e.getMessage());
		} catch (URISyntaxException e) {
			logger.error(" getSearchLocations() ERROR ... ", e.getMessage());
		} finally {
			if (client != null) {
				client.shutdown(60, TimeUnit.SECONDS);
			}
		}
		Date stop = new Date();
		SimpleDateFormat sdfrep2 = new SimpleDateFormat("HH:mm:ss:SS");
        sdfrep2.setTimeZone(TimeZone.getTimeZone("CEST"));
        logger.debug(MessageFormat.format("#### TOTAL CouchbaseClient getSearchLocations() processing: {0}", sdfrep2.format(new Date(stop.getTime() - start.getTime()))));
		return list;
	}
	
}

/*
 * Variant of BoxLocTemp that builds a single box from a fixed box_spalla properties file instead
 * of one chosen from the request. activate loads that file and takes the key from the propsFile
 * component property, or from tipo when propsFile is absent. The overridden init then passes that
 * key's whole value to getBoxDetails and adds one box with an empty title and link.
 */
package com.sky.shaker.tg24.meteo.service;

import com.sky.shaker.tg24.meteo.couchbase.ClientService;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

import org.apache.sling.commons.json.JSONException;

public class BoxLocTempTopEstate extends BoxLocTemp {

	String propertiesParam;

	@Override
	public void activate() throws Exception {
		log.debug("started");
		String applicationPath = get("applicationPath", String.class);
		String propsFile = getProperties().get("propsFile", String.class);
		propertiesParam = getProperties().get("tipo", String.class);

		if (propsFile != null) {
			propertiesParam = propsFile;
		}

		props = new Properties();
		// On a load failure the error is printed and props stays empty; init then needs
		// propertiesParam to name a key present in props, or toString on the missing value throws.
		try (FileInputStream in = new FileInputStream(confPath + applicationPath + "box_spalla" + ".properties")) {
			props.load(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		init();
	}

	@Override  
	protected void init() throws JSONException {
		boxes = new ArrayList<BoxLocTempModel>();

		ClientService client = getSlingScriptHelper().getService(ClientService.class);
		log.debug("1");
		// Unlike the parent, the value is not split on bars and no URI parsing happens.
		setBoxes(client.getBoxDetails(props.get(propertiesParam).toString()), "", "");
		log.debug("2");
		log.debug(getProperties().get("localita", ""));
	}	
}

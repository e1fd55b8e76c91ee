/*
 * Starts the host on the epgcli-errors resources and waits for one OrainondaCronImpl run. It
 * expects the orainonda node to record an error text for the cinema and sport sections and expects
 * no replication to touch an orainonda path.
 */
package com.sky.shaker.cron;

import static host.HostTestSupport.getJson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.apache.sling.commons.json.JSONObject;
import org.junit.Test;

import host.HostServices;
import host.HostTestSupport;
import host.Main;

public class EpgCronErrorsTest {

	@Test
	public void aChannelTwiceOrTooFewEventsWritesTheErrorAndReplicatesNothing() throws Exception {
		HostTestSupport.start("src/test/resources/epgcli-errors");
		Main.scheduler.awaitRuns(OrainondaCronImpl.class.getName(), 1, 30000);
		JSONObject node = getJson("/content/skyit/epg/orainonda/jcr:content.json");
		assertEquals("Error occurred at cinema section.", node.getString("cinema"));
		assertEquals("Error occurred at sport section.", node.getString("sport"));
		for (String call : HostServices.replications) {
			// Each replication entry is its own failure message, so a failure shows the call that
			// touched orainonda.
			assertFalse(call, call.contains("orainonda"));
		}
	}
}

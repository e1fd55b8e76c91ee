/*
 * Checks the three EPG cron jobs through the content nodes they write and the replicate calls they
 * record. The host is started on the epgcli resources, and the class waits until each job has run
 * at least once, so the tests read finished output. The replication lists are static state filled
 * by every job, so the assertions only test membership. One test posts a change to a node and
 * waits for a further run, which alters what any later read of that node returns.
 */
package com.sky.shaker.cron;

import static host.HostTestSupport.getJson;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.sling.commons.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import host.HostServices;
import host.HostTestSupport;
import host.Main;

public class EpgCronJobsTest {

	@BeforeClass
	public static void startHost() throws Exception {
		HostTestSupport.start("src/test/resources/epgcli");
		for (Class<?> job : new Class<?>[] { OrainondaCronImpl.class, IlMeglioDellaSettimanaCronImpl.class, StaserasuskyCronImpl.class }) {
			// Waits up to 30000 ms for each job, with the job identified by its class name, until
			// its run count reaches 1.
			Main.scheduler.awaitRuns(job.getName(), 1, 30000);
		}
	}

	@Test
	public void orainondaWritesTheBoxesAndReplicates() throws Exception {
		JSONObject node = getJson("/content/skyit/epg/orainonda/jcr:content.json");
		String cinema = node.getString("cinema");
		// jolly: the live event beats the default channel (301)
		assertTrue(cinema.startsWith("<div class=\"orainonda-jolly cinema\"><span class=\"canale\">Sky Cinema Due</span> <span class=\"titolo\">Matrix</span>"));
		assertTrue(cinema.contains("Il Padrino") && cinema.contains("Toy Story"));
		assertFalse(cinema.contains("Via col vento"));
		assertTrue(node.has("lastUpdate"));
		// Each entry has the form "<type> <path>", so the page, its jcr:content and the /bin path
		// must each appear as separate ACTIVATE entries.
		assertTrue(HostServices.replications.contains("ACTIVATE /content/skyit/epg/orainonda"));
		assertTrue(HostServices.replications.contains("ACTIVATE /content/skyit/epg/orainonda/jcr:content"));
		assertTrue(HostServices.replications.contains("ACTIVATE /bin/skyit/epg/orainonda"));
		// the boxes are saved before they are published
		assertFalse(HostServices.unsavedReplications.contains("ACTIVATE /content/skyit/epg/orainonda/jcr:content"));
	}

	@Test
	public void orainondaForcedChannelThenJollyDefault() throws Exception {
		// the forced channel is the only box of the category
		String sport = getJson("/content/skyit/epg/orainonda/jcr:content.json").getString("sport");
		assertTrue(sport.equals("<div class=\"orainonda-jolly forced sport\"><span class=\"canale\">Sky Sport Calcio</span> <span class=\"titolo\">Speciale Calciomercato</span></div>\n"));
		// back to jolly: no live event, so the default channel (201), then the list
		HostTestSupport.post("/content/skyit/epg/orainonda/jcr:content", "sportForced=jolly");
		// Reads the current run count before waiting for one more, so the wait covers a run beyond
		// those already counted after the POST.
		int runs = Main.scheduler.runs(OrainondaCronImpl.class.getName());
		Main.scheduler.awaitRuns(OrainondaCronImpl.class.getName(), runs + 1, 30000);
		sport = getJson("/content/skyit/epg/orainonda/jcr:content.json").getString("sport");
		assertTrue(sport, sport.startsWith("<div class=\"orainonda-jolly sport\"><span class=\"canale\">Sky Sport Uno</span> <span class=\"titolo\">Roma-Lazio</span></div>\n<ul class=\"orainonda sport\">"));
	}

	@Test
	public void ilMeglioDellaSettimanaListsTheWeekByRating() throws Exception {
		JSONObject node = getJson("/content/skyit/epg/ilmegliodellasettimana/jcr:content.json");
		String cinema = node.getString("cinema");
		// indexOf > 0 checks that Inception is present, and the comparison checks that it is
		// listed before Up. Searching for >Up< matches the title text and not longer words that
		// contain Up.
		assertTrue(cinema.indexOf("Inception") > 0 && cinema.indexOf("Inception") < cinema.indexOf(">Up<"));
		assertFalse(cinema.contains("Oltre la settimana"));
		assertTrue(node.getString("sport").contains("Inter-Milan"));
		assertTrue(HostServices.replications.contains("ACTIVATE /content/skyit/epg/ilmegliodellasettimana/jcr:content"));
		assertFalse(HostServices.unsavedReplications.contains("ACTIVATE /content/skyit/epg/ilmegliodellasettimana/jcr:content"));
	}

	@Test
	public void staseraSuSkyLinksToTheTvGuide() throws Exception {
		String cinema = getJson("/content/skyit/epg/staserasusky/jcr:content.json").getString("cinema");
		assertTrue(cinema.contains("<a href=\"http://guidatv.example/guidatv/programma/film/azione/il-gladiatore_108.shtml?eventid=E11\">Il Gladiatore</a>"));
		assertTrue(cinema.contains("<a href=\"http://guidatv.example/guidatv/canale/6\">Sky Cinema Collection</a>"));
		assertTrue(HostServices.replications.contains("ACTIVATE /bin/skyit/epg/staserasusky"));
		assertFalse(HostServices.unsavedReplications.contains("ACTIVATE /content/skyit/epg/staserasusky/jcr:content"));
	}
}

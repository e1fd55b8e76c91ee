package com.sky.shaker.cron;

import com.day.cq.replication.ReplicationActionType;
import com.day.cq.replication.Replicator;
import com.sky.shaker.epgcli.scripts.ScriptGenerazioneCinemaPages;

import java.util.Calendar;
import java.util.Dictionary;

import javax.jcr.Node;
import javax.jcr.Session;

import org.apache.sling.commons.osgi.OsgiUtil;
import org.apache.sling.jcr.api.SlingRepository;
import org.apache.sling.settings.SlingSettingsService;
import org.osgi.service.component.ComponentContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @scr.component metatype="true" immediate="true" label="KEY_SHAKER Stasera su sky Cron" description="Cron job that retrieve data about Stasera su sky eventi" name="com.sky.shaker.cron.StaserasuskyCronImpl"
*   policy="require"
 * @scr.service interface="Runnable"
 * @scr.property name="scheduler.expression" lable="Cron expression" label="Cron expression" value="{'*','*','*','*','?','*'}" description="The Cron expression uses the same format as the 'crontab' Unix utility: &lt;ul&gt;&lt;li&gt;Minutes (0-59), * for range, ,- for lists and step values.&lt;/li&gt;&lt;li&gt;Hours (0-23), * for range, ,- for lists and step values.&lt;/li&gt;&lt;li&gt;Day of Month (1-31), * for range, ,-?LW for lists and step values.&lt;/li&gt;&lt;li&gt;Month in a year (1-12 or JAN-DEC), * for range, ,- for lists and step values.&lt;/li&gt;&lt;li&gt;Day of the week (0-6 or SUN-SAT), * for range, ,-?L# for lists and step values.&lt;/li&gt;&lt;li&gt;Year (1970-2099 or blank), * for range, ,- for lists and step values.&lt;/li&gt;&lt;/ul&gt;"
 * @scr.property name="scheduler.concurrent" lable="Concurrent task" label="Concurrent task" description="Whether or not a new thread is created for the task." boolValue="false" private="true"
*/
public class StaserasuskyCronImpl implements Runnable {
	private static final String STASERASUSKY_ENABLED = "epgcli.staseraSuSky.enabled";
	private static final String STASERASUSKY_NODE_PATH  = "epgcli.staseraSuSky.nodePath";
	private static final String STASERASUSKY_HTML_PATH  = "epgcli.staseraSuSky.htmlPath";
    private static final String STASERASUSKY_SERVICE_PATH  = "epgcli.staseraSuSky.servicePath";
    
	private Replicator replicator;
	private SlingRepository repository;
	private SlingSettingsService settingsService;
	private boolean enabled;
    /** Node path attributes */
    protected String nodePath;
    /** HTML default path attributes */
    protected String htmlPath;
    /** servicePath default values */
    protected String servicePath;

	
    public void activate(ComponentContext componentContext) {
        Dictionary<?, ?> properties = componentContext.getProperties();        
        enabled = OsgiUtil.toBoolean(properties.get(STASERASUSKY_ENABLED),true);
        nodePath = OsgiUtil.toString(properties.get(STASERASUSKY_NODE_PATH), null);
        htmlPath = OsgiUtil.toString(properties.get(STASERASUSKY_HTML_PATH), null);
        servicePath = OsgiUtil.toString(properties.get(STASERASUSKY_SERVICE_PATH), null);
    }
	/** default log */
	protected final Logger log = LoggerFactory.getLogger(getClass());
	private final String category = "cinema";
	
	public void run() {
		if(!enabled) return;
    	log.info("Cron 'Stasera su Sky' called.");
        Session session = null;
        boolean nullQuery = false;
        try {           
            session = repository.loginAdministrative(null);
            Node node = session.getNode(this.nodePath);
            ScriptGenerazioneCinemaPages script = new ScriptGenerazioneCinemaPages();
            String staseraSuSkyHtml = script.getStaseraSuSky();
            if(staseraSuSkyHtml == null) {
            	nullQuery = true;
            } else {
            	// Relative links become absolute links to the TV guide
            	staseraSuSkyHtml = staseraSuSkyHtml.replaceAll("programma/", "http://guidatv.example/guidatv/programma/");
            	staseraSuSkyHtml = staseraSuSkyHtml.replaceAll("canale/", "http://guidatv.example/guidatv/canale/");
            }
            node.setProperty(category, staseraSuSkyHtml);
            node.setProperty("lastUpdate",Calendar.getInstance());
            if(!nullQuery && enabled){
	            session.save();
	            replicator.replicate(session, ReplicationActionType.ACTIVATE, this.htmlPath);
	            replicator.replicate(session, ReplicationActionType.ACTIVATE, this.nodePath);
				replicator.replicate(session, ReplicationActionType.ACTIVATE, this.servicePath);
	            log.debug("'{}' aggiornato correttamente, sessione salvata.", this.nodePath);
            }
        } catch (Exception e) {
            log.error(e.getMessage());
            return;
        } finally {
            if (session != null && session.isLive())
                session.logout();
        }
	}
	
    protected void bindReplicator(Replicator replicator) {
		this.replicator = replicator;
	}

    protected void unbindReplicator(Replicator replicator) {
		if (this.replicator == replicator) {
			this.replicator = null;
		}
	}
    protected void bindRepository(SlingRepository repository) {
		this.repository = repository;
	}

    protected void unbindRepository(SlingRepository repository) {
		if (this.repository == repository) {
			this.repository = null;
		}
	}
    protected void bindSettingsService(SlingSettingsService settingsService) {
        this.settingsService = settingsService;
    }

    protected void unbindSettingsService(SlingSettingsService service) {
    	if(settingsService == service) {
    		this.settingsService = null;
    	}
    }
}

package com.sky.shaker.cron;

import com.day.cq.replication.ReplicationActionType;
import com.day.cq.replication.Replicator;
import com.sky.shaker.epgcli.scripts.ScriptGenerazioneCorporatePages;

import java.util.Calendar;
import java.util.Dictionary;

import javax.jcr.Node;
import javax.jcr.Session;

import org.apache.sling.commons.osgi.OsgiUtil;
import org.apache.sling.jcr.api.SlingRepository;
import org.osgi.service.component.ComponentContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @scr.component metatype="true" immediate="true" label="KEY_SHAKER Il meglio della settimana Cron" description="Cron job used to retrieve data about the best things of the week" name="com.sky.shaker.cron.IlMeglioDellaSettimanaCronImpl"
*   policy="require"
 * @scr.service interface="Runnable"
 * @scr.property name="scheduler.expression" lable="Cron expression" label="Cron expression" value="{'*','*','*','*','?','*'}" description="The Cron expression uses the same format as the 'crontab' Unix utility: &lt;ul&gt;&lt;li&gt;Minutes (0-59), * for range, ,- for lists and step values.&lt;/li&gt;&lt;li&gt;Hours (0-23), * for range, ,- for lists and step values.&lt;/li&gt;&lt;li&gt;Day of Month (1-31), * for range, ,-?LW for lists and step values.&lt;/li&gt;&lt;li&gt;Month in a year (1-12 or JAN-DEC), * for range, ,- for lists and step values.&lt;/li&gt;&lt;li&gt;Day of the week (0-6 or SUN-SAT), * for range, ,-?L# for lists and step values.&lt;/li&gt;&lt;li&gt;Year (1970-2099 or blank), * for range, ,- for lists and step values.&lt;/li&gt;&lt;/ul&gt;"
 * @scr.property name="scheduler.concurrent" lable="Concurrent task" label="Concurrent task" description="Whether or not a new thread is created for the task." boolValue="false" private="true"
*/
public class IlMeglioDellaSettimanaCronImpl implements Runnable {

    private static final String ILMEGLIODELLASETTIMANA_CATEGORIES = "epgcli.ilMeglioDellaSettimana.categories";
    private static final String ILMEGLIODELLASETTIMANA_ENABLED    = "epgcli.ilMeglioDellaSettimana.enabled";
    private static final String ILMEGLIODELLASETTIMANA_NODE_PATH  = "epgcli.ilMeglioDellaSettimana.nodePath";
    private static final String ILMEGLIODELLASETTIMANA_HTML_PATH  = "epgcli.ilMeglioDellaSettimana.htmlPath";
    private static final String ILMEGLIODELLASETTIMANA_SERVICE_PATH  = "epgcli.ilMeglioDellaSettimana.servicePath";
    
    /** The Repository Object. */
    private SlingRepository repository;
	/** The Replicator Object. */
    private Replicator replicator;
    /** Categories attributes */
    private String[] categories;
    /** Enabled attributes */
    private boolean enabled;
    /** Node path attributes */
    protected String nodePath;
    /** HTML default path attributes */
    protected String htmlPath;
	/** servicePath default values */
	protected String servicePath;

    public void activate(ComponentContext componentContext) {
        Dictionary<?, ?> properties = componentContext.getProperties();        
        categories = OsgiUtil.toStringArray(properties.get(ILMEGLIODELLASETTIMANA_CATEGORIES));
        enabled = OsgiUtil.toBoolean(properties.get(ILMEGLIODELLASETTIMANA_ENABLED),true);
        nodePath = OsgiUtil.toString(properties.get(ILMEGLIODELLASETTIMANA_NODE_PATH), null);
        htmlPath = OsgiUtil.toString(properties.get(ILMEGLIODELLASETTIMANA_HTML_PATH), null);
        servicePath = OsgiUtil.toString(properties.get(ILMEGLIODELLASETTIMANA_SERVICE_PATH), null);
    }    
     
    /** default log */
    protected final Logger log = LoggerFactory.getLogger(getClass());

    public void run() {
    	if(!enabled) return;
    	log.info("Cron 'Il meglio della settimana' called");
        Session session = null;
        boolean nullQuery = false;
        try {           
            session = repository.loginAdministrative(null);
            ScriptGenerazioneCorporatePages evento = new ScriptGenerazioneCorporatePages();
            Node node = session.getNode(this.nodePath);
            StringBuilder str = new StringBuilder("");
            for(int i=0;i<this.categories.length;i++){
            	String ilmeglio = evento.getIlMeglioDellaSettimana(categories[i]);
            	if(ilmeglio!=null){
            		str.append(ilmeglio);
            	}
            	else{
            		log.error("The query for the {} category returned null", this.categories[i]);
            		str.append("Error occurred at ").append(this.categories[i]).append(" section.");
            		nullQuery = true;
            	}
                node.setProperty(this.categories[i],str.toString());
                str.delete(0, str.length());
            }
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
    
    protected void bindRepository(SlingRepository repository) {
		this.repository = repository;
	}

    protected void unbindRepository(SlingRepository repository) {
		if (this.repository == repository) {
			this.repository = null;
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
    
}

/*
 * Selects up to maxEventi events from the result of a query, skipping any whose programme id is in
 * an exclusion set, and renders them with the category through a template whose name is read from
 * a property key. getEvents runs the query once and caches the list unless a refresh is requested.
 * Both writePage variants use the same selection loop: one returns the rendered string and the
 * other writes to a Writer, and getPage wraps the Writer variant in a StringWriter. Every selected
 * programme id is added to ideventoInseriti, which is exposed so the caller can pass it as the
 * exclusion set of another brick.
 */
package com.sky.shaker.epgcli.apps.brick;

import com.sky.shaker.epgcli.bean.Event;
import com.sky.shaker.epgcli.dao.imp.EventDao;
import com.sky.shaker.epgcli.exceptions.FreeMarkerException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;

import org.apache.log4j.Logger;

public class IlMeglioDellaSettimanaCategoryCorporate extends EventDao implements BrickGenerator 
{
	
	private final static Logger logger = Logger.getLogger(IlMeglioDellaSettimanaCategoryCorporate.class);
	/**
	 * The limit counts only events that are actually inserted; excluded events do not use up a
	 * slot.
	 */
	private int maxEventi = 4;
	private String queryKey;
	private List<Event> eventi;
	private String category;
	
	 private Set<Integer>  idinsered = new HashSet<Integer>();
	private String templatekey="ftl.template.brick.ilmegliodellasettimanacategorycorporate";
	/**
	 * When null, no event is skipped; otherwise membership is tested with each event's programme
	 * id.
	 */
	private Set ideventoDaEscludere;
	/**
	 * Nothing here clears this set, so every writePage call adds to the ids collected by earlier
	 * calls.
	 */
	private Set<Integer> ideventoInseriti = new HashSet<Integer>();
	
	public int getMaxEventi() {
		return maxEventi;
	}
	/**
	 * numero massimo di eventi
	 * @param maxEventi
	 */
	public void setMaxEventi(int maxEventi) {
		this.maxEventi = maxEventi;
	}
	public IlMeglioDellaSettimanaCategoryCorporate(String queryKey){
		super(null);
		logger.info("query IlMeglioDellaSettimanaCategoryCorporate 1 "+queryKey);
		this.queryKey=queryKey;
	}
	public IlMeglioDellaSettimanaCategoryCorporate(ServletContext cts,String queryKey){
		super(cts);
		logger.info("query IlMeglioDellaSettimanaCategoryCorporate 2 "+queryKey);
		this.queryKey=queryKey;
	}
	/**
	 * la lista di eventi che deve essere riempita con l'apposita query
	 * @return
	 */
	public List<Event> getEvents(boolean refresh) {
		// After the first load the cached list is reused, so changing queryKey has no effect until
		// getEvents is called with refresh set to true.
		if(refresh || eventi==null){
			eventi= getEvents(queryKey);
		}
		return eventi;
	}
	/**
	 * permette di inserire gli id di evento da saltare nel template principale . La modalita' funziona solo quando sono assegnati 
	 *con piu' box.
	 * @param ideventoDaEscludere
	 */
	public void setIdeventoDaEscludere(Set ideventoDaEscludere) {
		this.ideventoDaEscludere = ideventoDaEscludere;
	}
	
	public String getPage() {
		StringWriter writer = new StringWriter();
		writePage(writer);
		try {
			// Closing a StringWriter does not discard its buffer, so toString still returns the
			// rendered text.
			writer.close();
		} catch (IOException e) {
			logger.error(e);
		}
		// Template errors are only logged inside writePage, so the returned text can be empty.
		return writer.toString();
	}
	
	public String writePage() {
		logger.info("write page prima di get event");
		List<Event> eventi=getEvents(false);
		logger.info("write page dopo getevent");
		//calcolo cosa va e cosa non va
		Map map = new HashMap();
		List<Event> elencoCompomenti = new LinkedList<Event>();
		int count=0;
		// Example: with maxEventi 4 and six events where the second is excluded, the 1st, 3rd, 4th
		// and 5th are taken, and the loop stops at the 6th because count is already 4.
		for (Event e : eventi) {
			// The limit is checked before the exclusion test, so no further events are examined
			// once four are taken.
			if (count>=getMaxEventi())break;
			if(ideventoDaEscludere!=null && 
					ideventoDaEscludere.contains(e.getProgramme_id())) continue;
			count++;
			elencoCompomenti.add(e);
			ideventoInseriti.add(e.getProgramme_id());
		}
		map.put("eventi",elencoCompomenti);
		map.put("categoria", category);
		try {
			return fillTemplate(map,getProperty(templatekey));
		} catch (FreeMarkerException e1) {
			logger.error(e1+"Non trovo il template! "+templatekey);
			e1.printStackTrace();
		}
		// Reached only when the template cannot be filled, so callers of this variant must handle
		// null.
		return null;
	}
	public void writePage(Writer w) {
		logger.info("write page prima di get event");
		List<Event> eventi=getEvents(false);
		logger.info("write page dopo getevent");
		//calcolo cosa va e cosa non va
		Map map = new HashMap();
		List<Event> elencoCompomenti = new LinkedList<Event>();
		int count=0;
		for (Event e : eventi) {
			if (count>=getMaxEventi())break;
			if(ideventoDaEscludere!=null && 
					ideventoDaEscludere.contains(e.getProgramme_id())) continue;
			count++;
			elencoCompomenti.add(e);
			ideventoInseriti.add(e.getProgramme_id());
		}
		map.put("eventi",elencoCompomenti);
		map.put("categoria", category);
		try {
			fillTemplateByWriter(w, map, getProperty(templatekey));
		} catch (FreeMarkerException e1) {
			logger.error(e1+"Non trovo il template! "+templatekey);
			e1.printStackTrace();
		}
	}
	public String getQueryKey() {
		return queryKey;
	}
	public void setQueryKey(String queryKey) {
		this.queryKey = queryKey;
	}
	public String getTemplatekey() {
		return templatekey;
	}
	public void setTemplatekey(String templatekey) {
		this.templatekey = templatekey;
	}/**
	 * lista di ideventi inseriti
	 * @return
	 */
	public Set<Integer> getIdeventoInseriti() {
		
		// Returns the live set, not a copy, so the caller sees later insertions.
		return ideventoInseriti;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
}

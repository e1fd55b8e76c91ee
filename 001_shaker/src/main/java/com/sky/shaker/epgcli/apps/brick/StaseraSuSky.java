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

/**
 * Brick that renders up to maxEventi events from the query under queryKey into its template,
 * skipping excluded programme ids.
 */
public class StaseraSuSky extends EventDao implements BrickGenerator {
	private final static Logger logger = Logger
			.getLogger(StaseraSuSky.class);
	private int maxEventi = 4;
	private String queryKey="";

	private String templateKey="ftl.template.brick.staserasusky.contenitore";

	private Set<Integer>ideventoDaEscludere;
	
	private Set<Integer> ideventoInseriti= new HashSet<Integer>();
	
	/**
	 * recupera la lista di id eventi da escludere alla visualizzazione
	 * @return
	 */
	public Set<Integer> getIdeventoDaEscludere() {
		return ideventoDaEscludere;
	}

	/**
	 * modifica il set degli eventi da escludere alla visualizzazione
	 * @param ideventoDaEscludere
	 */
	public void setIdeventoDaEscludere(Set<Integer> ideventoDaEscludere) {
		this.ideventoDaEscludere = ideventoDaEscludere;
	}

	public int getMaxEventi() {
		return maxEventi;
	}

	/**
	 * numero massimo di eventi
	 * 
	 * @param maxEventi
	 */
	public void setMaxEventi(int maxEventi) {
		this.maxEventi = maxEventi;
	}

	/**
	 * Costruttore classe
	 * @param cts
	 * @param queryKey
	 */
	public StaseraSuSky(ServletContext cts,String queryKey) {
		super(cts);
		this.queryKey = queryKey;
	}

	public Set<Integer> getIdinserted() {
		return idinserted;
	}

	/**
	 * Filled by both render methods and never cleared, so ids accumulate across renders.
	 */
	private Set<Integer> idinserted = new HashSet<Integer>();

	public String getPage() {
		StringWriter writer = new StringWriter();
		writePage(writer);
		try {
			writer.close();
		} catch (IOException e) {
			logger.error(e);
		}
		return writer.toString();
	}

	public void writePage(Writer wr) {
		// A null or blank key renders nothing, and the String variant returns null.
		if (queryKey == null || queryKey.trim().length() == 0) {
			logger.error("QueryKey " + queryKey + " Non valida");
			return;
		}
		// Runs the query on every render, with no caching.
		List<Event> evt = getEvents(queryKey);
		// An empty result is only logged, and the template still renders with an empty list.
		if (evt == null || evt.size() == 0) {
			logger.error("Nessun risultato dalla query  "+getQuery(queryKey));
		}
		List<Event> elencoCompomenti = new LinkedList<Event>();

		int count = 0;
		for (Event e : evt) {
			// Excluded events do not count toward maxEventi, so later events fill their slots.
			if (count >= getMaxEventi())
				break;
			if(ideventoDaEscludere!=null && 
					ideventoDaEscludere.contains(e.getProgramme_id())) continue;
				
			
			count++;
			elencoCompomenti.add(e);
			idinserted.add(e.getProgramme_id());
		}

		Map<String, Object> map_gen = new HashMap<String, Object>();
		// Only "eventi" goes into the model; this brick passes no category.
		map_gen.put("eventi", elencoCompomenti);

		// 2. Merge data-model with template
		try {
			fillTemplateByWriter(wr, map_gen, getProperty(templateKey));
		} catch (FreeMarkerException e1) {
			e1.printStackTrace();
		}
	}
	
	
	/**
	 * la versione corta del write page
	 */
	public String writePage() {
		if (queryKey == null || queryKey.trim().length() == 0) {
			logger.error("QueryKey " + queryKey + " Non valida");
			return null;
		}
		List<Event> evt = getEvents(queryKey);
		if (evt == null || evt.size() == 0) {
			logger.error("Nessun risultato dalla query  "+getQuery(queryKey));
		}
		List<Event> elencoCompomenti = new LinkedList<Event>();

		int count = 0;
		for (Event e : evt) {
			if (count >= getMaxEventi())
				break;
			if(ideventoDaEscludere!=null && 
					ideventoDaEscludere.contains(e.getProgramme_id())) continue;
				
			
			count++;
			elencoCompomenti.add(e);
			idinserted.add(e.getProgramme_id());
		}

		Map<String, Object> map_gen = new HashMap<String, Object>();
		map_gen.put("eventi", elencoCompomenti);
		// 2. Merge data-model with template
		try {
			return fillTemplate(map_gen, getProperty(templateKey));
		} catch (FreeMarkerException e1) {
			e1.printStackTrace();
		}
		return null;
	}

	/**
	 * chiave che descrive il task che costruisce l'insieme di elementi da
	 * visualizzare
	 * 
	 * @return
	 */
	public String getTemplateKey() {
		return templateKey;
	}

	public void setTemplateKey(String templateKey) {
		this.templateKey = templateKey;
	}
}

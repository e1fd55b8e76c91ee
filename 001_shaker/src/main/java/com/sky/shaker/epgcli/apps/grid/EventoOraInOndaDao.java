/*
 * Loads EventoOraInOnda beans by running an SQL string against the DataSource and chooses a single
 * event from such a list. getEventiOraInOnda maps each row to a bean and returns an empty list
 * when the query fails. getJollyEvent prefers the highest-rated live event (highlight L or V) and
 * otherwise falls back to the last event on the default channel. getForcedEvent returns the first
 * event on the forced channel and otherwise falls back to the default channel. When no
 * default-channel event exists, both selectors return a new empty bean rather than null.
 * CanaliDuplicati reports whether any channel id occurs more than once.
 */
package com.sky.shaker.epgcli.apps.grid;

import com.sky.shaker.epgcli.bean.EventoOraInOnda;
import com.sky.shaker.epgcli.dao.FreeMarkerBaseDao;
import com.sky.shaker.epgcli.scripts.ScriptGenerazioneEventoOraInOnda;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.handlers.BeanListHandler;
import org.apache.log4j.Logger;

public class EventoOraInOndaDao extends FreeMarkerBaseDao {
	
	/**
	 * The logger is registered under the script class, so this DAO's messages appear under that
	 * category.
	 */
	private static final Logger logger = Logger.getLogger(ScriptGenerazioneEventoOraInOnda.class);
	
	public EventoOraInOndaDao() {
		logger.info("EventoOraInOndaDao(request)");
	}
	
	public List<EventoOraInOnda> getEventiOraInOnda(String query) {
		
		// i bean vengono creati dalle righe lette da db
		QueryRunner runner = new QueryRunner(getDataSource());
		// BeanListHandler fills each bean by matching column names to property names.
		BeanListHandler bl = new BeanListHandler(EventoOraInOnda.class);
		try {
			List<EventoOraInOnda> lista=(List<EventoOraInOnda> )runner.query(query,bl);
			return lista;
		} catch (SQLException e) {
			logger.error(e);
		}
		// Callers cannot tell a failed query from one that returned no rows.
		return new ArrayList<EventoOraInOnda>();
	}
	
	public EventoOraInOnda getJollyEvent(List<EventoOraInOnda> eventList, String canaleDefault){
		EventoOraInOnda eventoOjolly = null;
		List<EventoOraInOnda> eventiInDiretta = new ArrayList<EventoOraInOnda>();
		// controllo tutti gli eventi della lista
		// se più di un evento è in diretta scelgo quello con peso migliore
		// se nessuno è in diretta scelgo il jolly del canale di default
		EventoOraInOnda eventoDelCanaleDIDefault = new EventoOraInOnda();
		// A null channel id throws on equals and ends the scan, but the live events and the
		// default event found before that point are still used.
		try {
		for (EventoOraInOnda ev : eventList) {
			logger.info("Ciclo evento " + ev.getEvent_title() + " - " + ev.getChannel_ecs_id() +" - "+ ev.getChannel_name()+ "defaultchannel="+canaleDefault);
			if (ev.getHighlight()!=null && (ev.getHighlight().equals("L") || ev.getHighlight().equals("V")))
			{
				logger.info("possibile eventojolly DIRETTA/LIVE " + ev.getEvent_title());
				eventiInDiretta.add(ev);
			}
			// Later matches overwrite earlier ones, so the last default-channel event in the list
			// wins.
			if (ev.getChannel_ecs_id().equals(canaleDefault)) { 
				logger.info("possibile eventojolly " + ev.getEvent_title() + " per canale " + ev.getChannel_ecs_id() +" defaultchannel= "+ canaleDefault);
				eventoDelCanaleDIDefault= ev;
			}
		}
		} catch (Exception e) {
			logger.error("getJollyEvent problema nella lista eventList con canale default " + canaleDefault + " e eccezione " + e);
		}
		// Example: live events rated 3 and 7 give the one rated 7, even when a default-channel
		// event is also present.
		if (eventiInDiretta.size() > 0) {
			eventoOjolly=getEventoConPesoMaggiore(eventiInDiretta);
		} else {
			eventoOjolly=eventoDelCanaleDIDefault;
		}
		return eventoOjolly;
	}
	
	/**
	 * Ricerca tra la lista di EventoOraInOnda l'evento del canale forzato e lo restituisce.
	 * Se non c'è nessun match restituisce l'evento del canale di default.
	 *  
	 * @param eventList
	 * @param canaleDefault
	 * @param canaleForced
	 * @return
	 */
	public EventoOraInOnda getForcedEvent(List<EventoOraInOnda> eventList, String canaleDefault, String canaleForced){
		EventoOraInOnda eventoOjolly = null;
		EventoOraInOnda eventoDelCanaleDIDefault = new EventoOraInOnda();
		try {
		for (EventoOraInOnda ev : eventList) {
			logger.info("Ciclo evento " + ev.getEvent_title() + " - " + ev.getChannel_ecs_id() +" - "+ ev.getChannel_name()+ "forcedchannel="+canaleForced);
			// The forced-channel test runs first on each event and returns immediately, so the
			// first forced match wins over any default-channel event.
			if (ev.getChannel_ecs_id().equals(canaleForced)) { 
				logger.info("possibile eventojolly " + ev.getEvent_title() + " per canale " + ev.getChannel_ecs_id() +" forcedchannel= "+ canaleForced);
				return ev;
			}
			if (ev.getChannel_ecs_id().equals(canaleDefault)) { 
				logger.info("possibile eventojolly " + ev.getEvent_title() + " per canale " + ev.getChannel_ecs_id() +" defaultchannel= "+ canaleDefault);
				eventoDelCanaleDIDefault= ev;
			}
		}
		eventoOjolly=eventoDelCanaleDIDefault;
		} catch (Exception e) {
			logger.error("getJollyEvent problema nella lista eventList con canale forced " + canaleForced + " e eccezione " + e);
			// On an exception, the default-channel event found so far is returned.
			eventoOjolly=eventoDelCanaleDIDefault;
		}
		return eventoOjolly;
	}




	private EventoOraInOnda getEventoConPesoMaggiore(
			List<EventoOraInOnda> eventiInDiretta) {
		// The list must be non-empty; because the comparison is strict, ties keep the earliest
		// event (ratings 5, 5 give the first, while 5, 5, 8 give the 8).
		EventoOraInOnda eventoScelto = eventiInDiretta.get(0);
		for (EventoOraInOnda ev : eventiInDiretta) {
			if (ev.getRating()>eventoScelto.getRating()) eventoScelto=ev;
		}
		return eventoScelto;
	}
	
	
	/**
	 * controlla se nelle lista ai canali sono duplicati
	 * 
	 * @param eventiInDiretta
	 * @return
	 */

	public Boolean CanaliDuplicati(List<EventoOraInOnda> eventiInDiretta) {
		// The method returns at the first repeated id; a linear contains makes the check
		// quadratic, and two null ids also count as duplicates.
		List<String> canali = new ArrayList<String>();
		for (EventoOraInOnda ev : eventiInDiretta) {
			String canale = ev.getChannel_ecs_id();
			if (canali.contains(canale))
				return true;
			else
				canali.add(canale);
		}
		return false;
	}
}

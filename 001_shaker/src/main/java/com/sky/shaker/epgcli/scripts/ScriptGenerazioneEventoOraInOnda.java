/*
 * Produces template output for the events now on air in one category. getNowList makes sure the
 * category folder under contenuti.dir.bricks exists and fills the category query with the channel
 * list and minimum event count from properties. It fetches the events and rejects the list when
 * there are too few or a channel repeats. The public methods render either the whole list or one
 * chosen event, then release the DAO connection. When getNowList returns null they return null
 * without rendering.
 */
package com.sky.shaker.epgcli.scripts;

import com.sky.shaker.epgcli.apps.grid.EventoOraInOndaDao;
import com.sky.shaker.epgcli.bean.EventoOraInOnda;
import com.sky.shaker.epgcli.dao.BaseDao;
import com.sky.shaker.epgcli.exceptions.FreeMarkerException;
import com.sky.shaker.epgcli.utils.EpgCliConstants;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ScriptGenerazioneEventoOraInOnda {

	private static final Logger logger = Logger.getLogger(ScriptGenerazioneEventoOraInOnda.class);

	private EventoOraInOndaDao eventDao;
	private BaseDao base;

	public ScriptGenerazioneEventoOraInOnda() {
		// Serves only for looking up the query text; properties are read through eventDao.
		base = new BaseDao(null);
		eventDao = new EventoOraInOndaDao();
	}
	
	private List<EventoOraInOnda> getNowList(String categoria) {
		
		String basedir = eventDao.getProperty("contenuti.dir.bricks");
		if(basedir==null){
			logger.error("Property contenuti.dir.bricks is null");
			return null;
		}		
		
		// For basedir "/data/bricks" and category "cinema" this gives
		// "/data/bricks/orainonda/cinema".
		basedir += File.separator+"orainonda/" + categoria;
		File dir = new File(basedir);
		if (!dir.exists()) {
			logger.error("La cartella " + dir + " non esiste, cerco di crearla");
			// The checks short-circuit after a failed mkdirs, and a folder that already exists
			// skips them entirely.
			if ((!dir.mkdirs()) || (!dir.canRead()) || (!dir.canWrite()) || (!dir.isDirectory())) {
				logger.error("Directory non valida " + basedir);
				return null;
			}
		}
		
		
		String query = base.getQuery("query.orainonda." + categoria + ".events");
		String canali = eventDao.getProperty("orainonda.canali." + categoria);
		String eventiMinimi = eventDao.getProperty("orainonda.canali." + categoria + ".eventiminimi");
		// A missing channel or minimum-count property, or an unknown query key, makes replace
		// throw NullPointerException.
		query = query.replace("%CANALI%", canali);
		query = query.replace("%EVENTIMINIMI%", eventiMinimi);
		
		logger.debug("Generazione orainonda " + categoria);
		List<EventoOraInOnda> list = eventDao.getEventiOraInOnda(query);
		// With eventiminimi "5" and 4 events the category is rejected; a non-numeric value throws
		// NumberFormatException.
		if (list.size() < Integer.parseInt(eventiMinimi)) {
			logger.error("Attenzione => Non ci sono abbastanza eventi in questa query: " + query + " fermo tutto per la categoria " + categoria + "(Eventi minimi "
					+ eventiMinimi + ")");
			return null;
		}
		// Controllo la presenza di canali duplicati
		if (eventDao.CanaliDuplicati(list)) {
			logger.error("Attenzione => Canali duplicati per mancanza di eventi in un canale in questa query: " + query + " fermo tutto per la categoria " + categoria
					+ "(Eventi minimi " + eventiMinimi + ")");
			return null;
		}
		
		return list;

	}

	public String getCanaliByCategoria(String categoria) {
		String output = null;
		List<EventoOraInOnda> list = getNowList(categoria);

		if (list == null) {
			return null;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("eventi", list);
		map.put("categoria", categoria);
		
		try {
			// The template receives the full list as "eventi" plus "categoria". On a render
			// failure the output stays null but the connection is still released.
			output = eventDao.fillTemplate(map, eventDao.getProperty("ftl.template.grid.orainonda.json"));
		} catch (FreeMarkerException e1) {
			logger.error(e1);
		}
		eventDao.releaseConn();
		return output;
	}

	public String getCanaleJollyByCategoria(String categoria, String canaleForced) {

		EventoOraInOnda eventoJolly;
		String output = null;
		List<EventoOraInOnda> list = getNowList(categoria);
		if (list == null) {
			return null;
		}
		// Single quotes are stripped from the default channel value, so "'abc'" becomes "abc". A
		// missing property throws NullPointerException.
		String canaleDefault = eventDao.getProperty("orainonda.canali.default."+categoria).replace("'", "");

		// A null, empty or "jolly" value means no channel is forced, and the jolly event is picked
		// relative to the default channel; any other value picks the forced channel's event.
		if ((canaleForced == null) || canaleForced.equals("") || (canaleForced.equals(EpgCliConstants.CANALE_JOLLY))) {
			eventoJolly = eventDao.getJollyEvent(list, canaleDefault);
		} else {
			eventoJolly = eventDao.getForcedEvent(list, canaleDefault, canaleForced);
		}

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("evento", eventoJolly);
		map.put("categoria", categoria);
		try {
			// The same test chooses the template: the unforced case uses the canalesingolo key and
			// the forced case uses the canalejolly key.
			if ((canaleForced == null) || canaleForced.equals("") || (canaleForced.equals(EpgCliConstants.CANALE_JOLLY))) {
				output = eventDao.fillTemplate(map, eventDao.getProperty("ftl.template.grid.orainonda.canalesingolo.json"));
			} else {

				output = eventDao.fillTemplate(map, eventDao.getProperty("ftl.template.grid.orainonda.canalejolly.json"));
			}
		} catch (FreeMarkerException e1) {
			logger.error(e1);
		}

		eventDao.releaseConn();
		return output;
	}

}

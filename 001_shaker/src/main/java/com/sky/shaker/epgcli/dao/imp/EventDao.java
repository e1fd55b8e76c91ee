/*
 * Loads Event beans with a SQL query looked up by key and renders a single event through a
 * FreeMarker template. Template setup comes from FreeMarkerBaseDao, and the query, data source and
 * property lookups are inherited.
 */
package com.sky.shaker.epgcli.dao.imp;

import com.sky.shaker.epgcli.bean.Event;
import com.sky.shaker.epgcli.dao.FreeMarkerBaseDao;
import com.sky.shaker.epgcli.exceptions.FreeMarkerException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.handlers.BeanListHandler;
import org.apache.log4j.Logger;

public class EventDao extends FreeMarkerBaseDao {

	/** L'oggetto di log per l'applicazione */
	private static final Logger logger = Logger.getLogger(EventDao.class);

	public EventDao(ServletContext cts) {
		super(cts);
	}
	
	public List<Event> getEvents(String querykey) {
		String query = getQuery(querykey);
		logger.debug("Recupero eventi from "+query);
		// An unknown query key, like a SQLException below, yields an empty list rather than null,
		// so callers can iterate without a null check.
		if(query == null){
			logger.error("QueryKey "+querykey+" non valida");
			return new LinkedList<Event>();
		}
		QueryRunner runner = new QueryRunner(getDataSource());
		// BeanListHandler turns each row into an Event by matching column names to bean
		// properties.
		BeanListHandler hn = new BeanListHandler(Event.class);

		try {
			List<Event> eventi = (List<Event>) runner.query(query, hn);
			logger.debug("Eventi Recuperati " + eventi.size());
			return eventi;
		} catch (SQLException e) {
			logger.error(e);
			return new LinkedList<Event>();
		}
	}
	
	protected String createHtml(Event e, String mapTemplate) {
		String result = "";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("evento", e);
		try {
			// mapTemplate is a property key that resolves to the template file name, and the
			// template sees the event as "evento". A render failure is logged and the result stays
			// an empty string.
			result = this.fillTemplate(map, this.getProperty(mapTemplate));
		} catch (FreeMarkerException e1) {
			logger.error(e1);
		}
		return result;
	}

	
}

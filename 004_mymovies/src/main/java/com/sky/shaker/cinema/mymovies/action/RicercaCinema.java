/*
 * Answers GET requests by looking up cinemas in a database in one of three search modes and
 * returning the matching rows as JSON. The request's param picks a query text fetched by key
 * through getSqlQuery, and the code appends a case-insensitive LIKE condition and an ordering to
 * it; value is bound as the single placeholder. Rows are mapped onto RicercaCinemaDTO beans,
 * filtered against a comma-separated banned-ID list in city mode only, serialized with JSONWriter
 * and written with no-cache headers. A missing parameter, an unknown mode or a query failure ends
 * with HTTP 500.
 */
package com.sky.shaker.cinema.mymovies.action;

import com.sky.shaker.cinema.mymovies.bean.RicercaCinemaDTO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.handlers.BeanListHandler;
import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.stringtree.json.JSONWriter;

/**
 * Servlet che si occupa di recuperare dal DB i cinema sulla base dei criteri di ricerca
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class RicercaCinema extends BaseServlet {
	private static final long serialVersionUID = -571193463643684242L;


	public RicercaCinema() {
		super();
	}

	/**
	 * Initialization of the servlet <br>
	 * All JDBC resources are handled as POJOs and are not managed by the Application Server.
	 * @param config
	 * @throws javax.servlet.ServletException
	 */
	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
	}

	
	@Override
	protected void doGet(SlingHttpServletRequest request, SlingHttpServletResponse response) throws ServletException, IOException {

		DataSource ds = null;
		QueryRunner runner = null;
		String whereClause = " ";

		// acquisizione parametri della request
		String param = request.getParameter("param");
		String value = request.getParameter("value");

		// Both parameters are required; if either is absent the final else branch answers 500.
		if ((param != null) && (value != null)) {
			// Definizione della query con relativi parametri

			String sqlQuery = "";

			if (param.equals("city")) {
				// The stored query text must end so that appending this condition is valid; value
				// is bound unchanged, so callers add any % wildcards themselves.
				sqlQuery = getSqlQuery("select.mymovies.ricercacinema.city") + " upper(localita) like upper(?) ORDER BY CINEMA";
			} else {
				if (param.equals("provincia")) {
					sqlQuery = getSqlQuery("select.mymovies.ricercacinema.provincia") + " upper(provincia) like upper(?) ORDER BY LOCALITA";
				} else {
					if (param.equals("film")) {
						sqlQuery = getSqlQuery("select.mymovies.ricercacinema.film") + " upper(provincia) like upper(?) ORDER BY TITOLO";
					} else {
						// Any other param value is rejected before the database is touched.
						response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
						return;
					}
				}
			}

			// Esecuzione query
			List resultList = null;
			try {
				ds = getDataSource();
				runner = new QueryRunner(ds);

				// QueryRunner obtains and releases the connection from ds itself, and
				// BeanListHandler builds one DTO per row by matching column names to bean
				// properties.
				resultList = (List) runner.query(sqlQuery, value, new BeanListHandler(RicercaCinemaDTO.class));

				if (param.equals("city")) {
					List resultListBanned = new ArrayList();
					// The split entries are not trimmed, so an ID is dropped only when it equals
					// one entry exactly: "12,34" bans "12" and "34", but an entry " 34" would not
					// match "34".
					ArrayList<String> bannedCinemaList = new ArrayList<String>(Arrays.asList(getSqlQuery("select.mymovies.banned").split(",")));
					logger.debug("BANNED LIST: " + bannedCinemaList);
					String currId = "";
					RicercaCinemaDTO currentItem = null;
					for (Object item : resultList) {
						currentItem = (RicercaCinemaDTO) item;
						if (!bannedCinemaList.contains(currentItem.getID_CINEMA())) {
							resultListBanned.add((Object) currentItem);
						} else {
							logger.debug("Cinema bannato: " + currentItem.getCINEMA());
						}
					}
					resultList = resultListBanned;
				}
				if (logger.isDebugEnabled()) {
					logger.debug("Numero risultati: " + resultList.size());
				}
			} catch (Exception sqle) {
				// Failures from the query or the ban filter are logged and answered with 500, and
				// no body is written.
				logger.error("Errore nell'estrazione dei dati", sqle);
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				return;
			} finally {
				ds = null;
				runner = null;
			}

			// Elaborazione dei risultati
			JSONWriter writer = null;

			try{
				byte[] data = null;
				writer = new JSONWriter();
				// The whole list is serialized in memory before any header is set, so an error
				// here leaves the response untouched.
				data = writer.write(resultList).getBytes();

				// Setting the response headers
				response.setHeader("Expires", "Mon, 26 Jul 1997 05:00:00 GMT");		// date in the past
				response.setHeader("Cache-Control", "no-store, no-cache, must-revalidate");
				response.setHeader("Pragma", "no-cache");							// HTTP 1.0
				response.addHeader("Cache-Control", "post-check=0, pre-check=0");	// HTTP 1.1
	
				// The declared charset is read from the configuration key for the DB encoding.
				response.setHeader("Content-Type", "text/plain; charset=" + getSqlQuery("encoding.db.string"));
	
				ServletOutputStream outputStream = response.getOutputStream();
				outputStream.write(data);
	
				outputStream.close();
			} finally{
				writer = null;
				resultList = null;
			}
		} else {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}
}

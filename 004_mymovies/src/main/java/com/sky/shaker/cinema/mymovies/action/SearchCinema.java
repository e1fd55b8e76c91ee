/*
 * Looks up cinema showings for a province and returns them as JSON. The results can be narrowed
 * further by film title, cinema name and town. Each parameter is URL-decoded with a configured
 * encoding and compared by case-insensitive equality through bound placeholders. The province
 * condition is always present and comes first, and the optional conditions follow in a fixed
 * order. An outer query caps the row count, and each row then gets HTML link lists for its cast
 * and directors.
 */
package com.sky.shaker.cinema.mymovies.action;

import com.sky.shaker.cinema.mymovies.bean.ItemListDTO;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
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

public class SearchCinema extends BaseServlet {

	private static final long serialVersionUID = -205793292611599870L;

	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
	}

	@Override
	protected void doGet(SlingHttpServletRequest request, SlingHttpServletResponse response) throws ServletException, IOException {
		DataSource ds = null;
		QueryRunner runner = null;
		// Holds only the optional conditions, each starting with ' and ', so they can follow the
		// province condition directly.
		StringBuffer whereClause = new StringBuffer();
		List<String> params = new ArrayList<String>();

		whereClause.append(" ");

		String city = request.getParameter("city");
		String film = request.getParameter("film");
		String cinema = request.getParameter("cinema");
		String provincia = request.getParameter("provincia");

		// Provincia is only decoded here; its condition is added separately as the leading
		// constraint when the query is built.
		if (provincia != null && !provincia.equals("")) {
			// URLDecoder turns '+' into a space and %XX escapes into characters of the configured
			// encoding, so 'Roma+Nord' becomes 'Roma Nord'.
			provincia = URLDecoder.decode(provincia, getSqlQuery("encoding.param.string"));
		}
		// Each optional filter appends its condition and adds its value in the same order, so the
		// film, cinema and city placeholders follow the province placeholder.
		if (film != null && !film.equals("")) {
			film = URLDecoder.decode(film, getSqlQuery("encoding.param.string"));
			whereClause.append(" and upper(titolo) = upper(?) ");
			params.add(film);
		}
		if (cinema != null && !cinema.equals("")) {
			cinema = URLDecoder.decode(cinema, getSqlQuery("encoding.param.string"));
			whereClause.append(" and upper(cinema) = upper(?) ");
			params.add(cinema);
		}
		if (city != null && !city.equals("")) {
			city = URLDecoder.decode(city, getSqlQuery("encoding.param.string"));
			whereClause.append(" and upper(localita) = upper(?) ");
			params.add(city);
		}

		logger.debug("city: " + city);
		logger.debug("film: " + film);
		logger.debug("cinema: " + cinema);
		logger.debug("provincia: " + provincia);

		List resultList = null;

		try {
			ds = getDataSource();
			runner = new QueryRunner(ds);

			// The province value is inserted at index 0 of params because its placeholder precedes
			// all the others. String.valueOf turns a missing provincia into the text 'null', which
			// is then bound as an ordinary value.
			String constrains = " upper(provincia) = upper(?) ";
			// the province condition precedes the others in the query
			params.add(0, String.valueOf(provincia));

			// The inner query applies the configured ordering first, and the outer rownum test
			// then caps the rows, so the cap keeps the first rows of the ordered set. The test is
			// strict: a limit setting of 51 returns at most 50 rows.
			resultList = (List) runner.query("select * from ( " + getSqlQuery("select.mymovies.cinema") + constrains + whereClause.toString() + getSqlQuery("select.mymovies.cinema.orderby") + " ) where rownum < " + getSqlQuery("select.mymovies.cinema.limit"), params.toArray(), new BeanListHandler(ItemListDTO.class));

			logger.debug("QUERY Search Cinema: select * from ( " + getSqlQuery("select.mymovies.cinema") + constrains + whereClause.toString() + getSqlQuery("select.mymovies.cinema.orderby") + " ) where rownum < " + getSqlQuery("select.mymovies.cinema.limit"));

			// Each row costs two extra queries, keyed by the row's film id, that fill CAST and
			// REGISTI with comma-separated links. A row with no cast or directors gets an empty
			// string.
			for (int i = 0; i < resultList.size(); i++) {
				ItemListDTO filmItem = (ItemListDTO) resultList.get(i);

				List cast = (List) runner.query(getSqlQuery("select.mymovies.cast") + filmItem.getID_FILM(), new BeanListHandler(ItemListDTO.class));
				Iterator it;
				String castString = "";
				String subPathActor = "";
				if (cast.size() > 0) {
					it = cast.iterator();
					while (it.hasNext()) {
						ItemListDTO castItem = (ItemListDTO) it.next();
						// The first three characters of the id form a directory: id 4567 gives
						// '456/a4567_bio.shtml'. Ids of three or fewer characters are used whole.
						subPathActor = castItem.getID_ATTORE().toString();
						if (castItem.getID_ATTORE().length() > 3)
							subPathActor = subPathActor.substring(0, 3);
						castString += "<a href='" + getSqlQuery("select.mymovies.actorHref") + subPathActor + "/a" + castItem.getID_ATTORE() + "_bio.shtml' >" + castItem.getCAST() + "</a>";
						if (it.hasNext())
							castString += ", ";
					}
				}
				filmItem.setCAST(castString);

				List registi = (List) runner.query(getSqlQuery("select.mymovies.registi") + filmItem.getID_FILM(), new BeanListHandler(ItemListDTO.class));
				Iterator it2;
				String registiString = "";
				String subPathDirector = "";
				if (registi.size() > 0) {
					it2 = registi.iterator();
					while (it2.hasNext()) {
						ItemListDTO registiItem = (ItemListDTO) it2.next();
						subPathDirector = registiItem.getID_REGISTA().toString();
						if (registiItem.getID_REGISTA().length() > 3)
							subPathDirector = subPathDirector.substring(0, 3);
						registiString += "<a href='" + getSqlQuery("select.mymovies.directorHref") + subPathDirector + "/r" + registiItem.getID_REGISTA() + "_bio.shtml' >" + registiItem.getREGISTI() + "</a>";
						if (it2.hasNext())
							registiString += ", ";
					}
				}
				filmItem.setREGISTI(registiString);
			}

			if (logger.isDebugEnabled()) {
				logger.debug("Numero risultati: " + resultList.size());
			}
		} catch (Exception sqle) {
			// Any failure ends with a 500 before anything is written, so the client receives no
			// partial JSON.
			logger.error("Errore nell'estrazione dei dati " + sqle);
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return;
		} finally {
			ds = null;
			runner = null;
		}

		JSONWriter writer = null;

		try {
			byte[] data = null;
			writer = new JSONWriter();

			// uso la lista dei risultati
			data = writer.write(resultList).getBytes();

			// These anti-caching headers match the film search; the addHeader below adds a second
			// Cache-Control instead of replacing the first.
			response.setHeader("Expires", "Mon, 26 Jul 1997 05:00:00 GMT");
			response.setHeader("Cache-Control", "no-store, no-cache, must-revalidate");
			response.setHeader("Pragma", "no-cache");
			response.addHeader("Cache-Control", "post-check=0, pre-check=0");
			response.setHeader("Content-Type", "text/plain; charset=" + getSqlQuery("encoding.db.string"));

			ServletOutputStream outputStream = response.getOutputStream();
			outputStream.write(data);
			outputStream.close();
		} finally {
			writer = null;
			resultList = null;
		}
	}

}

/*
 * Serves a film search over HTTP GET and writes the matches as JSON. Each request parameter
 * becomes an SQL condition with a positional ? placeholder. Most conditions are joined with and,
 * while the director and actor conditions are joined with or and then combined with the rest. Each
 * bound value is appended to params in the same order as its placeholder in the SQL. When only an
 * actor and/or a director is given, the request switches from a film lookup to an artist lookup.
 * Each film result then gets HTML link lists of its cast and directors, fetched by two more
 * queries per film.
 */
package com.sky.shaker.cinema.mymovies.action;

import com.sky.shaker.cinema.mymovies.bean.ItemListDTO;
import com.sky.shaker.cinema.mymovies.bean.actorDirectorlistDTO;
import com.sky.shaker.cinema.mymovies.util.ParamUtilities;

import java.io.IOException;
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
import org.apache.commons.lang.StringUtils;
import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.stringtree.json.JSONWriter;

/**
 * Relies on BaseServlet for logger, getDataSource and getSqlQuery. getSqlQuery supplies both SQL
 * text and settings, such as encoding names and link prefixes, by key.
 */
public class Search extends BaseServlet {

	private static final long serialVersionUID = 7804831739186916528L;

	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
	}

	@Override
	protected void doGet(SlingHttpServletRequest request, SlingHttpServletResponse response) throws ServletException, IOException {
		DataSource ds = null;
		QueryRunner runner = null;
		// Both clauses start as a single space, so a length above 1 later means at least one
		// condition was appended.
		String whereClauseOR = " ";
		String whereClauseAND = " ";

		String title = request.getParameter("title");
		String regista = request.getParameter("director");
		String originalTitle = request.getParameter("originalTitle");
		String actor = request.getParameter("actor");
		String genre = request.getParameter("genre");
		String productionCountry = request.getParameter("productionCountry");
		String productionYearCriteria = request.getParameter("productionYearCriteria");
		String productionYear = request.getParameter("productionYear");
		String starsCriteria = request.getParameter("starsCriteria");
		String stars = request.getParameter("stars");
		String award = request.getParameter("award");
		String awardYear = request.getParameter("awardYear");
		String orderType = request.getParameter("orderType");

		String orderBy = "";

		ParamUtilities param = new ParamUtilities();
		boolean searchActorDirector = false;

		List<String> whereAND = new ArrayList<String>();
		List<String> whereOR = new ArrayList<String>();

		// parametri di query
		List<String> params = new ArrayList<String>();

		// Artist mode is chosen only when actor or director is non-empty and every other filter is
		// empty; orderType plays no part. In that mode whereAND stays empty and the film query is
		// never run.
		if (((actor != null && actor.length() > 0) || (regista != null && regista.length() > 0)) && StringUtils.isEmpty(title) && StringUtils.isEmpty(originalTitle) && StringUtils.isEmpty(genre) && StringUtils.isEmpty(productionCountry) && StringUtils.isEmpty(productionYear) && StringUtils.isEmpty(productionYearCriteria) && StringUtils.isEmpty(stars) && StringUtils.isEmpty(starsCriteria) && StringUtils.isEmpty(award) && StringUtils.isEmpty(awardYear)) {
			searchActorDirector = true;
		}

		if (title != null && title.length() > 0) {
			title = param.transcode(title, getSqlQuery("encoding.param1.string"), getSqlQuery("encoding.param2.string"));
			logger.debug("Title decoded: "+title);
			// Spaces become %, so 'star wars' turns into the pattern '%star%wars%' and the words
			// may be separated by any text in the title.
			title = param.replace(title, " ", "%");
			whereAND.add("upper(titolo) like upper(?)");
			params.add("%" + title + "%");
		}

		if (originalTitle != null && originalTitle.length() > 0) {
			originalTitle = param.transcode(originalTitle, getSqlQuery("encoding.param1.string"), getSqlQuery("encoding.param2.string"));
			originalTitle = param.replace(originalTitle, " ", "%");
			whereAND.add("upper(titolo_orig) like upper(?)");
			params.add("%" + originalTitle + "%");
		}

		// Genre, country and award values are bound as they are after transcoding, with no %
		// added. They therefore match the whole column text unless the caller sends wildcards.
		if (genre != null && genre.length() > 0) {
			genre = param.transcode(genre, getSqlQuery("encoding.param1.string"), getSqlQuery("encoding.param2.string"));
			whereAND.add("upper(desc_genere) like upper(?)");
			params.add(genre);
		}

		if (productionCountry != null && productionCountry.length() > 0) {
			productionCountry = param.transcode(productionCountry, getSqlQuery("encoding.param1.string"), getSqlQuery("encoding.param2.string"));
			whereAND.add("upper(produzione) like upper(?)");
			params.add(productionCountry);
		}

		// the criteria goes into the SQL text, so only comparison operators are accepted
		if (productionYearCriteria != null && productionYear != null && productionYearCriteria.length() > 0 && productionYear.length() > 0 && productionYearCriteria.matches("\\s*[<>=!]{1,2}\\s*")) {
			// With productionYearCriteria '>=' and productionYear '2000', this adds 'anno_prod>= ?
			// ' and binds '2000'.
			whereAND.add("anno_prod" + productionYearCriteria + " ? ");
			params.add(productionYear);
		}

		if (starsCriteria != null && stars != null && starsCriteria.length() > 0 && stars.length() > 0) {

			// 0-> <
			// 1-> <=
			// 2-> =
			// 3-> >=
			// 4-> >
			int criteria = Integer.parseInt(starsCriteria);

			// Example: starsCriteria '3' and stars '4' give 'SKYLIFE_VOTE_AVG >= ? ' with '4'
			// bound.
			switch (criteria) {
				case 0:
					starsCriteria = "<";
					break;
				case 1:
					starsCriteria = "<=";
					break;
				case 2:
					starsCriteria = "=";
					break;
				case 3:
					starsCriteria = ">=";
					break;
				case 4:
					starsCriteria = ">";
					break;
			}

			whereAND.add("SKYLIFE_VOTE_AVG " + starsCriteria + " ? ");
			params.add(stars);
		}

		if (award != null && award.length() > 0) {
			award = param.transcode(award, getSqlQuery("encoding.param1.string"), getSqlQuery("encoding.param2.string"));
			whereAND.add("upper(manifestazione) like upper(?)");
			params.add(award);
		}

		if (awardYear != null && awardYear.length() > 0) {
			// No % is added, so the award year must match the stored text exactly unless the
			// caller includes wildcards.
			whereAND.add("anno like ?");
			params.add(awardYear);
		}

		// Director and actor come after every and-filter, so their values land in params after the
		// and-values, which matches the SQL where the or-clause follows the and-clause. Each adds
		// two placeholders, surname+name and name+surname, so the same pattern is bound twice.
		// Example: 'rossi mario' becomes '%rossi%mario%', which matches ROSSIMARIO in the first
		// form.
		if (regista != null && regista.length() > 0) {
			regista = param.transcode(regista, getSqlQuery("encoding.param1.string"), getSqlQuery("encoding.param2.string"));
			regista = param.replace(regista, " ", "%");
			whereOR.add("upper(concat(cognome_regista,nome_regista)) like upper(?) OR upper(concat(nome_regista,cognome_regista)) like upper(?)");
			params.add("%" + regista + "%");
			params.add("%" + regista + "%");
		}

		if (actor != null && actor.length() > 0) {
			actor = param.transcode(actor, getSqlQuery("encoding.param1.string"), getSqlQuery("encoding.param2.string"));
			actor = param.replace(actor, " ", "%");
			whereOR.add("upper(concat(cognome_attore,nome_attore)) like upper(?) OR upper(concat(nome_attore,cognome_attore)) like upper(?)");
			params.add("%" + actor + "%");
			params.add("%" + actor + "%");
		}

		// '0' and any value not listed leave orderBy empty, so rows come in whatever order the
		// database returns. '2' sorts newest first, with ties broken by title.
		if (orderType != null && orderType.length() > 0) {
			if (orderType.equals("0"))
				orderBy = "";
			else if (orderType.equals("1"))
				orderBy = " ORDER BY titolo";
			else if (orderType.equals("2"))
				orderBy = " ORDER BY anno_prod DESC, titolo";
			else if (orderType.equals("3"))
				orderBy = " ORDER BY anno_prod ASC, titolo";
			else if (orderType.equals("4"))
				orderBy = " ORDER BY stelle DESC";
		}

		// Joins the and-conditions: two entries a and b give ' a and b'.
		Iterator<String> andIterator = whereAND.iterator();
		while (andIterator.hasNext()) {
			whereClauseAND += andIterator.next();
			if (andIterator.hasNext())
				whereClauseAND += " and ";

			logger.debug("whereClauseAND: " + whereClauseAND);
		}

		Iterator<String> orIterator = whereOR.iterator();
		while (orIterator.hasNext()) {
			whereClauseOR += orIterator.next();
			if (orIterator.hasNext())
				whereClauseOR += " or ";
		}

		logger.debug("whereClauseAND: " + whereClauseAND.length());
		logger.debug("whereClauseOR: " + whereClauseOR.length());

		// When both groups exist, they are parenthesised and joined by and, so the or between
		// director and actor cannot absorb the and-filters. Example: title plus actor gives '(
		// upper(titolo) like upper(?)) and ( ...attore... OR ...attore...)'. With only one group,
		// that group is used bare and the other stays a single space.
		if (whereClauseAND.length() > 1 && whereClauseOR.length() > 1) {
			whereClauseAND = "(" + whereClauseAND + ") and ";
			whereClauseOR = "(" + whereClauseOR + ")";
		}

		List<List> resultList = null;
		List<List> resultListArtist = null;

		try {
			ds = getDataSource();
			runner = new QueryRunner(ds);

			logger.debug("TIPO RICERCA: " + searchActorDirector);

			if (!searchActorDirector) {
				logger.debug("RICERCA FILMS");
				logger.debug("QUERY SQL > " + getSqlQuery("select.mymovies.field") + " " + whereClauseAND + whereClauseOR + orderBy + " " + getSqlQuery("select.mymovies.maxresult"));
				logger.debug("PARAMS > " + params.toString());
								
				// The SQL is the configured field prefix, the where clauses, the ordering and the
				// configured row limit, in that order. params.toArray() binds the values in list
				// order.
				resultList = (List) runner.query(getSqlQuery("select.mymovies.field") + whereClauseAND + whereClauseOR + orderBy + " " + getSqlQuery("select.mymovies.maxresult"), params.toArray(), new BeanListHandler(ItemListDTO.class));

				// Each film costs two further queries, one for cast and one for directors, with
				// the film id appended to the end of the configured SQL text.
				for (int i = 0; i < resultList.size(); i++) {
					ItemListDTO filmItem = (ItemListDTO) resultList.get(i);

					List cast = (List) runner.query(getSqlQuery("select.mymovies.cast") + filmItem.getID_FILM(), new BeanListHandler(ItemListDTO.class));
					Iterator it;
					String castString = "";
					String subPathActor = "";
					// An empty cast leaves castString empty, and setCAST then overwrites whatever
					// CAST value the film query filled in.
					if (cast.size() > 0) {
						it = cast.iterator();
						while (it.hasNext()) {
							ItemListDTO castItem = (ItemListDTO) it.next();
							// The first three characters of the id form a directory: id 12345
							// gives prefix + '123/a12345_bio.shtml'. Ids of three or fewer
							// characters are used whole.
							subPathActor = castItem.getID_ATTORE().toString();
							if (castItem.getID_ATTORE().length() > 3)
								subPathActor = subPathActor.substring(0, 3);
							castString += "<a href='" + getSqlQuery("select.mymovies.actorHref") + subPathActor + "/a" + castItem.getID_ATTORE() + "_bio.shtml' >" + castItem.getCAST() + "</a>";
							// The separator goes only between entries, so three actors give 'a, b,
							// c' with no trailing comma.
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
							// Directors follow the same three-character directory rule, with 'r'
							// instead of 'a' before the id.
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
			}

			else {
				logger.debug("RICERCA ARTISTI");
				// Exactly one of these three branches runs. Artist mode needs a non-empty actor or
				// director, and the three conditions split on which of them are empty. actor and
				// regista already carry the transcoding and the space-to-% change made above.
				if (actor != null && actor.length() > 0 && regista != null && regista.length() > 0) {
					logger.debug("QUERY SQL > " + getSqlQuery("select.mymovies.artist"));
					resultListArtist = (List) runner.query(getSqlQuery("select.mymovies.actorDirector"), new Object[] { "%" + actor + "%", "%" + actor + "%", "%" + regista + "%", "%" + regista + "%", "%" }, new BeanListHandler(actorDirectorlistDTO.class));
					logger.debug("Attore: " + actor);
					logger.debug("Numero attoriRegisti: " + resultListArtist.size());
				}
				if (actor != null && actor.length() > 0 && StringUtils.isEmpty(regista)) {
					logger.debug("QUERY SQL > " + getSqlQuery("select.mymovies.artist"));
					// Binds the role value 'attore'; the director branch below reuses the same
					// query with 'regista'.
					resultListArtist = (List) runner.query(getSqlQuery("select.mymovies.artist"), new Object[] { "%" + actor + "%", "%" + actor + "%", "attore" }, new BeanListHandler(actorDirectorlistDTO.class));
					logger.debug("Attore: " + actor);
					logger.debug("Numero attori: " + resultListArtist.size());
				}
				if (regista != null && regista.length() > 0 && StringUtils.isEmpty(actor)) {
					logger.debug("QUERY SQL > " + getSqlQuery("select.mymovies.artist"));
					resultListArtist = (List) runner.query(getSqlQuery("select.mymovies.artist"), new Object[] { "%" + regista + "%", "%" + regista + "%", "regista" }, new BeanListHandler(actorDirectorlistDTO.class));
					logger.debug("Regista: " + regista);
					logger.debug("Numero registi: " + resultListArtist.size());
				}
			}
		} catch (Exception sqle) {
			// A failure in any query, including the per-film cast and director lookups, ends the
			// request with a 500, and no JSON is written.
			logger.error("Errore nell'estrazione dei dati", sqle);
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

			// In artist mode, resultList is still null because the film query never ran, so the
			// artist list takes its place.
			if (searchActorDirector) {
				resultList = resultListArtist;
				logger.debug("RESTITUITA LISTA ATTRI/REGISTI");
			}

			// uso la lista dei risultati
			data = writer.write(resultList).getBytes();

			response.setHeader("Expires", "Mon, 26 Jul 1997 05:00:00 GMT");
			response.setHeader("Cache-Control", "no-store, no-cache, must-revalidate");
			response.setHeader("Pragma", "no-cache");
			// addHeader keeps the earlier Cache-Control and sends a second one alongside it.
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

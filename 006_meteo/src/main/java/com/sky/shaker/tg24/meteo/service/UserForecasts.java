/*
 * Returns the current forecast boxes for the user's saved locations as a JSON array. A "PWF"
 * cookie supplies three location keys; without one carrying at least six "|"-separated fields,
 * three fixed keys are used instead. The keys go to ClientService.getBoxDetails as one JSON array
 * string. Each returned location is reduced to the forecast entry for the current hour slot. POST
 * is handled like GET.
 */
package com.sky.shaker.tg24.meteo.service;

import com.sky.shaker.tg24.meteo.couchbase.ClientService;
import com.sky.shaker.tg24.meteo.service.util.CalendarGenerator;
import com.sky.shaker.tg24.meteo.service.util.LinkGenerator;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;

import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.apache.sling.api.servlets.SlingAllMethodsServlet;
import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONException;
import org.apache.sling.commons.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserForecasts extends SlingAllMethodsServlet {

    private static final long serialVersionUID = 6090680984407233759L;

    protected final Logger log = LoggerFactory.getLogger(this.getClass());

    protected ClientService client;

    @Override
    protected void doGet(SlingHttpServletRequest request, SlingHttpServletResponse response) throws ServletException, IOException {
        response.setContentType("application/json");

        final Cookie[] cookies = request.getCookies();
        boolean foundCookie = false;
        String currentCookieString = "";
        Cookie cookie;

        // If several "PWF" cookies are sent, the last one wins.
        for (int i = 0; cookies != null && i < cookies.length; i++) {
            cookie = cookies[i];
            if (cookie.getName().equals("PWF")) {
                currentCookieString = cookie.getValue();
                foundCookie = true;
            }
        }

        final JSONArray arrayJsonOutput = new JSONArray();
        HashMap<Integer, JSONObject> result = null;

        // "|" is escaped because split takes a regex. For example, "x|A|y|B|z|C" splits into six
        // fields, and the keys are A, B and C.
        final String[] cookieData = foundCookie ? currentCookieString.split("\\|") : new String[0];
        // Six or more fields are needed, because index 5 is read. Shorter or missing cookie data
        // falls back to the fixed keys.
        if (cookieData.length > 5) {
            result = client.getBoxDetails(keyList(cookieData[1], cookieData[3], cookieData[5]));
        } else {
            result = client.getBoxDetails(keyList("5913", "A0850", "D4935"));
        }

        JSONObject obj;

        // Computed once before the loop, so every box uses the same hour.
        final int hourOffset = CalendarGenerator.getHourOffset(null, true);

        // Results are read by the integer keys 0 to size()-1, in the order of the keys sent.
        for (int i = 0; i < result.size(); i++) {

            obj = result.get(i);
            // Granularity is worked out per location, so locations with different slot counts each
            // map the same hour to their own array index.
            final int dayGranularity = CalendarGenerator.calculateDayGranularity(obj);
            final JSONObject json = new JSONObject();

            log.debug(obj.toString());

            try {
                final JSONArray listaPrevisioni = obj.getJSONArray("previsioni");
                // Turns the shared hour offset into an index in this location's "previsioni"
                // array, using that location's granularity.
                final int jsonArrayOffset = CalendarGenerator.calculateHourOffsetBasedOnGranularity(hourOffset, dayGranularity);
                final JSONObject previsione = listaPrevisioni.getJSONObject(jsonArrayOffset);
                // The icon class is built as "condition_<id_tempo>_big"; for example, id_tempo "3"
                // gives "condition_3_big".
                json.put("icona", "condition_" + previsione.getString("id_tempo") + "_big");
                json.put("link", LinkGenerator.linkBuilder(obj.getString("type"), obj.getString("zona"), obj.getString("country"), obj.getString("nome")));
                json.put("localita", obj.getString("nome"));
                json.put("t_perc", previsione.getString("t_perc"));
                json.put("temp", previsione.getString("temp"));
                // Calls getHourOffset again with the flag set to false, so "time" can differ from
                // the offset used for the lookup.
                json.put("time", Integer.toString(CalendarGenerator.getHourOffset(null, false)));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            arrayJsonOutput.put(json);

        }
        response.getWriter().write(arrayJsonOutput.toString());
    }

    @Override
    protected void doPost(SlingHttpServletRequest request, SlingHttpServletResponse response) throws ServletException, IOException {
        doGet(request, response);
    }

    /**
     * Packs the three keys into a JSON array string. For example, "a", "b", "c" gives
     * ["a","b","c"].
     */
    private static String keyList(final String first, final String second, final String third) {
        final JSONArray keys = new JSONArray();
        keys.put(first);
        keys.put(second);
        keys.put(third);
        return keys.toString();
    }

    protected void bindClient(ClientService cs) {
        client = cs;
    }

    /**
     * Clears the field only when the departing instance is the one held, so a newer binding
     * survives a late unbind.
     */
    protected void unbindClient(ClientService cs) {
        if (client == cs) {
            client = null;
        }
    }

}

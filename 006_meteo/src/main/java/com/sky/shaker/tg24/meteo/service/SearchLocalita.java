/*
 * Serves location search results as JSON. The "q" parameter goes to
 * ClientService.getSearchLocations, and each returned row becomes an object with id, link, zona
 * and nome. Any "jsonp" parameter wraps the array in a fixed callback. POST is handled like GET,
 * and bindClient/unbindClient manage the service reference.
 */
package com.sky.shaker.tg24.meteo.service;

import com.sky.shaker.tg24.meteo.couchbase.ClientService;
import com.sky.shaker.tg24.meteo.service.util.LinkGenerator;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;

import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.apache.sling.api.servlets.SlingAllMethodsServlet;
import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONException;
import org.apache.sling.commons.json.JSONObject;

public class SearchLocalita extends SlingAllMethodsServlet {

    private static final long serialVersionUID = 6090680984407233759L;

    protected ClientService client;

    @Override
    protected void doGet(SlingHttpServletRequest request, SlingHttpServletResponse response) throws ServletException, IOException {
        response.setContentType("application/json");

        final String key = request.getParameter("q");

        // Rows are read by the integer keys 0 to size()-1. Element 0 is the id, elements 1 to 4
        // feed linkBuilder, element 2 is the zona and element 4 is the nome.
        final HashMap<Integer, String[]> result = client.getSearchLocations(key);
        String[] array;
        final JSONArray arrayJsonOutput = new JSONArray();
        JSONObject json;

        for (int i = 0; i < result.size(); i++) {
            array = result.get(i);
            json = new JSONObject();
            try {
                // Double quotes are stripped from id, zona and nome; the link is built from the
                // elements as they are.
                json.put("id", array[0].replaceAll("\"", ""));
                json.put("link", LinkGenerator.linkBuilder(array[1], array[2], array[3], array[4]));
                json.put("zona", array[2].replaceAll("\"", ""));
                json.put("nome", array[4].replaceAll("\"", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            arrayJsonOutput.put(json);
        }
        // Only the presence of "jsonp" matters. Its value is ignored, and the callback name is
        // fixed.
        if (request.getParameter("jsonp") != null) {
            response.getWriter().write("skyitMeteoLocalionjsonp (" + arrayJsonOutput.toString() + ");");
        } else {
            response.getWriter().write(arrayJsonOutput.toString());
        }

    }

    @Override
    protected void doPost(SlingHttpServletRequest request, SlingHttpServletResponse response) throws ServletException, IOException {
        doGet(request, response);
    }

    protected void bindClient(ClientService cs) {
        client = cs;
    }

    /**
     * Clears the field only when the departing instance is the one held, so a late unbind of an
     * older instance leaves a newer binding in place.
     */
    protected void unbindClient(ClientService cs) {
        if (client == cs) {
            client = null;
        }
    }

}

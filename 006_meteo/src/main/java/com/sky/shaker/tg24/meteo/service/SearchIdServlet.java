/*
 * Sends every GET and POST to the same fixed location-detail page. doGet delegates to doPost,
 * which forwards a wrapped request whose getMethod() always reports GET.
 */
package com.sky.shaker.tg24.meteo.service;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;

import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.apache.sling.api.servlets.SlingAllMethodsServlet;
import org.apache.sling.api.wrappers.SlingHttpServletRequestWrapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SearchIdServlet extends SlingAllMethodsServlet {

    private static final long serialVersionUID = 2318237409494848843L;

    protected Logger logger = LoggerFactory.getLogger(this.getClass());

    @Override
    protected void doGet(SlingHttpServletRequest request, SlingHttpServletResponse response) throws ServletException, IOException {
        logger.debug("START");
        doPost(request, response);
    }

    @Override
    protected void doPost(SlingHttpServletRequest request, SlingHttpServletResponse response) throws ServletException, IOException {
        logger.debug("START POST");

        // Reporting GET lets the forwarded page be rendered by its GET scripts even when the
        // original request was a POST. Parameters and attributes pass through unchanged.
        SlingHttpServletRequestWrapper req = new SlingHttpServletRequestWrapper(request) {
            @Override
            public String getMethod() {
                return "GET";
            }
        };

        // The absolute path resolves to the same target whatever resource the servlet was called
        // on.
        RequestDispatcher dispatcher = request.getRequestDispatcher("/content/skytg24/it/meteo/previsioni/dettaglio_localita.html");
        dispatcher.forward(req, response);

        logger.debug("END POST");

    }

}

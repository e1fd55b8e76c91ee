/*
 * Renders "locationDetails.html" inside the current response with its resource type forced to
 * verticalStrip, then logs the name of the requested resource. doPost delegates to doGet.
 */
package com.sky.shaker.tg24.meteo.service;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;

import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.apache.sling.api.request.RequestDispatcherOptions;
import org.apache.sling.api.servlets.SlingAllMethodsServlet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TestServlet extends SlingAllMethodsServlet {

    private static final long serialVersionUID = 7852936925908681934L;

    protected Logger logger = LoggerFactory.getLogger(TestServlet.class);

    @Override
    protected void doGet(SlingHttpServletRequest request, SlingHttpServletResponse response) throws ServletException, IOException {

        request.getResourceResolver().getResource("skytg24/components/content/locationDetails");
        RequestDispatcherOptions requestDispatcherOptions = new RequestDispatcherOptions();
        // Forcing the resource type makes the included content render with the verticalStrip
        // component's scripts instead of those of the resource's own type.
        requestDispatcherOptions.setForceResourceType("skytg24/components/content/verticalStrip");
        // The relative path is resolved against the current request's resource.
        RequestDispatcher requestDispatcher = request.getRequestDispatcher("locationDetails.html", requestDispatcherOptions);
                
        // include, unlike forward, keeps the response open, so the included output is written into
        // this servlet's response.
        requestDispatcher.include(request, response);
        
        logger.debug("<<<<<<<<<<<<<<<<<<>>>>>>>>><" + request.getResource().getName());

        logger.debug("STATATATAT***************************");

    }

    @Override
    protected void doPost(SlingHttpServletRequest request, SlingHttpServletResponse response) throws ServletException, IOException {
        doGet(request, response);
    }

}

/*
 * Servlet that edits the "PWF" cookie, which holds three zone|id pairs joined by "|". Parameter
 * idx (1 to 3) chooses the pair, z and id replace it, and the rebuilt string is sent back with an
 * empty body.
 */
package com.sky.shaker.tg24.meteo.service;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;

import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.apache.sling.api.servlets.SlingAllMethodsServlet;

public class EditUserForecasts extends SlingAllMethodsServlet {

	private static final long serialVersionUID = 6090680984407233759L;

	@Override
	protected void doGet(SlingHttpServletRequest req, SlingHttpServletResponse resp) throws ServletException, IOException {
		String id = req.getParameter("id");
		// A missing or non-numeric idx makes parseInt throw NumberFormatException.
		int dataIndex = Integer.parseInt(req.getParameter("idx"));
		String zona = req.getParameter("z");
		Cookie[] cookies = req.getCookies();
		boolean foundCookie = false;
		String currentCookieString = "";
		if (cookies != null) {
			for (int i = 0; i < cookies.length; i++) {
				Cookie cookie = cookies[i];
				// If several PWF cookies arrive, the last one wins.
				if (cookie.getName().equals("PWF")) {
					currentCookieString = cookie.getValue();
					foundCookie = true;
				}
			}
		}
		String updatedCookieString = "";
		if (!foundCookie) {
			currentCookieString = "italia|5913|mondo|A0850|mondo|D4935";
		}
		// The value must split into at least six fields; any idx outside 1–3 changes nothing but
		// still rewrites the cookie. For example, idx=2 with z=mondo overwrites fields 2 and 3.
		String[] cookieData = currentCookieString.split("\\|");
		switch (dataIndex) {
		case 1:
			cookieData[0] = zona;
			cookieData[1] = id;
			break;
		case 2:
			cookieData[2] = zona;
			cookieData[3] = id;
			break;
		case 3:
			cookieData[4] = zona;
			cookieData[5] = id;
			break;
		}
		
		updatedCookieString = cookieData[0] + "|" + cookieData[1] + "|" + cookieData[2] + "|" + cookieData[3] + "|" + cookieData[4] + "|" + cookieData[5];
		
		Cookie cookie = new Cookie("PWF", updatedCookieString);
		// The lifetime is given in seconds.
		cookie.setMaxAge(311040000);
		resp.addCookie(cookie);
		resp.getWriter().write("");
	}

	@Override
	protected void doPost(SlingHttpServletRequest req, SlingHttpServletResponse resp) throws ServletException, IOException {
		doGet(req, resp);
	}
}

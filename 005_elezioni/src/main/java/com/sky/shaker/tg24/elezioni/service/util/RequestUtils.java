/*
 * Builds a share URL from the request's scheme, host and URI, leaving out the port and query
 * string.
 */
package com.sky.shaker.tg24.elezioni.service.util;

import org.apache.sling.api.SlingHttpServletRequest;

public class RequestUtils {
	
	
	public static String getUrlShare(SlingHttpServletRequest request) {
		String uri = request.getScheme() + "://" +request.getServerName() + request.getRequestURI();
		return uri;
	}


}

/*
 * Base for head-metadata holders: a subclass supplies the pattern and fills title, keywords and
 * description, which the getters expose.
 */
package com.sky.shaker.tg24.elezioni.service.util.headgenerator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class HeadGeneric implements HeadInterface {

	
	protected String title;
	protected String keywords;
	protected String description;
	
	protected Pattern pattern;
	
	public HeadGeneric(Pattern pattern){
		this.pattern = pattern;
	}

	public String getTitle(){
		return title;
	}

	

	/**
	 * Uses only the first match and returns an empty string when nothing matches. A pos beyond the
	 * pattern's group count throws.
	 */
	protected String getMatcherGroup(String response, int pos) {
		String res = "";

		Matcher matchItem = pattern.matcher(response);
		if (matchItem.find()) {
			res = matchItem.group(pos);
		}

		return res;
	}
	
	public String getKeywords() {
		return keywords;
	}

	
	public String getDescription() {
		return description;
	}
	
	
	
}

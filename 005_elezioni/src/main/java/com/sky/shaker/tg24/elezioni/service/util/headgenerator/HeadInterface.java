/*
 * Contract: generateData receives a request line, and the getters then expose the derived head
 * metadata.
 */
package com.sky.shaker.tg24.elezioni.service.util.headgenerator;

public interface HeadInterface  {
	
	
	public void generateData(String requestLine);
	
	
	public String getTitle();
	public String getDescription();
	public String getKeywords();
	
}

/*
 * Builds the chamber results page for votes from abroad. activate takes the year from the
 * fourth-from-last path segment and creates the generator with that year. It sets the share URL on
 * the generator before calling getData, then splits the output: the head goes to getHeadString and
 * the remainder goes into the request attribute electionGeneratorData.
 */
package com.sky.shaker.tg24.elezioni.service.camera;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.elezioni.ElectionCameraService;
import com.sky.shaker.tg24.elezioni.generator.camera.RisultatiCameraEsteroGenerator;
import com.sky.shaker.tg24.elezioni.service.util.RequestUtils;
import com.sky.shaker.tg24.elezioni.service.util.headgenerator.HeadGenerator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RisultatiCameraEstero extends WCMUse {
    protected final Logger log = LoggerFactory.getLogger(getClass());
    private String content;
    private String headString;
	/**
	 * Four groups, one for each final segment; only group 1, the fourth-from-last segment, is
	 * read.
	 */
	private static final Pattern URI = Pattern.compile(".*/(.*)/(.*)/(.*)/(.*)\\.html");
    
    /* (non-Javadoc)
     * @see com.adobe.cq.sightly.WCMUse#activate()
     */
   @Override
   public void activate() throws Exception {
	   log.debug("started");
	   
	   String uri = getRequest().getRequestURI();
	   String anno = getAnnoFromURI (uri);
	   log.debug(" ANNO->"+anno);
	   ElectionCameraService election = getSlingScriptHelper().getService(ElectionCameraService.class);
	   RisultatiCameraEsteroGenerator risultatiCameraEsteroGenerator = new RisultatiCameraEsteroGenerator(anno);
	   // Set before getData is called, so the URL is already in place when the content is
	   // generated.
	   risultatiCameraEsteroGenerator.setUrlElezioni(RequestUtils.getUrlShare(getRequest()));
	   content = risultatiCameraEsteroGenerator.getData();
	   headString =  HeadGenerator.getHead(content);
	   getRequest().setAttribute("electionGeneratorData", HeadGenerator.removeHeadSection(content));
   }

   public String getContent() {
	   return this.content;
   }
   
   public String getHeadString(){
	   return this.headString;
   }
    /**
     * Returns the empty string when the path has fewer than four segments before .html, and that
     * value is then used as the year.
     */
    private String getAnnoFromURI(String s){
	   String output="";
	   Matcher matcher = URI.matcher(s);
	   if (matcher.find()) {  
		   output= matcher.group(1);
	   }
	   return output;
   }


}

/*
 * Builds a chamber results page for a single-member college. activate reads the year from the
 * request path, derives a region name from the last segment with NamingManagement and logs it. It
 * then runs the college generator with the year and the share URL, keeps the head of the output
 * for getHeadString and stores the rest in the request attribute electionGeneratorData.
 */
package com.sky.shaker.tg24.elezioni.service.camera;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.elezioni.ElectionCameraService;
import com.sky.shaker.tg24.elezioni.generator.camera.RisultatiCameraCollegioGenerator;
import com.sky.shaker.tg24.elezioni.service.util.NamingManagement;
import com.sky.shaker.tg24.elezioni.service.util.RequestUtils;
import com.sky.shaker.tg24.elezioni.service.util.headgenerator.HeadGenerator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RisultatiCameraCollegio extends WCMUse {
    protected final Logger log = LoggerFactory.getLogger(getClass());
    private String content;
    private String headString;
    /**
     * Same layout as the other three-segment pages: group 1 is the third-to-last segment and group
     * 3 the last one, without .html.
     */
    private static final Pattern URI = Pattern.compile(".*/(.*)/(.*)/(.*)\\.html");
    
    /* (non-Javadoc)
     * @see com.adobe.cq.sightly.WCMUse#activate()
     */
   @Override
   public void activate() throws Exception {
	   log.debug("started");
	   
	   String uri = getRequest().getRequestURI();
	   String anno = getAnnoFromURI (uri);
	   // The first ten characters of the last segment are dropped before encoding. A shorter
	   // segment, or the empty string from a path that does not match, throws
	   // StringIndexOutOfBoundsException.
	   String collegio = NamingManagement.encodeRegione(getRegioneFromURI (uri).substring(10));
	   log.debug("REGIONE->"+collegio+" ANNO->"+anno);
	   //TODO da rifare
	   ElectionCameraService election = getSlingScriptHelper().getService(ElectionCameraService.class);
	   // The generator receives the fixed region VALLE D'AOSTA and college COLLEGIO 1 together
	   // with the year taken from the path.
	   RisultatiCameraCollegioGenerator risultatiCameraCollegioGenerator = new RisultatiCameraCollegioGenerator("VALLE D'AOSTA", "COLLEGIO 1", anno,RequestUtils.getUrlShare(getRequest()));
	   content = risultatiCameraCollegioGenerator.getData();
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
    * Returns the empty string when the path does not match, and that value then reaches the
    * generator as the year.
    */
   private String getAnnoFromURI(String s){
	   String output="";
	   Matcher matcher = URI.matcher(s);
	   if (matcher.find()) {  
		   output= matcher.group(1);
	   }
	   return output;
   }

   private String getRegioneFromURI(String s){
	   String output="";
	   Matcher matcher = URI.matcher(s);
	   if (matcher.find()) {  
		   output= matcher.group(3);
	   }
	   return output;
   }

}

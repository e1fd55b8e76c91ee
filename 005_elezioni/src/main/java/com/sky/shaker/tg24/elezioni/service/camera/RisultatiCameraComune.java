/*
 * Builds the chamber results page for a single municipality. activate reads the last five path
 * segments and picks one of two layouts. When the second-to-last segment is valle_d_aosta, the
 * region and constituency are fixed and the generator is flagged byCollegio. Otherwise region,
 * constituency, province and municipality each come from their own segment. The names and the
 * share URL go to the municipality generator; the head of its output feeds getHeadString and the
 * rest goes into the request attribute electionGeneratorData.
 */
package com.sky.shaker.tg24.elezioni.service.camera;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.elezioni.ElectionCameraService;
import com.sky.shaker.tg24.elezioni.generator.camera.RisultatiCameraComuneGenerator;
import com.sky.shaker.tg24.elezioni.service.util.NamingManagement;
import com.sky.shaker.tg24.elezioni.service.util.RequestUtils;
import com.sky.shaker.tg24.elezioni.service.util.headgenerator.HeadGenerator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RisultatiCameraComune extends WCMUse {
    protected final Logger log = LoggerFactory.getLogger(getClass());
    private String content;
    private String headString;
	/**
	 * One group per final path segment: /s/2018/k/lazio_2/abcdefghijroma/abcdefghijfiumicino.html
	 * gives 2018, k, lazio_2, abcdefghijroma and abcdefghijfiumicino as groups 1 to 5.
	 */
	private static final Pattern URI = Pattern.compile(".*/(.*)/(.*)/(.*)/(.*)/(.*)\\.html");
    
    /* (non-Javadoc)
     * @see com.adobe.cq.sightly.WCMUse#activate()
     */
   @Override
   public void activate() throws Exception {
	   log.debug("started");
	   
	   String anno ="";
	   String regione="";
	   String circoscrizione ="";
	   String provincia ="";
	   String comune ="";
	   boolean byCollegio=false;
	   
	   
	   String uri = getRequest().getRequestURI();
	   // In this layout the year sits in group 2, one segment later than the group 1 used by the
	   // other branch. Province and municipality are both derived from the final segment after its
	   // first ten characters are dropped.
	   if (getMatcherGroup(uri,4).equals("valle_d_aosta")){
		    anno = getMatcherGroup(uri,2);
		    regione="VALLE D'AOSTA"; 
			circoscrizione = "VALLE D'AOSTA";
			provincia = NamingManagement.encodeProvincia(getMatcherGroup(uri,5).substring(10)).toUpperCase();
			comune = NamingManagement.encodeComune(getMatcherGroup(uri,5).substring(10)).toUpperCase(); 
	        // Passed to the generator as its byCollegio argument; it is true only on this branch.
	        byCollegio=true;
	   }else{
	    //regione,circoscrizione,provincia,comune
	    anno = getAnnoFromURI (uri);
		// When the segment contains an underscore, every underscore followed by one digit is
		// removed before encoding, so lazio_2 becomes lazio. A segment like emilia_romagna has no
		// such pair and stays unchanged.
		if(getRegioneFromURI (uri).indexOf("_")!=-1)
			regione= NamingManagement.encodeRegione(getRegioneFromURI (uri).replaceAll("_\\d", "")).toUpperCase();
		else
			regione= NamingManagement.encodeRegione(getRegioneFromURI (uri)).toUpperCase();
		// The constituency keeps its numeric suffix: lazio_2 becomes LAZIO 2.
		circoscrizione = getRegioneFromURI (uri).replaceAll("_", " ").toUpperCase();			
		// Province and municipality segments both lose their first ten characters. A shorter
		// segment, including the empty string when the path has fewer than five segments, throws
		// StringIndexOutOfBoundsException.
		provincia = NamingManagement.encodeProvincia(getProvinciaFromURI (uri).substring(10)).toUpperCase();
		comune = NamingManagement.encodeComune(getComuneFromURI (uri).substring(10)).toUpperCase();
	   }
	   log.debug("REGIONE->"+regione+" ANNO->"+anno+" CIRCOSCRIZIONE->"+circoscrizione+" PROVINCIA->"+provincia+" COMUNE->"+comune );
	   ElectionCameraService election = getSlingScriptHelper().getService(ElectionCameraService.class);
	   RisultatiCameraComuneGenerator risultatiCameraComuneGenerator = new RisultatiCameraComuneGenerator(regione, circoscrizione,provincia,comune,anno, byCollegio,RequestUtils.getUrlShare(getRequest()));
	   content = risultatiCameraComuneGenerator.getData();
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
    * General form of the fixed-group getters below: returns the requested group, or the empty
    * string when the path does not match.
    */
   private String getMatcherGroup(String s,int groupIndex){
	   String output="";
	   Matcher matcher = URI.matcher(s);
	   if (matcher.find()) {  
		   output= matcher.group(groupIndex);
	   }
	   return output;
   }
   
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

   private String getProvinciaFromURI(String s){
	   String output="";
	   Matcher matcher = URI.matcher(s);
	   if (matcher.find()) {  
		   output= matcher.group(4);
	   }
	   return output;
   }
   
   private String getComuneFromURI(String s){
	   String output="";
	   Matcher matcher = URI.matcher(s);
	   if (matcher.find()) {  
		   output= matcher.group(5);
	   }
	   return output;
   }

}

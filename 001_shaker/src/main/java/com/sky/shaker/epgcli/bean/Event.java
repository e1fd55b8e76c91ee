/*
 * Carries one scheduled programme with its channel, timing, genre codes, parental data, images and
 * several descriptions, filled through setters and read back through getters that derive display
 * strings. A static maximum length, shared by every instance, drives the three truncating
 * description getters, which cut at the last space and append an ellipsis. The link getters join
 * URLUtils-normalized genere and sottogenere with normalized_title and programme_id into a
 * relative .shtml path, and getLink uses the separate genre and subgenre codes to decide whether
 * to append the eventid query. Four setters pass text through a UTF-8 byte round trip and swallow
 * any exception, and many string getters return an empty string instead of null.
 */
package com.sky.shaker.epgcli.bean;

import com.sky.shaker.epgcli.utils.URLUtils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class Event {

	/**
	 * Static and mutable, so a change through the setter affects every Event and all three
	 * truncating getters at once. Values below 4 make their substring(0, max-4) call throw.
	 */
	private static int SHORT_DESC_MAX_SIZE = 98;

	public static int getSHORT_DESC_MAX_SIZE() {
		return SHORT_DESC_MAX_SIZE;
	}

	public static void setSHORT_DESC_MAX_SIZE(int short_DESC_MAX_SIZE) {
		SHORT_DESC_MAX_SIZE = short_DESC_MAX_SIZE;
	}
	
	
	
	private String eventid;
	private int channelid;
	private String nomecanale;
	private String parentallabel;
	private String parentalcolor;
	private int parentalrating;
	private String genere;
	private String sottogenere;
	private int flagsospeso;
	private Timestamp starttime;
	private int duration;
	private int programme_id;
	private String event_title;
	private String description;
	private String bigbaloon_desc;
	private String mediumbaloon_desc;
	private String smallbaloon_desc;
	private String genre;
	private String subgenre;
	private int rating;
	private String image_big;
	private String image_medium;
	private String image_small;
	private String categoria;
	private int primevision;
	private String ppv_referenceid;
	private String normalized_title;
	private int servicekey;
	private int skynumber;
	private String coptext;
	private String coppos;
	private String copcolor;
	private String img_visore;
	private String img_home;
	
	/**
	 * Formats starttime as the abbreviated Italian weekday name and capitalizes only its first
	 * letter.
	 */
	public String getDaytostring() {
		DateFormat df = new SimpleDateFormat("EE", Locale.ITALIAN);
		String dayofWeek = "";
		try {
			// A null starttime makes DateFormat.format throw IllegalArgumentException, which the
			// catch below turns into an empty string.
			dayofWeek = df.format(starttime);
			if (dayofWeek == null)
				dayofWeek = "";
			else if(dayofWeek.length()>1){
				// Uppercasing first and then lowercasing everything after the first character
				// leaves a single capital. For example, a Monday start gives "lun", then "LUN",
				// then "Lun".
				dayofWeek=dayofWeek.toUpperCase();
				dayofWeek=dayofWeek.charAt(0)+dayofWeek.substring(1).toLowerCase();
			}
		} catch (Exception e) {
			return "";
		}
			return dayofWeek;
	}

	public String getImg_visore() {
		return img_visore;
	}

	public void setImg_visore(String img_visore) {
		this.img_visore = img_visore;
	}

	public String getCategoria() {
		return categoria==null?"":categoria;
	}

	public void setCategoria(String cotegoria) {
		this.categoria = cotegoria;
	}

	public int getChannelid() {
		return channelid;
	}

	public void setChannelid(int channelid) {
		this.channelid = channelid;
	}

	public String getNomecanale() {
		return nomecanale==null?"":nomecanale;
	}

	public void setNomecanale(String nomecanale) {
		this.nomecanale = nomecanale;
	}

	public String getEventid() {
		return eventid==null?"":eventid;
	}

	public void setEventid(String eventid) {
		this.eventid = eventid;
	}

	public Timestamp getStarttime() {
		return starttime;
	}

	public void setStarttime(Timestamp starttime) {
		this.starttime = starttime;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getProgramme_id() {
		return programme_id;
	}

	public void setProgramme_id(int programme_id) {
		this.programme_id = programme_id;
	}

	public String getEvent_title() {
		 return event_title==null?"":event_title;
	}

	public void setEvent_title(String event_title) {
		// Encodes the title to UTF-8 bytes and decodes them with the platform default charset, so
		// the text comes back unchanged only when that default is UTF-8. A null argument throws
		// inside the try, and the empty catch leaves the previous title in place.
		try{
			this.event_title = new String(event_title.getBytes("UTF-8"));
		}catch(Exception ex){
		}
	}

	public String getGenre() {
		return genre==null?"":genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public String getSubgenre() {
		return subgenre==null?"":subgenre;
	}

	public void setSubgenre(String subgenre) {
		this.subgenre = subgenre;
	}

	public String getNormalizedgenre() {
		// Passes the raw genere field, possibly null, straight to URLUtils.normalize. The link
		// getters substitute "generico" first instead.
		return URLUtils.normalize(genere);
	}
	
	public String getNormalizedsubgenre() {
		return URLUtils.normalize(sottogenere);
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public String getImage_big() {
		return image_big==null?"":image_big;
	}

	public void setImage_big(String image_big) {
		this.image_big = image_big;
	}

	public String getImage_medium() {
		return image_medium==null?"":image_medium;
	}

	public void setImage_medium(String image_medium) {
		this.image_medium = image_medium;
	}

	public String getImage_small() {
		return image_small==null?"":image_small;
	}

	public void setImage_small(String image_small) {
		this.image_small = image_small;
	}

	public String getDescription() {
		return description==null?"":description;
	}

	public void setDescription(String description) {
		try{
			this.description = new String(description.getBytes("UTF-8"));
		}catch(Exception ex){
		}
	}
	

	
	/**
	 * Returns the trimmed description when it fits in SHORT_DESC_MAX_SIZE, otherwise a cut version
	 * ending in "...", so the result is at most max-1 characters long.
	 */
	public String getShortDescription() {
		
		int maxsize = SHORT_DESC_MAX_SIZE;
		String desc=getDescription().trim();
		if (desc.length() <= maxsize)
			return desc; // Stringa corretta
		
		// Reserves four characters: the ellipsis takes three, and cutting at a space drops at
		// least the space itself.
		desc=desc.substring(0, maxsize-4);
        int position = desc.lastIndexOf(' ');
        // With no space in the first max-4 characters, the cut falls mid-word. For example, with
        // max 98, a 120-character description whose last space among the first 94 characters is at
        // index 88 yields 88 characters plus "..." (91 in total). With no space at all, it yields
        // 94 characters plus "..." (97 in total).
        if (position == -1) position = maxsize-4;
        
        desc=desc.substring(0, position);
        
        return desc+"...";	
		}

	public String getIlMeglioDellaSettimanaDescription (){
		
		
		int maxsize = SHORT_DESC_MAX_SIZE;
		String desc;
		// The big balloon text is used only when it is non-null and non-empty before trimming. A
		// whitespace-only value is still chosen and trims to an empty string rather than falling
		// back to the description.
		if (getBigbaloon_desc()!=null && getBigbaloon_desc().length()>0)
			desc=getBigbaloon_desc().trim();
		else
			desc=getDescription().trim();

		// From here the truncation is the same as in getShortDescription, driven by the same
		// shared maximum.
		if (desc.length() <= maxsize)
			return desc; // Stringa corretta

		desc = desc.substring(0, maxsize - 4);
		int position = desc.lastIndexOf(' ');
		if (position == -1)
			position = maxsize - 4;

		desc = desc.substring(0, position);

		return desc + "...";
	}
	
	public String getStaseraSuSkyDescription (){
		
		
		int maxsize = SHORT_DESC_MAX_SIZE;
		String desc;
		// Same selection rule as getIlMeglioDellaSettimanaDescription, using the medium balloon
		// text in place of the big one.
		if (getMediumbaloon_desc()!=null && getMediumbaloon_desc().length()>0)
			desc=getMediumbaloon_desc().trim();
		else
			desc=getDescription().trim();
		
		
		if (desc.length() <= maxsize)
			return desc; // Stringa corretta
		
		desc=desc.substring(0, maxsize-4);
        int position = desc.lastIndexOf(' ');
        if (position == -1) position = maxsize-4;
        
        desc=desc.substring(0, position);
        
        return desc+"...";
	}

	
	public String getParentallabel() {
		return parentallabel==null?"":parentallabel;
	}

	public void setParentallabel(String parentallabel) {
		this.parentallabel = parentallabel;
	}

	public String getParentalcolor() {
		return parentalcolor==null?"":parentalcolor;
	}

	public void setParentalcolor(String parentalcolor) {
		this.parentalcolor = parentalcolor;
	}

	public int getParentalrating() {
		return parentalrating;
	}

	public void setParentalrating(int parentalrating) {
		this.parentalrating = parentalrating;
	}

	public String getGenere() {
		return genere==null?"":genere;
	}

	public void setGenere(String genere) {
		this.genere = genere;
	}

	public String getSottogenere() {
		return sottogenere==null?"":sottogenere;
	}

	public void setSottogenere(String subgenere) {
		this.sottogenere = subgenere;
	}

	public Calendar getStattimeToCalendar() {
		// Throws NullPointerException when starttime is unset. The calendar uses the default time
		// zone and locale.
		Calendar c = GregorianCalendar.getInstance();
		c.clear();
		c.setTimeInMillis(getStarttime().getTime());
		// Zeroing milliseconds and seconds truncates to the minute. For example, 20:45:37.500
		// becomes 20:45:00.000, so two starts within the same minute give the same time in
		// milliseconds.
		c.set(Calendar.MILLISECOND, 0);
		c.set(Calendar.SECOND, 0);
		return c;

	}

	public String getPrimatv() {
		// Only the value 1 yields "true". Any other number, including 0 when unset or 2, yields
		// "false".
		String result = primevision == 1 ? "true" : "false";
		return result;
	}

	public int getPrimevision() {
		return primevision;
	}

	public void setPrimevision(int primevision) {
		this.primevision = primevision;
	}

	public int getFlagsospeso() {
		return flagsospeso;
	}

	public void setFlagsospeso(int flagsospeso) {
		this.flagsospeso = flagsospeso;
	}

	

	public String getPpv_referenceid() {
		return ppv_referenceid==null?"":ppv_referenceid;
	}

	public void setPpv_referenceid(String ppv_referenceid) {
		this.ppv_referenceid = ppv_referenceid;
	}

	public String getNormalized_title() {
		return normalized_title==null?"":normalized_title;
	}

	public void setNormalized_title(String normalized_title) {
		this.normalized_title = normalized_title;
	}
	
	/**
	 * Restituisce il link dell'evento, sempre con l'eventid come parametro.
	 */
	public String getLinkeventid(){
		
		// Null genre names fall back to "generico" before normalization, so the path never
		// contains a null segment there. normalized_title and eventid are read from the raw
		// fields, so an unset one appears as "null" in the link.
		String pGenere = genere;
		String pSottogenere = sottogenere;
		if(pGenere==null)
			pGenere = "generico";
		if(pSottogenere==null)
			pSottogenere = "generico";
		
		// For example, genere "Film", a null sottogenere, normalized_title "abc", programme_id 42
		// and eventid "E1" give normalize("Film") + "/" + normalize("generico") +
		// "/abc_42.shtml?eventid=E1".
		return ""+URLUtils.normalize(pGenere)+"/"+URLUtils.normalize(pSottogenere)+"/"+normalized_title+"_"+programme_id+".shtml?eventid="+eventid;
	}

	public String getLink() {
		String pGenere = genere;
		String pSottogenere = sottogenere;
		if (pGenere == null)
			pGenere = "generico";
		if (pSottogenere == null)
			pSottogenere = "generico";
		// The query is chosen by the genre and subgenre code fields, not by genere and
		// sottogenere, which only build the path. genre "1" with subgenre "1", "2", "4", "5" or
		// "6", or genre "2" with any subgenre, adds ?eventid. genre "1" with subgenre "3" does
		// not. Because these getters map null to "", missing codes give the link without the query
		// instead of throwing.
		if ((getGenre().equals("1") && (getSubgenre().equals("1") || getSubgenre().equals("2") || getSubgenre().equals("4") || getSubgenre().equals("5") || getSubgenre().equals("6"))) || getGenre().equals("2"))
			return "" + URLUtils.normalize(pGenere) + "/" + URLUtils.normalize(pSottogenere) + "/" + normalized_title + "_" + programme_id + ".shtml?eventid=" + eventid;
		else
			return "" + URLUtils.normalize(pGenere) + "/" + URLUtils.normalize(pSottogenere) + "/" + normalized_title + "_" + programme_id + ".shtml";
	}
	
	public String getProgrammeid() {
		// Converts the int to text, so an unset programme_id gives "0".
		return ""+programme_id;
	}
	
	public int getServicekey() {
		return servicekey;
	}

	public void setServicekey(int servicekey) {
		this.servicekey = servicekey;
	}

	public int getSkynumber() {
		return skynumber;
	}

	public void setSkynumber(int skynumber) {
		this.skynumber = skynumber;
	}

	public String getBigbaloon_desc() {
		// Unlike getDescription, the balloon getters return null when the field was never set or
		// when the setter failed. The description getters above therefore test for null before
		// calling length().
		return bigbaloon_desc;
	}

	public void setBigbaloon_desc(String bigbaloon_desc) {
		try{
			// Same UTF-8 round trip as setEvent_title. A null argument is swallowed, and the field
			// keeps its earlier value.
			this.bigbaloon_desc = new String(bigbaloon_desc.getBytes("UTF-8"));
		}catch(Exception ex){
		}
	}

	public String getMediumbaloon_desc() {
		return mediumbaloon_desc;
	}

	public void setMediumbaloon_desc(String mediumbaloon_desc) {
		try{
			this.mediumbaloon_desc = new String(mediumbaloon_desc.getBytes("UTF-8"));
		}catch(Exception ex){
		}
	}

	public String getSmallbaloon_desc() {
		return smallbaloon_desc;
	}

	public void setSmallbaloon_desc(String smallbaloon_desc) {
		try{
			this.smallbaloon_desc = new String(smallbaloon_desc.getBytes("UTF-8"));
		}catch(Exception ex){
		}
	}

	public String getCopcolor() {
		return copcolor;
	}

	public void setCopcolor(String copcolor) {
		this.copcolor = copcolor;
	}

	public String getCoppos() {
		return coppos;
	}

	public void setCoppos(String coppos) {
		this.coppos = coppos;
	}

	public String getCoptext() {
		return coptext;
	}

	public void setCoptext(String coptext) {
		this.coptext = coptext;
	}

	public String getImg_home() {
		return img_home;
	}

	public void setImg_home(String img_home) {
		this.img_home = img_home;
	}
	
}// end class

/*
 * Chooses the sign and the tab (scheda) for a horoscope page and stores them in an
 * OroscopoSegnoGenericoModel. On content paths both come from request parameters with defaults;
 * elsewhere they come from the URI, or from a cookie for the bare section path.
 */
package com.sky.shaker.tg24.oroscopo.service;

import com.adobe.cq.sightly.WCMUse;
import com.sky.shaker.tg24.oroscopo.service.domain.OroscopoSegnoGenericoModel;

import javax.servlet.http.Cookie;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OroscopoSegnoGenerico extends WCMUse{
	protected final Logger log = LoggerFactory.getLogger(getClass());
	protected String segno;
	protected String scheda;
	protected OroscopoSegnoGenericoModel segnoGenericoModel;
	
	
	public void activate() throws Exception {
		log.debug("OroscopoSegnoGenerico attivato...");
		this.init();
	}
	
	private void init(){
		if(getRequest().getRequestURI().contains("/content/skytg24/it/oroscopo"))
		{
			segno=getRequest().getParameter("segno");
			if(segno==null)
				segno="ariete";
			scheda=getRequest().getParameter("scheda");
			if(scheda==null)
				scheda="anteprima";
		}
		else
		{
			String request[] = getRequest().getRequestURI().split("/");
			// A path with one segment, such as /oroscopo, splits into two parts because of the
			// leading slash.
			if(request.length==2) //Oroscopo generico
			{
				//get cookies
				Cookie cookie = getRequest().getCookie("oroscopo");
				if(cookie!=null)
				{
					// Lower-cased, so a cookie value of LEONE becomes leone.
					segno=cookie.getValue().toLowerCase();
					log.debug("cookie preso!"+segno);
				}
				else
				{
					log.debug("cookie non preso!");
					segno="ariete";
				}
				scheda="anteprima";
			}
			else
			{
				// For /oroscopo/settimanale/leone.html this gives scheda settimanale and segno
				// leone; a path with exactly two segments throws on index 3.
				scheda=request[2];
				String segnoHtml=request[3];
				segno=segnoHtml.substring(0, segnoHtml.length()-5);			
			}
		}
		setSegnoGenericoModel();
	}
	
	private void setSegnoGenericoModel() {
		segnoGenericoModel=new OroscopoSegnoGenericoModel();
		segnoGenericoModel.setSegno(segno);
		segnoGenericoModel.setScheda(scheda);
	}
	
	public OroscopoSegnoGenericoModel getSegnoGenericoModel(){
		return segnoGenericoModel;
	}
}

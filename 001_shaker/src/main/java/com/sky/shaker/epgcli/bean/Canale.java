/*
 * Holds one channel's data as plain fields set and read through matching setters and getters, with
 * no logic beyond storage. Numeric values such as channelid, priorita, skynumber, gbnumber,
 * servicekey and the grid values are primitive ints, so they read 0 until set. Four getters
 * (getImg_msite, getDescrizione_breve, getDescrizione_lunga, getLinkurl) return an empty string in
 * place of null. Every other getter hands back the stored value unchanged, null included.
 */
package com.sky.shaker.epgcli.bean;

public class Canale {

	/**
	 * A primitive int, so an instance never given an id reports 0, and 0 cannot be told apart from
	 * an unset value.
	 */
	private int channelid;
	private String nomecanale;
	private int idclassecanale;
	private int priorita;
	/**
	 * The flag, type and filtered fields are free-form strings. Setters store any value without
	 * checks, including null, and their getters return it as stored.
	 */
	private String flagrimosso;
	private String flagsospeso;
	private String type;
	private String filtered;
	/**
	 * skynumber and gbnumber are separate ints with no link enforced between them, and both
	 * default to 0.
	 */
	private int skynumber;
	private int gbnumber;
	private String descrizione_breve;
	private String descrizione_lunga;
	private String linktitle;
	private String linkurl;
	private int servicekey;
	/**
	 * The grid able and num pairs are plain ints with no range check. Nothing ties an able value
	 * to its matching num value.
	 */
	private int minigrid_able;
	private int minigrid_num;
	private int maxigrid_able;
	private int maxigrid_num;
	private String video;
	private String channellogo;
	private String logourl;
	private String flagdigitale;
	private String img_visore;
	private String img_home;
	private String img_grid;
	private String img_event;
	private String img_msite;
	private String pvideo;

	public String getImg_visore() {
		// Unlike getImg_msite, this getter and the other image getters return null when the field
		// was never set.
		return img_visore;
	}

	public void setImg_visore(String img_visore) {
		this.img_visore = img_visore;
	}

	public String getImg_home() {
		return img_home;
	}

	public void setImg_home(String img_home) {
		this.img_home = img_home;
	}

	public String getImg_grid() {
		return img_grid;
	}

	public void setImg_grid(String img_grid) {
		this.img_grid = img_grid;
	}

	public String getImg_event() {
		return img_event;
	}

	public void setImg_event(String img_event) {
		this.img_event = img_event;
	}

	public String getImg_msite() {
		// Null is mapped to an empty string only on read, so callers can concatenate or call
		// string methods without a null check while the field itself still holds null.
		return img_msite==null?"":img_msite;
	}

	public void setImg_msite(String img_msite) {
		this.img_msite = img_msite;
	}

	public String getChannellogo() {
		return channellogo;
	}

	public void setChannellogo(String channellogo) {
		this.channellogo = channellogo;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public int getChannelid() {
		return channelid;
	}

	public void setChannelid(int channelid) {
		this.channelid = channelid;
	}

	public String getNomecanale() {
		return nomecanale;
	}

	public void setNomecanale(String nomecanale) {
		this.nomecanale = nomecanale;
	}

	public int getIdclassecanale() {
		return idclassecanale;
	}

	public void setIdclassecanale(int idclassecanale) {
		this.idclassecanale = idclassecanale;
	}

	public int getPriorita() {
		return priorita;
	}

	public void setPriorita(int priorita) {
		this.priorita = priorita;
	}

	public String getFlagrimosso() {
		return flagrimosso;
	}

	public void setFlagrimosso(String flagrimosso) {
		this.flagrimosso = flagrimosso;
	}

	public String getFlagsospeso() {
		return flagsospeso;
	}

	public void setFlagsospeso(String flagsospeso) {
		this.flagsospeso = flagsospeso;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFiltered() {
		return filtered;
	}

	public void setFiltered(String filtered) {
		this.filtered = filtered;
	}

	public int getSkynumber() {
		return skynumber;
	}

	public void setSkynumber(int skynumber) {
		this.skynumber = skynumber;
	}

	public int getGbnumber() {
		return gbnumber;
	}

	public void setGbnumber(int gbnumber) {
		this.gbnumber = gbnumber;
	}

	public String getDescrizione_breve() {
		// Same null-to-empty mapping as getImg_msite. Setting null and reading back gives an empty
		// string, not null.
		return descrizione_breve==null?"":descrizione_breve;
	}

	public void setDescrizione_breve(String descrizione_breve) {
		this.descrizione_breve = descrizione_breve;
	}

	public String getDescrizione_lunga() {
		// Null reads back as an empty string. Any other value, blanks included, is returned
		// untouched with no trimming.
		return descrizione_lunga==null?"":descrizione_lunga;
	}

	public void setDescrizione_lunga(String descrizione_lunga) {
		this.descrizione_lunga = descrizione_lunga;
	}

	public String getLinktitle() {
		return linktitle;
	}

	public void setLinktitle(String linktitle) {
		this.linktitle = linktitle;
	}

	public String getLinkurl() {
		// Null becomes an empty string here, while getLinktitle above returns null for an unset
		// title, so the two link getters differ on that case.
		return linkurl==null?"":linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public int getServicekey() {
		return servicekey;
	}

	public void setServicekey(int servicekey) {
		this.servicekey = servicekey;
	}

	public int getMinigrid_able() {
		return minigrid_able;
	}

	public void setMinigrid_able(int minigrid_able) {
		this.minigrid_able = minigrid_able;
	}

	public int getMinigrid_num() {
		return minigrid_num;
	}

	public void setMinigrid_num(int minigrid_num) {
		this.minigrid_num = minigrid_num;
	}

	public int getMaxigrid_able() {
		return maxigrid_able;
	}

	public void setMaxigrid_able(int maxigrid_able) {
		this.maxigrid_able = maxigrid_able;
	}

	public int getMaxigrid_num() {
		return maxigrid_num;
	}

	public void setMaxigrid_num(int maxigrid_num) {
		this.maxigrid_num = maxigrid_num;
	}

	public String getLogourl() {
		return logourl;
	}

	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}

	public String getFlagdigitale() {
		return flagdigitale;
	}

	public void setFlagdigitale(String flagdigitale) {
		this.flagdigitale = flagdigitale;
	}

	public String getPvideo() {
		return pvideo;
	}

	public void setPvideo(String pvideo) {
		this.pvideo = pvideo;
	}
}

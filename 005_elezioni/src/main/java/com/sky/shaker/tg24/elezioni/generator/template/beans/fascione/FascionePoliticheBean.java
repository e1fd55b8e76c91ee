/*
 * Holds the data of a general-election banner: title, description, a visibility flag, a year and a
 * list of areas, each with its counted sections and its leading coalitions. All classes are plain
 * mutable beans whose getters return stored fields and whose setters replace them without checks.
 * Regione, Candidate and Box are inner (non-static) classes, so each is created through an
 * existing bean instance, as in bean.new Regione(), and holds a reference to it.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.fascione;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

// fascione delle politiche: aree con le prime coalizioni, e i box
public class FascionePoliticheBean {

    private String title;
    private String description;
    private boolean visible;
    /**
     * An int, so an unset year reads as 0 rather than null.
     */
    private int anno;
    /**
     * Starts empty, and getRegioni returns this same list, so callers can add areas in place;
     * setRegioni replaces it with the given reference.
     */
    private List<Regione> regioni = new ArrayList<Regione>();

    public String getTitle() {
	return title;
    }

    public void setTitle(String title) {
	this.title = title;
    }

    public String getDescription() {
	return description;
    }

    public void setDescription(String description) {
	this.description = description;
    }

    public boolean isVisible() {
	return visible;
    }

    public void setVisible(boolean visible) {
	this.visible = visible;
    }

    public int getAnno() {
	return anno;
    }

    public void setAnno(int anno) {
	this.anno = anno;
    }

    public List<Regione> getRegioni() {
	return regioni;
    }

    public void setRegioni(List<Regione> regioni) {
	this.regioni = regioni;
    }

    // area del fascione con le sezioni scrutinate e le prime coalizioni
    public class Regione {

	public Regione() {
	}
	private long id;
	private String name;
	private String encodedName;
	/**
	 * A Boolean rather than a boolean, so it has three states: null when never set, true or false;
	 * Java code that unboxes it throws NullPointerException while it is null.
	 */
	private Boolean definitivo;
	private BigDecimal sezioniscrutinate;
	private BigDecimal sezionitotali;
	/**
	 * Stored as given; nothing here computes percentualesezioni from sezioniscrutinate and
	 * sezionitotali, so the three can disagree if a caller sets them apart.
	 */
	private BigDecimal percentualesezioni;
	private List<Candidate> candidates = new ArrayList<Candidate>();

	public long getId() {
	    return id;
	}

	public void setId(long id) {
	    this.id = id;
	}

	public String getName() {
	    return name;
	}

	public void setName(String name) {
	    this.name = name;
	}

	public String getEncodedName() {
	    return encodedName;
	}

	public void setEncodedName(String encodedName) {
	    this.encodedName = encodedName;
	}

	public Boolean getDefinitivo() {
	    return definitivo;
	}

	public void setDefinitivo(Boolean definitivo) {
	    this.definitivo = definitivo;
	}

	public BigDecimal getSezioniscrutinate() {
	    return sezioniscrutinate;
	}

	public void setSezioniscrutinate(BigDecimal sezioniscrutinate) {
	    this.sezioniscrutinate = sezioniscrutinate;
	}

	public BigDecimal getSezionitotali() {
	    return sezionitotali;
	}

	public void setSezionitotali(BigDecimal sezionitotali) {
	    this.sezionitotali = sezionitotali;
	}

	public BigDecimal getPercentualesezioni() {
	    return percentualesezioni;
	}

	public void setPercentualesezioni(BigDecimal percentualesezioni) {
	    this.percentualesezioni = percentualesezioni;
	}

	public List<Candidate> getCandidates() {
	    return candidates;
	}

	public void setCandidates(List<Candidate> candidates) {
	    this.candidates = candidates;
	}
    }

    // coalizione (o lista) nel fascione
    public class Candidate {

	public Candidate() {
	}
	private long id;
	private String name;
	private String image;
	/**
	 * Kept alongside the single image field; the two are independent, and the list starts empty
	 * while image starts null.
	 */
	private List<String> images = new ArrayList<String>();
	private BigDecimal percentage;
	/**
	 * Stored as a plain string and passed through unchanged; no format is enforced here.
	 */
	private String borderColor;

	public long getId() {
	    return id;
	}

	public void setId(long id) {
	    this.id = id;
	}

	public String getName() {
	    return name;
	}

	public void setName(String name) {
	    this.name = name;
	}

	public String getImage() {
	    return image;
	}

	public void setImage(String image) {
	    this.image = image;
	}

	public List<String> getImages() {
	    return images;
	}

	public void setImages(List<String> images) {
	    this.images = images;
	}

	public BigDecimal getPercentage() {
	    return percentage;
	}

	public void setPercentage(BigDecimal percentage) {
	    this.percentage = percentage;
	}

	public String getBorderColor() {
	    return borderColor;
	}

	public void setBorderColor(String borderColor) {
	    this.borderColor = borderColor;
	}
    }

    // box di una coalizione o lista
    public class Box {

	public Box() {
	}
	/**
	 * Box fields are all strings set one by one through setters, and none of them is initialised,
	 * so each reads null until set.
	 */
	private String descrizione;
	private String image;
	private String nomeListaCoalizione;
	private String tipoElezione;
	private String borderColor;

	public String getDescrizione() {
	    return descrizione;
	}

	public void setDescrizione(String descrizione) {
	    this.descrizione = descrizione;
	}

	public String getImage() {
	    return image;
	}

	public void setImage(String image) {
	    this.image = image;
	}

	public String getNomeListaCoalizione() {
	    return nomeListaCoalizione;
	}

	public void setNomeListaCoalizione(String nomeListaCoalizione) {
	    this.nomeListaCoalizione = nomeListaCoalizione;
	}

	public String getTipoElezione() {
	    return tipoElezione;
	}

	public void setTipoElezione(String tipoElezione) {
	    this.tipoElezione = tipoElezione;
	}

	public String getBorderColor() {
	    return borderColor;
	}

	public void setBorderColor(String borderColor) {
	    this.borderColor = borderColor;
	}
    }
}

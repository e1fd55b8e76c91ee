/*
 * Holds the data of a regional-election box listing the main regions with their leading
 * presidential candidates, as plain mutable beans. The outer bean carries title, description and a
 * visibility flag; each Regione carries its names, a definitive flag, counted and total sections,
 * their percentage and its candidates. Regione and Candidate are inner (non-static) classes, so
 * each is created through an existing bean instance and keeps a reference to it.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.regionali;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

// box del fascione delle regionali: le principali regioni con i primi candidati
public class PrincipaliRegioniBean {

    private String title;
    private String description;
    private boolean visible;
    /**
     * Starts empty; the getter returns this same list and the setter replaces it by reference.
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

    public List<Regione> getRegioni() {
	return regioni;
    }

    public void setRegioni(List<Regione> regioni) {
	this.regioni = regioni;
    }

    // regione del box con le sezioni scrutinate e i primi candidati
    public class Regione {

	public Regione() {
	}
	private long id;
	private String name;
	private String encodedName;
	/**
	 * A Boolean that is null until set, so code unboxing it must check for null.
	 */
	private Boolean definitivo;
	private BigDecimal sezioniscrutinate;
	private BigDecimal sezionitotali;
	/**
	 * Stored separately from the two counts; nothing here divides sezioniscrutinate by
	 * sezionitotali, so a caller has to set it to match them.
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

    // candidato presidente nel box
    public class Candidate {

	/**
	 * Created as bean.new Candidate(); id starts at 0 and every other field starts null.
	 */
	public Candidate() {
	}
	private long id;
	private String name;
	private String image;
	/**
	 * Stored as given; candidates are not sorted or limited by it in this class.
	 */
	private BigDecimal percentage;
	/**
	 * Kept as a plain string; no colour format is checked here.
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
}

/*
 * Holds the data of a municipal-election box listing the main cities and their leading mayoral
 * candidates, as plain mutable beans. The outer bean carries title, description, visibility and
 * year; each City carries names, its region, a definitive flag, the share of counted sections and
 * its candidates. City and Candidate are inner (non-static) classes, so they are created through
 * an existing bean, as in bean.new City(), and hold a reference to it.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.fascione;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

// box del fascione delle comunali: le principali citta' con i primi candidati
public class PrincipaliCittaBean {

    private String title;
    private String description;
    private boolean visible;
    /**
     * An int, so it reads 0 until setYear is called.
     */
    private int year;
    /**
     * Starts empty and is returned as the same list, so cities can be appended in place; setCities
     * swaps in the caller's list.
     */
    private List<City> cities = new ArrayList<City>();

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

    public int getYear() {
	return year;
    }

    public void setYear(int year) {
	this.year = year;
    }

    public List<City> getCities() {
	return cities;
    }

    public void setCities(List<City> cities) {
	this.cities = cities;
    }

    // citta' del box con la percentuale di sezioni scrutinate e i primi candidati
    public class City {

	public City() {
	}
	private long id;
	private String name;
	private String encodedName;
	private String region;
	private String encodedRegion;
	/**
	 * A Boolean that stays null until set, unlike the primitive visible flag of the outer bean, so
	 * unboxing it needs a null check.
	 */
	private Boolean definitivo;
	/**
	 * Only the percentage is kept here, not the counted and total section counts.
	 */
	private BigDecimal percentualeSezioni;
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

	public String getRegion() {
	    return region;
	}

	public void setRegion(String region) {
	    this.region = region;
	}

	public String getEncodedRegion() {
	    return encodedRegion;
	}

	public void setEncodedRegion(String encodedRegion) {
	    this.encodedRegion = encodedRegion;
	}

	public Boolean getDefinitivo() {
	    return definitivo;
	}

	public void setDefinitivo(Boolean definitivo) {
	    this.definitivo = definitivo;
	}

	public BigDecimal getPercentualeSezioni() {
	    return percentualeSezioni;
	}

	public void setPercentualeSezioni(BigDecimal percentualeSezioni) {
	    this.percentualeSezioni = percentualeSezioni;
	}

	public List<Candidate> getCandidates() {
	    return candidates;
	}

	public void setCandidates(List<Candidate> candidates) {
	    this.candidates = candidates;
	}
    }

    // candidato sindaco nel box
    public class Candidate {

	public Candidate() {
	}
	private long id;
	private String name;
	private String image;
	/**
	 * Stored as given; nothing in this class orders candidates by it or limits how many a city
	 * holds.
	 */
	private BigDecimal percentage;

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
    }
}

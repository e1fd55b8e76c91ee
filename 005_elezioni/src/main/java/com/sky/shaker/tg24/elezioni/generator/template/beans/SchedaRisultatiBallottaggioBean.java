/*
 * Holds the data of one runoff result card as a plain mutable bean: turnout, counted sections, a
 * data source, display flags and a list of candidates, each carrying its own lists. Nothing here
 * computes or validates the values; every getter returns the stored field and every setter
 * replaces it, so a caller fills the bean and a template reads it. The nested Candidate and
 * PoliticList classes are inner (non-static) classes, so each instance is created through an
 * existing bean and keeps a reference to it.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// scheda dei risultati del ballottaggio: sezioni, affluenza, candidati e liste
public class SchedaRisultatiBallottaggioBean {

    private String title;
    private Date update;
    private BigDecimal affluence;
    private BigDecimal affluencePercentage;
    /**
     * The three section values are stored independently; nothing in this class derives
     * sectionsPercentage from sections and sectionsTot, so a caller has to keep them consistent.
     */
    private BigDecimal sections;
    private BigDecimal sectionsTot;
    private BigDecimal sectionsPercentage;
    private String dataSource;
    private boolean definitivo;
    private boolean renderUpdate;
    private boolean annoCorrente;
    /**
     * Starts as an empty list so a template can iterate it without a null check; getCandidates
     * hands out this same list, so adding to it changes the bean, while setCandidates swaps in the
     * caller's list and may make it null.
     */
    private List<Candidate> candidates = new ArrayList<Candidate>();

    public String getTitle() {
	return title;
    }

    public void setTitle(String title) {
	this.title = title;
    }

    public Date getUpdate() {
	return update;
    }

    public void setUpdate(Date update) {
	this.update = update;
    }

    public BigDecimal getAffluence() {
	return affluence;
    }

    public void setAffluence(BigDecimal affluence) {
	this.affluence = affluence;
    }

    public BigDecimal getAffluencePercentage() {
	return affluencePercentage;
    }

    public void setAffluencePercentage(BigDecimal affluencePercentage) {
	this.affluencePercentage = affluencePercentage;
    }

    public BigDecimal getSections() {
	return sections;
    }

    public void setSections(BigDecimal sections) {
	this.sections = sections;
    }

    public BigDecimal getSectionsTot() {
	return sectionsTot;
    }

    public void setSectionsTot(BigDecimal sectionsTot) {
	this.sectionsTot = sectionsTot;
    }

    public BigDecimal getSectionsPercentage() {
	return sectionsPercentage;
    }

    public void setSectionsPercentage(BigDecimal sectionsPercentage) {
	this.sectionsPercentage = sectionsPercentage;
    }

    public String getDataSource() {
	return dataSource;
    }

    public void setDataSource(String dataSource) {
	this.dataSource = dataSource;
    }

    public boolean isDefinitivo() {
	return definitivo;
    }

    public void setDefinitivo(boolean definitivo) {
	this.definitivo = definitivo;
    }

    public boolean isRenderUpdate() {
	return renderUpdate;
    }

    public void setRenderUpdate(boolean renderUpdate) {
	this.renderUpdate = renderUpdate;
    }

    public boolean isAnnoCorrente() {
	return annoCorrente;
    }

    public void setAnnoCorrente(boolean annoCorrente) {
	this.annoCorrente = annoCorrente;
    }

    public List<Candidate> getCandidates() {
	return candidates;
    }

    public void setCandidates(List<Candidate> candidates) {
	this.candidates = candidates;
    }

    // candidato al ballottaggio con le sue liste
    public class Candidate {

	/**
	 * Only reachable through an enclosing bean, as in bean.new Candidate(); id starts at 0,
	 * winning starts false and the other object fields start null, with lists empty.
	 */
	public Candidate() {
	}
	private long id;
	private String name;
	private BigDecimal votes;
	private BigDecimal votesPercentage;
	private boolean winning;
	private List<PoliticList> lists = new ArrayList<PoliticList>();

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

	public BigDecimal getVotes() {
	    return votes;
	}

	public void setVotes(BigDecimal votes) {
	    this.votes = votes;
	}

	public BigDecimal getVotesPercentage() {
	    return votesPercentage;
	}

	public void setVotesPercentage(BigDecimal votesPercentage) {
	    this.votesPercentage = votesPercentage;
	}

	public boolean isWinning() {
	    return winning;
	}

	public void setWinning(boolean winning) {
	    this.winning = winning;
	}

	public List<PoliticList> getLists() {
	    return lists;
	}

	public void setLists(List<PoliticList> lists) {
	    this.lists = lists;
	}

	@Override
	public boolean equals(Object obj) {
	    // due candidati sono lo stesso candidato se hanno lo stesso id
	    return obj instanceof Candidate && ((Candidate) obj).id == id;
	}

	/**
	 * Kept consistent with equals by hashing only id: id 5 hashes to 5, so a HashSet of candidates
	 * keeps one entry per id whatever their names or votes.
	 */
	@Override
	public int hashCode() {
	    return Long.valueOf(id).hashCode();
	}
    }

    // lista collegata a un candidato al ballottaggio
    public class PoliticList {

	/**
	 * The only constructor takes all four values, so a list cannot be built empty; it does not
	 * override equals, so two lists with the same id compare as different objects.
	 */
	public PoliticList(long id, String name, BigDecimal percentage, BigDecimal seats) {
	    this.id = id;
	    this.name = name;
	    this.percentage = percentage;
	    this.seats = seats;
	}
	private long id;
	private String name;
	private BigDecimal percentage;
	private BigDecimal seats;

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

	public BigDecimal getPercentage() {
	    return percentage;
	}

	public void setPercentage(BigDecimal percentage) {
	    this.percentage = percentage;
	}

	public BigDecimal getSeats() {
	    return seats;
	}

	public void setSeats(BigDecimal seats) {
	    this.seats = seats;
	}
    }
}

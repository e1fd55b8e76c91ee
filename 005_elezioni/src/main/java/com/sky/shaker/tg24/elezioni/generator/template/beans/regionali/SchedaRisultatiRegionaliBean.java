/*
 * Holds the data of one regional result card as a plain mutable bean: turnout, counted sections, a
 * data source, display flags and the presidential candidates, each with its lists. Every getter
 * returns the stored field and every setter replaces it unchecked, so callers fill the bean and a
 * template reads it. Candidate and PoliticList are inner (non-static) classes created through an
 * existing bean instance; candidates are identified by id alone, lists by object reference.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.regionali;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// scheda dei risultati delle regionali: sezioni, affluenza, candidati presidenti e liste
public class SchedaRisultatiRegionaliBean {

    private String title;
    private Date update;
    private BigDecimal affluence;
    private BigDecimal affluencePercentage;
    private BigDecimal sections;
    private BigDecimal sectionsTot;
    /**
     * Stored apart from sections and sectionsTot; nothing here derives it, so a caller keeps the
     * three in step.
     */
    private BigDecimal sectionsPercentage;
    private String dataSource;
    private boolean definitivo;
    private boolean renderUpdate;
    private boolean annoCorrente;
    /**
     * Starts empty so a bean without candidates renders an empty list; the getter exposes this
     * live list and the setter replaces it, null included.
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

    // candidato presidente con le sue liste
    public class Candidate {

	/**
	 * Created as bean.new Candidate(); id starts at 0, winner and alsoBallottaggio start false and
	 * the other object fields start null, with lists empty.
	 */
	public Candidate() {
	}
	private long id;
	private String name;
	/**
	 * Holds the photo reference as a plain string, named foto here while PoliticList uses image
	 * for its own picture.
	 */
	private String foto;
	private BigDecimal votes;
	private BigDecimal votesPercentage;
	private boolean winner;
	/**
	 * Independent of winner; no rule in this class ties the two flags to the votes.
	 */
	private boolean alsoBallottaggio;
	/**
	 * Starts empty; getLists returns this same list so lists can be added in place.
	 */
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

	public String getFoto() {
	    return foto;
	}

	public void setFoto(String foto) {
	    this.foto = foto;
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

	public boolean isWinner() {
	    return winner;
	}

	public void setWinner(boolean winner) {
	    this.winner = winner;
	}

	public boolean isAlsoBallottaggio() {
	    return alsoBallottaggio;
	}

	public void setAlsoBallottaggio(boolean alsoBallottaggio) {
	    this.alsoBallottaggio = alsoBallottaggio;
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
	 * Hashes only id, matching equals: two candidates with id 7 give hash 7 and count as one in a
	 * HashSet or List.remove, whatever their votes.
	 */
	@Override
	public int hashCode() {
	    return Long.valueOf(id).hashCode();
	}
    }

    // lista di un candidato (o coalizione) con i suoi voti
    public class PoliticList {

	/**
	 * Takes five values; image is left null and must be set afterwards with setImage.
	 */
	public PoliticList(long id, String name, BigDecimal percentage, BigDecimal seats, BigDecimal votes) {
	    this.id = id;
	    this.name = name;
	    this.percentage = percentage;
	    this.seats = seats;
	    this.votes = votes;
	}
	/**
	 * This class keeps Object's equals and hashCode, so two lists with the same id stay distinct
	 * in collections.
	 */
	private long id;
	private String name;
	private BigDecimal percentage;
	private BigDecimal seats;
	private BigDecimal votes;
	private String image;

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

	public BigDecimal getVotes() {
	    return votes;
	}

	public void setVotes(BigDecimal votes) {
	    this.votes = votes;
	}

	public String getImage() {
	    return image;
	}

	public void setImage(String image) {
	    this.image = image;
	}
    }
}

/*
 * Holds three related-content strings for regional elections and defines value equality over them.
 * Two beans are equal exactly when all three strings match, with null matching only null, and
 * hashCode mixes the same three fields so equal beans hash alike. All fields are mutable. Changing
 * one after the bean is stored in a HashSet or used as a HashMap key leaves it under its old hash,
 * so lookups then miss it.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.regionali;

public class ContenutiCorrelatiRegionaliBean {

    public static final String PREFIX = "contenutiCorrelatiRegionali";
    private String otherCityInSameRegion;
    private String previusElection;
    private String nextElection;

    public ContenutiCorrelatiRegionaliBean() {

    }

    /**
     * Sets all three fields at once. The no-argument constructor leaves them null instead, a state
     * that equals and hashCode both accept.
     */
    public ContenutiCorrelatiRegionaliBean(String otherCityInSameRegion,
	    String previusElection, String nextElection) {
	super();
	this.otherCityInSameRegion = otherCityInSameRegion;
	this.previusElection = previusElection;
	this.nextElection = nextElection;
    }

    public String getOtherCityInSameRegion() {
	return otherCityInSameRegion;
    }

    public void setOtherCityInSameRegion(String otherCityInSameRegion) {
	this.otherCityInSameRegion = otherCityInSameRegion;
    }

    public String getPreviusElection() {
	return previusElection;
    }

    public void setPreviusElection(String previusElection) {
	this.previusElection = previusElection;
    }

    public String getNextElection() {
	return nextElection;
    }

    public void setNextElection(String nextElection) {
	this.nextElection = nextElection;
    }

    @Override
    public int hashCode() {
	// The fields are combined with the 31 multiplier, and a null field contributes 0. With all
	// three null the result is ((1*31+0)*31+0)*31+0 = 29791.
	final int prime = 31;
	int result = 1;
	result = prime * result
		+ ((nextElection == null) ? 0 : nextElection.hashCode());
	result = prime
		* result
		+ ((otherCityInSameRegion == null) ? 0 : otherCityInSameRegion
			.hashCode());
	result = prime
		* result
		+ ((previusElection == null) ? 0 : previusElection.hashCode());
	return result;
    }

    @Override
    public boolean equals(Object obj) {
	if (this == obj)
	    return true;
	if (obj == null)
	    return false;
	// Uses getClass rather than instanceof, so an instance of a subclass is never equal to a plain
	// instance, which keeps equals symmetric.
	if (getClass() != obj.getClass())
	    return false;
	ContenutiCorrelatiRegionaliBean other = (ContenutiCorrelatiRegionaliBean) obj;
	// Each field is checked null-safely. A null here equals only a null in other; otherwise
	// String.equals decides.
	if (nextElection == null) {
	    if (other.nextElection != null)
		return false;
	} else if (!nextElection.equals(other.nextElection))
	    return false;
	if (otherCityInSameRegion == null) {
	    if (other.otherCityInSameRegion != null)
		return false;
	} else if (!otherCityInSameRegion.equals(other.otherCityInSameRegion))
	    return false;
	if (previusElection == null) {
	    if (other.previusElection != null)
		return false;
	} else if (!previusElection.equals(other.previusElection))
	    return false;
	return true;
    }

    @Override
    public String toString() {
	return "ContenutiCorrelatiBean [otherCityInSameRegion="
		+ otherCityInSameRegion + ", previusElection="
		+ previusElection + ", nextElection=" + nextElection + "]";
    }
}

/*
 * Orders political lists by votes, most votes first, placing lists with null votes after all that
 * have a value.
 */
package com.sky.shaker.tg24.elezioni.generator.comparator;

import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean.PoliticList;

import java.util.Comparator;

public class PoliticListComparator_voti implements Comparator<SchedaRisultatiPrimoTurnoBean.PoliticList>
{
    public int compare(PoliticList o1, PoliticList o2) {
    	if(o1.getVotes() != null && o2.getVotes() == null)
    		return -1;
    	if(o1.getVotes() == null && o2.getVotes() != null)
    		return 1;
    	if(o1.getVotes() == null && o2.getVotes() == null)
    		return 0;
        // Negating reverses the natural order: for 300 votes against 150, compareTo gives a
        // positive value, which becomes negative, so 300 comes first.
        return o1.getVotes().compareTo(o2.getVotes()) * -1;
    }
}

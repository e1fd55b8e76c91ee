/*
 * Orders candidates by seats, most seats first, placing candidates with null seats after all that
 * have a value.
 */
package com.sky.shaker.tg24.elezioni.generator.comparator;

import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean.Candidate;

import java.util.Comparator;

public class CoalizioneComparator_seggi implements Comparator<SchedaRisultatiPrimoTurnoBean.Candidate>
{ 
    public int compare(Candidate o1, Candidate o2) {
    	if(o1.getSeats() != null && o2.getSeats() == null)
    		return -1;
    	if(o1.getSeats() == null && o2.getSeats() != null)
    		return 1;
    	if(o1.getSeats() == null && o2.getSeats() == null)
    		return 0;
        // Negating reverses the natural order: for 5 seats against 3, compareTo gives a positive
        // value, which becomes negative, so 5 comes first.
        return o1.getSeats().compareTo(o2.getSeats()) * -1;
    }
}

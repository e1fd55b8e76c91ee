/*
 * Orders candidates by name with case-sensitive String.compareTo, so upper case sorts before lower
 * case, and a null name throws NullPointerException.
 */
package com.sky.shaker.tg24.elezioni.generator.comparator;

import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean.Candidate;

import java.util.Comparator;

public class CoalizioneComparator_nome implements Comparator<SchedaRisultatiPrimoTurnoBean.Candidate>
{
    public int compare(Candidate o1, Candidate o2) {
        return o1.getName().compareTo(o2.getName());
    }
}

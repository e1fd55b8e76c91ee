package com.sky.shaker.tg24.elezioni.generator.comparator;

import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean.Candidate;

import java.util.Comparator;

/**
Ordinamento generale
Prima tutte le coalizioni in ordine decrescente di voti,
quindi le liste che hanno superato la soglia di sbarramento in ordine decrescente di voti 
e poi le liste che non hanno superato la soglia di sbarramento. */
public class CoalizioneComparator_perListaSenzaCoalizione implements Comparator<SchedaRisultatiPrimoTurnoBean.Candidate> {
	
	/**
	 * A negative result places the first argument earlier in the sorted list.
	 */
	private static final int SU = -1;
	
	private int confrontoSuVoti(Candidate coalizione, Candidate lista) {
		if(coalizione.getVotes() != null && lista.getVotes() == null)
			return SU;
		if(coalizione.getVotes() == null && lista.getVotes() != null)
			return 1;
		if(coalizione.getVotes() == null && lista.getVotes() == null)
			return 0;
		// Multiplying by SU reverses compareTo, so higher votes come first. Entries without votes
		// go last and tie with each other.
		return coalizione.getVotes().compareTo(lista.getVotes()) * SU;
	}

	/**
	 * Coalitions always count as above threshold. A standalone list passes only if its truncated
	 * percentage exceeds 4: 4.9 becomes 4 and fails, 5.0 passes. A missing percentage counts as 0.
	 */
	private boolean sopraSoglia(Candidate candidato) {
		if (!candidato.isListaSenzaCoalizione()) return true;
		int prcLista = 0;
		if (candidato.getVotesPercentage() != null) prcLista = candidato.getVotesPercentage().intValue();
		return prcLista > 4;
	}

	public int compare(Candidate primo, Candidate secondo) {
		boolean primoSopra = sopraSoglia(primo);
		boolean secondoSopra = sopraSoglia(secondo);
		if (primoSopra && secondoSopra) {
			return confrontoSuVoti(primo, secondo);
		} else if (primoSopra) {
			return SU;
		} else if (secondoSopra) {
			return 1;
		} else {
			// Two below-threshold entries compare equal, so the stable Collections.sort keeps
			// their earlier order.
			return 0;
		}
	} 

}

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
	
	private static final int SU = -1;
	
	private int confronto(Candidate coalizione, Candidate lista) {
		int prcLista = 0;
		if (lista.getVotesPercentage() != null) prcLista = lista.getVotesPercentage().intValue();		
		if (prcLista > 4) {
			return confrontoSuVoti(coalizione, lista);
		} else {
			return SU;
		}
	}
	
	private int confrontoSuVoti(Candidate coalizione, Candidate lista) {
		if(coalizione.getVotes() != null && lista.getVotes() == null)
			return SU;
		if(coalizione.getVotes() == null && lista.getVotes() != null)
			return 1;
		if(coalizione.getVotes() == null && lista.getVotes() == null)
			return 0;
		return coalizione.getVotes().compareTo(lista.getVotes()) * SU;
	}

	public int compare(Candidate primo, Candidate secondo) {
		if (!primo.isListaSenzaCoalizione() && secondo.isListaSenzaCoalizione()) {
			return confronto(primo, secondo);
		} else if (primo.isListaSenzaCoalizione() && !secondo.isListaSenzaCoalizione() ) {
			return confronto(secondo, primo) * SU;
		} else {
			return 0;
		}
	} 

}

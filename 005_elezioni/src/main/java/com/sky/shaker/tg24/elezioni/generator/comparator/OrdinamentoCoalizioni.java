/*
 * Sorts a results list in place, choosing the ordering by an exact match on the log prefix and
 * reading on/off flags from a Properties object. Each Collections.sort is stable, so a later sort
 * decides the order and earlier ones only break its ties. The generic and ordinamentoItaliaEstero
 * orderings end by appending an aggregated entry for small lists without a coalition. The
 * properties are kept in a static field that every call overwrites.
 */
package com.sky.shaker.tg24.elezioni.generator.comparator;

import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean.Candidate;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class OrdinamentoCoalizioni {
	/**
	 * Holds the properties of the latest ordinaRisultati call; the private sorting methods read
	 * all their flags from here.
	 */
	protected static Properties PROPERTIES = new Properties();
	
	public static void ordinaRisultati(SchedaRisultatiPrimoTurnoBean scheda, List<Candidate> lista, boolean byCollegio, String LOGPREFIX, Properties props) {
		PROPERTIES = props;
		
		// Prefixes must match exactly, including the trailing space. Any other prefix falls
		// through to ordinamentoGenerico, and byCollegio only matters for the two COMUNE prefixes.
		if(LOGPREFIX.equals("[CAMERA-COLLEGIO-RISULTATI] ")) {
			ordinamentoCollegio(scheda, lista);
		} else if(LOGPREFIX.equals("[CAMERA-COMUNE-RISULTATI] ")) {
			if(byCollegio) 
				ordinamentoCollegio(scheda, lista);
			else ordinamentoGenerico(scheda, lista);
		} else if(LOGPREFIX.equals("[SENATO-COLLEGIO-RISULTATI] ")) {
			ordinamentoCollegio(scheda, lista);
		} else if(LOGPREFIX.equals("[SENATO-COMUNE-RISULTATI] ")) {
			if(byCollegio) 
				ordinamentoCollegio(scheda, lista);
			else ordinamentoGenerico(scheda, lista);
		} else if(LOGPREFIX.equals("[CAMERA-FASCIONE-RISULTATI] ")) {
			ordinamentoFascione(scheda, lista);
		} else if(LOGPREFIX.equals("[SENATO-NAZIONE+ESTERO-RISULTATI] ") || LOGPREFIX.equals("[CAMERA-NAZIONE+ESTERO-RISULTATI] ")) {
			ordinamentoItaliaEstero(scheda, lista);
		} else ordinamentoGenerico(scheda, lista);
	}
	
	private static void ordinamentoCollegio(SchedaRisultatiPrimoTurnoBean scheda, List<Candidate> lista) {
		String sortvoti = PROPERTIES.getProperty("sort.collegio.coalizioni.voti");
		String sortalfa = PROPERTIES.getProperty("sort.collegio.coalizioni.alfanumerico.su.nomelista");
		// A missing property parses as false and skips its step. The name sort runs first, so the
		// stable votes sort that follows keeps candidates with equal votes in alphabetical order.
		if (Boolean.parseBoolean(sortalfa)) {
			Collections.sort(lista, new CoalizioneComparator_nome());
		}
		if (Boolean.parseBoolean(sortvoti)) {
			Collections.sort(lista, new CoalizioneComparator_voti());
		}
	}
	
	private static void ordinamentoGenerico(SchedaRisultatiPrimoTurnoBean scheda, List<Candidate> lista) {
		String sortvoti = PROPERTIES.getProperty("sort.coalizioni.voti");
		String sortalfa = PROPERTIES.getProperty("sort.coalizioni.alfanumerico.su.nomelista");
		String sortliste = PROPERTIES.getProperty("sort.listesenzacoalizione");
		if (Boolean.parseBoolean(sortvoti)) {
			Collections.sort(lista, new CoalizioneComparator_voti());
			// The nested lists are sorted only on this path, and every candidate's getLists() must
			// be non-null.
			for (Candidate c : lista) {
				Collections.sort(c.getLists(), new PoliticListComparator_voti()); 
			}
		}
		if (Boolean.parseBoolean(sortalfa)) {
			Collections.sort(lista, new CoalizioneComparator_nome());
		}
		if (Boolean.parseBoolean(sortliste)) {
			// This sort runs last and overrides the earlier ones. Candidates above the threshold
			// are ordered by votes, and the rest move to the end. The percentage is truncated, so
			// a list at 4.9% counts as 4 and falls below.
			Collections.sort(lista, new CoalizioneComparator_perListaSenzaCoalizione());
		}
		aggiungiCoalizioneAltri(scheda, lista);
	}

	private static void ordinamentoFascione(SchedaRisultatiPrimoTurnoBean scheda, List<Candidate> lista) {
		// This ordering always sorts by votes, ignores the properties and adds no aggregated
		// entry.
		Collections.sort(lista, new CoalizioneComparator_voti());
		for (Candidate c : lista) {
		  Collections.sort(c.getLists(), new PoliticListComparator_voti());
		}
	}

	private static void aggiungiCoalizioneAltri(SchedaRisultatiPrimoTurnoBean scheda,
			List<Candidate> lista) {
		double perc = 0;
		int voti = 0;
		int seggi = 0;
		
		String percRaggruppamento = PROPERTIES.getProperty("perc.raggruppamento.in.altri");
		double raggrup = -1;
		try {
			// Double.parseDouble(null) throws NullPointerException, which is caught like a
			// malformed number, so a missing property also leaves -1.
			raggrup = Double.parseDouble(percRaggruppamento);
		} catch(Exception e) {
		}
		// without a valid grouping percentage no "others" entry is added
		if(raggrup < 0)
			return;
		for (Candidate coalizione : lista) {
			if(coalizione.isListaSenzaCoalizione()) {
				if (coalizione.getVotesPercentage() != null) {
					double tmp = coalizione.getVotesPercentage().doubleValue();
					// Only lists without a coalition are summed; they stay in the list as well.
					// With a threshold of 3, lists at 2.5%, 1.0% and 3.5% give perc 3.5 from the
					// first two only.
					if (tmp <= raggrup) {
						perc += tmp;
						if(coalizione.getVotes() != null)
							voti += coalizione.getVotes().intValue();
						if(coalizione.getSeats() != null)
							seggi += coalizione.getSeats().intValue();
					}
				}
			}
		}
		SchedaRisultatiPrimoTurnoBean.Candidate altri = scheda.new Candidate();
		altri.setName("Totale Altri Partiti"); 
		altri.setListaSenzaCoalizione(false);
		altri.setSeats(new BigDecimal(seggi));
		altri.setVotes(new BigDecimal(voti));
		// new BigDecimal(double) keeps the exact binary value of the sum, so a total such as 0.1 +
		// 0.2 carries a long decimal expansion.
		altri.setVotesPercentage(new BigDecimal(perc));
		if(seggi > 0 || voti > 0 || perc > 0) {
			// The entry is appended after sorting, so it always ends up last, and lista must
			// accept additions.
			lista.add(lista.size(), altri);
		}
	}
	
	private static void ordinamentoItaliaEstero(SchedaRisultatiPrimoTurnoBean scheda, List<Candidate> lista) {
		// This path orders by seats rather than votes, and sorts each candidate's nested lists by
		// seats too.
		String sortSeggi = PROPERTIES.getProperty("sort.coalizioni.seggi.italia.estero");
		String sortalfa = PROPERTIES.getProperty("sort.coalizioni.alfanumerico.su.nomelista");
		String sortliste = PROPERTIES.getProperty("sort.listesenzacoalizione");
		if (Boolean.parseBoolean(sortSeggi)) {
			Collections.sort(lista, new CoalizioneComparator_seggi());
			for (Candidate c : lista) {
				Collections.sort(c.getLists(), new PoliticListComparator_seggi()); 
			}
		}
		if (Boolean.parseBoolean(sortalfa)) {
			Collections.sort(lista, new CoalizioneComparator_nome());
		}
		if (Boolean.parseBoolean(sortliste)) {
			Collections.sort(lista, new CoalizioneComparator_perListaSenzaCoalizione());
		}
		aggiungiCoalizioneAltri(scheda, lista);
	}
	
}

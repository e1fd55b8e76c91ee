/*
 * Unit-tests OrdinamentoCoalizioni.ordinaRisultati, which reorders a list of result candidates in
 * place according to Properties flags, a collegio flag and a log prefix. The candidate helper both
 * builds each Candidate and registers it in the shared bean. risultati loads a fixed five: two
 * coalitions with lists and three lists standing alone. The second test sorts the same list twice
 * with different settings, so its second expectation starts from the output of the first sort.
 */
package com.sky.shaker.tg24.elezioni.generator.comparator;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean.Candidate;

public class OrdinamentoCoalizioniTest {

	/**
	 * JUnit makes a new instance for each test, so each test starts with an empty bean; Candidate
	 * and PoliticList are inner classes and need it for scheda.new.
	 */
	private final SchedaRisultatiPrimoTurnoBean scheda = new SchedaRisultatiPrimoTurnoBean();

	/** as the services build them: a coalition, or a list on its own, with votes, percentage, seats and its lists */
	private Candidate candidate(long id, String name, int votes, double percentage, int seats, boolean senzaCoalizione, String... lists) {
		Candidate c = scheda.new Candidate();
		c.setId(id);
		c.setName(name);
		c.setVotes(new BigDecimal(votes));
		c.setVotesPercentage(BigDecimal.valueOf(percentage));
		c.setSeats(new BigDecimal(seats));
		c.setListaSenzaCoalizione(senzaCoalizione);
		for (int i = 0; i < lists.length; i++) {
			// Each list's id is the candidate id times ten plus its index, so list B of coalition
			// 2 gets 21; the two numeric fields grow with the index, which is why the later list,
			// D, ends up first after sorting.
			c.getLists().add(scheda.new PoliticList(id * 10 + i, lists[i], null, new BigDecimal(i), new BigDecimal(100 * i)));
		}
		scheda.getCandidates().add(c);
		return c;
	}

	private List<String> names(List<Candidate> lista) {
		List<String> names = new ArrayList<String>();
		for (Candidate c : lista) {
			names.add(c.getName());
		}
		return names;
	}

	private List<Candidate> risultati() {
		candidate(1, "Lista Piccola", 300, 2.0, 0, true);
		candidate(2, "Centro", 5000, 33.0, 100, false, "A", "B");
		candidate(3, "Lista Media", 1500, 10.0, 20, true);
		candidate(4, "Sinistra", 7000, 47.0, 150, false, "C", "D");
		candidate(5, "Lista Minima", 200, 1.5, 0, true);
		return scheda.getCandidates();
	}

	@Test
	public void genericOrderByVotesThenListsAloneAndTheOthersGrouped() {
		Properties sort = new Properties();
		sort.setProperty("sort.coalizioni.voti", "true");
		sort.setProperty("sort.listesenzacoalizione", "true");
		sort.setProperty("perc.raggruppamento.in.altri", "3");
		List<Candidate> lista = risultati();
		OrdinamentoCoalizioni.ordinaRisultati(scheda, lista, false, "[CAMERA-NAZIONE-RISULTATI] ", sort);
		assertEquals("[Sinistra, Centro, Lista Media, Lista Piccola, Lista Minima, Totale Altri Partiti]", names(lista).toString());
		Candidate altri = lista.get(5);
		// The Totale row sums the lone lists under the 3% setting: 300 + 200 = 500 votes and 2.0 +
		// 1.5 = 3.5%, while Lista Media at 10% stays out; the summed lists also remain in the list
		// above it.
		assertEquals(500, altri.getVotes().intValue());
		assertEquals(3.5, altri.getVotesPercentage().doubleValue(), 0.001);
		// the lists of a coalition by their votes too
		assertEquals("D", lista.get(0).getLists().get(0).getName());
	}

	@Test
	public void alphabeticalCollegioAndSeatsItaliaEsteroFollowTheirSettings() {
		Properties sort = new Properties();
		sort.setProperty("sort.collegio.coalizioni.alfanumerico.su.nomelista", "true");
		List<Candidate> lista = risultati();
		OrdinamentoCoalizioni.ordinaRisultati(scheda, lista, true, "[CAMERA-COMUNE-RISULTATI] ", sort);
		// With the collegio flag true and the alphanumeric setting, the order is by name alone,
		// mixing coalitions and lone lists.
		assertEquals("[Centro, Lista Media, Lista Minima, Lista Piccola, Sinistra]", names(lista).toString());

		sort = new Properties();
		sort.setProperty("sort.coalizioni.seggi.italia.estero", "true");
		OrdinamentoCoalizioni.ordinaRisultati(scheda, lista, false, "[SENATO-NAZIONE+ESTERO-RISULTATI] ", sort);
		// no valid grouping percentage: no "others"
		assertEquals("[Sinistra, Centro, Lista Media, Lista Minima, Lista Piccola]", names(lista).toString());
		// a candidate is the same candidate by its id
		assertEquals(2, lista.indexOf(candidate(3, "Lista Media (copia)", 0, 0, 0, true)));
	}
}

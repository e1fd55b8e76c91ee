/*
 * Rewrites first-round candidate data in place so each candidate carries its own vote, percentage
 * and seat totals. A candidate with a single list takes that list's name, image and figures and is
 * then marked as having no coalition; every remaining list's figures are then added onto its
 * candidate. The two passes must run in this order, because the first empties single-list
 * candidates so the second cannot count their list twice.
 */
package com.sky.shaker.tg24.elezioni.generator.util;

import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean.Candidate;
import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean.PoliticList;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DataUtils {

	public static void correzioneDatiPerPolitiche(List<Candidate> primoTurnoCandidates) {
		conversioneListeSingoleInCoalizioni(primoTurnoCandidates);
		valorizzaCoalizioni(primoTurnoCandidates);

	}

	private static void conversioneListeSingoleInCoalizioni(List<Candidate> primoTurnoCandidates) {
		for (Candidate c : primoTurnoCandidates) {
			if (c.getLists().size() == 1) {

				PoliticList p = c.getLists().get(0);
				datiListaTodatiCoalizione(c, p);
				c.setImage(p.getImage());
				c.setName(p.getName());
				c.setLists(new ArrayList<PoliticList>());

			}
			// Reached both by candidates whose one list was just folded in and by those that had
			// no list at all.
			if (c.getLists().size() == 0) {
				c.setListaSenzaCoalizione(true);
			}
		}

	}

	private static void valorizzaCoalizioni(List<Candidate> primoTurnoCandidates) {
		for (Candidate c : primoTurnoCandidates) {
			for (PoliticList p : c.getLists()) {
				datiListaTodatiCoalizione(c, p);
			}
		}

	}

	/**
	 * Null totals start from zero, each non-null list figure is added to the running total, and a
	 * total left equal to BigDecimal.ZERO goes back to null; equals also compares scale, so a sum
	 * of 0.00 stays. E.g. votes null with lists of 100 and 50 give 150 after two calls.
	 */
	private static void datiListaTodatiCoalizione(Candidate c, PoliticList p) {
		if (c.getVotesPercentage() == null)
			c.setVotesPercentage(new BigDecimal(0));
		if (c.getVotes() == null)
			c.setVotes(new BigDecimal(0));
		if (c.getSeats() == null)
			c.setSeats(new BigDecimal(0));

		if (p.getPercentage() != null)
			c.setVotesPercentage(c.getVotesPercentage()
					.add(p.getPercentage()));
		if (p.getVotes() != null)
			c.setVotes(c.getVotes().add(p.getVotes()));
		if (p.getSeats() != null)
			c.setSeats(c.getSeats().add(p.getSeats()));

		if (c.getSeats().equals(BigDecimal.ZERO))
			c.setSeats(null);
		if (c.getVotes().equals(BigDecimal.ZERO))
			c.setVotes(null);
		if (c.getVotesPercentage().equals(BigDecimal.ZERO))
			c.setVotesPercentage(null);
	}

}

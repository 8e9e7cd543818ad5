/*
 * Drives the nominal-matching UEC with Call UEC requests and waits. It expects a count two short
 * of the one required, a refused request with a printed summary, and a missing statistic once
 * matching is switched off.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UECV3_NomMatcherTest {

	@Test
	public void checkPassesForTheMatchedMessagesAndFailsOtherwise() throws Exception {
		String Out = Session.run("UECV3_NomMatcher", "attach", "call -1", "loop", "call 0", "loop",
			"msg 01 01 03 00 01 00 05 00 00 01", "msg 0D 01 03 00 01 00 06 00 00 00 00 20 41 00", "loop",
			"call 3", "loop", "loop", "wait 1100", "loop", "call 5", "loop", "wait 1100", "loop", "call abc", "loop",
			"restart", "call -2", "loop", "call 1", "loop", "wait 1100", "loop", "remove");
		// Splitting at the check message gives one piece before the first check and one after
		// each, so 4 pieces mean three checks.
		String[] Checks = Out.split("INFO: Nom Matching check ");

		assertEquals(Out, 4, Checks.length);
		assertFalse(Checks[0], Checks[0].contains("*ERROR*"));
		assertTrue(Checks[1], Checks[1].startsWith("3 done\n*ERROR*: nSuccessfullyMatched 2 received,  4 expected; "));
		assertTrue(Checks[2], Checks[2].contains("*ERROR*: Request \"abc\" received"));
		assertTrue(Checks[2], Checks[2].contains("\nSummary: 2 matched, 0 expired, 0 during connect.lost, 0 queue full\n"));
		assertTrue(Checks[2], Checks[2].contains("switched off\n*ERROR*: No Nom Matching statistic received"));
	}


	@Test
	public void restartPrintsNoSummaryWithoutCounts() throws Exception {
		String Out = Session.run("UECV3_NomMatcher", "attach", "call -1", "loop", "restart", "remove");

		assertFalse(Out, Out.contains("Summary"));
	}


	@Test
	public void loopWithCallUecDisabledDoesNothing() throws Exception {
		String Out = Session.run("UECV3_NomMatcher", "calluec off", "attach", "loop", "remove");

		assertFalse(Out, Out.contains("Exception"));
	}
}

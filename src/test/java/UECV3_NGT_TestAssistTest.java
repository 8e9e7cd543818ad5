/*
 * Checks the test-assist UEC's commands start NAME, stop NAME and send HEX ..., one per loop, by
 * the line each prints. Also checks that remove stops the lists it started that still run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UECV3_NGT_TestAssistTest {

	@Test
	public void commandsAreCarriedOutAndReported() throws Exception {
		// Only Alpha and Beta exist, so Gamma gives NOT_FOUND and a second stop of Alpha gives
		// NOT_RUNNING. send 10 zz is refused at zz with no frame sent, and stop without a name is
		// an unknown command.
		String Out = Session.run("UECV3_NGT_TestAssist", "lists Alpha Beta", "operating on", "link up", "attach",
			"call start Alpha", "loop", "call stop Alpha", "loop", "call stop Alpha", "loop", "call start Gamma", "loop",
			"call send 10 49 01 4A 16", "loop", "call send 10 zz", "loop", "call jump", "loop", "call stop", "loop", "remove");
		String[] Lines = Out.split("\n");

		assertEquals("INFO: start Alpha: Errorcode OK (0)", Lines[2]);
		assertEquals("INFO: stop Alpha: Errorcode OK (0)", Lines[3]);
		assertTrue(Lines[4], Lines[4].startsWith("*ERROR*: stop Alpha: Errorcode NOT_RUNNING (2) received"));
		assertTrue(Lines[5], Lines[5].startsWith("*ERROR*: start Gamma: Errorcode NOT_FOUND (1) received"));
		assertEquals("SEND LlFrmTrans: 10 49 01 4A 16", Lines[6]);
		assertTrue(Lines[7], Lines[7].startsWith("*ERROR*: Octet \"zz\" received"));
		assertTrue(Lines[8], Lines[8].startsWith("*ERROR*: Command \"jump\" received"));
		assertTrue(Lines[9], Lines[9].startsWith("*ERROR*: Command \"stop\" received"));
		assertEquals("UECV3_NGT_TestAssist finished", Lines[10]);
	}


	@Test
	public void finishStopsTheListsStillRunning() throws Exception {
		// Beta is stopped by command before remove, so only Alpha should be stopped at finish. The
		// stop Alpha after the new attach then gets NOT_RUNNING.
		String Out = Session.run("UECV3_NGT_TestAssist", "lists Alpha Beta", "operating on", "link up", "attach",
			"call start Alpha", "loop", "call start Beta", "loop", "call stop Beta", "loop", "remove", "attach", "call stop Alpha",
			"loop");

		assertTrue(Out, Out.contains("INFO: Message List Alpha stopped\nUECV3_NGT_TestAssist finished\n"));
		assertFalse(Out, Out.contains("Beta stopped"));
		assertTrue(Out, Out.contains("*ERROR*: stop Alpha: Errorcode NOT_RUNNING (2) received"));
	}


	@Test
	public void loopWithCallUecDisabledDoesNothing() throws Exception {
		String Out = Session.run("UECV3_NGT_TestAssist", "calluec off", "attach", "loop", "remove");

		assertFalse(Out, Out.contains("Exception"));
	}
}

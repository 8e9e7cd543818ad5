/*
 * Runs the message-list UEC through not operating, operating with link down, and operating with
 * link up. It checks that the stored lists are named and no error is printed; with no list stored,
 * only the lifecycle lines appear.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UECV3_MessageListTest {

	@Test
	public void threePhasesGetTheHostsAnswers() throws Exception {
		String Out = Session.run("UECV3_MessageList", "lists Alpha Beta", "attach", "loop", "operating on", "loop",
			"link up", "loop", "loop", "remove");

		assertTrue(Out, Out.contains("INFO: All Message Lists:\n    Alpha\n    Beta\n"));
		assertTrue(Out, Out.contains("INFO: Not-in-operation tests:\nINFO: In-operation, Link down tests:\n"
			+ "INFO: In-operation, Link UP tests:\nUECV3_MessageList finished"));
		assertFalse(Out, Out.contains("*ERROR*"));
	}


	@Test
	public void noListInStorageLeavesLoopIdle() throws Exception {
		String Out = Session.run("UECV3_MessageList", "attach", "loop", "operating on", "link up", "loop", "remove");

		assertEquals("UECV3_MessageList instantiated\nUECV3_MessageList restarted\nUECV3_MessageList finished\n", Out);
	}
}

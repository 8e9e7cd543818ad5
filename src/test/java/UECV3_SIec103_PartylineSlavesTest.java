/*
 * Checks that partyline slaves answer 103 frames with the link-layer engine disabled, and ignore
 * them with it on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UECV3_SIec103_PartylineSlavesTest {

	@Test
	public void slavesAnswerFixedAndVariableFrames() throws Exception {
		// Six frames get five answers. Three are fixed frames for addresses FA, 05 and FB, each
		// with checksum 09 + address modulo 256 (09 + FA = 0x103 gives 03), and two are the single
		// octet E5.
		String Out = Session.run("UECV3_SIec103_PartylineSlaves", "protocol 103", "linklayer off", "attach",
			"frame 1 10 5A FA 54 16", "frame 1 10 7B 05 80 16", "frame 1 10 7B FB 76 16", "frame 1 10 40 05 45 16",
			"frame 0 10 4B 07 52 16", "loop", "frame 1 68 03 03 68 53 05 00 58 16", "loop", "remove");

		assertEquals("[SEND LlFrmTrans: 10 09 FA 03 16, SEND LlFrmTrans: 10 09 05 0E 16, SEND LlFrmTrans: 10 09 FB 04 16, "
			+ "SEND LlFrmTrans: E5, SEND LlFrmTrans: E5]",
			java.util.Arrays.toString(Out.lines().filter(Line -> Line.startsWith("SEND")).toArray()));
	}


	@Test
	public void linkLayerEngineOnLeavesFramesToTheHost() throws Exception {
		String Out = Session.run("UECV3_SIec103_PartylineSlaves", "protocol 103", "attach", "frame 1 10 40 05 45 16",
			"loop", "remove");

		assertTrue(Out, Out.contains("Link Layer Engine is not disabled; Received Frames ignored"));
		assertFalse(Out, Out.contains("SEND"));
	}
}

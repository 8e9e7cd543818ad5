/*
 * Runs one UEC by name through RunUEC.main, with the commands as the lines of standard input, and
 * returns all it printed to standard output. The host's state lives in static fields of
 * CPUECV3Support and CPTTGui.Parameters that every test shares, so run sets it back in a finally
 * block. msg builds a received message from hex for tests that call a dissector directly.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import DE.realthoughts.comprotware.testtool.CPTTGui;
import DE.realthoughts.comprotware.testtool.CPTTProtocol;
import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;
import DE.realthoughts.comprotware.uec.CPUECV3Support;

/**
 * Runs a session through example/RunUEC.java, the host's part, and gives what it printed; the
 * host's state is set back to its defaults afterwards.
 */
class Session {

	static String run(String UEC, String... Commands) throws Exception {
		InputStream In = System.in;
		PrintStream Out = System.out;
		ByteArrayOutputStream Printed = new ByteArrayOutputStream();

		System.setIn(new ByteArrayInputStream(String.join("\n", Commands).getBytes()));
		// Autoflush, so each println is in Printed before the string is taken.
		System.setOut(new PrintStream(Printed, true));
		try {
			RunUEC.main(new String[] { UEC });
		} finally {
			System.setIn(In);
			System.setOut(Out);
			// Inside finally, so a run that throws still leaves the next test with the same
			// starting state.
			CPUECV3Support.Operating = false;
			CPUECV3Support.LinkUp = false;
			CPUECV3Support.Listening = false;
			CPUECV3Support.CallUECEnabled = true;
			CPUECV3Support.CallUECParameters.clear();
			CPUECV3Support.setMessageListNames();
			CPUECV3Support.setNomMatchStatistic(false);
			CPUECV3Support.Iec101n4AlProfile.CommonAddressLength = 2;
			CPUECV3Support.Iec101n4AlProfile.InformationObjectAddressLength = 3;
			CPUECV3Support.Iec101n4AlProfile.CauseOfTransmissionFieldLength = 2;
			CPTTGui.Parameters.CurrProtocol = CPTTProtocol.IEC60870_5_104;
			CPTTGui.Parameters.DisableLinkLayerEngine = false;
		}
		return Printed.toString();
	}


	/** A message of these hex octets. */
	static jCPlibTDMessage msg(String Hex) {
		return new jCPlibTDMessage(1, RunUEC.octets(Hex.split(" "), 0));
	}
}

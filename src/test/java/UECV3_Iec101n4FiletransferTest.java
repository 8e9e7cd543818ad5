/*
 * Drives a file transfer: the UEC, given CA IOA NOF FILE by Call UEC, selects and requests a file
 * and its sections. It then checks the checksums, acknowledges and writes the octets to FILE. sent
 * reduces each AlMsgTrans line to its type octet plus the octets after the 11-octet header.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UECV3_Iec101n4FiletransferTest {

	@Rule
	public TemporaryFolder Folder = new TemporaryFolder();

	/** The header of the outstation's ASDUs: VSQ 1, COT 13, CA 1, IOA 100, NOF 3. */
	private static final String H = " 01 0D 00 01 00 64 00 00 03 00 ";


	private static String sent(String Out) {
		StringBuilder Sent = new StringBuilder();
		// The prefix is 17 characters and each octet 3, so substring(17, 19) is the type octet,
		// and substring(49) starts with the space before octet 11, the first after NOF.
		Out.lines().filter(Line -> Line.startsWith("SEND AlMsgTrans: ")).forEach(Line -> Sent.append(Line.substring(17, 19))
			.append(Line.substring(49)).append(", "));
		return Sent.toString();
	}


	@Test
	public void fileOfTwoSectionsIsReadAndAcknowledged() throws Exception {
		File Out = new File(Folder.getRoot(), "out.bin");
		// A section checksum is its octets' sum modulo 256: AA + BB = 0x165 gives 65, and CC + DD
		// = 0x1A9 gives A9. The file checksum 0E is the low octet of both sums added.
		String Printed = Session.run("UECV3_Iec101n4Filetransfer", "attach", "call 1 100 3 " + Out, "loop",
			"msg 78" + H + "04 00 00 00", "loop",
			"msg 79" + H + "01 02 00 00 00", "loop", "msg 7D" + H + "01 02 AA BB", "msg 7B" + H + "01 03 65", "loop",
			"msg 79" + H + "02 02 00 00 00", "loop", "msg 7D" + H + "02 02 CC DD", "msg 7B" + H + "02 03 A9", "loop",
			"msg 7B" + H + "02 01 0E", "loop", "remove");

		assertTrue(Printed, Printed.contains("SEND AlMsgTrans: 7A 01 0D 00 01 00 64 00 00 03 00 00 01\n"));
		assertEquals("7A 00 01, 7A 00 02, 7A 01 06, 7C 01 03, 7A 02 06, 7C 02 03, 7C 02 01, ", sent(Printed));
		assertArrayEquals(new byte[] { (byte) 0xAA, (byte) 0xBB, (byte) 0xCC, (byte) 0xDD }, Files.readAllBytes(Out.toPath()));
		assertTrue(Printed, Printed.contains("INFO: File NOF 3 written to " + Out + ", 4 octets"));
	}


	@Test
	public void wrongChecksumsAndRequestsAreRefused() throws Exception {
		// Section checksum 66 misses 65, so that section is answered 7C 01 04 and not counted,
		// which leaves 0 as the expected file checksum. Each later call starts again with 7A 00
		// 01, and remove ends the open transfer with 7A 00 03.
		String Printed = Session.run("UECV3_Iec101n4Filetransfer", "attach", "call 1 x", "loop", "call 1 100 3 f", "loop",
			"call 1 100 4 g", "loop", "msg 78" + H + "04 00 00 00", "msg 79" + H + "01 02 00 00 00", "msg 7D" + H + "01 02 AA BB",
			"msg 7B" + H + "01 03 66", "msg 7B" + H + "01 01 01", "loop", "call 1 100 3 f", "loop", "msg 78" + H + "04 00 00 80",
			"loop", "call 1 100 3 f", "loop", "remove");

		assertTrue(Printed, Printed.contains("*ERROR*: Request \"1 x\" received,  CA IOA NOF FILE expected; "));
		assertTrue(Printed, Printed.contains("*ERROR*: Request \"1 100 4 g\" received,  end of the transfer of NOF 3 expected; "));
		assertTrue(Printed, Printed.contains("*ERROR*: File checksum 1 received,  0 expected; "));
		assertTrue(Printed, Printed.contains("*ERROR*: File ready with negative FRQ received,"));
		assertTrue(Printed, Printed.contains("INFO: Transfer of NOF 3 ended by finish"));
		assertEquals("7A 00 01, 7A 00 02, 7A 01 06, 7C 01 04, 7C 01 02, 7A 00 01, 7A 00 01, 7A 00 03, ", sent(Printed));
	}


	@Test
	public void loopWithCallUecDisabledDoesNothing() throws Exception {
		String Out = Session.run("UECV3_Iec101n4Filetransfer", "calluec off", "attach", "loop", "remove");

		assertFalse(Out, Out.contains("Exception"));
	}
}

/*
 * Calls the CSV-to-MLS UEC with a CSV file of type;COT;CA;IOA;value lines. It expects one hex ASDU
 * line in the .mls file for each good CSV line. convert runs the session, and mls reads the first
 * .mls file listed in the temporary folder.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UECV3_Iec101n4CsvToMlsTest {

	@Rule
	public TemporaryFolder Folder = new TemporaryFolder();


	private String convert(String Profile, String Csv) throws Exception {
		File CsvFile = Folder.newFile();
		Files.write(CsvFile.toPath(), Csv.getBytes());
		return Session.run("UECV3_Iec101n4CsvToMls", "profile " + Profile, "attach", "call " + CsvFile, "loop", "remove");
	}


	private String mls() throws Exception {
		return new String(Files.readAllBytes(Folder.getRoot().listFiles((Dir, Name) -> Name.endsWith(".mls"))[0].toPath()));
	}


	@Test
	public void eachLineBecomesAnAsduInTheProfilesLengths() throws Exception {
		String Csv = "1;3;1;100;1\n7;3;1;101;305419896\n11;3;1;102;-1234\n13;3;1;103;12.5\n";

		assertTrue(convert("2 3 2", Csv).contains("INFO: 4 messages written to "));
		// With profile 2 3 2, the COT and CA take two octets and the IOA three. 305419896 =
		// 0x12345678 is written least significant octet first, -1234 = 0xFB2E as 2E FB, and 12.5
		// as the float 0x41480000.
		assertEquals("01 01 03 00 01 00 64 00 00 01\n07 01 03 00 01 00 65 00 00 78 56 34 12 00\n"
			+ "0B 01 03 00 01 00 66 00 00 2E FB 00\n0D 01 03 00 01 00 67 00 00 00 00 48 41 00\n", mls());
		// The folder is emptied so that mls, which takes the first .mls file listed, can find only
		// the second run's output.
		Folder.delete();
		Folder.create();
		convert("1 2 1", Csv);
		assertEquals("01 01 03 01 64 00 01\n07 01 03 01 65 00 78 56 34 12 00\n0B 01 03 01 66 00 2E FB 00\n"
			+ "0D 01 03 01 67 00 00 00 48 41 00\n", mls());
	}


	@Test
	public void badLinesAreSkippedAndAnUnreadableFileWritesNothing() throws Exception {
		String Out = convert("2 3 2", "1;3;1\n7;3;x;1;1\n3;3;1;105;1\n11;3;1;1;5\n");

		assertTrue(Out, Out.contains("*ERROR*: line 1 \"1;3;1\" received"));
		assertTrue(Out, Out.contains("*ERROR*: line 2 \"7;3;x;1;1\" received"));
		assertTrue(Out, Out.contains("*ERROR*: line 3 \"3;3;1;105;1\" received"));
		assertEquals("0B 01 03 00 01 00 01 00 00 05 00 00\n", mls());

		Out = Session.run("UECV3_Iec101n4CsvToMls", "attach", "call " + Folder.getRoot() + "/none.csv", "loop", "remove");
		assertTrue(Out, Out.contains("*ERROR*: CSV file "));
		assertFalse(new File(Folder.getRoot(), "none.mls").exists());
	}


	@Test
	public void loopWithCallUecDisabledDoesNothing() throws Exception {
		String Out = Session.run("UECV3_Iec101n4CsvToMls", "calluec off", "attach", "loop", "remove");

		assertFalse(Out, Out.contains("Exception"));
	}
}

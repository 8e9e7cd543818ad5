import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;
import DE.realthoughts.comprotware.uec.CPUECV3Support;
import DE.realthoughts.coreware.util.Diagnosis;

/**
 * <<i>Function:</i>> Converts a CSV file of IEC 60870-5-101/104 information objects into a
 * message list file (.mls) beside it, when its path is given through Call UEC. <p>
 * 
 * Each CSV line <code>TypeId;COT;CA;IOA;Value</code> (TypeId 1, 7, 11 or 13) becomes one ASDU
 * with one information object, written as one line of hex octets.<p>
 **/
public class Iec101n4CsvToMlsNavigator {

	/**
	 * Prints what to give through Call UEC.
	 */
	public void Setup() {
		CPUECV3Support.print("INFO: Call UEC: give the path of a CSV file, lines TypeId;COT;CA;IOA;Value "
			+ "(TypeId 1, 7, 11 or 13); the message list is written beside it, ending in .mls");
	}


	/**
	 * Prints the profile that the conversion will use.
	 */
	public void UECRestart() {
		CPUECV3Support.print("INFO: CSV to MLS profile: CA " + CPUECV3Support.Iec101n4AlProfile.CommonAddressLength
			+ ", IOA " + CPUECV3Support.Iec101n4AlProfile.InformationObjectAddressLength
			+ ", COT " + CPUECV3Support.Iec101n4AlProfile.CauseOfTransmissionFieldLength + " octets");
	}


	/**
	 * Nothing is in progress between two cycles: a conversion is done within its cycle.
	 */
	public void Finish() {
	}


	/**
	 * Converts the CSV file of the pending Call UEC request, if there is one.
	 */
	public void UECLoop(jCPlibTDMessage[] only_received_frames, jCPlibTDMessage[] only_received_rmsgs) {
		String CsvName = CPUECV3Support.getCallUECParameter();
		List<String> Lines;
		StringBuilder Mls = new StringBuilder();
		int n = 0;

		if (CsvName == null) {
			return;
		}
		CsvName = CsvName.trim();
		String MlsName = CsvName.replaceFirst("(?i)\\.csv$", "") + ".mls";
		try {
			Lines = Files.readAllLines(Paths.get(CsvName));
		} catch (IOException e) {
			CPUECV3Support.print("*ERROR*: CSV file " + CsvName + " cannot be read (" + e + "),  a readable file expected; "
				+ Diagnosis.getClassNFunctionNameNLineNo());
			return;
		}

		for (int LineNo = 1; LineNo <= Lines.size(); LineNo++) {
			int[] Asdu = new int[16];
			int Length = toAsdu(Lines.get(LineNo - 1), Asdu);
			if (Length == 0) {
				CPUECV3Support.print("*ERROR*: line " + LineNo + " \"" + Lines.get(LineNo - 1)
					+ "\" received,  TypeId;COT;CA;IOA;Value with TypeId 1, 7, 11 or 13 expected; "
					+ Diagnosis.getClassNFunctionNameNLineNo());
				continue;
			}
			Mls.append(jCPlibTDMessage.toHex(Asdu, Length)).append(System.lineSeparator());
			n++;
		}

		try {
			Files.write(Paths.get(MlsName), Mls.toString().getBytes());
		} catch (IOException e) {
			CPUECV3Support.print("*ERROR*: " + MlsName + " cannot be written (" + e + "),  a writable file expected; "
				+ Diagnosis.getClassNFunctionNameNLineNo());
			return;
		}
		CPUECV3Support.print("INFO: " + n + " messages written to " + MlsName);
	}


	/**
	 * Puts the ASDU of one CSV line into Asdu, in the profile's lengths, least significant octet
	 * first; gives its length, 0 for a line with too few fields, a field that is no number or
	 * another type.
	 */
	private int toAsdu(String Line, int[] Asdu) {
		String[] Field = Line.split(";");
		int n;

		if (Field.length < 5) {
			return 0;
		}
		try {
			String Value = Field[4].trim();
			n = DissectorIec101n4.putAsduHeader(Asdu, Integer.parseInt(Field[0].trim()), Integer.parseInt(Field[1].trim()),
				Integer.parseInt(Field[2].trim()), Integer.parseInt(Field[3].trim()));
			switch (Asdu[0]) {
			case 1: /* SIQ */
				return DissectorIec101n4.putLsbFirst(Asdu, n, Integer.parseInt(Value), 1);
			case 7: /* BSI, QDS */
				n = DissectorIec101n4.putLsbFirst(Asdu, n, (int) Long.parseLong(Value), 4);
				break;
			case 11: /* scaled value, QDS */
				n = DissectorIec101n4.putLsbFirst(Asdu, n, Integer.parseInt(Value), 2);
				break;
			case 13: /* short float, QDS */
				n = DissectorIec101n4.putLsbFirst(Asdu, n, Float.floatToIntBits(Float.parseFloat(Value)), 4);
				break;
			default:
				return 0;
			}
			Asdu[n++] = 0;
			return n;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import DE.realthoughts.comprotware.testtool.CPTTGui;
import DE.realthoughts.comprotware.testtool.CPTTMetaMsgIdent;
import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;
import DE.realthoughts.comprotware.uec.CPUECV3Iec101n4AlMsg;
import DE.realthoughts.comprotware.uec.CPUECV3Support;
import DE.realthoughts.coreware.util.Diagnosis;

/**
 * <<i>Function:</i>> Reads a file from the outstation with the file transfer procedure of
 * IEC 60870-5-101/104 in monitor direction, when <code>CA IOA NOF FILE</code> is given through
 * Call UEC: select file, request file, request each section, collect its segments, acknowledge
 * each section and the file by their checksums, and write FILE.<p>
 * 
 * NOF has 2 octets, LOF and a section's length 3, least significant octet first.<p>
 **/
public class Iec101n4FiletransferNavigator {

	/** Type identifications of the file transfer ASDUs. */
	private static final int F_FR_NA_1 = 120, F_SR_NA_1 = 121, F_SC_NA_1 = 122, F_LS_NA_1 = 123,
		F_AF_NA_1 = 124, F_SG_NA_1 = 125;

	/** Cause of transmission: file transfer. */
	private static final int COT_FILE_TRANSFER = 13;

	private int CA;
	private int IOA;
	private int NOF;

	/** The file to write; null while no transfer runs. */
	private String FileName;

	/** The octets of the section in transfer, and those of the file's acknowledged sections. */
	private final ByteArrayOutputStream Section = new ByteArrayOutputStream();
	private final ByteArrayOutputStream File = new ByteArrayOutputStream();


	/**
	 * Prints what to give through Call UEC.
	 */
	public void Setup() {
		CPUECV3Support.print("INFO: Call UEC: give CA IOA NOF FILE to read the file NOF from the outstation into FILE");
	}


	/**
	 * Ends a transfer that still runs.
	 */
	public void UECRestart() {
		End("restart");
	}


	/**
	 * Ends a transfer that still runs.
	 */
	public void Finish() {
		End("finish");
	}


	/**
	 * Takes a pending Call UEC request, then the outstation's file transfer ASDUs.
	 */
	public void UECLoop(jCPlibTDMessage[] only_received_frames, jCPlibTDMessage[] only_received_rmsgs) {
		String Request = CPUECV3Support.getCallUECParameter();

		if (Request != null) {
			Request(Request);
		}
		for (int i = 0; only_received_rmsgs != null && i < only_received_rmsgs.length; i++) {
			CPUECV3Iec101n4AlMsg AlMsg = CPUECV3Iec101n4AlMsg.getInstanceFromMsg(only_received_rmsgs[i]);
			if (FileName != null && AlMsg != null) {
				Receive(AlMsg);
			}
		}
	}


	/** Starts a transfer: select file. */
	private void Request(String Request) {
		String[] Words = Request.trim().split("\\s+");

		if (FileName != null) {
			CPUECV3Support.print("*ERROR*: Request \"" + Request + "\" received,  end of the transfer of NOF " + NOF
				+ " expected; " + Diagnosis.getClassNFunctionNameNLineNo());
			return;
		}
		try {
			if (Words.length != 4) {
				throw new NumberFormatException();
			}
			CA = Integer.parseInt(Words[0]);
			IOA = Integer.parseInt(Words[1]);
			NOF = Integer.parseInt(Words[2]);
		} catch (NumberFormatException e) {
			CPUECV3Support.print("*ERROR*: Request \"" + Request + "\" received,  CA IOA NOF FILE expected; "
				+ Diagnosis.getClassNFunctionNameNLineNo());
			return;
		}
		FileName = Words[3];
		Section.reset();
		File.reset();
		Send(F_SC_NA_1, 0, 1);
	}


	/** Answers one ASDU of the outstation for the file in transfer. */
	private void Receive(CPUECV3Iec101n4AlMsg AlMsg) {
		int[] Io = AlMsg.getIOBuffer();
		int k = CPUECV3Support.Iec101n4AlProfile.InformationObjectAddressLength;

		if (AlMsg.getIOBufferlength() < k + 3 || DissectorIec101n4.getLsbFirst(Io, k, 2) != NOF) {
			return; // not the file in transfer
		}
		int NOS = Io[k + 2];
		switch (AlMsg.getTypeIdent()) {
		case F_FR_NA_1: /* NOF, LOF, FRQ */
			if ((Io[k + 5] & 0x80) != 0) {
				CPUECV3Support.print("*ERROR*: File ready with negative FRQ received,  positive expected; transfer of NOF "
					+ NOF + " ended; " + Diagnosis.getClassNFunctionNameNLineNo());
				FileName = null;
			} else {
				Send(F_SC_NA_1, 0, 2);
			}
			break;
		case F_SR_NA_1: /* NOF, NOS, LOS, SRQ */
			Section.reset();
			Send(F_SC_NA_1, NOS, 6);
			break;
		case F_SG_NA_1: /* NOF, NOS, LOS, segment */
			for (int i = 0; i < Io[k + 3]; i++) {
				Section.write(Io[k + 4 + i]);
			}
			break;
		case F_LS_NA_1: /* NOF, NOS, LSQ, CHS */
			if (Io[k + 3] == 3) {
				boolean Good = Io[k + 4] == Checksum(Section);
				Send(F_AF_NA_1, NOS, Good ? 3 : 4);
				if (Good) {
					File.writeBytes(Section.toByteArray());
				}
				Section.reset();
			} else if (Io[k + 3] == 1) {
				int Sum = Checksum(File);
				boolean Good = Io[k + 4] == Sum;
				Send(F_AF_NA_1, NOS, Good ? 1 : 2);
				if (Good) {
					Write();
				} else {
					CPUECV3Support.print("*ERROR*: File checksum " + Io[k + 4] + " received,  " + Sum
						+ " expected; " + Diagnosis.getClassNFunctionNameNLineNo());
				}
				FileName = null;
			}
			break;
		}
	}


	/** Writes the file's octets to FileName. */
	private void Write() {
		try {
			Files.write(Paths.get(FileName), File.toByteArray());
			CPUECV3Support.print("INFO: File NOF " + NOF + " written to " + FileName + ", " + File.size() + " octets");
		} catch (IOException e) {
			CPUECV3Support.print("*ERROR*: " + FileName + " cannot be written (" + e + "),  a writable file expected; "
				+ Diagnosis.getClassNFunctionNameNLineNo());
		}
	}


	/** The sum of the octets modulo 256. */
	private static int Checksum(ByteArrayOutputStream Octets) {
		int Sum = 0;
		for (byte Octet : Octets.toByteArray()) {
			Sum += Octet & 0xFF;
		}
		return Sum % 256;
	}


	/** Sends F_SC_NA_1 (SCQ) or F_AF_NA_1 (AFQ): NOF, NOS, the qualifier. */
	private void Send(int TypeId, int NOS, int Qualifier) {
		int[] Asdu = new int[16];
		int n = DissectorIec101n4.putAsduHeader(Asdu, TypeId, COT_FILE_TRANSFER, CA, IOA);

		n = DissectorIec101n4.putLsbFirst(Asdu, n, NOF, 2);
		Asdu[n++] = NOS;
		Asdu[n++] = Qualifier;
		CPTTGui.CPTT.sendMessage(0, 0, CPTTMetaMsgIdent.AlMsgTrans.getNativeLibCode(), n, Asdu);
	}


	/** Ends a transfer that still runs: deactivate file. */
	private void End(String Why) {
		if (FileName != null) {
			Send(F_SC_NA_1, 0, 3);
			CPUECV3Support.print("INFO: Transfer of NOF " + NOF + " ended by " + Why);
			FileName = null;
		}
	}
}

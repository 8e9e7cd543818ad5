package DE.realthoughts.comprotware.uec;

import java.util.Arrays;

import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;

/**
 * Stand-in for the host test tool's API: an IEC 60870-5-101/104 ASDU, parsed with the lengths of
 * CPUECV3Support.Iec101n4AlProfile. Multi-octet fields are least significant octet first.
 */
public class CPUECV3Iec101n4AlMsg {

	private int TypeIdent;
	private int VSQ;
	private int COT;
	private int CA;
	private int IOA;
	private int[] IOBuffer;


	/** The message's octets are one ASDU. */
	public static CPUECV3Iec101n4AlMsg getInstanceFromMsg(jCPlibTDMessage Msg) {
		return parse(Msg.asIntArray(), 0, Msg.len());
	}


	/**
	 * The ASDU inside a 101 variable frame (68 L L 68 C A ASDU CS 16, a one-octet link address)
	 * or a 104 I-format APDU (68 L c1 c2 c3 c4 ASDU); null for other frames.
	 */
	public static CPUECV3Iec101n4AlMsg getInstanceFromFrm(jCPlibTDMessage Frm) {
		int[] Octets = Frm.asIntArray();
		int n = Frm.len();

		if (n < 6 || Octets[0] != 0x68) {
			return null;
		}
		if (n == Octets[1] + 6 && Octets[2] == Octets[1] && Octets[3] == 0x68 && Octets[n - 1] == 0x16) {
			return parse(Octets, 6, n - 2);
		}
		if (n == Octets[1] + 2 && (Octets[2] & 1) == 0) {
			return parse(Octets, 6, n);
		}
		return null;
	}


	private static CPUECV3Iec101n4AlMsg parse(int[] Octets, int From, int To) {
		int Cot = CPUECV3Support.Iec101n4AlProfile.CauseOfTransmissionFieldLength;
		int Ca = CPUECV3Support.Iec101n4AlProfile.CommonAddressLength;
		int Ioa = CPUECV3Support.Iec101n4AlProfile.InformationObjectAddressLength;
		int IoaAt = From + 2 + Cot + Ca;

		if (To - From < 2 + Cot + Ca + Ioa) {
			return null;
		}
		CPUECV3Iec101n4AlMsg AlMsg = new CPUECV3Iec101n4AlMsg();
		AlMsg.TypeIdent = Octets[From];
		AlMsg.VSQ = Octets[From + 1];
		AlMsg.COT = Octets[From + 2];
		AlMsg.CA = lsbFirst(Octets, From + 2 + Cot, Ca);
		AlMsg.IOA = lsbFirst(Octets, IoaAt, Ioa);
		AlMsg.IOBuffer = Arrays.copyOfRange(Octets, IoaAt, To);
		return AlMsg;
	}


	private static int lsbFirst(int[] Octets, int From, int Length) {
		int Value = 0;
		for (int i = Length - 1; i >= 0; i--) {
			Value = (Value << 8) | Octets[From + i];
		}
		return Value;
	}


	public int getTypeIdent() {
		return TypeIdent;
	}


	public int getVSQ() {
		return VSQ;
	}


	/** The cause octet. */
	public int getCOT() {
		return COT;
	}


	public int getCA() {
		return CA;
	}


	/** The IOA of the first information object. */
	public int getIOA() {
		return IOA;
	}


	/** The information objects, from the first IOA to the end. */
	public int[] getIOBuffer() {
		return IOBuffer;
	}


	public int getIOBufferlength() {
		return IOBuffer.length;
	}
}

import DE.realthoughts.comprotware.uec.CPUECV3Iec101n4AlMsg;
import DE.realthoughts.comprotware.uec.CPUECV3Support;

/**
 * <<i>Function:</i>> Splits the information objects of an IEC 60870-5-101/104 ASDU into one
 * object each, for the types 1, 7, 11, 13 and their time-tagged forms 30, 33, 35, 36.
 * Multi-octet fields are least significant octet first.
 **/
public class DissectorIec101n4 {

	/**
	 * The information objects of the ASDU, as many as the VSQ's low 7 bits say. With SQ (bit 7)
	 * set only the first object carries an IOA, and the others follow with IOA + 1, + 2 ...
	 */
	public static DissectorIec101n4InfoObj[] dissect(CPUECV3Iec101n4AlMsg AlMsg) throws DissectException {
		int IoaLength = CPUECV3Support.Iec101n4AlProfile.InformationObjectAddressLength;
		int TypeId = AlMsg.getTypeIdent();
		int Count = AlMsg.getVSQ() & 0x7F;
		boolean Sequence = (AlMsg.getVSQ() & 0x80) != 0;
		int[] Buffer = AlMsg.getIOBuffer();
		int ElementLength;

		switch (TypeId) {
		case 1: ElementLength = 1; break;
		case 7: ElementLength = 5; break;
		case 11: ElementLength = 3; break;
		case 13: ElementLength = 5; break;
		case 30: ElementLength = 8; break;
		case 33: ElementLength = 12; break;
		case 35: ElementLength = 10; break;
		case 36: ElementLength = 12; break;
		default: throw new DissectException("TypeId " + TypeId + " is not supported");
		}
		int Needed = Sequence ? IoaLength + Count * ElementLength : Count * (IoaLength + ElementLength);
		if (AlMsg.getIOBufferlength() < Needed) {
			throw new DissectException("TypeId " + TypeId + ": " + Count + " objects need " + Needed
				+ " octets, " + AlMsg.getIOBufferlength() + " received");
		}

		DissectorIec101n4InfoObj[] Objects = new DissectorIec101n4InfoObj[Count];
		int Offset = 0;
		int Ioa = 0;
		for (int i = 0; i < Count; i++) {
			if (Sequence && i > 0) {
				Ioa++;
			} else {
				Ioa = getLsbFirst(Buffer, Offset, IoaLength);
				Offset += IoaLength;
			}
			switch (TypeId) {
			case 1: Objects[i] = new DissectorIec101n4InfoObjTypeId1(Ioa, Buffer, Offset); break;
			case 7: Objects[i] = new DissectorIec101n4InfoObjTypeId7(Ioa, Buffer, Offset); break;
			case 11: Objects[i] = new DissectorIec101n4InfoObjTypeId11(Ioa, Buffer, Offset); break;
			case 13: Objects[i] = new DissectorIec101n4InfoObjTypeId13(Ioa, Buffer, Offset); break;
			case 30: Objects[i] = new DissectorIec101n4InfoObjTypeId30(Ioa, Buffer, Offset); break;
			case 33: Objects[i] = new DissectorIec101n4InfoObjTypeId33(Ioa, Buffer, Offset); break;
			case 35: Objects[i] = new DissectorIec101n4InfoObjTypeId35(Ioa, Buffer, Offset); break;
			default: Objects[i] = new DissectorIec101n4InfoObjTypeId36(Ioa, Buffer, Offset); break;
			}
			Offset += ElementLength;
		}
		return Objects;
	}


	/** The value of Length octets from Offset on, least significant octet first. */
	public static int getLsbFirst(int[] Octets, int Offset, int Length) {
		int Value = 0;
		for (int i = Length - 1; i >= 0; i--) {
			Value = (Value << 8) | (Octets[Offset + i] & 0xFF);
		}
		return Value;
	}


	/** Puts Value as Length octets from Offset on, least significant octet first; gives the next offset. */
	public static int putLsbFirst(int[] Octets, int Offset, int Value, int Length) {
		for (int i = 0; i < Length; i++) {
			Octets[Offset++] = (Value >> (8 * i)) & 0xFF;
		}
		return Offset;
	}


	/**
	 * Puts the header of an ASDU with one information object: TypeId, VSQ 1, COT (with an
	 * originator octet 0 where the COT length is 2), CA and IOA in the profile's lengths; gives the
	 * next offset.
	 */
	public static int putAsduHeader(int[] Asdu, int TypeId, int COT, int CA, int IOA) {
		Asdu[0] = TypeId;
		Asdu[1] = 1;
		int n = putLsbFirst(Asdu, 2, COT, CPUECV3Support.Iec101n4AlProfile.CauseOfTransmissionFieldLength);
		n = putLsbFirst(Asdu, n, CA, CPUECV3Support.Iec101n4AlProfile.CommonAddressLength);
		return putLsbFirst(Asdu, n, IOA, CPUECV3Support.Iec101n4AlProfile.InformationObjectAddressLength);
	}


	/** A CP56Time2a time tag as yyyy-MM-dd HH:mm:ss.SSS, its IV, SU and day of week bits left out. */
	static String getCP56Time2a(int[] Octets, int Offset) {
		int Milliseconds = getLsbFirst(Octets, Offset, 2);
		return String.format("%04d-%02d-%02d %02d:%02d:%02d.%03d", 2000 + (Octets[Offset + 6] & 0x7F),
			Octets[Offset + 5] & 0x0F, Octets[Offset + 4] & 0x1F, Octets[Offset + 3] & 0x1F,
			Octets[Offset + 2] & 0x3F, Milliseconds / 1000, Milliseconds % 1000);
	}
}

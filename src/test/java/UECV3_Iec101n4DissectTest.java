/*
 * Feeds frames and messages to the 101/104 dissector UEC and checks the lines it prints. Then it
 * calls DissectorIec101n4.dissect directly on ASDUs parsed with the default lengths: COT 2, CA 2,
 * IOA 3.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import DE.realthoughts.comprotware.uec.CPUECV3Iec101n4AlMsg;

public class UECV3_Iec101n4DissectTest {

	private static final String D = "        IEC 101o4 Message Dissector: ";


	@Test
	public void framesAndMessagesAreDissected() throws Exception {
		// Under 104, 68 0E ... is an I-format APDU (14 + 2 = 16 octets, even first control octet)
		// whose ASDU is printed. Under 103, only its Dissect line is expected.
		String Out = Session.run("UECV3_Iec101n4Dissect", "protocol 104", "attach",
			"frame 1 68 0E 00 00 00 00 01 01 03 00 01 00 05 00 00 01",
			"msg 01 02 03 00 01 00 05 00 00 01 06 00 00 90",
			"msg 03 01 03 00 01 00 09 00 00 01", "loop", "protocol 103", "frame 1 68 0E 00 00 00 00 01 01 03 00 01 00 05 00 00 01",
			"loop", "remove");

		assertTrue(Out, Out.contains("      IEC 101o4 Dissect: 68 0E 00 00 00 00 01 01 03 00 01 00 05 00 00 01\n"
			+ "      IEC 101o4 ASDU from Frame: TypeId 1, VSQ 1, COT 3, CA 1, IOA 5, Info Obj buffer: 0x05 0x00 0x00 0x01\n"
			+ "      IEC 101o4 ASDU from Message: TypeId 1, VSQ 2, COT 3, CA 1, IOA 5,"));
		// VSQ 2 without SQ gives two objects with their own IOAs, 5 and 6; quality octet 90 sets
		// BL and IV.
		assertTrue(Out, Out.contains("\n" + D + "M_SP_NA_1, IOA 5, SPI 1, BL 0, SB 0, NT 0, IV 0\n"
			+ D + "M_SP_NA_1, IOA 6, SPI 0, BL 1, SB 0, NT 0, IV 1\n"
			+ "      IEC 101o4 ASDU from Message: TypeId 3, VSQ 1, COT 3, CA 1, IOA 9, Info Obj buffer: 0x09 0x00 0x00 0x01\n"
			+ "Loop(): Frames/Messages received by UEC:\n"
			+ "  68 0E 00 00 00 00 01 01 03 00 01 00 05 00 00 01\n"
			+ "      IEC 101o4 Dissect: 68 0E 00 00 00 00 01 01 03 00 01 00 05 00 00 01\n"
			+ "UECV3_Iec101n4Dissect finished"));
	}


	private static String dissect(String Hex) throws DissectException {
		StringBuilder Lines = new StringBuilder();
		for (DissectorIec101n4InfoObj Object : DissectorIec101n4.dissect(CPUECV3Iec101n4AlMsg.getInstanceFromMsg(Session.msg(Hex)))) {
			Lines.append(Object.getClass().getSimpleName()).append(": ").append(Object.IOA).append("\n");
		}
		return Lines.toString();
	}


	@Test
	public void sequenceGivesOneIoaAndCountsOnFromIt() throws Exception {
		// VSQ 82 sets SQ for two objects: the single IOA 7 precedes both, and the second counts on
		// to 8. With VSQ 02, each object carries its own IOA, here 7 and 9.
		assertEquals("DissectorIec101n4InfoObjTypeId11: 7\nDissectorIec101n4InfoObjTypeId11: 8\n",
			dissect("0B 82 03 00 01 00 07 00 00 2E FB 00 10 00 00"));
		assertEquals("DissectorIec101n4InfoObjTypeId11: 7\nDissectorIec101n4InfoObjTypeId11: 9\n",
			dissect("0B 02 03 00 01 00 07 00 00 2E FB 00 09 00 00 10 00 00"));
	}


	@Test
	public void valuesQualityAndTimeTag() throws Exception {
		CPUECV3Iec101n4AlMsg AlMsg = CPUECV3Iec101n4AlMsg.getInstanceFromMsg(Session.msg(
			"24 82 03 00 01 00 08 00 00 00 00 C0 BF 81 39 30 07 8E 25 03 18 00 00 20 41 00 39 30 07 0E 05 03 18"));
		DissectorIec101n4InfoObj[] Objects = DissectorIec101n4.dissect(AlMsg);

		// Octets 00 00 C0 BF are the float 0xBFC00000, -1.5, and quality 81 sets OV and IV. The
		// time's millisecond field 39 30 is 12345, and hour octet 8E keeps only its low five bits,
		// 14.
		assertEquals("M_ME_TF_1, IOA 8, Value -1.5, OV 1, BL 0, SB 0, NT 0, IV 1, time 2024-03-05 14:07:12.345",
			((DissectorIec101n4InfoObjTypeId36) Objects[0]).asString());
		assertEquals("M_ME_NB_1, IOA 7, SVA -1234, OV 0, BL 0, SB 0, NT 0, IV 0",
			((DissectorIec101n4InfoObjTypeId11) DissectorIec101n4.dissect(CPUECV3Iec101n4AlMsg.getInstanceFromMsg(
				Session.msg("0B 01 03 00 01 00 07 00 00 2E FB 00")))[0]).asString());
		assertEquals("M_BO_TB_1, IOA 1, BSI 0x12345678, OV 0, BL 0, SB 1, NT 0, IV 0, time 2024-03-05 14:07:12.345",
			((DissectorIec101n4InfoObjTypeId33) DissectorIec101n4.dissect(CPUECV3Iec101n4AlMsg.getInstanceFromMsg(
				Session.msg("21 01 03 00 01 00 01 00 00 78 56 34 12 20 39 30 07 0E 05 03 18")))[0]).asString());
	}


	@Test
	public void unsupportedTypeAndShortBufferAreRefused() {
		// Type 3 has no dissector. The second ASDU announces two type-13 objects without SQ but
		// holds only the second IOA after the first object, with no value octets.
		for (String Hex : new String[] { "03 01 03 00 01 00 09 00 00 01", "0D 02 03 00 01 00 07 00 00 00 00 20 41 00 08 00 00" }) {
			try {
				dissect(Hex);
				fail(Hex);
			} catch (DissectException e) {
				// refused
			}
		}
	}
}

/**
 * M_ME_NB_1: measured value, scaled value (16 bits signed) with quality descriptor (QDS).
 **/
public class DissectorIec101n4InfoObjTypeId11 extends DissectorIec101n4InfoObj {

	/** The scaled value. */
	protected final short SVA;

	/** QDS: OV bit 0, BL, SB, NT, IV bits 4 to 7. */
	protected final int QDS;


	public DissectorIec101n4InfoObjTypeId11(int IOA, int[] Buffer, int Offset) {
		super("M_ME_NB_1", IOA);
		SVA = (short) DissectorIec101n4.getLsbFirst(Buffer, Offset, 2);
		QDS = Buffer[Offset + 2];
	}


	public String asString() {
		return TypeName + ", IOA " + IOA + ", SVA " + SVA + QualityDescriptor(QDS) + TimeTag();
	}
}

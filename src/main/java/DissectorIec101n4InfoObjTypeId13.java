/**
 * M_ME_NC_1: measured value, IEEE 754 short floating point number with quality descriptor (QDS).
 **/
public class DissectorIec101n4InfoObjTypeId13 extends DissectorIec101n4InfoObj {

	/** The short floating point value. */
	protected final float Value;

	/** QDS: OV bit 0, BL, SB, NT, IV bits 4 to 7. */
	protected final int QDS;


	public DissectorIec101n4InfoObjTypeId13(int IOA, int[] Buffer, int Offset) {
		super("M_ME_NC_1", IOA);
		Value = Float.intBitsToFloat(DissectorIec101n4.getLsbFirst(Buffer, Offset, 4));
		QDS = Buffer[Offset + 4];
	}


	public String asString() {
		return TypeName + ", IOA " + IOA + ", Value " + Value + QualityDescriptor(QDS) + TimeTag();
	}
}

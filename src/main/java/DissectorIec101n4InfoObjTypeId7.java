/**
 * M_BO_NA_1: bitstring of 32 bits (BSI) with quality descriptor (QDS).
 **/
public class DissectorIec101n4InfoObjTypeId7 extends DissectorIec101n4InfoObj {

	/** The bitstring of 32 bits. */
	protected final int BSI;

	/** QDS: OV bit 0, BL, SB, NT, IV bits 4 to 7. */
	protected final int QDS;


	public DissectorIec101n4InfoObjTypeId7(int IOA, int[] Buffer, int Offset) {
		super("M_BO_NA_1", IOA);
		BSI = DissectorIec101n4.getLsbFirst(Buffer, Offset, 4);
		QDS = Buffer[Offset + 4];
	}


	public String asString() {
		return TypeName + ", IOA " + IOA + String.format(", BSI 0x%08X", BSI) + QualityDescriptor(QDS) + TimeTag();
	}
}

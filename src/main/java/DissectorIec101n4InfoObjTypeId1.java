/**
 * M_SP_NA_1: single-point information with quality descriptor (SIQ).
 **/
public class DissectorIec101n4InfoObjTypeId1 extends DissectorIec101n4InfoObj {

	/** SIQ: SPI bit 0, BL, SB, NT, IV bits 4 to 7. */
	protected final int SIQ;


	public DissectorIec101n4InfoObjTypeId1(int IOA, int[] Buffer, int Offset) {
		super("M_SP_NA_1", IOA);
		SIQ = Buffer[Offset];
	}


	public String asString() {
		return TypeName + ", IOA " + IOA + ", SPI " + (SIQ & 1) + Quality(SIQ) + TimeTag();
	}
}

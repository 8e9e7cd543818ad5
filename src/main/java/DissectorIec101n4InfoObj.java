/**
 * What every information object that DissectorIec101n4 gives has: its type's name and its IOA.
 **/
public class DissectorIec101n4InfoObj {

	/** The type's name, such as M_SP_NA_1. */
	protected String TypeName;

	/** The information object address. */
	public final int IOA;

	/** The CP56Time2a time tag, yyyy-MM-dd HH:mm:ss.SSS; null where the type has none. */
	protected String Time;


	protected DissectorIec101n4InfoObj(String TypeName, int IOA) {
		this.TypeName = TypeName;
		this.IOA = IOA;
	}


	/** The quality bits BL, SB, NT and IV (bits 4 to 7) of a SIQ or QDS octet. */
	protected static String Quality(int Octet) {
		return ", BL " + (Octet >> 4 & 1) + ", SB " + (Octet >> 5 & 1) + ", NT " + (Octet >> 6 & 1)
			+ ", IV " + (Octet >> 7 & 1);
	}


	/** The quality bits of a QDS octet: OV (bit 0), BL, SB, NT and IV. */
	protected static String QualityDescriptor(int QDS) {
		return ", OV " + (QDS & 1) + Quality(QDS);
	}


	/** The time tag for asString, empty where there is none. */
	protected String TimeTag() {
		return Time == null ? "" : ", time " + Time;
	}
}

/**
 * M_SP_TB_1: M_SP_NA_1 with a CP56Time2a time tag.
 **/
public class DissectorIec101n4InfoObjTypeId30 extends DissectorIec101n4InfoObjTypeId1 {

	public DissectorIec101n4InfoObjTypeId30(int IOA, int[] Buffer, int Offset) {
		super(IOA, Buffer, Offset);
		TypeName = "M_SP_TB_1";
		Time = DissectorIec101n4.getCP56Time2a(Buffer, Offset + 1);
	}
}

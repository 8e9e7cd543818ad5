/**
 * M_BO_TB_1: M_BO_NA_1 with a CP56Time2a time tag.
 **/
public class DissectorIec101n4InfoObjTypeId33 extends DissectorIec101n4InfoObjTypeId7 {

	public DissectorIec101n4InfoObjTypeId33(int IOA, int[] Buffer, int Offset) {
		super(IOA, Buffer, Offset);
		TypeName = "M_BO_TB_1";
		Time = DissectorIec101n4.getCP56Time2a(Buffer, Offset + 5);
	}
}

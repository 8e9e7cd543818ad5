/**
 * M_ME_TF_1: M_ME_NC_1 with a CP56Time2a time tag.
 **/
public class DissectorIec101n4InfoObjTypeId36 extends DissectorIec101n4InfoObjTypeId13 {

	public DissectorIec101n4InfoObjTypeId36(int IOA, int[] Buffer, int Offset) {
		super(IOA, Buffer, Offset);
		TypeName = "M_ME_TF_1";
		Time = DissectorIec101n4.getCP56Time2a(Buffer, Offset + 5);
	}
}

/**
 * M_ME_TE_1: M_ME_NB_1 with a CP56Time2a time tag.
 **/
public class DissectorIec101n4InfoObjTypeId35 extends DissectorIec101n4InfoObjTypeId11 {

	public DissectorIec101n4InfoObjTypeId35(int IOA, int[] Buffer, int Offset) {
		super(IOA, Buffer, Offset);
		TypeName = "M_ME_TE_1";
		Time = DissectorIec101n4.getCP56Time2a(Buffer, Offset + 3);
	}
}

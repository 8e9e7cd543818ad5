package DE.realthoughts.comprotware.noise;

/**
 * Stand-in for the host test tool's API: the description of one noise buffer, with one element
 * description for each octet that it may hold, each made at construction.
 */
public class CPTTNoiseV1BffrDescr {

	public int Type;
	public int Minlength;
	public int Maxlength;
	public int LengthOffset;
	public int LengthFactor;
	public CPTTNoiseV1BffrElement[] Buffer;


	public CPTTNoiseV1BffrDescr(int n) {
		Buffer = new CPTTNoiseV1BffrElement[n];
		for (int i = 0; i < n; i++) {
			Buffer[i] = new CPTTNoiseV1BffrElement();
		}
	}
}

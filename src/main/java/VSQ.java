import DE.realthoughts.comprotware.noise.CPTTNoiseV1BffrDescr;
import DE.realthoughts.comprotware.noise.CPTTNoiseV1BffrElement;

/**
 * The VSQ octet of a noise buffer: the number of information objects that a buffer of the drawn
 * length holds, SQ bit clear.
 **/
public class VSQ extends CPTTNoiseV1BffrElement {

	@Override
	public int getValue(CPTTNoiseV1BffrDescr Descr, int Length) {
		return (Length - Descr.LengthOffset) / Descr.LengthFactor + 1;
	}
}

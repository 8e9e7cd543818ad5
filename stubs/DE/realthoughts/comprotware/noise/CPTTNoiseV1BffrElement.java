package DE.realthoughts.comprotware.noise;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Stand-in for the host test tool's API: the description of one octet of a noise buffer, a fixed
 * value or one drawn from a range, ORed with ORMask.
 */
public class CPTTNoiseV1BffrElement {

	public int ORMask;

	private int Min;
	private int Max;


	public void setFixed(int Value) {
		Min = Value;
		Max = Value;
	}


	public void setRandom(int Min, int Max) {
		this.Min = Min;
		this.Max = Max;
	}


	/** The octet that this element stands for in a buffer of that length. */
	public int getValue(CPTTNoiseV1BffrDescr Descr, int Length) {
		return ThreadLocalRandom.current().nextInt(Min, Max + 1) | ORMask;
	}
}

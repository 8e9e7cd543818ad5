package DE.realthoughts.comprotware.testtool;

/**
 * Stand-in for the host test tool's API: a frame or message, with its Direction and its octets.
 */
public class jCPlibTDMessage {

	public int Direction;

	private final int[] Octets;


	public jCPlibTDMessage(int Direction, int[] Octets) {
		this.Direction = Direction;
		this.Octets = Octets;
	}


	public int len() {
		return Octets.length;
	}


	/** The octets themselves, not a copy. */
	public int[] asIntArray() {
		return Octets;
	}


	/** The first Length octets in hex, separated by spaces. */
	public static String toHex(int[] Octets, int Length) {
		StringBuilder Hex = new StringBuilder();
		for (int i = 0; i < Length; i++) {
			Hex.append(i == 0 ? "" : " ").append(String.format("%02X", Octets[i]));
		}
		return Hex.toString();
	}
}

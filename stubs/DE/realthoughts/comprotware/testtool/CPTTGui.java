package DE.realthoughts.comprotware.testtool;

/**
 * Stand-in for the host test tool's API: its dissector and its sending, and the parameters of the
 * link. The host's real dissector is out of reach: dissect gives one line with the frame's octets.
 */
public class CPTTGui {

	public static final CPTTGui CPTT = new CPTTGui();


	public static class Parameters {
		public static CPTTProtocol CurrProtocol = CPTTProtocol.IEC60870_5_104;
		public static boolean DisableLinkLayerEngine = false;
	}


	public CPTTFormattedCleartext[] dissect(int Length, int[] Octets) {
		CPTTFormattedCleartext Line = new CPTTFormattedCleartext();
		Line.WholeLineCleartext = jCPlibTDMessage.toHex(Octets, Length);
		return new CPTTFormattedCleartext[] { Line };
	}


	/** Prints what would be sent: SEND, the ident's name and the first Length octets. */
	public void sendMessage(int Link, int Station, int Code, int Length, int[] Octets) {
		String Ident = "" + Code;
		for (CPTTMetaMsgIdent Each : CPTTMetaMsgIdent.values()) {
			if (Each.getNativeLibCode() == Code) {
				Ident = Each.name();
			}
		}
		System.out.println("SEND " + Ident + ": " + jCPlibTDMessage.toHex(Octets, Length));
	}
}

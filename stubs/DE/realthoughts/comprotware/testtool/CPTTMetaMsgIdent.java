package DE.realthoughts.comprotware.testtool;

/**
 * Stand-in for the host test tool's API: what a sent octet string is, a link-layer frame or an
 * application-layer message (an ASDU).
 */
public enum CPTTMetaMsgIdent {
	LlFrmTrans, AlMsgTrans;

	public int getNativeLibCode() {
		return ordinal() + 1;
	}
}

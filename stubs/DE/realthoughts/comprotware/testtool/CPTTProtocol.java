package DE.realthoughts.comprotware.testtool;

/**
 * Stand-in for the host test tool's API: the protocols of the link under test.
 */
public enum CPTTProtocol {
	IEC60870_5_101, IEC60870_5_103, IEC60870_5_104
}

package DE.realthoughts.comprotware.testtool;

/**
 * Stand-in for the host test tool's API: one line of dissector output.
 */
public class CPTTFormattedCleartext {

	public String WholeLineCleartext;
}

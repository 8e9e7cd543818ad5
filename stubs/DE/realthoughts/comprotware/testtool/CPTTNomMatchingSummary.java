package DE.realthoughts.comprotware.testtool;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the host test tool's API: the counts of the nominal matching statistic.
 */
public class CPTTNomMatchingSummary {

	public int nSuccessfullyMatched;
	public int nExpired;
	public int nConnectionLost;
	public int nQueueFull;

	/** One summary per message type, by the type's identification. */
	public final Map<Integer, CPTTNomMatchingSummary> TypeStat = new TreeMap<>();
}

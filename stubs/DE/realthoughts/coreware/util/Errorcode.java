package DE.realthoughts.coreware.util;

/**
 * Stand-in for the host test tool's API: the result of a host service.
 */
public enum Errorcode {
	OK, NOT_FOUND, NOT_RUNNING, WRONG_LINK_STATE;

	public int getValue() {
		return ordinal();
	}
}

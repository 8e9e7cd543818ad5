package DE.realthoughts.coreware.util;

/**
 * Stand-in for the host test tool's API: the class of a message dialog.
 */
public enum MessageClass {
	ERROR
}

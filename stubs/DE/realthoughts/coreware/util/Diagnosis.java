package DE.realthoughts.coreware.util;

/**
 * Stand-in for the host test tool's API: where a diagnosis line comes from.
 */
public class Diagnosis {

	/** The caller's class, method and line, from the stack. */
	public static String getClassNFunctionNameNLineNo() {
		StackTraceElement Caller = Thread.currentThread().getStackTrace()[2];
		return Caller.getClassName() + "." + Caller.getMethodName() + "(), line " + Caller.getLineNumber();
	}
}

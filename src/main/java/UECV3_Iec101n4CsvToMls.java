import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;
import DE.realthoughts.comprotware.uec.CPUECV3Interface;
import DE.realthoughts.comprotware.uec.CPUECV3Support;

/**
 * VERSION: <$Version: 17$> (absolute on Branch) - for API Version 3 <p>
 * 
 * <<i>Function:</i>> To interface with <code>Iec101n4CsvToMlsNavigator</code> on a more 
 * functional level.<p>
 * 
 * <i>Tasks after Instantiation:</i> <p>
 * Instantiates an auxiliary object that handles all requests coming from the menu. If the 
 * call to UEC is not enabled the auxiliary object is set to null.<p>
 **/
public class UECV3_Iec101n4CsvToMls implements CPUECV3Interface {

	/**
	 * Fileversion made with macros within the Master File This is a three level
	 * identifier: &lt;Date and Version&gt;\&lt;ChecksumOfSelectedLines1&gt;-
	 * &lt;ChecksumOfSelectedLines2&gt; <br>
	 * The date and version information is possibly not written back to the
	 * active file.
	 */
	public static final String FVMId = "<$HeaderC: UECV3_Iec101n4CsvToMls.java\\-17\\-07-Aug-20 10:33:49$>";

	/** Version defined. This is a two level identifier. */
	public static final String Version = "<$Version: 17$>";

	/**
	 * Null when call UEC was disabled at construction; Restart, Finish and Loop check for that.
	 */
	private Iec101n4CsvToMlsNavigator Iec101n4CsvToMlsNAV;


	/**
	 * Constructor: Constructor of the auxiliary class that handles all
	 * requests coming from the menu.
	 */
	public UECV3_Iec101n4CsvToMls() {

		CPUECV3Support.print(this.getClass().getName() + " instantiated");

		// A disabled call UEC is not reported by a dialog here, only by the missing navigator.
		if (!CPUECV3Support.isCallUECEnabled()) {
			Iec101n4CsvToMlsNAV = null;
		} else {
			Iec101n4CsvToMlsNAV = new Iec101n4CsvToMlsNavigator();
			// Setup runs once, right after the navigator is created and before any Restart or Loop
			// reaches it.
			Iec101n4CsvToMlsNAV.Setup();
		}

		CPUECV3Support.print(UECV3_Iec101n4CsvToMls.class.getName() + " GUI " + Version + " (Builddate "
			+ CPUECV3Support.getCPTTBuilddate() + ") instantiated");
	}


	/**
	 * Restart of UEC -- forwards the restart to the auxiliary object, if there is one.
	 */
	public void Restart() {
		if (null != Iec101n4CsvToMlsNAV) {
			Iec101n4CsvToMlsNAV.UECRestart();
		}
	}


	/**
	 * called when the UEC instance is removed.
	 */
	public void Finish() {
		if (null != Iec101n4CsvToMlsNAV) {
			Iec101n4CsvToMlsNAV.Finish();
		}

		// Printed even when no navigator exists.
		CPUECV3Support.print(this.getClass().getName() + " finished");
	}


	/**
	 * Loop of UEC -- passes the received frames and messages to the auxiliary object, if there is one.
	 */
	public void Loop(jCPlibTDMessage[] only_received_frames,
		jCPlibTDMessage[] only_received_rmsgs) {

		if (null != Iec101n4CsvToMlsNAV) {
			Iec101n4CsvToMlsNAV.UECLoop(only_received_frames, only_received_rmsgs);
		}
	}


}

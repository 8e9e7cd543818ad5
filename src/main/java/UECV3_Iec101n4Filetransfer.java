import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;
import DE.realthoughts.comprotware.uec.CPUECV3Interface;
import DE.realthoughts.comprotware.uec.CPUECV3Support;
import DE.realthoughts.coreware.awt.RMessageDialog;
import DE.realthoughts.coreware.util.MessageClass;

/**
 * VERSION: <$Version: 72$> (absolute on Branch) - for API Version 3 <p>
 * 
 * <<i>Function:</i>> To interface with <code>Iec101n4FiletransferNavigator</code> on a more 
 * functional level.<p>
 * 
 * <i>Tasks after Instantiation:</i> <p>
 * Instantiates an auxiliary object that handles all requests coming from the menu. If the 
 * call to UEC is not enabled an error dialog is shown and the auxiliary object is set to null.<p>
 **/
public class UECV3_Iec101n4Filetransfer implements CPUECV3Interface {

	/**
	 * Fileversion made with macros within the Master File This is a three
	 * level identifier: &lt;Date and Version&gt;\&lt;ChecksumOfSelectedLines1&gt;-
	 * &lt;ChecksumOfSelectedLines2&gt; <br>
	 * The date and version information is possibly not written back to the
	 * active file.<br>
	 */
	public static final String FVMId = "<$HeaderC: UECV3_Iec101n4Filetransfer.java\\-72\\-10-Jul-20 08:53:36$>";

	/** Version defined. This is a two level identifier. */
	public static final String Version = "<$Version: 72$>";

	/**
	 * Null when call UEC was disabled at construction; Restart, Finish and Loop check for that.
	 */
	Iec101n4FiletransferNavigator Iec101n4FiletransferNAV;


	/**
	 * Constructor: Constructor of the auxiliary class that handles all
	 * requests coming from the menu.
	 */
	public UECV3_Iec101n4Filetransfer() {
		CPUECV3Support.print(this.getClass().getName() + " instantiated");

		if (!CPUECV3Support.isCallUECEnabled()) {
			// Construction still completes after this error and prints the version line, leaving
			// the instance without a navigator.
			new RMessageDialog(CPUECV3Support.getMainFrame(), MessageClass.ERROR,
				"Call UEC is not enabled").showThreaded();
			Iec101n4FiletransferNAV = null;
		} else {
			Iec101n4FiletransferNAV = new Iec101n4FiletransferNavigator();
			// Setup runs once per instance, right after the navigator is created and before any
			// Restart or Loop reaches it.
			Iec101n4FiletransferNAV.Setup();
		}

		CPUECV3Support.print(UECV3_Iec101n4Filetransfer.class.getName() + " GUI " + Version + "/Core " +
			"<$Version: 44$>" + "/CPTT " + CPUECV3Support.getCPTTRelease() +
			" (Builddate " + CPUECV3Support.getCPTTBuilddate() + ") instantiated");
	}


	/**
	 * Restart of UEC -- forwards the restart to the auxiliary object, if there is one.
	 */
	public void Restart() {
		if (Iec101n4FiletransferNAV != null) {
			Iec101n4FiletransferNAV.UECRestart();
		}
	}


	/**
	 * called when the UEC instance is removed.
	 */
	public void Finish() {
		if (Iec101n4FiletransferNAV != null) {
			Iec101n4FiletransferNAV.Finish();
		}

		// Printed even when no navigator exists.
		CPUECV3Support.print(this.getClass().getName() + " finished");
	}


	/**
	 * Loop of UEC -- passes the received frames and messages to the auxiliary object, if there is one.
	 */
	public void Loop(jCPlibTDMessage[] only_received_frames,
	    jCPlibTDMessage[] only_received_rmsgs
    ) {

		if (Iec101n4FiletransferNAV != null) {
			Iec101n4FiletransferNAV.UECLoop(only_received_frames, only_received_rmsgs);
		}
	}

}

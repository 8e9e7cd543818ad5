/*
 * Dissects what the UEC receives on each loop pass and prints the result through
 * CPUECV3Support.print. Loop first lists the received frames and messages, then runs the tool's
 * own frame dissector on every frame and prints each cleartext line. Only when the current
 * protocol is IEC 60870-5-101 or 60870-5-104 does it pass both arrays on to DissectIec101o4Asdu.
 * That method turns frames and messages into application-layer messages, prints their header
 * fields and information-object bytes, and decodes messages alone further with DissectorIec101n4.
 * No state is kept between calls.
 */
import DE.realthoughts.comprotware.testtool.CPTTFormattedCleartext;
import DE.realthoughts.comprotware.testtool.CPTTGui;
import DE.realthoughts.comprotware.testtool.CPTTProtocol;
import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;
import DE.realthoughts.comprotware.uec.CPUECV3Iec101n4AlMsg;
import DE.realthoughts.comprotware.uec.CPUECV3Interface;
import DE.realthoughts.comprotware.uec.CPUECV3Support;

/**
 * VERSION: <$Version: 26$> (absolute on Branch) - for API Version 3 <p>
 * 
 * <<i>Function:</i>> To dissect the frames and messages passed to the UEC. <p>
 * 
 * <i>Implemented services of the IEC101n104:</i> <p>
 * 1. dissects all the frames that are occurring and prints the dissected lines.<br>
 * 2. dissects the information objects on application level by using
 * DissectorIec101n4 and outputs it into the CPTT output window or file.
 * <p>
 * 
 * <i>Tasks after Instantiation:</i> <p>
 * None.
 * <p>
 * <p>
 * <p>
 * 
 * MODULE: UEC<br>
 * REQUIRED FILES: None<br>
 **/
public class UECV3_Iec101n4Dissect implements CPUECV3Interface {

	/**
	 * Fileversion made with macros within the Master File This is a three level
	 * identifier: &lt;Date and Version&gt;\&lt;ChecksumOfSelectedLines1&gt;-
	 * &lt;ChecksumOfSelectedLines2&gt; <br>
	 * The date and version information is possibly not written back to the
	 * active file.<br>
	 */
	public static final String FVMId = "<$HeaderC: UECV3_Iec101n4Dissect.java\\-26\\-19-Jul-20 20:23:42$>";

	private static final int DiagnosisLevel = 5;


	public UECV3_Iec101n4Dissect() {
		CPUECV3Support.print(UECV3_Iec101n4Dissect.class.getName() + " instantiated");
	}


	/**
	 * Either array may be null or empty, and that half is then skipped. Any item for which
	 * getInstanceFromFrm or getInstanceFromMsg returns null produces no output at all.
	 */
	public void DissectIec101o4Asdu(jCPlibTDMessage[] only_received_frames,
		jCPlibTDMessage[] only_received_rmsgs) {
		CPUECV3Iec101n4AlMsg AlMsg;
		int i;
		int n;

		if (only_received_frames != null) {
			// n is assigned inside the condition and reused for the message array below.
			if ((n = only_received_frames.length) > 0) {
				for (i = 0; i < n; i++) {
					if (null != (AlMsg = CPUECV3Iec101n4AlMsg.getInstanceFromFrm(only_received_frames[i]))) {
						StringBuffer outcome = new StringBuffer(
							"      IEC 101o4 ASDU from Frame: TypeId " + AlMsg.getTypeIdent() +
								", VSQ " + AlMsg.getVSQ() + ", COT " + AlMsg.getCOT() + ", CA " +
								AlMsg.getCA() + ", IOA " + AlMsg.getIOA());

						// The buffer is printed up to the reported length, not the array length,
						// so the two must agree. A byte value of 10, for example, prints as 0x0a.
						int alen = AlMsg.getIOBufferlength();
						int[] ibuf = AlMsg.getIOBuffer();
						if (ibuf != null) {
							outcome.append(", Info Obj buffer:");
							for (int j = 0; j < alen; j++) {
								outcome.append(" " + String.format("0x%02x", ibuf[j]));
							}
						}
						CPUECV3Support.print(outcome.toString());
					}
				}
			}
		}

		if (only_received_rmsgs != null) {
			if ((n = only_received_rmsgs.length) > 0) {
				for (i = 0; i < n; i++) {
					if (null != (AlMsg = CPUECV3Iec101n4AlMsg.getInstanceFromMsg(only_received_rmsgs[i]))) {
						StringBuffer outcome = new StringBuffer(
							"      IEC 101o4 ASDU from Message: TypeId " + AlMsg.getTypeIdent() +
								", VSQ " + AlMsg.getVSQ() + ", COT " + AlMsg.getCOT() + ", CA " +
								AlMsg.getCA() + ", IOA " + AlMsg.getIOA());

						int alen = AlMsg.getIOBufferlength();
						int[] ibuf = AlMsg.getIOBuffer();
						if (ibuf != null) {
							outcome.append(", Info Obj buffer:");
							for (int j = 0; j < alen; j++) {
								outcome.append(" " + String.format("0x%02x", ibuf[j]));
							}
						}
						CPUECV3Support.print(outcome.toString());

						// Only messages, not frames, are decoded into information objects here.
						try {
							DissectorIec101n4InfoObj[] infoObjs;
							infoObjs = DissectorIec101n4.dissect(AlMsg);
							for (int j = 0; j < infoObjs.length; j++) {
								outcome =
									new StringBuffer("        IEC 101o4 Message Dissector: ");
								// The exact class is compared, so only these eight
								// information-object types are printed. Any other type returned by
								// the dissector, including a subclass of one of these, is skipped
								// without output.
								if (infoObjs[j].getClass() == DissectorIec101n4InfoObjTypeId1.class) {
									outcome.append(((DissectorIec101n4InfoObjTypeId1)infoObjs[j]).asString());
									CPUECV3Support.print(outcome.toString());
								} else if (infoObjs[j].getClass() == DissectorIec101n4InfoObjTypeId7.class) {
									outcome.append(((DissectorIec101n4InfoObjTypeId7)infoObjs[j]).asString());
									CPUECV3Support.print(outcome.toString());
								} else if (infoObjs[j].getClass() == DissectorIec101n4InfoObjTypeId11.class) {
									outcome.append(((DissectorIec101n4InfoObjTypeId11)infoObjs[j]).asString());
									CPUECV3Support.print(outcome.toString());
								} else if (infoObjs[j].getClass() == DissectorIec101n4InfoObjTypeId13.class) {
									outcome.append(((DissectorIec101n4InfoObjTypeId13)infoObjs[j]).asString());
									CPUECV3Support.print(outcome.toString());
								} else if (infoObjs[j].getClass() == DissectorIec101n4InfoObjTypeId30.class) {
									outcome.append(((DissectorIec101n4InfoObjTypeId30)infoObjs[j]).asString());
									CPUECV3Support.print(outcome.toString());
								} else if (infoObjs[j].getClass() == DissectorIec101n4InfoObjTypeId33.class) {
									outcome.append(((DissectorIec101n4InfoObjTypeId33)infoObjs[j]).asString());
									CPUECV3Support.print(outcome.toString());
								} else if (infoObjs[j].getClass() == DissectorIec101n4InfoObjTypeId35.class) {
									outcome.append(((DissectorIec101n4InfoObjTypeId35)infoObjs[j]).asString());
									CPUECV3Support.print(outcome.toString());
								} else if (infoObjs[j].getClass() == DissectorIec101n4InfoObjTypeId36.class) {
									outcome.append(((DissectorIec101n4InfoObjTypeId36)infoObjs[j]).asString());
									CPUECV3Support.print(outcome.toString());
								}
							}
						} catch (DissectException e) {
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}


	/**
	 * Prints a restart notice.
	 */
	public void Restart() {
		CPUECV3Support.print(UECV3_Iec101n4Dissect.class.getName() + " restarted");
	}


	/**
	 * called when the UEC instance is removed.
	 */
	public void Finish() {
		CPUECV3Support.print(UECV3_Iec101n4Dissect.class.getName() + " finished");
	}


	public void Loop(jCPlibTDMessage[] only_received_frames,
		jCPlibTDMessage[] only_received_rmsgs) {
		int i;
		int nFrames;
		CPTTFormattedCleartext[] cleartext = null;

		// Lists every received frame and message under this heading before any dissection is done.
		CPUECV3Support.print("Loop(): Frames/Messages received by UEC:", "  ",
			only_received_frames, only_received_rmsgs);

		// Display Frame
		if (only_received_frames != null) {
			nFrames = only_received_frames.length;

			for (i = 0; i < nFrames; i++) {
				// The tool's dissector takes the frame length and its bytes as an int array. Every
				// returned line is printed with the same prefix, one print call per line.
				cleartext = CPTTGui.CPTT.dissect(only_received_frames[i].len(),
					only_received_frames[i].asIntArray());
				for (int j = 0; j < cleartext.length; j++) {
					CPUECV3Support.print("      IEC 101o4 Dissect: " + cleartext[j].WholeLineCleartext);
				}
			}
		}

		// Frame cleartext above is printed for any protocol. ASDU decoding runs only for the two
		// IEC 60870-5 link variants that the application-layer message classes handle.
		if ((CPTTProtocol.IEC60870_5_101 == CPTTGui.Parameters.CurrProtocol) ||
			(CPTTProtocol.IEC60870_5_104 == CPTTGui.Parameters.CurrProtocol)) {
			DissectIec101o4Asdu(only_received_frames, only_received_rmsgs);
		}
	}

}

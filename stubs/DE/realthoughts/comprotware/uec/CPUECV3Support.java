package DE.realthoughts.comprotware.uec;

import java.awt.Frame;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

import DE.realthoughts.comprotware.testtool.CPTTNomMatchingSummary;
import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;
import DE.realthoughts.coreware.util.Errorcode;

/**
 * Stand-in for the host test tool's API: the services that the host offers a UEC. The host's
 * state (the public fields, the message lists, the Call UEC requests) is set by its part,
 * example/RunUEC.java. Printing goes to standard output, one line a call.
 */
public class CPUECV3Support {

	public static boolean Operating = false;
	public static boolean LinkUp = false;
	public static boolean Listening = false;
	public static boolean CallUECEnabled = true;

	/** The Call UEC requests not yet taken, in the order given. */
	public static final Queue<String> CallUECParameters = new ArrayDeque<>();

	private static String[] MessageListNames = new String[0];
	private static final Set<String> RunningMessageLists = new HashSet<>();

	/** Null while the nominal matching statistic is switched off. */
	private static CPTTNomMatchingSummary NomMatchSummary = null;


	/** The application-layer profile of IEC 60870-5-101/104: field lengths in octets. */
	public static class Iec101n4AlProfile {
		public static int CommonAddressLength = 2;
		public static int InformationObjectAddressLength = 3;
		public static int CauseOfTransmissionFieldLength = 2;
	}


	public static void print(String Text) {
		System.out.println(Text);
	}


	/** Head, then one indented hex line per frame and message. */
	public static void print(String Head, String Indent, jCPlibTDMessage[] Frames, jCPlibTDMessage[] Messages) {
		System.out.println(Head);
		for (jCPlibTDMessage[] Each : new jCPlibTDMessage[][] { Frames, Messages }) {
			for (int i = 0; Each != null && i < Each.length; i++) {
				System.out.println(Indent + jCPlibTDMessage.toHex(Each[i].asIntArray(), Each[i].len()));
			}
		}
	}


	public static boolean isOperating() {
		return Operating;
	}


	public static boolean isLinkUp() {
		return LinkUp;
	}


	public static boolean isListening() {
		return Listening;
	}


	public static boolean isCallUECEnabled() {
		return CallUECEnabled;
	}


	/** Null: the stand-in has no window. */
	public static Frame getMainFrame() {
		return null;
	}


	public static String getCPTTRelease() {
		return "stand-in";
	}


	public static String getCPTTBuilddate() {
		return "stand-in";
	}


	public static String[] getMessageListNames() {
		return MessageListNames.clone();
	}


	/** The host's part: the message lists in storage, none of them running. */
	public static void setMessageListNames(String... Names) {
		MessageListNames = Names;
		RunningMessageLists.clear();
	}


	public static Errorcode startMessageList(String Name) {
		if (!Operating) {
			return Errorcode.NOT_RUNNING;
		}
		if (!LinkUp) {
			return Errorcode.WRONG_LINK_STATE;
		}
		if (!Arrays.asList(MessageListNames).contains(Name)) {
			return Errorcode.NOT_FOUND;
		}
		RunningMessageLists.add(Name);
		return Errorcode.OK;
	}


	public static Errorcode stopMessageList(String Name) {
		if (!Arrays.asList(MessageListNames).contains(Name)) {
			return Errorcode.NOT_FOUND;
		}
		return RunningMessageLists.remove(Name) ? Errorcode.OK : Errorcode.NOT_RUNNING;
	}


	/** Null while the statistic is switched off; with Reset, the counts start anew after reading. */
	public static CPTTNomMatchingSummary getNomMatchSummary(boolean Reset) {
		CPTTNomMatchingSummary Summary = NomMatchSummary;
		if (Reset && Summary != null) {
			NomMatchSummary = new CPTTNomMatchingSummary();
		}
		return Summary;
	}


	public static void setNomMatchStatistic(boolean On) {
		if (!On) {
			NomMatchSummary = null;
		} else if (NomMatchSummary == null) {
			NomMatchSummary = new CPTTNomMatchingSummary();
		}
	}


	/** The host's part: while the statistic is on, each message counts as matched, by its type. */
	public static void matchMessages(jCPlibTDMessage[] Messages) {
		for (int i = 0; NomMatchSummary != null && i < Messages.length; i++) {
			NomMatchSummary.nSuccessfullyMatched++;
			NomMatchSummary.TypeStat.computeIfAbsent(Messages[i].asIntArray()[0],
				Type -> new CPTTNomMatchingSummary()).nSuccessfullyMatched++;
		}
	}


	/** The next Call UEC request, null when none is pending. */
	public static String getCallUECParameter() {
		return CallUECParameters.poll();
	}
}

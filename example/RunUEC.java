import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import DE.realthoughts.comprotware.testtool.CPTTGui;
import DE.realthoughts.comprotware.testtool.CPTTProtocol;
import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;
import DE.realthoughts.comprotware.uec.CPUECV3Interface;
import DE.realthoughts.comprotware.uec.CPUECV3Support;

/**
 * The host's part: loads a UEC by its class name and drives it through the host stand-in of
 * stubs/, one session command a line, from the session file or standard input ('#' starts a
 * comment): operating on|off, link up|down, listening on|off, calluec on|off, protocol 101|103|104,
 * linklayer on|off, profile CA IOA COT, lists NAME..., attach, restart, frame DIR HEX...,
 * msg HEX..., call TEXT, loop, wait MS, remove.
 * <p>
 * Usage: <code>java -cp target/classes RunUEC &lt;UEC class&gt; [session file]</code>
 */
public class RunUEC {

	public static void main(String[] Args) throws Exception {
		Class<?> UECClass = Class.forName(Args[0]);
		BufferedReader Session = new BufferedReader(Args.length > 1 ? new FileReader(Args[1])
			: new InputStreamReader(System.in));
		List<jCPlibTDMessage> Frames = new ArrayList<>();
		List<jCPlibTDMessage> Messages = new ArrayList<>();
		CPUECV3Interface UEC = null;
		String Line;

		while ((Line = Session.readLine()) != null) {
			String Command = Line.replaceAll("#.*", "").trim();
			String[] Words = Command.split("\\s+");
			boolean On = Words.length > 1 && (Words[1].equals("on") || Words[1].equals("up"));

			switch (Words[0]) {
			case "":
				break;
			case "operating":
				CPUECV3Support.Operating = On;
				break;
			case "link":
				CPUECV3Support.LinkUp = On;
				break;
			case "listening":
				CPUECV3Support.Listening = On;
				break;
			case "calluec":
				CPUECV3Support.CallUECEnabled = On;
				break;
			case "protocol":
				CPTTGui.Parameters.CurrProtocol = CPTTProtocol.valueOf("IEC60870_5_" + Words[1]);
				break;
			case "linklayer":
				CPTTGui.Parameters.DisableLinkLayerEngine = !On;
				break;
			case "profile":
				CPUECV3Support.Iec101n4AlProfile.CommonAddressLength = Integer.parseInt(Words[1]);
				CPUECV3Support.Iec101n4AlProfile.InformationObjectAddressLength = Integer.parseInt(Words[2]);
				CPUECV3Support.Iec101n4AlProfile.CauseOfTransmissionFieldLength = Integer.parseInt(Words[3]);
				break;
			case "lists":
				CPUECV3Support.setMessageListNames(Arrays.copyOfRange(Words, 1, Words.length));
				break;
			case "attach":
				UEC = (CPUECV3Interface) UECClass.getDeclaredConstructor().newInstance();
				UEC.Restart();
				break;
			case "restart":
				UEC.Restart();
				break;
			case "frame":
				Frames.add(new jCPlibTDMessage(Integer.parseInt(Words[1]), octets(Words, 2)));
				break;
			case "msg":
				Messages.add(new jCPlibTDMessage(1, octets(Words, 1)));
				break;
			case "call":
				CPUECV3Support.CallUECParameters.add(Command.substring(4).trim());
				break;
			case "loop":
				jCPlibTDMessage[] Received = Frames.toArray(new jCPlibTDMessage[0]);
				jCPlibTDMessage[] Verified = Messages.toArray(new jCPlibTDMessage[0]);
				Frames.clear();
				Messages.clear();
				CPUECV3Support.matchMessages(Verified);
				try {
					UEC.Loop(Received, Verified);
				} catch (Exception e) {
					System.out.println("Exception out of Loop: " + e);
				}
				break;
			case "wait":
				Thread.sleep(Long.parseLong(Words[1]));
				break;
			case "remove":
				UEC.Finish();
				UEC = null;
				break;
			default:
				System.out.println("unknown session command: " + Line);
			}
		}
	}


	static int[] octets(String[] Words, int From) {
		int[] Octets = new int[Words.length - From];
		for (int i = 0; i < Octets.length; i++) {
			Octets[i] = Integer.parseInt(Words[From + i], 16);
		}
		return Octets;
	}
}

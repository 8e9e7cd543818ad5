package DE.realthoughts.coreware.awt;

import java.awt.Frame;

import DE.realthoughts.coreware.util.MessageClass;

/**
 * Stand-in for the host test tool's API: a message dialog. The stand-in opens no window; it prints
 * DIALOG, the message class and the text.
 */
public class RMessageDialog {

	private final String Line;


	public RMessageDialog(Frame Owner, MessageClass Class, String Text) {
		Line = "DIALOG " + Class + ": " + Text;
	}


	public void showDialog() {
		System.out.println(Line);
	}


	public void showThreaded() {
		System.out.println(Line);
	}
}

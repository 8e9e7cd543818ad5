package DE.realthoughts.comprotware.uec;

import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;

/**
 * Stand-in for the host test tool's API: what the host calls on a user extension class (UEC).
 * Restart after creation, Loop once a cycle with the frames and messages received, Finish when
 * the UEC is removed.
 */
public interface CPUECV3Interface {

	void Restart();

	void Finish();

	void Loop(jCPlibTDMessage[] Frames, jCPlibTDMessage[] Messages) throws Exception;
}

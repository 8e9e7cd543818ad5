import DE.realthoughts.comprotware.noise.CPTTNoiseV1BffrDescr;
import DE.realthoughts.comprotware.noise.CPTTNoiseV1BffrStorage;
import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;
import DE.realthoughts.comprotware.uec.CPUECNoLicenseException;
import DE.realthoughts.comprotware.uec.CPUECV3Interface;
import DE.realthoughts.comprotware.uec.CPUECV3Support;
import DE.realthoughts.coreware.awt.RMessageDialog;
import DE.realthoughts.coreware.util.MessageClass;

/**
 * VERSION: <$Version: 21$> (absolute on Branch) - for API Version 3 <br>
 * <br>
 * <<i>Function:</i>> To interface with <code>CPTTNoise</code> on a more functional level.
 * <br>
 * <br>
 * <i>Implemented services of the CPTTNoise:</i> <br>
 * 1. Defines and creates the Buffer descriptions in accordance to the defined 
 *    IEC 60870-5-101 <br>
 *    1: M_SP_NA_1 (Singlepoint Information without time tag) <br>
 *    3: M_DP_NA_1 (Doublepoint Information without time tag) <br>
 *    9, 11: M_ME_Nx_1 (Measured values with quality descriptor) <br>
 * 2. Inserts them into a Buffer Storage <br>
 * 3. Decides which Buffer to send <br>
 * <br>
 * <i>Tasks after Instantiation:</i> <br>
 * None.
 * <br>
 * <br>
 * <br>
 * 
 * MODULE: UEC <br>
 * REQUIRED FILES: None <br>
 **/
public class UECV3_IEC101n104Noise implements CPUECV3Interface {

	/**
	 * Fileversion made with macros within the Master File This is a three level
	 * identifier: &lt;Date and Version&gt;\&lt;ChecksumOfSelectedLines1&gt;-&lt;ChecksumOfSelectedLines2&gt;
	 * <br>
	 * The date and version information is possibly not written back to the active file.<br>
	 */
	public static final String FVMId = "<$HeaderC: UECV3_IEC101n104Noise.java\\-21\\-20-Jul-20 08:23:26$>";

	private static final int DiagnosisLevel = 0;
	int CommonAddressLength;
	int InformationObjectAddressLength;
	int CauseOfTransmissionFieldLength;


	public UECV3_IEC101n104Noise() {
		CPUECV3Support.print(UECV3_IEC101n104Noise.class.getName() + " instantiated");
		// All three lengths start at 0, so the first Restart with a profile that differs from
		// these zeros builds the buffers.
		CommonAddressLength = 0;
		InformationObjectAddressLength = 0;
		CauseOfTransmissionFieldLength = 0;
	}


	/* --------------------------------------------------------- */
	/*                Defines and creates the Buffer Descriptions */
	/* --------------------------------------------------------- */

	/* Single point information on the object addresses 0-9. */
	public CPTTNoiseV1BffrDescr createM_SP_NA_1_Buffer() {
		int i;
		// The layout is a header (type, VSQ, COT, CA) followed by as many information objects as
		// fit. Minlength is the header plus exactly one object, and LengthFactor is the size of
		// one object. For COT 2, CA 2 and IOA 2 that gives 6 + 3 = 9 bytes, and 3 bytes per
		// object.
		CPTTNoiseV1BffrDescr bd = new CPTTNoiseV1BffrDescr(250);

		bd.Type = 1;
		bd.Minlength =
			2 + CauseOfTransmissionFieldLength + CommonAddressLength + InformationObjectAddressLength +
				1;
		bd.Maxlength = 240;
		bd.LengthOffset = bd.Minlength;
		bd.LengthFactor = 1 + InformationObjectAddressLength;

		i = 0;
		/* Type */
		bd.Buffer[i++].setFixed(1);
		/* VSQ */
		bd.Buffer[i++] = new VSQ();
		/* COT */
		bd.Buffer[i++].setFixed(1);
		// A second COT byte, the originator address, is sent as 0. Any COT length other than 2
		// yields one byte.
		if (CauseOfTransmissionFieldLength == 2) {
			bd.Buffer[i++].setFixed(0);
		}
		/* CA */
		if (CommonAddressLength == 2) {
			// Common address 1, least significant byte first as IEC 60870-5 orders multi-byte
			// fields. Any CA length other than 2 gives a single byte.
			bd.Buffer[i++].setFixed(1);
			bd.Buffer[i++].setFixed(0);
		} else {
			bd.Buffer[i++].setFixed(1);
		}
		// Each pass starts only while i < Maxlength - LengthFactor, so writes stay below index 240
		// of the 250 entries. For example, with header 6 and object 3, passes start at 6, 9, ...,
		// 234 and stop with i at 237.
		while (i < (bd.Maxlength - bd.LengthFactor)) {
			/* IOA, 0-9 */
			if (InformationObjectAddressLength == 3) {
				// Only the low IOA byte is random, so addresses stay within 0..9 whatever the IOA
				// length; the upper bytes are 0.
				bd.Buffer[i++].setRandom(0, 9);
				bd.Buffer[i++].setFixed(0);
				bd.Buffer[i++].setFixed(0);
			} else if (InformationObjectAddressLength == 2) {
				bd.Buffer[i++].setRandom(0, 9);
				bd.Buffer[i++].setFixed(0);
			} else {
				bd.Buffer[i++].setRandom(0, 9);
			}
			/* SIQ, values 0..1 */
			bd.Buffer[i++].setRandom(0, 1);
		}

		return bd;
	}


	/* Double point information on the object addresses 10-19. */
	public CPTTNoiseV1BffrDescr createM_DP_NA_1_Buffer() {
		int i;
		CPTTNoiseV1BffrDescr bd = new CPTTNoiseV1BffrDescr(250);

		bd.Type = 1;
		bd.Minlength =
			2 + CauseOfTransmissionFieldLength + CommonAddressLength + InformationObjectAddressLength +
				1;
		bd.Maxlength = 240;
		bd.LengthOffset = bd.Minlength;
		bd.LengthFactor = 1 + InformationObjectAddressLength;

		i = 0;
		/* Type */
		bd.Buffer[i++].setFixed(3);
		/* VSQ */
		bd.Buffer[i++] = new VSQ();
		/* COT */
		bd.Buffer[i++].setFixed(1);
		if (CauseOfTransmissionFieldLength == 2) {
			bd.Buffer[i++].setFixed(0);
		}
		/* CA */
		if (CommonAddressLength == 2) {
			bd.Buffer[i++].setFixed(1);
			bd.Buffer[i++].setFixed(0);
		} else {
			bd.Buffer[i++].setFixed(1);
		}
		// The double point addresses 10..19 keep this buffer apart from the single point range
		// 0..9 and the measured range 20..29.
		while (i < (bd.Maxlength - bd.LengthFactor)) {
			/* IOA, 10-19 */
			if (InformationObjectAddressLength == 3) {
				bd.Buffer[i++].setRandom(10, 19);
				bd.Buffer[i++].setFixed(0);
				bd.Buffer[i++].setFixed(0);
			} else if (InformationObjectAddressLength == 2) {
				bd.Buffer[i++].setRandom(10, 19);
				bd.Buffer[i++].setFixed(0);
			} else {
				bd.Buffer[i++].setRandom(10, 19);
			}
			/* DIQ, values 0..1 */
			bd.Buffer[i++].setRandom(0, 1);
		}

		return bd;
	}


	/* Measured values (type 9 or 11) on the object addresses 20-29. */
	public CPTTNoiseV1BffrDescr createM_ME_Nx_1_Buffer() {
		int i;
		CPTTNoiseV1BffrDescr bd = new CPTTNoiseV1BffrDescr(250);

		bd.Type = 1;
		bd.Minlength =
			2 + CauseOfTransmissionFieldLength + CommonAddressLength + InformationObjectAddressLength +
				2 + 1;
		bd.Maxlength = 240;
		bd.LengthOffset = bd.Minlength;
		// Each measured object is the IOA plus two value bytes plus QDS, hence 3 + IOA length.
		// Minlength adds the same 2 + 1 after the header.
		bd.LengthFactor = 3 + InformationObjectAddressLength;

		i = 0;
		/* Type Variants */
		bd.Buffer[i].setRandom(8, 11);
		// ORMask 1 sets the low bit of the draw from 8..11, so only types 9 or 11 appear: 8|1 = 9,
		// 10|1 = 11.
		bd.Buffer[i].ORMask = 1;
		i++;
		/* VSQ */
		bd.Buffer[i++] = new VSQ();
		/* COT */
		bd.Buffer[i++].setFixed(1);
		if (CauseOfTransmissionFieldLength == 2) {
			bd.Buffer[i++].setFixed(0);
		}
		/* CA */
		if (CommonAddressLength == 2) {
			bd.Buffer[i++].setFixed(1);
			bd.Buffer[i++].setFixed(0);
		} else {
			bd.Buffer[i++].setFixed(1);
		}
		while (i < (bd.Maxlength - bd.LengthFactor)) {
			/* IOA, 20-29 */
			if (InformationObjectAddressLength == 3) {
				bd.Buffer[i++].setRandom(20, 29);
				bd.Buffer[i++].setFixed(0);
				bd.Buffer[i++].setFixed(0);
			} else if (InformationObjectAddressLength == 2) {
				bd.Buffer[i++].setRandom(20, 29);
				bd.Buffer[i++].setFixed(0);
			} else {
				bd.Buffer[i++].setRandom(20, 29);
			}
			/* 2 bytes value */
			bd.Buffer[i++].setRandom(0, 255);
			bd.Buffer[i++].setRandom(0, 255);
			/* QDS */
			bd.Buffer[i++].setFixed(0);
		}

		return bd;
	}


	/**
	 * Restart of UEC -- rebuilds the buffer storage when the IEC 101/104 profile has changed.
	 */
	public void Restart() {
		// Rebuilds only when one of the three lengths changed, so repeated restarts with the same
		// profile keep the stored buffers.
		if (((CommonAddressLength != CPUECV3Support.Iec101n4AlProfile.CommonAddressLength) ||
			(InformationObjectAddressLength != CPUECV3Support.Iec101n4AlProfile.InformationObjectAddressLength) ||
			(CauseOfTransmissionFieldLength != CPUECV3Support.Iec101n4AlProfile.CauseOfTransmissionFieldLength))) {
			// These fields must be updated before the create calls below, because those calls read
			// them to size the header and objects.
			CommonAddressLength = CPUECV3Support.Iec101n4AlProfile.CommonAddressLength;
			InformationObjectAddressLength = CPUECV3Support.Iec101n4AlProfile.InformationObjectAddressLength;
			CauseOfTransmissionFieldLength = CPUECV3Support.Iec101n4AlProfile.CauseOfTransmissionFieldLength;
			// The storage is used through its class, so clear removes every buffer in it, not only
			// those added here. Afterwards it holds exactly these three.
			CPTTNoiseV1BffrStorage.clear();
			CPTTNoiseV1BffrStorage.add(createM_SP_NA_1_Buffer());
			CPTTNoiseV1BffrStorage.add(createM_DP_NA_1_Buffer());
			CPTTNoiseV1BffrStorage.add(createM_ME_Nx_1_Buffer());
		}

		// Printed on every restart, whether or not the buffers were rebuilt.
		CPUECV3Support.print(UECV3_IEC101n104Noise.class.getName() + " restarted (Profile: " +
			CommonAddressLength + ", " + InformationObjectAddressLength + ", " + CauseOfTransmissionFieldLength + ")");
	}


	/**
	 * called when the UEC instance is removed.
	 */
	public void Finish() {
		CPUECV3Support.print(UECV3_IEC101n104Noise.class.getName() + " finished");
	}


	/* ---------------------------------- */
	/*                Transmission of data */
	/* ---------------------------------- */

	/**
	 * Loop of UEC -- sends one of the stored noise buffers while the system is operating, the
	 * link is up and it is not listening.
	 */
	public void Loop(jCPlibTDMessage[] only_received_frames,
		jCPlibTDMessage[] only_received_rmsgs
	) throws Exception {
		// Noise is sent only while operating, with the link up and not listening; otherwise the
		// call does nothing.
		if ((CPUECV3Support.isOperating()) && (CPUECV3Support.isLinkUp())
			&& (!CPUECV3Support.isListening())) {
			try {
				/* CPTTNoise generic */
				CPTTNoiseV1BffrStorage.chooseNSend();
			} catch (CPUECNoLicenseException e) {
				new RMessageDialog(CPUECV3Support.getMainFrame(), MessageClass.ERROR,
					"No License for CPTTNoise").showDialog();
				// Rethrown after the dialog so the caller also sees the missing license.
				throw e;
			}
		}
	}


}

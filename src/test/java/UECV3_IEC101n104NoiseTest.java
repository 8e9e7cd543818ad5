/*
 * Checks that the noise UEC reports the missing noise licence and lets the exception out of Loop.
 * Also checks that the VSQ element of its M_SP_NA_1 buffer counts objects from the drawn length.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import DE.realthoughts.comprotware.noise.CPTTNoiseV1BffrDescr;

public class UECV3_IEC101n104NoiseTest {

	@Test
	public void sendsOnlyWhenOperatingAndMissingLicenceIsShownAndRethrown() throws Exception {
		String Out = Session.run("UECV3_IEC101n104Noise", "profile 1 2 1", "attach", "loop", "operating on", "link up",
			"listening on", "loop", "listening off", "loop", "remove");

		assertEquals("UECV3_IEC101n104Noise instantiated\n"
			+ "UECV3_IEC101n104Noise restarted (Profile: 1, 2, 1)\n"
			+ "DIALOG ERROR: No License for CPTTNoise\n"
			+ "Exception out of Loop: DE.realthoughts.comprotware.uec.CPUECNoLicenseException: no licence for CPTTNoise\n"
			+ "UECV3_IEC101n104Noise finished\n", Out);
	}


	@Test
	public void vsqCountsTheObjectsOfTheDrawnLength() {
		UECV3_IEC101n104Noise Noise = new UECV3_IEC101n104Noise();
		Noise.Restart();
		CPTTNoiseV1BffrDescr Descr = Noise.createM_SP_NA_1_Buffer();

		assertTrue(Descr.Buffer[1] instanceof VSQ);
		// VSQ returns (Length - LengthOffset) / LengthFactor + 1, so adding 2 * LengthFactor
		// octets to the minimum raises the count by two, from 1 to 3.
		assertEquals(1, Descr.Buffer[1].getValue(Descr, Descr.Minlength));
		assertEquals(3, Descr.Buffer[1].getValue(Descr, Descr.Minlength + 2 * Descr.LengthFactor));
	}
}

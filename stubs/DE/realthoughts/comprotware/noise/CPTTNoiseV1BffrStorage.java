package DE.realthoughts.comprotware.noise;

import java.util.ArrayList;
import java.util.List;

import DE.realthoughts.comprotware.uec.CPUECNoLicenseException;

/**
 * Stand-in for the host test tool's API: the storage of noise buffer descriptions. The stand-in
 * has no noise licence and grants none: chooseNSend always throws CPUECNoLicenseException.
 */
public class CPTTNoiseV1BffrStorage {

	private static final List<CPTTNoiseV1BffrDescr> Descriptions = new ArrayList<>();


	public static void clear() {
		Descriptions.clear();
	}


	public static void add(CPTTNoiseV1BffrDescr Descr) {
		Descriptions.add(Descr);
	}


	public static void chooseNSend() throws CPUECNoLicenseException {
		throw new CPUECNoLicenseException("no licence for CPTTNoise");
	}
}

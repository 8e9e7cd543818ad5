package DE.realthoughts.comprotware.uec;

/**
 * Stand-in for the host test tool's API: thrown where a licence that a service needs is missing.
 */
public class CPUECNoLicenseException extends Exception {

	public CPUECNoLicenseException(String Message) {
		super(Message);
	}
}

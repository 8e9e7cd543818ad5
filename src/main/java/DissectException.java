/**
 * Thrown where DissectorIec101n4 cannot split an ASDU into its information objects.
 **/
public class DissectException extends Exception {

	public DissectException(String Message) {
		super(Message);
	}
}

/*
 * Stand-in for DLV's Java wrapper, not the wrapper itself: DLV could not be started or reported an
 * error.
 */
package DLV;

public class DLVException extends Exception {

	public DLVException(String message)
	{
		super(message);
	}
}

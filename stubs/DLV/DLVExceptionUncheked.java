/*
 * Stand-in for DLV's Java wrapper, not the wrapper itself: a wrapper misuse, such as asking for a
 * model that is not there.
 */
package DLV;

public class DLVExceptionUncheked extends RuntimeException {

	public DLVExceptionUncheked(String message)
	{
		super(message);
	}
}

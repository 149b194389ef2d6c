/*
 * Stand-in for DLV's Java wrapper, not the wrapper itself: the program files handed to DLV, in the
 * order they were added.
 */
package DLV;

import java.util.Vector;

public class Program {

	private Vector files = new Vector();

	public void addProgramFile(String file)
	{
		files.add(file);
	}

	Vector getFiles()
	{
		return files;
	}
}

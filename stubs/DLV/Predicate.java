/*
 * Stand-in for DLV's Java wrapper, not the wrapper itself: the atoms of one predicate in a model.
 */
package DLV;

import java.util.Vector;

public class Predicate {

	private String name;

	private Vector atoms = new Vector();

	Predicate(String name)
	{
		this.name = name;
	}

	String getName()
	{
		return name;
	}

	void addAtom(String atom)
	{
		atoms.add(atom);
	}

	/**
	 * One atom a line, each written as a fact, e.g. "ac(a).\nac(c).", so that it can be read back
	 * as a program.
	 */
	public String toString()
	{
		String result = "";
		for (int i = 0; i < atoms.size(); i++)
		{
			result += (i > 0 ? "\n" : "") + atoms.elementAt(i) + ".";
		}
		return result;
	}
}

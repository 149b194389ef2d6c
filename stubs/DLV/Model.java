/*
 * Stand-in for DLV's Java wrapper, not the wrapper itself: one model that DLV printed as a line
 * "{a(x), b(y), b(z)}", its atoms grouped by predicate in the order they come.
 */
package DLV;

import java.util.Vector;

public class Model {

	private Vector predicates = new Vector();

	private boolean noModel;

	/**
	 * A null line marks that DLV printed no model at all.
	 */
	Model(String line)
	{
		noModel = line == null;
		if (noModel || line.equals("{}"))
		{
			return;
		}
		String atoms[] = line.substring(1, line.length() - 1).split(", ");
		for (int i = 0; i < atoms.length; i++)
		{
			String name = atoms[i].split("\\(")[0];
			Predicate last = predicates.isEmpty() ? null : (Predicate) predicates.lastElement();
			if (last == null || !last.getName().equals(name))
			{
				last = new Predicate(name);
				predicates.add(last);
			}
			last.addAtom(atoms[i]);
		}
	}

	public boolean isNoModel()
	{
		return noModel;
	}

	public boolean hasMorePredicates()
	{
		return !predicates.isEmpty();
	}

	public Predicate nextPredicate()
	{
		return (Predicate) predicates.remove(0);
	}
}

/*
 * Runs the program's main method with a semantics name and checks what it prints. An unknown name
 * must list the computable semantics. A known one must print each labelling between separator
 * lines.
 */
package renlaNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MainTest {

	private String run(String semantics)
	{
		// Standard output is swapped for a buffer, and the finally block restores it even if main
		// throws.
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try
		{
			renlaNia.Test.main(new String[] {semantics});
		}
		finally
		{
			System.setOut(console);
		}
		return out.toString();
	}

	@Test
	public void unknownSemanticsListsTheComputableOnes()
	{
		String out = run("nothing");
		// The unknown name is echoed upper-cased.
		assertTrue(out, out.contains("Error: Semantics 'NOTHING' are not in the set of semantics computable by this program"));
		assertTrue(out, out.contains("GROUNDED\n") && out.contains("STABLE\n") && out.contains("PREFERRED\n") && out.contains("MAXCONFLICTFREE\n"));
	}

	@Test
	public void computableSemanticsPrintsEachLabelling()
	{
		String separator = "<-------->\n";
		// "Stable " is matched despite its case and trailing space but echoed as typed, hence two
		// spaces; each labelling lists in atoms, then out atoms.
		assertEquals("· Computing Stable  semantics\n"
			+ separator + "·in(a).\n·in(c).\n·in(e).\n·out(b).\n·out(d).\n·out(f).\n" + separator
			+ separator + "·in(a).\n·in(c).\n·in(f).\n·out(b).\n·out(d).\n·out(e).\n" + separator
			+ separator + "·in(a).\n·in(d).\n·in(f).\n·out(b).\n·out(c).\n·out(e).\n" + separator, run("Stable "));
	}
}

/*
 * Tests FrameworkSolver on two test frameworks. Direct solving must give the ac atoms of each
 * extension for each semantics. Recursive solving over the projected parts must match the expected
 * results files. Brave and cautious queries must give fixed answers, and a query must survive
 * output larger than a pipe holds.
 */
package renlaNia;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

public class FrameworkSolverTest {

	private static final String FRAMEWORK2 = "./dlv/TestFrameworks/Framework2.dlv";

	private static final String FRAMEWORK23 = "./dlv/TestFrameworks/Framework23.dlv";

	private FrameworkSolver solver = new FrameworkSolver();

	/**
	 * Solves with "ac" as the predicate kept in each model and compares the models as text.
	 */
	private String accepted(String framework, String semantics)
	{
		return solver.SolveFramework(framework, "ac", semantics).toString();
	}

	@Test
	public void solvesEachSemantics()
	{
		// Framework2's stable and preferred extensions are these three; maximal conflict-free adds
		// two more.
		String extensions = "[[ac(a)., ac(c)., ac(e).], [ac(a)., ac(c)., ac(f).], [ac(a)., ac(d)., ac(f).]";
		assertEquals("[[ac(a).]]", accepted(FRAMEWORK2, "GROUNDED"));
		assertEquals(extensions + "]", accepted(FRAMEWORK2, "STABLE"));
		// Framework23 has no stable extension, so the result is an empty list.
		assertEquals("[]", accepted(FRAMEWORK23, "STABLE"));
		assertEquals(extensions + "]", accepted(FRAMEWORK2, "PREFERRED"));
		assertEquals(extensions + ", [ac(b)., ac(d)., ac(f).], [ac(b)., ac(e).]]", accepted(FRAMEWORK2, "MAXCONFLICTFREE"));
	}

	@Test
	public void recursiveSolvingMatchesTheExpectedResults()
	{
		String[] semantics = {"GROUNDED", "STABLE", "PREFERRED", "MAXCONFLICTFREE"};
		FileManager files = new FileManager();
		for (int i = 0; i < semantics.length; i++)
		{
			// A fresh copy is prepared each round because cleanTemporalFiles removes the one used
			// before.
			String framework = files.prepareFrameworkFile(FRAMEWORK23);
			// The precedent arguments found by PrecedentSCC seed the projection that the recursive
			// solver then walks.
			new FrameworkProjectioner().RecurrentProjectFramework(framework, new PrecedentSCC().VectorOfPrecedentArguments(framework));
			Vector result = solver.RecurrentSolveFramework(framework, "", semantics[i]);
			files.dumpResults(result, framework, semantics[i], false);
			files.cleanTemporalFiles(framework);
			// An empty list means no difference from the expected results; the semantics name
			// labels a failure.
			assertEquals(semantics[i], "[]", files.checkResults(framework, semantics[i]).toString());
		}
	}

	/**
	 * The timeout turns a hang while reading solver output into a failure.
	 */
	@Test(timeout = 60000)
	public void answersBraveAndCautiousQueries() throws IOException
	{
		assertEquals("IN(a) is bravely true.", solver.SolveQuery(FRAMEWORK2, "MAXCONFLICTFREE", "IN(a)?", "brave"));
		assertEquals("IN(a) is cautiously false.", solver.SolveQuery(FRAMEWORK2, "MAXCONFLICTFREE", "IN(a)?", "cautious"));
		assertEquals("IN(a) is cautiously true.", solver.SolveQuery(FRAMEWORK2, "GROUNDED", "IN(a)?", "cautious"));
		// Ten pairs of arguments that attack each other have 1024 stable models, more output than a pipe holds.
		File pairs = File.createTempFile("Framework", ".dlv");
		pairs.deleteOnExit();
		String framework = "";
		for (int i = 0; i < 10; i++)
		{
			framework += "ar(a" + i + ").\nar(b" + i + ").\nat(a" + i + ",b" + i + ").\nat(b" + i + ",a" + i + ").\n";
		}
		Files.write(pairs.toPath(), framework.getBytes());
		// Each printed model ends with "}", so splitting on it gives one piece per model: 2^10 =
		// 1024.
		assertEquals(1024, solver.SolveQuery(pairs.getPath(), "STABLE", "IN(a0)?", "none").split("\\}").length);
	}

	@Test
	public void cautiousConsequencesThroughTheWrapper()
	{
		// The filter names IN, OUT and UNDEC come back as lowercase atoms; only a is in and b out
		// in every stable model.
		assertEquals("[[in(a)., out(b).]]", solver.SolveQueryFail(FRAMEWORK2, "IN,OUT,UNDEC", "STABLE", "IN(a)?").toString());
	}
}

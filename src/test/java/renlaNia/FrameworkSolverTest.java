package renlaNia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FrameworkSolverTest {

	private static final String FRAMEWORK2 = "./dlv/TestFrameworks/Framework2.dlv";

	private static final String FRAMEWORK23 = "./dlv/TestFrameworks/Framework23.dlv";

	private FrameworkSolver solver = new FrameworkSolver();

	private String accepted(String framework, String semantics)
	{
		return solver.SolveFramework(framework, "ac", semantics).toString();
	}

	@Test
	public void solvesEachSemantics()
	{
		String extensions = "[[ac(a)., ac(c)., ac(e).], [ac(a)., ac(c)., ac(f).], [ac(a)., ac(d)., ac(f).]";
		assertEquals("[[ac(a).]]", accepted(FRAMEWORK2, "GROUNDED"));
		assertEquals(extensions + "]", accepted(FRAMEWORK2, "STABLE"));
		assertEquals("[]", accepted(FRAMEWORK23, "STABLE"));
		assertEquals(extensions + "]", accepted(FRAMEWORK2, "PREFERRED"));
		assertEquals(extensions + ", [ac(b)., ac(d)., ac(f).], [ac(b)., ac(e).]]", accepted(FRAMEWORK2, "MAXCONFLICTFREE"));
	}
}

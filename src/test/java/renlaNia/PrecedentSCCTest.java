/*
 * Checks that Framework2's only precedent argument is a.
 */
package renlaNia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PrecedentSCCTest {

	@Test
	public void initialComponentOfFramework2()
	{
		assertEquals("[a]", new PrecedentSCC().VectorOfPrecedentArguments("./dlv/TestFrameworks/Framework2.dlv").toString());
	}
}

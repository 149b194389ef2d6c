/*
 * Checks that short and long labels, in any case, map to semantics names, and that an unknown
 * label maps to an empty string, which isComputable rejects.
 */
package renlaNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class SingletonTest {

	@Test
	public void translatesSemanticsLabels()
	{
		assertEquals("MAXCONFLICTFREE", Singleton.translateSemantics("cf2"));
		assertEquals("MAXCONFLICTFREE", Singleton.translateSemantics("CF2 - Maximal conflict free"));
		assertEquals("PREFERRED", Singleton.translateSemantics("Preferred"));
		assertEquals("", Singleton.translateSemantics("Admissible"));
		assertFalse(Singleton.isComputable(Singleton.translateSemantics("Admissible")));
	}
}

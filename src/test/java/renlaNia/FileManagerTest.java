/*
 * Tests FileManager on writing a framework's results, comparing them with expected results,
 * projecting a framework into a chain of restricted files, and removing the temporary files
 * afterwards. The first test writes results under a semantics and compares them with the expected
 * results for that framework. It then deletes the written file to reach the not-found message. The
 * second test prepares a copy of a framework and projects it. It reads each file in the chain and
 * then checks that cleanup leaves nothing in ./dlv. Both tests share one FileManager.
 */
package renlaNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import org.junit.Test;

public class FileManagerTest {

	private FileManager files = new FileManager();

	/**
	 * Builds a one-atom model; a result set is a Vector of such models.
	 */
	private Vector model(String atom)
	{
		Vector model = new Vector();
		model.add(atom);
		return model;
	}

	@Test
	public void checkResultsReportsDifferences()
	{
		String framework = "./dlv/Framework23.dlv";
		Vector results = new Vector();
		results.add(model("ac(b)."));
		files.dumpResults(results, framework, "GROUNDED", false);
		// The expected results hold ac(a). only, so writing ac(b). yields one mismatch line that
		// quotes both sides.
		assertEquals("[ · Unexpected result: results on framework file 'Framework23.dlv' do not match expected results for lines result:'{ac(b).}' and expected result '{ac(a).}' ]", files.checkResults(framework, "GROUNDED").toString());
		results.add(model("ac(a)."));
		files.dumpResults(results, framework, "GROUNDED", false);
		// With a second model added, checkResults reports two entries instead of one.
		assertEquals(2, files.checkResults(framework, "GROUNDED").size());
		// The written file sits under TestResults, then the semantics, then the framework's file
		// name; without it checkResults reports it missing.
		new File("./dlv/TestResults/GROUNDED/Framework23.dlv").delete();
		assertEquals("[ · Result file for framework 'Framework23.dlv' not found]", files.checkResults(framework, "GROUNDED").toString());
	}

	private String read(String file) throws IOException
	{
		return new String(Files.readAllBytes(Paths.get(file)));
	}

	@Test
	public void projectsTheChainAndCleansItUp() throws IOException
	{
		String framework = files.prepareFrameworkFile("./dlv/TestFrameworks/Framework2.dlv");
		// An empty vector means no precedent arguments are given for the projection.
		new FrameworkProjectioner().RecurrentProjectFramework(framework, new Vector());
		// Each part gets each attack once, and no attack on an argument of a later part.
		assertEquals("ar(a).\n", read(framework + ".restricted"));
		// The rest of the chain, ".other", is the whole framework with the ar(a). fact removed.
		assertEquals(read(framework).replace("ar(a).\n", ""), read(framework + ".other"));
		assertEquals("ar(b).\nat(a,b).\n", read(framework + ".other.restricted"));
		assertEquals("ar(c).\nar(d).\nat(a,b).\nat(b,c).\nat(c,d).\nat(d,c).\n", read(framework + ".other.other.restricted"));
		// The fourth part keeps every attack but none of the argument facts taken by the first
		// three parts.
		assertEquals(read(framework).replace("ar(a).\nar(b).\nar(c).\nar(d).\n", ""), read(framework + ".other.other.other.restricted"));
		// The chain stops after four parts.
		assertFalse(new File(framework + ".other.other.other.other.restricted").exists());
		// Creates the temporal file so that cleanup has it to remove as well.
		new File(Singleton.getTemporalFile()).createNewFile();
		files.cleanTemporalFiles(framework);
		// After cleanup, no entry left in ./dlv may start with the framework's name or with
		// tmp.dlv.
		String[] left = new File("./dlv").list();
		for (int i = 0; i < left.length; i++)
		{
			assertFalse(left[i], left[i].startsWith("Framework2.dlv") || left[i].startsWith("tmp.dlv"));
		}
	}
}

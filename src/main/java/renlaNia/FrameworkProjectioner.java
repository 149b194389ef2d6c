/*
 * Splits a framework file into the part made of its precedent arguments and the rest, again and
 * again. Each pass asks PrecedentSCC for the precedent arguments of the current file. It writes
 * f.restricted with those arguments and f.other with the rest, then repeats on f.other. The result
 * is a chain f, f.other, f.other.other…, each with a .restricted file, which FrameworkSolver later
 * reads in the same order.
 */
package renlaNia;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Vector;

public class FrameworkProjectioner {

	public FrameworkProjectioner()
	{
		
	}
	
	/**
	 * Recursion stops once a pass leaves no argument outside the precedent set; each level writes
	 * its .restricted and .other files before descending into .other.
	 */
	public void RecurrentProjectFramework(String file, Vector SCCPredicates)
	{
		
		PrecedentSCC precedentSCC = new PrecedentSCC();
		Vector SCCarguments = precedentSCC.VectorOfPrecedentArguments(file);	
		Vector remainingArguments = ProjectFramework(file,SCCarguments);
		if (remainingArguments.size() > 0)
		{
			String AntisccFile = file + ".other";
			RecurrentProjectFramework(AntisccFile, remainingArguments);
		}
	}
	
	public Vector ProjectFramework(String file, Vector SCCPredicates)
	{
		// Both outputs are overwritten on each call, and remainingPredicates collects the names of
		// the arguments routed to .other.
		String sccFile = file + ".restricted";
		String AntisccFile = file + ".other";
		Vector remainingPredicates = new Vector();
		try
		{
			FileInputStream fstream = new FileInputStream(file);
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));

			FileOutputStream out = new FileOutputStream(sccFile);
			BufferedWriter projection = new BufferedWriter(new OutputStreamWriter(out));
			
			FileOutputStream Antiout = new FileOutputStream(AntisccFile);
			BufferedWriter antiProjection = new BufferedWriter(new OutputStreamWriter(Antiout));
			
			String strLine;
			while ((strLine = br.readLine()) != null) {
				// The argument name is the text between the first "(" and the next ")", e.g.
				// "ar(a)." gives "a".
				if (strLine.contains("ar("))
				{
					String argument  = strLine;
					argument = argument.split("\\(")[1];
					argument = argument.split("\\)")[0];
					if (SCCPredicates.contains(argument))
					{
						projection.write(strLine + "\n");
					}
					else
					{
						antiProjection.write(strLine + "\n");
						// cleanPredicate extracts the same name, so the list holds exactly the
						// arguments left for the next pass.
						remainingPredicates.addAll(Singleton.cleanPredicate(strLine));
					}
				} 
				else if (!strLine.contains("at("))
				{
					// Every other line without "ar(" is copied to both outputs; attack facts are
					// routed below.
					projection.write(strLine + "\n");
					antiProjection.write(strLine + "\n");					
				}
					// This test runs for every line, after the routing above; for "at(a,b)." the
					// two names are a and b. Every attack goes to .other, since the later parts keep
					// the earlier arguments, and to .restricted unless b is already among the
					// arguments left for a later part.
					if (strLine.contains("at("))
					{
						String arguments = strLine;
						arguments = arguments.split("\\(")[1];
						arguments = arguments.split("\\)")[0];
						String argument2 = arguments.split("\\,")[1];
						if (!remainingPredicates.contains(argument2))
						{
							projection.write(strLine + "\n");
						}
						antiProjection.write(strLine + "\n");
					}				
			}
			br.close();
			projection.close();
			antiProjection.close();
			in.close();
			out.close();
			Antiout.close();
		}
		catch (Exception e)
		{
			System.out.println("Error: " + e.getMessage());
		}
		
		return remainingPredicates;
	}
	
}

/*
 * Runs DLV on framework files and turns answer sets into vectors of strings. SolveFramework
 * combines one file with a semantics program and returns one vector of atoms per model.
 * RecurrentSolveFramework walks the .restricted/.other chain built by FrameworkProjectioner. It
 * solves each restricted part and, for each model, injects that model's accepted/defeated atoms
 * and the argument facts into the next part through the shared temporary file. The last part
 * yields the accepted atoms. SolveQuery instead launches the DLV executable as a process with a
 * query file.
 */
package renlaNia;

import DLV.DLVException;
import DLV.DLVExceptionUncheked;
import DLV.DlvHandler;
import DLV.Model;
import DLV.Predicate;
import DLV.Program;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Vector;

public class FrameworkSolver {

	
	public FrameworkSolver() 
	{
		
	}
	
	 
	
	/**
	 * complementation is text placed before the lines of file.restricted. The temporary file is
	 * rewritten by every call, so calls must not overlap. The result is a tree: a nested vector
	 * for each model that leads into a further part, and the accepted-atom models of the last part
	 * directly, with duplicates removed.
	 */
	public Vector RecurrentSolveFramework(String file,String complementation, String Semantics)
	{
		Vector result = new Vector();
		String newFrameworkFile = file + ".restricted";
		Vector defeated = null;
		Vector solutions = new Vector();
		String complement = "", argument = "" ;
		// file.restricted is expected to exist; otherwise ComplementFrameworkFile leaves the
		// temporary file untouched.
		ComplementFrameworkFile(newFrameworkFile,complementation);
		defeated = SolveFramework(Singleton.getTemporalFile(),Singleton.getAcceptedDefeatedFilter(),Semantics);
		Iterator It;
		String Allarguments = "";
		// Only the first model's ar and is_hypothesis atoms are used, one per line. fixHypothesis
		// has already renamed is_hypothesis to hypothesis.
		Vector AllArg = SolveFramework(Singleton.getTemporalFile(),Singleton.getArgumentFilter(),Semantics);
		if (AllArg.size() > 0)
		{
		It= ((Vector) AllArg.elementAt(0)).iterator();
		
			while (It.hasNext())
			{
				argument = (String) It.next();		
				Allarguments += argument + "\n";
			}
		}
		else
		{
			// The marker is added, but the loop over the defeated models below still runs and may
			// add more entries.
			result.add("NO AVAILABLE SOLUTION");
		}
		Iterator it = defeated.iterator();
		while(it.hasNext()){
			// Each model's ac and d atoms, one per line, followed by every argument line, form the
			// prefix for the next part.
			Vector VactualDef = (Vector) it.next();
			String actualDef = "";
			It = VactualDef.iterator();
			while (It.hasNext()){
				actualDef += It.next() + "\n";
			}
			complement = actualDef + Allarguments;
			// The next part is file.other, and its .restricted file exists only if the projection
			// produced one.
			newFrameworkFile = file + ".other";
			boolean compResult = ComplementFrameworkFile(newFrameworkFile + ".restricted",complement); //si la projecció d'algun framework es buida
			// When there is no next part, the temporary file still holds this level's complemented
			// part, so every model solves the same program. The contains check keeps a single copy
			// of each accepted model.
			if (compResult){
				result.addElement(RecurrentSolveFramework(newFrameworkFile,complement,Semantics));
			}
			else
			{
				solutions = SolveFramework(Singleton.getTemporalFile(),Singleton.getSolutionFilter(),Semantics);
				Iterator ItSol = solutions.iterator();
				while (ItSol.hasNext())
				{
					Vector ActSol = (Vector) ItSol.next();
					if (!result.contains(ActSol))
					{
					result.add(ActSol);
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * A Predicate's text may hold several atoms separated by newlines, which are split into single
	 * entries of the model vector. DLV errors are printed, and the models read so far are
	 * returned, so an empty vector can mean either no model or a failure.
	 */
	public Vector SolveFramework(String fileName,String myFilter,String Semantics)
	{
		Vector result = new Vector();
		Program pr = new Program();
		pr.addProgramFile(Singleton.getSemanticsFile(Semantics));
		pr.addProgramFile(fileName);
		DlvHandler dlv = new  DlvHandler(Singleton.getDLVProgram());
		dlv.setProgram(pr);
		dlv.setNumberOfModels(0);
		String[] filter = new String[1];
	    filter[0] = myFilter;
	    dlv.setFilter(filter);
		dlv.setIncludeFacts(true);
		try	{
			dlv.run((byte) 1);
			while (dlv.hasMoreModels())
			{
				Model m = dlv.nextModel();				
				// No-model markers are skipped, so an unsatisfiable program yields an empty
				// vector.
				if (!m.isNoModel())
				{
					Vector modelResult = new Vector();
					while (m.hasMorePredicates())
					 {  
						
						Predicate predicate = m.nextPredicate();
						String predicates[] = predicate.toString().split("\n");
						for (int i=0;i<predicates.length;i++)
						{
							if (!result.contains(predicates[i]))
							{
								modelResult.add(Singleton.fixHypothesis(predicates[i]));
							}
						}
					 }
					result.add(modelResult);
				}
			}
		}
		catch(DLVException d)
		{
			System.out.println(getStackTrace(d));
		}
		catch(DLVExceptionUncheked du)
		{
			System.out.println(getStackTrace(du));
		}
		
		return result;
	}
	
	
	
	/**
	 * Writes argument first, then the lines of file, into the temporary file. An attack line
	 * containing " at(x," is dropped when argument contains "d(x)"; e.g. with "d(a)" present, "
	 * at(a,b)." is left out. argument is written as-is, so it must end in a newline. Returns false
	 * only when file is missing; I/O errors are printed and true is still returned.
	 */
	private boolean ComplementFrameworkFile(String file,String argument)
	{
		try
		{
			if (!FileExists(file))
			{
				return false;
			}
			
			
			String newFile = Singleton.getTemporalFile();

			FileInputStream fstream = new FileInputStream(file);
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));

			FileOutputStream out = new FileOutputStream(newFile,false);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(out));
			bw.write(argument);
			String strLine;
			while ((strLine = br.readLine()) != null) {
				if (strLine.contains(" at("))
				{				
					// The attacker is the text after the first "(" up to the first ",".
					String arg = strLine.split("\\(")[1];
					arg = arg.split("\\,")[0];
					if (!argument.contains("d(" + arg + ")")){
					bw.write(strLine + "\n");
					}
				}
				else
				{
					bw.write(strLine + "\n");
				}	
				
			}
			in.close();
			br.close();
			bw.close();
			out.close();
			
		}
		catch (Exception e)
		{
			System.out.println("Error: " + e.getMessage());
		}
		
		   return true;
	}
	
	public boolean FileExists(String file)
	{
		File f = new File(file);
		if ( !f.exists())
		{
			return false;
		}
		else
			return true;
	}
	
	
	/**
	 * Writes Query to query.tmp in the DLV folder and runs dlv.exe with the front-end option, the
	 * IN/OUT/UNDEC filter, the semantics file, the framework and the query file. It returns
	 * standard output as a single string.
	 */
	public String SolveQuery(String fileName,String Semantics,String Query,String FrontEnd)
	{
		String processError = "";
		String processOutput = "";
		String frontEndParam = Singleton.getFrontEndParam(FrontEnd);
		String filterParam = Singleton.getFilterParam();		
		String programParam = Singleton.getSemanticsFile(Semantics);
		try
		{
		 FileOutputStream out;
		 out = new FileOutputStream(Singleton.getDLVFolder() + "/query.tmp");
	     BufferedWriter queryFile = new BufferedWriter(new OutputStreamWriter(out));
	     queryFile.write(Query);
	     queryFile.close();
		// The command is one string, which Runtime.exec splits on whitespace, so none of the paths
		// may contain spaces.
		String process = Singleton.getDLVProgram() + " " + frontEndParam + " " + filterParam + " " + programParam + " " + fileName + " " + Singleton.getDLVFolder() + "/query.tmp" ;
		System.out.println(process);
		Process p = Runtime.getRuntime().exec(process);
		BufferedReader stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));
		BufferedReader stdError = new BufferedReader(new InputStreamReader(p.getErrorStream()));
		String s;
		while ((s = stdInput.readLine()) != null) {
			// The build-banner line and lines of length 0 or 1 are skipped; the rest are
			// concatenated with no separator.
			if (!s.contains("[build BEN/Oct 11 2007") && s.length() > 1)
			{
				processOutput += s ;
			}
		}
		// Standard error is read to its end after the output; any text there is returned in place
		// of the output, and query.tmp is then left in place.
		while ((s = stdError.readLine()) != null) {
			processError += s + "\n";
		}
		p.destroy();
		if  (processError.length() > 0)
		{
			return processError;
		}
		File f = new File(Singleton.getDLVFolder() + "/query.tmp");
		f.delete();
		}
		catch (FileNotFoundException E)
		{
			// Both handlers return the same text, including for I/O errors raised while running
			// the process.
			return "Error: Can not write query file";
		}
		catch (IOException EE)
		{
			return "Error: Can not write query file";
		}
	return processOutput;
	}
	
	/**
	 * Uses the same model-reading loop as SolveFramework, with the -FC front end that Singleton
	 * maps to CAUTIOUS. Any other exception prints its trace and returns an empty vector.
	 */
	public Vector SolveQueryFail(String fileName,String myFilter,String Semantics,String Query)
	{
		Vector res = new Vector();
		try{
		Vector result = new Vector();
		
		Program pr = new Program();
		pr.addProgramFile(Singleton.getSemanticsFile(Semantics));
		pr.addProgramFile(fileName);
		DlvHandler dlv = new  DlvHandler(Singleton.getDLVProgram());
		dlv.setProgram(pr);
		dlv.setNumberOfModels(0);
		String[] filter = new String[1];
	    filter[0] = myFilter;
	    dlv.setFilter(filter);
			dlv.setFrontEnd("-FC");  
		
		dlv.setIncludeFacts(true);
		try	{
			dlv.run((byte) 1);
			while (dlv.hasMoreModels())
			{
				Model m = dlv.nextModel();				
				if (!m.isNoModel())
				{
					Vector modelResult = new Vector();
					while (m.hasMorePredicates())
					 {  
						
						Predicate predicate = m.nextPredicate();
						String predicates[] = predicate.toString().split("\n");
						for (int i=0;i<predicates.length;i++)
						{
							if (!result.contains(predicates[i]))
							{
								modelResult.add(Singleton.fixHypothesis(predicates[i]));
							}
						}
					 }
					result.add(modelResult);
				}
			}
		}
		catch(DLVException d)
		{
			System.out.println(getStackTrace(d));
		}
		catch(DLVExceptionUncheked du)
		{
			System.out.println(getStackTrace(du));
		}
		return result;	
		}
		catch (Exception E)
		{
			E.printStackTrace();
			return res;
		}
		
	}
	
	
	/**
	 * Renders the trace into a String so it can be printed as one value.
	 */
	private static String getStackTrace(final Throwable t)
	{
	           final StringWriter stringWriter = new StringWriter();
	           final PrintWriter printWriter = new PrintWriter(stringWriter, true);
	           t.printStackTrace(printWriter);
	           printWriter.flush();
	           stringWriter.flush();
	           return stringWriter.toString();
	}
	
	
}

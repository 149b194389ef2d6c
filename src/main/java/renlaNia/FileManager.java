/*
 * Handles the files around a solver run. It copies an input framework into the DLV folder and
 * writes nested result vectors as brace-delimited lines. It compares those lines with an
 * expected-results file and deletes temporary and projection files. Dumped and expected files
 * share one layout, folder/Semantics/base name of the framework path, so checkResults reads
 * exactly what dumpResults wrote when processAbsolutePath is false. Problems are reported as text:
 * checkResults returns messages, while the other methods print the error and carry on.
 */
package renlaNia;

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
import java.nio.channels.FileChannel;
import java.util.Iterator;
import java.util.Vector;

public class FileManager {

	
	public FileManager()
	{
		
	}
	
	public Vector checkResults(String frameworkFile,String Semantics)
	{
		// The base name is the last piece after splitting on "/", e.g. "a/b/f.dlv" gives "f.dlv";
		// a path with no "/" is used whole.
		String pathParts[] = frameworkFile.split("/");
		String newFrameworkFile = Singleton.getDumpedResultsFolder() + "/" + Semantics  + "/" + pathParts[pathParts.length-1];
		String checkFrameworkFile = Singleton.getCheckResultsFolder() + "/"  + Semantics + "/" + pathParts[pathParts.length-1];
		FileInputStream fstream;
		Vector res = new Vector();
		DataInputStream in;
		BufferedReader resultBr;
		try
		{
			// If the dumped file is missing, a single message is returned and the expected file is
			// never opened.
			fstream = new FileInputStream(newFrameworkFile);
			in = new DataInputStream(fstream);
			resultBr = new BufferedReader(new InputStreamReader(in));
		}
		catch (FileNotFoundException e)
		{
			res.add( " · Result file for framework '" +   pathParts[pathParts.length-1] + "' not found");
			return res;
		}
		BufferedReader checkBr;
		try
		{
			fstream = new FileInputStream(checkFrameworkFile);
			in = new DataInputStream(fstream);
			checkBr = new BufferedReader(new InputStreamReader(in));
		}
		catch (FileNotFoundException e)
		{
			res.add( " · Expected result file for framework '" +   pathParts[pathParts.length-1] + "' not found. Please, create it before running the tests");
			try { resultBr.close(); } catch (IOException E) {}
			return res;
		}
		String resultLine;
		try {
			// Lines are compared pairwise in order, ignoring case. A mismatch is recorded and the
			// walk continues, but a length difference ends it with one more message. E.g. results
			// "{a}","{b}" against expected "{A}" give no mismatch for the first pair, then the
			// "more results" message.
			while ((resultLine = resultBr.readLine()) != null) {
				String checkLine;
				if ( (checkLine = checkBr.readLine())== null)
				{
				res.add( " · Unexpected result: results for framework '" +   pathParts[pathParts.length-1] + "' has more results than Expected results file");
				return res;
				}
				
				if (!resultLine.equalsIgnoreCase(checkLine))
				{
					res.add( " · Unexpected result: results on framework file '" +   pathParts[pathParts.length-1] + "' do not match expected results for lines result:'" + resultLine + "' and expected result '" + checkLine + "' " );
				}
			}			
			// All result lines are consumed here, so any further expected line means the expected
			// file is longer.
			if (checkBr.readLine() != null)
			{
			res.add( " · Unexpected result: expected results for framework '" +   pathParts[pathParts.length-1] + "' has more results than results file");
			return res;
			}
			
		}	catch (IOException E)
		{
			res.add( " · Exception occurred while comparing result and check files for framework '" +   pathParts[pathParts.length-1] + "' please, perform manual check");
			return res;
		}
		finally
		{
			try { resultBr.close(); checkBr.close(); } catch (IOException E) {}
		}
		// An empty vector means both files matched line for line.
		return res;
	}
	
	/**
	 * With processAbsolutePath false, output goes to the dumped-results folder under Semantics
	 * with the base name. Otherwise ".result" is appended to the given path, e.g. "x/f.dlv"
	 * becomes "x/f.dlv.result". The file is truncated before writing.
	 */
	public void dumpResults(Vector results,String frameworkFile,String Semantics, boolean processAbsolutePath)
	{
		FileOutputStream out;
		try {
			String newFrameworkFile;
			if (!processAbsolutePath)
			{
			String pathParts[] = frameworkFile.split("/");
			newFrameworkFile = Singleton.getDumpedResultsFolder() + "/" + Semantics  + "/" + pathParts[pathParts.length-1];
			}
			else
			{
				newFrameworkFile = frameworkFile + ".result" ;
			}
			
			out = new FileOutputStream(newFrameworkFile,false);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(out));		
			recursiveDumpResults(bw,"",results);
			bw.close();
			out.close();
			// recursiveDumpResults writes nothing when no level holds a string, so "{}" is
			// appended to mark an empty result set and keep the file comparable by checkResults.
			File f = new File(newFrameworkFile);
			if (f.length() == 0)
			{
				out = new FileOutputStream(newFrameworkFile,true);
				bw = new BufferedWriter(new OutputStreamWriter(out));
				bw.write("{}\n");
				bw.close();
				out.close();	
			}
		} catch (Exception e) {
			System.out.println("Error: " + e.getMessage());
		}				
	}
	
	/**
	 * Depth-first: each nested Vector is written before the strings of the current level, which
	 * share one line as "{a,b}". E.g. [x, [a,b], y] writes "{a,b}" and then "{x,y}". An element
	 * that is neither Vector nor String fails the cast inside the catch block, and that exception
	 * propagates.
	 */
	@SuppressWarnings("unchecked")
	private void recursiveDumpResults(BufferedWriter bw,String tab,Vector results) throws IOException
	{
		Iterator it = results.iterator();
		Vector v;
		String actual;
		Object obj;
		String result = "{";
		while (it.hasNext())
		{
			obj = it.next();
			try
			{
				v = (Vector) obj;
				recursiveDumpResults(bw,tab + "  ",v);
			}
			catch (ClassCastException E)
			{
				actual = (String) obj;
				result += actual + ",";
			}
		}
		// A level holding only vectors, or nothing, writes no line; otherwise the trailing comma
		// is dropped before the closing brace.
		if (!result.equalsIgnoreCase("{"))
		{
			result = result.substring(0,result.length() - 1);			
			bw.write(result + "}\n");
		}
	}
	
	
	
	/**
	 * Copies the framework into the DLV folder under its base name and returns the new path,
	 * whether or not the copy succeeded.
	 */
	public String prepareFrameworkFile(String frameworkFile)
	{
		FileChannel inChannel = null;
		FileChannel outChannel = null;
		String pathParts[] = frameworkFile.split("/");
		String newFrameworkFile = Singleton.getDLVFolder() + "/" + pathParts[pathParts.length-1];
        try{
     
         inChannel = new
         FileInputStream(frameworkFile).getChannel();
         outChannel = new FileOutputStream(newFrameworkFile).getChannel();
          
                 inChannel.transferTo(0, inChannel.size(), outChannel);
                 if (inChannel != null)
                     inChannel.close();
                 if (outChannel != null)
                     outChannel.close();
         }
	        catch(Exception e)
	        {
	        	System.out.println("Error: " + e.getMessage());
	        }
	 return newFrameworkFile;
	}
	
	/**
	 * Deletes the shared temporary file, then the given file and the chain of projection files
	 * derived from it.
	 */
	public void cleanTemporalFiles(String frameworkFile)
	{
		File f = new File(Singleton.getTemporalFile());
		f.delete();
		cleanProjectedFiles(frameworkFile);
	}
	
	
	/**
	 * Follows the names ProjectFramework creates: for f it deletes f, then f.restricted and
	 * f.other, then their own .restricted and .other files. A name that does not exist ends that
	 * branch, so files hanging below it are not visited.
	 */
	private void cleanProjectedFiles(String fileName)
	{
		File f = new File(fileName);
		if (f.exists())
		{
			f.delete();
			cleanProjectedFiles(fileName + ".restricted");
			cleanProjectedFiles(fileName + ".other");
		}
	}
	
}

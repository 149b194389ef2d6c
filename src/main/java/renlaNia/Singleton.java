/*
 * Holds the static configuration shared by the package: the DLV folder and executable, semantics
 * program files, result folders, DLV filter strings and the single temporary file path, plus small
 * string helpers. Every value is set when the class loads and is only read through getters. All
 * paths are relative to the working directory.
 */
package renlaNia;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class Singleton {
	
	/** DLV Configuration
    
	 Folder containing the DLV program applied files and DLV Program 
	 Change DLVFolder to adjust folder location with your configuration 
	 Note that all files must be listed here
	*/
	
	private static String DLVFolder = "./dlv";
	
	/**
	 * initFileSemanticsMap reads DLVFolder, and static fields initialise in textual order, so this
	 * field and the paths built from DLVFolder must stay declared after it. Keys are the
	 * upper-case names returned by translateSemantics.
	 */
	private static HashMap FileSemanticsMap = initFileSemanticsMap();

	/**
	 * isDeterministic unboxes the stored value, so a name missing from this map throws
	 * NullPointerException.
	 */
	private static HashMap DeterministicSemanticsMap = initDeterministicSemanticsMap();
	
	private static HashMap FrontEndMap = initFrontEndMap();
	
	private static String DumpedResultsFolder = "./dlv/TestResults";
	
	private static String CheckResultsFolder = "./dlv/ExpectedResults";
	
	private static String DLVProgram = DLVFolder + "/dlv.exe";
	
	private static String PrecedenceDLVFile = DLVFolder + "/precedence.dlv";
	
	private static String SolutionFilter = "ac";//The only predicate we will show is the accepted
	
	private static String ArgumentFilter = "ar,is_hypothesis";
	
	private static String AcceptedDefeatedFilter = "ac,d";
	
	/**
	 * This one file is shared by every complemented part in FrameworkSolver and deleted by
	 * FileManager.cleanTemporalFiles.
	 */
	private static String TemporalFile = "./dlv/tmp.dlv.restricted";
	
	private static String TestFrameworksFolder = "./dlv/TestFrameworks";
	
	/**
	 * SolveQuery passes this as a single command-line token.
	 */
	private static String FilterParam = "-filter=IN,OUT,UNDEC";
	
	private static HashMap initFrontEndMap()
	{
		HashMap _FrontEndMap = new HashMap();
		
		_FrontEndMap.put("CAUTIOUS", "-FC");
		_FrontEndMap.put("BRAVE", "-FB");
		_FrontEndMap.put("NONE", "");
		
		return _FrontEndMap;
	}
	
	/**
	 * The key is upper-cased, so "brave" matches BRAVE; an unknown name returns null.
	 */
	public static String getFrontEndParam(String frontEnd)
	{
		return (String) FrontEndMap.get(frontEnd.toUpperCase());
	}
	
	public static String getFilterParam()
	{
		return FilterParam;
	}
	
	private static HashMap initFileSemanticsMap()
	{
		HashMap result = new HashMap();
		result.put("MAXCONFLICTFREE", DLVFolder + "/MaxConflictFree.dlv");
		result.put("GROUNDED", DLVFolder + "/Grounded.dlv");
		result.put("STABLE", DLVFolder + "/Stable.dlv");
		result.put("PREFERRED", DLVFolder + "/Preferred.dlv");
		return result;
	}
	
	private static HashMap initDeterministicSemanticsMap()
	{
		HashMap result = new HashMap();
		result.put("MAXCONFLICTFREE", false);
		result.put("GROUNDED", true);
		result.put("STABLE", false);
		result.put("PREFERRED", false);
		return result;
	}
	
	public static boolean isDeterministic(String Semantic)
	{
		return (Boolean) DeterministicSemanticsMap.get(Semantic);
	}
	
	
	public static String getPrecedenceDLVFile()
	{
		return PrecedenceDLVFile;
	}
	
	public static String getDLVFolder()
	{
		return DLVFolder;
	}
	
	public static String getDLVProgram()
	{
		return DLVProgram;
	}
	
	/**
	 * Splits on newlines and keeps, for each line, the text between the first "(" and the next
	 * ")", e.g. "ar(a)\nar(b)" gives [a, b]. A line without "(" throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static Vector cleanPredicate(String predicate)
	{
		Vector res = new Vector();
		String results[] = predicate.split("\n");
		String result;
		for (int i=0; i< results.length ; i++)
		{
			result = results[i];
			result = result.split("\\(")[1];
			result = result.split("\\)")[0];
			res.add(result);
		}
		return res;
	}

	/**
	 * The key is used as given, with no case change, so callers pass the upper-case name; other
	 * keys return null.
	 */
	public static String getSemanticsFile(String key)
	{
		return (String) FileSemanticsMap.get(key);
	}
	
	public static boolean isComputable(String Semantics)
	{
		return FileSemanticsMap.keySet().contains(Semantics);
	}
	
	/**
	 * Lists one name per line, in HashMap iteration order, which is not fixed.
	 */
	public static String getComputableList()
	{
		String result = "";
		String actual;
		Iterator it = FileSemanticsMap.keySet().iterator();
		while (it.hasNext())
		{
			actual = (String) it.next();
			result += actual + "\n";
		}
		return result;
	}
	
	public static String getSolutionFilter()
	{
		return SolutionFilter;
	}
	
	public static String getTemporalFile()
	{
		return TemporalFile;
	}
	
	public static String getAcceptedDefeatedFilter()
	{
		return AcceptedDefeatedFilter;
	}
	
	public static String getArgumentFilter()
	{
		return ArgumentFilter;
	}
	
	public static String getDumpedResultsFolder()
	{
		return DumpedResultsFolder;
	}
	
	public static String getCheckResultsFolder()
	{
		return CheckResultsFolder;
	}
	
	/**
	 * Replaces every occurrence, so "is_hypothesis(a)" becomes "hypothesis(a)".
	 */
	public static String fixHypothesis(String in)
	{
		return in.replace("is_hypothesis(", "hypothesis(");
	}
	
	public static String getTestFrameworksFolder()
	{
		return TestFrameworksFolder;
	}

	/**
	 * Matching ignores case; "CF2" and its longer label both map to MAXCONFLICTFREE. An unknown
	 * label gives "", which isComputable rejects.
	 */
	public static String translateSemantics(String _semantics)
	{
		if (_semantics.equalsIgnoreCase("CF2"))
		{
			return "MAXCONFLICTFREE";
		}
		else if (_semantics.equalsIgnoreCase("CF2 - Maximal conflict free"))
		{
			return "MAXCONFLICTFREE";
		}
		else if (_semantics.equalsIgnoreCase("Grounded"))
		{
			return "GROUNDED";
		}
		else if (_semantics.equalsIgnoreCase("Stable"))
		{
			return "STABLE";
		}
		else if (_semantics.equalsIgnoreCase("Preferred"))
		{
			return "PREFERRED";
		}
		else
		{
			return "";
		}
	}
}

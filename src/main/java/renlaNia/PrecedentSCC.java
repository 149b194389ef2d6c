/*
 * Asks DLV for the precedent arguments of a framework. precedence.dlv is combined with the
 * framework file, only precedent atoms are requested, and each atom is reduced to its argument
 * name. FrameworkProjectioner uses the names to decide which arguments go into the restricted
 * part.
 */
package renlaNia;

import DLV.DLVException;
import DLV.DLVExceptionUncheked;
import DLV.DlvHandler;
import DLV.Model;
import DLV.Predicate;
import DLV.Program;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;

public class PrecedentSCC {

public  PrecedentSCC() {
	
}
	
/**
 * Names come from cleanPredicate, e.g. "precedent(a)" gives "a". DLV errors are printed and the
 * names read so far are returned; an empty result sends every argument to .other.
 */
public Vector VectorOfPrecedentArguments(String fileName) {
	Vector result = new Vector();
	
	Program pr = new Program();
	pr.addProgramFile(Singleton.getPrecedenceDLVFile());// en Singleton
	pr.addProgramFile(fileName);
	DlvHandler dlv = new  DlvHandler(Singleton.getDLVProgram());
	dlv.setProgram(pr);
	dlv.setNumberOfModels(1); //un únic model amb els arguments precedents.
	
	//only the precedent predicates are kept
	String[] filter = new String[1];
    filter[0] = "precedent";
    dlv.setFilter(filter);
    dlv.setIncludeFacts(false);

	try	{
		dlv.run((byte) 1);
		while (dlv.hasMoreModels()){
			Model m = dlv.nextModel();				
			if (!m.isNoModel()){
				while (m.hasMorePredicates())
				{
					Predicate predicate = m.nextPredicate();
					result.addAll(Singleton.cleanPredicate(predicate.toString()));// en singleton
			     }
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

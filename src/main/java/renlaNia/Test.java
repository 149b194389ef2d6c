/*
 * Command-line driver: it reads a semantics name, normalises it and, if Singleton accepts it,
 * solves one fixed framework file and prints each solution, or else prints the accepted list. The
 * private helpers combine PrecedentSCC, FrameworkProjectioner, FrameworkSolver and FileManager in
 * different ways, and main reaches only testSimpleSolving.
 */
package renlaNia;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

public class Test {

    public static void main(String[] args) {
        // At least one argument is required; with none, args[0] throws
        // ArrayIndexOutOfBoundsException.
        String Semantic = args[0];
        System.out.println("· Computing " + Semantic + " semantics");
        // The raw input is echoed first and only then normalised, so "max conflict free" becomes
        // "MAXCONFLICTFREE", the form used as a literal in testQuestionAnswering.
        Semantic = Semantic.replace(" ", "");
        Semantic = Semantic.toUpperCase();
        if (Singleton.isComputable(Semantic)) {
            testSimpleSolving(Semantic);
        } else {
            System.out.println("Error: Semantics '" + Semantic + "' are not in the set of semantics computable by this program");
            System.out.println("This is the list of computable semantics");
            System.out.println(Singleton.getComputableList());
        }
    }

    private static void testPrecedent(String framework) {
        System.out.println("<--Start of precendece model-->");
        PrecedentSCC precedentSCC = new PrecedentSCC();
        // The Vector is raw, so each element is cast to String below.
        Iterator it = precedentSCC.VectorOfPrecedentArguments(framework).iterator();
        while (it.hasNext()) {
            String predicate = (String) it.next();
            System.out.println(predicate);
        }
        System.out.println("<--End of precendece model-->");
    }

    private static void testReduction(String framework) {
        PrecedentSCC precedentSCC = new PrecedentSCC();
        Vector SCCarguments = precedentSCC.VectorOfPrecedentArguments(framework);
        FrameworkProjectioner projectioner = new FrameworkProjectioner();
        projectioner.ProjectFramework(framework, SCCarguments);
    }

    private static void testRecurrentReduction(String framework) {
        PrecedentSCC precedentSCC = new PrecedentSCC();
        Vector SCCarguments = precedentSCC.VectorOfPrecedentArguments(framework);
        FrameworkProjectioner projectioner = new FrameworkProjectioner();
        projectioner.RecurrentProjectFramework(framework, SCCarguments);
    }

    /**
     * Runs the full pipeline on one file, with each step feeding the next.
     */
    private static void testSolving(String framework, String Semantic) {
        FileManager fileManager = new FileManager();
        // The framework path is replaced by whatever prepareFrameworkFile returns, and every later
        // call works on that returned value.
        framework = fileManager.prepareFrameworkFile(framework);
        PrecedentSCC precedentSCC = new PrecedentSCC();
        Vector SCCarguments = precedentSCC.VectorOfPrecedentArguments(framework);
        FrameworkProjectioner projectioner = new FrameworkProjectioner();
        projectioner.RecurrentProjectFramework(framework, SCCarguments);
        FrameworkSolver solver = new FrameworkSolver();
        // The second argument is passed as an empty string, unlike the label list used in
        // testSimpleSolving.
        Vector result = solver.RecurrentSolveFramework(framework, "", Semantic);
        fileManager.dumpResults(result, framework, Semantic, false);
        // Temporary files are cleaned before checkResults reads the results for the same framework
        // and semantics.
        fileManager.cleanTemporalFiles(framework);
        Iterator it = fileManager.checkResults(framework, Semantic).iterator();
        while (it.hasNext()) {
            System.out.println(it.next());
        }
    }

    private static void testMultiSolving(String dir, String Semantic) {
        File directory = new File(dir);
        // File.list returns null when dir is not a readable directory, and the loop then throws
        // NullPointerException; every entry, including subdirectories, is passed to testSolving.
        String[] files = directory.list();
        for (String framework : files) {
            System.out.println(framework);
            // The path is built from the directory's toString plus "/" plus the entry name.
            testSolving(directory + "/" + framework, Semantic);
        }
    }

    private static void testSimpleSolving(String Semantic) {
        FrameworkSolver fsolv = new FrameworkSolver();
        // The result is a Vector of Vectors: each inner Vector is one solution whose String
        // elements are printed between the marker lines.
        Vector Frameworksolutions = fsolv.SolveFramework("./dlv/TestFrameworks/Framework2.dlv", "IN,OUT,UNDEC", Semantic);
        Iterator it = Frameworksolutions.iterator();
        while (it.hasNext()) {
            System.out.println("<-------->");
            Vector Frameworksolution = (Vector) it.next();
            Iterator itt = Frameworksolution.iterator();
            while (itt.hasNext()) {
                String Argument = (String) itt.next();
                System.out.println("·" + Argument);
            }
            System.out.println("<-------->");
        }
    }

    private static void testQuestionAnswering() {
        FrameworkSolver fsolv = new FrameworkSolver();
        // SolveQuery returns a single String rather than a Vector of solutions.
        String Frameworksolutions = fsolv.SolveQuery("./dlv/TestFrameworks/Framework2.dlv", "MAXCONFLICTFREE", "OUT(oriol)?","none");
        System.out.println("<-------->");
        System.out.println("· "+Frameworksolutions);
        System.out.println("<-------->");
    }

    private static void testQuestionAnsweringFail() {
        FrameworkSolver fsolv = new FrameworkSolver();
        // The argument order differs from SolveQuery: the label list comes before the semantics
        // name, and the query comes last.
        Vector Frameworksolutions = fsolv.SolveQueryFail("./dlv/TestFrameworks/Framework2.dlv", "IN,OUT,UNDEC", "MAXCONFLICTFREE", "IN(alpha)?");
        Iterator it = Frameworksolutions.iterator();
        while (it.hasNext()) {
            System.out.println("<-------->");
            Vector Frameworksolution = (Vector) it.next();
            Iterator itt = Frameworksolution.iterator();
            while (itt.hasNext()) {
                String Argument = (String) itt.next();
                System.out.println("·" + Argument);
            }
            System.out.println("<-------->");
        }
    }
}

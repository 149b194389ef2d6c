/*
 * Stand-in for DLV's Java wrapper, not the wrapper itself: runs the DLV executable on a program
 * with DLV's own options and reads the models it prints, one line "{a, b(c)}" a model.
 */
package DLV;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

public class DlvHandler {

	private String dlvPath;

	private Program program;

	private int numberOfModels;

	private String[] filter;

	private boolean includeFacts;

	private String frontEnd = "";

	private Vector models = new Vector();

	public DlvHandler(String dlvPath)
	{
		this.dlvPath = dlvPath;
	}

	public void setProgram(Program program)
	{
		this.program = program;
	}

	/**
	 * 0 asks for all models.
	 */
	public void setNumberOfModels(int numberOfModels)
	{
		this.numberOfModels = numberOfModels;
	}

	/**
	 * An entry may hold several predicate names, comma-separated.
	 */
	public void setFilter(String[] filter)
	{
		this.filter = filter;
	}

	public void setIncludeFacts(boolean includeFacts)
	{
		this.includeFacts = includeFacts;
	}

	public void setFrontEnd(String frontEnd)
	{
		this.frontEnd = frontEnd;
	}

	/**
	 * Runs DLV to its end. The mode is taken and not used: every run is synchronous. When DLV
	 * prints no model, a single no-model marker is read.
	 */
	public void run(byte mode) throws DLVException
	{
		Vector command = new Vector();
		command.add(dlvPath);
		command.add("-silent");
		if (frontEnd.length() > 0)
		{
			command.add(frontEnd);
		}
		command.add("-n=" + numberOfModels);
		if (filter != null)
		{
			command.add("-filter=" + String.join(",", filter));
		}
		if (!includeFacts)
		{
			command.add("-nofacts");
		}
		command.addAll(program.getFiles());
		models.clear();
		String error = "";
		try
		{
			Process p = new ProcessBuilder(command).start();
			BufferedReader output = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line;
			while ((line = output.readLine()) != null)
			{
				if (line.startsWith("{"))
				{
					models.add(new Model(line));
				}
			}
			BufferedReader errors = new BufferedReader(new InputStreamReader(p.getErrorStream()));
			while ((line = errors.readLine()) != null)
			{
				error += line + "\n";
			}
			if (p.waitFor() != 0 || error.length() > 0)
			{
				throw new DLVException("DLV failed: " + error);
			}
		}
		catch (IOException e)
		{
			throw new DLVException("DLV could not be run: " + e.getMessage());
		}
		catch (InterruptedException e)
		{
			throw new DLVException("DLV was interrupted");
		}
		if (models.isEmpty())
		{
			models.add(new Model(null));
		}
	}

	public boolean hasMoreModels()
	{
		return !models.isEmpty();
	}

	public Model nextModel()
	{
		if (models.isEmpty())
		{
			throw new DLVExceptionUncheked("No more models");
		}
		return (Model) models.remove(0);
	}
}

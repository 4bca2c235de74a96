package jp.ac.drarorex.imi.om.Tools;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Scanner;

/**
 * DPClus output file has "Cluster", "Clusterlength" and "gene name", these lines are removed in this class
 *  
 * 
 */

public class DPClusOutputPostProcessor
{
	/**
	 * 
	 * @param inFile is DPClus result
	 * @param outFile is neat file
	 */
	public DPClusOutputPostProcessor(File inFile, File outFile)
	{
		scan(inFile, outFile);
	}
	public void scan(File inFile, File outFile)
	{
		PrintWriter  out = null;
		try
		{
			out = new PrintWriter(new BufferedWriter(new FileWriter(outFile)));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.exit(-1);
		}

		Scanner sc = null;
		try
		{
			sc = new Scanner(inFile, "UTF-8").useDelimiter("\n");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.exit(-1);
		}
		boolean flagOfNewLine = false;
		while (sc.hasNext())
		{
			String line = sc.next().trim();
			// Anything after the first blank line is ignored.
			if (line.isEmpty()) // if empty, end of file
			{
				break;
			}
			if (line.startsWith("ClusterLength of cluster")) //the first line of a cluster
			{
				// A newline goes before every cluster except the first, so each output line is one
				// cluster of tab-separated names, ending in a tab.
				if (flagOfNewLine)
				{
					out.println();
				}
				flagOfNewLine = true;
				// After each cluster header comes a "name" line, which is discarded. The line
				// after it is the first member.
				sc.next().trim(); //this line is "name"
				line = sc.next().trim(); //this is the first name
			}
			// Only the first space-separated token of a member line is kept.
			String name = line.split(" ")[0];
			out.print(name + "\t");
			
		}
		sc.close();
		
		out.close();
	}

	public static void main(String[] args)
	{
		//args[0]=inDPClusFile (DPClusPPI/org.txt.res for example)
		//args[1]=outFile (DPClusPPI/dpclus-org.txt for example)
		new DPClusOutputPostProcessor(new File(args[0]), new File(args[1]));

	}
	
}

package jp.ac.drarorex.imi.om.Tools;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Scanner;

/**
 * makeNet.pl outputs MCODE format and this class is used to get simple format 
 * MCODE output file : "cluster_number node_score score density max_depth node_list"
 * After applying this, only gene list can get
 * 
 *
 */
public class McodeOutputPostProcessor
{
	/**
	 * 
	 * @param inFile is MCODE result
	 * @param outFile is neat file
	 */
	public McodeOutputPostProcessor(File inFile, File outFile)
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
		// The header lines go to standard output, not the output file. A file shorter than ten
		// lines produces no rows.
		for (int i=0; i<10; i++) // print and skip the first 10 header lines
		{
			if (sc.hasNext())
			{
				System.out.println(sc.next());
			}
		}
		while (sc.hasNext())
		{
			String line = sc.next().trim();
			// Rows after the first blank line are dropped.
			if (line.isEmpty()) // if empty, end of file
			{
				break;
			}
			// The limit of 6 keeps node_list whole as the sixth field. For example, "A, B, C"
			// becomes "A\tB\tC". A row with fewer than six fields throws
			// ArrayIndexOutOfBoundsException.
			String nodeList = line.split("\t", 6)[5].replace(", ", "\t");
			out.println(nodeList);
		}
		sc.close();
		
		out.close();
	}

	public static void main(String[] args)
	{
		//args[0]=inMcodeFile (MCODE/mcodeEMexSJL.txt)
		//args[1]=outFile (MCODE/mcodeEMexSJL-org.txt)
		new McodeOutputPostProcessor(new File(args[0]), new File(args[1]));
		
	}
	
}

package jp.ac.drarorex.imi.om.RNSC;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * This class is for the table of the categories.
 * This is "Comparative table S1" of v-mering 2002 
 * Category is what first letter is (such as metabo)
 * 
 *
 */
public class VonMering2002ComparativeTableS1
{
	public static Map<String, Character> scan(File inFile)
	{
		Map<String, Character> retVal = new HashMap<String, Character> ();
	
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
		sc.next(); //skip the header line
		while (sc.hasNext())
		{
			String[] line = sc.next().trim().split("\t");
			String ORF = line[0].trim();
			char category = line[1].charAt(0);
			retVal.put(ORF, category);
		}
		return retVal;
	}
	public static void main(String[] args)
	{
		File inFile = new File(args[0]);
		
		Map<String, Character> orf2category = scan(inFile);
		for (Map.Entry<String, Character> e: orf2category.entrySet())
		{
			System.out.println(e);
		}


	}
	
}

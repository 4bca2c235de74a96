package jp.ac.drarorex.imi.om.RNSC;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import jp.ac.drarorex.math.om.RandomWalk.InteractionData;
import jp.ac.drarorex.math.om.RandomWalk.InteractionDataByMap;

/**
 * Make input graph and name files for RNSC
 * (Files of graph and name. And the string of the name is "ORF + category")
 *
 */
public class RNSCInputFilesGenerator
{
	InteractionDataByMap interactionByMap;
	List<String> listOfORFs;
	Map<String, Integer > ORF2Index;
	Map<String, Character > ORF2Category;
	
	/**
	 * Call the constructor and the class variables are initialized
	 * 
	 * @param inFileOfPPIs is input file as mips_interaction_v_3.0.txt
	 * @param inFileOfCategories is input file as a comparative table S1
	 */
	public RNSCInputFilesGenerator(File inFileOfPPIs, File inFileOfCategories)
	{
		InteractionData interactionData = new InteractionData(inFileOfPPIs);
		interactionData.scan();
		interactionByMap = new InteractionDataByMap(interactionData);

		// Node ids follow the iteration order of this list. Graph line i and name line i describe
		// the same ORF.
		listOfORFs = new ArrayList<String>(interactionByMap.keySet());
		ORF2Index = new HashMap<String, Integer >();
		for (int i=0; i<listOfORFs.size(); i++)
		{
			ORF2Index.put(listOfORFs.get(i), i);
		}

		// ORFs absent from this table get category 'U' when the files are written.
		ORF2Category = VonMering2002ComparativeTableS1.scan(inFileOfCategories);
		
	}
	/**
	 * Make graph and name files as input of RNSC program. And the graph is used in RNSC.
	 * @param outDir is folder name
	 * @param filenamePrefix is a prefix of graph file name
	 */
	public void makeGraphAndNameFiles(File outDir, String filenamePrefix)
	{

		PrintWriter out = null;
		try
		{
			out = new PrintWriter(new BufferedWriter(new FileWriter(new File(outDir, filenamePrefix + ".graph"))));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.exit(-1);
		}  

		PrintWriter out2 = null;
		try
		{
			out2 = new PrintWriter(new BufferedWriter(new FileWriter(new File(outDir, filenamePrefix + ".name"))));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}  

		for (int i=0; i<listOfORFs.size(); i++)
		{
			String keyORF = listOfORFs.get(i); // ORF name 
			
			out.print(i + " ");
			// Every neighbor must itself be a key of interactionByMap. Otherwise ORF2Index.get
			// returns null and unboxing it throws.
			Set<String> namesOfNeighboringORFs = interactionByMap.get(keyORF).keySet();
			TreeSet<Integer> greaterNeighbors = new TreeSet<Integer>();
			for (String neighbor: namesOfNeighboringORFs)
			{
				int indexOfNeighbor = ORF2Index.get(neighbor);
				// Each undirected edge is written once, from its smaller index. The TreeSet keeps
				// the neighbor ids ascending and drops duplicates.
				if (indexOfNeighbor > i)
				{
					greaterNeighbors.add(indexOfNeighbor);
				}
			}
			for (int indexOfNeighbor: greaterNeighbors) // Note, all elements are greater than i
			{
				out.print(indexOfNeighbor + " ");
			}
			// -1 closes each node's adjacency line in the graph file.
			out.println(-1);
			
			// The ORF is followed directly by a one-letter category with no separator. For
			// example, an unlisted ORF "YAL001C" becomes "YAL001CU".
			out2.print(keyORF);
			char category = 'U'; //unknown
			if (ORF2Category.containsKey(keyORF))
			{
				category = ORF2Category.get(keyORF).charValue();
			}
			
			out2.println(category);
			
		}
		out.close();

		out2.close();
	}
	
	public static void main(String[] args)
	{
		//args[0]: inFileOfPPIs; PPIgs/WholeOrgSJL/mips_interaction_v_3.0.txt for example
		//args[1]: inFileOfCategories; CommonInputFiles/VonMering2002ComparativeTableS1.txt
		//args[2]: outDir; RNSC/m30
		//args[3]: prefix of files; mips30
		File inFileOfPPIs = new File(args[0]);
		File inFileOfCategories = new File(args[1]);
		File outDir = new File(args[2]);
		String filenamePrefix = args[3];
		RNSCInputFilesGenerator rnscInputFilesGenerator = new RNSCInputFilesGenerator(inFileOfPPIs, inFileOfCategories);
		rnscInputFilesGenerator.makeGraphAndNameFiles(outDir, filenamePrefix);
	}
	
}

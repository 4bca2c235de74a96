/*
 * Turns '|'-separated domain-pair lines into interaction data at two levels: InterPro-to-InterPro
 * and ORF pair. The constructor maps both Pfam ids of each line to InterPro and records the pair
 * in both directions. Where both InterPro ids have ORFs, it adds the line's confidence score to
 * every ORF pair. The output methods then write these collected scores to a tab-separated file.
 */
package jp.ac.drarorex.imi.om.Domine;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.ac.drarorex.math.om.CommonTools.Statistics;
import jp.ac.drarorex.math.om.CommonTools.TabScanner;
import jp.ac.drarorex.math.om.ProteinComplex.SortedList;
import jp.ac.drarorex.math.om.SGD.GeneAssociation;
import jp.ac.drarorex.math.om.SGD.InterProToSgd;

/**
 * Make InterPro and SGD(ORF) level interaction files from domine and pfam-interpro files.
 * Input file must be interaction_v_3.0.txt (not domine_v_3.0.txt)
 *
 */
public class InteractionTxt
{
	/**
	 * Each pair is stored from both sides, so a lookup by either id finds the partner.
	 */
	Map<String, Set<String>> map; //virtual interaction. interpro id to interpro id
	Map<String, Integer> scoreMap;
	/**
	 * A pair reached through several domain lines collects one score per line, duplicates
	 * included.
	 */
	Map< SortedList<String>, List<Integer> > outputMap; //key is a pair of ORF names, value is a list of score values

	public InteractionTxt(File inFile, Map<String, String> pfamToInterPro, InterProToSgd interProToSgd)
	{
		int skip = 0;	//lines to skip
		map = new HashMap<String, Set<String>>();
		scoreMap = new HashMap<String, Integer>();
		outputMap = new HashMap<SortedList<String>, List<Integer>>();
		String delimiterPattern = "\\|";
		List<String[]> orgLines = (new TabScanner(inFile, delimiterPattern, skip)).getLines();

		// Must run before the loop, because the score lookup below reads scoreMap.
		setScore();
		
		System.out.println("org. size = " + orgLines.size());
		int cnt = 0;
		for (String[] line: orgLines)
		{
			// Lines where either Pfam id has no InterPro mapping are dropped and not counted in
			// cnt.
			if (pfamToInterPro.containsKey(line[0]) && pfamToInterPro.containsKey(line[1]))
			{
				// Field 17 holds the confidence label, e.g. "MC" gives 3. A label missing from
				// scoreMap returns null, and unboxing it throws NullPointerException.
				int score = scoreMap.get(line[17]); //the value means the score 
				cnt++;
				String interProId1 = pfamToInterPro.get(line[0]);
				String interProId2 = pfamToInterPro.get(line[1]);
				this.put(interProId1, interProId2);
				this.put(interProId2, interProId1); //add the same interpro-interpro interaction (reverse is same)
				// The InterPro pair above is recorded even when this check fails and no ORF pair
				// is made.
				if (interProToSgd.containsKey(interProId1) && interProToSgd.containsKey(interProId2) )
				{
					// Cross product: 2 ORFs for the first id and 3 for the second give 6 keys,
					// each of which gets this score.
					for (String orf1: interProToSgd.get(interProId1))
					{
						for (String orf2 :interProToSgd.get(interProId2) )
						{
							SortedList<String> key = new SortedList<String>(orf1, orf2);
							if (!outputMap.containsKey(key))
							{
								outputMap.put(key, new ArrayList<Integer>());
							}
							outputMap.get(key).add(score);
						}						
					}
				}
			}
		}

		System.out.println("cur. size = " + cnt);
	}
	public void setScore()
	{
		scoreMap.put("HC", 4);
		scoreMap.put("MC", 3);
		scoreMap.put("LC", 2);
		scoreMap.put("NA", 1);
	}
	public void put(String key, String value)
	{
		if (!map.containsKey(key))
		{
			map.put(key, new HashSet<String>());
		}
		map.get(key).add(value);
	}
	public Map<String, Set<String>> getInterProInteractionMap()
	{
		return map;
	}
	/**
	 * If the file cannot be opened, the JVM exits, so callers never receive null.
	 */
	public PrintWriter makePrintWriter(File outFile)
	{
		PrintWriter out = null;
		try
		{
			out = new PrintWriter(new BufferedWriter(new FileWriter(outFile)));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.exit(-1);
		}
		return out;
	}
	/**
	 * Write each ORF pair with the sum of its scores
	 */
	public void makeDefaultOutput(File outFile)
	{
		PrintWriter out = this.makePrintWriter(outFile);
		for (Map.Entry<SortedList<String>, List<Integer>> e: outputMap.entrySet())
		{
			SortedList<String> key = e.getKey();
			// Scores [4, 2] for one pair give a sum of 6.
			int sum = Statistics.sumInteger(e.getValue());
			out.println(key.get(0) + "\t" + key.get(1) + "\t" + sum);
		}
		out.close();
	}
	/**
	 * Add the condition : one of the score is 4 (=HC)
	 */
	public void makeOutputStringent(File outFile)
	{
		PrintWriter out = this.makePrintWriter(outFile);
		for (Map.Entry<SortedList<String>, List<Integer>> e: outputMap.entrySet())
		{
			SortedList<String> key = e.getKey();
			List<Integer> scoreList = e.getValue();
			// The literal 4 is autoboxed to Integer for contains. Each qualifying pair is written
			// with a fixed weight of 1.
			if (scoreList.contains(4)) //if one of the score is HC(4)
			{
				out.println(key.get(0) + "\t" + key.get(1) + "\t" + 1);
			}
		}
		out.close();
	}

	public static void main(String[] args)
	{
		
		File inFileOfDomineInteraction = new File(args[0]);
		File inFileOfDominePfam = new File(args[1]);
		File inFileOfGeneAssociationDotSgd = new File(args[2]);
		File outFile = new File(args[3]);
		PfamToInterPro pfamToInterPro = new PfamToInterPro(inFileOfDominePfam);
		InterProToSgd interProToSgd = new InterProToSgd(GeneAssociation.scan(inFileOfGeneAssociationDotSgd));
		InteractionTxt interaction = new InteractionTxt(inFileOfDomineInteraction, pfamToInterPro.getMap(), interProToSgd);

		// Only the HC-filtered file is written; makeDefaultOutput is not called here.
		interaction.makeOutputStringent(outFile);
	}
	
}

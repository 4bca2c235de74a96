package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Small scale complexes only.
 * Large complexes are not contained.
 * Scores are not available.
 */
public class MipsSmallScaleComplex {
	
	/**
	 * Format:
	 * Each line is one protein complex.
	 * 		Proteins in a complex is separated by a tab.
	 *		One protein can appear in multiple complexes.
	 * @return A list of protein complexes.
	 *         They are treated as clusters.
	 */
	public static List<ProteinCluster> scan(File inFile) {
		List<ProteinCluster> retVal = new ArrayList<ProteinCluster>();
		
		Scanner scanner = null;
		
		try {
			scanner = new Scanner(inFile).useDelimiter("\n");
		} catch(Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}

		int id = 0;
		while (scanner.hasNext()) {
			// Ids are "1", "2", … in line order. A blank line still makes a cluster, holding one
			// empty name, so each id matches its line's position.
			ProteinCluster proteinCluster = new ProteinClusterHashSet(String.valueOf(++id));
			retVal.add(proteinCluster);
			
			for (String string: scanner.next().trim().split("\t")) {
				// Names are upper-cased, so the case used in the file does not matter.
				proteinCluster.add(string.toUpperCase());
			}
		}
		scanner.close();
		
		return retVal;
	}
	
	public static void main(String[] args) {
		File inFile = new File(args[0]);
		
		List<ProteinCluster> clusters = scan(inFile);
		
		for (ProteinCluster x: clusters) {
			System.out.println(x);
		}
	}

}

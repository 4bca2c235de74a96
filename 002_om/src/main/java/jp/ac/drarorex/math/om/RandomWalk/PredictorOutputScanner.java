/*
 * Reads clustering output where each line is one cluster of tab-separated protein names, with a
 * token starting with '#' giving its score. Clusters are kept only if they meet an optional
 * minimum size. A size histogram can be built from the list, and main prints it for the file named
 * by the first argument.
 */
package jp.ac.drarorex.math.om.RandomWalk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinClusterHashSet;

public class PredictorOutputScanner {

	public static List<ProteinCluster> scan(File inFile){
		Integer minSize = null;
		return scan(inFile, minSize);
	}
	public static List<ProteinCluster> scan(File inFile, Integer minSize) {
		List<ProteinCluster> list = new ArrayList<>();
		Scanner sc = null;
		try {
			sc = new Scanner(inFile, "UTF-8");
			sc.useDelimiter("\n");
		} catch (Exception e) {
			e.printStackTrace();
			// A file that cannot be opened ends the whole process instead of returning an empty
			// list.
			System.exit(-1);
		}
		
		int i = 1;
		String idPrefix = "protein_cluster:";
		while (sc.hasNext()) {
			ProteinCluster proteinCluster = new ProteinClusterHashSet(idPrefix + i);
			for (String token : sc.next().split("\t")) {

				token = token.trim();
				// A blank line still yields a cluster of size 0, which is kept when minSize is
				// null.
				if (token.isEmpty())
					continue;
				if (token.charAt(0) == '#') {
					double score = Double.valueOf(token.substring(1).trim());
					proteinCluster.setScore(score);
					continue;
				}
				proteinCluster.add(token);
			}
			if (minSize == null || (minSize != null && proteinCluster.size() >= minSize)) {
				// The counter advances only for kept clusters, so ids stay consecutive: if the
				// second line is too small, the third line becomes protein_cluster:2.
				i++;
				list.add(proteinCluster);
			}
		}
		sc.close();
		return list;
	}
	public static Map<Integer, Integer> sizeFrequency(List<ProteinCluster> clusterList) {
		// The TreeMap keeps sizes in ascending order, so sizes 3, 3, 5 give {3=2, 5=1}.
		Map<Integer, Integer> retVal = new TreeMap<>();
		for(ProteinCluster proteinCluster: clusterList){
			int size = proteinCluster.size();
			if(!retVal.containsKey(size)) retVal.put(size, 0);
			retVal.put(size, retVal.get(size) + 1);
		}
		return retVal;
	}
	public static void main(String[] args){
		File inFile = new File(args[0]);
		List<ProteinCluster> clusterList = scan(inFile);
		for(Map.Entry<Integer, Integer> entry: sizeFrequency(clusterList).entrySet()){
			System.out.println(entry);
		}
	}
}

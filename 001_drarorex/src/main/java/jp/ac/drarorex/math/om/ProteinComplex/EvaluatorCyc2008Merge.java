/*
 * Reads predicted protein clusters from one or more files, pools them into one sorted list without
 * duplicates, and scores them against reference complexes read from a complex file. main takes its
 * arguments by fixed position and calls loadWithSet. It would thin near-duplicate clusters with
 * mergeSetsOfClusters, but only when flagOfMerge is true, and main sets it to false. It then hands
 * both lists to Evaluator and prints each line it returns.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.ac.drarorex.math.om.ClusterExpansion.SimpleCluster;
import jp.ac.drarorex.math.om.RandomWalk.PredictorOutputScanner;

/**
 * Evaluation of protein complex prediction methods using Cyc2008 data file.
 *
 * Usage.
 *  java EvaluatorCyc2008Merge fileOfComplexes outFile minClusterSize meanType matchingCriterion fileOfClusters...
 */
public class EvaluatorCyc2008Merge{

	/**
	 * Loads clustering data from files and merges the clustering data.
	 * 
	 * 
	 * @param listOfFilenames
	 * @param minClusterSize
	 * @return	a list of ProteinCluster objects.
	 */
	public static List<ProteinCluster> loadWithSet(String[] listOfFilenames, int minClusterSize){
		// A set pools the files so that clusters equal under ProteinCluster's equality are kept
		// once.
		Set<ProteinCluster> wholeList = new HashSet<ProteinCluster>();
		
		for (int index = 0; index < listOfFilenames.length; index++){
			File inFileOfClusters = new File(listOfFilenames[index]);
			if (! inFileOfClusters.exists()) {
				System.out.println("No such file:" + inFileOfClusters);
				// One missing file abandons the whole load, including clusters already read, and
				// main passes this null on to Evaluator.
				return null;
			}
			List<ProteinCluster> list = PredictorOutputScanner.scan(inFileOfClusters, minClusterSize);
			wholeList.addAll(list);
		}
		
		List<ProteinCluster> list = new ArrayList<ProteinCluster>(wholeList);
		// HashSet order is unspecified, so sorting gives a fixed order, and mergeSetsOfClusters
		// keeps the earlier cluster of any overlapping pair.
		Collections.sort(list, new ProteinClusterComparator());
		
		for (ProteinCluster cluster:list){
			System.out.println(cluster);
			System.out.println(cluster.getScore());
		}
		
		return list;
	}

	public static List<ProteinCluster> mergeSetsOfClusters(List<ProteinCluster> list, double overlapRateThreshold) {
		for (int index1 = 0; index1 < list.size(); index1++){
			ProteinCluster cluster1 = list.get(index1);
			Set<String> components1 = cluster1.getSetOfComponents();
			int size1 = cluster1.size();

			List<ProteinCluster> clustersToBeRemoved = new ArrayList<ProteinCluster>();
			
			// Only later clusters are compared, and they are removed after the inner loop so
			// indexes stay valid during it.
			for (int index2 = index1 + 1; index2 < list.size(); index2++){
				ProteinCluster cluster2 = list.get(index2);
				Set<String> components2 = cluster2.getSetOfComponents();
				int size2 = cluster2.size();
				Set<String> z = new HashSet<String>(components1);
				z.retainAll(components2);

				double overlapRate = SimpleCluster.calculateOverlapRate(z.size(), size1, size2);

				// The test is strict, so an overlap rate exactly equal to the threshold keeps both
				// clusters.
				if (overlapRate > overlapRateThreshold){
					clustersToBeRemoved.add(cluster2);
				}
			}
			list.removeAll(clustersToBeRemoved);
		}

		return list;
	}

	/**
	 * The main method; does everything.
	 * 
	 * 
	 * @param args		an array of String objects.
	 */
	public static void main(String[] args) {
		File inFileOfComplexes = new File(args[0]);
		File outFile = new File(args[1]);
		int minClusterSize = Integer.valueOf(args[2]);
		String meanType = args[3];

		boolean flagOfMerge = false;
		double overlapRateThreshold = 0.9;
		
		MatchingCriterion matchingCriterion = new MatchingCriterion(args[4]);
		// Every argument from the sixth on names a cluster file.
		String[] listOfFilenames = Arrays.copyOfRange(args, 5, args.length);
		
		List<ProteinCluster> listOfPredictedClusters = 
			loadWithSet(listOfFilenames, minClusterSize);
		if (flagOfMerge) listOfPredictedClusters = mergeSetsOfClusters(listOfPredictedClusters, overlapRateThreshold);

		List<ProteinCluster> listOfProteinComplexes = 
			ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet(inFileOfComplexes);

		Evaluator evaluator = new Evaluator(listOfPredictedClusters, listOfProteinComplexes, 
				matchingCriterion, meanType, outFile);
		
		List<String> retVal = evaluator.execute();
		for (String string:retVal){
			System.out.println(string);
		}

	}
	
}

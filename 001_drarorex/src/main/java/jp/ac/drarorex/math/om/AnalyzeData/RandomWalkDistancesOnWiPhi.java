/*
 * Loads protein clusters and a single interaction network, runs random walks with restarts from
 * individual nodes, and prints nonzero row entries for each cluster. The command-line arguments
 * are, in order: the cluster file, the convergence threshold, the restart probability, the
 * interaction file and a directory for serialized output. For each cluster member that has a node
 * index, every other node with a positive value in that member's row is printed with its index.
 * Members of the same cluster are flagged with an asterisk ahead of their entry.
 */
package jp.ac.drarorex.math.om.AnalyzeData;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinComplexDataFileScanner;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;
import jp.ac.drarorex.math.om.RandomWalk.RandomWalkExecutor;
import jp.ac.drarorex.math.om.RandomWalk.RandomWalkExecutorByLinearCombinationWithIntersection;
import jp.ac.drarorex.math.om.RandomWalk.RandomWalkWithRestartsAtSingleNodes;

public class RandomWalkDistancesOnWiPhi {

	
	public static void main(String[] args) {
		File inFile = new File(args[0]);
		List<ProteinCluster> listOfProteinClusters =
			ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet(inFile);
				
		double convergenceThreshold = Double.valueOf(args[1]);
		double restartProb = Double.valueOf(args[2]);
		InteractionData interactionData = new InteractionData(new File(args[3]));
		File serializedOutDir = new File(args[4]);
		
		String matrixDataType = "HashMap";
		// The single network is passed as a one-element combination with weight 1.0, using the
		// "HashMap" matrix type.
		RandomWalkExecutor randomWalkerExecutor = new RandomWalkExecutorByLinearCombinationWithIntersection(
				restartProb, convergenceThreshold, matrixDataType,
				new InteractionData[]{interactionData},
				new double[]{1.0});

		RandomWalkWithRestartsAtSingleNodes randomWalkWithRestartsAtSingleNodes =
			new RandomWalkWithRestartsAtSingleNodes(randomWalkerExecutor, serializedOutDir);

		Map<String, Integer> mapOfOrfNamesToNumbers = randomWalkWithRestartsAtSingleNodes
				.getMapOfOrfNamesToNumbers();
		double[][] randomWalkDistanceMatrix = randomWalkWithRestartsAtSingleNodes.getRawAffinityVectors();

		for (ProteinCluster proteinCluster : listOfProteinClusters) {
			System.out.println(proteinCluster);
			// Indexes of all mapped members are collected first, so the inner loop can tell which
			// other nodes share the cluster. Members missing from the ORF map are skipped in both
			// passes.
			Set<Integer> setOfIndexes = new HashSet<Integer>();
			
			for (String protein : proteinCluster.getSetOfComponents()) {
				if (!mapOfOrfNamesToNumbers.containsKey(protein)) continue;
				int nodeIndex = mapOfOrfNamesToNumbers.get(protein);
				setOfIndexes.add(nodeIndex);
			}
			
			for (String protein : proteinCluster.getSetOfComponents()) {
				if (!mapOfOrfNamesToNumbers.containsKey(protein)) continue;
				int nodeIndex = mapOfOrfNamesToNumbers.get(protein);
				double[] distances = randomWalkDistanceMatrix[nodeIndex];
				
				for (int otherIndex = 0; otherIndex < distances.length; otherIndex++) {
					// The member's own entry in its row is skipped.
					if (nodeIndex != otherIndex) {
						if (setOfIndexes.contains(otherIndex)) {
							System.out.print("*");
						}
						if (distances[otherIndex] > 0.0) {
							System.out.println(distances[otherIndex] + ", " + otherIndex);
						}
					}
				}
			}
		}
		
		
	}
	
}

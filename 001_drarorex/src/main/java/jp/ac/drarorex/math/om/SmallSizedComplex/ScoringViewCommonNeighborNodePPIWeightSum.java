/*
 * Scores a node pair by summing the interaction weights from each common neighbour to both nodes,
 * and main trains a pair of normal distributions on that score. main reads a PPI file and a
 * complex file, and builds the weighted neighbour map from the scanned interactions. It then takes
 * positive and negative examples from ExampleGeneratorStrict, learns with a pseudo count of 2 and
 * prints the result.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinComplexDataFileScanner;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;
import jp.ac.drarorex.math.om.RandomWalk.InteractionDataByMap;

public class ScoringViewCommonNeighborNodePPIWeightSum extends ScoringView {

	InteractionDataByMap interactionDataByMap;

	public ScoringViewCommonNeighborNodePPIWeightSum(
			InteractionDataByMap interactionDataByMap,
			String key) {
		super(key);
		this.interactionDataByMap = interactionDataByMap;
	}

	@Override
	public double getFeatureValueOfDouble(Collection<String> nodes) { 

		// Common neighbours are the intersection of the two nodes' neighbour key sets; retainAll
		// keeps only keys present in both.
		Set<String> commonUsers = new HashSet<String>();
		String node1;
		String node2;
		{
			Iterator<String> iterator = nodes.iterator();
			node1 = iterator.next();
			node2 = iterator.next();
			// A pair with a node absent from the map scores 0.0, the same as a pair with no common
			// neighbours.
			if( interactionDataByMap.containsKey(node1) == false ) {
				//node1 has no interaction
				return 0.0;
			}//if
			if( interactionDataByMap.containsKey(node2)==false ) {
				//node2 has no interaction
				return 0.0;
			}//if

			commonUsers.addAll(interactionDataByMap.get(node1).keySet());
			commonUsers.retainAll(interactionDataByMap.get(node2).keySet());
		}
		double retVal = 0.0;
		for(String commonUser:commonUsers) {
			Map<String,Double> subMap = interactionDataByMap.get(commonUser);
			retVal += subMap.get(node1);
			retVal += subMap.get(node2);
		}
		// Example: common neighbours c1 (0.4 to node1, 0.6 to node2) and c2 (0.2, 0.4) give 1.6;
		// the sum grows with the number of shared neighbours.
		return retVal;
	}

	public static void main(String[] args) {

		/////////////////////////////////////////////////////////////
		File ppiFile;
		File inFileOfComplexes;
		
		ppiFile = new File(args[0]);
		inFileOfComplexes = new File(args[1]);
		
		/////////////////////////////////////////////////////////////
		//input PPI data
		InteractionData interactionData;
		InteractionDataByMap interactionDataByMap;
		{
			interactionData = new InteractionData(ppiFile);
			// scan runs first, so both the map and the example generator receive the scanned data.
			interactionData.scan();
			interactionDataByMap = new InteractionDataByMap(interactionData);
		}
		//input complexes
		List<ProteinCluster> listOfProteinComplexes;
		{
			listOfProteinComplexes = ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet(inFileOfComplexes);
		}//scope

		/////////////////////////////////////////////////////////////
		//main:
		
		ExampleGeneratorStrict exampleGenerator;
		{
			ExampleGeneratorStrict exampleGeneratorStrict = new ExampleGeneratorStrict(interactionData, listOfProteinComplexes);
			exampleGenerator = exampleGeneratorStrict;
		}

		ScoringView scoringView;
		String id = "key";
		{
			scoringView = new ScoringViewCommonNeighborNodePPIWeightSum(interactionDataByMap, id);
		}

		PairOfDistributions pairOfDistributions;
		{
			pairOfDistributions = new PairOfNormalDistributions();//instance of subclass
		}

		int pseudoCount;
		{
			pseudoCount = 2;
		}

		//LEARNING PARAMETERS
		pairOfDistributions.learn(
				exampleGenerator.getPositiveExamples(),
				exampleGenerator.getNegativeExamples(),
				pseudoCount,
				scoringView);
		{
			System.out.println(pairOfDistributions);
		}
	}//main
}

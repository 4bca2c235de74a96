/*
 * Counts the shared neighbours of a node pair that bind both nodes more strongly than the two
 * nodes bind each other, capped at K. It reuses the common-neighbour helper, then compares each
 * mediator's weights to node1 and to node2 against the direct pair weight. The main method learns
 * integer multinomial distributions over this count from strict examples, using a cap of 20.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinComplexDataFileScanner;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;
import jp.ac.drarorex.math.om.RandomWalk.InteractionDataByMap;

public class ScoringViewPPIWeightNumOfNeighboringNodesWithLargerScores extends ScoringView {

	InteractionDataByMap interactionDataByMap;
	int K;

	public ScoringViewPPIWeightNumOfNeighboringNodesWithLargerScores(
			InteractionDataByMap interactionDataByMap,
			int K,
			String key
			) {
		super(key);
		this.interactionDataByMap = interactionDataByMap;
		this.K = K;
	}

	@Override
	public int getFeatureValueOfInt(Collection<String> nodes) {
		Set<String> mediators = ScoringViewNeighboringCommonNodeNumUpperUnbounded.getCommonNeighboringNodes(
				interactionDataByMap, nodes);
		// The comparison threshold is the direct pair weight, with a missing edge treated as 0.0,
		// so with no direct edge every mediator with positive weights counts.
		Double interactionValue = interactionDataByMap.getValue(nodes);
		if(interactionValue == null)
			interactionValue = 0.0;
		int count = 0;
		Iterator<String> iterator = nodes.iterator();
		String node1 = iterator.next();
		String node2 = iterator.next();
		for(String mediator : mediators)
		{
			Map<String, Double> submap = interactionDataByMap.get(mediator);
			// Both weights must be strictly greater: with a direct weight of 0.4, a mediator at
			// 0.6 and 0.5 counts, one at 0.6 and 0.3 does not, and a tie at 0.4 does not.
			if(submap.get(node1) > interactionValue &&
					submap.get(node2) > interactionValue)
				count++;
		}
		// Capping at K bounds the number of categories the multinomial distributions must hold.
		return Math.min(K, count);
	}
	
	public static void main(String[] args)
	{
		File ppiFile = new File(args[0]);
		File inFileOfComplexes = new File(args[1]);
		InteractionData interactionData = new InteractionData(ppiFile);
		interactionData.scan();
		InteractionDataByMap interactionDataByMap = new InteractionDataByMap(interactionData);
		List<ProteinCluster> listOfProteinComplexes = ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet(inFileOfComplexes);
		ExampleGeneratorStrict exampleGeneratorStrict = new ExampleGeneratorStrict(interactionData, listOfProteinComplexes);
		int K = 20;
		ScoringView scoringView = new ScoringViewPPIWeightNumOfNeighboringNodesWithLargerScores(interactionDataByMap, K, "key");
		PairOfDistributions pairOfDistributions = new PairOfMultinomialDistributionsWithInt();
		int pseudoCount = 2;
		pairOfDistributions.learn(exampleGeneratorStrict.getPositiveExamples(),
				exampleGeneratorStrict.getNegativeExamples(), pseudoCount, scoringView);
		System.out.println(pairOfDistributions);
	}
}

/*
 * Computes an integer feature for a node pair: the number of nodes adjacent to both, capped at K
 * so that large counts collapse into one top category. The shared-neighbour set comes from the
 * static helper in ScoringViewNeighboringCommonNodeNumUpperUnbounded. The main method loads an
 * interaction file and a complex file, builds strict positive and negative examples, and learns a
 * pair of integer multinomial distributions over this feature.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinComplexDataFileScanner;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;
import jp.ac.drarorex.math.om.RandomWalk.InteractionDataByMap;

public class ScoringViewNeighboringCommonNodeNumUpperBounded extends ScoringView
{
	InteractionDataByMap interactionDataByMap;
	/**
	 * Upper cap on the returned count; it must be set at construction before any scoring call.
	 */
	int K;

	public ScoringViewNeighboringCommonNodeNumUpperBounded(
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
		// Only the first two nodes of the collection are used, and at least two are required.
		Set<String> mediators = ScoringViewNeighboringCommonNodeNumUpperUnbounded.getCommonNeighboringNodes(
				interactionDataByMap, nodes);
		// With 5 shared neighbours and K = 3 this returns 3; with 2 shared neighbours it returns
		// 2.
		return Math.min(K, mediators.size());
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
		// A cap of 3 means the learned distributions see at most four values: 0, 1, 2 and 3 or
		// more.
		int K = 3;
		ScoringView scoringView = new ScoringViewNeighboringCommonNodeNumUpperBounded(interactionDataByMap, K, "key");
		PairOfDistributions pairOfDistributions = new PairOfMultinomialDistributionsWithInt();
		int pseudoCount = 2;
		pairOfDistributions.learn(exampleGeneratorStrict.getPositiveExamples(),
				exampleGeneratorStrict.getNegativeExamples(), pseudoCount, scoringView);
		System.out.println(pairOfDistributions);
	}
}

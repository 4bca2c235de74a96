/*
 * Scores a node set as its direct interaction weight minus the mean of the strongest neighbour
 * weights. The top count is fixed at one, so it is currently the single largest neighbour weight.
 * The main method learns a pair of normal distributions over this value from examples built out of
 * known complexes.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import jp.ac.drarorex.math.om.CommonTools.Statistics;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinComplexDataFileScanner;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;
import jp.ac.drarorex.math.om.RandomWalk.InteractionDataByMap;

public class ScoringViewPPIWeightDiffToTopKMean extends ScoringView {
	
	InteractionDataByMap interactionDataByMap;

	public ScoringViewPPIWeightDiffToTopKMean(
			InteractionDataByMap interactionDataByMap, int numOfBins, String key) {
		super(key);
		this.interactionDataByMap = interactionDataByMap;
	}

	@Override
	public double getFeatureValueOfDouble(Collection<String> nodes) {
		List<Double> values = interactionDataByMap.getValuesOfNeighbors(
				nodes);
		// Sorting ascending and then reversing puts the largest values first, so the sublist below
		// takes the top entries; this reorders the list returned by getValuesOfNeighbors in place.
		Collections.sort(values);
		Collections.reverse(values);
		int end = 1;
		// Clamps the top count to the list size, so a node set with no neighbour values skips the
		// mean and keeps 0.
		int threshold = Math.min(end, values.size());
		double mean = 0;
		if(threshold != 0)
			mean = Statistics.mean(values.subList(0, threshold));
		Double interactionValue = interactionDataByMap.getValue(nodes);
		if(interactionValue == null)
			interactionValue = 0.0;
		// For neighbour values [0.2, 0.7, 0.5] the sorted list is [0.7, 0.5, 0.2], the mean of the
		// top one is 0.7, and a pair weight of 0.6 gives -0.1.
		return interactionValue - mean;
	}
	
	public static void main(String [] args) {
		File ppiFile = new File(args[0]);
		File inFileOfComplexes = new File(args[1]);
		InteractionData interactionData = new InteractionData(ppiFile);
		interactionData.scan();
		InteractionDataByMap interactionDataByMap = new InteractionDataByMap(interactionData);
		List<ProteinCluster> listOfProteinComplexes = ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet(inFileOfComplexes);
		ExampleGenerator exampleGenerator = new ExampleGeneratorFromKnownComplexes(interactionData, listOfProteinComplexes);
		int numOfBins = 10;
		ScoringView scoringView = new ScoringViewPPIWeightDiffToTopKMean(interactionDataByMap, numOfBins, "key");
		PairOfDistributions pairOfDistributions = new PairOfNormalDistributions();
		int pseudoCount = 2;
		pairOfDistributions.learn(exampleGenerator.getPositiveExamples(),
				exampleGenerator.getNegativeExamples(), pseudoCount, scoringView);
		System.out.println(pairOfDistributions);
	}
}

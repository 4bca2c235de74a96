/*
 * Scores a node set by how far its own interaction weight lies below or above the strongest weight
 * among its neighbours, giving interactionValue minus max. For exactly two nodes the direct pair
 * weight is used. For any other size the weight is the mean over all unordered pairs. The main
 * method takes the bin count from the third argument and learns binned multinomial distributions
 * over this value, using examples drawn from known complexes.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.ac.drarorex.math.om.CommonTools.Statistics;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinComplexDataFileScanner;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;
import jp.ac.drarorex.math.om.RandomWalk.InteractionDataByMap;

public class ScoringViewPPIWeightDiffToMax extends ScoringView {
	
	InteractionDataByMap interactionDataByMap;

	public ScoringViewPPIWeightDiffToMax(
			InteractionDataByMap interactionDataByMap, String key) {
		super(key);
		this.interactionDataByMap = interactionDataByMap;
	}
	
	@Override
	public double getFeatureValueOfDouble(Collection<String> nodes) {
		Double interactionValue = null;
		// For a set of three, pairNum is 3*2/2 = 3 and the nested loops visit (0,1), (0,2) and
		// (1,2), each pair once.
		if(nodes.size() != 2)
		{
			int size = nodes.size();
			int pairNum = (size - 1) * size / 2;
			List<Double> darray = new ArrayList<Double>(pairNum);
			String [] array = new ArrayList<String>(nodes).toArray(new String [0]);
			for(int index1 = 0; index1 < array.length; index1++)
			{
				String node1 = array[index1];
				for(int index2 = index1 + 1; index2 < array.length; index2++)
				{
					String node2 = array[index2];
					// This per-pair lookup yields a primitive double, unlike the collection lookup
					// below, which can return null.
					double value = interactionDataByMap.getValue(node1, node2);
					darray.add(value);
				}
			}
			interactionValue = Statistics.mean(darray);
		}
		else
		{
			interactionValue = interactionDataByMap.getValue(nodes);
		}
		// A pair with no recorded weight counts as weight 0.0.
		if(interactionValue == null)
			interactionValue = 0.0;
		List<Double> values = interactionDataByMap.getValuesOfNeighbors(
				nodes);
		// With no neighbour values the maximum defaults to 0, so the result is simply the set's
		// own weight.
		double max = 0.0;
		if(!values.isEmpty())
		{
			max = Statistics.maxDouble(values);
		}
		// For a weight of 0.8 and a neighbour maximum of 0.9 this gives -0.1; a negative result
		// means some neighbour edge is stronger.
		return interactionValue - max;
	}
	
	public static void main(String [] args) {
		File ppiFile = new File(args[0]);
		File inFileOfComplexes = new File(args[1]);
		int numOfBins = Integer.valueOf(args[2]);
		InteractionData interactionData = new InteractionData(ppiFile);
		interactionData.scan();
		InteractionDataByMap interactionDataByMap = new InteractionDataByMap(interactionData);
		List<ProteinCluster> listOfProteinComplexes = ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet(inFileOfComplexes);
		ExampleGenerator exampleGenerator = new ExampleGeneratorFromKnownComplexes(interactionData, listOfProteinComplexes);
		ScoringView scoringView = new ScoringViewPPIWeightDiffToMax(interactionDataByMap, "key");
		PairOfDistributions pairOfDistributions = new PairOfMultinomialDistributionsWithDouble(numOfBins);
		int pseudoCount = 2;
		pairOfDistributions.learn(exampleGenerator.getPositiveExamples(),
				exampleGenerator.getNegativeExamples(), pseudoCount, scoringView);
		System.out.println(pairOfDistributions);
	}
}

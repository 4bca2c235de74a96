/*
 * Scores a node set by how its own interaction weight ranks among the weights of its neighboring
 * interactions, both looked up in an InteractionDataByMap. The integer form counts neighbor
 * weights at least as large as the set's weight and caps that count at K. The double form starts
 * its count at one and divides by the set size. The main method reads a PPI file and a complexes
 * file from the first two arguments and builds strict positive and negative examples. It then fits
 * a pair of normal distributions with this view at K = 20 and pseudo-count 2, and prints them.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.io.File;
import java.util.Collection;
import java.util.List;

import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinComplexDataFileScanner;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;
import jp.ac.drarorex.math.om.RandomWalk.InteractionDataByMap;

public class ScoringViewPPIWeightRank extends ScoringView{
	
	
	InteractionDataByMap interactionDataByMap;
	/**
	 * Upper bound on the integer rank; any larger count is reported as K.
	 */
	int K;
	
	public ScoringViewPPIWeightRank(InteractionDataByMap interactionDataByMap, int K, String key){
		super(key);
		this.interactionDataByMap = interactionDataByMap;
		this.K = K;
		
	}

	/**
	 * Counts neighbor weights greater than or equal to the set's own weight, so ties count against
	 * the set. Example: own weight 0.5 and neighbor weights [0.7, 0.3, 0.5] give 2, and with K =
	 * 20 the result stays 2.
	 */
	@Override
	public int getFeatureValueOfInt(Collection<String> nodes) {
		Double interactionValue = this.interactionDataByMap.getValue(nodes);
		// A set with no recorded interaction is treated as weight 0.0, so every non-negative
		// neighbor weight is counted.
		if(interactionValue==null) interactionValue=0.0;
		List<Double> weights = this.interactionDataByMap.getValuesOfNeighbors(nodes);
		int count=0;
		// A null neighbor list leaves the count at its start value.
		if(weights!=null){
			for(double value: weights){
				if(value>=interactionValue) count++;
				
			}
		}
		return Math.min(K, count);
	}
	
	
	/**
	 * Uses the same comparison as the integer form, but the count starts at 1 and is divided by
	 * the number of nodes, with no cap by K. With the example above and a pair of nodes, (1 + 2) /
	 * 2 = 1.5.
	 */
	@Override
	public double getFeatureValueOfDouble(Collection<String> nodes) {
		Double interactionValue = this.interactionDataByMap.getValue(nodes);
		if(interactionValue==null) interactionValue=0.0;
		
		List<Double> weights = this.interactionDataByMap.getValuesOfNeighbors(nodes);
		int count=1;
		if(weights!=null){
			for(double value: weights){
				if(value>=interactionValue) count++;
			}
		}
		return (double)count/nodes.size();
	}
	
	

	
	public static void main(String[] args){
		File ppiFile = new File(args[0]);
		File inFileOfComplexes = new File(args[1]);
		
		InteractionData interactionData = new InteractionData(ppiFile);
		interactionData.scan();
		
		InteractionDataByMap interactionDataByMap = new InteractionDataByMap(interactionData);
		
		List<ProteinCluster> listOfProteinComplexes = ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet(inFileOfComplexes);
		ExampleGeneratorStrict exampleGeneratorStrict = new ExampleGeneratorStrict(interactionData, listOfProteinComplexes);
		int K = 20;
		ScoringView scoringView = new ScoringViewPPIWeightRank(interactionDataByMap, K, "key");
		PairOfDistributions pairOfDistributions = new PairOfNormalDistributions();
		int pseudoCount = 2;
		pairOfDistributions.learn(exampleGeneratorStrict.getPositiveExamples(), exampleGeneratorStrict.getNegativeExamples(), pseudoCount, scoringView);
		System.out.println(pairOfDistributions);
		
		
		
		
	}
	
	
	
}

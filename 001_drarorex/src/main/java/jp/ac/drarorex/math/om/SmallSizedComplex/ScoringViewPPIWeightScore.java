/*
 * Scores a node set by the interaction weight recorded for it in an InteractionDataByMap, with no
 * comparison against neighbors. The main method loads the PPI file and the complexes file given as
 * the first two arguments and builds strict positive and negative examples. It then fits and
 * prints a pair of normal distributions over this score with pseudo-count 2.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.io.File;
import java.util.Collection;
import java.util.List;

import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinComplexDataFileScanner;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;
import jp.ac.drarorex.math.om.RandomWalk.InteractionDataByMap;

public class ScoringViewPPIWeightScore extends ScoringView{

	
	InteractionDataByMap interactionDataByMap;
	
	public ScoringViewPPIWeightScore(InteractionDataByMap interactionDataByMap, String key){
		super(key);
		this.interactionDataByMap = interactionDataByMap;
	}

	
	/**
	 * Returns the stored weight directly. A set with no entry scores 0.0, the same value as a
	 * recorded zero weight.
	 */
	@Override
	public double getFeatureValueOfDouble(Collection<String> nodes) {
		Double interactionValue = this.interactionDataByMap.getValue(nodes);
		if(interactionValue==null) interactionValue=0.0;
		
		
		
		return interactionValue;
	}

	
	public static void main(String[] args){

		File ppiFile = new File(args[0]);
		File inFileOfComplexes = new File(args[1]);
		
		InteractionData interactionData = new InteractionData(ppiFile);
		interactionData.scan();
		
		InteractionDataByMap interactionDataByMap = new InteractionDataByMap(interactionData);
		List<ProteinCluster> listOfProteinComplexes = ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet(inFileOfComplexes);
		
		// The generator is held through its ExampleGenerator type; only its positive and negative
		// example lists are read.
		ExampleGenerator exampleGenerator = new ExampleGeneratorStrict(interactionData, listOfProteinComplexes);
		
		ScoringView scoringView = new ScoringViewPPIWeightScore(interactionDataByMap, "key");
		
		PairOfDistributions pairOfDistributions = new PairOfNormalDistributions();
		int pseudoCount = 2;
		pairOfDistributions.learn(exampleGenerator.getPositiveExamples(), exampleGenerator.getNegativeExamples(), pseudoCount, scoringView);
		System.out.println(pairOfDistributions);
		
		
	}
	
}

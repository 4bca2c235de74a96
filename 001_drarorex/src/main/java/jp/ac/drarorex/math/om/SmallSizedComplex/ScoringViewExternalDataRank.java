/*
 * Turns a node pair into an integer rank: the number of interaction partners outside the pair
 * whose table value with the node is at least the pair's own value, capped at K. A result of 0
 * means the pair's value beats every outside neighbour. main reads PPI, complex and table files
 * and builds examples from known complexes. It scores with K = 10, learns a pair of multinomial
 * distributions over these integers with pseudo count 2, and prints the result.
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

public class ScoringViewExternalDataRank extends ScoringView {

	InteractionDataByMap interactionDataByMap;
	DataInTable dataInTable;
	/**
	 * Upper cap on the returned count, so results lie in 0..K for a non-negative K.
	 */
	int K;

	public ScoringViewExternalDataRank(
			InteractionDataByMap interactionDataByMapOfPpi,
			DataInTable dataInTable,
			int K,
			String key) {
		super(key);
		this.interactionDataByMap = interactionDataByMapOfPpi;
		this.dataInTable = dataInTable;
		this.K = K;
	}

	@Override
	public int getFeatureValueOfInt(Collection<String> nodes) { 

		double value = 0;
		{
			Iterator<String> iterator = nodes.iterator();
			String node1 = iterator.next();
			String node2 = iterator.next();
			// The pair value comes from the first two elements only; fewer than two throw
			// NoSuchElementException.
			value = dataInTable.get(node1, node2);
		}

		int count = 0;
		// A neighbour of both nodes is checked once per node and can add up to 2 to the count.
		for(String node:nodes) {

			if( interactionDataByMap.containsKey(node)==false ) {
				continue;
			}//if

			Map<String,Double> map = interactionDataByMap.get(node);
			Set<String> set = map.keySet();
			for(String other:set) {
				if( nodes.contains(other) ) {
					//skip
				}else {
					// A tie with the pair value is counted, since the test is >= rather than >.
					if( dataInTable.get(node, other) >= value ) {
						count++;
					}
				}
			}//for
		}//for

		// Example: with K = 10, 13 qualifying neighbours give 10 and 4 give 4; the cap keeps the
		// integer feature within K + 1 values.
		return Math.min(K,count);
	}//getFeatureValueOfInt

	public static void main(String[] args) {

		File inFileOfPpi;
		File inFileOfComplexes;
		File inFileOfGo;
		
		int numOfBins;
		{
			inFileOfPpi = new File(args[0]);
			inFileOfComplexes = new File(args[1]);
			inFileOfGo = new File(args[2]);
			
			numOfBins = Integer.valueOf(args[3]);
		}

		/////////////////////////////////////////////////////////////
		DataInTable dataOfGo;
		{
			dataOfGo = new DataInTable(inFileOfGo);
			System.out.println(dataOfGo.size());
		}
		//input PPI data
		InteractionData interactionDataOfPpi;
		InteractionDataByMap interactionDataByMapOfPpi;
		{
			interactionDataOfPpi = new InteractionData(inFileOfPpi);
			interactionDataOfPpi.scan();
			interactionDataByMapOfPpi = new InteractionDataByMap(interactionDataOfPpi);
		}
		//input complexes
		List<ProteinCluster> listOfProteinComplexes;
		{
			listOfProteinComplexes = ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet(inFileOfComplexes);
		}
		
		/////////////////////////////////////////////////////////////
		//main:
		
		ExampleGenerator exampleGenerator;
		{
			exampleGenerator = new ExampleGeneratorFromKnownComplexes(interactionDataOfPpi, listOfProteinComplexes);
		}

		ScoringView scoringView;
		String id = "semanticSim";
		{
			int K = 10;
			scoringView = new ScoringViewExternalDataRank(
					interactionDataByMapOfPpi, dataOfGo,
					K, id);
		}

		PairOfDistributions pairOfDistributions;
		{
			pairOfDistributions = new PairOfMultinomialDistributionsWithInt();//multinomial distributions
		}

		int pseudoCount;
		{
			pseudoCount = 2;
		}

		//LEARNING PARAMETERS
		pairOfDistributions.learn(
				exampleGenerator.getPositiveExamples(),//input:set of positives
				exampleGenerator.getNegativeExamples(),//input:set of negatives
				pseudoCount,//input:pseudo count
				scoringView//input:scoring 
		);
		{
			System.out.println(pairOfDistributions);
		}
		
	}//main

	
	

}//class

/*
 * Scores a node pair by its value in an external table minus the largest table value between
 * either node and any of its interaction partners outside the pair. The interaction data only
 * decide which neighbours are compared; the table supplies every number. main takes PPI, complex
 * and table files plus a bin count, and builds examples from known complexes. It learns a pair of
 * multinomial distributions over the double score with that many bins and pseudo count 2, then
 * prints it.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.ac.drarorex.math.om.CommonTools.Statistics;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinComplexDataFileScanner;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;
import jp.ac.drarorex.math.om.RandomWalk.InteractionDataByMap;

public class ScoringViewExternalDataDiffToMax extends ScoringView {

	InteractionDataByMap ppi;
	DataInTable dataInTable;

	public ScoringViewExternalDataDiffToMax(
			InteractionDataByMap interactionDataByMapOfPpi,
			DataInTable dataInTable,
			String key) {
		super(key);
		this.ppi = interactionDataByMapOfPpi;
		this.dataInTable = dataInTable;
	}//constructor

	@Override
	public double getFeatureValueOfDouble(Collection<String> nodes) { 

		double value = 0;
		{
			Iterator<String> iterator = nodes.iterator();
			String node1 = iterator.next();
			String node2 = iterator.next();
			// Only the first two nodes give the pair value; a collection with fewer than two
			// throws NoSuchElementException.
			value = dataInTable.get(node1, node2);
		}

		List<Double> neighborValues = new ArrayList<Double>();
		// Loops over every node of the collection, so a neighbour shared by both nodes is added
		// once per node.
		for(String node:nodes) {

			// A node missing from the interaction map contributes no neighbours.
			if( ppi.containsKey(node)==false ) {
				continue;
			}//if

			Map<String,Double> map = ppi.get(node);
			Set<String> set = map.keySet();
			for(String other:set) {
				if( nodes.contains(other) ) {
					//skip
				}else {
					neighborValues.add(dataInTable.get(node, other));
				}
			}//for
		}//for

		// With no outside neighbours max stays 0, so the score is the pair value itself.
		double max = 0;
		if( neighborValues.isEmpty() ) {
			//no neighbor
		}else {
			max = Statistics.maxDouble(neighborValues);
		}

		// Example: pair value 0.7 and neighbour values 0.5 and 0.9 give 0.7 - 0.9 = -0.2; when
		// neighbours exist, a positive score means the pair outscores each of them.
		return value - max;
	}//getFeatureValueOfDouble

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
		
		ExampleGenerator generator;
		{
			generator = new ExampleGeneratorFromKnownComplexes(interactionDataOfPpi, listOfProteinComplexes);
		}

		ScoringView scoringView;
		String id = "semanticSim";
		{
			scoringView = new ScoringViewExternalDataDiffToMax(
					interactionDataByMapOfPpi, dataOfGo, id);
		}

		PairOfDistributions pairOfDistributions;
		{
			pairOfDistributions = new PairOfMultinomialDistributionsWithDouble(numOfBins);
		}

		int pseudoCount;
		{
			pseudoCount = 2;
		}

		//LEARNING PARAMETERS
		pairOfDistributions.learn(
				generator.getPositiveExamples(),//input:set of positives
				generator.getNegativeExamples(),//input:set of negatives
				pseudoCount,//input:pseudo count
				scoringView//input:scoring 
		);
		{
			System.out.println(pairOfDistributions);
		}
		
	}//main

	
	

}//class

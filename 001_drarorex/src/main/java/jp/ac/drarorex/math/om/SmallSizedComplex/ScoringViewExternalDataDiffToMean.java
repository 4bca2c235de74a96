/*
 * Scores a node pair by its table value minus the mean table value between each node of the pair
 * and its interaction partners outside the pair. The interaction map only selects which neighbours
 * are compared. getId returns the id field inherited from ScoringView. main reads PPI, complex and
 * table files, builds examples from known complexes, learns a pair of normal distributions on the
 * score with pseudo count 2 and prints it.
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

public class ScoringViewExternalDataDiffToMean extends ScoringView {

	InteractionDataByMap ppi;
	DataInTable go;

	public ScoringViewExternalDataDiffToMean(
			InteractionDataByMap interactionDataByMapOfPpi,
			DataInTable dataInTable,
			String key) {
		super(key);
		this.ppi = interactionDataByMapOfPpi;
		this.go = dataInTable;
	}//constructor

	@Override
	public String getId() {
		return id;
	}//getId
	
	@Override
	public double getFeatureValueOfDouble(Collection<String> nodes) { 

		double value = 0;
		{
			Iterator<String> iterator = nodes.iterator();
			String node1 = iterator.next();
			String node2 = iterator.next();
			// Only the first two elements form the pair; fewer than two throw
			// NoSuchElementException.
			value = go.get(node1, node2);
		}

		List<Double> neighborValues = new ArrayList<Double>();
		// A neighbour of both nodes is added twice, once per node, so it weighs double in the
		// mean.
		for(String node:nodes) {

			if( ppi.containsKey(node)==false ) {
				continue;
			}//if

			Map<String,Double> map = ppi.get(node);
			Set<String> set = map.keySet();
			for(String other:set) {
				if( nodes.contains(other) ) {
					//skip
				}else {
					neighborValues.add(go.get(node, other));
				}
			}//for
		}//for

		// With no outside neighbours mean stays 0 and the score equals the pair value.
		double mean = 0;
		if( neighborValues.isEmpty() ) {
			//no neighbor
		}else {
			mean = Statistics.mean(neighborValues);
		}

		// Example: pair value 0.7 and neighbour values 0.5, 0.9 and 0.4 give mean 0.6 and a score
		// of 0.1.
		return value - mean;
	}//getFeatureValueOfDouble

	public static void main(String[] args) {

		File inFileOfPpi;
		File inFileOfComplexes;
		File inFileOfGo;
		{
			inFileOfPpi = new File(args[0]);
			inFileOfComplexes = new File(args[1]);
			inFileOfGo = new File(args[2]);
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
			scoringView = new ScoringViewExternalDataDiffToMean(
					interactionDataByMapOfPpi, dataOfGo, id);
		}

		PairOfDistributions pairOfDistributions;
		{
			// The score is fed to normal distributions, so no bin count is read and three
			// arguments suffice.
			pairOfDistributions = new PairOfNormalDistributions();//instance of a subclass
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

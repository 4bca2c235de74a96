/*
 * Uses the external table value of a node pair directly as its score, with no comparison to
 * neighbours. main reads PPI, complex and table files and a bin count, and builds positive and
 * negative examples from known complexes. It learns a pair of multinomial distributions over the
 * score with that many bins and pseudo count 2, then prints it.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinComplexDataFileScanner;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;
import jp.ac.drarorex.math.om.RandomWalk.InteractionDataByMap;

public class ScoringViewExternalDataScore extends ScoringView {

	InteractionDataByMap ppi;
	DataInTable dataInTable;
	
	public ScoringViewExternalDataScore(
			InteractionDataByMap interactionDataByMapOfPpi,
			DataInTable dataInTable,
			String key) {
		super(key);
		this.ppi = interactionDataByMapOfPpi;
		this.dataInTable = dataInTable;
	}//constructor

	@Override
	public double getFeatureValueOfDouble(Collection<String> orfs) { 

		// The pair is the first two elements in iteration order; a collection with fewer than two
		// throws NoSuchElementException, and extra elements are ignored.
		Iterator<String> iterator = orfs.iterator();
		String orf1 = iterator.next();
		String orf2 = iterator.next();
		double value = dataInTable.get(orf1, orf2);
		
		return value;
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
			// Prints the table size reported by DataInTable before the PPI and complex files are
			// read.
			System.out.println(dataOfGo.size());
		}
		//input PPI data
		InteractionData interactionDataOfPpi;
		InteractionDataByMap interactionDataByMapOfPpi;
		{
			interactionDataOfPpi = new InteractionData(inFileOfPpi);
			// scan runs before the map and the example generator use the interaction data.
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
			scoringView = new ScoringViewExternalDataScore(
					interactionDataByMapOfPpi, dataOfGo, id);
		}

		PairOfDistributions pairOfDistributions;
		{
			// numOfBins from args[3] sets the bin count of the multinomial pair used to learn this
			// double score.
			pairOfDistributions = new PairOfMultinomialDistributionsWithDouble(numOfBins);//multinomial distributions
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

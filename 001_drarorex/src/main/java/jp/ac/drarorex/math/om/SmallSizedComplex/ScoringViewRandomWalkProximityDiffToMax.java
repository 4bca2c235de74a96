/*
 * Scores a node set by how much the random-walk proximity between its first two nodes exceeds the
 * highest proximity from any member to a PPI neighbor outside the set. The pair proximity and each
 * member-to-neighbor proximity come from symmetricDistance on a
 * RandomWalkWithRestartsAtSingleNodes, and the neighbors come from the PPI map. The main method
 * builds that walker from the PPI data alone, then fits and prints a pair of normal distributions
 * over this score.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import jp.ac.drarorex.math.om.CommonTools.Statistics;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinComplexDataFileScanner;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;
import jp.ac.drarorex.math.om.RandomWalk.InteractionDataByMap;
import jp.ac.drarorex.math.om.RandomWalk.RandomWalkExecutor;
import jp.ac.drarorex.math.om.RandomWalk.RandomWalkExecutorByLinearCombinationWithIntersection;
import jp.ac.drarorex.math.om.RandomWalk.RandomWalkWithRestartsAtSingleNodes;

public class ScoringViewRandomWalkProximityDiffToMax extends ScoringView{
	
	
	
	RandomWalkWithRestartsAtSingleNodes randomWalkWithRestartsAtSingleNodes;
	
	/**
	 * PPI adjacency; the key set stored under a node gives its direct neighbors.
	 */
	InteractionDataByMap ppi;

	
	
	public ScoringViewRandomWalkProximityDiffToMax(RandomWalkWithRestartsAtSingleNodes randomWalkWithRestartsAtSingleNodes,
			InteractionDataByMap ppi,
			String key){
		super(key);
		this.ppi = ppi;
		this.randomWalkWithRestartsAtSingleNodes = randomWalkWithRestartsAtSingleNodes;
	}

	
	/**
	 * The collection must hold at least two nodes, or the second iterator call throws
	 * NoSuchElementException. Only the first two nodes the iterator returns form the scored pair.
	 */
	@Override
	public double getFeatureValueOfDouble(Collection<String> nodes) {
		Iterator<String> iterator = nodes.iterator();
		
		double value = this.randomWalkWithRestartsAtSingleNodes.symmetricDistance(iterator.next(), iterator.next());
		
		
		
		List<Double> neighborValues = new ArrayList<Double>();
		
		// Each member adds one value per neighbor outside the set, so a neighbor shared by two
		// members is added twice. Members absent from the PPI map add nothing.
		for(String node:nodes){
			if(ppi.containsKey(node)){
				for(String other: ppi.get(node).keySet()){
					if(!nodes.contains(other)){
						neighborValues.add(this.randomWalkWithRestartsAtSingleNodes.symmetricDistance(node, other));
					}
				}
			}
		}
		// With no outside neighbors the maximum stays 0, leaving the pair proximity itself as the
		// score. Example: pair proximity 0.4 and neighbor values [0.1, 0.3] give 0.4 - 0.3 = 0.1.
		double max = 0;
		if(!neighborValues.isEmpty())
			max = Statistics.maxDouble(neighborValues);
		
		
		
		
		
		
		return value-max;
		
	}
	
	/**
	 * Arguments, in order: PPI file, complexes file, convergence threshold, restart probability,
	 * and the directory handed to the walker.
	 */
	public static void main(String[] args){
		File inFileOfPpi = new File(args[0]);
		File inFileOfComplexes = new File(args[1]);
		String[] inputToRandomWalk = new String[4];
		inputToRandomWalk[0] = args[2];
		inputToRandomWalk[1] = args[3];
		inputToRandomWalk[2] = "NA";
		inputToRandomWalk[3] = args[4];
		
		
		
		
		
		
		InteractionData interactionDataOfPpi = new InteractionData(inFileOfPpi);
		interactionDataOfPpi.scan();
		InteractionDataByMap interactionDataByMapOfPpi = new InteractionDataByMap(interactionDataOfPpi);
		
		
		List<ProteinCluster> listOfProteinComplexes = ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet(inFileOfComplexes);
		ExampleGeneratorStrict exampleGeneratorStrict = new ExampleGeneratorStrict(interactionDataOfPpi, listOfProteinComplexes);
		
		
		// Parsed with Double.valueOf, so a non-numeric argument throws NumberFormatException.
		double convergenceThreshold = Double.valueOf(inputToRandomWalk[0]);	
		double restartProb = Double.valueOf(inputToRandomWalk[1]);
		
		File serializedOutDir = new File(inputToRandomWalk[3]);	
		
		// A linear combination over a single network with weight 1, so the walk runs on the PPI
		// data alone.
		String matrixDataType = "HashMap";
		RandomWalkExecutor randomWalkerExecutor = new RandomWalkExecutorByLinearCombinationWithIntersection(
				restartProb,
				convergenceThreshold,
				matrixDataType,
				new InteractionData[]{interactionDataOfPpi},
				new double[]{1});
		
		
		
		
		// Wraps the executor so pairwise proximities can be queried through symmetricDistance; the
		// directory from the fifth argument is passed along to it.
		RandomWalkWithRestartsAtSingleNodes randomWalkWithRestartsAtSingleNodes = new RandomWalkWithRestartsAtSingleNodes(
				randomWalkerExecutor, 
				serializedOutDir);
		
		
		
		ScoringView scoringView = new ScoringViewRandomWalkProximityDiffToMax(randomWalkWithRestartsAtSingleNodes, interactionDataByMapOfPpi, "key");
		
		
		PairOfDistributions pairOfDistributions = new PairOfNormalDistributions();
		int pseudoCount = 2;
		pairOfDistributions.learn(exampleGeneratorStrict.getPositiveExamples(), exampleGeneratorStrict.getNegativeExamples(), pseudoCount, scoringView);
		System.out.println(pairOfDistributions);
		
		
	}
	
	
	
}

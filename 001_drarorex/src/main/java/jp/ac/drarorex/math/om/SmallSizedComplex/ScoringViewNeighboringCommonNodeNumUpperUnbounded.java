/*
 * Scores a node pair by how many nodes are adjacent to both of them, returned as a double. The
 * static getCommonNeighboringNodes does the set work and is shared with the capped variant and
 * with the larger-score counter. The main method learns a pair of normal distributions over this
 * uncapped count from strict positive and negative examples.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinComplexDataFileScanner;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;
import jp.ac.drarorex.math.om.RandomWalk.InteractionDataByMap;

public class ScoringViewNeighboringCommonNodeNumUpperUnbounded extends ScoringView
{
	/**
	 * Adjacency lookup: each node maps to a map whose key set holds that node's neighbours.
	 */
	InteractionDataByMap interactionDataByMap;

	public ScoringViewNeighboringCommonNodeNumUpperUnbounded(
			InteractionDataByMap interactionDataByMap,
			String key)
	{
		super(key);
		this.interactionDataByMap = interactionDataByMap;
	}

	@Override
	public double getFeatureValueOfDouble(Collection<String> nodes) {
		return getCommonNeighboringNodes(
				interactionDataByMap, 
				nodes).size();
	}
	
	/**
	 * Only the first two elements of the collection are read, and any further ones are ignored;
	 * fewer than two makes Iterator.next throw NoSuchElementException. The result is a new set
	 * that the caller may modify.
	 */
	public static Set<String> getCommonNeighboringNodes(InteractionDataByMap interactionDataByMap,
			Collection<String> nodes)
	{
		Set<String> mediators = new HashSet<String>();
		Iterator<String> iterator = nodes.iterator();
		String node1 = iterator.next();
		String node2 = iterator.next();			
		// If node1 is absent, the set stays empty, so the intersection below is empty too.
		if(interactionDataByMap.containsKey(node1))
			mediators.addAll(interactionDataByMap.get(node1).keySet());
		// Intersects the neighbours of node1 with those of node2: for node1 {a,b,c} and node2
		// {b,c,d} the result is {b,c}; an unknown node2 gives an empty set.
		if(interactionDataByMap.containsKey(node2))
			mediators.retainAll(interactionDataByMap.get(node2).keySet());
		else
			mediators.clear();
		return mediators;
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
		ScoringView scoringView = new ScoringViewNeighboringCommonNodeNumUpperUnbounded(interactionDataByMap, "key");
		PairOfDistributions pairOfDistributions = new PairOfNormalDistributions();
		int pseudoCount = 2;
		pairOfDistributions.learn(exampleGeneratorStrict.getPositiveExamples(),
				exampleGeneratorStrict.getNegativeExamples(), pseudoCount, scoringView);
		System.out.println(pairOfDistributions);
	}
}

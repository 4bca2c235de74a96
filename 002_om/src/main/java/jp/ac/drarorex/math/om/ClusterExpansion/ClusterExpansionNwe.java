/*
 * Grows clusters greedily outward from each start node of a random-walk matrix, weighting each
 * member's row by a per-node weight. run stores the cut-off and size limits in fields, then calls
 * expand for each start node that is heavy enough. It drops results below minSize and prunes
 * overlapping clusters, first within each start node's set and then once across all of them.
 * Because expand reads earlyCutOff and maxSize from fields, calling it before run sees both as
 * zero, which allows only one growth step.
 */
package jp.ac.drarorex.math.om.ClusterExpansion;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jp.ac.drarorex.math.om.RandomWalk.NodeWeightMap;

public class ClusterExpansionNwe {
	double[][] 		randomWalkDistanceMatrix; 
	NodeWeightMap 	nodeWeightMap;
	/**
	 * Assigned only by run; expand and the filters read them from here.
	 */
	double 			earlyCutOff;
	int				minSize;
	int				maxSize;

	public ClusterExpansionNwe(
			double[][] randomWalkDistanceMatrix
		,	NodeWeightMap nodeWeightMap
		) 
	{
		this.randomWalkDistanceMatrix = randomWalkDistanceMatrix;
		this.nodeWeightMap = nodeWeightMap;
	}
	
	Set<SimpleCluster> run(
			double earlyCutOff
		,	int minSize
		,	int maxSize
		,	double overlapRatio
		,	double startNodeMinWeight
		)
	{
		// initialization
		this.earlyCutOff = earlyCutOff;
		this.minSize = minSize;
		this.maxSize = maxSize;
		int numOfNodes = this.randomWalkDistanceMatrix.length;
		Set<SimpleCluster> simpleClusters = new HashSet<SimpleCluster>();
		for (int startNode=0; startNode < numOfNodes; startNode++) {
			System.out.println("startNode:" + startNode);
			System.out.println("---> " + nodeWeightMap.get(startNode));
			// Nodes whose weight is below startNodeMinWeight are never used as seeds, though they
			// can still join clusters grown from other seeds.
			if (nodeWeightMap.get(startNode) 
					< startNodeMinWeight) 
			{
				continue;
			}
			Set<SimpleCluster> newClusters = expand(startNode);
			
			// drop clusters smaller than minSize
			Set<SimpleCluster> clustersToBeRemoved = new HashSet<SimpleCluster>();
			
			for (SimpleCluster cluster:newClusters) {
				if (cluster.size() < minSize) {
					clustersToBeRemoved.add(cluster);
				}
			}
			newClusters.removeAll(clustersToBeRemoved);
			
			// Pruning each start node's output before merging keeps the final cross-seed pruning
			// at 90 from handling every nested cluster of every seed.
			SimpleCluster.removeInsignificantOverlappingClusters(
					newClusters, overlapRatio);
			simpleClusters.addAll(newClusters);
		}
		SimpleCluster.removeInsignificantOverlappingClusters(
				simpleClusters, overlapRatio);
		return simpleClusters;
	}
	
	public Set<SimpleCluster> expand(int startNode) {

		Set<SimpleCluster> retVal 
			= new HashSet<SimpleCluster>();
		SimpleCluster C = new SimpleCluster();
		C.add(startNode);

		// The singleton seed is itself a result, so a node with no acceptable neighbour still
		// yields one cluster, which the minSize filter in run may then drop.
		retVal.add(C);
	
		// initialization
		double CPrevWeight = 0;
		boolean isExpanded 	= true;
		while(isExpanded) {
			isExpanded = false;
	
			// compute mean affinity vector
			Map<Integer, Double> weights 
				= nodeWeightMap.makeWeights(C.getSetOfComponents());
			double[] affinityVector 
				= meanVector(weights);
	
			// find the node with the highest mean affinity
			int newNode = RandomWalkMatrixTools.findMaxNode(
					affinityVector, C);
			
			// A result of -1 from findMaxNode means there is no candidate, and it would also be an
			// invalid index on the next line.
			if (newNode == -1) { break; }
			double currentPrevWeight = affinityVector[newNode];
	
			// Example: with earlyCutOff 0.5 and a previous affinity of 0.4, the threshold is 0.2,
			// so 0.25 is accepted and 0.15 ends the expansion.
			if (currentPrevWeight
					>= earlyCutOff * CPrevWeight) 
			{
				SimpleCluster F = new SimpleCluster(C);
				F.addLinkAffinity(currentPrevWeight);
				F.add(newNode);
				F.calculateSignificance(randomWalkDistanceMatrix);
				retVal.add(F);
			
				// A cluster that reaches maxSize is still recorded, but it is not grown further,
				// so the loop ends.
				if (F.size() < maxSize) {
					isExpanded = true;
					C = F;
					CPrevWeight = currentPrevWeight;
				}
			}
		}
		return retVal;
	}

	// compute weighted sum of affinity vectors
	public double[] meanVector(Map<Integer, Double> weights) {
		// No division by the weight total is done: weights {0:0.5, 2:0.5} give 0.5*row0 +
		// 0.5*row2, which is a mean only when the weights sum to 1.
		int numOfNodes = this.randomWalkDistanceMatrix.length;
		double[] retVal = new double[numOfNodes];
		for (int startNode : weights.keySet()) {
			double[] x = this.randomWalkDistanceMatrix[startNode];
			double weight = weights.get(startNode);
			for (int index=0; index < numOfNodes; index++) {
				retVal[index] += x[index] * weight;
			}
		}
		return retVal;
	}
	
}

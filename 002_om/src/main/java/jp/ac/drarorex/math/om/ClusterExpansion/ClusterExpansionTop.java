/*
 * Runs each cluster-expansion method whose identifier is in methodIds over one random-walk matrix,
 * collects all their clusters in one set, and then prunes overlapping clusters across methods.
 * Identifiers are matched as exact, case-sensitive strings, so a misspelled entry adds nothing and
 * raises no error. Only the node-weighted method receives nodeWeightMap and startNodeMinWeight.
 * The standard-deviation and simple-sweep methods get no earlyCutOff.
 */
package jp.ac.drarorex.math.om.ClusterExpansion;

import java.util.HashSet;
import java.util.Set;

import jp.ac.drarorex.math.om.RandomWalk.NodeWeightMap;

public class ClusterExpansionTop 
{
	NodeWeightMap nodeWeightMap;
	double earlyCutOff;
	int minSize;
	int maxSize;
	double overlapRatio;

	Set<String> methodIds;
	double startNodeMinWeight;
	/**
	 * Replaced by the constructor argument, so the null initial value is never used by
	 * expandClusters.
	 */
	double[][] randomWalkDistanceMatrix = null;
	
	public ClusterExpansionTop(
			double[][] randomWalkDistanceMatrix
		,	NodeWeightMap nodeWeightMap
		,	double earlyCutOff
		,	int minSize
		,	int maxSize
		,	double overlapRatio
		,	Set<String> 				methodIds
		,	double						startNodeMinWeight	)
	{

		this.randomWalkDistanceMatrix 	= randomWalkDistanceMatrix;
		this.nodeWeightMap				= nodeWeightMap;
		this.earlyCutOff 				= earlyCutOff;
        this.minSize 					= minSize;
        this.maxSize 					= maxSize;
        this.overlapRatio 				= overlapRatio;
		this.methodIds 					= methodIds;
		this.startNodeMinWeight 		= startNodeMinWeight;


	}

	public Set<SimpleCluster> expandClusters() {
		Set<SimpleCluster> simpleClusters 		= new HashSet<SimpleCluster>();

		// Each block is independent: any combination of methods can run, and each adds its
		// clusters to the same set.
		if (methodIds.contains("nodeWeightedExpansion")) {

			ClusterExpansionNwe clusterExpansionNwe 
						= new ClusterExpansionNwe(randomWalkDistanceMatrix, nodeWeightMap);	
			simpleClusters.addAll 
				(clusterExpansionNwe.run(
						this.earlyCutOff, this.minSize, this.maxSize, 
						this.overlapRatio, this.startNodeMinWeight)
				);
		}


		if (methodIds.contains("rrw")) {
        	
        	ClusterExpansionRrwClone clusterExpansionRrwClone
        	= new ClusterExpansionRrwClone(this.randomWalkDistanceMatrix, 
        			this.overlapRatio, this.earlyCutOff, this.minSize, this.maxSize);
        	simpleClusters.addAll(clusterExpansionRrwClone.doRrw());
        }

        if (methodIds.contains("wideExpansion")) {
            
        	ClusterExpansionWide clusterExpansionWide 
        	= new ClusterExpansionWide(this.randomWalkDistanceMatrix, this.overlapRatio
					, this.earlyCutOff, this.minSize, this.maxSize);
        	simpleClusters.addAll(clusterExpansionWide.doRrwWidely());
		}

		
		// This method is given no early cut-off, only overlapRatio and the size limits.
		if (methodIds.contains("StandardDeviation")) {
			
            ClusterExpansionStandardDeviation clusterExpansionStandardDeviation 
            = new ClusterExpansionStandardDeviation(randomWalkDistanceMatrix
					,overlapRatio, this.minSize, this.maxSize);

            simpleClusters.addAll(clusterExpansionStandardDeviation.doStandardDeviation());
 
		}
		
		// Size limits go to sweepMethod on each call rather than to the constructor.
		if (methodIds.contains("simpleSweep")) {

			ClusterExpansionSimpleSweep clusterExpansionSimpleSweep 
				= new ClusterExpansionSimpleSweep(
						randomWalkDistanceMatrix, overlapRatio);
			simpleClusters.addAll(clusterExpansionSimpleSweep
					.sweepMethod(this.minSize, this.maxSize));
				
		}
		
		// Clusters found by different methods are compared against each other only here.
		SimpleCluster.removeInsignificantOverlappingClusters(simpleClusters,overlapRatio);
		
		return simpleClusters;
	}
	
}

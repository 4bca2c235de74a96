/*
 * Grows clusters from each node of a square random-walk matrix by adding one node at a time, then
 * filters the results. doStandardDeviation calls expandSd for every start node, drops clusters
 * below minSize, removes overlaps among that node's results with
 * SimpleCluster.removeInsignificantOverlappingClusters, and prunes once more across the merged
 * set. expandSd adds the highest-affinity outside node while its weight passes the
 * sdBasedScoreLowerBound(0.5) test and the size stays within maxSize.
 */
package jp.ac.drarorex.math.om.ClusterExpansion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClusterExpansionStandardDeviation {
	private final int numOfNodes;
	private final double[][] randomWalkDistanceMatrix;
	private final double overlapRatio;
	private final int minSize;
	private final int maxSize;
    
    public ClusterExpansionStandardDeviation(
    		double[][] randomWalkDistanceMatrix
    	,	double overlapRatio
    	,   int minSize
    	,   int maxSize
    	)
    {
    	this.randomWalkDistanceMatrix = randomWalkDistanceMatrix;
    	this.numOfNodes = this.randomWalkDistanceMatrix.length;
    	this.overlapRatio = overlapRatio;
    	this.minSize = minSize;
    	this.maxSize = maxSize;
    }
    
    public Set<SimpleCluster> doStandardDeviation()
    {
        Set<SimpleCluster> simpleClusters = new HashSet<SimpleCluster>();
        for (int startNode=0; startNode < this.numOfNodes; startNode++) {
        	System.out.println("startNode:" + startNode);
        	Set<SimpleCluster> newClusters 
        		= this.expandSd(startNode);
        	
			// Clusters to drop are collected first and removed after the loop, because removing
			// from newClusters while iterating it would throw ConcurrentModificationException.
			Set<SimpleCluster> clustersToBeRemoved = new HashSet<SimpleCluster>();
			
			for (SimpleCluster simpleCluster : newClusters) {
				if(simpleCluster.size() < this.minSize){
					clustersToBeRemoved.add(simpleCluster);
				}
			}
			
			newClusters.removeAll(clustersToBeRemoved);
			
			SimpleCluster.removeInsignificantOverlappingClusters(
					newClusters, this.overlapRatio);
				simpleClusters.addAll(newClusters);
        }
        // This second pass over the union catches overlaps between clusters grown from different
        // start nodes.
        SimpleCluster.removeInsignificantOverlappingClusters(
				simpleClusters, this.overlapRatio);
        return simpleClusters;
    }

    
    /**
     * The single-node starting cluster is never put in the result, so every returned cluster has
     * two or more nodes; growth stops when no node remains outside the cluster or the best
     * candidate fails the test.
     */
    public Set<SimpleCluster> expandSd(int startNode){

    	ClusterComparator comparator = new ClusterComparator();
    	
    	Set<SimpleCluster>retVal
    	= new HashSet<SimpleCluster>();
    	SimpleCluster initialCluster 
    		= new SimpleCluster();
		initialCluster.add(startNode);
		
		// initialization: start from startNode
		List<SimpleCluster> queue 
			= new ArrayList<SimpleCluster>();
		queue.add(initialCluster);
    	
    	while(!queue.isEmpty()){
    		SimpleCluster simpleCluster 
    			= queue.remove(0);
    		double[] affinityVector 
    			= simpleCluster.getArithmeticMeanVector(
    				this.randomWalkDistanceMatrix); 
    	
    		List<Map.Entry<Integer, Double>> newNodes
    			= RandomWalkMatrixTools.findMaxNodes(
    					affinityVector, simpleCluster);
    		
    		// Only the best outside node is tried per step, so each accepted cluster extends its
    		// parent by exactly one node.
    		if (newNodes.size() > 1) {
    			newNodes = newNodes.subList(0, 1);
    		}
    		
    		for (Map.Entry<Integer, Double> entry 
    				: newNodes)
    		{
    			SimpleCluster F 
    				= new SimpleCluster(simpleCluster);
    			F.add(entry.getKey());
    			double weight = entry.getValue();
    			F.addLinkAffinity(weight);
   
    			// A candidate of maxSize + 1 nodes fails this check, so accepted clusters never
    			// exceed maxSize.
    			if (weight 
    					>= F.sdBasedScoreLowerBound(0.5)
    					&& F.size() <= this.maxSize)
   
    			{
    				F.calculateSignificance(this.randomWalkDistanceMatrix);
    				retVal.add(F);
    				queue.add(F);
    			}
    		}
    		
    		// Each step adds at most one cluster to a queue whose head was just removed, so the
    		// queue holds at most one entry.
    		Collections.sort(queue, comparator);
    		if (queue.size() > 1) {
    			queue = queue.subList(0, 1);
    		}
    	}
    	return retVal;
    }

}

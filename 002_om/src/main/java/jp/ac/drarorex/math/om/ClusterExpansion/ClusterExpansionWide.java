/*
 * Grows clusters from each node with a search that keeps two branches instead of one path.
 * doRrwWidely runs expandWidely per start node, drops results below minSize, and removes overlaps
 * per node and again across all nodes. expandWidely tries the two highest-affinity outside nodes
 * for each queued cluster, accepts a candidate when its value is at least earlyCutOff times the
 * parent's previous weight, and stores that value as the child's previous weight.
 */
package jp.ac.drarorex.math.om.ClusterExpansion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClusterExpansionWide {

	private final int numOfNodes;
	private final double[][] randomWalkDistanceMatrix;
	private final double overlapRatio;
    private final double earlyCutOff;
    private final int minSize;
    private final int maxSize;
    
    
    public ClusterExpansionWide(
    		double[][] randomWalkDistanceMatrix
    	,	double overlapRatio
    	,	double earlyCutOff
    	,	int minSize
    	,	int maxSize
    	)
    {
    	this.randomWalkDistanceMatrix = randomWalkDistanceMatrix;
    	this.numOfNodes = this.randomWalkDistanceMatrix.length;
    	this.overlapRatio = overlapRatio;
    	this.earlyCutOff =earlyCutOff;
    	this.minSize = minSize;
    	this.maxSize =maxSize;
    }
	
    public Set<SimpleCluster> doRrwWidely()
    {
        Set<SimpleCluster> simpleClusters 
    		= new HashSet<SimpleCluster>();
        for (int startNode=0; startNode < this.numOfNodes; startNode++) {
        	System.out.println("startNode:" + startNode);
        	Set<SimpleCluster> newClusters 
        		= this.expandWidely(startNode);
			// drop clusters smaller than minSize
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
        SimpleCluster.removeInsignificantOverlappingClusters(
				simpleClusters, this.overlapRatio);
        return simpleClusters;
    }
    
    
    public Set<SimpleCluster> expandWidely(int startNode)
    {
    	
    	ClusterComparator comparator = new ClusterComparator();
    	
    	Set<SimpleCluster> retVal 
    		= new HashSet<SimpleCluster>();
    	SimpleCluster initialCluster
    		= new SimpleCluster();
    	initialCluster.add(startNode);
    	// With previous weight 0 the first threshold is earlyCutOff * 0 = 0 for a finite
    	// earlyCutOff, so any non-negative first candidate is accepted.
    	initialCluster.setPreviousWeight(0);
    	// initialization: start from startNode
    	
    	List<SimpleCluster> queue
    		= new ArrayList<SimpleCluster>();
    	queue.add(initialCluster);
    	
    	while(!queue.isEmpty()){
    		SimpleCluster C 
    			= queue.remove(0);
    		
    		double[] affinityVector	
				= C.getArithmeticMeanVector(
					this.randomWalkDistanceMatrix);
            
    		List<Map.Entry<Integer, Double>> newNodes 
				= RandomWalkMatrixTools.findMaxNodes(
					affinityVector, C);
		
    		if (newNodes.size() > 1) {
    			// The size test ensures at least two entries, so subList(0, 2) stays in range; a
    			// single entry is kept as is.
    			newNodes = newNodes.subList(0, 2);
    		}
    	
    		for(Map.Entry<Integer, Double> entry
    				: newNodes)	
    		{
    			double currentPrevWeight = entry.getValue();
    			
    			// Example: a parent previous weight of 0.2 and earlyCutOff of 0.5 give a threshold
    			// of 0.1, so a candidate of 0.08 is rejected and that branch ends.
    			if (currentPrevWeight
    					>= this.earlyCutOff * C.getPreviousWeight())
    			{
    				SimpleCluster F
    					= new SimpleCluster(C);
    				F.add(entry.getKey());
    				F.calculateSignificance(this.randomWalkDistanceMatrix);
    				F.setPreviousWeight(currentPrevWeight);
    				
    				retVal.add(F);
    				// Clusters of exactly maxSize are reported but not expanded, which caps growth
    				// at that size.
    				if(F.size()<this.maxSize){
						queue.add(F);
					}
    			}
    			
    		}
    		
    		
    		
    		// After the head is removed, up to one older cluster plus two children remain; sorting
    		// with ClusterComparator and trimming keeps the first two.
    		Collections.sort(queue, comparator);
    		if(queue.size() > 1){
    			queue = queue.subList(0, 2);
    		}
    		    		
    	}
    	
    	return retVal;
    }
    
}

/*
 * Grows clusters greedily from every node of a random-walk matrix, scoring candidates by the
 * arithmetic mean of the member rows. doRrw calls expand for each start node and keeps clusters of
 * at least minSize. It then prunes overlapping clusters once, across all start nodes together.
 * Every parameter is fixed at construction, so expand can also be called on its own. Expansion
 * adds the highest-affinity outside node while its affinity is at least earlyCutOff times the
 * previous accepted one, recording each step up to maxSize.
 */
package jp.ac.drarorex.math.om.ClusterExpansion;

import java.util.HashSet;
import java.util.Set;

public class ClusterExpansionRrwClone {
	private final int numOfNodes;
	private final double[][] randomWalkDistanceMatrix;
	private final double overlapRatio;
    private final double earlyCutOff;
    private final int minSize;
    private final int maxSize;
    
    public ClusterExpansionRrwClone(
    		double[][] randomWalkDistanceMatrix
    	,	double overlapRatio
    	,	double earlyCutOff
    	,	int minSize
    	,	int maxSize
    	)
    {
    	this.randomWalkDistanceMatrix = randomWalkDistanceMatrix;
    	// The matrix is assumed square: its row count is taken as the number of nodes, and start
    	// nodes are drawn from it.
    	this.numOfNodes = this.randomWalkDistanceMatrix.length;
    	this.overlapRatio = overlapRatio;
		this.earlyCutOff = earlyCutOff;
		this.minSize = minSize;
		this.maxSize =maxSize;
    }
    
    public Set<SimpleCluster> doRrw() {
        Set<SimpleCluster> simpleClusters = new HashSet<SimpleCluster>();
        for (int startNode=0; startNode < this.numOfNodes; startNode++) {
        	System.out.println("startNode:" + startNode);
        	Set<SimpleCluster> newClusters = this.expand(startNode);
        	for(SimpleCluster simpleCluster : newClusters){
        		// Undersized clusters are skipped while merging instead of being removed
        		// afterwards.
        		if (simpleCluster.size() >= this.minSize) {
        			simpleClusters.add(simpleCluster);
        		}
        	}
        	
        }
        // Overlap pruning runs only here, over the merged results of all start nodes.
        SimpleCluster.removeInsignificantOverlappingClusters(
        		simpleClusters, this.overlapRatio);
        return simpleClusters;
    }

    public Set<SimpleCluster> expand(int startNode) {
        boolean flagOfProbabilityToCluster = false;

        Set<SimpleCluster> retVal 
    	= new HashSet<SimpleCluster>();
        // The singleton seed is not added to retVal, so the result is empty when the first
        // candidate fails the cut-off or no candidate exists.
        SimpleCluster simpleCluster = new SimpleCluster();
        simpleCluster.add(startNode);
    	// initialization
        double CPrevWeight = 0;
    	boolean isExpanded = true;
    	while(isExpanded){
    		isExpanded = false;
    		// compute mean affinity vector
    		double[] affinityVector 
    		= simpleCluster.getArithmeticMeanVector(
    				this.randomWalkDistanceMatrix);

    		// find the node with the highest mean affinity
    		int newNode = RandomWalkMatrixTools.findMaxNode(
    				affinityVector, simpleCluster);
            // -1 means findMaxNode returned no candidate; indexing with it would fail.
            if (newNode == -1) { break; }
            double currentPrevWeight = affinityVector[newNode];

    		if(flagOfProbabilityToCluster){
				// calculate Pc(u_new | C)

				double maxProb=0;
				int maxNode = -1;

				for (int node=0; node < this.randomWalkDistanceMatrix.length; node++) {
					if (!simpleCluster.contains(node)) {
						double prob=simpleCluster.meanProbabilityFromNode(node, randomWalkDistanceMatrix);
						if(prob> maxProb){
							maxProb=prob; 
							maxNode=node;
						}
					}
				}
				System.out.println("newNode="+newNode+", "+ currentPrevWeight +", "+maxNode+", "+maxProb);
    		}

    		// Example: with earlyCutOff 0.8 and a previous affinity of 0.5, a candidate scoring
    		// 0.3 is below 0.4. The loop then ends and returns only the clusters already recorded.
    		if (currentPrevWeight >= this.earlyCutOff * CPrevWeight)
    		{
    			SimpleCluster F
				= new SimpleCluster(simpleCluster);
				
				F.add(newNode);
				F.calculateSignificance(randomWalkDistanceMatrix);
    			
                retVal.add(F);
				
				// Clusters at maxSize are still returned but are not grown further.
				if( F.size()<this.maxSize){
                    isExpanded = true;
    				simpleCluster = F;
                    CPrevWeight = currentPrevWeight;
    			}   			
    		}
    	}
    	
    	return retVal;
    }
    
}

package jp.ac.drarorex.math.om.ClusterExpansion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Uses the "simple sweep" method to form clusters.
 */
public class ClusterExpansionSimpleSweep {
	private double[][] 	randomWalkDistanceMatrix; 
	private int 		numOfNodes;
	private double 		overlapRatio;

    /**
     * The constructor for the Cluster Expansion SimpleSweep code
     * @param randomWalkDistanceMatrix the results of a previous call to the random walker. This is
     *          a matrix of nodes in rows, and the probabilities that the random walker from the node
     *          given by the row index hits the column index.
     * @param overlapRatio ratio used to remove insignificant overlapping clusters.
     */
    public ClusterExpansionSimpleSweep(
    		double[][] randomWalkDistanceMatrix
    	,	double overlapRatio
    	) {
		this.randomWalkDistanceMatrix 
			= randomWalkDistanceMatrix;
		this.numOfNodes = this.randomWalkDistanceMatrix.length;
		this.overlapRatio = overlapRatio;
	}

    /**
     * Forms clusters using the SimpleSweep method
     * @param minSize minimum cluster size 
     * @param maxSize maximum cluster size
     * @return a set of simple cluster objects which satisfy the sizes above
     */
    
    public Set<SimpleCluster> sweepMethod(int minSize, int maxSize) {
		Set<SimpleCluster> simpleClusters = new HashSet<SimpleCluster>();
		
		for (int startNode=0; startNode < this.numOfNodes; startNode++) {
			System.out.println(startNode);
			double[] affinityVector = this.randomWalkDistanceMatrix[startNode];
			List<Map.Entry<Integer, Double>> tops 
				= findBest(affinityVector);
			Set<SimpleCluster> newClusters = new HashSet<SimpleCluster>();
			
			SimpleCluster simpleCluster 
				= new SimpleCluster();
			
			for (int ii=0; ii<Math.min(maxSize, tops.size()); ii++) 
			{
				SimpleCluster newCluster 
					= new SimpleCluster(simpleCluster);
				newCluster.add(tops.get(ii).getKey());

                newCluster.calculateSignificance(this.randomWalkDistanceMatrix);
                if (newCluster.size() >= minSize) {
                    newClusters.add(newCluster);
                }
                
				simpleCluster = newCluster;
            }
			
			// Pruning per start node keeps the merged set small. The pass after the loop is still
			// needed for overlaps between clusters from different start nodes.
			SimpleCluster.removeInsignificantOverlappingClusters(
					newClusters, this.overlapRatio);
			simpleClusters.addAll(newClusters);
		}
		
		SimpleCluster.removeInsignificantOverlappingClusters(
				simpleClusters, this.overlapRatio);
		
		return simpleClusters;
	}
    
	/**
	 * Takes a vector and converts it to a list of key value pairs such that the key denotes the node and the value is the
	 * corresponding probability, sorted by descending value.
	 * @param affinityVector, a 1 by n sized matrix, where n is the number of nodes
	 * @return a list of key-value pairs such that the keys are the node numbers and the values are their
	 * 			corresponding values as given by the input matrix. 
	 */
	public static List<Map.Entry<Integer, Double>> findBest(double[] affinityVector) {
		Map<Integer, Double> map = new HashMap<Integer, Double>();
		
		for (int index=0; index<affinityVector.length; index++) {
			map.put(index, affinityVector[index]);
		}
		List<Map.Entry<Integer, Double>> list
			= new ArrayList<Map.Entry<Integer, Double>>(map.entrySet());

		RandomWalkMatrixTools.MapEntryIntegerDoubleComparator comparator 
			= new RandomWalkMatrixTools.MapEntryIntegerDoubleComparator();
		// The ascending sort plus reverse gives descending order. The sort is stable, so tied
		// values end up in the reverse of the map's iteration order.
		Collections.sort(list, comparator);
		Collections.reverse(list);
		return list;
	}
}

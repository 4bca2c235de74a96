/*
 * Tracks, for each of K clusters, the total weight of edges inside the cluster (varIn) and of
 * edges crossing its boundary (varOut) under a hard node-to-cluster assignment. set rebuilds both
 * arrays from the whole edge set. After that, a PriorInteractionGainCalculator built for one
 * proposed node move supplies the two affected clusters' new totals: gain rates the move from
 * them, and update writes them back so the arrays stay current without a rescan.
 */
package jp.ac.drarorex.math.om.ICM;

import jp.ac.drarorex.math.om.ProteinComplex.SortedList;

/**
 * 
 * each cluster has internal edge and outward edge.
 *
 */
public class PriorInteraction
{
	//each index corresponds each cluster.
	//in: # of edges between a cluster and itself
	//out: # of edges between a cluster and the others
	double[] varIn; 
	double[] varOut;

	
	InteractionDataAdjacentList interactionDataAdjacentList;
	
	int K;
	
	public PriorInteraction(InteractionDataAdjacentList interactionDataAdjacentList,
			int K)
	{
		this.interactionDataAdjacentList = interactionDataAdjacentList;
		this.K = K;
		
		// Indexed by cluster id, so every cluster that hardAssignment returns must lie in 0..K-1.
		varIn = new double[this.K];
		varOut = new double[this.K];
		
		
	}
	
	
	public InteractionDataAdjacentList getInteractionDataAdjacentList()
	{
		return interactionDataAdjacentList;
	}
	
	void set(HardAssignmentHiddenVariable hardAssignment)
	{
		for(int k = 0 ; k < K ; k++){
			varIn[k] = 0.0;
			varOut[k] = 0.0;
		}
		
		for(SortedList<Integer> pair : interactionDataAdjacentList.getSetOfEdges()){
			int cluster1 = hardAssignment.get(pair.get(0));
			int cluster2 = hardAssignment.get(pair.get(1));
			double weight = interactionDataAdjacentList.getWeightOfEdge(pair.get(0), pair.get(1));
			// A self-loop puts both ends in one cluster and lands in varIn. A crossing edge adds
			// its weight to both clusters' varOut, so it is counted twice across the array.
			if(cluster1 == cluster2){
				varIn[cluster1] += weight;
			} else {
				varOut[cluster1] += weight;
				varOut[cluster2] += weight;
			}
		}
	}

	/**
	 * Sums varIn squared minus varOut squared over every cluster, so heavy internal weight raises
	 * the score and heavy crossing weight lowers it.
	 */
	double score()
	{
		double retVal = 0.0;
		for(int index = 0 ; index < K ; index++) {
			double x = (varIn[index]*varIn[index] - varOut[index]*varOut[index]);
			retVal += x;
		}
		return retVal;
	}

	/**
	 * The calculator must have been built while the mover was still in fromCluster. When
	 * fromCluster equals toCluster, the toCluster writes come second and win.
	 */
	void update(int fromCluster, int toCluster,PriorInteractionGainCalculator calculator)
	{
		varIn[fromCluster] = calculator.newVarInFromCluster;
		varOut[fromCluster] = calculator.newVarOutFromCluster;
		varIn[toCluster] = calculator.newVarInToCluster;
		varOut[toCluster] = calculator.newVarOutToCluster;
	}

	
	
	double gain(int fromCluster, int toCluster,PriorInteractionGainCalculator calculator)
	{
		return gainVersion2(fromCluster,toCluster,calculator);
	}
	
	/**
	 * Linear in varIn and squared in varOut, taken as new minus current over the two clusters
	 * only.
	 */
	double gainVersion2(int fromCluster, int toCluster,PriorInteractionGainCalculator calculator)
	{
		double constant = 1.0;
		return calculator.newVarInFromCluster - constant * calculator.newVarOutFromCluster*calculator.newVarOutFromCluster
			 +calculator.newVarInToCluster - constant * calculator.newVarOutToCluster*calculator.newVarOutToCluster
			 -(varIn[fromCluster] - constant * varOut[fromCluster]*varOut[fromCluster]
			   +varIn[toCluster] - constant * varOut[toCluster]*varOut[toCluster]);
			 
	}
	
	/**
	 * Squares both totals, so for two different clusters it equals the change that score() would
	 * see.
	 */
	double gainVersion1(int fromCluster, int toCluster,PriorInteractionGainCalculator calculator)
	{
		double constant = 1.0;
		return calculator.newVarInFromCluster*calculator.newVarInFromCluster - constant * calculator.newVarOutFromCluster*calculator.newVarOutFromCluster
			 +calculator.newVarInToCluster*calculator.newVarInToCluster - constant * calculator.newVarOutToCluster*calculator.newVarOutToCluster
			 -(varIn[fromCluster]*varIn[fromCluster] - constant * varOut[fromCluster]*varOut[fromCluster]
			   +varIn[toCluster]*varIn[toCluster] - constant * varOut[toCluster]*varOut[toCluster]);
	}
	

}

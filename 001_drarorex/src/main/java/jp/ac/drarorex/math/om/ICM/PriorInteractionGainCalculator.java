/*
 * Predicts the in and out weight totals both clusters would have if mover left its current cluster
 * for toCluster, changing no state. Each incident edge weight is sorted by where the other end
 * sits: the mover's own cluster (alpha), toCluster (beta), any other cluster (gamma), or the mover
 * itself (delta).
 */
package jp.ac.drarorex.math.om.ICM;

import java.util.Set;

public class PriorInteractionGainCalculator
{
	double newVarInFromCluster;
	double newVarOutFromCluster;

	double newVarInToCluster;
	double newVarOutToCluster;
	
	public PriorInteractionGainCalculator(int mover, int toCluster,HardAssignmentHiddenVariable hardAssignment,PriorInteraction priorInteraction)
	{
		double alpha = 0;//absorbed
		double beta = 0;//scorched
		double gamma = 0;//unaffected
		
		double delta = 0;//to_mover
		
		InteractionDataAdjacentList interactionDataAdjacentList = priorInteraction.getInteractionDataAdjacentList();
		int fromCluster = hardAssignment.get(mover);
		Set<Integer> endPoints = interactionDataAdjacentList.getAdjacentNodes(mover);
		// A null neighbour set means no edges, so the new totals equal the current ones.
		if(endPoints != null){
			for( Integer otherEnd: endPoints){
				double weight = interactionDataAdjacentList.getWeightOfEdge(mover, otherEnd);
				if(mover == otherEnd){
					delta = weight;
				}else{
					int thirdCluster = hardAssignment.get(otherEnd);
					if(thirdCluster == fromCluster){
						alpha+=weight;
					}else if(thirdCluster == toCluster){
						beta+=weight;
					}else{
						gamma+=weight;
					}
				}
			}
		}
		
		// Example: alpha 2, beta 1, gamma 0, with fromCluster at in 5 and out 3, gives in 3 and
		// out 4, because the alpha edges start crossing and the beta edges stop crossing.
		newVarInFromCluster = priorInteraction.varIn[fromCluster] - alpha - delta;
		newVarOutFromCluster = priorInteraction.varOut[fromCluster] + alpha - beta - gamma;
		newVarInToCluster = priorInteraction.varIn[toCluster] + beta + delta ;
		newVarOutToCluster = priorInteraction.varOut[toCluster] + alpha - beta + gamma;
	}
	
}

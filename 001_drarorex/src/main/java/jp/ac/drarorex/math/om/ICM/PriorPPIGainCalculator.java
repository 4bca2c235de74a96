/*
 * Integer twin of PriorInteractionGainCalculator: it predicts the two clusters' in and out edge
 * counts if mover leaves its current cluster for toCluster, counting each neighbour once instead
 * of adding a weight.
 */
package jp.ac.drarorex.math.om.ICM;

import java.util.Set;

public class PriorPPIGainCalculator
{
	int newVarInFromCluster;
	int newVarOutFromCluster;

	int newVarInToCluster;
	int newVarOutToCluster;
	
	public PriorPPIGainCalculator(int mover, int toCluster,HardAssignmentHiddenVariable hardAssignment,PriorPPI priorPPI)
	{
		int alpha = 0;//absorbed
		int beta = 0;//scorched
		int gamma = 0;//unaffected
		int delta = 0;//to_mover
		

		int fromCluster = hardAssignment.get(mover);
		// Reads the neighbour set straight from the map. A null set means no edges, so the new
		// counts equal the current ones.
		Set<Integer> endPoints = priorPPI.ppiMap.get(mover);
		if(endPoints != null){
			for( Integer otherEnd: endPoints){
				if(mover == otherEnd){
					delta++;
				}else{
					int thirdCluster = hardAssignment.get(otherEnd);
					if(thirdCluster == fromCluster){
						alpha++;
					}else if(thirdCluster == toCluster){
						beta++;
					}else{
						gamma++;
					}
				}
			}
		}
		
		newVarInFromCluster = priorPPI.varIn[fromCluster] - alpha - delta;
		newVarOutFromCluster = priorPPI.varOut[fromCluster] + alpha - beta - gamma;
		newVarInToCluster = priorPPI.varIn[toCluster] + beta + delta ;
		newVarOutToCluster = priorPPI.varOut[toCluster] + alpha - beta + gamma;
	}
	
}

/*
 * Scores a node set by the random-walk proximity between its first two nodes minus the summed
 * proximity from its members to every PPI neighbor outside the set. Each outside neighbor with a
 * positive proximity lowers the score.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import jp.ac.drarorex.math.om.CommonTools.Statistics;
import jp.ac.drarorex.math.om.RandomWalk.InteractionDataByMap;
import jp.ac.drarorex.math.om.RandomWalk.RandomWalkWithRestartsAtSingleNodes;

public class ScoringViewRandomWalkProximityDiffToSum extends ScoringView{

	
	InteractionDataByMap ppi;
	
	RandomWalkWithRestartsAtSingleNodes randomWalkWithRestartsAtSingleNodes;
	
	
	public ScoringViewRandomWalkProximityDiffToSum(RandomWalkWithRestartsAtSingleNodes randomWalkWithRestartsAtSingleNodes, 
			InteractionDataByMap ppi,
			String key){
		super(key);
		this.randomWalkWithRestartsAtSingleNodes = randomWalkWithRestartsAtSingleNodes;
		this.ppi = ppi;
	}	
	
	/**
	 * Needs at least two nodes; node1 and node2 are the first two returned by the iterator.
	 * Example: pair proximity 0.4 and outside values [0.1, 0.3] give 0.4 - 0.4 = 0.0.
	 */
	@Override
	public double getFeatureValueOfDouble(Collection<String> nodes) {
		
		Iterator<String> iterator = nodes.iterator();
		String node1 = iterator.next();
		String node2 = iterator.next();
		

		double value = this.randomWalkWithRestartsAtSingleNodes.symmetricDistance(node1, node2);
		
		
		List<Double> neighborValues = new ArrayList<Double>();
		
		// A neighbor shared by two members is summed once per member.
		for(String node:nodes){
			if(ppi.containsKey(node)){
				for(String other: ppi.get(node).keySet()){
					if(!nodes.contains(other)){
						neighborValues.add(this.randomWalkWithRestartsAtSingleNodes.symmetricDistance(node, other));
					}
				}
			}
		}
		
		// When there are no outside neighbors, the sum stays 0 and the score equals the pair
		// proximity.
		double sum = 0;
		
		if(!neighborValues.isEmpty())
			sum = Statistics.sumDouble(neighborValues);
		
		
		
		
		
		
		return value-sum;
	}

	
	
	public static void main(String[] args){
		
	}
	
}

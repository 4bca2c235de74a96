/*
 * Scores a node set 1 when no outside PPI neighbor of its members has a higher random-walk
 * proximity than the first two nodes have to each other, and 2 otherwise.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.util.Collection;
import java.util.Iterator;

import jp.ac.drarorex.math.om.RandomWalk.InteractionDataByMap;
import jp.ac.drarorex.math.om.RandomWalk.RandomWalkWithRestartsAtSingleNodes;

public class ScoringViewRandomWalkProximityTopRank extends ScoringView{

	
	
	InteractionDataByMap ppi;
	
	RandomWalkWithRestartsAtSingleNodes randomWalkWithRestartsAtSingleNodes;
	
	public ScoringViewRandomWalkProximityTopRank(RandomWalkWithRestartsAtSingleNodes randomWalkWithRestartsAtSingleNodes,
			InteractionDataByMap ppi,
			String key){
		super(key);
		this.randomWalkWithRestartsAtSingleNodes = randomWalkWithRestartsAtSingleNodes;
		this.ppi = ppi;
		
	}
	
	/**
	 * Stops at the first outside neighbor whose proximity exceeds the pair's and returns 1 + rank.
	 * Since rank stays 1, that result is 2. Ties do not count, unlike the rank-count view.
	 * Example: pair proximity 0.4 with outside values [0.4, 0.1] gives 1, and with [0.5] gives 2.
	 */
	@Override
	public double getFeatureValueOfDouble(Collection<String> nodes) {
		Iterator<String> iterator = nodes.iterator();
		String node1 = iterator.next();
		String node2 = iterator.next();
		double value = this.randomWalkWithRestartsAtSingleNodes.symmetricDistance(node1, node2);
		
		int rank=1;
		for(String node: nodes){
			if(ppi.containsKey(node)){
				for(String other: ppi.get(node).keySet()){
					if(!nodes.contains(other)){
						double valueOfNeighbor = this.randomWalkWithRestartsAtSingleNodes.symmetricDistance(node, other);
						if(valueOfNeighbor>value) 
							return 1+rank;
					}
				}
			}
		}
		return rank;
	}
	
	
	public static void main(String[] args){
		
	}
	
	
	
}

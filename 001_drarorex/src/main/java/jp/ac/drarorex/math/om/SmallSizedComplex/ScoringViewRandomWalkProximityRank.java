/*
 * Scores a node set by counting how many member-to-outside-neighbor random-walk proximities reach
 * the proximity between its first two nodes, capped at K.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.util.Collection;
import java.util.Iterator;

import jp.ac.drarorex.math.om.RandomWalk.InteractionDataByMap;
import jp.ac.drarorex.math.om.RandomWalk.RandomWalkWithRestartsAtSingleNodes;

public class ScoringViewRandomWalkProximityRank extends ScoringView{



	RandomWalkWithRestartsAtSingleNodes randomWalkWithRestartsAtSingleNodes;
	InteractionDataByMap ppi;
	/**
	 * Cap on the returned count.
	 */
	int K;
	
	
	public ScoringViewRandomWalkProximityRank(RandomWalkWithRestartsAtSingleNodes randomWalkWithRestartsAtSingleNodes, 
			InteractionDataByMap ppi, int K,
			String key){
		super(key);
		this.randomWalkWithRestartsAtSingleNodes = randomWalkWithRestartsAtSingleNodes;
		this.ppi = ppi;
		this.K = K;
		
		
	}
	
	
	/**
	 * Requires at least two nodes, and a neighbor adjacent to two members is compared once per
	 * member. Ties count. Example: pair proximity 0.4 and outside values [0.5, 0.4, 0.1] give 2,
	 * and with K = 1 the result is 1.
	 */
	@Override
	public int getFeatureValueOfInt(Collection<String> nodes) {
		Iterator<String> iterator = nodes.iterator();
		
		double value =  this.randomWalkWithRestartsAtSingleNodes.symmetricDistance(iterator.next(), iterator.next());
		
		int count=0;
		for(String node: nodes){
			if(ppi.containsKey(node)){
				for(String other: ppi.get(node).keySet()){
					if(!nodes.contains(other)){
						double valueOfNeighbor = this.randomWalkWithRestartsAtSingleNodes.symmetricDistance(node, other);
						if(valueOfNeighbor>=value){
							count++;
						}
					}
				}
			}
		}
		return Math.min(K, count);
	}



	
	public static void main(String[] args){
		
	}
	
	
	
	
}

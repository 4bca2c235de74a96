/*
 * Scores a node set by the random-walk proximity between its first two nodes, taken from
 * symmetricDistance on a RandomWalkWithRestartsAtSingleNodes, without looking at the rest of the
 * network.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.util.Collection;
import java.util.Iterator;

import jp.ac.drarorex.math.om.RandomWalk.InteractionDataByMap;
import jp.ac.drarorex.math.om.RandomWalk.RandomWalkWithRestartsAtSingleNodes;

public class ScoringViewRandomWalkProximityScore extends ScoringView{

	
	
	InteractionDataByMap ppi;
	RandomWalkWithRestartsAtSingleNodes randomWalkWithRestartsAtSingleNodes;
	
	public ScoringViewRandomWalkProximityScore(RandomWalkWithRestartsAtSingleNodes randomWalkWithRestartsAtSingleNodes,
			InteractionDataByMap ppi,
			String key){
		super(key);
		this.ppi = ppi;
		this.randomWalkWithRestartsAtSingleNodes = randomWalkWithRestartsAtSingleNodes;
	}
	
	
	/**
	 * The collection must hold at least two nodes, or the second iterator call throws
	 * NoSuchElementException. Any nodes after the first two are ignored.
	 */
	@Override
	public double getFeatureValueOfDouble(Collection<String> nodes) {
		Iterator<String> iterator = nodes.iterator();
		
		double value = this.randomWalkWithRestartsAtSingleNodes.symmetricDistance(iterator.next(), iterator.next());
		
		
		return value;
	}
	
	
	public static void main(String[] args){
		
		
		
		
		
	}
	
	
	
	
}

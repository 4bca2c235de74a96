/*
 * Scores a node set by the random-walk proximity between its first two nodes minus the mean
 * proximity from its members to their PPI neighbors outside the set. It gathers values the same
 * way as the max-based view and differs only in averaging them.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import jp.ac.drarorex.math.om.CommonTools.Statistics;
import jp.ac.drarorex.math.om.RandomWalk.InteractionDataByMap;
import jp.ac.drarorex.math.om.RandomWalk.RandomWalkWithRestartsAtSingleNodes;

public class ScoringViewRandomWalkProximityDiffToMean extends ScoringView{
	
	
	InteractionDataByMap ppi;
	
	RandomWalkWithRestartsAtSingleNodes randomWalkWithRestartsAtSingleNodes;
	
	public ScoringViewRandomWalkProximityDiffToMean(RandomWalkWithRestartsAtSingleNodes randomWalkWithRestartsAtSingleNodes,
			InteractionDataByMap ppi,
			String key){
		super(key);
		this.ppi= ppi;
		this.randomWalkWithRestartsAtSingleNodes = randomWalkWithRestartsAtSingleNodes;
	}
	
	/**
	 * Requires at least two nodes for the two iterator calls. Example: pair proximity 0.4 and
	 * outside values [0.1, 0.3] give 0.4 - 0.2 = 0.2.
	 */
	@Override
	public double getFeatureValueOfDouble(Collection<String> nodes) {
		Iterator<String> iterator = nodes.iterator();
		
		double value = this.randomWalkWithRestartsAtSingleNodes.symmetricDistance(iterator.next(), iterator.next());
		
		List<Double> neighborValues = new ArrayList<Double>();
		
		// A neighbor of two members is collected once per member, so it weighs twice in the mean.
		for(String node:nodes){
			if(ppi.containsKey(node)){
				for(String other: ppi.get(node).keySet()){
					if(!nodes.contains(other)){
						
						neighborValues.add(this.randomWalkWithRestartsAtSingleNodes.symmetricDistance(node, other));
					}
				}
			}
		}
		
		// An empty list leaves the mean at 0, so the score falls back to the pair proximity.
		double mean = 0;
		if(!neighborValues.isEmpty())
			mean = Statistics.mean(neighborValues);
		
		
		
		return value-mean;
		
	}
	
	public static void main(String[] args){
		
	}
	
	
	
}

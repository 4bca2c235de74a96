/*
 * Scores a node pair by how far their direct interaction weight lies above or below the mean
 * weight linking each of them to their common neighbours in the interaction map.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jp.ac.drarorex.math.om.RandomWalk.InteractionDataByMap;

public class ScoringViewCommonNeighborNodeDiffToMean extends ScoringView {

	InteractionDataByMap interactionDataByMap;

	public ScoringViewCommonNeighborNodeDiffToMean(
			InteractionDataByMap interactionDataByMap,
			int numOfBins,
			String key) {
		super(key);
		this.interactionDataByMap = interactionDataByMap;
	}

	@Override
	public double getFeatureValueOfDouble(Collection<String> nodes) { 

		Double interactionValue;
		{
			// This is looked up before the membership checks, but a node missing from the map
			// still makes the method return 0.0 rather than this value.
			interactionValue = interactionDataByMap.getValue(nodes);
			if( interactionValue==null ) {
				interactionValue = 0.0;//no interaction
			}//if
		}

		Set<String> commonUsers = new HashSet<String>();
		String node1;
		String node2;
		{
			// Only the first two nodes of the collection are read; fewer than two make
			// iterator.next throw NoSuchElementException.
			Iterator<String> iterator = nodes.iterator();
			node1 = iterator.next();
			node2 = iterator.next();
			if( interactionDataByMap.containsKey(node1) == false ) {
				//node1 has no interaction
				return 0.0;
			}//if
			if( interactionDataByMap.containsKey(node2)==false ) {
				//node2 has no interaction
				return 0.0;
			}//if

			commonUsers.addAll(interactionDataByMap.get(node1).keySet());
			commonUsers.retainAll(interactionDataByMap.get(node2).keySet());
		}
		double sum = 0;
		for(String commonUser:commonUsers) {
			Map<String,Double> subMap = interactionDataByMap.get(commonUser);
			sum += subMap.get(node1);
			sum += subMap.get(node2);
		}//for
		if( commonUsers.isEmpty() ) { //no mediators
			return interactionValue;
		}
		// Each common neighbour adds two weights, hence the divisor 2n; e.g. direct weight 0.8
		// with neighbours weighing 0.4, 0.6 and 0.2, 0.4 gives 0.8 - 1.6/4 = 0.4.
		return interactionValue - sum/(2*commonUsers.size());
	}//getFeatureValueOfDouble

}//class

/*
 * Maps node indices to weights in a HashMap and derives normalized weights for a cluster.
 * makeWeights copies the weights of the cluster's nodes into a new map and scales them to sum to
 * 1, leaving this map unchanged.
 */
package jp.ac.drarorex.math.om.RandomWalk;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NodeWeightMap {
	Map<Integer, Double> map;
	
	public NodeWeightMap() {
		map = new HashMap<>();
	}
	public Double get(Object key) {
		return map.get(key);
	}
	public boolean containsKey(Object key) {
		return map.containsKey(key);
	}
	public Double put(Integer key, Double value) {
		return map.put(key, value);
	}
	public Set<Integer> keySet() {
		return map.keySet();
	}
	public Map<Integer, Double> makeWeights(Set<Integer> clusterToBeEvaluated) {
		NodeWeightMap subMap = makeSubNodeWeightMap(clusterToBeEvaluated);
		subMap.normalize();
		return subMap.map;
	}
	public NodeWeightMap makeSubNodeWeightMap(Set<Integer> clusterToBeEvaluated) {
		NodeWeightMap retVal = new NodeWeightMap();
		for(int component: clusterToBeEvaluated){
			retVal.put(component, map.get(component));
		}
		return retVal;
	}
	/**
	 * Weights 1 and 3 become 0.25 and 0.75. Replacing the values of existing keys while iterating
	 * keySet is not a structural change, so the loop may write back into the map.
	 */
	public void normalize() {
		double sum = 0;
		for(double weight: map.values()){
			sum += weight;
		}
		for(int key: map.keySet()){
			double normalizedWeight = map.get(key) / sum;
			map.put(key, normalizedWeight);
		}		
	}
}

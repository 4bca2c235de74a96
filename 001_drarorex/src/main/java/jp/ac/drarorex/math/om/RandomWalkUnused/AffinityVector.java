/*
 * Holds a vector of double scores keyed by sets of indices, starting with one singleton key per
 * array slot. mergeElements folds several singleton entries into one key holding their sum. add
 * and divide combine vectors element by element in place, for example to average them.
 * findOptimalDestinations ranks the keys not in a given set by descending score.
 */
package jp.ac.drarorex.math.om.RandomWalkUnused;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AffinityVector {
	private Map<Set<Integer>, Double> map;

	/**
	 * Orders entries by ascending value after unboxing; a NaN on either side is neither less nor
	 * greater, so the result is 0.
	 */
	static class MapEntrySetIntegerDoubleComparator implements Comparator<Map.Entry<Set<Integer>, Double>>{
		public int compare(Map.Entry<Set<Integer>, Double> o1, Map.Entry<Set<Integer>, Double> o2) {
			if(o1.getValue()<o2.getValue()) return -1;
			else if(o1.getValue()>o2.getValue()) return 1;
			else return 0;
		}
	}

	// construction methods
	public AffinityVector(double[] vec){
		this.map = new HashMap<Set<Integer>, Double>();
		// Index ii becomes key {ii}, so {0.2, 0.5} gives {0}=0.2 and {1}=0.5.
		for(int ii=0; ii<vec.length; ii++){
			Set<Integer> key = new HashSet<Integer>();
			key.add(ii);
			map.put(key, vec[ii]);
		}
	}

	public AffinityVector(AffinityVector other) {
		// Builds a new map, so later puts and removes on either vector leave the other unchanged,
		// but the key sets themselves are shared between the two.
		this.map = new HashMap<Set<Integer>, Double>(other.map);
	}


	// override methods
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((map == null) ? 0 : map.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AffinityVector other = (AffinityVector) obj;
		if (map == null) {
			if (other.map != null)
				return false;
		} else if (!map.equals(other.map))
			return false;
		return true;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for(Map.Entry<Set<Integer>, Double> entry: map.entrySet()){
			sb.append(entry.toString() + "\n");
		}
		return sb.toString();
	}

	// non override instance methods
	void mergeElements(Set<Integer> set){
		double sum = 0.0;
		// Each element must still be a singleton key here; a missing key makes get return null and
		// the unboxing throws. For example, {0}=0.2 and {1}=0.5 merged with {0,1} leave {0,1}=0.7.
		for(int ii: set){
			Set<Integer> key = new HashSet<Integer>();
			key.add(ii);
			sum += this.map.get(key);
			this.map.remove(key);
		}

		// The given set itself becomes the key, so changing it afterwards changes its hash.
		this.map.put(set, sum);
	}

	public void add(AffinityVector other){
		// Replacing the value of an existing key is not a structural change, so the loop over
		// keySet can continue; other must hold every key of this vector.
		for(Set<Integer> key: this.map.keySet()){
			double value = this.map.get(key) + other.map.get(key);
			this.map.put(key, value);
		}
	}

	public void divide(int size) {
		// A size of 0 gives infinities or NaN under double division, not an exception.
		for(Set<Integer> key: map.keySet()){
			double value = map.get(key) / size;
			map.put(key, value);
		}
	}

	public List<Map.Entry<Set<Integer>, Double>> findOptimalDestinations(Set<Set<Integer>> keySet){
		List<Map.Entry<Set<Integer>, Double>> list = new ArrayList<Map.Entry<Set<Integer>, Double>>();

		for(Map.Entry<Set<Integer>, Double> entry : this.map.entrySet()){
			if(keySet.contains(entry.getKey()) == false)
				list.add(entry);
		}

		// Sorting ascending and then reversing gives descending order; excluding {1} from {0}=0.2,
		// {1}=0.5, {2}=0.3 returns [{2}=0.3, {0}=0.2].
		Collections.sort(list, new MapEntrySetIntegerDoubleComparator());
		Collections.reverse(list);

		return list;
	}
}

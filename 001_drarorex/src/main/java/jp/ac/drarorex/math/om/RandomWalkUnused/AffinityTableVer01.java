/*
 * Holds one AffinityVector per value of a raw map, addressed by list position, and supports
 * merging elements across all vectors and averaging a chosen subset.
 */
package jp.ac.drarorex.math.om.RandomWalkUnused;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AffinityTableVer01{
	List<AffinityVector> list= new ArrayList<AffinityVector>();

	AffinityTableVer01(Map<Integer, double[]> rawAffinityVectors){
		make(rawAffinityVectors);
	}

	private void make(Map<Integer, double[]> rawAffinityVectors) {
		// Vectors are appended in the map's key iteration order, so list positions match keys only
		// when that order is 0, 1, 2 and so on without gaps; get and mean use positions.
		for(int fromIndex : rawAffinityVectors.keySet()){
			list.add(new AffinityVector(rawAffinityVectors.get(fromIndex)));
		}
	}

	public void mergeElementsOfVectors(Set<Integer> components){
		for(AffinityVector affinityVector: list){
			affinityVector.mergeElements(components);
		}
	}

	public AffinityVector get(int index){
		return list.get(index);
	}

	public AffinityVector mean(Collection<Integer> components){
		Iterator<Integer> iterator = components.iterator();
		AffinityVector retVal = null;

		//calculation of sums.
		if(iterator.hasNext()){
			// The sum builds up in a new vector made from the first selected one.
			AffinityVector av = this.list.get(iterator.next());
			retVal = new AffinityVector(av);
		}
		while(iterator.hasNext()){
			AffinityVector av = this.list.get(iterator.next());
			retVal.add(av);
		}
		// calculation of means.
		retVal.divide(components.size());
		return retVal;
	}

}

/*
 * Static helpers that rank the nodes of an affinity row while skipping nodes already in a given
 * cluster, plus the ascending value comparator used for that ranking.
 */
package jp.ac.drarorex.math.om.ClusterExpansion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RandomWalkMatrixTools {

	/**
	 * Orders map entries by ascending value.
	 */
    public static class MapEntryIntegerDoubleComparator 
		implements 
			Comparator<Map.Entry<Integer, Double>> 
	{
    	public int compare(
    			Map.Entry<Integer,Double> o1
    		,	Map.Entry<Integer,Double> o2
    		) 
    	{
    		// Testing the sign of the difference keeps small gaps such as 0.3 from becoming 0 as a
    		// cast to int would; a NaN value makes both tests false and returns 0.
    		double gap = o1.getValue() - o2.getValue();
    		
    		if(gap < 0) {
    			return -1;
    		} else if (gap > 0) {
    			return 1;
    		} else {
    			return 0;
    		}
    	}
	}
    
    /**
     * Returns an entry for every index not in C, sorted by descending value; the list is empty
     * when C holds every index.
     */
    public static List<Map.Entry<Integer, Double>> findMaxNodes(
    		double[] affinityVector
    	,   SimpleCluster C
    	)
    {
        Map<Integer, Double> map = new HashMap<Integer, Double>();
        for (int index=0; index< affinityVector.length; index++) {
        	if (!C.contains(index)) {
        		double value = affinityVector[index];
        		map.put(index, value);
        	}
        }
        List<Map.Entry<Integer, Double>> list
        	= new ArrayList<Map.Entry<Integer, Double>>(map.entrySet());
        
        Collections.sort(list, new MapEntryIntegerDoubleComparator());
        Collections.reverse(list);
        
        return list;
    }
    
    public static int findMaxNode(double[] affinityVector,
			SimpleCluster C) {
        int node = -1;
        // The strict > from 0 means only positive values can win and ties keep the lowest index,
        // with -1 if none qualifies; e.g. [0.1, 0.4, 0.4] with C holding 0 gives 1.
        double prob = 0; // only nodes with positive affinity are chosen
        for (int index=0; index< affinityVector.length; index++) {
      
            if (!C.contains(index)) {
                double newProb = affinityVector[index];
                if (newProb > prob) {
                    node = index;
                    prob = newProb;
                }
            }
	
        }
        return node;
    }
    
}

/*
 * Turns an InteractionData into a symmetric adjacency map from node to neighbour to weight, for
 * neighbourhood lookups and node weighting. The constructor enters every pair in both directions
 * through put, which adds to any existing weight. Rows can be normalized, scaled, or summed with
 * another such map. makeNodeWeightMap raises each node's total edge weight to a power and keys the
 * result by the node's index in the random-walk matrix.
 */
package jp.ac.drarorex.math.om.RandomWalk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import jp.ac.drarorex.math.om.CommonTools.Statistics;
import jp.ac.drarorex.math.om.ProteinComplex.SortedList;

public class InteractionDataByMap {
    private Map<String, Map<String, Double>> map;
    private String id;
    
    public InteractionDataByMap(InteractionData interactionData) {
        this.map = new TreeMap<String, Map<String,Double>>();
        this.id = interactionData.getId();
        for(SortedList<String> list : interactionData.keySet()) {
            double value = interactionData.get(list);
            String node1 = list.get(0);
            String node2 = list.get(1);
            this.put(node1, node2, value);
            this.put(node2, node1, value);
        }
    }
    
    public String getId() {return id;}
    
    public void setId(String id) {this.id = id;}
    
    public Map<String, Double> get(Object key) {return map.get(key);}
    
    public Double getValue(Collection<String> keys) {
        Iterator<String> iterator = keys.iterator();
        // Only the first two elements of the collection are used; fewer than two makes the
        // iterator throw NoSuchElementException.
        return getValue(iterator.next(), iterator.next());
    }
    
    public Double getValue(String key1, String key2) {
        // Returns null rather than zero when either node or the edge between them is absent.
        if(map.containsKey(key1) && map.get(key1).containsKey(key2))
            return map.get(key1).get(key2);
        else
            return null;
    }
    
    /** return weights of neighbor-nodes that are adjacent to given-nodes. */
    public List<Double> getValuesOfNeighbors(Collection<String> keys) {
        List<Double> weights = new ArrayList<Double>();
        for(String protein : keys) {
            if(map.containsKey(protein)) {
                Map<String, Double> subMap = map.get(protein);
                for(String neighbor : subMap.keySet()) {
                    // Edges inside the given set are skipped, and an outside neighbour adjacent to
                    // several members contributes once per member. With members A, B and edges
                    // A-B=5, A-C=1, B-C=2, the result is [1, 2].
                    if(keys.contains(neighbor))continue;
                    weights.add(subMap.get(neighbor));
                }
            }
        }      
        return weights;
    }
    
    public Set<String> keySet() {return map.keySet();}
    
    public int size() {return map.size();}
    
    public boolean containsKey(Object key) { return map.containsKey(key); }
    
    private void put(String node1, String node2, double value) {
        if(!map.containsKey(node1))
            map.put(node1, new TreeMap<String, Double>());
        Map<String, Double> subMap = map.get(node1);
        if(!subMap.containsKey(node2))
            subMap.put(node2, 0.0);
        // Adds rather than overwrites, so a pair entered twice keeps the sum of both weights.
        subMap.put(node2, value + subMap.get(node2));
        
    }
    
    public void normalize() {
        for(Map<String, Double> subMap : map.values()) {
            double sum = Statistics.sumDouble(subMap.values());
            for(String key : subMap.keySet()) {
                double value = subMap.get(key);
                // Each value is divided by its row total, so a row {B:1, C:3} becomes {B:0.25,
                // C:0.75}. Rows are scaled independently, so the map is in general no longer
                // symmetric afterwards.
                subMap.put(key, value/sum);
            }
        }
    }
    
    public void multiplyByScalar(double coefficient) {
        for(Map<String, Double> subMap : map.values()) {
            for(String key : subMap.keySet()) {
                double value = subMap.get(key);
                subMap.put(key, value*coefficient);
            }
        }
    }
    
    public void merge(InteractionDataByMap other) {
        // Ids are joined with an underscore, and each directed entry from the other map is added
        // to this one, so weights on shared edges are summed.
        this.id += "_" + other.getId();
        for(String key1 : other.map.keySet()) {
            if(!this.map.containsKey(key1))
                this.map.put(key1, new TreeMap<String, Double>());
            for(String key2 : other.map.get(key1).keySet()) {
                if(!this.map.get(key1).containsKey(key2))
                    this.map.get(key1).put(key2, 0.0);
                this.map.get(key1).put(key2, 
                    this.map.get(key1).get(key2) + other.map.get(key1).get(key2));
            }
        }
    }
    public NodeWeightMap makeNodeWeightMap(double nodeWeightDegree, Map<String, Integer> mapOfOrfNamesToNumbers) {
        NodeWeightMap retVal = new NodeWeightMap();
        for(String key : this.map.keySet()) {
            if(mapOfOrfNamesToNumbers.containsKey(key)) {
                double sum = Statistics.sumDouble(this.map.get(key).values());
                int index = mapOfOrfNamesToNumbers.get(key);
                // Weight is the node's total edge weight to the power nodeWeightDegree, e.g. a
                // total of 4 with degree 0.5 gives 2. Nodes without an index are skipped.
                retVal.put(index, Math.pow(sum, nodeWeightDegree));
            }
        }
        return retVal;
    }
    
}

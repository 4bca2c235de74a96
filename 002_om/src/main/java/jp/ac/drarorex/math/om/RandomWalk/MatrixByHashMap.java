/*
 * Holds a sparse matrix of doubles as nested maps, built from name-keyed interaction weights
 * through a name-to-number map. Scaling and addition change the stored maps in place, and absent
 * entries act as zero.
 */
package jp.ac.drarorex.math.om.RandomWalk;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class MatrixByHashMap {
	Map<Integer, Map<Integer, Double>> matrix;
	public MatrixByHashMap(InteractionDataByMap interactionByMap, Map<String, Integer> mapOfOrfNamesToNumbers) {
		matrix = new HashMap<>();
		for(String key1: interactionByMap.keySet()){
			// Every name in the interaction data must be in the number map, or unboxing the null
			// result throws NullPointerException.
			int m1 = mapOfOrfNamesToNumbers.get(key1);
			for(String key2: interactionByMap.get(key1).keySet()){
				int m2 = mapOfOrfNamesToNumbers.get(key2);
				double weight = interactionByMap.get(key1).get(key2);
				// The outer key is the second name's number and the inner key is the first's, so
				// the weight from key1 to key2 is stored at matrix[m2][m1].
				if(!matrix.containsKey(m2)) matrix.put(m2, new TreeMap<Integer, Double>());
				matrix.get(m2).put(m1, weight);
			}
		}
	}
	public MatrixByHashMap() {
		matrix = new HashMap<>();
	}
	
	public Map<Integer, Map<Integer, Double>> getMatrix() {
		return matrix;
	}
	public void isMultipliedByScalar(double multiplier) {
		for(int key1: matrix.keySet()){
			Map<Integer, Double> subMap = matrix.get(key1);
			for(int key2: subMap.keySet()){
				double value = multiplier * subMap.get(key2);
				subMap.put(key2, value);
			}
		}
	}
	public void add(MatrixByHashMap addedMatrix) {
		 Map<Integer, Map<Integer, Double>> m2 = addedMatrix.matrix;
		for(int key1: m2.keySet()){
			if(!matrix.containsKey(key1)){
				// Copying the row keeps later in-place edits of this matrix from changing the
				// added matrix's row.
				matrix.put(key1, new HashMap<>(m2.get(key1)));
			}else{
				Map<Integer, Double> subMatrix1 = matrix.get(key1);
				Map<Integer, Double> subMatrix2 = m2.get(key1);
				for(int key2: subMatrix2.keySet()){
					if(!subMatrix1.containsKey(key2)) subMatrix1.put(key2, 0.);
					subMatrix1.put(key2, subMatrix1.get(key2) + subMatrix2.get(key2));
				}
			}
		}
	}
	public int size() {
		return matrix.size();
	}
}

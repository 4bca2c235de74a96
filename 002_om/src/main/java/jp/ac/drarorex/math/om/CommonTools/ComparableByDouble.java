/*
 * Pairs a key of any type with a double and orders pairs by that double, ascending. A list of them
 * can then be sorted with Collections.sort and the keys read back with getKey. main shows this on
 * three string keys.
 */
package jp.ac.drarorex.math.om.CommonTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ComparableByDouble<KeyType>  implements Comparable<ComparableByDouble<KeyType>> {
	KeyType key;
	double value;
	
	public ComparableByDouble(KeyType key, double value) {
		this.key = key;
		this.value = value;
	}
	@Override
	public int compareTo(ComparableByDouble<KeyType> other) {
		// If either value is NaN, both comparisons are false, so the result is 1.
		if (this.value < other.value) return -1; 
		else if (this.value == other.value) return 0;
		else return 1;
	}
	public KeyType getKey() {
		return key;
	}
	public double getValue() {
		return value;
	}
	@Override
	public String toString() {
		return "ComparableByDouble [key=" + key + ", value=" + value + "]";
	}
	public static void main(String[] args) {
		List<ComparableByDouble<String>> list = 
				new ArrayList<ComparableByDouble<String>>();
		list.add(new ComparableByDouble<String>("ABC", 0.3)); 
		list.add(new ComparableByDouble<String>("xyz", 0.9)); 
		list.add(new ComparableByDouble<String>("pqr", 0.1)); 
		System.out.println(list);
		// The list sorts ascending by value: 0.1, 0.3, 0.9 gives pqr, ABC, xyz.
		Collections.sort(list);
		System.out.println(list);
	}

}

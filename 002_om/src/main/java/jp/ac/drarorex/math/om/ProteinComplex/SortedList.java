/*
 * Holds comparable elements in ascending order, built either empty or from two elements sorted at
 * construction. Instances order against each other element by element, while equality and hashing
 * defer to the backing ArrayList, so two instances are equal only when they hold equal elements in
 * the same order.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class SortedList<T extends Comparable<T>> implements Iterable<T>, Comparable<SortedList<T>>, Serializable{
	private static final long serialVersionUID = 1L;
	private ArrayList<T> arrayList;
	
	SortedList(){
		arrayList = new ArrayList<T>();
	}
	
	public SortedList(T element1, T element2){
		arrayList = new ArrayList<T>(2);
		arrayList.add(element1);
		arrayList.add(element2);
		// Sorting here makes (b, a) and (a, b) produce identical lists, hence equal instances and
		// equal hash codes.
		Collections.sort(arrayList);
	}
	
	/**
	 * Walks this list's length and returns the first nonzero element comparison; e.g. [a, c]
	 * against [a, b] returns c.compareTo(b). The other list must be at least as long as this one,
	 * else get throws IndexOutOfBoundsException, and a longer other list with an equal prefix
	 * yields 0.
	 */
	@Override
	public int compareTo(SortedList<T> o) {
		for(int index = 0; index < this.arrayList.size(); index++){
			int eval = this.arrayList.get(index).compareTo(o.arrayList.get(index));
			if(eval != 0){
				return eval;
			}
		}
		return 0;
	}

	@Override
	public String toString(){
		return arrayList.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((arrayList == null) ? 0 : arrayList.hashCode());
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
		@SuppressWarnings("unchecked")
		SortedList<T> other = (SortedList<T>) obj;
		if (arrayList == null) {
			if (other.arrayList != null)
				return false;
		} else if (!arrayList.equals(other.arrayList))
			return false;
		return true;
	}

	@Override
	public Iterator<T> iterator() {
		return this.arrayList.iterator();
	}
	
	public T get(int index){
		return this.arrayList.get(index);
	}
	
	public boolean contains(Object o){
		return this.arrayList.contains(o);
	}
	
	public ArrayList<T> getArrayList(){
		return this.arrayList;
	}

}

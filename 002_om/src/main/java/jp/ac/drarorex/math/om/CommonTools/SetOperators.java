/*
 * Builds the intersection of two sets as a new HashSet; the swap changes only local references, so
 * both inputs are left as they were.
 */
package jp.ac.drarorex.math.om.CommonTools;

import java.util.HashSet;
import java.util.Set;

public class SetOperators<T> {
	public Set<T> intersection(Set<T> s1, Set<T> s2) {
		// iterate over the smaller set
		if (s1.size() > s2.size()) {
			Set<T> dummy = s1; s1 = s2; s2 = dummy;
		}
		Set<T> s = new HashSet<T>();
		for (T t : s1) {
			if (s2.contains(t)) s.add(t);
		}
		return s;
	}

}

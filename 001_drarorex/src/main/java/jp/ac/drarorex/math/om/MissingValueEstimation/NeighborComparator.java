/*
 * Sorts neighbours by ascending distance; it never returns 0, so equal distances compare as -1
 * either way.
 */
package jp.ac.drarorex.math.om.MissingValueEstimation;

import java.util.Comparator;

class NeighborComparator implements Comparator<MissingValueEstimationNeighbor> {

	@Override
	public int compare(MissingValueEstimationNeighbor o1, MissingValueEstimationNeighbor o2) {
		if (o1.distance > o2.distance)
			return 1;
		else
			return -1;
	}
}

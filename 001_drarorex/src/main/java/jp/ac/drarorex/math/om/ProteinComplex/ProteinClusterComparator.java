package jp.ac.drarorex.math.om.ProteinComplex;

import java.util.Comparator;

/**
 * Orders protein clusters by their scores, the most significant (lowest) first.
 */
public class ProteinClusterComparator implements Comparator<ProteinCluster> {
	public int compare(ProteinCluster o1, ProteinCluster o2) {
		return Double.compare(o1.getScore(), o2.getScore());
	}
}

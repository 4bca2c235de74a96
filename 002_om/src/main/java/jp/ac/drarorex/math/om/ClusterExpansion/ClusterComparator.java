package jp.ac.drarorex.math.om.ClusterExpansion;

import java.util.Comparator;

class ClusterComparator implements Comparator<SimpleCluster> {
	
	/**
	 * Compare two simple clusters based on their significance scores.
	 * Ties are broken based on their previous weights (higher weight first).
	 */
	public int compare(SimpleCluster o1, SimpleCluster o2) {
		if (o1.getSignificance() < o2.getSignificance())
			return -1;
		if (o1.getSignificance() > o2.getSignificance())
			return 1;
		if (o1.getPreviousWeight() > o2.getPreviousWeight())
			return -1;
		if (o1.getPreviousWeight() < o2.getPreviousWeight())
			return 1;
		return 0;
	}
}

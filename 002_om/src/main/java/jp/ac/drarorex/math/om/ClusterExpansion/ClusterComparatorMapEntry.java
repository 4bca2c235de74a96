/*
 * Orders cluster map entries by their Double value, ascending, using the sign of the difference;
 * the cluster keys are never compared.
 */
package jp.ac.drarorex.math.om.ClusterExpansion;

import java.util.Comparator;
import java.util.Map;

public class ClusterComparatorMapEntry implements
		Comparator<Map.Entry<SimpleCluster, Double>> {

	@Override
	public int compare(Map.Entry<SimpleCluster, Double> o1,
			Map.Entry<SimpleCluster, Double> o2) {
		double gap = o1.getValue() - o2.getValue();
		
		if (gap < 0) {
			return -1;
		}
		else if (gap > 0) {
			return 1;
		}
		else {
			return 0;
		}
	}

}

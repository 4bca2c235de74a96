/*
 * Scans every term in the map for the term whose gene set overlaps the target set with the
 * smallest hypergeometric p-value. It keeps that term and its value in fields that the getters
 * read after findPValue.
 */
package jp.ac.drarorex.math.om.SGD;

import java.util.Map;
import java.util.Set;

import jp.ac.drarorex.math.om.CommonTools.HypergeometricDistribution;
import jp.ac.drarorex.math.om.CommonTools.SetOperators;

public class GeneAssociationPValue {
	static SetOperators<String> setOperators = new SetOperators<String>();
	String optGoid;
	double optPValue;

	public String getOptGoid() {
		return optGoid;
	}


	public double getOptPValue() {
		return optPValue;
	}


	public void findPValue(Map<String, Set<String>> map, Set<String> targetSet, int V){
		// These defaults stay when no module overlaps the target, so the getters report na and
		// 1.0.
		this.optGoid = "na";
		this.optPValue = 1.0;

		// int V: the number of universe
		int C = targetSet.size();

		for(String goid: map.keySet()){
			Set<String> module = map.get(goid);
			Set<String> intersection = setOperators.intersection(module, targetSet);
			if(intersection.isEmpty()) continue;
			int k = intersection.size();
			int F = module.size();
			// The arguments are k shared genes, F module size, C target size and V universe size.
			double val = HypergeometricDistribution.pValue(k, F, C, V);
			// Strict comparison keeps the first term met on ties, which depends on the map's
			// iteration order.
			if(val < this.optPValue){
				this.optPValue = val;
				this.optGoid = goid;
			}
		}
	}

}

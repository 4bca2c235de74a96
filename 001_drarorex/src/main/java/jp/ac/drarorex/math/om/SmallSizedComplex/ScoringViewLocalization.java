/*
 * Reduces the localization matrix entry of a node pair to its sign, giving an integer feature of
 * -1, 0 or 1.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class ScoringViewLocalization extends ScoringView {

	private Map<String, Map<String, Integer>> matrix = new TreeMap<String, Map<String, Integer>>();

	public ScoringViewLocalization(LocalizationData localizationData, String key) {
		super(key);
		matrix = localizationData.getMatrix();
	}

	@Override
	public int getFeatureValueOfInt(Collection<String> orfs) { 
		//returns the sign of the matrix entry for the pair: 1, 0 or -1

		if( orfs.size()!=2 ) {
			System.out.println("ScoringViewLocalization:error: The given nodes are not of size 2.");
			// Any pair size other than two ends the whole process with status -1 instead of
			// throwing.
			System.exit(-1);
		}

		Iterator<String> iterator = orfs.iterator();
		String orf1 = iterator.next();
		String orf2 = iterator.next();

		// The entry is read as matrix[orf1][orf2], in the collection's iteration order.
		int retVal = matrix.get(orf1).get(orf2);
		if( retVal >0 ) {
			return 1;
		}
		if( retVal==0 ) {
			return 0;
		}
		return -1;
	}//getFeatureValueOfInt

}//class

package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.util.Collection;
import java.util.List;

public class ScoringView {

	String id;
	public ScoringView(String id) {
		this.id = id;
	}//constructor
	/**
	 * See subclasses such as ScoringViewCommonNeighborNodePPIWeightSum for the implementation.
	 * @param nodes
	 * @return a real variable. E.g., sum of weights of PPI between the common neighbor and both ends.
	 */
	double getFeatureValueOfDouble(Collection<String> nodes) {
		System.out.println("getFeatureValueOfDouble is NA.");
		System.exit(-1);
		return 0.0;
	}//getFeatureValueOfDouble
	/**
	 * See ScoringViewLocalization for the implementation.
	 * @param nodes
	 * @return a discrete variable.
	 */
	int getFeatureValueOfInt(Collection<String> nodes) {
		System.out.println("getFeatureValueOfInt is NA.");
		System.exit(-1);
		return 0;
	}
	void setId(String id) {
		this.id = id;
	}//setId
	String getId() {
		return id;
	}//getId
	

	public double[] calculateRawDistributionOfDouble(List<Collection<String>> listOfProteinComplexes) {

		double[] retVal = new double[listOfProteinComplexes.size()];

		for(int index=0;index<listOfProteinComplexes.size();++index) {

			Collection<String> proteinCluster = listOfProteinComplexes.get(index);

			double value = getFeatureValueOfDouble(proteinCluster);

			retVal[index] = value;
		}//for each complex

		return retVal;
	}//calculateRawDistributionOfDouble

	public int[] calculateRawDistributionOfInt(List<Collection<String>> listOfProteinComplexes) {

		int[] retVal = new int[listOfProteinComplexes.size()];

		for(int index=0;index<listOfProteinComplexes.size();++index) {

			Collection<String> proteinCluster = listOfProteinComplexes.get(index);

			int value = getFeatureValueOfInt(proteinCluster);

			retVal[index] = value;
		}//for each complex

		return retVal;
	}//calculateRawDistributionOfInt

}//class

package jp.ac.drarorex.math.om.MissingValueEstimation;

import java.util.List;

public class MissingValueEstimationEuclideanDistance {
	double distanceRejectionRatio;
	Double		distanceFromX = null;
	Double		distanceFromY = null;

	MissingValueEstimationEuclideanDistance(List<Double> X, List<Double> Y, double distanceRejectionRatio) {
		this.distanceRejectionRatio = distanceRejectionRatio;
		calculate(X, Y);
	}

	/**
	 * Calculate the Euclidean distance (L2 norm, |X-Y|) from X to Y and from Y to X.
	 * Ignore data pairs in X and Y when either one of them is null. Two distances "from X" and "from Y"
	 * will be different for missing values only in Y and missing values only in X.
	 * If distanceRejectionRatio == 0.8, distances are rejected (left null),
	 *	when # of common elements / # of not missing elements of X < 0.8, and also
	 * 	for Y, when # of common elements / # of not missing elements of Y < 0.8.
	 * @param X
	 * @param Y
	 */

	void calculate(List<Double> X, List<Double> Y) {
		double distance = 0;

		int counterX = 0;		// # elements of X, excluding missing cells
		int counterY = 0;		// # elements of Y, excluding missing cells
		int counterXY = 0;	// # elements found both in X and Y

		for (int index = 0 ; index < X.size() ; ++ index) {
			Double x = X.get(index);
			Double y = Y.get(index);
			if (x != null) {
				++ counterX;
				if (y != null) {		// exclude missing data pair, recall: "Ignore data pairs in X and Y when either one of them is null"
					++ counterXY;
					distance += Math.pow(x - y, 2);
				}
			}
			if (y != null) ++ counterY;
		}

		distance = Math.sqrt(distance);

		if ((double)counterXY/counterX >= distanceRejectionRatio) {
			distanceFromX = distance;
		}
		if ((double)counterXY/counterY >= distanceRejectionRatio) {
			distanceFromY = distance;
		}
	}

}

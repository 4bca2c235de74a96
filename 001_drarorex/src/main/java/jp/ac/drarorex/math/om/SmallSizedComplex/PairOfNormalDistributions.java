/*
 * Models positives and negatives each as a normal distribution estimated from the ScoringView's
 * raw double values. A value is scored by the log ratio of the two results of getProbability.
 * learn must run first, because posDist and negDist start as null and every other method except
 * getType and getId reads them.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.util.Collection;
import java.util.List;

import jp.ac.drarorex.math.om.CommonTools.NormalDistribution;

public class PairOfNormalDistributions implements PairOfDistributions {
	NormalDistribution posDist;
	NormalDistribution negDist;

	@Override
	public String toString() {
		return "PairOfNormalDistributions [posDist=" + posDist + ", negDist="
				+ negDist + "]";
	}

	@Override
	public String getSummary() {
		StringBuffer sb = new StringBuffer();
		sb.append(posDist.toString() + "\n");
		sb.append(negDist.toString() + "\n");
		return sb.toString();
	}

	@Override
	public String getType() {
		return "double";
	}

	@Override
	public double getLogLikelihood(double value) {
		// The sign is positive when the positive model gives the value more weight than the
		// negative one.
		return
				Math.log(posDist.getProbability(value)) -
				Math.log(negDist.getProbability(value)) 
				;
	}

	@Override
	public double getLogLikelihood(int value) {
		// getType reports "double", so this overload prints a message and ends the JVM with status
		// -1.
		System.out.println(this.getClass() + ".getLogLikelihood: NA");
		System.exit(-1);
		return Double.NaN;
	}

	@Override
	public void learn(
			List<Collection<String>> positiveExamples,
			List<Collection<String>> negativeExamples, 
			int pseudoCount,
			ScoringView scoringView) {
		// Both sets are reduced to doubles by the same ScoringView, so the two fitted
		// distributions describe the same quantity.
		double[] posValues = scoringView.calculateRawDistributionOfDouble(
				positiveExamples);
		double[] negValues = scoringView.calculateRawDistributionOfDouble(
				negativeExamples);
			posDist = NormalDistribution.estimate(posValues);
			negDist = NormalDistribution.estimate(negValues);
	}

	@Override
	public double getKullbackLeiblerDivergence() {
		return 0;
	}

	@Override
	public String getId() {
		return getClass().toString();
	}
	
	public static void main(String[] args) {
	}

}

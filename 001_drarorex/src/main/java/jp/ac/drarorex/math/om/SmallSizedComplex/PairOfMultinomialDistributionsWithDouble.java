/*
 * Fits two real-valued histograms, one on positive and one on negative examples, over the same
 * bins so that bin i means the same interval in both. learn asks the ScoringView for raw values
 * and passes them to compile, which finds the joint range and builds both histograms. Scoring, KL
 * divergence, getSummary and toString all need learn or compile to have run first, because posDist
 * and negDist start as null. A score is log P_pos minus log P_neg.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.util.Collection;
import java.util.List;

import jp.ac.drarorex.math.om.CommonTools.Statistics;

public class PairOfMultinomialDistributionsWithDouble implements PairOfDistributions {
	public static final String CRLF = System.getProperty("line.separator");
	/**
	 * Fixed at construction; learn passes it on to compile.
	 */
	int numOfBins;
	MultinomialDistributionOverReal posDist;
	MultinomialDistributionOverReal negDist;
	
	public PairOfMultinomialDistributionsWithDouble(
			int numOfBins) {
		super();
		this.numOfBins = numOfBins;
	}

	@Override
	public String getId() {
		return getClass().toString();
	}

	@Override
	public String toString() {
		return
			getId() + CRLF +
			"ScoringView" + CRLF +
			"posDist:" + CRLF + 
			posDist + CRLF +
			"negDist:" + CRLF + 
			negDist
			;
	}

	@Override
	public String getSummary() {
		StringBuffer sb = new StringBuffer();
		sb.append("Interval:\t" + posDist.getInterval()+ CRLF);
		sb.append("Log Odds:\t");
		// Both histograms were built with the same bin count, so indexing negDist with posDist's
		// count stays aligned.
		for (int index=0; index<posDist.numOfBins; index++) {
			sb.append(
					NBCForHeterodimericComplexes.decimalFormat.format(
					Math.log(posDist.probabilities[index]) -
					Math.log(negDist.probabilities[index]))
					+ "\t"
					);
			
		}
		sb.append(CRLF);
		sb.append("PosDist: \t" + posDist.getFormattedDistribution() + CRLF);
		sb.append("NegDist: \t" + negDist.getFormattedDistribution() + CRLF);
		return sb.toString();
	}

	@Override
	public void learn(
			List<Collection<String>> positiveExamples,
			List<Collection<String>> negativeExamples, 
			int pseudoCount,
			ScoringView scoringView) {
		double[] posValues = scoringView.calculateRawDistributionOfDouble(
				positiveExamples);
		double[] negValues = scoringView.calculateRawDistributionOfDouble(
				negativeExamples);
		compile(posValues, negValues, numOfBins, pseudoCount);
	}

	public void compile(
			double[] posValues,
			double[] negValues,
			int numOfBins,
			int pseudoCount) {
		// Uses the range shared by both sets: positives in [1,3] and negatives in [2,5] give both
		// histograms the range [1,5].
		double minValue = Math.min(
				Statistics.minDouble(posValues),
				Statistics.minDouble(negValues)
				);
		double maxValue = Math.max(
				Statistics.maxDouble(posValues),
				Statistics.maxDouble(negValues)
				);
		posDist = 
				new MultinomialDistributionOverReal(
				posValues, numOfBins, minValue, maxValue, pseudoCount);
		negDist = 
				new MultinomialDistributionOverReal(
				negValues, numOfBins, minValue, maxValue, pseudoCount);
	}

	@Override
	public double getKullbackLeiblerDivergence() {
		// Argument order matters: the positive distribution comes first and the negative one
		// second.
		return Statistics.KullbackLeiblerDivergence(
				posDist.getProbabilities(), 
				negDist.getProbabilities()
				);
	}

	@Override
	public String getType() {
		return "double";
	}

	@Override
	public double getLogLikelihood(double value) {
		// The score is positive when the value's bin is more frequent among positives. With
		// pseudoCount 0 and an empty bin, the result is infinite.
		return
				Math.log(posDist.getProbability(value)) -
				Math.log(negDist.getProbability(value)) 
				;
	}

	@Override
	public double getLogLikelihood(int value) {
		// getType reports "double", so this overload prints a message and ends the JVM with status
		// -1; the return line is never reached.
		System.out.println(this.getClass() + ".getLogLikelihood: NA");
		System.exit(-1);
		return Double.NaN;
	}
}

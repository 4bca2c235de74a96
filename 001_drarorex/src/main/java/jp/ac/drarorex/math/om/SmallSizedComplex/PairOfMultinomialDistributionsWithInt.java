/*
 * Integer counterpart of the histogram pair: it learns one bin per integer over the range observed
 * jointly in the positive and negative values. learn must run before scoring, summaries or
 * divergence, because both distributions start as null. getLogLikelihood(int) returns log P_pos
 * minus log P_neg, while the double overload ends the program.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.util.Collection;
import java.util.List;

import jp.ac.drarorex.math.om.CommonTools.Statistics;

public class PairOfMultinomialDistributionsWithInt implements PairOfDistributions {
	public static final String CRLF = System.getProperty("line.separator");
	
	MultinomialDistributionOverInteger posDist;
	MultinomialDistributionOverInteger negDist;
	
	@Override
	public String toString() {
		return
			getId() + CRLF +
			"PairOfMultinomialDistributionsWithInt" + CRLF +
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
		// Gives one log-odds entry per integer, aligned with the row from getInterval.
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
	public String getType() {
		return "int";
	}

	@Override
	public double getLogLikelihood(double value) {
		// getType reports "int", so this overload prints a message and ends the JVM with status
		// -1.
		System.out.println(this.getClass() + ".getLogLikelihood: NA");
		System.exit(-1);
		return Double.NaN;
	}

	@Override
	public double getLogLikelihood(int value) {
		// Lookups clamp, so an integer outside the learned range is scored by the nearest end bin.
		return
				Math.log(posDist.getProbability(value)) -
				Math.log(negDist.getProbability(value)) 
				;
	}

	@Override
	public void learn(
			List<Collection<String>> positiveExamples,
			List<Collection<String>> negativeExamples, 
			int pseudoCount,
			ScoringView scoringView) {
		int[] posValues = scoringView.calculateRawDistributionOfInt(positiveExamples);
		int[] negValues = scoringView.calculateRawDistributionOfInt(negativeExamples);
		// The joint range covers every observed value in both sets, which keeps the constructor's
		// unclamped indexing in bounds. For example, positives {2,4} and negatives {3,7} give the
		// range 2..7, which is 6 bins.
		int minValue = Math.min(
				Statistics.minInt(posValues),
				Statistics.minInt(negValues)
				);
		int maxValue = Math.max(
				Statistics.maxInt(posValues),
				Statistics.maxInt(negValues)
				);
		posDist = new MultinomialDistributionOverInteger(
				posValues,minValue, maxValue, pseudoCount
				);
		negDist = new MultinomialDistributionOverInteger(
				negValues,minValue, maxValue, pseudoCount
				);
	}

	@Override
	public double getKullbackLeiblerDivergence() {
		return Statistics.KullbackLeiblerDivergence(
				posDist.getProbabilities(), 
				negDist.getProbabilities()
				);
	}

	@Override
	public String getId() {
		return getClass().toString();
	}

}

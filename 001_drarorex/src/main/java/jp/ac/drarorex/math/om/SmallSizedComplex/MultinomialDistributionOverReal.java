/*
 * Builds a histogram distribution that splits the real interval [minValue, maxValue] into
 * numOfBins equal-width bins. The constructor seeds the counts with a pseudocount, bins each
 * value, clamps values that fall outside the range into the end bins, and normalizes.
 * getProbability maps a value to the same bin the constructor would use. The static normalize is
 * shared with the integer version, and increment repeats each element 35 times.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MultinomialDistributionOverReal {
	public static DecimalFormat dFormat =
			new DecimalFormat("###.###;-###.###");
	public static final String CRLF = System.getProperty("line.separator");
	int numOfBins;
	double minValue;
	double maxValue;
	double width;
	double[] probabilities;
	
	public MultinomialDistributionOverReal(double[] values, int numOfBins,
			double minValue, double maxValue, final int pseudoCount) {
		super();
		this.numOfBins = numOfBins;
		this.minValue = minValue;
		this.maxValue = maxValue;
		width = (maxValue - minValue) / numOfBins;
		int[] frequencies = new int[numOfBins];
		for (int index=0; index<frequencies.length; index++) {
			frequencies[index] = pseudoCount;
		}
		for (double score: values) {
			// Bins are open on the left and closed on the right. With range 0..10 and 5 bins
			// (width 2), score 3 gives ceil(1.5)-1 = 1 and score 4 gives ceil(2)-1 = 1. Score 0
			// gives -1, which is then clamped to bin 0.
			int index = (-1) + (int)Math.ceil((score-minValue)/width);
			index = Math.max(0, index);
			index = Math.min(numOfBins - 1, index);
			frequencies[index]++;
		}
		probabilities = normalize(frequencies);
	}
	
	@Override
	public String toString() {
		return
				"MultinomialDistributionOverReal " + CRLF +
				" numOfBins=" + numOfBins + CRLF + 
				"minValue=" + minValue + CRLF + 
				"maxValue=" + maxValue + CRLF + 
				"width=" + width + CRLF +
				"probabilities=" + getFormattedDistribution();
	}

	StringBuffer getFormattedDistribution() {
		StringBuffer sb = new StringBuffer();
		for (double prob: probabilities) {
			sb.append( NBCForHeterodimericComplexes.decimalFormat.format(prob) + "\t");
		}
		return sb;
	}
	
	StringBuffer getInterval() {
		StringBuffer sb = new StringBuffer();
		// Prints numOfBins+1 boundaries, because each bin has two edges: 0, 2, 4, 6, 8, 10 for the
		// example above.
		for (int index=0; index<=numOfBins; index++) {
			sb.append(
					dFormat.format(minValue + width*index) + "\t");
		}
		return sb;
	}

	public static double[] normalize(int[] frequencies) {
		// An empty array gives an empty result, and counts that sum to zero give NaN entries.
		float sum = 0;
		for (int frequency:frequencies) {
			sum += frequency;
		}
		double[] retVal = new double [frequencies.length];
		for (int index=0; index<frequencies.length; index++) {
			retVal[index] = (double) frequencies[index] / sum;
		}
		return retVal;
	}
	
	public double getProbability(double value) {
		// These two checks match the constructor's clamping, so the minimum itself and anything
		// below it read the first bin.
		if (value <= minValue) {
			return probabilities[0];
		} 
		if (value > maxValue) {
			return probabilities[numOfBins-1];
		}
		// 1-based bin number, matching the binning in the constructor
		int index =(int)Math.ceil(
				(value-minValue)/width);
		// Guards against floating-point rounding pushing ceil one bin past the last one.
		if (index > probabilities.length) {
			index = probabilities.length; 
		}
		return probabilities[index-1];
	}
	
	public double[] getProbabilities() {
		return probabilities;
	}
	
	public static List<Double> increment(List<Double> source) {
		// Each element is copied 35 times, so [1.0, 2.0] becomes a list of 70 values.
		double mag = 35.0;
		List<Double> retVal = new ArrayList();
		for (double element: source) {
			for (int count=0; count<mag; count++) {
				retVal.add(element);
			}
		}
		return retVal;
	}

	
}

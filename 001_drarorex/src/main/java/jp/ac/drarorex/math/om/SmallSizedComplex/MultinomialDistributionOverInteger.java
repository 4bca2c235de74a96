/*
 * Builds a discrete distribution with one bin for each integer from minValue to maxValue
 * inclusive. The constructor does all the learning: it seeds every bin with the pseudocount,
 * counts the values, then normalizes through MultinomialDistributionOverReal.normalize.
 * getProbability reads a bin back, and the two formatting helpers give tab-separated rows that
 * line up bin by bin.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

public class MultinomialDistributionOverInteger {
	public static final String CRLF = System.getProperty("line.separator");
	int minValue;
	int maxValue;
	int numOfBins;
	double[] probabilities;

	public MultinomialDistributionOverInteger(int[] values, int minValue,
			int maxValue, final int pseudoCount) {
		super();
		this.minValue = minValue;
		this.maxValue = maxValue;
		// The range is inclusive, so minValue 3 and maxValue 5 give 3 bins.
		numOfBins = maxValue - minValue + 1;
		int[] frequencies = new int[numOfBins];
		for (int index=0; index<frequencies.length; index++) {
			// A positive pseudoCount keeps every bin above zero, so later logarithms of these
			// probabilities stay finite.
			frequencies[index] = pseudoCount;
		}
		for (int score: values) {
			// There is no clamping here, so a value outside [minValue, maxValue] throws
			// ArrayIndexOutOfBoundsException.
			frequencies[score-minValue]++;
		}
		probabilities = MultinomialDistributionOverReal.normalize(frequencies);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (double prob: probabilities) {
			sb.append( NBCForHeterodimericComplexes.decimalFormat.format(prob) + "\t");
		}
		return 
				"MultinomialDistributionOverReal " + CRLF +
				" numOfBins=" + numOfBins + CRLF + 
				"minValue=" + minValue + CRLF + 
				"maxValue=" + maxValue + CRLF + 
				"probabilities=" + sb.toString();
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
		for (int index=0; index<numOfBins; index++) {
			sb.append((minValue + index) + "\t");
		}
		return sb;
	}
	
	public double getProbability(int value) {
		int index = value - minValue;
		// Out-of-range values take the nearest end bin: with range 3..5, value 1 reads bin 0 and
		// value 9 reads bin 2.
		if (index < 0) {
			index = 0;
		} else if (index >= probabilities.length) {
			index = probabilities.length - 1;
		}
		return probabilities[index];
	}
	
	public double[] getProbabilities() {
		return probabilities;
	}

	public static void main(String[] args) {
	}

}

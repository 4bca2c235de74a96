package jp.ac.drarorex.math.om.ProteinComplex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * From samples, histogram is made.
 * A histogram is made of bins,
 * each bin is associated with an interval and
 * a probability.
 */
public class MultinomialDistribution {
	/**
	 * A probability for each bins.
	 */
	List<Double> bins;
	
	/**
	 * An interval is divided into equal sized subintervals,
	 * so that the number of bins is binNum.
	 * The interval is the closed interval [minVal, maxVal].
	 * Samples not in any of the first binNum - 1 bins go to the last bin.
	 * @param binNum Number of bins of the histogram.
	 */
	public MultinomialDistribution(Collection<Double> samples, double minVal, double maxVal, int binNum) {
		// binNum must be at least 1 whenever samples is non-empty, because the last-bin index is
		// binNum - 1.
		List<Integer> frequencies = new ArrayList<Integer>(binNum);
		for (int ii = 0; ii < binNum; ii++) frequencies.add(0);
		
		// For example, [0, 5] with 10 bins gives width 0.5, so 2.0 falls in bin 4, which covers
		// [2.0, 2.5).
		double unitWidth = (maxVal - minVal)/binNum;
		for (double sample: samples) {
			boolean unclassified = true;
			// Only the first binNum - 1 bins are tested. The last bin takes its own range plus
			// maxVal, and also any sample outside [minVal, maxVal].
			for (int ii = 0; ii < binNum - 1; ii++) {
				if (minVal + unitWidth*ii <= sample && sample < minVal + unitWidth*(ii+1)) {
					frequencies.set(ii, frequencies.get(ii) + 1);
					unclassified = false;
					break;
				}				
			}
			if (unclassified)
				frequencies.set(binNum - 1, frequencies.get(binNum - 1) + 1);
		}
		
		bins = new ArrayList<Double>(binNum);
		for (int freq: frequencies) {
			// An empty samples collection gives 0.0/0, which is NaN, for every bin.
			bins.add((double) freq/samples.size());
		}
		
		for (double val: bins) {
			System.out.printf("%.3f, ", val);
		}
		System.out.println();
	}

	/**
	 * Returns a probability associated with ii-th bin.
	 * Always, ii >= 0.
	 */
	double getProb(int ii) {
		// Throws IndexOutOfBoundsException for ii >= binNum.
		return bins.get(ii);
	}
	
	public static void main(String[] args) {
		List<Double> samples = new ArrayList<Double>();
		samples.add(3.0);
		samples.add(2.0);
		samples.add(0.5);
		samples.add(2.0);
		samples.add(2.0);
		samples.add(2.0);
		samples.add(4.0);
		samples.add(5.0);
		samples.add(3.0);
		samples.add(1.0);
		
		double minVal = 0;
		double maxVal = 5.0;
		int binNum = 10;

		// Prints 0.000, 0.100, 0.100, 0.000, 0.400, 0.000, 0.200, 0.000, 0.100, 0.100. The value
		// 5.0 lands in the last bin.
		new MultinomialDistribution(samples, minVal, maxVal, binNum);
	}

}

/*
 * Classifies protein clusters by averaging per-feature log-likelihoods together with a class term,
 * and then scores the results. learn passes the training sets to each feature. execute labels the
 * positive and then the negative test clusters against a threshold, and matchingStatistics turns
 * the counts into precision, recall and F-measure. The result maps and trueNegatives are never
 * cleared, so repeated execute calls add to the earlier results.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.ac.drarorex.math.om.CommonTools.Statistics;
import jp.ac.drarorex.math.om.ProteinComplex.Evaluator;

public class Predictor {
	private List<Feature> features;
	double precision;
	double recall;
	double fMeasure;
	/**
	 * Keyed by the cluster itself, so an equal cluster replaces an earlier entry. These sizes
	 * count distinct clusters, while trueNegatives counts every negative.
	 */
	Map<Collection<String>, double[]> truePositives = new HashMap();
	Map<Collection<String>, double[]> falsePositives = new HashMap();
	Map<Collection<String>, double[]> falseNegatives = new HashMap();
	int trueNegatives = 0;
	double llrOfClasses;

	public Predictor(List<Feature> features, double llrOfClasses) {
		this.features=features;
		this.llrOfClasses = llrOfClasses;
	}

	public void learn(
			List<Collection<String>> positiveExamplesTraining,
			List<Collection<String>> negativeExamplesTraining,
			final int pseudoCount
			) {
		for (Feature feature: features) {
			feature.learn(positiveExamplesTraining, negativeExamplesTraining, pseudoCount);
		}
	}
	
	public double getLlrOfClasses() {
		return llrOfClasses;
	}

	public void setLlrOfClasses(double llrOfClasses) {
		this.llrOfClasses = llrOfClasses;
	}

	public double getPrecision() {
		return precision;
	}

	public double getRecall() {
		return recall;
	}

	public double getfMeasure() {
		return fMeasure;
	}

	public Map<Collection<String>, double[]> getTruePositives() {
		return truePositives;
	}

	public Map<Collection<String>, double[]> getFalsePositives() {
		return falsePositives;
	}

	public Map<Collection<String>, double[]> getFalseNegatives() {
		return falseNegatives;
	}

	public int getNumOfTruePositives() {
		return truePositives.size();
	}
	
	public int getNumOfFalseNegative() {
		return falseNegatives.size();
	}
	
	public int getNumOfTrueNegatives() {
		return trueNegatives;
	}

	public int getNumOfFalsePositives() {
		return falsePositives.size();
	}

	public double[][] getListOfLogLikelihoodRatios(
			final Collection<String> nodes
			) {
		// Row 0 holds raw feature values and row 1 their log-likelihoods. The extra last column
		// holds llrOfClasses in row 1 and stays 0 in row 0.
		double[][] retVal = new double[2][ features.size() + 1 ];
		for (int index=0; index<features.size(); index++) {
			Feature feature = features.get(index);
			// A feature whose type is neither "double" nor "int" leaves 0 in both rows of its
			// column.
			if (feature.getType().equals("double") ) {
				retVal[0][index] = feature.getFeatureValueOfDouble(nodes);
				if (!Double.isNaN(retVal[0][index])) {
					retVal[1][index] = feature.getLogLikelihood(retVal[0][index]);
				} else {
					System.out.println(
							"Predictor: " +
							feature.getClass() +
							" NaN is skipped."
							);
					// A NaN value ends the whole process instead of leaving that column out.
					System.exit(-1);
				}
			} else if (feature.getType().equals("int")) {
				int intVal = feature.getFeatureValueOfInt(nodes);
				retVal[0][index] = intVal;
				retVal[1][index] = feature.getLogLikelihood(intVal);
			}
		}
		retVal[1][features.size()] = llrOfClasses;
		return retVal;
	}

	public void execute(
			List<Collection<String>> positiveExamplesTest,
			List<Collection<String>> negativeExamplesTest,
			double threshold) {
		predict(positiveExamplesTest, threshold, "pos");
		predict(negativeExamplesTest, threshold, "neg");
		matchingStatistics();
	}

	private void predict(
			List<Collection<String>> list,
			double threshold,
			String flagOfPosNeg
			) {
		for (Collection<String> proteinCluster: list) {
			double[][] eval = getListOfLogLikelihoodRatios(proteinCluster);
			double[] rawLLRs = eval[1];
			// Only the log-likelihood row decides the label.
			double llr = getLLR(rawLLRs);
			if (flagOfPosNeg.equals("pos")) {
				// The comparison is strict, so a score equal to the threshold counts as a negative
				// prediction.
				if ( llr > threshold) {
					truePositives.put(proteinCluster, rawLLRs);
				} else {
					falseNegatives.put(proteinCluster, rawLLRs);
				}
			} else if (flagOfPosNeg.equals("neg")) {
				if (llr > threshold) {
					falsePositives.put(proteinCluster, rawLLRs);
				} else {
					trueNegatives++;
				}
			} else {
				// A cluster with an unrecognized flag is reported but not counted anywhere.
				System.out.println(
						"Error:Predictor.predict: "
						+ "I don't know the value of flagOfPosNeg:"
						+ flagOfPosNeg
						);
			}
		}
	}

	public double getLLR(double[] rawLLRs) {
		double llr = Statistics.sumDouble(rawLLRs);
		// Dividing by the feature count plus one weighs the class term as one more feature. For
		// example, LLRs 0.5 and 1.0 with a class term of -0.3 give 1.2 / 3 = 0.4.
		llr /= features.size()+1;
		return llr;
	}

	public void matchingStatistics() {
		// The positives are the distinct positive clusters stored as either true positives or
		// false negatives.
		int p = truePositives.size() + falseNegatives.size();
		int tp = truePositives.size();
		int fp = falsePositives.size();
		precision  = tp+fp == 0 ? 0.0 : (double)tp/(tp+fp); // nothing predicted: 0, as Evaluator counts it
		// With no positive test clusters this is 0.0/0, which yields NaN.
		recall  = (double)tp/p;
		fMeasure = Evaluator.calculateF(precision, recall);
		System.out.println("Test:");
		System.out.println("precision=" + precision);
		System.out.println("recall=" + recall);
		System.out.println("F-measure=" + fMeasure );
	}
	
}

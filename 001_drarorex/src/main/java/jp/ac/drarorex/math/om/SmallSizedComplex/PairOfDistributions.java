/*
 * Contract for a pair of models fitted on positive and negative examples that score a value by its
 * log-likelihood ratio. getType says which getLogLikelihood overload applies.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.util.Collection;
import java.util.List;

public interface PairOfDistributions {
	String getType();
	double getLogLikelihood(double value);
	double getLogLikelihood(int value);
	void learn(
			List<Collection<String>> positiveExamples,
			List<Collection<String>> negativeExamples, 
			int pseudoCount,
			ScoringView scoringView);
	double getKullbackLeiblerDivergence();
	String getId();
	String getSummary();
}

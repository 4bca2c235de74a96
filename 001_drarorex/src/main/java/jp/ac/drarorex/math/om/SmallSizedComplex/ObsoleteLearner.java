/*
 * Trains each given feature at construction by calling its learn method with the positive and
 * negative examples and the pseudocount; the object itself keeps no state.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.util.Collection;
import java.util.List;

public class ObsoleteLearner {

	public ObsoleteLearner(
			List<Feature> features,
			List<Collection<String>> positiveExamplesTraining,
			List<Collection<String>> negativeExamplesTraining,
			final int pseudoCount
			) {
		for (Feature feature: features) {
			feature.learn(positiveExamplesTraining, negativeExamplesTraining, pseudoCount);
		}
	}

}

/*
 * Contract for sources of positive and negative examples, each a list of string collections.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.util.Collection;
import java.util.List;

public interface ExampleGenerator {
	List <Collection<String> > getPositiveExamples();
	List <Collection<String> > getNegativeExamples();

}

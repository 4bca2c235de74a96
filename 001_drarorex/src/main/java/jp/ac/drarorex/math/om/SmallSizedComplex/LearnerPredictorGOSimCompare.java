/*
 * Runs the heterodimeric-complex learner once per similarity-measure code and per whole-step lower
 * bound, rewriting argument slots 2, 7 and 13 before each run.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.io.File;
import java.util.List;

import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinComplexDataFileScanner;

public class LearnerPredictorGOSimCompare {

	public static void main(String[] args) {

		// args[13] must be "start:end" with an exclusive end, e.g. "2:5" runs bounds 2.0, 3.0 and
		// 4.0.
		String[] wiphiLowerBoundsStr = args[13].split(":");
		Double wiphiLowerBoundUpperBound = new Double(wiphiLowerBoundsStr[1]);

		List<ProteinCluster> listOfTestProteinComplexes = null;
		if (args.length >= 16) {
			listOfTestProteinComplexes = ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet(new File(args[15]));
		}
		System.out.println(listOfTestProteinComplexes);
		int[] simMeasures = { 1, 2, 3, 18, 28, 38, 19, 29, 39, 15, 25, 35 };
		// Base values are saved so each measure's suffix replaces, rather than extends, the
		// previous one.
		String baseArgument2 = args[2];
		String baseArgument7 = args[7];
		for (int simMeasure : simMeasures) {
			args[2] = baseArgument2 + simMeasure;
			args[7] = baseArgument7 + "_" + simMeasure + "/lb_";
			for (Double wiphiLowerBound = new Double(wiphiLowerBoundsStr[0]); wiphiLowerBound < wiphiLowerBoundUpperBound; wiphiLowerBound++) {
				// The shared args array is overwritten in place before each learner is built.
				args[13] = "--lower_bound=" + wiphiLowerBound;
				NBCForHeterodimericComplexes learnerPredictor = new NBCForHeterodimericComplexes(args);
				learnerPredictor.executesCombinations();
			}

		}
	}
}

/*
 * Loads complexes from the path in args[0] and passes them to an Evaluator built with the "raw"
 * matching criterion and its other arguments null, then calls analyzeModule on them.
 */
package jp.ac.drarorex.math.om.AnalyzeData;

import java.io.File;
import java.util.List;

import jp.ac.drarorex.math.om.ProteinComplex.Evaluator;
import jp.ac.drarorex.math.om.ProteinComplex.MatchingCriterion;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinComplexDataFileScanner;

public class Cyc2008Module {

	public static void main(String[] args) {
		File inFileOfComplexes = new File(args[0]);
		List<ProteinCluster> listOfProteinClusters =
			ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet(inFileOfComplexes);
	
		Evaluator evaluator = new Evaluator(null, listOfProteinClusters, new MatchingCriterion("raw"), null, null);
		evaluator.analyzeModule();
	}

	
}

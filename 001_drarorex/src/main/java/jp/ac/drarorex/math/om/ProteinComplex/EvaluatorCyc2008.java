package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.File;
import java.util.List;

import jp.ac.drarorex.math.om.RandomWalk.PredictorOutputScanner;

/**
 * Evaluation of protein complex prediction methods using Cyc2008 data file.
 *
 */
/*
 * Usage.
 *  java EvaluatorCyc2008 fileOfComplexes fileOfClusters outFile minClusterSize matchingCriterion meanType
 */
public class EvaluatorCyc2008{

	/**
	 * The main method; does everything.
	 * 
	 * 
	 * @param args		an array of String objects.
	 */
	public static List<String> execute(String[] args) {
		File inFileOfComplexes = new File(args[0]);
		File inFileOfClusters = new File(args[1]);
		File outFile = new File(args[2]);
		int minClusterSize = Integer.valueOf(args[3]);
		MatchingCriterion matchingCriterion = 
			new MatchingCriterion(args[4]);
		String meanType = args[5];
		
		List<ProteinCluster> listOfPredictedClusters = PredictorOutputScanner.scan(inFileOfClusters, minClusterSize);
		List<ProteinCluster> listOfProteinComplexes = 
			ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet(inFileOfComplexes);

		Evaluator evaluator = new Evaluator(listOfPredictedClusters, listOfProteinComplexes, 
				matchingCriterion, meanType, outFile);
		
		List<String> retVal = evaluator.execute();
		for (String string:retVal){
			System.out.println(string);
		}
		
		return retVal;
	}

	public static void main(String[] args) {
		execute(args);
	}
	
}

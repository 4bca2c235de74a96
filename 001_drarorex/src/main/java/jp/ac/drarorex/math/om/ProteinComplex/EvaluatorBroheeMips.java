/*
 * Command-line variant of Evaluator.compareOutputs that reads the known complexes with
 * BroheeMipsComplexCompositionScanner and the predicted clusters with PredictorOutputScanner, then
 * runs one Evaluator.execute and returns its summary lines.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.File;
import java.util.List;

import jp.ac.drarorex.math.om.RandomGraph.BroheeMipsComplexCompositionScanner;
import jp.ac.drarorex.math.om.RandomWalk.PredictorOutputScanner;

/*
 * Usage.
 *  java EvaluatorBroheeMips fileOfComplexes fileOfClusters outFile matchingCriterion minClusterSize meanType
 */
public class EvaluatorBroheeMips{


	/* 
	 * Execute
	 */
	public static List<String> execute(String[] args){

		//Inputs
		File inFileOfComplexes = new File(args[0]);
		File inFileOfClusters = new File(args[1]);
		
		
		//Outputs 
		File outFile = new File(args[2]);
		
		//Parameters
		int minClusterSize = Integer.valueOf(args[4]);
		String meanType = args[5];
		
        List<ProteinCluster> listOfAllPredictedClusters = PredictorOutputScanner.scan(inFileOfClusters, minClusterSize);

        //List of known complexes
        List<ProteinCluster> listOfProteinClusters = BroheeMipsComplexCompositionScanner.scan(inFileOfComplexes);

        MatchingCriterion matchingCriterion = new MatchingCriterion(args[3]);
		
		// The report and the "_matching.txt" file are written next to outFile by execute.
		Evaluator evaluator = new Evaluator(listOfAllPredictedClusters, listOfProteinClusters, matchingCriterion, meanType, outFile);
        List<String> retVal = evaluator.execute();
        return retVal;
	}


	public static void main(String[] args){
        execute(args);
	}
}

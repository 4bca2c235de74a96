package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.ac.drarorex.math.om.RandomWalk.PredictorOutputScanner;

/**
 * Evaluation of protein complex prediction methods using Cyc2008 data file.
 *
 */
public class EvaluatorCyc2008WithSpecificSizeOrMore{

	/**
	 * Returns a list of elements of which size is MORE THAN OR EQUAL TO a
	 * designated integer.
	 * 
	 * 
	 * @param list		a list of ProteinCluster objects.
	 * @param size		a nonnegative integer object.
	 * 
	 * @return	a list of ProteinCluster objects.
	 */
	public static List<ProteinCluster> getElementsOfSizeOrMore(List<ProteinCluster> list, int size){
		List<ProteinCluster> retVal = new ArrayList<ProteinCluster>();
		for (ProteinCluster cluster:list){
			// The comparison is >=, so clusters of exactly size are kept too; size 3 keeps
			// clusters of 3, 4, 5 or more members.
			if (cluster.size() >= size)	retVal.add(cluster);
		}
		return retVal;
	}

	/**
	 * The main method; does everything. 
	 * 
	 * 
	 * @param args		an array of String objects.
	 */
	public static void main(String[] args) {
		File inFileOfComplexes = new File(args[0]);
		File inFileOfClusters = new File(args[1]);
		File outFile = new File(args[2]);
		int size  = Integer.valueOf(args[3]);
		MatchingCriterion matchingCriterion = 
			new MatchingCriterion(args[4]);
		String meanType = args[5];

		List<ProteinCluster> listOfPredictedClusters = PredictorOutputScanner.scan(inFileOfClusters);
		List<ProteinCluster> listOfProteinComplexes = 
			ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet(inFileOfComplexes);
		
		List<ProteinCluster> listOfTargetPredictedClusters = getElementsOfSizeOrMore(listOfPredictedClusters, size);
		// The predicted clusters of the specified size or more are saved in a file.
		String fileName = inFileOfClusters.getName();
		int lastPos = fileName.lastIndexOf(".");
		if (lastPos < 0) lastPos = fileName.length();
		// clusters.txt with size 3 becomes clusters_size_3_or_more.txt in the same directory.
		File fileOfSelectedPredictedClusters = 
			new File(inFileOfClusters.getParent(), 
					fileName.substring(0, lastPos) + "_size_"  + size + "_or_more" + fileName.substring(lastPos));
		EvaluatorCyc2008WithSpecificSize
			.saveSelectedPredictedClusters(listOfTargetPredictedClusters, fileOfSelectedPredictedClusters);

		// Known complexes of at least size become the targets; unlike the exact-size tool, no
		// positive-examples file is read.
		List<ProteinCluster> positiveExamples = getElementsOfSizeOrMore(listOfProteinComplexes, size);
		
		Evaluator evaluator = new Evaluator(listOfPredictedClusters, listOfProteinComplexes, 
				matchingCriterion, meanType, outFile);
		
		evaluator.setListOfTargetPredictedClusters(listOfTargetPredictedClusters);
		evaluator.setListOfTargetKnownComplexes(positiveExamples);
		
		// Each returned line is echoed to standard output.
		List<String> retVal = evaluator.execute();
		for (String string:retVal){
			System.out.println(string);
		}
		
	}
	
}

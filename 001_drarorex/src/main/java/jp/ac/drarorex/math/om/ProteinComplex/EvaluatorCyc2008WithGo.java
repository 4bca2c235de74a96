package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.ac.drarorex.math.om.CommonTools.TabScanner;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;
import jp.ac.drarorex.math.om.RandomWalk.PredictorOutputScanner;
import jp.ac.drarorex.math.om.SGD.GeneAssociation;
import jp.ac.drarorex.math.om.SGD.GoSlimMappingTab;

/**
 * Evaluation of protein complex prediction methods using Cyc2008 data file.
 * A version in which GO ids are also used.
 * 
 * Usage.
 *  java EvaluatorCyc2008WithGo fileOfComplexes fileOfClusters outFile minClusterSize matchingCriterion meanType
 *       slimFlag fileOfGoSlimMappingTab fileOfGeneAssociation fileOfInteractions
 */
public class EvaluatorCyc2008WithGo{

	/**
	 * Scans SGD GO slim mapping tab file and returns a GoSlimMappingTab object.
	 * 
	 * 
	 * @param fileOfSgdGoSlimMappingTab
	 * 
	 * @return	a GoSlimMappingTab object,
	 */
	public static GoSlimMappingTab goSlim(File fileOfSgdGoSlimMappingTab){
		String delim = "\t";
		int offset = 0;
		GoSlimMappingTab sgdGoSlimMappingTab = 
			new GoSlimMappingTab(
					new TabScanner(fileOfSgdGoSlimMappingTab, delim, offset));
		return sgdGoSlimMappingTab;
	}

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
		
		List<ProteinCluster> listOfKnownComplexes = 
			ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet(inFileOfComplexes);
		List<ProteinCluster> listOfPredictedClusters = PredictorOutputScanner.scan(inFileOfClusters, minClusterSize);

		Evaluator evaluator = new Evaluator(listOfPredictedClusters, listOfKnownComplexes, 
				matchingCriterion, meanType, outFile);
		
		String flagOfSlim = args[6];
		if (flagOfSlim.equals("slim")){
			File fileOfSgdGoSlimMappingTab = new File(args[7]);

			GoSlimMappingTab sgdGoSlimMappingTab = goSlim(fileOfSgdGoSlimMappingTab);
			evaluator.setGoSlimMappingTab(sgdGoSlimMappingTab);
		}
		else{
			Map<String, Map<String, Set<String>>> goMappingTab = 
				GeneAssociation.makeMappingFromTermToGenes(GeneAssociation.scan(new File(args[8])));
			evaluator.setGoMappingTab(goMappingTab);
		}

		// For counting of the total number of proteins.
		InteractionData interactionData = new InteractionData(new File(args[9]));
		interactionData.scan();
		evaluator.setNumOfAllProteins(interactionData.setOfInteractors().size());

		List<String> retVal = evaluator.execute();
		System.out.println("Total number of proteins: " + interactionData.setOfInteractors().size());
		
		return retVal;
	}

	public static void main(String[] args) {
		execute(args);
	}
	
}

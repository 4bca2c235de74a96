package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import jp.ac.drarorex.math.om.RandomWalk.PredictorOutputScanner;

/**
 * Evaluation of protein complex prediction methods using Cyc2008 data file.
 *
 */
public class EvaluatorCyc2008WithSpecificSize{

	/**
	 * Scans a file and reads a set of clusters of size 2.
	 * 
	 * 
	 * @param inFile 			a file object.
	 * @return		a list of ProteinCluster objects.
	 */
	public static List<ProteinCluster> getPositiveExamples(File inFile){
		List<ProteinCluster> retVal = new ArrayList<ProteinCluster>();
		
		// reading
		Scanner scanner = null;
		try{
			// Splitting on \n alone leaves a trailing \r on CRLF lines; the trim below removes it
			// along with stray spaces.
			scanner = new Scanner(inFile).useDelimiter("\n");
		}
		catch(Exception e){
			e.printStackTrace();
			// The run ends here if the file cannot be opened, so scanner is never null below.
			System.exit(-1);
		}
		
		while (scanner.hasNext()){
			// Each line becomes one cluster named NA, with its tab-separated fields as members.
			ProteinClusterHashSet set = new ProteinClusterHashSet("NA");
			retVal.add(set);
			for (String string: scanner.next().split("\t")){
				set.add(string.trim());
			}
		}
		scanner.close();
		
		return retVal;
	}

	/**
	 * Returns a list of predicted clusters of a specified size.
	 * 
	 * 
	 * @param list		a list of ProteinCluster objects.
	 * @param size 		a nonnegative integer object.
	 * @return	a list of ProteinCluster objects.
	 */
	public static List<ProteinCluster> getElementsOfSize(List<ProteinCluster> list, int size){
		List<ProteinCluster> retVal = new ArrayList<ProteinCluster>();
		for (ProteinCluster cluster:list){
			if (cluster.size() == size)	retVal.add(cluster);
		}
		return retVal;
	}

	/**
	 * Saves predicted clusters of clusters selectred.
	 * 
	 * 
	 * @param list 		a list of ProteinClusters objects.
	 * @param file		a file object.
	 */
	public static void saveSelectedPredictedClusters(List<ProteinCluster> list, File file){
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new BufferedWriter(new FileWriter(file)));
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		for (ProteinCluster cluster:list){
			for (String element:cluster.getListOfComponents()){
				// Every member, the last included, is followed by a tab, so each line ends with a
				// tab.
				writer.print(element + "\t");
			}
			writer.println();
		}
		writer.close();
	}

	/**
	 * The main method; does the calculation. 
	 * 
	 * 
	 * @param args		an array of String objects.
	 */
	public static Evaluator execute(String[] args) {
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
		
		List<ProteinCluster> listOfTargetPredictedClusters = getElementsOfSize(listOfPredictedClusters, size);
		// The predicted clusters of the specified size are saved in a file.
		String fileName = inFileOfClusters.getName();
		// Inserts _size_N before the extension: clusters.txt with size 2 becomes
		// clusters_size_2.txt; with no dot, clusters becomes clusters_size_2.
		int lastPos = fileName.lastIndexOf(".");
		if (lastPos < 0) lastPos = fileName.length();
		// getParent is null for a bare file name; the File constructor then uses the child alone,
		// so the file is written relative to the working directory.
		File fileOfSelectedPredictedClusters = 
			new File(inFileOfClusters.getParent(), fileName.substring(0, lastPos) + "_size_"  + size + fileName.substring(lastPos));
		saveSelectedPredictedClusters(listOfTargetPredictedClusters, fileOfSelectedPredictedClusters);

		List<ProteinCluster> listOfTargetKnownComplexes = null;
		// A seventh argument replaces the size-filtered known complexes with the clusters read
		// from that file.
		if (args.length >= 7){
			File inFileOfPositiveExamples = new File(args[6]);
			listOfTargetKnownComplexes = getPositiveExamples(inFileOfPositiveExamples);
		}
		else listOfTargetKnownComplexes = getElementsOfSize(listOfProteinComplexes, size);
		
		Evaluator evaluator = new Evaluator(listOfPredictedClusters, listOfProteinComplexes, 
				matchingCriterion, meanType, outFile);
		
		evaluator.setListOfTargetPredictedClusters(listOfTargetPredictedClusters);
		evaluator.setListOfTargetKnownComplexes(listOfTargetKnownComplexes);
		
		evaluator.execute();

		return evaluator;
	}

	/**
	 * The main method; does everything.
	 * 
	 * 
	 * @param args		an array of String objects.
	 */
	public static void main(String[] args) {
		execute(args);
	}
	
}

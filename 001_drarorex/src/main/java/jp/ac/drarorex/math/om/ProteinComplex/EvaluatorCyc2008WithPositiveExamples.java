package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.ac.drarorex.math.om.RandomWalk.PredictorOutputScanner;

/**
 * Evaluation of protein complex prediction methods using Cyc2008 data file.
 * 
 * A version that requires positive examples.
 * 
 * 
 * Usage.
 *   java EvaluatorCyc2008WithPositiveExamples fileOfComplexes fileOfClusters outFile positiveExamples size
 */
public class EvaluatorCyc2008WithPositiveExamples{

	/**
	 * Reference complexes read from the complexes file, used as the comparison list when precision
	 * is measured.
	 */
	List<ProteinCluster> listOfProteinComplexes;
	/**
	 * Positive examples, one cluster per line of the examples file.
	 */
	List<ProteinCluster> positiveExamples;
	List<ProteinCluster> listOfPredictedComplexes;
	
	/**
	 * Holds the predictions whose size equals the size argument, not only pairs; e.g. 3 selects
	 * triples.
	 */
	List<ProteinCluster> listOfPredictedComplexesOfSize2;
	
	/**
	 * The main constructor.
	 */
	public EvaluatorCyc2008WithPositiveExamples(
			List<ProteinCluster> listOfProteinComplexes, 
			List<ProteinCluster> positiveExamples, 
			List<ProteinCluster> listOfPredictedComplexes, 
			List<ProteinCluster> listOfPredictedComplexesOfSize2){
		this.listOfProteinComplexes = listOfProteinComplexes;
		this.positiveExamples = positiveExamples;
		this.listOfPredictedComplexes = listOfPredictedComplexes;
		this.listOfPredictedComplexesOfSize2 = listOfPredictedComplexesOfSize2;
	}
	
	/**
	 * Finds cases of exact match and inclusion.
	 * 
	 * 
	 * @param writer
	 * @param list1 a list of predicted clusters.
	 * @param list2 a list of reference complexes.
	 * @param sublist2 a list of positive examples, i.e. pairs.
	 * @return	an array of int's.
	 */
	public static int[] find(PrintWriter writer, List<ProteinCluster> list1, 
			List<ProteinCluster> list2, 
			List<ProteinCluster> sublist2){
		// Each cluster of list1 adds at most one to each count, however many clusters of list2 it
		// meets, so both counts range from 0 to list1.size().
		int countOfExactMatches = 0;
		int countOfInclusionMatches = 0;

		for (ProteinCluster cluster1:list1){
			Set<String> set = new HashSet<String>(cluster1.getSetOfComponents());
			
			boolean flagOfInclusionMatch = false;
			boolean flagOfExactMatch = false;

			writer.println();
			writer.println("---");
			writer.println(cluster1);
			
			for (ProteinCluster cluster2:list2){
				// Inclusion counts only when the containing cluster of list2 has at most four
				// members; a pair inside a five-member complex adds nothing.
				if (cluster2.containsAll(cluster1)){
					if (cluster2.size() <= 4){
						flagOfInclusionMatch = true;
					}
				}
					
				// A fresh copy is needed per cluster2 because retainAll mutates the set; reusing
				// set would shrink it across iterations.
				Set<String> set1 = new HashSet<String>(set);
				set1.retainAll(cluster2.getSetOfComponents());
				// The exact flag needs one shared protein with any cluster of list2 plus
				// membership of cluster1 in sublist2. The + or - line, then cluster2 and the
				// shared proteins, record each overlap.
				if (! set1.isEmpty()){
					if (sublist2.contains(cluster1)){
						flagOfExactMatch = true;
						writer.println("+");
					}
					else{
						writer.println("-");
					}
					writer.println(cluster2);
					writer.println(set1);
					
				}
			}
			
			if(flagOfExactMatch) countOfExactMatches++;
			if(flagOfInclusionMatch) countOfInclusionMatches++;
		}
		
		return new int[]{countOfExactMatches, countOfInclusionMatches};
	}

	/**
	 * Evaluates the predicted clusters of the given size against the positive examples
	 * and writes precision, recall and F-measure to a file.
	 * 
	 * @param outFile
	 * @param size
	 */
	public void findAll(File outFile, int size){
		PrintWriter writer = null;
		
		// System.exit ends the run on any open failure, so writer is never null below.
		try {
			writer = new PrintWriter(new BufferedWriter(new FileWriter(outFile)));
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}

		// For precision, size-filtered predictions are checked against all known complexes, with
		// the positive examples as the membership list.
		int[] dataOfPrecision = find(writer, this.listOfPredictedComplexesOfSize2, this.listOfProteinComplexes, this.positiveExamples);
		// An empty size-filtered list gives 0.0/0, which is NaN rather than an exception.
		double exactPrecision = 
			(double)dataOfPrecision[0] / this.listOfPredictedComplexesOfSize2.size();
		double inclusionPrecision = 
			(double)dataOfPrecision[1] / this.listOfPredictedComplexesOfSize2.size();
		writer.println("----------------------------------");
		writer.println("- end of evaluation of predicted clusters.");
		writer.println("----------------------------------");

		// For recall the roles swap: positive examples are checked against all predictions, with
		// the size-filtered predictions as the membership list. E.g. 3 flagged out of 10 examples
		// gives 0.3.
		int[] dataOfRecall = find(writer, this.positiveExamples, this.listOfPredictedComplexes, this.listOfPredictedComplexesOfSize2);
		double exactRecall = 
			(double)dataOfRecall[0] / this.positiveExamples.size();
		double inclusionRecall = 
			(double)dataOfRecall[1] / this.positiveExamples.size();
		writer.println("----------------------------------");
		writer.println("- end of evaluation of reference complexes.");
		writer.println("----------------------------------");
		
		writer.println("# predicted clusters = " + this.listOfPredictedComplexes.size());
		writer.println("# predicted clusters of size 2 = " + this.listOfPredictedComplexesOfSize2.size());
		writer.println("# known complexes = " + this.listOfProteinComplexes.size());
		writer.println("# known complexes of size 2 (positive examples) = " + this.positiveExamples.size());

		writer.println();
		writer.println("exact and inclusion match counts for precision = " 
				+ Arrays.toString(dataOfPrecision));
		writer.println("exact precision = " + exactPrecision);
		writer.println("exact recall = " + exactRecall);
		// Harmonic mean; precision 0.5 and recall 0.25 give 0.25/0.75 = 0.333. Both zero gives
		// NaN.
		double exactFMeasure = (exactPrecision * exactRecall * 2) / (exactPrecision + exactRecall);
		writer.println("exact F-measure = " + exactFMeasure);

		writer.println();
		writer.println("exact and inclusion match counts for recall = " 
				+ Arrays.toString(dataOfRecall));
		writer.println("inclusion precision = " + inclusionPrecision);
		writer.println("inclusion recall = " + inclusionRecall);
		double inclusionFMeasure = (inclusionPrecision * inclusionRecall * 2) / (inclusionPrecision + inclusionRecall);
		writer.println("inclusion F-measure = " + inclusionFMeasure);
		
		// Closing flushes the buffered writer; without it the tail of the report can be lost.
		writer.close();
	}
	
	/**
	 * Counts the number of proteins totally.
	 * 
	 * 
	 * @param list
	 */
	public static void countProteins(List<ProteinCluster> list){
		// A protein found in several clusters is counted once.
		Set<String> set = new HashSet<String>();
		for (ProteinCluster proteinCluster:list){
			set.addAll(proteinCluster.getSetOfComponents());
		}
		System.out.println("Total number of proteins: " + set.size());
		
	}
	
	/**
	 * Returns a list of ProteinCluster objects that consists of protein clusters
	 * each containing a given number of elements.
	 * 
	 * 
	 * @param size		a nonnegative integer object.
	 * @param list		a list of ProteinCluster objects.
	 * 
	 * @return	a list of ProteinCluster objects.
	 */
	static List<ProteinCluster> getProteinClustersOfSize(int size, List<ProteinCluster> list) {
		List<ProteinCluster> retVal = new ArrayList<ProteinCluster>();
		for (ProteinCluster proteinCluster:list){
			if (proteinCluster.size() == size) retVal.add(proteinCluster);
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
		File inFileOfPositiveExamples = new File(args[3]);
		// Fewer than five arguments, or a non-numeric fifth, stops the run with an exception.
		int size  = Integer.valueOf(args[4]);

		List<ProteinCluster> listOfProteinComplexes = 
			ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet(inFileOfComplexes);
		List<ProteinCluster> listOfPredictedComplexes = 
			PredictorOutputScanner.scan(inFileOfClusters);
		List<ProteinCluster> positiveExamples = 
			EvaluatorCyc2008WithSpecificSize.getPositiveExamples(inFileOfPositiveExamples);

		List<ProteinCluster> listOfPredictedComplexesOfSize2 = 
			getProteinClustersOfSize(size, listOfPredictedComplexes);

		EvaluatorCyc2008WithPositiveExamples evaluatorCyc2008WithPositiveExamples = 
			new EvaluatorCyc2008WithPositiveExamples(listOfProteinComplexes, 
					positiveExamples, listOfPredictedComplexes, listOfPredictedComplexesOfSize2);
		
		evaluatorCyc2008WithPositiveExamples.findAll(outFile, size);
	}

}

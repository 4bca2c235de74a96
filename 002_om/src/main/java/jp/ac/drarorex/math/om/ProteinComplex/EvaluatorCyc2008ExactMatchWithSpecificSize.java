/*
 * Compares CYC2008 reference complexes with predicted clusters, looking only at clusters of one
 * size. It writes a text report of the comparison. find runs once with predicted clusters as
 * list1, giving precision, and once the other way round, giving recall. findAll then combines the
 * two into an f-measure.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.ac.drarorex.math.om.RandomWalk.PredictorOutputScanner;

/*
 * Find a subset of CYC2008 complexes whose sizes are specified
 */
public class EvaluatorCyc2008ExactMatchWithSpecificSize {
	List<ProteinCluster> listOfProteinComplexes; // reference
	List<ProteinCluster> listOfPredictedComplexes;

	public EvaluatorCyc2008ExactMatchWithSpecificSize(List<ProteinCluster> listOfProteinComplexes, List<ProteinCluster> listOfPredictedComplexes){
		this.listOfProteinComplexes = listOfProteinComplexes;
		this.listOfPredictedComplexes = listOfPredictedComplexes;
	}
	
	/**
	 * Scores clusters of the given size in list1 by how many exact matches list2 holds. A list1
	 * cluster is counted once per exact-matching list2 cluster, so duplicates in list2 raise the
	 * count.
	 */
	public static double find(PrintWriter writer, int size, List<ProteinCluster> list1, List<ProteinCluster> list2){
		int countOfTargetClusters = 0, countOfBingo = 0, countOfCluster1IncludedInCluster2 = 0;
		for(ProteinCluster cluster1 : list1){
			if( cluster1.size()!=size){
				continue;
			}
			countOfTargetClusters++;
			
			boolean flagOfCluster1IncludedInCluster2 = false;
			writer.println("--- ---");
			writer.println(cluster1);
			for(ProteinCluster cluster2 : list2){
				// Intersects a fresh copy, so retainAll never alters cluster1's members.
				Set<String> set = new HashSet<String>(cluster1.getSetOfComponents());
	    		set.retainAll(cluster2.getSetOfComponents());
				if( !set.isEmpty() ){
					// Exact match: with size 2, {A,B} against {A,B} is marked ***. Against
					// {A,B,C}, the pair overlaps but is marked ===.
					if( cluster2.size()==size && set.size()==size ){
						++countOfBingo;
						writer.println("***");
					}
					else {
						writer.println("===");
					}
					writer.println(cluster2);
					writer.println(set);
				}
				// Containment is checked for every cluster2, whether or not they share members.
				if( cluster2.containsAll(cluster1) ){
					flagOfCluster1IncludedInCluster2 = true;
				}
			}
			if(flagOfCluster1IncludedInCluster2){
				countOfCluster1IncludedInCluster2++;
			}
		}
		// This is float division. Example: 3 matches among 4 target clusters gives 0.75. With no
		// cluster of the size, 0/0 yields NaN.
		double retVal = countOfBingo / (float)countOfTargetClusters;
		writer.println("!!! #evaluated_clusters=" + countOfTargetClusters);
		writer.println("!!! #bingo=" + countOfBingo+ "(" + retVal + ")");
		writer.println("!!! #evaluated_clusters_completely_included_in_reference_cluster=" + countOfCluster1IncludedInCluster2+ "(" + countOfCluster1IncludedInCluster2/(float)countOfTargetClusters+ ")");
		return retVal;
	}
	
	public void findAll(File outFile, int size){
		PrintWriter writer = null;
        try {
			// If the report file cannot be opened, the program exits before any evaluation.
			writer = new PrintWriter(new BufferedWriter(new FileWriter(outFile)));
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
        
        double precision = find(writer, size, listOfPredictedComplexes, listOfProteinComplexes);
        writer.println("----------------------------------");
        writer.println("- end of evaluation of predicted clusters.");
        writer.println("----------------------------------");
        double recall = find(writer, size, listOfProteinComplexes, listOfPredictedComplexes);
        writer.println("----------------------------------");
        writer.println("- end of evaluation of reference complexes.");
        writer.println("----------------------------------");
        // Harmonic mean. Example: precision 0.5 and recall 0.25 give 2·0.125/0.75 ≈ 0.333. It is
        // NaN when both are 0.
        double fMeasure = precision * recall * 2 / (precision + recall);
        writer.println("f-measure = " + fMeasure);
        
		writer.close();
	}
	
	/**
	 * Prints how many distinct proteins all clusters hold together.
	 */
	public static void countProteins(List<ProteinCluster> list){
		Set<String> set = new HashSet<String>();
		for(ProteinCluster cluster : list){
			set.addAll(cluster.getSetOfComponents());
		}
		System.out.println("Total number of proteins: " + set.size());
	}
	
	/**
	 * Arguments in order: the CYC2008 complex file, the predicted cluster file and the report
	 * file.
	 */
	public static void main(String[] args) {
		File inFileOfComplexes = new File(args[0]);
		File inFileOfClusters = new File(args[1]);
		File outFile = new File(args[2]);
		
		List<ProteinCluster> listOfProteinComplexes;
		List<ProteinCluster> listOfPredictedComplexes;
		listOfProteinComplexes = CYC2008TabFileScanner.makeSetOfProteinSets(inFileOfComplexes);
		listOfPredictedComplexes = PredictorOutputScanner.scan(inFileOfClusters);
		
		EvaluatorCyc2008ExactMatchWithSpecificSize evaluatorCyc2008ExactMatchWithSpecificSize = new EvaluatorCyc2008ExactMatchWithSpecificSize(listOfProteinComplexes, listOfPredictedComplexes);
		
		// Only clusters of exactly two proteins are evaluated.
		int size = 2;
		evaluatorCyc2008ExactMatchWithSpecificSize.findAll(outFile, size);
	}
}
// EOF

/*
 * Builds a plain-text report that sets each predicted cluster of a target prediction beside its
 * best-matching reference complex and beside its best match in each further prediction. main reads
 * the output path, a minimum cluster size, the reference-complex file, the target prediction file
 * and any number of further prediction files, then hands the parsed lists to execute, which writes
 * one block per target cluster and closes the writer.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import jp.ac.drarorex.math.om.RandomWalk.PredictorOutputScanner;

public class EvaluatorReportMaker {
	/**
	 * Opened by the constructor and closed at the end of execute, so an instance yields one
	 * report; anything a second execute call prints is lost.
	 */
	PrintWriter writer = null;
	
	/**
	 * An output file that cannot be opened ends the whole process with status -1 instead of
	 * throwing.
	 */
	public EvaluatorReportMaker(File outFile){
		try {
			writer = new PrintWriter( new BufferedWriter( new FileWriter( outFile ) ) );
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
	}

	public void execute(List<ProteinCluster> listOfComplexes, List<ProteinCluster> listOfTargetClusters, List<List<ProteinCluster>> listOfListsOfOtherClusters){
		for(ProteinCluster targetCluster : listOfTargetClusters){
			// Single-protein clusters get no block in the report.
			if( targetCluster.size()==1 ){
				continue;
			}
			ProteinCluster bestMatchingComplex = EvaluatorCompare.findBest(targetCluster, listOfComplexes);
			// Each block holds the target, its best complex and their common size, then one
			// best-match line and one common_size line per further prediction in argument order,
			// then a blank line.
			writer.println(targetCluster);
			writer.println(bestMatchingComplex);
			writer.println("common_size=" + EvaluatorCompare.commonSize(targetCluster, bestMatchingComplex));
			for(List<ProteinCluster> listOfOtherClusters : listOfListsOfOtherClusters){
				ProteinCluster bestMatchingOtherCluster = EvaluatorCompare.findBest(targetCluster, listOfOtherClusters);
				writer.println(bestMatchingOtherCluster);
				writer.println("common_size=" + EvaluatorCompare.commonSize(targetCluster, bestMatchingOtherCluster));
			}
			writer.println();
		}
		writer.close();
	}
	
	public static void main(String[] args) {
		File outFile = new File(args[0]);
		int minClusterSize = Integer.valueOf(args[1]);
		File inFileOfComplexes = new File(args[2]);
		File inFileOfTargetClusters = new File(args[3]);		
		List<List<ProteinCluster>> listOfListsOfOtherClusters = new ArrayList<List<ProteinCluster>>();
		// Every argument from the fifth on is a further prediction, scanned with the same minimum
		// size; with exactly four arguments each block has only the target, complex and common
		// size.
		for(int index=4; index<args.length; index++){
			List<ProteinCluster> listOfOtherClusters = PredictorOutputScanner.scan(new File(args[index]), minClusterSize);
			listOfListsOfOtherClusters.add(listOfOtherClusters);
		}
		
		List<ProteinCluster> listOfComplexes = CYC2008TabFileScanner.makeSetOfProteinSets(inFileOfComplexes);
		List<ProteinCluster> listOfTargetClusters = PredictorOutputScanner.scan(inFileOfTargetClusters, minClusterSize);
		
		EvaluatorReportMaker evaluatorReportMaker = new EvaluatorReportMaker(outFile);
		evaluatorReportMaker.execute(listOfComplexes, listOfTargetClusters, listOfListsOfOtherClusters);
	}
}
// EOF

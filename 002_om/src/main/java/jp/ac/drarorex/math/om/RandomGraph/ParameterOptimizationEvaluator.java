/*
 * Scores clustering outputs against known complexes over a grid of graphs and tool parameter
 * settings, all driven from the constructor. Each subdirectory of the cluster input holds one
 * output file per parameter set. File names taken from the first subdirectory are looked up in
 * every subdirectory, and Evaluator scores each file, keeping the value on the last evaluation
 * line as its accuracy. For each file name, one summary line with all its accuracies and their
 * mean goes to the summary writer. The log writer gets one row per graph and parameter set, built
 * from the directory name, the file name and the evaluation lines.
 */
package jp.ac.drarorex.math.om.RandomGraph;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.ac.drarorex.math.om.CommonTools.Statistics;
import jp.ac.drarorex.math.om.ProteinComplex.CYC2008TabFileScanner;
import jp.ac.drarorex.math.om.ProteinComplex.Evaluator;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.RandomWalk.PredictorOutputScanner;

public class ParameterOptimizationEvaluator {
	
	
	
	List<ProteinCluster> listOfProteinClusters;
	File outDir;
	int minComplexSize;
	int minClusterSize;
	String meanType;
	
	// frequency: <algorithm, <parameter set, <evaluation, frequency>>>
	Map<String, Map<String, Map<Double, Integer>>> paramGraphValueFreq = new HashMap<>();  
	
	PrintWriter writer = null; // for evaluation index
	PrintWriter logWriter = null; // for parameters and evaluation indices
	boolean flagOfLog = true;
	
	
	/**
	 * args must hold, in order: complex file, cluster root directory, output directory, minimum
	 * complex size, minimum cluster size, mean type, scanner name, summary file name and log file
	 * name.
	 */
	public ParameterOptimizationEvaluator(String[] args) {
		final File inFileOfComplexes = new File(args[0]);
		final File inDirOfClusters = new File(args[1]);
		this.outDir = new File(args[2]);
		if(!this.outDir.exists()){
			this.outDir.mkdirs();
		}else{
			// An existing, non-empty output directory stops the run instead of writing among its
			// files.
			if(this.outDir.listFiles().length != 0){
				System.out.println(this.outDir + " already exits.");
				System.out.println("Change the directory for newly generated output files, or remove existing files in the directory");
				System.exit(-1);
			}
		}
		this.minComplexSize = Integer.valueOf(args[3]);
		this.minClusterSize = Integer.valueOf(args[4]);
		this.meanType = args[5];
		final String scannerName = args[6];
		try {
			this.writer = new PrintWriter(new BufferedWriter(new FileWriter(new File(this.outDir, args[7]))));
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		try {
			this.logWriter = new PrintWriter(new BufferedWriter(new FileWriter(new File(this.outDir, args[8]))));
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		
				
		setListOfKnownComplexes(scannerName, inFileOfComplexes);

		
		// make output subdirectories
		File[] inDirsOfGraphs = inDirOfClusters.listFiles(file -> !file.getName().endsWith("desktop.ini")); // wherever the listing puts it
		// Mirrors each graph directory as an output subdirectory, which Evaluator's per-file
		// output is written into.
		for(File inDirOfGraph: inDirsOfGraphs){
			File outSubDir = new File(this.outDir, inDirOfGraph.getName()); 
			if(!outSubDir.exists()){
				boolean created = outSubDir.mkdirs();
				System.out.println(created);
			}
			System.out.println("making subdirectories: " + outSubDir);
		}
		
		// run
		// make a reference file name set
		File[] algoOutFileReferenceNameSet = inDirsOfGraphs[0].listFiles();
		for(int counter = 0; counter < algoOutFileReferenceNameSet.length; counter++){
			System.out.println("parameter set num. = " + counter + "/" + algoOutFileReferenceNameSet.length);
			
			final String algoOutFileName = algoOutFileReferenceNameSet[counter].getName(); 
			
			final List<Double> accuracies = new ArrayList<>();
			
			for(File inDirOfGraph: inDirsOfGraphs){
				final File algoOutFile = new File(inDirOfGraph, algoOutFileName);
				final File outSubDir = new File(this.outDir, inDirOfGraph.getName());
				final File outFile = new File(outSubDir, algoOutFileName);
				
				final Evaluator evaluator = new Evaluator(this.listOfProteinClusters, this.minComplexSize);
				final List<ProteinCluster> list = PredictorOutputScanner.scan(algoOutFile, minClusterSize);
				List<String> evaluation = evaluator.defaultEvaluation(list, outFile, this.meanType);				
				// The last evaluation line is read as key=value, so a line such as k=0.42 yields
				// 0.42.
				final double currentAccuracy = Double.valueOf(evaluation.get(evaluation.size() - 1).split("=")[1]);
				
				// add accuracies
				accuracies.add(currentAccuracy);

				
				// write log
				List<String> contentsOfLogFile = new ArrayList<String>();
				// part 1
				final List<String> graphParams = Arrays.asList(inDirOfGraph.getName().split("_"));
				contentsOfLogFile.addAll(keyValueSplitter(graphParams));
				// part 2 and 3
				final List<String> toolParams = Arrays.asList(algoOutFileName.split(".txt")[0].split("_"));
				contentsOfLogFile.addAll(keyValueSplitter(toolParams));
				
				contentsOfLogFile.addAll(keyValueSplitter(evaluation));
				
				// write keys once as a header, then values, to the log file
				if(this.flagOfLog){
					for(int ii = 0; ii < contentsOfLogFile.size(); ii++){
						if(ii % 2 == 0){
							this.logWriter.print(contentsOfLogFile.get(ii) + ", ");
						}
					}
					this.logWriter.println();
					this.flagOfLog = false;
				}
				for(int ii = 0; ii < contentsOfLogFile.size(); ii++){
					if(ii % 2 == 1){
						this.logWriter.print(contentsOfLogFile.get(ii) + ", ");
					}
				}
				this.logWriter.println();
			}
			// part 4
			this.writer.println(algoOutFileName + ", " + accuracies.toString() + ", " + Statistics.mean(accuracies));
		}
		
		// Closing flushes both buffered writers, so their output may not reach the files before
		// this point.
		this.logWriter.close();
		this.writer.close();
	}
	
    //########################################################################
	
    // set data
    public void setListOfKnownComplexes(String scannerName, File inFileOfComplexes) {
    	// Any other scanner name leaves the list null.
    	if(scannerName.equals("BroheeMips")){
    		this.listOfProteinClusters = BroheeMipsComplexCompositionScanner.scan(inFileOfComplexes);
    	}else if(scannerName.equals("CYC2008")){
    		this.listOfProteinClusters = CYC2008TabFileScanner.makeSetOfProteinSets(inFileOfComplexes); 
    	}	
	}
	
    //########################################################################
    
    // use for splitting the file name, and make strings for splitting log file.  
	List<String> keyValueSplitter(final List<String> source){
		List<String> retVal = new ArrayList<>();
		for(String keyValue: source){
			for(String string: keyValue.split("=")){
				retVal.add(string);
			}
		}		
		return retVal;
	}
	
	public static void main(String[] args) {
		new ParameterOptimizationEvaluator(args);
	}
}

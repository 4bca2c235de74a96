/*
 * Scores every clustering result against a set of known complexes and reports, for each input
 * graph, which tool-parameter values gave the best accuracy. The constructor drives the whole run.
 * It loads the reference complexes, then calls findBestParameterSets for each graph subdirectory,
 * which evaluates each cluster file, writes a comma-separated log row and returns the names of the
 * top-scoring files. Each key=value pair in those names is counted into paramGraphValueFreq, and
 * save then writes the most frequent value per parameter and graph. logWriter is opened before any
 * evaluation and closed only after save, so all rows go to one file.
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

public class ParameterOptimizationEvaluatorBroheeLike {
	
	List<ProteinCluster> listOfProteinClusters;
	File outDir;	
	int minComplexSize;
	int minClusterSize;
	String meanType;
	
	/**
	 * Counts keyed by tool parameter name, then graph directory name, then parameter value;
	 * updateMap fills it and save reads it.
	 */
	Map<String, Map<String, Map<Double, Integer>>> paramGraphValueFreq;
	
	File outSummaryFile;
	
	PrintWriter logWriter = null;
	/**
	 * Stays true until the first evaluated file writes the row of keys, so that header row is
	 * written only once.
	 */
	boolean flagOfLog = true;
	
	/**
	 * Arguments in order: complexes file, directory of per-graph cluster directories, output
	 * directory, minimum complex size, minimum cluster size, mean type passed to the evaluator,
	 * scanner name, summary file, log file.
	 */
	public ParameterOptimizationEvaluatorBroheeLike(String[] args) {
		paramGraphValueFreq = new HashMap<String, Map<String,Map<Double,Integer>>>();
		
		File inFileOfComplexes = new File(args[0]);
		File inDirOfClusters = new File(args[1]);
		outDir = new File(args[2]);
		minComplexSize = Integer.valueOf(args[3]);
		minClusterSize = Integer.valueOf(args[4]);
		meanType = args[5];
		String scannerName = args[6];
		outSummaryFile = new File(args[7]);
		try {
			logWriter = new PrintWriter(new BufferedWriter(new FileWriter(new File(args[8]))));
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		
		setListOfKnownComplexes(scannerName, inFileOfComplexes);
		
		// skip a desktop.ini entry, wherever the listing puts it
		File[] inDirsOfGraphs = inDirOfClusters.listFiles(file -> !file.getName().endsWith("desktop.ini"));
		System.out.println(Arrays.toString(inDirsOfGraphs));
		
		for (File inDirOfGraph : inDirsOfGraphs) {
			List<String> fileNamesOfBestAccuracy = findBestParameterSets(inDirOfGraph);

			String graphId = inDirOfGraph.getName(); // graph parameter
			
			for (String fileName : fileNamesOfBestAccuracy) {
				// Text before .txt is split on underscores into key=value entries; for example
				// p=0.5_q=3.txt adds one count for p at 0.5 and one for q at 3.0 under this graph.
				for (String entry : fileName.split(".txt")[0].split("_")) {
					String[] entrySplitted = entry.split("=");
					String paramName = entrySplitted[0];
					double value = Double.valueOf(entrySplitted[1]);
					
					updateMap(paramName, graphId, value);
				}
			}
		}
		
		save();
		
		logWriter.close();
	}
	
	void save() {
		
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new BufferedWriter(new FileWriter(outSummaryFile)));
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		
		for (String paramName : paramGraphValueFreq.keySet()) {
			writer.println(paramName);
			for (Map.Entry<String, Map<Double, Integer>> entry : paramGraphValueFreq.get(paramName).entrySet()) {
				// Several values can share the top count; findMostFrequentValue combines them into
				// the single number written here.
				double freqValue = findMostFrequentValue(paramGraphValueFreq.get(paramName).get(entry.getKey()));
				// The entry prints as graphId={value=count, ...}, followed by a tab and the chosen
				// value.
				writer.println(entry + "\t" + freqValue);
			}
			writer.println();
		}
		
		writer.close();
	}
	
	/**
	 * Keeps every value that shares the highest count and passes them to Statistics.mean; for
	 * example {0.5=2, 0.7=2, 0.9=1} keeps 0.5 and 0.7. An empty map passes an empty list.
	 */
	double findMostFrequentValue(Map<Double, Integer> map) {
		int maxFreq = 0;
		List<Double> bests = new ArrayList<Double>();
		for (Map.Entry<Double, Integer> entry : map.entrySet()) {
			if (entry.getValue() > maxFreq) {
				maxFreq = entry.getValue();
				bests.clear();
				bests.add(entry.getKey());
			} else if (entry.getValue() == maxFreq) {
				bests.add(entry.getKey());
			}
		}
		return Statistics.mean(bests);
	}
	
	/**
	 * Creates missing inner maps on demand, then raises the count for value by one, starting from
	 * zero.
	 */
	void updateMap(String paramName, String graphId, double value) {
		if (!paramGraphValueFreq.containsKey(paramName)) {
			paramGraphValueFreq.put(paramName, new HashMap<String, Map<Double, Integer>>());
		}
		
		Map<String, Map<Double, Integer>> graphValueFreq = paramGraphValueFreq.get(paramName);
		if (!graphValueFreq.containsKey(graphId)) {
			graphValueFreq.put(graphId, new HashMap<Double, Integer>());
		}

		Map<Double, Integer> valueFreq = graphValueFreq.get(graphId);
			if (!valueFreq.containsKey(value)) {
			valueFreq.put(value, 0);
		}
		valueFreq.put(value, 1 + valueFreq.get(value));
	}
	
	/**
	 * For any scanner name other than these two, listOfProteinClusters keeps its previous value,
	 * which is null during construction.
	 */
	public void setListOfKnownComplexes(String scannerName, File inFileOfComplexes) {
		if (scannerName.equals("BroheeMips")) { // BroheeMips
			listOfProteinClusters = BroheeMipsComplexCompositionScanner.scan(inFileOfComplexes);
		} else if (scannerName.equals("CYC2008")) { // CYC2008
			listOfProteinClusters = CYC2008TabFileScanner.makeSetOfProteinSets(inFileOfComplexes);
		}
	}
	
	/**
	 * Mirrors the graph directory under outDir for the evaluator's per-file output, and returns
	 * every file name tied at the highest accuracy.
	 */
	public List<String> findBestParameterSets(File inDirOfGraph) {
		File outSubDir = new File(outDir, inDirOfGraph.getName());
		if (!outSubDir.exists()) {
			boolean b = outSubDir.mkdirs();
			System.out.println(b);
		}
		System.out.println(outSubDir);
		
		double bestAccuracy = .0;
		List<ProteinCluster> list;
		List<String> fileNamesOfBestAccuracy = new ArrayList<String>();
		for (File inFileOfClusters : inDirOfGraph.listFiles()) {
			File outFile = new File(outSubDir, inFileOfClusters.getName());
			
			Evaluator evaluator = new Evaluator(listOfProteinClusters, minComplexSize);
			list = PredictorOutputScanner.scan(inFileOfClusters, minClusterSize);
			
			List<String> evaluation = evaluator.defaultEvaluation(list, outFile, meanType);
			// Accuracy is read from the last evaluation line, as the text between its first and
			// second '='.
			double currentAccuracy = Double.valueOf(evaluation.get(evaluation.size() - 1).split("=")[1]);
			
			// An equal score joins the list and a higher one replaces it; because bestAccuracy
			// starts at 0, files scoring 0 are kept until something beats them.
			if (currentAccuracy == bestAccuracy) {
				fileNamesOfBestAccuracy.add(inFileOfClusters.getName());
			} else if (currentAccuracy > bestAccuracy) {
				bestAccuracy = currentAccuracy;
				fileNamesOfBestAccuracy.clear();
				fileNamesOfBestAccuracy.add(inFileOfClusters.getName());
			}
			
			// The row joins graph parameters from the directory name, tool parameters from the
			// file name and the evaluation lines, each flattened into alternating keys and values,
			// so every piece needs exactly one '=' to keep keys and values aligned.
			List<String> contentsOfLogFile = new ArrayList<String>();
			List<String> graphParams = Arrays.asList(inDirOfGraph.getName().split("_"));
			contentsOfLogFile.addAll(keyValueSplitter(graphParams));
			List<String> toolParams = Arrays.asList(inFileOfClusters.getName().split(".txt")[0].split("_"));
			contentsOfLogFile.addAll(keyValueSplitter(toolParams));
			contentsOfLogFile.addAll(keyValueSplitter(evaluation));
			
			if (flagOfLog) {
				// Even positions hold keys, which form the header.
				for (int ii = 0; ii < contentsOfLogFile.size(); ii += 2) {
					logWriter.print(contentsOfLogFile.get(ii) + ", "); // separation is comma
				}
				logWriter.println();
				flagOfLog = false;
			}
			
			// Odd positions hold the values for this file.
			for (int ii = 1; ii < contentsOfLogFile.size(); ii += 2) { // a value will be put
				logWriter.print(contentsOfLogFile.get(ii) + ", ");
			}
			logWriter.println();
		}
		
		return fileNamesOfBestAccuracy;
	}
	
	/**
	 * For example ["a=1", "b=2"] becomes [a, 1, b, 2].
	 */
	List<String> keyValueSplitter(List<String> source) {
		List<String> result = new ArrayList<String>();
		for (String keyValue : source) {
			for (String part : keyValue.split("=")) {
				result.add(part);
			}
		}
		return result;
	}
	
	public static void main(String[] args) {

		new ParameterOptimizationEvaluatorBroheeLike(args);
	}
}

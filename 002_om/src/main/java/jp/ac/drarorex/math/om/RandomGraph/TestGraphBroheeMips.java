/*
 * Reads a cluster file and six arguments: the input file, the output directory, the addition
 * percent, the deletion percent, the minimum weight for true edges and the maximum weight for
 * false edges. It then saves one test graph, with the input file's name as the output prefix.
 */
package jp.ac.drarorex.math.om.RandomGraph;

import java.io.File;
import java.util.List;

import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;

public class TestGraphBroheeMips {
	
	public static void main(String[] args) {
		File inFile = new File(args[0]);
		File outDir = new File(args[1]);
		double additionRate = Double.valueOf(args[2]);
		double deletionRate = Double.valueOf(args[3]);
		int trueEdgeMinWeight = Integer.valueOf(args[4]);
		int falseEdgeMaxWeight = Integer.valueOf(args[5]);
		
		List<ProteinCluster> listOfProteinClusters = BroheeMipsComplexCompositionScanner.scan(inFile);
		TestGraph testGraph = new TestGraph(listOfProteinClusters);
		testGraph.defaultProcedure(outDir, inFile.getName(), additionRate, deletionRate, trueEdgeMinWeight, falseEdgeMaxWeight);
	}
}

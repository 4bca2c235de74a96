/*
 * Reads a parameter file, builds a test graph from the complex-composition file it names, and
 * writes one altered graph for each combination of edge addition rate, deletion rate, true-edge
 * minimum weight and false-edge maximum weight. The constructor runs this whole pipeline, so
 * creating an instance does all the work. Each combination runs on a new TestGraph built from the
 * base graph, and a combination whose output file already exists is skipped, so a stopped run can
 * be resumed.
 */
package jp.ac.drarorex.math.om.RandomGraph;

import java.io.File;
import java.util.List;

import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;

public class AlteredGraphGenerator {

	
	PropertiesManager properties;
	
	public AlteredGraphGenerator(String fileName) {
		properties = new PropertiesManager(fileName);
		TestGraph testGraph = makeBroheeMipsTestGraph();
		alteredGraph(testGraph);
	}
	
	public TestGraph makeBroheeMipsTestGraph(){
		// The input path is resolved against getTopDir, whereas the output directory below uses
		// the "topDir" property directly.
		File inFile = new File(properties.getTopDir(), properties.getProperty("Brohee.mips_complexes"));
		List<ProteinCluster> listOfProteinClusters = BroheeMipsComplexCompositionScanner.scan(inFile);
		return new TestGraph(listOfProteinClusters);	
	}
	
	// 指定された TestGraph のクラスタ集合の分類構造を保持したまま真エッジを減らし、かつ偽エッジを付加する。
	public void alteredGraph(TestGraph testGraph){  
		// read properties 
		List<Integer> additionRateList = ParserToNumbers.parseAsIntegers(properties.getProperty("alteredGraph.edge.addition.rate"));
		List<Integer> deletionRateList = ParserToNumbers.parseAsIntegers(properties.getProperty("alteredGraph.edge.deletion.rate"));
		List<Integer> trueEdgeMinWeightList = ParserToNumbers.parseAsIntegers(properties.getProperty("alteredGraph.trueEdge.minWeight"));
		List<Integer> falseEdgeMaxWeightList = ParserToNumbers.parseAsIntegers(properties.getProperty("alteredGraph.falseEdge.maxWeight"));
		// An empty prefix means output file names are built from the four parameters alone.
		String outFileNamePrefix = "";

		String topDir = properties.getProperty("topDir");
		String outDirName = properties.getProperty("alteredGraph.subdirectory");
		File outDir = new File(topDir, outDirName);
		if(!outDir.exists()){
			// mkdirs also creates any missing parent directories.
			outDir.mkdirs();
		}

		
		// generate altered graphs
		for(int additionRate: additionRateList){	
			for(int deletionRate: deletionRateList){
				for(int trueEdgeMinWeight: trueEdgeMinWeightList){
					// With lists of sizes 2, 3, 1 and 2 this body runs 2*3*1*2 = 12 times, one
					// output file each.
					for(int falseEdgeMaxWeight: falseEdgeMaxWeightList){
						File outFile = new File(outDir, TestGraph.defaultOutputFileName(outFileNamePrefix, additionRate, deletionRate, trueEdgeMinWeight, falseEdgeMaxWeight));
						System.out.println("altered graph: " + outFile);
						// Existing output is kept, so deleting a file is the way to have that
						// combination regenerated.
						if(outFile.exists()){
							continue;
						}else{
							new TestGraph(testGraph).defaultProcedure(outDir, outFileNamePrefix, additionRate, deletionRate, trueEdgeMinWeight, falseEdgeMaxWeight);
						}
					}
				}
			}
		}
	}
	
	
	
	/**
	 * @param args: parameter file 
	 */
	public static void main(String[] args) {
		// args[0] is the parameter file path; with no argument this throws
		// ArrayIndexOutOfBoundsException.
		new AlteredGraphGenerator(args[0]);
	}
}

package jp.ac.drarorex.math.om.RandomWalk;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jp.ac.drarorex.math.om.ClusterExpansion.ClusterExpansionTop;
import jp.ac.drarorex.math.om.ClusterExpansion.SimpleCluster;

public class NWE {
	/**The purpose of this class is to run the node weighted expansion algorithm (NWE) at any convenient scale and any appropriate timing with a lot of options.
	 * 
	 * Essential Options are provided by the following codes:
	 * 
	 * public class MyNWE {
	 * 		public static void main(String[] args){
	 * 			String[] options = {"--interaction=interaction_data_with_weights.txt", "--output=result.txt", "--tmp=directory_storing_serialized_data_from_biased_random_walker"};
	 * 			NWE.main(options);
	 * 		}
	 * }
	 * 
	 * This class's executing Method "main" requires the argument consisting of multiple options eagerly.
	 * Read the following processes carefully.
	 * 
	 * @param args multiple options delimited by a space character. The format of each argument is "--key=value".
	 */
	public static void main(String[] args){
		
		// The timing covers everything, including file reading and writing.
		long startTime = System.currentTimeMillis();

		//The following variables are given from args, specifying the behavior of the method.
		//Default values are as follows.
		String interactionDataStr = "./interaction.txt";//A line of the file is supposed to have protein_id, protein_id, and interaction_weight, which are tab-delimited, namely <protein_id><TAB><protein_id><TAB><interaction_weight><NEWLINE>
		String outFileStr = "./output.txt"; //All the result will be written in this file.
		String convergenceThresholdStr = "0.0000000001";
		String restartProbStr = "0.6";
		String serializedOutDirStr = "./";
		String earlyCutoffStr = "0.5";
		String minSizeStr = "5";
		String maxSizeStr = "100";
		String overlapRatioStr = "0.3";
		String methodIdsStr = "nodeWeightedExpansion";
		String matrixDataType = "HashMap";
		String nodeWeightDegreeStr = "1.0";
		String startNodeMinWeightStr = "-1";
		
		//The following codes announce how to use this program and terminate it.
		for(int i = 0; i < args.length; i++){
			if(args[i].equals("--help")){
				System.out.println("java (-cp jar_file) jp.ac.drarorex.math.om.RandomWalk.NWE (option)");
				System.out.println("# The first elements in parenthesis of the following options is the default values.");
				System.out.println("--interaction=filename_of_interactions ("+interactionDataStr+")");
				System.out.println("\tA line of the file is supposed to have protein_id, protein_id, and interaction_weight, which are tab-delimited, namely");
				System.out.println("\tprotein_id<TAB>protein_id<TAB>interaction_weight<NEWLINE>");
				System.out.println("--output=output_filename ("+outFileStr+")");
				System.out.println("\tAll the result is saved in the file.");
				System.out.println("--conv=convergence_threshold ("+convergenceThresholdStr+")");
				System.out.println("\tRandom walk with restarts will be stopped with this threshold.");
				System.out.println("--restartp=restart_probability ("+restartProbStr+")");
				System.out.println("\tThis specifies the probability of getting back to the start node.");
				System.out.println("--tmp=directory ("+serializedOutDirStr+")");
				System.out.println("\tThe results of random walks with restarts at single nodes are serialized and saved into files in the specified directory.");
				System.out.println("\tOnce these files are created, they will be loaded in subsequent execution if the values of the following options are unchanged:");
				System.out.println("\t--interaction, --conv, and --restartp.");
				System.out.println("--earlyCutoff= ("+earlyCutoffStr+")");
				System.out.println("\tThis specifies the value of early cutoff parameter.");
				System.out.println("--min=min_size_of_predicted_complexes ("+minSizeStr+")");
				System.out.println("\tThis specifies the minimum size of predicted protein complexes.");
				System.out.println("--max=max_size_of_predicted_complexes ("+maxSizeStr+")");
				System.out.println("\tThis specifies the maximum size of predicted protein complexes.");
				System.out.println("--overlap=overlap_ratio ("+overlapRatioStr+")");
				System.out.println("\tThis specifies the lower bound of overlap ratios.");
				System.out.println("--method=ID_of_methods ("+methodIdsStr+" or rrw)");
				System.out.println("\tThe default method is nodeWeightedExpansion. With rrw, the RRW algorithm is executed.");
				
				System.out.println("--matrix=data_structure ("+matrixDataType+" or 2DArray)");
				System.out.println("\tUse "+matrixDataType+", which is the default value, for sparse protein-protein interaction networks (Typical networks are sparse).");
				System.out.println("\tUse 2DArray for dense networks.");
				return;
			}
		}
		
		//Readings given options
		for(int i = 0; i < args.length; i++){
			// The limit of 2 keeps any further "=" inside the value. An argument without "=" ends
			// the program with status -1.
			String[] param = args[i].split("=", 2);
			if(param.length < 2){
				System.err.println("Error in arguments");
				System.exit(-1);
			}
			if("--interaction".equals(param[0])){
				interactionDataStr = param[1];
			}else if("--output".equals(param[0])){
				outFileStr = param[1];
			}else if("--conv".equals(param[0])){
				convergenceThresholdStr = param[1];
			}else if("--restartp".equals(param[0])){
				restartProbStr = param[1];
			}else if("--tmp".equals(param[0])){
				serializedOutDirStr = param[1];
			}else if("--earlyCutoff".equals(param[0])){
				earlyCutoffStr = param[1];
			}else if("--min".equals(param[0])){
				minSizeStr = param[1];
			}else if("--max".equals(param[0])){
				maxSizeStr = param[1];
			}else if("--overlap".equals(param[0])){
				overlapRatioStr = param[1];
			}else if("--method".equals(param[0])){
				methodIdsStr = param[1];
			}else if("--matrix".equals(param[0])){
				matrixDataType = param[1];
			}else if("--nodeWeightDegree".equals(param[0])){
				nodeWeightDegreeStr = param[1];
			}else if("--startNodeMinWeight".equals(param[0])){
				startNodeMinWeightStr = param[1];
			}else{
				System.err.println("Error in arguments");
				System.exit(-1);
			}
		}

		//The conversions of the read strings
		InteractionData interactionData = new InteractionData(new File(interactionDataStr));
		File outFile = new File(outFileStr);
		// Conversion starts only after all options are read. A malformed number throws
		// NumberFormatException here.
		double convergenceThreshold = Double.valueOf(convergenceThresholdStr);
		double restartProb = Double.valueOf(restartProbStr);
		File serializedOutDir = new File(serializedOutDirStr);
		double earlyCutOff = Double.valueOf(earlyCutoffStr);
		int minSize = Integer.valueOf(minSizeStr);
		int maxSize = Integer.valueOf(maxSizeStr);
		double overlapRatio = Double.valueOf(overlapRatioStr);
		// Method IDs are separated by ";", so "nodeWeightedExpansion;rrw" gives two IDs, and
		// repeated IDs collapse into one.
		Set<String> methodIds = new HashSet<String>(Arrays.asList(methodIdsStr.split(";")));
		double nodeWeightDegree = Double.valueOf(nodeWeightDegreeStr);
		double startNodeMinWeight = Double.valueOf(startNodeMinWeightStr);
		
		// The data array and the weight array pair up by position: one interaction data set, with
		// weight 1.0.
		RandomWalkExecutor randomWalkerExecutor = new RandomWalkExecutorByLinearCombinationWithIntersection(restartProb, convergenceThreshold, matrixDataType, new InteractionData[]{interactionData},new double[]{1.});
		// Per the help text, results serialized in this directory are reused when --interaction,
		// --conv and --restartp are unchanged.
		RandomWalkWithRestartsAtSingleNodes randomWalkWithRestartsAtSingleNodes = new RandomWalkWithRestartsAtSingleNodes(randomWalkerExecutor, serializedOutDir);
		
		// This one name-to-index map is reused for node weights and for saving, so matrix rows,
		// weights and output names share the same indices.
		Map<String, Integer> mapOfOrfNamesToNumbers = randomWalkWithRestartsAtSingleNodes.getMapOfOrfNamesToNumbers();
		double[][] randomWalkDistanceMatrix = randomWalkWithRestartsAtSingleNodes.getRawAffinityVectors();
		
		//load sparse representation data of the protein-protein interaction network
		if(interactionData.size() == 0) interactionData.scan();
		InteractionDataByMap interactionDataByMap = new InteractionDataByMap(interactionData);
		
		NodeWeightMap nodeWeightMap = interactionDataByMap.makeNodeWeightMap(nodeWeightDegree, mapOfOrfNamesToNumbers);
		ClusterExpansionTop clusterExpansionTop = new ClusterExpansionTop(randomWalkDistanceMatrix, nodeWeightMap, earlyCutOff, minSize, maxSize, overlapRatio, methodIds, startNodeMinWeight);

		//main part
		Set<SimpleCluster> setOfPredictedClusters = clusterExpansionTop.expandClusters();

		//saving the result
		SimpleCluster.save(outFile, setOfPredictedClusters, mapOfOrfNamesToNumbers);
		long endTime = System.currentTimeMillis();
		System.out.println("(ms) " + (endTime - startTime));
	}
}

/*
 * Builds and cross-validates a log-likelihood-ratio classifier (Predictor) that scores pairs of
 * interacting proteins as heterodimeric complexes, then writes detailed text reports. The
 * constructor reads key=value arguments and loads the interaction network and the known complexes.
 * It also reads or generates positive and negative example pairs and loads only the optional
 * feature data that the requested feature names need. executesCombinations, getROC, changesBinSize
 * and validateByAnotherData each build an InputFeatures from that shared state, and all but the
 * last call crossValidation. In each fold, crossValidation trains on one split and tests on the
 * other, rescores every interacting pair with a whole-network prior, and scores the pairs with two
 * Evaluator runs. Fields such as outDir and threshold are shared and are changed by getROC, so
 * crossValidation writes wherever they currently point.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import jp.ac.drarorex.math.om.CommonTools.Statistics;
import jp.ac.drarorex.math.om.ProteinComplex.Evaluator;
import jp.ac.drarorex.math.om.ProteinComplex.EvaluatorCyc2008WithSpecificSize;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinClusterHashSet;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinComplexDataFileScanner;
import jp.ac.drarorex.math.om.ProteinComplex.SortedList;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;
import jp.ac.drarorex.math.om.RandomWalk.InteractionDataByMap;
import jp.ac.drarorex.math.om.RandomWalk.RandomWalkExecutor;
import jp.ac.drarorex.math.om.RandomWalk.RandomWalkExecutorByLinearCombinationWithIntersection;
import jp.ac.drarorex.math.om.RandomWalk.RandomWalkWithRestartsAtSingleNodes;

public class NBCForHeterodimericComplexes {
	/**
	 * Shared formatter for every number written to the reports, giving four decimals (for example
	 * 0.5 becomes "0.5000"); the second subpattern handles negative values.
	 */
	public static DecimalFormat decimalFormat = new DecimalFormat("##0.0000;-#0.0000");

	/**
	 * GO semantic-similarity data is loaded for an ontology only when some feature name starts
	 * with "SemanticSim." followed by that code.
	 */
	public static final String[] ONTOLOGIES ={
			"BP",
			"CC",
			"MF",
	};

	/**
	 * Holds the positive and negative example pairs; each example is a collection of protein
	 * names, and the writers below read its first two members.
	 */
	ExampleGenerator exampleGenerator;
	/**
	 * Number of cross-validation folds; it stays 0 unless --fold is given, and then the fold loop
	 * in crossValidation runs no iterations.
	 */
	int fold = 0;
	/**
	 * LLR cutoff: a pair is called positive when its combined LLR is strictly greater than this
	 * value; getROC overwrites it during its sweep.
	 */
	double threshold;
	
	InteractionData interactionData;
	InteractionDataByMap interactionDataByMap;
	Map<String, DataInTable> 							mapOfGoDataSets = null;
	RandomWalkWithRestartsAtSingleNodes	 	randomWalkWithRestartsAtSingleNodes = null;
	DataInTable 											dataOfGeneCoExp;
	
	/**
	 * Indices 0, 1 and 3 are read only when a RandomWalkProximity feature is requested, and those
	 * arguments must then be given, because Double.valueOf and new File do not accept null.
	 */
	String[] 												inputToRandomWalk = new String[4];
	// [0] threshold, [1] restart probability, [3] directory of serialized data

	int numOfBins;
	/**
	 * Pseudo-count passed to Predictor.learn; it defaults to 0 when --pseudo_count is absent.
	 */
	int pseudoCount;

	/**
	 * Directory for all outputs; crossValidation reads it at call time, and getROC repoints it for
	 * each threshold.
	 */
	File 														outDir;
	String											  			outFileNamePrefix;

	LocalizationData 										localizationData;

	InputFeatures 											inputFeatures;

	/**
	 * Known complexes: clusters of size two count as heterodimers for the whole-network prior, and
	 * the list is also used to drop known pairs and to print "Included in" lines.
	 */
	List<ProteinCluster> 								listOfProteinComplexes;
	File													fileOfComplexes;

	/**
	 * Must be set through --features, because the constructor iterates it without a null check.
	 */
	List<String> 											listOfFeatureNames = null;

	/**
	 * Optional; when it is null, annotateBySGDFeaturesTab prints "na" placeholders instead of
	 * annotations.
	 */
	SGDFeaturesTab 								sgdFeaturesTab = null;

	/**
	 * Order matters: interactions must be scanned before the map view is built, and the complexes
	 * must be read before examples are generated from them. The example lists are then fixed for
	 * every later crossValidation call.
	 */
	public NBCForHeterodimericComplexes(String[] args){
		File fileOfPositiveExamples = null;
		File fileOfNegativeExamples = null;
		File fileOfInteractions = null;

		String prefixOfOntology = null;

		File inFileOfLocalization = null;

		Double lowerBound = 0.0;

		File outDirSrc = null;

		double negativeExampleRatio = 10.0;

		for (int i = 0; i < args.length; i++) {
			// The limit of 2 lets a value contain '='; an argument with no '=' makes input[1]
			// throw ArrayIndexOutOfBoundsException.
			String[] input = args[i].split("=", 2);
			String key = input[0].trim();
			String value = input[1].trim();
			if 		(key.equals("--pos_examples"))						{fileOfPositiveExamples = new File(value);}
			else if	(key.equals("--neg_examples"))						{fileOfNegativeExamples = new File(value);}
			else if (key.equals("--neg_ex_ratio"))							{negativeExampleRatio = Double.valueOf(value);}
			else if (key.equals("--features"))								{listOfFeatureNames = scanFileOfFeatures(new File(value));}
			else if (key.equals("--localization"))							{inFileOfLocalization = new File(value);}
			else if (key.equals("--fold"))									{fold = Integer.valueOf(value);	}
			else if	(key.equals("--pseudo_count"))   						{pseudoCount = Integer.valueOf(value);}
			else if (key.equals("--bins"))									{numOfBins = Integer.valueOf(value);}
			else if (key.equals("--llr_threshold"))							{threshold = Double.valueOf(value);}
			else if	(key.equals("--lower_bound"))							{lowerBound = Double.valueOf(value);}
			else if (key.equals("--interactions"))							{fileOfInteractions = new File(value);}
			else if	(key.equals("--complexes")) 					 		{fileOfComplexes = new File(value);}
			else if (key.equals("--random_walk_threshold")) 				{inputToRandomWalk[0] = value;}
			else if (key.equals("--random_walk_restart_prob")) 				{inputToRandomWalk[1] = value;}
			else if (key.equals("--random_walk_tmp_dir")) 					{inputToRandomWalk[3] = value;}

			else if (key.equals("--out_dir"))   							{outDirSrc = new File(value);}
			else if (key.equals("--out_prefix"))  							{outFileNamePrefix = value;}

			else if	(key.equals("--ontology"))   							{prefixOfOntology = value;}
			else if	(key.equals("--gene_coexp"))   							{dataOfGeneCoExp = new DataInTable(new File(value), 0);}
			else if	(key.equals("--sgd_features")) 					 		{sgdFeaturesTab = new SGDFeaturesTab(new File(value));}
			else{
				// Unknown keys are only reported, and parsing goes on with the remaining
				// arguments.
				System.out.println("No such a argument:" + args[i]);
			}
		}


		// The lower bound is appended to the output directory name: --out_dir=/x/res with
		// --lower_bound=0.5 gives /x/res0.5, and the default gives /x/res0.0. --out_dir is
		// required.
		outDir = new File(outDirSrc.getParentFile(), outDirSrc.getName() + lowerBound.toString());
		
		interactionData = new InteractionData(fileOfInteractions, lowerBound);
		interactionData.scan();
		interactionDataByMap = new InteractionDataByMap(interactionData);
		
		if (!outDir.exists()){outDir.mkdirs();}

		// --complexes is required; the same file is later passed by path to the evaluator in every
		// fold.
		listOfProteinComplexes = ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet(fileOfComplexes);

		// Examples are read from files only when both files are given; otherwise they are
		// generated from the known complexes with the negative/positive ratio and saved to outDir.
		// A later run can pass the saved files back through --pos_examples and --neg_examples.
		if(fileOfPositiveExamples == null || fileOfNegativeExamples == null){
			exampleGenerator = new ExampleGeneratorFromKnownComplexes2013(interactionData, listOfProteinComplexes, negativeExampleRatio);
			PrintWriter writerPos = null;
			try {
				writerPos = new PrintWriter(new BufferedWriter(new FileWriter(new File(outDir, "positiveExamples.txt"))));
			} catch (Exception e) {
				e.printStackTrace();
			}
			for(Collection<String> example : exampleGenerator.getPositiveExamples()){
				Iterator<String> iterator = example.iterator();
				// Writes only the first two members of each example; a collection with fewer than
				// two would make iterator.next() throw.
				writerPos.println(iterator.next() + "\t" + iterator.next());
			}
			writerPos.close();

			PrintWriter writerNeg = null;
			try {
				writerNeg = new PrintWriter(new BufferedWriter(new FileWriter(new File(outDir, "negativeExamples.txt"))));
			} catch (Exception e) {
				e.printStackTrace();
			}
			for(Collection<String> example : exampleGenerator.getNegativeExamples()){
				Iterator<String> iterator = example.iterator();
				writerNeg.println(iterator.next() + "\t" + iterator.next());
			}
			writerNeg.close();
		}else{
			exampleGenerator = new ExampleGeneratorFromKnownComplexes2013(fileOfPositiveExamples, fileOfNegativeExamples);
		}

		// For each ontology at most one file, named prefix_BP.txt and so on, is loaded, and the
		// break stops several matching feature names from loading it twice. The map stays null
		// when no name matches.
		for(String ontology : ONTOLOGIES){
			for(String featureName : listOfFeatureNames){
				if(featureName.startsWith("SemanticSim." + ontology)){
					if(mapOfGoDataSets == null){mapOfGoDataSets = new HashMap<String, DataInTable>();}
					File dataFile = new File(prefixOfOntology + "_" + ontology + ".txt");
					DataInTable goData = new DataInTable(dataFile, 0);
					mapOfGoDataSets.put(ontology, goData);
					break;
				}
			}
		}

		// One random-walk executor is built over the single interaction data set with weight 1.0,
		// and the break keeps it to one build even if several names match.
		for(String featureName : listOfFeatureNames){
			if(featureName.startsWith("RandomWalkProximity")){
				double convergenceThreshold = Double.valueOf(inputToRandomWalk[0]);
				double restartProb = Double.valueOf(inputToRandomWalk[1]);
				File serializedOutDir = new File(inputToRandomWalk[3]);
				String	matrixDataType = "HashMap";
				RandomWalkExecutor randomWalkerExecutor =
						new RandomWalkExecutorByLinearCombinationWithIntersection(
								restartProb,
								convergenceThreshold,
								matrixDataType,
								new InteractionData [] {interactionData},
								new double[] {1.0}
								);
				randomWalkWithRestartsAtSingleNodes = new RandomWalkWithRestartsAtSingleNodes(randomWalkerExecutor, serializedOutDir);
				break;
			}
		}

		// There is no break here, so LocalizationData is rebuilt for every matching feature name
		// and the last instance is kept.
		for(String featureName : listOfFeatureNames){
			if(featureName.startsWith("Localization")){
				localizationData = new LocalizationData(inFileOfLocalization, interactionDataByMap);
			}
		}
		
		// The log records the raw arguments, the feature list and the example counts, so a run can
		// be traced back to its inputs.
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new BufferedWriter(new FileWriter(new File(outDir, "log.txt"))));
		} catch (Exception e) {
			e.printStackTrace();
		}
		for(String arg : args){
			writer.println(arg);
		}
		writer.println("Features:");
		for(String feature : listOfFeatureNames){
			writer.println(feature);
		}
		writer.println("#pos: " + exampleGenerator.getPositiveExamples().size());
		writer.println("#neg: " + exampleGenerator.getNegativeExamples().size());
		writer.close();
	}
	/**
	 * Reads one feature name per line, split on "\n". trim removes surrounding whitespace,
	 * including a trailing "\r", and blank lines and lines starting with "#" are skipped. An
	 * unreadable file ends the process.
	 */
	List<String> scanFileOfFeatures(File inFile){
		Scanner scanner = null;
		try {
			scanner = new Scanner(inFile,"UTF-8").useDelimiter("\n");
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		List<String> retVal = new ArrayList<String>();
		while (scanner.hasNext()){
			String line = scanner.next().trim();
			if(line.startsWith("#"))continue;
			if(line.isEmpty())continue;
			retVal.add(line);
		}
		return retVal;
	}

	/**
	 * Runs crossValidation once per feature set and returns the ID with the highest mean
	 * exact-match F-measure, or "NA" if none is above 0.
	 */
	public String executesCombinations(){
		inputFeatures =
				new InputFeatures(interactionData, interactionDataByMap, mapOfGoDataSets, dataOfGeneCoExp,
						randomWalkWithRestartsAtSingleNodes, localizationData, numOfBins, listOfFeatureNames);

		// A TreeMap makes the feature sets run in sorted ID order; because the comparison below is
		// strict, a tie keeps the earlier ID.
		Map<String, List<Feature>> mapOfFeatures = new TreeMap<String, List<Feature>>();
		// Map of a list of feature IDs and the list of features
		mapOfFeatures.putAll(inputFeatures.generateLargestSet());

		/*
		 * Actual operations
		 * */

		double maxF = 0.0;
		String bestID = "NA";
		int numOfFeatureSets = mapOfFeatures.size();
		int counter = 0;
		for (String id : mapOfFeatures.keySet()) {
			System.out.println("" + (++counter) + "/" + numOfFeatureSets);
			List<Feature> features = mapOfFeatures.get(id);
			// NaN results are skipped so they can never become the best, but their report files
			// are still written.
			Double f = crossValidation(id, features);
			if (!f.isNaN()) {
				if (f > maxF) {
					maxF = f;
					bestID = id;
				}
			}
			System.out.println(
					"Current Best (exact match, whole data): " +
					bestID + "; F-measure = " + maxF);
		}
		return bestID;
	}

	/**
	 * Uses the first feature set from the iteration of generateLargestSet's map and sweeps the
	 * threshold -1.0, -0.5, 0.0, 0.5, 1.0, 1.5, 2.0, which is seven runs because halves are exact
	 * in binary. Afterwards threshold is 2.5 and outDir points at the last directory.
	 */
	public void getROC(){
		inputFeatures =
				new InputFeatures(interactionData, interactionDataByMap, mapOfGoDataSets, dataOfGeneCoExp,
						randomWalkWithRestartsAtSingleNodes, localizationData, numOfBins, listOfFeatureNames);
		
		Map<String, List<Feature>> map = inputFeatures.generateLargestSet();
		Iterator<String> iterator = map.keySet().iterator();
		String id = iterator.next();
		List<Feature> features = map.get(id);

		File orgOutDir = new File(outDir.getAbsolutePath());
		/*
		 * ROC
		 * */
		threshold = -1.0;
		while (threshold <= 2.0) {
			// Each threshold gets its own sibling directory, for example /x/res0.0_-1.0000 for
			// -1.0, so the runs do not overwrite each other.
			outDir = new File(orgOutDir.getParentFile(), orgOutDir.getName() + "_" + decimalFormat.format(threshold));
			if (!outDir.exists()){outDir.mkdirs();}
			crossValidation(id, features);
			threshold += 0.5;
		}
	}

	/**
	 * The loop runs once, with bin size 10, on features 1 to 5 of InputFeatures; the report ID is
	 * the zero-padded size "00010".
	 */
	public void changesBinSize(){
		DecimalFormat decimalFormat = new DecimalFormat("00000");
		/*
		 * change bin size
		 * */
		for (int binSize = 10; binSize <= 10; binSize++) {
			inputFeatures =
					new InputFeatures(interactionData, interactionDataByMap, mapOfGoDataSets, dataOfGeneCoExp,
							randomWalkWithRestartsAtSingleNodes, localizationData, binSize, listOfFeatureNames);
			List<Feature> features = new ArrayList<Feature>();
			features.add(inputFeatures.get(1));
			features.add(inputFeatures.get(2));
			features.add(inputFeatures.get(3));
			features.add(inputFeatures.get(4));
			features.add(inputFeatures.get(5));
			crossValidation(decimalFormat.format(binSize), features);
		}
	}

	/**
	 * Trains on every stored example with an LLR prior of 0.0, meaning equal class priors, and
	 * then evaluates pairs generated from another complex list. The threshold parameter hides the
	 * field of the same name.
	 */
	public void validateByAnotherData(
			List<ProteinCluster> listOfTestProteinComplexes, double threshold) {
		double llrOfClasses = 0.0;
		List<Collection<String>> positiveExamplesTraining = exampleGenerator.getPositiveExamples();
		List<Collection<String>> negativeExamplesTraining = exampleGenerator.getNegativeExamples();

		inputFeatures =
				new InputFeatures(interactionData, interactionDataByMap, mapOfGoDataSets, dataOfGeneCoExp,
						randomWalkWithRestartsAtSingleNodes, localizationData, numOfBins, listOfFeatureNames);

		List<Feature> features = new ArrayList<Feature>();
		features.add(inputFeatures.get(1));
		features.add(inputFeatures.get(2));
		features.add(inputFeatures.get(3));
		features.add(inputFeatures.get(4));
		features.add(inputFeatures.get(5));

		Predictor predictor = new Predictor(features, llrOfClasses);
		predictor.learn(positiveExamplesTraining, negativeExamplesTraining, pseudoCount);

		/*
		 * validation
		 * */
		System.out.println("TEST data set:");
		ExampleGenerator testExampleGenerator= new ExampleGeneratorFromKnownComplexes(interactionData, listOfTestProteinComplexes);
		System.out.println("P = " + testExampleGenerator.getPositiveExamples().size());
		System.out.println("N = " + testExampleGenerator.getNegativeExamples().size());
		predictor.execute(testExampleGenerator.getPositiveExamples(), testExampleGenerator.getNegativeExamples(), threshold);
	}

	/**
	 * Returns the mean exact-match F-measure over folds. Besides the summary report, it writes one
	 * predicted-pair file and two evaluator files per fold, plus a features file.
	 */
	public double crossValidation(String id, List<Feature> features) {
		File outFile = new File(outDir, outFileNamePrefix + "_" + id + ".txt");
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new BufferedWriter(new FileWriter(outFile)));
		} catch (Exception e) {
			e.printStackTrace();
		}

		PrintWriter writerForFeatures = null;
		try {
			writerForFeatures = new PrintWriter(new BufferedWriter(new FileWriter(
					new File(outDir, "features_" + id + ".txt"))));
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<Collection<String>> positiveExamples = exampleGenerator.getPositiveExamples();
		List<Collection<String>> negativeExamples = exampleGenerator.getNegativeExamples();

		// Positives and negatives are split into folds separately, so every fold's test set
		// contains both classes in roughly the overall ratio.
		TrainingAndTestData<Collection<String>> cvPositiveExamples =
						new TrainingAndTestData<Collection<String>>(positiveExamples, fold);
		TrainingAndTestData<Collection<String>> cvNegativeExamples =
						new TrainingAndTestData<Collection<String>>(negativeExamples, fold);

		// Class prior from the training examples as log(P) − log(N); for example, 100 positives
		// and 1000 negatives give ln(0.1) ≈ −2.3026.
		double llrOfClasses = Math.log(positiveExamples.size()) - Math.log(negativeExamples.size());
		// Whole-network prior: size-two known complexes against all other interactions. For
		// example, 300 heterodimers among 10000 interactions give ln(300) − ln(9700) ≈ −3.476.
		int numOfHeterodimeric = 0;
		for(ProteinCluster proteinCluster : listOfProteinComplexes){
			if(proteinCluster.size() == 2){numOfHeterodimeric += 1;}
		}
		double llrOfClassesOfWholeTest =
				Math.log(numOfHeterodimeric) -
				Math.log(interactionData.size() - numOfHeterodimeric);
		/*
		 * some collections to store summary of cross validation
		 * */
		List<Double> precisions = new ArrayList<Double>();
		List<Double> recalls = new ArrayList<Double>();
		List<Double> fMeasures = new ArrayList<Double>();
		/*
		 * store positive and negative labels for the prediction on positive
		 * and negative examples, along to the scores to the features
		 * */
		Map<Collection<String>, double[]> outRawScores = new HashMap<Collection<String>, double[]>();
		Map<Collection<String>, List<double[]>> outFeatureLLRs = new HashMap<Collection<String>, List<double[]>>();
		Map<Collection<String>, List<Double>> outFinalLLR = new HashMap<Collection<String>, List<Double>>();
		Map<Collection<String>, List<String>> outLabels = new HashMap<Collection<String>, List<String>>();

		List<List<Collection<String>>> listOfListsOfExamples = new ArrayList<List<Collection<String>>>();
		listOfListsOfExamples.add(positiveExamples);
		listOfListsOfExamples.add(negativeExamples);
		for (List<Collection<String>> listOfExamples : listOfListsOfExamples) {
			for (Collection<String> key : listOfExamples) {
				// The value list must have the same sequence with fold!!
				outRawScores.put(key, new double[features.size()]);
				outFeatureLLRs.put(key, new ArrayList<double[]>());
				outFinalLLR.put(key, new ArrayList<Double>());
				outLabels.put(key, new ArrayList<String>());
			}
		}
		// One KL-divergence value per feature per fold, keyed by feature ID.
		Map<String, List<Double>> klDivergences = new HashMap<String, List<Double>>();

		/*
		 * Numbers of TP, FN, TN and FP in each fold
		 * */
		Map<String, List<Integer>> cvPosNegPrediction = new HashMap<String, List<Integer>>();
		cvPosNegPrediction.put("TP", new ArrayList<Integer>());
		cvPosNegPrediction.put("FN", new ArrayList<Integer>());
		cvPosNegPrediction.put("TN", new ArrayList<Integer>());
		cvPosNegPrediction.put("FP", new ArrayList<Integer>());

		/*
		 * whole data (include training data) evaluated by approximate match and exact match
		 * */
		List<List<List<Double>>> wholeTest = new ArrayList<List<List<Double>>>();
		for (int i = 0; i < 2; i++) {
			List<List<Double>> matching = new ArrayList<List<Double>>();
			wholeTest.add(matching);
			for (int j = 0; j < 6; j++) {
				matching.add(new ArrayList<Double>());
			}
		}

		/*
		 * Whole data (include training data): LLRs of all interacting pairs of proteins in each fold
		 * */
		Map<Collection<String>, List<Double>> wholeTestLLR = new HashMap<Collection<String>, List<Double>>();
		Map<Collection<String>, List<double[]>> wholeTestListOfLLRs = new HashMap<Collection<String>, List<double[]>>();

		for (int foldIndex = 0; foldIndex < fold; foldIndex++) {
			writerForFeatures.println("FOLD = " + foldIndex);
			System.out.println("*******************" + foldIndex + "*******************");
			List<Collection<String>> positiveExamplesTraining = cvPositiveExamples.getTrainingData(foldIndex);
			List<Collection<String>> positiveExamplesTest = cvPositiveExamples.getTestData(foldIndex);
			List<Collection<String>> negativeExamplesTraining = cvNegativeExamples.getTrainingData(foldIndex);
			List<Collection<String>> negativeExamplesTest = cvNegativeExamples.getTestData(foldIndex);

			// A new predictor per fold, trained only on that fold's training split, with the
			// training-data prior.
			Predictor predictor = new Predictor(features, llrOfClasses);
			predictor.learn(positiveExamplesTraining, negativeExamplesTraining, pseudoCount);

			// The distributions and KL values are read right after this fold's learn call, so each
			// block in the features file is labelled by its FOLD line.
			for(Feature feature : features){
				writerForFeatures.println(feature.getId());
				writerForFeatures.println(feature.pairOfDistributions.getSummary());
			}

			for (Feature feature : features) {
				String key = feature.getId();
				if (!klDivergences.containsKey(key)) {
					klDivergences.put(key, new ArrayList<Double>());
				}
				klDivergences.get(key).add(feature.getKullbackLeiblerDivergence());
			}

			// Only the held-out split is scored here; these counts and measures form the true
			// cross-validation statistics.
			predictor.execute(positiveExamplesTest, negativeExamplesTest, threshold);
			precisions.add(predictor.getPrecision());
			recalls.add(predictor.getRecall());
			fMeasures.add(predictor.getfMeasure());

			cvPosNegPrediction.get("TP").add(predictor.getNumOfTruePositives());
			cvPosNegPrediction.get("FN").add(predictor.getNumOfFalseNegative());
			cvPosNegPrediction.get("TN").add(predictor.getNumOfTrueNegatives());
			cvPosNegPrediction.get("FP").add(predictor.getNumOfFalsePositives());

			// Switches to the whole-network prior before scoring every interaction, because
			// positives there are far rarer than in the example lists.
			predictor.setLlrOfClasses(llrOfClassesOfWholeTest);

			/*
			 * Prediction and evaluation of large matrix for TEST
			 * */
			String localOutFilenamePrefix = outFileNamePrefix + "_" + id + "_fold_" + foldIndex;
			PrintWriter writerLocal = null;
			File outFileLocal = new File(outDir, localOutFilenamePrefix + ".txt");
			try {
				writerLocal = new PrintWriter(new BufferedWriter(new FileWriter(outFileLocal)));
			} catch (Exception e) {
				e.printStackTrace();
			}
				// Each interacting pair is turned into a HashSet so it compares equal to example
				// keys and known pairs in any order. eval[1] holds the per-feature LLRs and getLLR
				// combines them.
				for (SortedList<String> key : interactionData.keySet()) {
					Collection<String> pairOfProteins = new HashSet<String>();
					pairOfProteins.addAll(key.getArrayList());
					double[][] eval = predictor.getListOfLogLikelihoodRatios(pairOfProteins);
					double[] rawLLRs = eval[1];
					double llr = predictor.getLLR(rawLLRs);
					if (!wholeTestLLR.containsKey(pairOfProteins)) {
						wholeTestLLR.put(pairOfProteins, new ArrayList<Double>());
						wholeTestListOfLLRs.put(pairOfProteins, new ArrayList<double[]>());
					}
					wholeTestLLR.get(pairOfProteins).add(llr);
					wholeTestListOfLLRs.get(pairOfProteins).add(rawLLRs);

					// Pairs above the threshold are written one per line, tab-separated, as this
					// fold's predicted complexes for the evaluator.
					if (llr > threshold) {
						for (String protein : pairOfProteins) {
							writerLocal.print(protein + "\t");
						}
						writerLocal.println();
					}
				}
			writerLocal.close();
			/******************************
			 * APPROXIMATE MATCHING
			 * *************************/
			Evaluator evaluator = EvaluatorCyc2008WithSpecificSize.execute(
					new String[] {fileOfComplexes.getAbsolutePath(), outFileLocal.getAbsolutePath(),
							outFileLocal.getParent() + "/" + localOutFilenamePrefix + "_eval_0.4472.txt", "2", "threshold:0.4472", "equal"});
			wholeTest.get(0).get(0).add((double) evaluator.getNumOfPredictedClusters());
			wholeTest.get(0).get(1).add((double) evaluator.getNpc());
			wholeTest.get(0).get(2).add((double) evaluator.getNkc());
			wholeTest.get(0).get(3).add(evaluator.getPrecision());
			wholeTest.get(0).get(4).add(evaluator.getRecall());
			wholeTest.get(0).get(5).add(evaluator.getFmeasure());

			/******************************
			 * EXACT MATCHING
			 * *************************/
			evaluator = EvaluatorCyc2008WithSpecificSize.execute(
					new String[] {fileOfComplexes.getAbsolutePath(), outFileLocal.getAbsolutePath(),
							outFileLocal.getParent() + "/" + localOutFilenamePrefix + "_eval_1.txt", "2", "threshold:1.0", "equal"});
			wholeTest.get(1).get(0).add((double) evaluator.getNumOfPredictedClusters());
			wholeTest.get(1).get(1).add((double) evaluator.getNpc());
			wholeTest.get(1).get(2).add((double) evaluator.getNkc());
			wholeTest.get(1).get(3).add(evaluator.getPrecision());
			wholeTest.get(1).get(4).add(evaluator.getRecall());
			wholeTest.get(1).get(5).add(evaluator.getFmeasure());

			// Prediction of positive and negative examples with the class prior of the training data
			predictor = new Predictor(features, llrOfClasses);

				// Every positive example, training and test alike, is scored in each fold; raw
				// feature scores (eval[0]) are kept only from fold 0, and labels are appended in
				// fold order.
				for (Collection<String> example : positiveExamples) {
					double[][] eval = predictor.getListOfLogLikelihoodRatios(example);
					if (foldIndex == 0) {
						outRawScores.put(example, eval[0]);
					}
					double[] rawLLRs = eval[1];
					double llr = predictor.getLLR(rawLLRs);
					outFinalLLR.get(example).add(llr);
					if (llr > threshold) {
						outLabels.get(example).add("TP");
					} else {
						outLabels.get(example).add("FN");
					}
					outFeatureLLRs.get(example).add(rawLLRs);
				}
				// Same as for positives, but an above-threshold call is labelled FP and any other
				// call TN.
				for (Collection<String> example : negativeExamples) {
					double[][] eval = predictor.getListOfLogLikelihoodRatios(example);
					if (foldIndex == 0) {
						outRawScores.put(example, eval[0]);
					}
					double[] rawLLRs = eval[1];
					double llr = predictor.getLLR(rawLLRs);
					outFinalLLR.get(example).add(llr);
					if (llr > threshold) {
						outLabels.get(example).add("FP");
					} else {
						outLabels.get(example).add("TN");
					}
					outFeatureLLRs.get(example).add(rawLLRs);
				}
		}
		/*
		 * Output files
		 * */
		writer.println("# All PPIs' prediction (not cross-validation)");
		String[] labels1d = new String[] {
				"# approximate matching (mean and sd):",
				"# exact matching (mean and sd):"
		};
		String[] labels2d = new String[] {
				"approx",
				"exact"
		};
		String[] labels3d = new String[] {
				"#clusters:",
				"Npc",
				"Nkc",
				"Precision",
				"Recall",
				"F-measure"
		};
		// Mean and standard deviation over folds of each of the six metrics, for approximate and
		// then exact matching.
		for (int i = 0; i < 2; i++) {
			writer.println(labels1d[i]);
			for (int j = 0; j < 6; j++) {
				List<Double> data = wholeTest.get(i).get(j);
				writer.println(
						labels2d[i] + ":" + labels3d[j] + "\t" +
						decimalFormat.format(Statistics.mean(data)) + "\t" +
								decimalFormat.format(Statistics.standardDeviation(data)));
			}
			writer.println();
		}

		writer.println();

		writer.println("" + fold + "-fold cross validation result:");
		writer.println("# K-L divergence (Mean, SD, and the divergences in folds):");
		// Each line gives the mean KL divergence, its unbiased standard deviation in parentheses,
		// and then the value for each fold.
		for (String featureId : klDivergences.keySet()) {
			writer.print(featureId + "\t");
			List<Double> klVals = klDivergences.get(featureId);
			writer.print(decimalFormat.format(Statistics.mean(klVals)) + "\t");
			writer.print("(" + decimalFormat.format(Statistics.unbiasedStandardDeviation(klVals)) + ")\t");
			for (double val : klDivergences.get(featureId)) {
				writer.print(decimalFormat.format(val) + "\t");
			}
			writer.println();
		}
		writer.println();
		writer.println("# Cross-validation performance statistics (sums over folds):");
		writer.println(
				"(TP, FN, TN, FP) = (" +
		Statistics.sumInteger(cvPosNegPrediction.get("TP")) + ", " +
		Statistics.sumInteger(cvPosNegPrediction.get("FN")) + ", " +
		Statistics.sumInteger(cvPosNegPrediction.get("TN")) + ", " +
		Statistics.sumInteger(cvPosNegPrediction.get("FP")) + ")");
		writer.println();
		writer.println("# (TP, FN, TN, FP) of each fold:");
		// The fold numbers printed here start at 1, while the lists are indexed from 0.
		for (int i = 0; i < fold; i++) {
			writer.println(
					"Fold=" + (i + 1) + ":\t" +
					cvPosNegPrediction.get("TP").get(i) + "\t" +
					cvPosNegPrediction.get("FN").get(i) + "\t" +
					cvPosNegPrediction.get("TN").get(i) + "\t" +
					cvPosNegPrediction.get("FP").get(i));
		}
		writer.println();
		writer.println("# Cross-validation performance measures (mean, SD, sources):");
		saveMatchingStatistics(writer, precisions, "cv:Precision");
		saveMatchingStatistics(writer, recalls, "cv:Recall");
		saveMatchingStatistics(writer, fMeasures, "cv:F-measure");

		writer.println();
		writer.println();
		writer.println("# Prediction consistency of positive examples over all folds (#true=frequency):");
		// A histogram of how many folds called each example correctly; see consistency for the
		// bins.
		Map<Integer, Integer> pConsistency = consistency(positiveExamples, outLabels);
		writer.println(pConsistency);
		writer.print("ratio:\t");
		for (double val : Statistics.getRatios(pConsistency.values())) {
			writer.print(decimalFormat.format(val) + "\t");
		}
		writer.println();
		writer.println("# Prediction consistency of negative examples over all folds (#true=frequency):");

		Map<Integer, Integer> nConsistency = consistency(negativeExamples, outLabels);
		writer.println(nConsistency);
		writer.print("ratio:\t");
		for (double val : Statistics.getRatios(nConsistency.values())) {
			writer.print(decimalFormat.format(val) + "\t");
		}
		writer.println();
		writer.println();

		writer.println();
		writer.println("# Details of predictions of positive and negative examples:");
		writer.println("# The columns in the next tables correspond to:");
		for (Feature feature : features) {
			writer.print(feature.getId() + "\t");
		}
		writer.print("'class LLR'\t");
		writer.print("'normalized LLR'");
		writer.println();
		writer.println();
		writer.println("# " + positiveExamples.size() + " positive examples:");
		writer.println();
		writeEval(positiveExamples,
				writer, outRawScores, outFeatureLLRs, outFinalLLR, outLabels, false);
		writer.println();
		writer.println();
		writer.println();
		writer.println("# " + negativeExamples.size() + " negative examples:");
		writer.println();
		writeEval(negativeExamples,
				writer, outRawScores, outFeatureLLRs, outFinalLLR, outLabels, true);
		writer.println();
		writer.println();
		writer.println();
		writer.println(
				"--------------------------------------------------------------------------------");
		writer.println(
				"# List of all PPIs which are not known as heterodimeric protein complexes but "
				+ "predicted to be true by all trained classifiers:");
		// A pair is listed when no fold's LLR falls below the threshold and it is not a known
		// complex. An LLR exactly equal to the threshold passes here, unlike the strict > used for
		// fold predictions.
		int counter = 0;
		for (Collection<String> pairOfProteins : wholeTestLLR.keySet()) {
			boolean flag = true;
			for (double llr : wholeTestLLR.get(pairOfProteins)) {
				if (llr < threshold) {
					flag = false;
					break;
				}
			}
			// The "NA" cluster is only a comparison key, so contains() matches known complexes on
			// their membership.
			ProteinCluster pc = new ProteinClusterHashSet("NA");
			pc.addAll(pairOfProteins);
			if (flag && !listOfProteinComplexes.contains(pc)) {
				writer.println(++counter + ":");
				for (String protein : pairOfProteins) {
					writer.println(protein);
					for (String s : annotateBySGDFeaturesTab(protein)) {
						writer.println(s);
					}
				}
				writer.println();
				writer.println("mean LLR:\t" + decimalFormat.format(Statistics.mean(wholeTestLLR.get(pairOfProteins))));
				writer.print("LLRs:\t");
				for (double val : wholeTestLLR.get(pairOfProteins)) {
					writer.print(decimalFormat.format(val) + "\t");
				}
				writer.println();
				List<double[]> list = wholeTestListOfLLRs.get(pairOfProteins);
				for (int i = 0; i < list.size(); i++) {
					writer.print("FOLD=" + (i + 1) + "\t");
					for (double val : list.get(i)) {
						writer.print(decimalFormat.format(val) + "\t");
					}
					writer.println();
				}
				for (ProteinCluster complex : listOfProteinComplexes) {
					if (complex.containsAll(pc)) {
						writer.println("Included in:\t" + complex);
					}
				}
				writer.println();
			}
		}
		writer.println("# End of this file.");
		writer.close();
		writerForFeatures.close();
		// The return value is the mean over folds of the exact-matching F-measure
		// (wholeTest[1][5]).
		return Statistics.mean(wholeTest.get(1).get(5));
	}
	/**
	 * Buckets 0 to fold are pre-filled with zero, so each bucket shows even when empty. For
	 * example, with fold = 5 and labels TP, TP, FN, TP, TP, the example adds 1 to bucket 4.
	 */
	public Map<Integer, Integer> consistency(
			List<Collection<String>> examples,
			Map<Collection<String>, List<String>> outLabels) {
		Map<Integer, Integer> consistency = new TreeMap<Integer, Integer>();
		for (int ii = 0; ii <= fold; ii++) {
			consistency.put(ii, 0);
		}
		for (Collection<String> example : examples) {
			List<String> labels = outLabels.get(example);
			int val = countTrues(labels);
			consistency.put(val, 1 + consistency.get(val));
		}
		return consistency;
	}

	/**
	 * Returns three lines taken from SGD columns 4, 8 to 10 (as "chr<8>:<9>-<10>") and 15 when the
	 * protein is found, otherwise two "na" lines.
	 */
	public List<String> annotateBySGDFeaturesTab(String st) {
		List<String> retVal = new ArrayList<String>();
		if (sgdFeaturesTab != null && sgdFeaturesTab.containsKey(st)) {
			String[] splitted = sgdFeaturesTab.get(st);
			retVal.add(splitted[4]);
			retVal.add("chr" + splitted[8] + ":" + splitted[9] + "-" + splitted[10]);
			retVal.add(splitted[15]);
		} else {
			retVal.add("na");
			retVal.add("na");
		}
		return retVal;
	}

	/**
	 * Writes, for each example, its proteins with annotations, the count of correct calls, and the
	 * fold-0 raw scores except the last element. It then writes one line per fold with the label,
	 * the feature LLRs and the combined LLR. When flagOfIncludedIn is true, it also lists the
	 * known complexes containing the pair.
	 */
	public void writeEval(
			List<Collection<String>> examples, PrintWriter writer,
			Map<Collection<String>, double[]> outRawScores,
			Map<Collection<String>, List<double[]>> outLLRs,
			Map<Collection<String>, List<Double>> outFinalLLR,
			Map<Collection<String>, List<String>> outLabels,
			boolean flagOfIncludedIn) {
		int counter = 0;
		for (Collection<String> example : examples) {
			List<String> labels = outLabels.get(example);
			List<double[]> llrs = outLLRs.get(example);
			List<Double> wholeLLR = outFinalLLR.get(example);
			double[] rawScores = outRawScores.get(example);
			writer.println((++counter) + ":");
			for (String st : example) {
				writer.println(st);
				for (String s : annotateBySGDFeaturesTab(st)) {
					writer.println(s);
				}
			}
			writer.println();
			writer.println("#True: " + countTrues(labels));
			writer.print("Fea.Sc\t");
			for (int ii = 0; ii < rawScores.length - 1; ii++) {
				writer.print(decimalFormat.format(rawScores[ii]) + "\t");
			}
			writer.println();
			for (int index = 0; index < labels.size(); index++) {
				writer.print(labels.get(index) + ":\t");
				for (double val : llrs.get(index)) {
					writer.print(decimalFormat.format(val) + "\t");
				}
				writer.print(decimalFormat.format(wholeLLR.get(index)));
				writer.println();
			}
			if (flagOfIncludedIn) {
				for (ProteinCluster complex : listOfProteinComplexes) {
					ProteinCluster pc = new ProteinClusterHashSet("NA");
					pc.addAll(example);
					if (complex.containsAll(pc)) {
						writer.println("Included in:\t" + complex);
					}
				}
			}
			writer.println();
		}
	}
	/**
	 * Counts the labels starting with 'T' (TP and TN), that is, the correct calls; an empty label
	 * string would make charAt throw.
	 */
	public int countTrues(List<String> labels) {
		int retVal = 0;
		for (String label : labels) {
			if (label.charAt(0) == 'T') {
				retVal++;
			}
		}
		return retVal;
	}

	/*
	 * Static methods
	 * */
	static public void saveMatchingStatistics(
			PrintWriter writer, List<Double> list, String name) {
		writer.print(name + "\t");
		writer.print(decimalFormat.format(Statistics.mean(list)) + "\t");
		writer.print(
				"(" + decimalFormat.format(
						Statistics.unbiasedStandardDeviation(list)) + ")\t");
		for (double fMeasure : list) {
			writer.print(decimalFormat.format(fMeasure) + "\t");
		}
		writer.println();
	}

	/**
	 * Only the feature-set search runs from the command line; the ROC, bin-size and
	 * external-validation paths need their own callers.
	 */
	public static void main(String[] args){
		NBCForHeterodimericComplexes learnerPredictor = new NBCForHeterodimericComplexes(args);
		learnerPredictor.executesCombinations();
	}

}

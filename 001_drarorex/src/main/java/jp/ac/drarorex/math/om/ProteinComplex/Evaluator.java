/*
 * Computes precision, recall and F-measure for predicted protein clusters against known complexes.
 * execute runs two EvaluatorCompare passes. The first pass matches each target predicted cluster
 * against every known complex and gives the precision. The second pass matches each target known
 * complex against every predicted cluster and gives the recall. Each pass turns best-match scores
 * into values through the MatchingCriterion and averages them with size-based weights from
 * EvaluatorWeights. A full report is written to outFile and per-cluster match values to a sibling
 * "_matching.txt" file. The setters only take effect if called before execute, and the getters
 * report the last execute.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import jp.ac.drarorex.math.om.CommonTools.Statistics;
import jp.ac.drarorex.math.om.RandomWalk.PredictorOutputScanner;
import jp.ac.drarorex.math.om.SGD.GoSlimMappingTab;

public class Evaluator {
	private List<ProteinCluster> listOfAllPredictedClusters;
	private List<ProteinCluster> listOfAllKnownComplexes;
	/**
	 * The target lists start out as the full lists and the setters can narrow them; precision is
	 * averaged over the target predicted clusters and recall over the target known complexes.
	 */
	private List<ProteinCluster> listOfTargetPredictedClusters;	
	private List<ProteinCluster> listOfTargetKnownComplexes;
	MatchingCriterion matchingCriterion;
	File outFile;
	/**
	 * Handed to each EvaluatorCompare; it stays 0 unless setNumOfAllProteins is called before
	 * execute.
	 */
	int numOfAllProteins = 0;
	/**
	 * When either table is null, execute and EvaluatorCompare skip the matching GO section.
	 */
	GoSlimMappingTab goSlimMappingTab = null;
    Map<String, Map<String, Set<String>>> goMappingTab = null;
    EvaluatorWeights evaluatorWeights;

    /**
     * These counts and scores are zero until execute assigns them.
     */
    private int numOfPredictedClusters;
    // number of matched predicted clusters
    private int Npc; 
    // number of matched known complexes
    private int Nkc; 
    private double precision;
    private double recall; 
    private double fmeasure; 

	/**
	 * Determine the properties of the evaluator.  
	 */
	public Evaluator(List<ProteinCluster> listOfAllPredictedClusters, List<ProteinCluster> listOfAllKnownComplexes, MatchingCriterion matchingCriterion, String meanType, File outFile){
		// A null criterion ends the whole JVM instead of throwing, so callers get no chance to
		// recover.
		if(matchingCriterion == null){
			System.out.println("Evaluator: matchingCriterion is null. Please specify it correctly.");
			System.out.println("The program is stopped.");
			System.exit(-1);
		}
		this.matchingCriterion = matchingCriterion;
		this.outFile = outFile;
		this.listOfAllPredictedClusters = listOfAllPredictedClusters;
		this.listOfAllKnownComplexes = listOfAllKnownComplexes;
		
		//Default
		//All the clusters/complexes 
		//are not filtered by their size. 
		this.listOfTargetPredictedClusters = listOfAllPredictedClusters;
		// Plain reference assignment, so later changes to the caller's lists show up in the
		// evaluation.
		this.listOfTargetKnownComplexes = this.listOfAllKnownComplexes;
		
		// The weights built from meanType are applied in getFraction to both precision and recall.
		evaluatorWeights = new EvaluatorWeights(meanType);
	}

	/**
	 * Keeps the known complexes of minComplexSize or more, for defaultEvaluation.
	 */
	public Evaluator(List<ProteinCluster> listOfAllKnownComplexes, int minComplexSize){
		// Only the filtered known complexes are set here and every other field keeps its default;
		// defaultEvaluation builds a fully configured Evaluator from them. With minComplexSize 3,
		// a 3-member complex is kept and a 2-member one is dropped.
		this.listOfAllKnownComplexes = new ArrayList<ProteinCluster>();
		for(ProteinCluster proteinCluster: listOfAllKnownComplexes){
			if(proteinCluster.size() >= minComplexSize) this.listOfAllKnownComplexes.add(proteinCluster);
		}
	}

	/**
	 * Evaluates the predicted clusters with the approximate criterion (threshold:0.4472)
	 * and returns the key=value lines of the summary, the F-measure last.
	 */
	public List<String> defaultEvaluation(List<ProteinCluster> listOfAllPredictedClusters, File outFile, String meanType){
		// The inner evaluator has no GO tables or target filters, so both passes use the whole
		// lists and still write the report and matching file next to outFile.
		Evaluator evaluator = new Evaluator(listOfAllPredictedClusters, this.listOfAllKnownComplexes,
				new MatchingCriterion("threshold:0.4472"), meanType, outFile);
		List<String> retVal = new ArrayList<String>();
		for(String line: evaluator.execute()){
			// Only lines containing "=" survive, so entries such as "Total number of proteins: N"
			// and "Precision:" are dropped, and the F-measure line stays last because it ends the
			// summary.
			if(line.contains("=")) retVal.add(line);
		}
		return retVal;
	}

    public int getNumOfPredictedClusters(){
        return this.numOfPredictedClusters;
    }
    public int getNpc(){
        return this.Npc; 
    }
    public int getNkc(){
        return this.Nkc; 
    }
    public double getPrecision(){
        return this.precision;
    }
    public double getRecall(){
        return this.recall; 
    }
    public double getFmeasure(){
        return this.fmeasure; 
    }


	/**
	 * Set expected total number of proteins (this value is used for computing GO term p-values)
	 */
	public void setNumOfAllProteins(int numOfAllProteins){
		// It must be set before execute, because the value is copied into each EvaluatorCompare
		// when that object is created.
		this.numOfAllProteins = numOfAllProteins;
	}
		
	
	/**
	 * Set a list of selected predicted clusters 
	 */
	public void setListOfTargetPredictedClusters(List<ProteinCluster> listOfTargetPredictedClusters){
		// This list drives the precision pass, the average size, the cluster-size distribution and
		// the protein count.
		this.listOfTargetPredictedClusters = listOfTargetPredictedClusters;
	}

	/**
	 * Set a list of selected known complexes
	 */
	public void setListOfTargetKnownComplexes(List<ProteinCluster> listOfTargetKnownComplexes){
		// This list drives the recall pass and the known-complex count, while the precision pass
		// still matches against listOfAllKnownComplexes.
		this.listOfTargetKnownComplexes = listOfTargetKnownComplexes;
	}

	/**
	 * Set a mapping table (GO slim)
	 */
	public void setGoSlimMappingTab(GoSlimMappingTab goSlimMappingTab){
		// A non-null table adds GO-slim coverage and ratio sections to the report and six
		// correlation lines to the summary.
		this.goSlimMappingTab = goSlimMappingTab;
	}


	/**
     * Set a mapping table (GO)
     */
	public void setGoMappingTab(Map<String, Map<String, Set<String>>> goMappingTab){
		// A non-null table makes the precision pass add a best GO term and p-value line per
		// cluster and ontology.
		this.goMappingTab = goMappingTab;
	}

	
	/**
	 * save information
	 */
	private void saveMatchingResults(File outMatching, EvaluatorCompare evaluatorCompare){

		PrintWriter writer = null; 
		try {
			// If the file cannot be opened, the process exits with -1.
			writer = new PrintWriter(new BufferedWriter(new FileWriter(outMatching)));
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		// Writes one line per target, in the order of the compared list, using the integers from
		// getMatchingResults.
		for(int matchingResult: evaluatorCompare.getMatchingResults()){
			writer.println(matchingResult);
		}
		writer.close();
		
	}
	
	/**
	 * Count the entries of the list that are equal to targetValue. 
	 */
	public int counter(List<Integer> list, int targetValue){
		// For example, list [1, 0, 1] with targetValue 1 gives 2.
		int retVal = 0;
		for(int value: list){
			if(value == targetValue){
				retVal++;
			}
		}
		return retVal;
	}

	public double getAverageSizeOfClusters(){
		int sum = 0;
		for(ProteinCluster proteinCluster: this.listOfTargetPredictedClusters){
			sum =  sum + proteinCluster.size();
		}
		// Integer sum over a double count, so an empty target list gives 0.0/0 = NaN rather than
		// an exception.
		return (double) sum / this.listOfTargetPredictedClusters.size();  
	}

	/* 
	 * Execute
	 */
	public List<String> execute(){
        // result collects the full report and summary collects the key lines; summary is appended
        // to result at the end and is also the return value.
        List<String> result = new ArrayList<String>();
        List<String> summary = new ArrayList<String>();

        // Content
        result.add("Begin:"); 


		//Predicted v.s. Reference
		//####################################################################################################
		result.add("Predicted clusters are evaluated with known complexes:"); 

		EvaluatorCompare evaluatorCompare = new EvaluatorCompare(this.matchingCriterion, this.numOfAllProteins);
		// Compare against all known complexes, passing the GO tables so coverage and p-values are
		// gathered in this pass only.
		evaluatorCompare.compare(this.listOfTargetPredictedClusters, this.listOfAllKnownComplexes, this.goSlimMappingTab, this.goMappingTab);
        result.addAll(evaluatorCompare.getContents());

		// Save for matching result 
		int lastPos = this.outFile.getName().lastIndexOf(".");
		// Without a dot the whole name is the stem, so "out" becomes "out_matching.txt" and
		// "out.txt" does too, in the same directory.
		if(lastPos < 0) lastPos = this.outFile.getName().length();
		saveMatchingResults(new File(this.outFile.getParent(), this.outFile.getName().substring(0,lastPos) + "_matching.txt"), evaluatorCompare);

	
		if(goSlimMappingTab != null){
			// compare builds three counters in this order: matched ("> 0%"), unmatched ("0%") and
			// all.
			EvaluatorGoCounter[] goCountersArray = evaluatorCompare.getGoCounters();
			result.add("");
			result.add("Coverage of the major GO term:");
			// The first counter's header is used as the column header for every counter row.
			result.add(goCountersArray[0].getHeader());
			
			char[] ontologies = GoSlimMappingTab.getOntologies(); 
			//For each ontology and each counter, the coverage is displayed. 
			for(char ontology: ontologies){
				for(EvaluatorGoCounter goCounters: goCountersArray){
					result.add(ontology + ", " + goCounters.getName() + ", " + Arrays.toString(goCounters.get(ontology)));
				}
			}
			//For each ontology and each counter, the ratios of the counts are displayed. 
			result.add("Ratios:");
			for(char ontology: ontologies){
				for(EvaluatorGoCounter goCounters: goCountersArray){
					int[] countsArray = goCounters.get(ontology);
					// Each count is divided by the row total, so counts [2, 6] give [0.25, 0.75];
					// an all-zero row gives NaN entries.
					int sum = 0;
					for(int count: countsArray){
						sum += count;
					}
					double[] ratios = new double[countsArray.length];
					for(int index =0; index < countsArray.length; index++){
						ratios[index] = (double) countsArray[index] / sum;
					}
					result.add(ontology + ", " + goCounters.getName() + ", " + Arrays.toString(ratios));
				}
			}
		}
		// Counts distinct protein names across the target predicted clusters, so a protein in two
		// clusters counts once.
		summary.add("Total number of proteins: " + Evaluator.countProteins(this.listOfTargetPredictedClusters));
		summary.add("Avg size of target predicted clusters=" + this.getAverageSizeOfClusters());
		this.numOfPredictedClusters = this.listOfTargetPredictedClusters.size();
		summary.add("#target predicted clusters=" + this.numOfPredictedClusters);
		summary.add("#target known complexes=" + this.listOfTargetKnownComplexes.size());
		// Only entries exactly equal to 1 count as matched clusters.
		this.Npc = this.counter(evaluatorCompare.getMatchingResults(), 1);			
		this.precision = this.getFraction(evaluatorCompare, this.listOfTargetPredictedClusters);
		summary.add("");
		summary.add("Precision:");
		summary.add("#matched clusters=" + this.Npc);
		// Adds the six correlation lines when a GO-slim table is set, and nothing otherwise.
		summary.addAll(evaluatorCompare.getSummary(goSlimMappingTab));
		summary.add("precision=" + this.precision);
		//####################################################################################################
		
		
		//Reference v.s. Predicted
		//####################################################################################################
		result.add("");
		result.add("################################################################################");
		result.add("Known complexes are evaluated with the predicted clusters:"); 
		// The recall pass gets a fresh EvaluatorCompare and no GO tables, so there are no GO
		// counters or correlation lines.
		evaluatorCompare = new EvaluatorCompare(this.matchingCriterion, this.numOfAllProteins);
		evaluatorCompare.compare(this.listOfTargetKnownComplexes, listOfAllPredictedClusters);
        result.addAll(evaluatorCompare.getContents());

		this.Nkc = this.counter(evaluatorCompare.getMatchingResults(), 1);				
		this.recall = this.getFraction(evaluatorCompare, this.listOfTargetKnownComplexes);

		summary.add("");
		summary.add("Recall:");
		summary.add("#matched complexes=" + this.Nkc);
		// With null, getSummary returns an empty list.
		summary.addAll(evaluatorCompare.getSummary(null));
		summary.add("recall=" + this.recall);


		this.fmeasure = Evaluator.calculateF(this.precision, this.recall);
		summary.add("");
		summary.add("F-measure=" + this.fmeasure);
		//####################################################################################################
		result.add("");
		result.add("################################################################################");
		
		//cluster distribution 
		TreeMap<Integer, Integer> sizeFrequency = new TreeMap<Integer, Integer>();
		// Builds a size histogram of the target predicted clusters, kept in ascending size order
		// by the TreeMap.
		for(ProteinCluster proteinCluster: this.listOfTargetPredictedClusters){
			int size = proteinCluster.size();
			if(!sizeFrequency.containsKey(size)) sizeFrequency.put(size, 0);
			sizeFrequency.put(size, sizeFrequency.get(size) + 1);
		}
		result.add("cluster size frequency:");
		//count
		int sum = 0;
		for(int size: sizeFrequency.keySet()){
			int value = sizeFrequency.get(size);
			result.add(String.valueOf(size) + " : " + value);			
			sum += value;
		}
		result.add("");
		result.add("cluster size relative frequency:");
		//relative frequency
		for(int size: sizeFrequency.keySet()){
			int value = sizeFrequency.get(size);
			// For example, sizes {3: 2, 5: 2} give 0.5 for each size.
			result.add(String.valueOf(size) + " : " + ((double) value / sum));
		}
		
		result.add("");
		result.add("################################################################################");
		
		result.add("");
		result.addAll(summary);
		// Overwrites outFile with the report followed by the summary.
		Evaluator.save(this.outFile, result);
        
        return summary;
	}

	/**
	 * The weights come from the target sizes and the scores from the finders in list order. Index
	 * i must refer to the same cluster in both, so evaluatorCompare must have been run over this
	 * same list. For example, with equal weights and evals 1 and 0, the result is 0.5.
	 */
	public double getFraction(EvaluatorCompare evaluatorCompare, List<ProteinCluster> listOfTargetClusters){	
		// calcuate weights based on size
		List<Double> listOfSizes = new ArrayList<Double>();
		for(ProteinCluster proteinCluster: listOfTargetClusters){
			listOfSizes.add((double) proteinCluster.size());
		}
		List<Double> weights = this.evaluatorWeights.getWeights(listOfSizes);
		
		List<BestMatchFinder> listOfBestMatchFinder = evaluatorCompare.getListOfBestMatchFinder();
		List<Double> scores = new ArrayList<Double>();
		for(BestMatchFinder bestMatchFinder: listOfBestMatchFinder){
			scores.add(this.matchingCriterion.getEval(bestMatchFinder.getBestScore()));
		}
		return Statistics.weightedMean(weights, scores);
	}

	/**
	 * Replaces any existing file; if it cannot be opened, the process exits with -1.
	 */
	public static void save(File outFile, List<String> list){
		PrintWriter writer = null; 
		try {
			writer = new PrintWriter(new BufferedWriter(new FileWriter(outFile)));
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		for(String line: list){
			writer.println(line);
		}
		writer.close();
		
	}

	/**
	 * Display information on the monitor. 
	 */
	public void information(){
		System.out.println("Start");
		// jj starts at ii+1, so each unordered pair of known complexes is checked once, and only
		// pairs sharing at least one protein are printed.
		for(int ii = 0; ii < listOfAllKnownComplexes.size(); ii++){
			for(int jj = ii+1; jj < listOfAllKnownComplexes.size(); jj++){
				ProteinCluster c1 = listOfAllKnownComplexes.get(ii);
				ProteinCluster c2 = listOfAllKnownComplexes.get(jj);
				int overlap = c1.intersection(c2).size();
				if(overlap != 0){
					System.out.println("---");
					System.out.println(overlap);
					System.out.println(c1);
					System.out.println(c2);
				}
			}
		}
		System.out.println("End");
	}
	
	/**
	 * Display information on the monitor. 
	 */
	public void analyzeModule(){
		// Collects pairwise intersections of two or more proteins. The HashSet drops repeats as
		// judged by ProteinCluster equality. Each intersection is then printed with every known
		// complex that contains all of it.
		Set<ProteinCluster> set = new HashSet<ProteinCluster>();
		for(int ii = 0; ii < listOfAllKnownComplexes.size(); ii++){
			for(int jj = ii+1; jj < listOfAllKnownComplexes.size(); jj++){
				ProteinCluster c1 = listOfAllKnownComplexes.get(ii);
				ProteinCluster c2 = listOfAllKnownComplexes.get(jj);
				ProteinCluster overlap = c1.intersection(c2);
				if(overlap.size() > 1){
					set.add(overlap);
				}
			}
		}
		
		int counter = 0;
		for(ProteinCluster cluster: set){
			System.out.println();
			System.out.println(++counter + " ---");
			System.out.println(cluster);
			for(ProteinCluster complex: this.listOfAllKnownComplexes){
				if(complex.containsAll(cluster)){
					System.out.println(complex);
				}
			}
		}
		
		
	}
	
	
	/**
	 * Count the number of proteins.
	 */
	public static int countProteins(List<ProteinCluster> list){
		// Union of member names, so a protein shared between clusters is counted once.
		Set<String> set = new HashSet<String>();
		for(ProteinCluster proteinCluster: list){
			set.addAll(proteinCluster.getSetOfComponents());
		}
		return set.size();
	}



    public static double calculateF(double precision, double recall){
        // Harmonic mean; for example, precision 0.5 and recall 1.0 give 2*0.5*1.0/1.5 ≈ 0.667.
        if (precision + recall == 0) return 0.0; // no match at all
        return 2 * precision * recall / (precision + recall);
    }


	
    /**
     * The argument of this method corresponds to arguments in Evaluator
     * Please see #main method 
     */
	public static List<String> compareOutputs(String[] args){
		//Inputs
		File inFileOfComplexes = new File(args[0]);
		// Arguments are positional. Fewer than seven throws ArrayIndexOutOfBoundsException, and
		// non-integer sizes in args[3] or args[4] throw NumberFormatException.
		File inFileOfClusters = new File(args[1]);
		
		
		//Outputs 
		File outFile = new File(args[2]);
		
		//Parameters
		int minComplexSize = Integer.valueOf(args[3]);
		int minClusterSize = Integer.valueOf(args[4]);
		String meanType = args[5];
		
		//maching criterion 
		MatchingCriterion matchingCriterion = new MatchingCriterion(args[6]);
		
		//Outputs of predictors
		//By details, see PredictorOutputScanner class 
        List<ProteinCluster> listOfAllPredictedClusters = PredictorOutputScanner.scan(inFileOfClusters, minClusterSize);


		//Reference datasets
		List<ProteinCluster> listOfAllKnownComplexes = PredictorOutputScanner.scan(inFileOfComplexes, minComplexSize);
		
		// No target filters or GO tables are set, so both passes use the full scanned lists.
		Evaluator evaluator = new Evaluator(listOfAllPredictedClusters, listOfAllKnownComplexes, matchingCriterion, meanType, outFile);
        List<String> retVal = evaluator.execute();
        return retVal;
	}

	/**
	 * inFileOfComplexes: input file name, list of complexes
	 * inFileOfClusters: input file name, list of clusters
	 * outFile: output file name
	 * minComplexSize, minClusterSize
	 * meanType
	 * matchingCriterion: raw or threshold:t
	 */
	public static void main(String[] args){
        compareOutputs(args);
	}
}

/*
 * For each target cluster, finds the best match in a domain list through a BestMatchFinder and
 * appends a per-target text block to contents. When a GO-slim table is given, it also counts
 * top-term coverage per ontology into three EvaluatorGoCounters and ends with Pearson correlation
 * lines. When a GO mapping table is given, it adds best-term p-value lines. getMatchingResults,
 * getListOfBestMatchFinder, getGoCounters and getSummary read what the last compare left, so
 * compare must run first.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.ac.drarorex.math.om.CommonTools.ComparableByInt;
import jp.ac.drarorex.math.om.CommonTools.Statistics;
import jp.ac.drarorex.math.om.SGD.GeneAssociation;
import jp.ac.drarorex.math.om.SGD.GeneAssociationPValue;
import jp.ac.drarorex.math.om.SGD.GoSlimMappingTab;

public class EvaluatorCompare{
	MatchingCriterion matchingCriterion;
	/**
	 * compare only appends to contents and never clears it, so a second compare on the same object
	 * adds to the first report.
	 */
	List<String> contents;
	EvaluatorGoCounter[] goCounters;

	int numOfAllProteins = 0;
	/**
	 * Holds one finder per target in target order; it is null until compare runs and is replaced
	 * by each compare.
	 */
	List<BestMatchFinder> listOfBestMatchFinder;
	public EvaluatorCompare(MatchingCriterion matchingCriterion, int numOfAllProteins){
		this.matchingCriterion = matchingCriterion;
		this.contents = new ArrayList<String>();

		this.numOfAllProteins = numOfAllProteins;
	}


	public List<BestMatchFinder> getListOfBestMatchFinder(){
		return this.listOfBestMatchFinder;
	}

	public List<Integer> getMatchingResults(){
		List<Integer> matchingResults = new ArrayList<Integer>();
		for(BestMatchFinder bestMatchFinder: this.listOfBestMatchFinder){
			if(bestMatchFinder.getBestProteinCluster() != null){
				// A matched target gets getEval of its best score cast to int, which drops any
				// fraction, and an unmatched target gets 0.
				matchingResults.add((int) this.matchingCriterion.getEval(bestMatchFinder.getBestScore()));
			}
			else{
				matchingResults.add(0);
			}
		}
		return matchingResults;
	}

	

	public List<String> getContents(){
		return this.contents;
	}

	public List<String> getSummary(GoSlimMappingTab sgdGoSlimMappingTab){
		// The result is a subList view backed by contents; with a null table, fromIndex equals
		// toIndex and the view is empty.
		int toIndex = this.contents.size();
		int fromIndex = toIndex;
		
		// the correlation lines appended at the end of compare (3 ontologies x 2 lines)
		if(sgdGoSlimMappingTab != null){
			fromIndex = fromIndex - 6;
		}
		return this.contents.subList(fromIndex, toIndex);
	}
	
	public static int commonSize(ProteinCluster pc1, ProteinCluster pc2){
		int retVal = 0;
		// With no best match the overlap is 0.
		if(pc2 == null){
			retVal = 0;
		}
		else{
			retVal = pc1.intersection(pc2).size();
		}
		return retVal;
	}

	
	/**
	 * Returns the cluster of the domain that matches proteinCluster best, or null.
	 */
	public static ProteinCluster findBest(ProteinCluster proteinCluster, List<ProteinCluster> domain){
		return new BestMatchFinder(proteinCluster, domain).getBestProteinCluster();
	}

	public EvaluatorGoCounter[] getGoCounters(){
		return this.goCounters;
	}

	public void compare(List<ProteinCluster> listOfTargets, List<ProteinCluster> domain){
		GoSlimMappingTab sgdGoSlimMappingTab = null;
		Map<String, Map<String, Set<String>>> goMappingTab = null;
		this.compare(listOfTargets, domain, sgdGoSlimMappingTab, goMappingTab);
	}

	public void compare(List<ProteinCluster> listOfTargets, List<ProteinCluster> domain, GoSlimMappingTab goSlimMappingTab, Map<String, Map<String, Set<String>>> goMappingTab){
		
		
		// correlation coefficient//////
		List<List<Double>> listOfLists = new ArrayList<List<Double>>();
		listOfLists.add(new ArrayList<Double>());
		listOfLists.add(new ArrayList<Double>());
		listOfLists.add(new ArrayList<Double>());
		listOfLists.add(new ArrayList<Double>());
		
		
		
		
		//For each valid protein cluster, find best match protein clusters.
		this.listOfBestMatchFinder = new ArrayList<BestMatchFinder>(); 

		// The counters are reset so a compare without a GO-slim table leaves getGoCounters
		// returning null.
		this.goCounters = null;
		char[] ontologies = null; 
		if(goSlimMappingTab != null){
			this.goCounters = new EvaluatorGoCounter[]{new EvaluatorGoCounter(), new EvaluatorGoCounter(), new EvaluatorGoCounter()};
			this.goCounters[0].setName("> 0% overlap ratio");
			this.goCounters[1].setName("0% overlap ratio");
			this.goCounters[2].setName("all");

			ontologies = GoSlimMappingTab.getOntologies();
		}
		
        GeneAssociationPValue geneAssociationPValue = null;
        if(goMappingTab != null) geneAssociationPValue = new GeneAssociationPValue();
		for(ProteinCluster proteinCluster: listOfTargets){
		
			BestMatchFinder bestMatchFinder = new BestMatchFinder(proteinCluster, domain);
			this.listOfBestMatchFinder.add(bestMatchFinder);
			ProteinCluster bestCluster = bestMatchFinder.getBestProteinCluster();
			double bestOverlapRatio = bestMatchFinder.getBestScore();
			
			listOfLists.get(0).add(proteinCluster.getScore());

			if(goSlimMappingTab != null){
				for(int indexOfOntology = 0; indexOfOntology < ontologies.length; indexOfOntology++){
					char ontology = ontologies[indexOfOntology]; 
					Set<String> systematicNames = proteinCluster.getSetOfComponents();
					List<ComparableByInt<String>> terms = GoSlimMappingTab.sort(goSlimMappingTab.find(systematicNames, ontology));
					this.contents.add(ontology + ":" + terms.toString());
					double value = 0.0;
					
					if(!terms.isEmpty()){
						// The first sorted term's count is divided by the cluster size, so 3 of 4
						// members gives 0.75; with no terms the coverage stays 0.0.
						value = (double) terms.get(0).getValue() / systematicNames.size();
						
					}
					listOfLists.get(1+indexOfOntology).add(value);
					
					this.goCounters[2].update(ontology, value);
					// With a threshold criterion a target counts as matched only when getEval
					// gives 1.0, and with raw whenever any best cluster exists; any other flag
					// always falls to the "0%" counter.
					if(
						   (this.matchingCriterion.getFlag().startsWith("threshold") && this.matchingCriterion.getEval(bestOverlapRatio) == 1.0)
						|| (this.matchingCriterion.getFlag().startsWith("raw") && bestCluster != null)
					){
						this.goCounters[0].update(ontology, value);
					}
					else{
						this.goCounters[1].update(ontology, value);
					}
				}
			}
			
            if(goMappingTab != null){
                Set<String> systematicNames = proteinCluster.getSetOfComponents();
                for(int index = 0; index < GeneAssociation.Ontologies.length; index++){
                    String ontology = GeneAssociation.Ontologies[index];
                    // A single GeneAssociationPValue is reused, so its optimum GO id and p-value
                    // are read right after each findPValue call.
                    geneAssociationPValue.findPValue(goMappingTab.get(ontology), systematicNames, numOfAllProteins);
                    this.contents.add("GO: " + ontology + ", " + geneAssociationPValue.getOptGoid() + ", " + geneAssociationPValue.getOptPValue()); 
                }
            }
			this.contents.add("");
			this.contents.add("Target:ID:" + proteinCluster.getID());
			this.contents.add("Target:Components:" + proteinCluster.toStringDelimitedBy(" "));
			this.contents.add("preassigned_score=" + proteinCluster.getScore());
			if(bestCluster != null){
				this.contents.add("Match:ID:" + bestCluster.getID());
				this.contents.add("Match:Components:" + bestCluster.toStringDelimitedBy(" "));
				this.contents.add("preassigned_score=" + bestCluster.getScore());
			}
			else{
				this.contents.add("Match:ID:NA");
				this.contents.add("Match:Components:NA");
				this.contents.add("preassigned_score=NA");
			}
			
			//overlap
			int sizeCommon = EvaluatorCompare.commonSize(proteinCluster, bestCluster);
			this.contents.add("common_protein_num=" + sizeCommon);
			//Rate: the number of common proteins / the number of proteins in the target cluster
			double rate = (double) sizeCommon / (double) proteinCluster.size();
			this.contents.add("rate of common_proteins:" + rate);
			this.contents.add("overlap ratio =" + String.valueOf(bestOverlapRatio));
			this.contents.add("(overlap ratio)^2 =" + String.valueOf(Math.pow(bestOverlapRatio, 2)));
			this.contents.add("final score =" + this.matchingCriterion.getEval(bestOverlapRatio));
		}
		
		// correlation coefficient//////
		if(goSlimMappingTab != null){
			for(int index=0; index < ontologies.length; index++){
				this.contents.add("Ontology = " + ontologies[index]);
				this.contents.add("Pearson_correlation_coefficient = " + Statistics.PearsonCorrelationCoefficient(listOfLists.get(0), listOfLists.get(1+index)));
			}
		}
	}
}

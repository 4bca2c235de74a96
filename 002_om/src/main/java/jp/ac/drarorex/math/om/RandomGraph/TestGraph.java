/*
 * Builds synthetic weighted test graphs from protein clusters. Each cluster becomes a complete
 * graph, and the edge count at that point is the base for later percentages. defaultProcedure then
 * gives those edges random weights, adds random extra edges with low weights, deletes random edges
 * and saves the result.
 */
package jp.ac.drarorex.math.om.RandomGraph;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.SortedList;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;

public class TestGraph {
	
	double defaultWeight = .0;
	int maxWeight = 100;
	/**
	 * Addition and deletion rates are percentages of this fixed count, not of the current size, so
	 * repeated calls do not compound.
	 */
	final int originalNumberOfInteractions;
	
	InteractionData interactionData;	
	Random random;
	
	public TestGraph(List<ProteinCluster> listOfProteinClusters) {
		interactionData = new InteractionData();
		random = new Random();
		
		for (ProteinCluster proteinCluster : listOfProteinClusters) {
			// Clusters that share a pair of proteins write the same key, so that edge is stored
			// once.
			makeCompleteGraph(proteinCluster);
		}
		originalNumberOfInteractions = interactionData.size();
	}
	
	public TestGraph(TestGraph other) {
		this.defaultWeight = other.defaultWeight;
		this.maxWeight = other.maxWeight;
		this.originalNumberOfInteractions = other.originalNumberOfInteractions;
		
		this.interactionData = new InteractionData(other.interactionData);
		// The copy gets its own interaction map but shares the Random instance with the original.
		this.random = other.random;
	}
	
	public InteractionData getInteractionData() {
		return interactionData;
	}
	
	public void assignEdgeWeightsRandomlyWithMin(int trueEdgeMinWeight) {
		for (Map.Entry<SortedList<String>, Double> entry : interactionData.entrySet()) {
			interactionData.put(entry.getKey(), randomEdgeWeightWithMin(trueEdgeMinWeight));
		}
	}
	
	public double randomEdgeWeightWithMin(int trueEdgeMinWeight) {
		// The result lies in [trueEdgeMinWeight, maxWeight]. For a minimum of 60, nextInt(41)
		// gives 0..40, so weights run from 60 to 100. The bound passed to nextInt must be
		// positive, so the minimum must not exceed maxWeight.
		return random.nextInt(maxWeight - trueEdgeMinWeight + 1) + trueEdgeMinWeight;
	}
	
	public double randomEdgeWeightWithMax(int falseEdgeMaxWeight) {
		// The result lies in [1, falseEdgeMaxWeight], so the maximum must be at least 1.
		return random.nextInt(falseEdgeMaxWeight) + 1;
	}
	
	private void makeCompleteGraph(ProteinCluster proteinCluster) {
		List<String> components = new ArrayList<String>(proteinCluster.getListOfComponents());
		int size = components.size();
		for (int ii = 0; ii < size - 1; ++ii) {
			for (int jj = ii + 1; jj < size; ++jj) {
				interactionData.put(new SortedList<String>(components.get(ii), components.get(jj)), defaultWeight);
			}
		}
	}
	
	public void addRandomEdgeWithRandomWeightWithMax(double additionRate, int falseEdgeMaxWeight) {
		double times = additionRate / 100 * originalNumberOfInteractions;
		
		// A node is added once for each edge it appears in, so nodes with more edges are drawn
		// more often as endpoints of new edges.
		List<String> domain = new ArrayList<String>();
		for (SortedList<String> sortedList : interactionData.keySet()) {
			for (String id : sortedList) {
				domain.add(id);
			}
		}
		
		int size = domain.size();
		while (times > .0) {
			
			String id1 = domain.get(random.nextInt(size));
			String id2 = domain.get(random.nextInt(size));
			// Self-pairs and existing pairs do not count toward times, so only new edges reduce
			// the remaining count.
			if (id1.equals(id2)) continue;
			
			SortedList<String> key = new SortedList<String>(id1, id2);
			if (interactionData.containsKey(key)) continue;
			
			--times;
			interactionData.put(key, randomEdgeWeightWithMax(falseEdgeMaxWeight));
		}
	}
	
	public void deleteEdgesRandomly(double deletionRate) {
		double times = deletionRate / 100 * originalNumberOfInteractions;
		
		while (times > .0) {
			// Times is lowered before the removal, so a fractional count still rounds up. For
			// example, 2.5 removes 3 edges.
			--times;
			
			int index = random.nextInt(interactionData.size());
			SortedList<String> key = new ArrayList<SortedList<String>>(interactionData.keySet()).get(index);
			interactionData.remove(key);
		}
	}
	
	/**
	 * The prefix is joined without a separator. For example, prefix x with rates 10.0 and 5.0 and
	 * weights 60 and 40 gives xadd=10.0_del=5.0_minw=60_maxw=40.txt.
	 */
	public static String defaultOutputFileName(String outFilePrefix, double additionRate, double deletionRate, int trueEdgeMinWeight, int falseEdgeMaxWeight) {
		return outFilePrefix 
				+ "add=" + additionRate
				+ "_del=" + deletionRate
				+ "_minw=" + trueEdgeMinWeight
				+ "_maxw=" + falseEdgeMaxWeight
				+ ".txt";
	}

	public void save(File outDir, String outFileName) {
		interactionData.save(outDir, outFileName);
	}
	
	public void defaultProcedure(File outDir, String outFileNamePrefix, double additionRate, double deletionRate, int trueEdgeMinWeight, int falseEdgeMaxWeight) {
		System.out.println("original size=" + interactionData.size());
		
		// Weights are assigned before edges are added, so only cluster edges get weights in the
		// high range. Deletion runs last, so it can remove both cluster edges and added edges.
		assignEdgeWeightsRandomlyWithMin(trueEdgeMinWeight);

		addRandomEdgeWithRandomWeightWithMax(additionRate, falseEdgeMaxWeight);
		System.out.println("size(addition)=" + interactionData.size());
		
		deleteEdgesRandomly(deletionRate);
		System.out.println("size(deletion)=" + interactionData.size());
		
		save(outDir, defaultOutputFileName(outFileNamePrefix, additionRate, deletionRate, trueEdgeMinWeight, falseEdgeMaxWeight));
}
}

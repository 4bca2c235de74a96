package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import jp.ac.drarorex.math.om.RandomWalk.InteractionData;

/**
 * Random walks and clustering are independent.
 * In order to check interactions of clusters,
 * this class is used.
 */
public class InteractionsOfCluster {
	InteractionData interactionData;
	/**
	 * Map from a node to the endpoints of its interactions.
	 */
	Map<String, List<SortedList<String>>> mapOfNodeToEndpoints;
	List<ProteinCluster> listOfProteinClusters;

	public InteractionsOfCluster(
			File inFileOfInteractions,
			File inFileOfClusters,
			File outFile) {
		interactionData = new InteractionData(inFileOfInteractions);
		interactionData.scan();
		mapOfNodeToEndpoints = interactionData.mapOfNodeToEndpoints();
		listOfProteinClusters = CYC2008TabFileScanner.makeSetOfProteinSets(inFileOfClusters);
	}
	
	/**
	 * Prints each cluster with its size and
	 * the number of interactions within it.
	 */
	public void analyze() {
		
		for (ProteinCluster proteinCluster: listOfProteinClusters) {
			
			Collection<String> setOfNodes = proteinCluster.getListOfComponents();
			
			int counterOfWithinInteractions = 0;
			
			for (SortedList<String> endpoints: interactionData.keySet()) {
				int counter = 0;
				
				for (String endpoint: endpoints) {
					if (setOfNodes.contains(endpoint)) counter++;
				}
				
				if (counter == 2) counterOfWithinInteractions++;
			}
			
			System.out.println( proteinCluster.toString() + ": " +
					proteinCluster.size() + ", " + 
					counterOfWithinInteractions);
		}
	}
	
	public static void main(String[] args) {
		File inFileOfInteractions = new File(args[0]);
		File inFileOfClusters = new File(args[1]);
		File outFile = new File(args[2]);
		
		InteractionsOfCluster interactionsOfCluster = new InteractionsOfCluster(
				inFileOfInteractions,
				inFileOfClusters,
				outFile);
		
		interactionsOfCluster.analyze();
	}
}

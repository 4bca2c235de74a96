/*
 * Compares each protein cluster against every regulon and prints each cluster's ID, followed by an
 * overlap line for any regulon sharing more than one protein with it. main builds the name mapper
 * from the third argument, parses clusters with it from the first, reads regulons from the second,
 * and then calls matchs.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Compare protein clusters and regulons.
 */
public class ProteinClusterRegulonMatcher {
	DataList<ProteinCluster> proteinClusters;
	DataList<Regulon>        regulons;
	
	ProteinClusterRegulonMatcher(
			DataList<ProteinCluster>        proteinClusters,
			DataList<Regulon> regulons) {
		this.proteinClusters = proteinClusters;
		this.regulons        = regulons;
	}
	
	
	/**
	 * Print out regulons shared by a protein cluster.
	 */
	void matchs() {
		for (ProteinCluster proteinCluster: proteinClusters.getList()) {
			System.out.println("ProteinSetID=" + proteinCluster.getID());
			
			for (Regulon regulon: regulons.getList()) {
				// A fresh set for each regulon collects the cluster's proteins that appear among
				// its regulated genes.
				Set<String> set = new HashSet<String>();
				
				for (String protein: proteinCluster.getSetOfComponents()) {
					if(regulon.getRegulatedGenes().contains(protein)) {
						set.add(protein);
					}
				}
				
				// Only overlaps of two or more proteins are printed; for example, 3 shared
				// proteins of a 5-protein cluster with a 40-gene regulon prints "3/5, 40" followed
				// by the cluster.
				if (set.size() > 1) {
					System.out.println(set.size() + "/" +
							proteinCluster.size() + ", " + 
							regulon.size());
					System.out.println(proteinCluster);
				}

			}
		}
	}
	
	public static void main(String[] args) {
		File proteinSetSourceFile = new File(args[0]);
		File regulonSourceFile = new File(args[1]);
		File sgdGeneNameFile = new File(args[2]);
		
		// All names are converted to ORF names.
		OrfNameMapper orfNameMapper = new OrfNameMapper(sgdGeneNameFile);
		
		DataList<ProteinCluster> proteinClusters =
				new Gavin2006Parser(proteinSetSourceFile, orfNameMapper);
		
		DataList<Regulon> regulons =
				new MacIsaac2006ImprovedRegulon(regulonSourceFile);
		
		ProteinClusterRegulonMatcher matcher =
				new ProteinClusterRegulonMatcher(proteinClusters, regulons);
		
		matcher.matchs();
	}
}

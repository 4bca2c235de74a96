package jp.ac.drarorex.math.om.ProteinComplex;

import java.util.List;

/**
 * Finds the cluster of the domain that overlaps the target best.
 * The overlap ratio is k / sqrt(|A| |B|), k the number of common proteins.
 */
public class BestMatchFinder {
	ProteinCluster bestProteinCluster = null;
	double bestScore = 0.0;

	public BestMatchFinder(ProteinCluster target, List<ProteinCluster> domain){
		for(ProteinCluster proteinCluster: domain){
			int common = target.intersection(proteinCluster).size();
			double score = common / Math.sqrt((double) target.size() * proteinCluster.size());
			if(score > bestScore){
				bestScore = score;
				bestProteinCluster = proteinCluster;
			}
		}
	}

	/** @return null if no cluster overlaps the target. */
	public ProteinCluster getBestProteinCluster(){
		return bestProteinCluster;
	}

	public double getBestScore(){
		return bestScore;
	}
}

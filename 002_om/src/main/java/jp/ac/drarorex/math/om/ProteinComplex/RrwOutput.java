/*
 * Reads predicted protein clusters, one per line, from a tab-separated file, then scores each
 * against the CYC2008 clusters. For each prediction, findBest picks the reference cluster with the
 * highest overlap score, common / (sqrt(size a) * sqrt(size b)). compare prints each pair and
 * score, and returns the mean score.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import jp.ac.drarorex.math.om.CommonTools.Statistics;

/**
 * Tab separated ORF names in a line,
 * and a line corresponds to one protein cluster.
 */
public class RrwOutput {
	/**
	 * Clusters in file line order; compare appends one score per cluster to scores in the same
	 * order, so repeated calls keep adding to it.
	 */
	List<ProteinCluster> list;
	List<Double> scores;
	
	RrwOutput(File inFile) {
		list = new ArrayList<ProteinCluster>();
		scores = new ArrayList<Double>();
		
		scan(inFile);
	}
	
	void scan(File inFile) {
		Scanner scanner = null;
		
		try {
			scanner = new Scanner(inFile, "UTF-8").useDelimiter("\n");
		} catch(Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		
		// IDs start at 1, so the third line becomes "protein_cluster:3"; a blank line still uses
		// up an ID and yields an empty cluster.
		int counter = 1;
		String idPrefix = "protein_cluster:";
		while (scanner.hasNext()) {
			ProteinCluster proteinCluster = new ProteinClusterHashSet(idPrefix + counter);

			String str = scanner.next();
			for(String string: str.split("\t")) {
				string = string.trim();
				if (! string.isEmpty())
					proteinCluster.add(string);
			}
			
			++counter;
			
			list.add(proteinCluster);
			
			System.out.println(proteinCluster);
		}
	}
	
	double compare(File inFileCyc2008) {
		List<ProteinCluster> cyc = CYC2008TabFileScanner.makeSetOfProteinSets(inFileCyc2008);
		
		for (ProteinCluster proteinCluster: list) {
			ProteinCluster best = findBest(cyc, proteinCluster);
			
			System.out.println();
			System.out.println(proteinCluster);
			System.out.println(best);
			
			int sizeCommon = 0;
			if (best == null) {
				sizeCommon = 0;
			} else {
				sizeCommon = proteinCluster.intersection(best).size();
			}
			System.out.println(sizeCommon);
			double score = 0;
			// sizeCommon is nonzero only when best was found, which keeps best from being
			// dereferenced as null. Example: a 4-protein prediction sharing 3 with a 9-protein
			// reference gives 3/(2*3) = 0.5.
			if (sizeCommon != 0) {
				score = sizeCommon/(Math.sqrt(proteinCluster.size())*Math.sqrt(best.size()));
			}
			System.out.println(score);
			
			scores.add(score);
		}
		
		double mean = Statistics.mean(scores);
		System.out.println("score mean=" + mean);
		System.out.println();
		System.out.println("predicted protein clusters:" + list.size());
		
		return mean;
	}
	
	/**
	 * Finds the cluster in cyc whose overlap score with query is the highest.
	 * 
	 * @return null if no cluster overlaps query.
	 */
	ProteinCluster findBest(List<ProteinCluster> cyc, ProteinCluster query) {
		double bestScore = 0;
		ProteinCluster bestProteinCluster = null;
		for (ProteinCluster proteinCluster: cyc) {
			double score = proteinCluster.intersection(query).size()/
				(Math.sqrt(proteinCluster.size())*Math.sqrt(query.size()));
			// A strict comparison keeps the earliest cluster on ties, and a zero or NaN score (an
			// empty query gives 0/0) never replaces null.
			if (score > bestScore) {
				bestScore = score;
				bestProteinCluster = proteinCluster;
			}
		}
		
		return bestProteinCluster;
	}
	
	/**
	 * args[0]: input file for cluster names
	 * args[1]: CYC2008
	 */
	public static void main(String[] args) {
		File inFileRrw = new File(args[0]);
		File inFileCyc2008 = new File(args[1]);
		
		RrwOutput rrwOutput = new RrwOutput(inFileRrw);
		
		rrwOutput.compare(inFileCyc2008);
	}
}

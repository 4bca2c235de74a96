/*
 * Reads protein clusters from a file once in the constructor and keeps them in a list shared by
 * three reports, each printing to standard output. checkIntersection prints clusters that share
 * components, showSizes prints a size histogram, and dimerIncludedIn prints size-2 clusters found
 * inside larger ones. main builds the analyzer from the path in args[0] and runs the three reports
 * in that order.
 */
package jp.ac.drarorex.math.om.AnalyzeData;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinComplexDataFileScanner;

public class Cyc2008Analyzer {

	List<ProteinCluster> listOfProteinClusters;

	public Cyc2008Analyzer(File inFile) {
		listOfProteinClusters = ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet(inFile);
	}

	public void checkIntersection() {
		System.out.println("Start:");

		// Each unordered pair (ii, jj) with ii < jj is checked once; an empty list gives a bound
		// of -1, so nothing is printed after "Start:".
		for (int ii = 0; ii < listOfProteinClusters.size() - 1; ii++) {

			Set<String> set1 = new HashSet<String>(listOfProteinClusters.get(ii).getSetOfComponents());
			boolean flag = true;

			for (int jj = ii + 1; jj < listOfProteinClusters.size(); jj++) {
				Set<String> set2 = new HashSet<String>(listOfProteinClusters.get(jj).getSetOfComponents());
				// set2 is a new HashSet copy, so retainAll turns it into the shared components
				// without changing either cluster.
				set2.retainAll(set1);

				if (set2.isEmpty() == false) {
					// The header for cluster ii is printed only before its first overlapping
					// partner.
					if (flag == true) {
						System.out.println();
						System.out.println("---");
						System.out.println(listOfProteinClusters.get(ii).getSetOfComponents().size() + ", "
								+ listOfProteinClusters.get(ii));
						System.out.println("---");
					}
					flag = false;
					System.out.println(listOfProteinClusters.get(jj).getSetOfComponents().size() + ", "
							+ listOfProteinClusters.get(jj));
					System.out.println(set2);
				}

			}

		}

	}

	public void showSizes() {

		Map<Integer, Integer> freq = new TreeMap<Integer, Integer>();

		for (ProteinCluster proteinCluster : listOfProteinClusters) {
			int size = proteinCluster.size();
			if (freq.containsKey(size) == false) {
				freq.put(size, 0);
			}

			freq.put(size, freq.get(size) + 1);
		}

		System.out.println("total=" + listOfProteinClusters.size());
		for (Map.Entry<Integer, Integer> entry : freq.entrySet()) {
			// TreeMap orders sizes ascending, and each entry prints as "size=count" followed by
			// its share, e.g. 3 of 12 clusters gives 0.25.
			System.out.println(entry + ", " + entry.getValue() / (float)listOfProteinClusters.size());
		}

	}

	public void dimerIncludedIn() {
		System.out.println("dimerIncludedIn:");

		for (ProteinCluster cluster : listOfProteinClusters) {
			if (cluster.size() != 2) {
				continue;
			}

			for (ProteinCluster cluster2 : listOfProteinClusters) {
				// The size >= 3 test skips the dimer itself and other dimers, and a dimer inside
				// several clusters is printed once per cluster.
				if (cluster2.size() >= 3) {
					if (cluster2.containsAll(cluster)) {
						System.out.println(cluster + " is contained in " + cluster2);						
					}
				}
			}
		}

	}

	public static void main(String[] args) {
		File inFile = new File(args[0]);
		Cyc2008Analyzer cyc2008Analyzer = new Cyc2008Analyzer(inFile);
		cyc2008Analyzer.checkIntersection();
		cyc2008Analyzer.showSizes();
		cyc2008Analyzer.dimerIncludedIn();
	}

}

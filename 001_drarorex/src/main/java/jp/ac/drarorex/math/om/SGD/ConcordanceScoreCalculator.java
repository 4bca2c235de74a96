/*
 * Scores every pair of genes by how many GO slim ids they share, normalised by the square roots of
 * their set sizes. It writes one tab-separated line for each pair that has any overlap. main
 * builds a GoSlimMappingTab from a filtered tab file and writes one output file per ontology
 * letter.
 */
package jp.ac.drarorex.math.om.SGD;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.ac.drarorex.math.om.CommonTools.SetOperators;
import jp.ac.drarorex.math.om.CommonTools.TabScanner;

public class ConcordanceScoreCalculator {
	private static SetOperators<String> setOperators = new SetOperators<String>();
	GoSlimMappingTab goSlimMappingTab;

	public ConcordanceScoreCalculator(GoSlimMappingTab goSlimMappingTab) {
		this.goSlimMappingTab = goSlimMappingTab;
	}

	public void execute(char ontology, PrintWriter writer) {
		// The letter must be one of GoSlimMappingTab.getOntologies(); any other letter gives a
		// null map.
		execute(goSlimMappingTab.getMapsOfSystematicName2GoId().get(ontology), writer);
	}

	public void execute(Map<String, Set<String>> systematicName2GoId, PrintWriter writer) {
		List<String> list = new ArrayList<String>(systematicName2GoId.keySet());
		// Visits each unordered pair once, with pos1 < pos2; an empty map or a one-element map
		// writes nothing.
		for(int pos1 = 0; pos1 < list.size() - 1; pos1++){
			String systematicName1 = list.get(pos1);
			Set<String> set1 = systematicName2GoId.get(systematicName1);
			for(int pos2 = pos1 + 1; pos2 < list.size(); pos2++){
				String systematicName2 = list.get(pos2);
				Set<String> set2 = systematicName2GoId.get(systematicName2);
				double intersectionSize = setOperators.intersection(set1, set2).size();
				// The score is |A∩B| / (sqrt|A|·sqrt|B|). With 4 and 9 ids sharing 3, this gives 3
				// / (2·3) = 0.5, and identical sets score 1.
				double score = intersectionSize / (Math.sqrt(set1.size()) * Math.sqrt(set2.size()));

				// Skips pairs with no shared ids, which also covers an empty set whose score would
				// be 0/0.
				if(intersectionSize != 0){
					writer.println(systematicName1 + "\t" + systematicName2 + "\t" + score);
				}
			}
		}
	}

	public static void main(String[] args) {
		File inFile = new File(args[0]);
		String delim = "\t";
		int offset = 0;
		TabScanner tabScanner = new TabScanner(inFile, delim, offset);
		System.out.println(tabScanner.size());
		Set<String> words = new HashSet<String>();
		words.add("ORF|Verified");
		words.add("ORF|Verified|silenced_gene");
		// Each filter step is followed by a size print, so the remaining count can be followed
		// step by step.
		tabScanner.retainLineByExactMatch(6, words);
		System.out.println(tabScanner.size());

		tabScanner.removeLineByExactMatch(4, "cellular_component");
		tabScanner.removeLineByExactMatch(4, "molecular_function");
		tabScanner.removeLineByExactMatch(4, "biological_process");

		System.out.println(tabScanner.size());

		// The mapping is built only after all filters, so it sees only the lines that remain.
		GoSlimMappingTab goSlimMappingTab = new GoSlimMappingTab(tabScanner);
		ConcordanceScoreCalculator concordanceScoreCalculator = new ConcordanceScoreCalculator(goSlimMappingTab);


		for(char ontology: GoSlimMappingTab.getOntologies()){
			// output file preparation.
			File outFile = new File(inFile.getParentFile(), inFile.getName() + "_" + ontology + ".txt");
			PrintWriter writer = null;
			try {
				writer = new PrintWriter(new BufferedWriter(new FileWriter(outFile)));
			} catch (Exception e) {
				e.printStackTrace();
				System.exit(-1);
			}

			concordanceScoreCalculator.execute(ontology, writer);
			writer.close();
		}
	}
}

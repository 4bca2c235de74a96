/*
 * Turns GO slim mapping rows into lookups. For each ontology letter it keeps a sorted map from
 * systematic name to that name's sorted GO ids. It also keeps one-to-one maps from systematic name
 * to gene name and description, and from GO id to term name. update keeps those maps consistent
 * and stops the program on a conflicting row. find counts the term names reached from a set of
 * names, and sort orders such counts. The getters hand out the live maps for
 * ConcordanceScoreCalculator and main.
 */
package jp.ac.drarorex.math.om.SGD;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import jp.ac.drarorex.math.om.CommonTools.ComparableByInt;
import jp.ac.drarorex.math.om.CommonTools.TabScanner;

public class GoSlimMappingTab {
	/**
	 * Ontology maps are created only for these three letters; any other letter in a row, or passed
	 * to find, gets a null map.
	 */
	private static final char[] ontologies = new char[]{'C', 'F', 'P'};

	// ontology => systematicName => GO ids
	private Map<Character, Map<String, Set<String>>> mapsOfSystematicName2GoId = new HashMap<Character, Map<String, Set<String>>>();

	// systematic name => gene name
	private Map<String, String> systematicName2GeneName = new HashMap<String, String>();

	// goId => goTerm name
	private Map<String, String> goId2GoTerm = new HashMap<String, String>();

	// systematic name => gene description
	private Map<String, String> systematicName2Description = new HashMap<String, String>();

	public static char[] getOntologies() {
		return ontologies;
	}

	public GoSlimMappingTab(TabScanner tabScanner){
		for(char key: ontologies){
			mapsOfSystematicName2GoId.put(key, new TreeMap<String, Set<String>>());
		}
		for(String[] line : tabScanner.getLines()){
			// building the maps from each line
			String systematicName = line[0];
			String geneName = line[1];
			// An empty column 3 makes charAt throw.
			char ontology = line[3].charAt(0); // "C", "F", "P"
			String goTerm = line[4];
			String goId = line[5]; 	//	GO id of the Slim term
			String description = line[6];

			Map<String, Set<String>> subMap = mapsOfSystematicName2GoId.get(ontology);
			// The TreeSet drops a repeated id for the same name, so set sizes count distinct ids.
			if(!subMap.containsKey(systematicName))
				subMap.put(systematicName, new TreeSet<String>());
			subMap.get(systematicName).add(goId);

			// Called for every row, so a name that appears in several rows must have the same gene
			// name and description each time.
			update(systematicName2GeneName, systematicName, geneName);
			update(goId2GoTerm, goId, goTerm);
			update(systematicName2Description, systematicName, description);
		}
	}

	/**
	 * finds GO terms that are relating to the given names.
	 * The number is the number of RELATINGS of a systematic name to the GO term
	 * @param systematicNames
	 * @return GO term => number of associations of the systematic names.
	 */
	public Map<String, Integer> find(Set<String> systematicNames, char ontology){
		Map<String, Set<String>> systematicName2GoId = mapsOfSystematicName2GoId.get(ontology);

		Map<String, Integer> retVal = new HashMap<String, Integer> ();
		// Example: a→{G1,G2} and b→{G2}, with G1 named X and G2 named Y, gives {X=1, Y=2}. Two ids
		// that share a term name add into the same count.
		for(String systematicName : systematicNames){
			if(systematicName2GoId.containsKey(systematicName) == false){
				// Unknown names are reported and skipped, so they do not stop the run.
				System.out.println("No such a systematic name: " + systematicName);
				continue;
			}

			for(String goId : systematicName2GoId.get(systematicName)){
				String goTerm = goId2GoTerm.get(goId);
				if(retVal.containsKey(goTerm) == false) retVal.put(goTerm, 0);
				retVal.put(goTerm, 1 + retVal.get(goTerm));
			}
		}

		return retVal;
	}

	/**
	 * Sort a map<String, Integer> in the descending order
	 * @param map
	 * @return retVal
	 */
	public static List<ComparableByInt<String>> sort(Map<String, Integer> map){
		List<ComparableByInt<String>> retVal =
				new ArrayList<ComparableByInt<String>>();

		for(String t: map.keySet()){
			int val = map.get(t);
			ComparableByInt<String> comparableByInt = new ComparableByInt<String>(t, val);
			retVal.add(comparableByInt);
		}

		// Sorting by ComparableByInt's own order and then reversing gives the list in the opposite
		// of that order.
		Collections.sort(retVal);

		Collections.reverse(retVal);

		return retVal;
	}

	public Map<Character, Map<String, Set<String>>> getMapsOfSystematicName2GoId() {
		return mapsOfSystematicName2GoId;
	}

	public Map<String, String> getSystematicName2GeneName() {
		return systematicName2GeneName;
	}

	public Map<String, String> getGoId2GoTerm() {
		return goId2GoTerm;
	}

	public Map<String, String> getSystematicName2Description() {
		return systematicName2Description;
	}

	private void update(Map<String, String> map, String key, String value){
		// An empty key is reported, and its value is dropped.
		if(key.isEmpty()){
			System.out.println("Value " + value + " is not included because the key is empty.");
			return;
		}
		// The first value stored for a key is kept. Key "a" with "x" and then "x" again passes,
		// but "x" followed by "y" prints the whole map and the error, then exits with -1.
		if(!map.containsKey(key))
			map.put(key, value);
		else{
			if(!map.get(key).equals(value)){
				System.out.println(map);
				System.out.println("Error: key " + key + " has different values: " + map.get(key) + " and " + value + ".");
				System.exit(-1);
			}
		}
	}

	public static void main(String[] args){
		File inFile = new File(args[0]);
		String delim = "\t";
		int offset = 0;
		TabScanner tabScanner = new TabScanner(inFile, delim, offset);

		GoSlimMappingTab goSlimMappingTab = new GoSlimMappingTab(tabScanner);
		Map<Character, Map<String, Set<String>>> mapsOfSystematicName2GoId = goSlimMappingTab.getMapsOfSystematicName2GoId();
		Map<String, String> systematicName2GeneName = goSlimMappingTab.getSystematicName2GeneName();
		Map<String, String> systematicName2Description = goSlimMappingTab.getSystematicName2Description();

		// The letters come from a HashMap, so their order is unspecified; names and ids within
		// each letter come out sorted.
		for(char ontology: mapsOfSystematicName2GoId.keySet()){
			Map<String, Set<String>> systematicName2GoId = mapsOfSystematicName2GoId.get(ontology);
			for(String systematicName : systematicName2GoId.keySet()){
				Set<String> goIds = systematicName2GoId.get(systematicName);

				System.out.println(ontology + ": " + systematicName + ": "
							+ systematicName2GeneName.get(systematicName) + ": "
							+ systematicName2Description.get(systematicName) + ":");
				for(String goId : goIds)
					System.out.println("\t" + goId + ": " + goSlimMappingTab.getGoId2GoTerm().get(goId));
			}
		}
	}
}

/*
 * Reads "ORF|complexID" lines into a map from complex ID to the ORFs listed for it, then prints
 * checks and statistics about that map. The constructor fixes the order of steps: scan fills the
 * map, analyze reports problem complexes, removeHighThroughputData drops IDs starting with "550.",
 * and getSizeDistribution prints how many complexes have each size. Because analyze runs before
 * the removal, its reports still include the "550." complexes.
 */
package jp.ac.drarorex.math.om.AnalyzeData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeMap;

public class MipsComplexCat {

	// key : complex ID, value : ORF names of component proteins
	Map<String, List<String>> map = new HashMap<String, List<String>>();

	public MipsComplexCat(File inFile) {
		scan(inFile);
		analyze();
		removeHighThroughputData();
		getSizeDistribution();
	}

	void scan(File inFile) {
		Scanner scanner = null;

		try {
			scanner = new Scanner(inFile).useDelimiter("\n");
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}

		while (scanner.hasNext()) {
			// trim also strips a trailing carriage return, so files with CRLF line ends still give
			// clean fields.
			String line = scanner.next().trim();

			String[] strings = line.split("\\|");
			// Each line needs at least two '|'-separated fields: the first is the ORF and the
			// second is the complex ID. Any later fields are ignored.
			String orf = strings[0];
			String complexID = strings[1];

			if (!map.containsKey(complexID)) {
				map.put(complexID, new ArrayList<String>());
			}
			map.get(complexID).add(orf);
		}
		scanner.close();
	}
	
	public void removeHighThroughputData() {
		// The keys are copied into an array first, so removing entries does not disturb the
		// iteration over the key set.
		for (String key : map.keySet().toArray(new String[map.size()])) {
			if (key.startsWith("550.")) {
				map.remove(key);
			}
		}
		System.out.println("Complexes derived from high-throughput data sets," +
				" whose IDs start with 550., are excluded.");
	}

	public void getSizeDistribution() {
		Map<Integer, Integer> freq = new TreeMap<Integer, Integer>();
		for (List<String> list : map.values()) {
			// A duplicated ORF counts once here, so a complex listed as [A, A, B] is counted under
			// size 2.
			int size = new HashSet<String>(list).size();

			if (!freq.containsKey(size)) {
				freq.put(size, 0);
			}
			freq.put(size, 1 + freq.get(size));
		}

		System.out.println("The totol number of complexes: " + map.size());
		System.out.println("size = freq");
		for (int key : freq.keySet()) {
			System.out.println(key + " = " + freq.get(key));
		}
	}

	public void display() {
		for (Map.Entry<String, List<String>> entry : map.entrySet()) {
			System.out.println(entry);
		}
	}

	public void analyze() {

		System.out.println("check 1 - start");
		System.out.println("A complex contains the same protein twice or more.");
		for (String key : map.keySet()) {
			Set<String> set = new HashSet<String>(map.get(key));
			if (map.get(key).size() != set.size()) {
				System.out.println(key);
			}
		}
		System.out.println("check 1 - end");

		System.out.println("check 2 - start");
		System.out.println("The size of a complex is equal to one.");
		for (String key : map.keySet()) {
			// This checks the raw list length, so a complex that lists the same ORF twice and
			// nothing else is not reported here.
			if (map.get(key).size() == 1) {
				System.out.println(key);
			}
		}
		System.out.println("check 2 - end");

	}

	public static void main(String[] args) {
		File inFile = new File(args[0]);
		new MipsComplexCat(inFile);
	}

}

/*
 * Loads purification records from a Gavin2006 XML table and looks for overlaps among them,
 * printing results as it goes. The constructor asks Gavin2006XMLTableParser for its rows from
 * index 1 on, and postprocess keys each record's space-separated protein list by its second column
 * into retrievedProteins, which every later method only reads. main runs compare, findHub and
 * interactionBasedSearch in that order on the same map, the last writing its detail to a second
 * file.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/*
 * Read purifications from a Gavin2006 XML table
 */
public class Gavin2006Purifications {
	Map<String, String> taggedProteins = new HashMap<String, String>();
	/**
	 * LinkedHashMap keeps record order, so compare follows the table; a repeated key replaces the
	 * earlier list but keeps its original position.
	 */
	Map<String, List<String>> retrievedProteins = new LinkedHashMap<String, List<String>>();

	Gavin2006Purifications(File inFile) {
		Gavin2006XMLTableParser gavin2006XMLParser = new Gavin2006XMLTableParser(inFile);
		List<List<String>> list = gavin2006XMLParser.subList(1);
		postprocess(list);
	}

	void postprocess(List<List<String>> list) {
		for (List<String> record : list) {
			// Column 2 holds the proteins and column 1 the record ID; a double space yields an
			// empty-string protein entry.
			String[] rawData = record.get(2).split(" ");
			List<String> listOfProteins = Arrays.asList(rawData);
			// Extra diagnostics are printed for the record whose first column is "Pap1"; it is
			// still stored like any other.
			if( record.get(0).equals("Pap1")){
				System.out.println("Error:");
				System.out.println(record.get(2));
				System.out.println(rawData.length);
				System.out.println(listOfProteins);
				System.out.println(listOfProteins.size());
				
			}
			retrievedProteins.put(record.get(1), listOfProteins);
		}
	}

	/**
	 * Counts unordered pairs of records that share exactly two distinct proteins, printing both
	 * IDs, the distinct size of the first, and the shared count; fewer than two records gives
	 * zero.
	 */
	void compare() {
		int counter = 0;
		List<String> IDs = new ArrayList<String>(retrievedProteins.keySet());
		for (int ii = 0; ii < IDs.size() - 1; ++ii) {
			for (int jj = ii + 1; jj < IDs.size(); ++jj) {
				// Both sets are rebuilt for each pair because retainAll below shrinks setA to the
				// intersection in place.
				Set<String> setA = new HashSet<String>(retrievedProteins.get(IDs.get(ii)));
				Set<String> setB = new HashSet<String>(retrievedProteins.get(IDs.get(jj)));
				int orgSize = setA.size();
				setA.retainAll(setB);
				if (setA.size() == 2) {
					counter++;
					System.out.println(IDs.get(ii) + ", " + IDs.get(jj));
					System.out.println(orgSize);
					System.out.println(setA.size());
				}
			}
		}
		System.out.println("Counter=" + counter);
	}

	/**
	 * For each distinct protein in sorted order, gathers the IDs of records containing it; a
	 * protein found in more than one record is printed with those records, and counter is how many
	 * such proteins there are. Each protein scans every record, so cost grows as proteins times
	 * records.
	 */
	void findHub() {
		Set<String> proteins = new TreeSet<String>();
		for (List<String> x : retrievedProteins.values()) {
			proteins.addAll(x);
		}
		int counter = 0;
		for (String targetedProtein : proteins) {
			Set<String> IDs = new TreeSet<String>();
			for (Map.Entry<String, List<String>> entry : retrievedProteins.entrySet()) {
				String ID = entry.getKey();
				List<String> values = entry.getValue();
				if (values.contains(targetedProtein)) {
					IDs.add(ID);
				}
			}
			if (IDs.size() > 1) {
				counter++;
				System.out.println();
				System.out.println(targetedProtein + ":");
				for (String ID : IDs) {
					System.out.println(ID + ", " + retrievedProteins.get(ID));
				}
			}
		}
		System.out.println("counter=" + counter);
	}
	
	/**
	 * Like findHub but for pairs of distinct proteins: a pair found together in two or more
	 * records is written to outFile with those records, while only the count goes to standard
	 * output. With P proteins and R records this checks P(P-1)/2 pairs against every record.
	 */
	void interactionBasedSearch(File outFile){
		PrintWriter writer = null;
        try {
			// An output file that cannot be opened ends the process with status -1.
			writer = new PrintWriter(new BufferedWriter(new FileWriter(outFile)));
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
        
		Set<String> allProteins = new TreeSet<String>();
		for (List<String> x : retrievedProteins.values()) {
			allProteins.addAll(x);
		}
		List<String> proteins = new ArrayList<String>(allProteins);
		
		int counter = 0;
		// Proteins come from a TreeSet, so p1 always sorts before p2 and each pair is visited
		// once.
		for (int ii=0;ii<proteins.size()-1;++ii) {
			String p1 = proteins.get(ii);
			for(int jj=ii+1;jj<proteins.size();++jj){
				String p2 = proteins.get(jj);
				Set<String> IDs = new TreeSet<String>();
				for (Map.Entry<String, List<String>> entry : retrievedProteins.entrySet()) {
					String ID = entry.getKey();
					List<String> values = entry.getValue();
					if ( values.contains(p1) && values.contains(p2) ) {
						IDs.add(ID);
					}
				}
				if (IDs.size() > 1) {
					counter++;
					writer.println();
					writer.println(p1 + ", " + p2 + ":");
					for (String ID : IDs) {
						writer.println(ID + ", " + retrievedProteins.get(ID));
					}
				}
			}
		}
		System.out.println("counter=" + counter);
		writer.close();
	}

	public static void main(String[] args) {
		File inFile = new File(args[0]);
		Gavin2006Purifications gavin2006Purifications = new Gavin2006Purifications(inFile);
		gavin2006Purifications.compare();
		gavin2006Purifications.findHub();
		gavin2006Purifications.interactionBasedSearch(new File(args[1]));
	}
}
// EOF

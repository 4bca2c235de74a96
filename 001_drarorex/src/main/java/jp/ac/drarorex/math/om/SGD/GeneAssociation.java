/*
 * Reads a tab-separated gene association file into rows of fields. For each ontology letter it
 * builds a map from GO id to the set of gene names annotated with that id. main prints every term
 * entry and then the number of terms per ontology.
 */
package jp.ac.drarorex.math.om.SGD;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeMap;

public class GeneAssociation {
	public static String[] Ontologies = new String[]{"C", "P", "F"};

	public static List<String[]> scan(File inFile){
		List<String[]> list = new ArrayList<String[]> ();

		Scanner scanner = null;
		try{
			scanner = new Scanner(inFile, "UTF-8").useDelimiter("\n");
		}catch(Exception e){
			e.printStackTrace();
			System.exit(-1);
		}

		while(scanner.hasNext()){
			// trim also removes a trailing carriage return from CRLF lines.
			String rawLine = scanner.next().trim();
			if(rawLine.isEmpty()) continue;
			// Lines starting with '!' are echoed to standard output and are not kept as rows.
			if(rawLine.charAt(0)=='!') {
				System.out.println(rawLine);
				continue;
			}
			String[] strings = rawLine.split("\t");
			list.add(strings);
		}
		scanner.close();

		return list;
	}

	/**
	 * returns map: ontology -> term -> genes
	 * @param list
	 * @return
	 */
	public static Map<String, Map<String, Set<String>>> makeMappingFromTermToGenes(List<String[]> list){
		Map<String, Map<String, Set<String>>> retVal = new HashMap<String, Map<String, Set<String>>>();
		for(int ii = 0; ii < Ontologies.length; ii++){
			// Each TreeMap keeps its ontology's GO ids in sorted order.
			retVal.put(Ontologies[ii], new TreeMap<String, Set<String>>());
		}


		for(String[] strings: list){
			// Rows need at least 11 fields; rows with an empty column 10 are skipped.
			if(strings[10].isEmpty()) continue;

			// Only the text before the first '|' is kept, so "A|B|C" gives "A". The brackets make
			// the pipe a literal character, not regex alternation.
			String orfName = strings[10].split("[|]")[0];
			String goid = strings[4];
			// Column 8 must be C, P or F; any other value makes retVal.get return null, and the
			// next call throws.
			String ontology = strings[8];

			Map<String, Set<String>> ontologyMap= retVal.get(ontology);

			if(ontologyMap.containsKey(goid) == false)
				ontologyMap.put(goid, new HashSet<String>());
			ontologyMap.get(goid).add(orfName);
		}

		return retVal;
	}

	public static void main(String[] args){
		File inFile = new File(args[0]);
		List<String[]> list = GeneAssociation.scan(inFile);

		Map<String, Map<String, Set<String>>> map = GeneAssociation.makeMappingFromTermToGenes(list);

		for(Map<String, Set<String>> subMap: map.values()){
			for(Map.Entry<String, Set<String>> entry: subMap.entrySet()){
				System.out.println(entry);
			}
		}

		// retVal is a HashMap, so the order of the ontology letters is unspecified.
		for(String ontology: map.keySet()){
			System.out.println(ontology);
			System.out.println(map.get(ontology).size());
		}
	}
}

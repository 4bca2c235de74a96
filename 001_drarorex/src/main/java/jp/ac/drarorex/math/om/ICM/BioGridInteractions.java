package jp.ac.drarorex.math.om.ICM;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

/**
 * Interactions of a BioGRID tab file: a preamble, a header line starting with INTERACTOR_A,
 * then one interaction a line, the systematic names in columns 0 and 1.
 */
public class BioGridInteractions
{
	Map<String, Set<String>> ppiMap = new HashMap<String, Set<String>>();

	public BioGridInteractions(File inFile)
	{
		Scanner scanner = null;
		try {
			scanner = new Scanner(inFile, "UTF-8").useDelimiter("\n");
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		// This loop consumes every line up to and including the header. A file with no
		// INTERACTOR_A line is read to its end, and the map stays empty.
		while(scanner.hasNext() && !scanner.next().startsWith("INTERACTOR_A")){
			// preamble
		}
		while(scanner.hasNext()){
			// Each line after the header needs at least two tab-separated fields. trim also
			// removes a trailing carriage return from CRLF files.
			String[] strings = scanner.next().trim().split("\t");
			// The interaction is stored under both names, so partners can be found from either
			// end. A self-interaction adds the name to its own set once.
			put(strings[0], strings[1]);
			put(strings[1], strings[0]);
		}
		scanner.close();
	}

	private void put(String orf1, String orf2)
	{
		if(!ppiMap.containsKey(orf1)) ppiMap.put(orf1, new HashSet<String>());
		ppiMap.get(orf1).add(orf2);
	}

	/** Both directions: each interactor maps to its partners. */
	public Map<String, Set<String>> getPpiMap()
	{
		return ppiMap;
	}

	public Set<String> getInteractors()
	{
		// This returns a copy, so callers can change it without touching the map.
		return new HashSet<String>(ppiMap.keySet());
	}

	public Set<String> getSetOfOrfNames()
	{
		return getInteractors();
	}

	/** The interactions among the numbered names, both directions; a set for every key. */
	public Map<Integer, Set<Integer>> getIndexedPpiMap(Map<String, Integer> mapOfOrfNamesToNumbers)
	{
		Map<Integer, Set<Integer>> retVal = new HashMap<Integer, Set<Integer>>();
		for(Map.Entry<String, Set<String>> entry : ppiMap.entrySet()){
			// Names without a number are dropped, both as keys and as partners. A key can
			// therefore map to an empty set.
			if(!mapOfOrfNamesToNumbers.containsKey(entry.getKey())) continue;
			Set<Integer> partners = new HashSet<Integer>();
			for(String partner : entry.getValue()){
				if(mapOfOrfNamesToNumbers.containsKey(partner)) partners.add(mapOfOrfNamesToNumbers.get(partner));
			}
			retVal.put(mapOfOrfNamesToNumbers.get(entry.getKey()), partners);
		}
		return retVal;
	}
}

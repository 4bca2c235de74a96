/*
 * Reads a tab-separated table and builds a score for each pair of names in an interaction map. The
 * constructor runs scan and then makeMap, so matrix is complete once construction ends. scan turns
 * each row's "T" flags into a bitmask keyed by the uppercased name. makeMap scores each pair from
 * the two masks with getCoincidence.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import jp.ac.drarorex.math.om.RandomWalk.InteractionDataByMap;

public class LocalizationData {
	
// fields

	public static int VALUE_of_NO_LOCALIZATION_INFORMATION = 0;
	
	/**
	 * Outer key is the first name, inner key its partner, and the value is the pair's score.
	 */
	private Map<String, Map<String, Integer>>  matrix = new TreeMap();
	

// constructor
	
	/**
	 * @param inFile
	 * @param interactionDataByMap
	 */
	public LocalizationData(
			File inFile,
			InteractionDataByMap interactionDataByMap
			) {
		Map<String, Integer> orf2Localization = scan(inFile);
		makeMap(interactionDataByMap, orf2Localization);
	}
	
// accessor
	
	public Map<String, Map<String, Integer>> getMatrix() {
		return matrix;
	}
	
// internal methods

	private Map<String, Integer> scan(File inFile) {
		Map<String, Integer> retVal = new HashMap();
		Scanner scanner =null;
		//  Make a scanner
		try {
			scanner =
				new Scanner(inFile, "UTF-8").useDelimiter("\n");
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		// skip one line of the header
    	System.out.println("Skipping the one-line header.");
        // The first line is dropped as a header. An empty file makes next() throw.
        scanner.next();
        // Scanning
        while ( scanner.hasNext() ) {
        	String[] splitLine = scanner.next().split("\t");
        	// The duplicate check runs on the uppercased name, so names that differ only in case
        	// end the process.
        	String orfName = splitLine[1].toUpperCase();
        	if ( retVal.containsKey(orfName) ) {
        		System.out.println("The same ORF name in different rows!");
        		System.out.println("Please check the data and execute me again.");
        		System.exit(-1);
        	} else {
        		// Columns from index 9 onward are the flags. Column 8 is only printed.
        		int begin = 9;
        		int value = bitSequence(splitLine, begin);
        		retVal.put(orfName, value);
        		System.out.println(
        				"Localization: "
        				+ orfName + ", "
        				+ splitLine[8] + ", "
        				+ value
        				);
        	}
        }
        scanner.close();
		return retVal;
	}
	
	private int bitSequence(String[] strings, int begin) {
		int retVal = 0;
		// The column offset becomes the bit position. For example, columns 9, 10 and 11 holding T,
		// F, T give 1 + 4 = 5.
		for (int index = 0; begin+index < strings.length; index++) {
			if ( strings[begin+index].equals("T") ) {
				retVal += Math.pow(2, index);
			}
		}
		return retVal;
	}

	private void makeMap(
			InteractionDataByMap interactionDataByMap,
			Map<String, Integer> orf2Localization
			) {
		for (String orf1: interactionDataByMap.keySet()) {
			TreeMap<String, Integer> subMap = new TreeMap();
			matrix.put(orf1, subMap);
			Integer int1 = orf2Localization.get(orf1);
			for ( String orf2: interactionDataByMap.get(orf1).keySet() ) {
				Integer int2 = orf2Localization.get(orf2);
				int intVal = VALUE_of_NO_LOCALIZATION_INFORMATION;
				if (int1 != null && int2 != null) {
					intVal = getCoincidence(int1, int2);
				}
				subMap.put(orf2, intVal);
			}
		}
	}

	private int getCoincidence(int int1, int int2) {
		int retVal = 0;
		// For overlapping masks, 5 (101) & 6 (110) = 4, which has one shared bit, so the score is
		// 1. For disjoint masks, 1 & 2 = 0, so the score is -1 - 1 = -2.
		if ( (int1&int2) != 0 ) {
			retVal = int1&int2;
			retVal = countBits(retVal);
		} else {
			retVal = - countBits(int1) - countBits(int2);
		}
		return retVal;
	}

	public int countBits (long x) {
		int retVal = 0;
		// Only the low 32 bits are counted, which covers any int mask.
		for (int i = 0; i < 32; i++) {
			retVal += (x >> i) & 1;
		}
		return retVal;
	}
	
// static methods
	
	public static void main(String[] args) {
	}

}

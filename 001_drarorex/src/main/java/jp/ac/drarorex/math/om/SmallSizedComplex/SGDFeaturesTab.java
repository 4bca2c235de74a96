/*
 * Reads a tab-separated text file into a map from each line's fourth field to all of that line's
 * fields, and answers key checks and lookups against that map.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class SGDFeaturesTab {

	Map<String, String[]> map;

	public SGDFeaturesTab(File inFile) {
		map = new HashMap<String, String[]>();
		Scanner scanner = null;
		try {
			// Lines are split on \n only, so any \r stays at the end of each line's last field.
			scanner = new Scanner(inFile, "UTF-8").useDelimiter("\n");
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		while (scanner.hasNext()) {
			String line = scanner.next();
			String[] splitted = line.split("\t");
			String orf = splitted[3];
			// Lines whose fourth field is empty are skipped.
			if( orf.isEmpty() ) continue;
			// A repeated key ends the program instead of overwriting the earlier line.
			if( map.containsKey(orf) ) {
				System.out.println("map has the same key:" + orf);
				System.exit(-1);
			}
			map.put(orf, splitted);
		}
		scanner.close();
	}//constructor

	public boolean containsKey(Object key) {
		return map.containsKey(key);
	}//containsKey
	
	/**
	 * 
	 * @param key : ORF
	 * @return : the tab-separated fields of the line whose fourth column is the given ORF
	 */
	public String[] get(Object key) {
		return map.get(key);
	}//get

	public static void main(String[] args) {


		new SGDFeaturesTab(new File("X:/data/SGD/SGD_features.tab.txt"));
	}//main

}

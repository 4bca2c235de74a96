/*
 * Reads a tab-separated complex table, drops its first line as a header, strips surrounding double
 * quotes from each field, and groups the rows by their third field into a map of
 * CYC2008ProteinComplexTabDel containers. The static builders turn each group into a
 * ProteinCluster named by the group key, taking each row's first field as a member name.
 * makeSetOfProteinSets uses ProteinClusterHashSet and exits the JVM when a group's member count
 * differs from its row count, while makeListOfProteinSets uses ProteinClusterArrayList.
 * sizeFrequency and main build on these to tally cluster sizes and to compare the set and list
 * sizes of each complex id.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

/**
 *
 * java CYC2008TabFileScanner inFileName(*.tab format)
 *
 */
public class CYC2008TabFileScanner {
	/**
	 * Keyed by the third field of each row; filled only by the constructor and handed out as is by
	 * getMap.
	 */
	Map<String, CYC2008ProteinComplexTabDel> map = new HashMap<String, CYC2008ProteinComplexTabDel>();

	public CYC2008TabFileScanner(File inFile) {
		Scanner scanner = null;

		try {
			// With "\n" as delimiter each token is one whole line, and the trim below also removes
			// a trailing "\r". If the file can't be opened, the JVM exits with -1.
			scanner = new Scanner(inFile).useDelimiter("\n");
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}

		// An empty file gives an empty map, and a file holding only a header does too.
		if (scanner.hasNext())	scanner.next(); // header line

		while (scanner.hasNext())	{
			String line = scanner.next().trim();
			// A row with fewer than three tab-separated fields makes elements[2] throw
			// ArrayIndexOutOfBoundsException.
			String[] elements = line.split("\t");

			// delete signs " "
			for (int ii = 0 ; ii < elements.length ; ii++) {
				int len = elements[ii].length();
				// Only fields at least two characters long that start and end with a quote are
				// stripped, so "abc" in quotes becomes abc, while a lone quote character is kept.
				if (len >= 2 && elements[ii].charAt(0) == '\"' && elements[ii].charAt(len - 1) == '\"') {
					elements[ii] = elements[ii].substring(1, len - 1); // ^\"(.+?)\"$
				}
			}

			String complexName = elements[2];

			// Rows sharing a complex name go into one container in file order.
			if (!map.containsKey(complexName))	{
				map.put(complexName, new CYC2008ProteinComplexTabDel());
			}
			map.get(complexName).add(new CYC2008ProteinComplexComponent(elements));
		}
		scanner.close();
	}

	public Map<String, CYC2008ProteinComplexTabDel> getMap() {
		return map;
	}

	/**
	 * Make an internal representation of a CYC2008 complex data
	 * @param inFile
	 * @return
	 */
	public static List<ProteinCluster> makeSetOfProteinSets(File inFile)	{
		List<ProteinCluster> retVal = new ArrayList<ProteinCluster>();
		Map<String, CYC2008ProteinComplexTabDel> map = new CYC2008TabFileScanner(inFile).getMap();

		for (Map.Entry<String, CYC2008ProteinComplexTabDel> entry : map.entrySet()) {
			ProteinCluster proteinCluster = new ProteinClusterHashSet(entry.getKey());

			for (CYC2008ProteinComplexComponent component : entry.getValue().getComponents()) {
				String componentName = component.getData()[0];
				// A repeated name is printed, and the set keeps it only once.
				if (proteinCluster.contains(componentName)) {
					System.out.println(proteinCluster + ", " + componentName);
				}
				proteinCluster.add(componentName);
			}

			// After any repeated name the set is smaller than the row count, so the entry and the
			// marker 333 are printed and the JVM exits with -1.
			if (entry.getValue().getComponents().size() != proteinCluster.size())	{
				System.out.println(entry);
				System.out.println(333);
				System.exit(-1);
			}

			retVal.add(proteinCluster);
		}
		return retVal;
	}

	public static List<ProteinCluster> makeListOfProteinSets(File inFile)	{
		List<ProteinCluster> retVal = new ArrayList<ProteinCluster>();
		Map<String, CYC2008ProteinComplexTabDel> map = new CYC2008TabFileScanner(inFile).getMap();

		for (Map.Entry<String, CYC2008ProteinComplexTabDel> entry : map.entrySet()) {
			// The list keeps repeats, so its size always equals the group's row count.
			ProteinCluster proteinCluster = new ProteinClusterArrayList(entry.getKey());

			for (CYC2008ProteinComplexComponent component : entry.getValue().getComponents()) {
				String componentName = component.getData()[0];
				if (proteinCluster.contains(componentName)) {
					System.out.println(proteinCluster + ", " + componentName);
				}
				proteinCluster.add(componentName);
			}
			retVal.add(proteinCluster);
		}
		return retVal;
	}

	/**
	 * Helper method.
	 * @param inFile
	 * @return
	 */
	public static Map<Integer, Integer> sizeFrequency(File inFile) {
		List<ProteinCluster> D = makeSetOfProteinSets(inFile);
		for (ProteinCluster proteinCluster : D) {
			// Clusters of size one are printed before counting.
			if (proteinCluster.size() == 1)	System.out.println(proteinCluster);
		}

		// The TreeMap keeps sizes ascending. For example, clusters of sizes 2, 3, 2 give {2=2,
		// 3=1}.
		Map<Integer, Integer> frequency = new TreeMap<Integer, Integer>();
		for (ProteinCluster proteinCluster : D) {
			int key = proteinCluster.size();
			if (!frequency.containsKey(key))	frequency.put(key, 0);
			frequency.put(key, frequency.get(key) + 1);
		}
		return frequency;
	}

	/**
	 * Cyc2008のComplex中に同じpotein名は存在するか？
	 * @param args
	 */
	public static void doesCyc2008ComplexContainTheSameProtein(String[] args) {
		File inFile = new File(args[0]);

		{
			Map<Integer, Integer> sizeFrequency = CYC2008TabFileScanner.sizeFrequency(inFile);
			for (int size : sizeFrequency.keySet()) {
				System.out.println(size + ", " + sizeFrequency.get(size));
			}
		}
		System.out.println();

		List<ProteinCluster> list1 = CYC2008TabFileScanner.makeSetOfProteinSets(inFile);
		List<ProteinCluster> list2 = CYC2008TabFileScanner.makeListOfProteinSets(inFile);

		// Clusters are paired by id across the two lists. A set smaller than the list for the same
		// id means a repeated name, and the JVM then exits with -1.
		for (ProteinCluster proteinCluster1 : list1) {
			String id1 = proteinCluster1.getID();
			for (ProteinCluster proteinCluster2 : list2) {
				String id2 = proteinCluster2.getID();
				if (id1.equals(id2)) {
					System.out.println(id1);
					boolean result = proteinCluster1.size() == proteinCluster2.size();
					System.out.println(proteinCluster1.size() + ", " + proteinCluster2.size()
							+ ", " + result);
					if (!result)	System.exit(-1);
				}
			}
		}
		System.out.println("End of Main.");
	}

	public static void main(String[] args) {
		doesCyc2008ComplexContainTheSameProtein(args);
	}
}

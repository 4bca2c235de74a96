/*
 * Turns a tab-separated localization table into one bit mask per upper-cased ORF name, then scores
 * a pair of ORFs by whether their masks share a location. The constructor fills the map through
 * scan before any scoring call can run. A pair scores 1 when the masks share a bit, -1 when they
 * share none, and 0 when either name is absent or has an empty mask.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

public class ScoringViewLocalizationPrototype extends ScoringView
{
	Map<String, Integer> map;
	
	public ScoringViewLocalizationPrototype(File inFile, String key)
	{
		super(key);
		map = new HashMap<String, Integer>();
		scan(inFile);
	}
	
	@Override
	public int getFeatureValueOfInt(Collection<String> nodes) {
		// Exactly two nodes are required; any other size ends the whole process rather than
		// throwing.
		if(nodes.size() != 2)
		{
			System.out.println("ScoringViewLocalization:error: The given nodes are not of size 2.");
			System.exit(-1);
		}
		int VALUE_of_NO_LOCATION = 0;
		Iterator<String> iterator = nodes.iterator();
		String orf1 = iterator.next();
		String orf2 = iterator.next();
		// Map keys were upper-cased on load, but the lookup uses the names as given, so only
		// upper-case names can match.
		if(map.containsKey(orf1) && map.containsKey(orf2))
		{
			int int1 = map.get(orf1);
			int int2 = map.get(orf2);
			// A zero mask means no location is marked. For example, masks 5 (bits 0 and 2) and 4
			// (bit 2) share bit 2, so the result is 1; masks 5 and 2 share nothing, so the result
			// is -1.
			if(int1 * int2 == 0)
				return VALUE_of_NO_LOCATION;
			else if((int1 & int2) != 0)
				return 1;
			else
				return -1;
		}
		else
			return VALUE_of_NO_LOCATION;
	}

	private void scan(File inFile) {
		Scanner scanner = null;
		try {
			scanner = new Scanner(
					inFile, 
					"UTF-8")
			.useDelimiter("\n");
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		System.out.println("Skipping the one-line header.");
		// The first line is read and discarded as the header.
		scanner.next().split("\t");
		while(scanner.hasNext()) // Reading the localization data of one ORF
		{
			String [] splitLine = scanner.next().split("\t");
			String orfName = splitLine[1].toUpperCase();
			// A repeated ORF name ends the process instead of overwriting the earlier row.
			if(map.containsKey(orfName))
			{
				System.out.println("The same ORF name in different rows!");
				System.out.println("Please check the data and execute me again.");
				System.exit(-1);
			}
			else
			{
				int begin = 9; // very specific.
				int value = bitSequence(splitLine, begin);
				map.put(orfName, value);
				System.out.println("Localization: " + orfName + ", "
												+ splitLine[8] + ", "
												+ value);
			}
		}
		scanner.close();
	}
	
	/**
	 * Each "T" at position begin+index adds 2^index, so the columns T, F, T starting at begin give
	 * 1 + 4 = 5. The += casts the double from Math.pow back to int.
	 */
	private int bitSequence(String [] strings, int begin) {
		int retVal = 0;
		for(int index = 0; begin + index < strings.length; index++)
		{
			if(strings[begin + index].equals("T"))
				retVal += Math.pow(2,index);
		}
		return retVal;
	}
	
	public static void main(String[] args) {
		File inFile = new File(args[0]);
		new ScoringViewLocalizationPrototype(inFile, "key");
	}
}

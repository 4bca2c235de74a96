/*
 * Reads a whole FASTA file into a map from each header tag to its sequence lines joined together;
 * an unreadable file ends the process.
 */
package jp.ac.drarorex.math.om.CommonTools;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * A small size, simple Fasta scanner. 
 */
public class FastaSmallSize {
	public static Map<String, String> scan(File inFile) {
		Map<String, String> map = new HashMap<String, String>();
		Scanner scanner = null;
		try {
			scanner = new Scanner(inFile).useDelimiter("\n");
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		String tag = null;
		while (scanner.hasNext()) {
			// Trimming also removes a trailing carriage return, so files with CRLF line endings
			// give the same tags and sequences.
			String line = scanner.next().trim();
			if (line.startsWith(">")) {
				tag = line.substring(1).trim();
				// A repeated tag resets its entry to empty, so only the last record with that tag
				// survives.
				map.put(tag, "");
			} else if (!line.isEmpty())
				map.put(tag, map.get(tag) +  line);
		}
		scanner.close();
		return map;
	}
}

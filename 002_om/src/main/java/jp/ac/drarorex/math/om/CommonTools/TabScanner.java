/*
 * Reads a UTF-8 text file into rows split by a delimiter, skipping a given number of leading
 * lines. Callers can then narrow the rows in place by line prefix or by an exact column match, and
 * read the result.
 */
package jp.ac.drarorex.math.om.CommonTools;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

public class TabScanner {
	private List<String[]> lines = new ArrayList<String[]>();

	public TabScanner(File inFile, String delim, int offset) {
		Scanner scanner = null;

		try {
			// Splits only on \n, so for CRLF files a trailing \r stays on each row's last field.
			scanner = new Scanner(inFile, "UTF-8").useDelimiter("\n");
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}

		while (scanner.hasNext() && offset > 0) {
			offset--;
			scanner.next();
		}

		while (scanner.hasNext()) {
			// The delimiter is treated as a regular expression, and trailing empty fields are
			// dropped from each row.
			lines.add(scanner.next().split(delim));
		}

		scanner.close();
	}

	public void removeLineStartingWith(String word) {
		List<String[]> retVal = new ArrayList<String[]>();

		for (String[] line : lines) {
			if (!line[0].trim().startsWith(word))
				retVal.add(line);
		}
		lines = retVal;
	}

	/**
	 * Remove lines such that the target column exactly matches word.
	 * @param columnIndex column to be examined
	 * @param word
	 */
	public void removeLineByExactMatch(int columnIndex, String word) {
		List<String[]> retVal = new ArrayList<String[]>();

		for (String[] line : lines) {
			// Every row must have more than columnIndex fields, or this throws.
			if (!line[columnIndex].equals(word))
				retVal.add(line);
		}
		lines = retVal;
	}

	public void retainLineByExactMatch(int columnIndex, Set<String> words) {
		List<String[]> retVal = new ArrayList<String[]>();

		for (String[] line : lines) {
			if (words.contains(line[columnIndex])) {
				retVal.add(line);
			}
		}
		lines = retVal;
	}

	public List<String[]> getLines() {
		return lines;
	}

	public int size() {
		return lines.size();
	}

	public void println() {
		for (String[] array : this.lines) {
			System.out.println(Arrays.toString(array));
		}
	}
}

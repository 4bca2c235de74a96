package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * A table:
 * 
 * # footer: The complete dataset can be downloaded from http://younglab.wi.mit.edu/
 * # footer: ORFs listed contain 1 upstream sequence scanned for binding and the 70bp immediately upstream.
 * # footer: A complete description of the algorithm can be found in Harbison et al.
 * ORF,ABF1,ABF1-Z,ACA1,ACE2,ACH1,ACS1,ACS2,ACT1,ADA2,ADA2-Z,ADE1,ADE12,ADE4,ADE5,6,ADE6,ADE8,ADH1,ADH2,ADH3,ADH4,ADH5,ADR1
 * YAL001C,1.00E+00,1.00E+00,4.67E-01,9.54E-01,8.24E-01,7.14E-01,4.44E-01,4.30E-01,8.56E-01,9.04E-01,6.74E-01,1.00E+00,8.90E-01,9.76E-01,1.00E+00,4.19E-01,9.11E-01,
 * YAL002W,3.60E-01,3.95E-01,9.56E-01,6.32E-01,1.00E+00,4.24E-01,4.03E-01,8.34E-01,6.95E-01,4.00E-01,7.04E-01,7.20E-01,5.48E-01,8.36E-01,4.99E-01,9.74E-01,7.16E-01,
 * YAL003W,1.00E+00,1.00E+00,3.55E-02,2.85E-01,2.71E-01,1.00E+00,3.33E-01,4.35E-01,1.00E+00,7.46E-01,9.56E-01,1.00E+00,1.00E+00,1.00E+00,1.00E+00,8.52E-01,1.00E+00,
 */
public class HarbisonGordonYeast {
	/**
	 * After removing "ORF", columnLabel.get(k) labels the k-th value of each row.
	 */
	private List<String> columnLabel; // The first column is excluded here.
	private List<String> rowLabel;
	private List<List<Double>> table;
	private int columnSize;

	/**
	 * Scan the data.
	 */
	HarbisonGordonYeast(File inFile) {
		rowLabel = new ArrayList<String>();
		table = new ArrayList<List<Double>>();
		
		scan(inFile);
		
		columnSize = 0;
		// columnSize comes from the first data row only, and test() assumes every row has at least
		// that many values.
		if (! table.isEmpty()) columnSize = table.get(0).size();
	}
	
	/**
	 * The first line is a list of column labels.
	 * The first column is a list of row labels.
	 * Each cell is a p-value.
	 */
	private void scan(File inFile) {
		Scanner scanner = null;
		
		try {
			// Lines are split on "\n" only; the trim() calls remove a trailing "\r".
			scanner = new Scanner(inFile).useDelimiter("\n");
		} catch(Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		
		if (scanner.hasNext()) {
			// The first line is always taken as the header, even if it starts with "#". Only later
			// lines are checked for "#".
			String[] strings = scanner.next().trim().split(",");
			columnLabel = new ArrayList<String>(Arrays.asList(strings));
			columnLabel.remove(0); // The first element is "ORF", useless.
		}
		
		while (scanner.hasNext()) {
			String line = scanner.next().trim();
			if (line.startsWith("#")) continue; // footer
			// split drops trailing empty fields, so a trailing comma adds no value. For example,
			// "YAL001C,1.00E+00," gives one label and one value.
			String[] strings = line.split(",");
			List<String> list = Arrays.asList(strings);

			rowLabel.add(list.get(0));
			List<Double> row = new ArrayList<Double>();
			table.add(row);
			for (int ii = 1; ii < list.size(); ii++) {
				// "4.67E-01" parses to 0.467. An empty or non-numeric field in the middle of a
				// line throws NumberFormatException, which is not caught.
				double value = Double.valueOf(list.get(ii));
				row.add(value);
			}
		}
	}
	
	/**
	 * Just a test.
	 */
	void test() {
		for (int column = 0; column < columnSize; column++) {
			int counter = 0;
			for (List<Double> row: table) {
				double value = row.get(column);
				// Counts the rows whose p-value in this column is below 0.001.
				if (value < 0.001) counter++;
			}
			System.out.println(columnLabel.get(column) + "=" + counter);
		}
	}
	
	public static void main(String[] args) {
		File inFile = new File(args[0]);
		HarbisonGordonYeast harbison = new HarbisonGordonYeast(inFile);
		harbison.test();
	}

}

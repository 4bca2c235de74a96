/*
 * Reads a tab-separated regulon file into a list of Regulon objects, one per line, filled entirely
 * by the constructor through scan before getList can return it. The first field of each line is
 * the factor, and the remaining fields become its gene set.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

/**
 * Format
 * 
 * factor gene1 gene2 gene3 ...
 * 
 * Each field is separated by a tab.
 */
public class MacIsaac2006ImprovedRegulon implements DataList<Regulon> {
	List<Regulon> data;

	MacIsaac2006ImprovedRegulon(File inFile) {
		data = new ArrayList<Regulon>();
		
		scan(inFile);
	}
	
	public List<Regulon> getList() {
		return data;
	}
	
	private void scan(File inFile) {
		Scanner scanner = null;
		
		try {
			// Each newline-delimited token is one record, and a file that cannot be opened ends
			// the whole program.
			scanner = new Scanner(inFile).useDelimiter("\n");
		} catch(Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		
		while (scanner.hasNext()) {
			// Trimming removes a trailing carriage return or spaces, so "A\tB\r" splits into
			// ["A","B"].
			String[] strings = scanner.next().trim().split("\t");
			
			String factor = strings[0];
			// The HashSet collapses duplicate genes, and a line holding only a factor gets an
			// empty set.
			Set<String> regulatedGenes =
					new HashSet<String>(
							Arrays.asList(strings).subList(1, strings.length));
			
			data.add(new Regulon(factor, regulatedGenes));
		}
	}
	
	public static void main(String[] args) {
		File inFile = new File(args[0]);
		
		MacIsaac2006ImprovedRegulon regulons = new MacIsaac2006ImprovedRegulon(inFile);
		
		for (Regulon regulon: regulons.getList()) {
			System.out.println(regulon);
		}
	}
}

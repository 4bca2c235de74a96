/*
 * Reads a tab-separated file whose first line is a header and whose later lines each pair a
 * protein name with a complex name, grouping proteins into one cluster per complex. The main
 * method prints each cluster, then counts of complexes, single-protein complexes, distinct
 * proteins and complexes of four or more proteins.
 */
package jp.ac.drarorex.math.om.RandomGraph;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinClusterHashSet;

// .tabの形式のデータから複合体とその要素を読み込む
public class BroheeMipsComplexCompositionScanner {
	
	public static List<ProteinCluster> scan(File inFile){
		Map<String, ProteinCluster> map = new HashMap<>();
		
		Scanner scanner = null;
		try {
			// Lines split on newline only; the later trim strips a trailing carriage return from
			// CRLF files. If the file cannot be opened the process exits with status -1.
			scanner = new Scanner(inFile, "UTF-8").useDelimiter("\n");
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		
		// skip header
		if(scanner.hasNext()){
			scanner.next();
		}
		
		while(scanner.hasNext()){
			String line = scanner.next().trim();
			// Limit 2 keeps further tabs inside the complex name: "P1\tC\tx" gives protein P1 and
			// complex "C\tx". A line with no tab yields one element, so strings[1] throws.
			String[] strings = line.split("\t", 2);
			String proteinName = strings[0];
			String complexName = strings[1];
			// Keying by complex name makes every line for the same complex add to one cluster.
			if(!map.containsKey(complexName)){
				map.put(complexName, new ProteinClusterHashSet(complexName));
			}
			map.get(complexName).add(proteinName);
		}
		
		scanner.close();
		
		// Cluster order follows HashMap iteration, not file order.
		return new ArrayList<>(map.values());
	}
	
	public static void main(String[] args) {
		File inFile = new File(args[0]);
		List<ProteinCluster> list = BroheeMipsComplexCompositionScanner.scan(inFile);
		int sizeOneCounter = 0;
		int sizeFourOrMore = 0;
		Set<String> nodes = new HashSet<String>();
		for(ProteinCluster proteinCluster: list){
			System.out.println(proteinCluster);
			if(proteinCluster.size() == 1){
				sizeOneCounter++;
			}
			if(proteinCluster.size() >= 4){
				sizeFourOrMore++;
			}
			// The set counts each protein once even when it appears in several complexes.
			nodes.addAll(proteinCluster.getSetOfComponents());
		}
		System.out.println("#complex = " + list.size());
		System.out.println("#complex of size one = " + sizeOneCounter);
		System.out.println("#node = " + nodes.size());
		System.out.println("#complex of size four or more = " + sizeFourOrMore);
	}

}

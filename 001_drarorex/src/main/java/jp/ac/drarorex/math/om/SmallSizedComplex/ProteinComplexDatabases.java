/*
 * Loads protein clusters from the two files named by the first two arguments and prints each file
 * name. For each file it then prints how many clusters have exactly two members. Finally it counts
 * the clusters of the first file whose member set equals that of some cluster in the second file,
 * printing the size of each match and then the total.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinComplexDataFileScanner;

public class ProteinComplexDatabases {

	public static void main(String[] args) {

		File inFile1;
		File inFile2;


		inFile1 = new File(args[0]);
		inFile2 = new File(args[1]);

		System.out.println(inFile1.getName());
		System.out.println(inFile2.getName());

		List<List<ProteinCluster>> lists;
		{
			lists = new ArrayList<List<ProteinCluster>>();

			List<ProteinCluster> list1;
			{
				list1 = ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet(inFile1);
				lists.add(list1);
			}
			List<ProteinCluster> list2;
			{
				list2 = ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet(inFile2);
				lists.add(list2);
			}
		}

		for(List<ProteinCluster> list : lists) {
			int counter = 0;
			for(ProteinCluster pc:list) {
				if( pc.size()==2 ) {
					++counter;
				}
			}
			System.out.println(counter);
		}//for


		{
			int counter = 0;
			{
				List<ProteinCluster> list1 = lists.get(0);
				List<ProteinCluster> list2 = lists.get(1);
				for(ProteinCluster pc1:list1) {
					Set<String> set1 = pc1.getSetOfComponents();
					for(ProteinCluster pc2:list2) {
						Set<String> set2 = pc2.getSetOfComponents();
						// Set equality ignores member order, and break stops at the first match,
						// so each cluster of the first file adds at most one to the count even if
						// the second file repeats it.
						if( set1.equals(set2) ) {
							counter++;
							System.out.println("size = " + set1.size());
							break;
						}
					}
				}
			}
			System.out.println(counter);
		}

	}//main

}

/*
 * Builds the reverse of the InterPro index, mapping each ORF name to the InterPro identifiers its
 * rows cite. main prints this map for the file named in the first argument.
 */
package jp.ac.drarorex.math.om.SGD;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SgdToInterPro {
	Map<String, Set<String>> map = new HashMap<String, Set<String>> ();

	public SgdToInterPro(List<String[]> list){
		String prefix = "InterPro:";

		for(String[] array : list){
			String proteinInfo = array[7];
			String orf = array[10].split("\\|")[0];

			if(!proteinInfo.contains("InterPro")) continue;

			// An ORF that appears in several rows collects identifiers from all of them into one
			// set, because the set is created only the first time the ORF is seen.
			if(!map.containsKey(orf)) map.put(orf, new HashSet<String>());

			// Any word lacking the prefix ends the process with status -1.
			for(String word : proteinInfo.split("\\|")){
				if(!word.startsWith(prefix)){
					System.out.println(word);
					System.out.println("Error");
					System.exit(-1);
				}
				else{
					map.get(orf).add(word.substring(prefix.length()));
				}
			}
		}
	}

	public void display(){
		for(Map.Entry<String, Set<String>> entry: map.entrySet()){
			System.out.println(entry);
		}
	}

	public static void main(String[] args){
		File inFile = new File(args[0]);
		SgdToInterPro sgdToInterPro = new SgdToInterPro(GeneAssociation.scan(inFile));

		sgdToInterPro.display();
	}
}

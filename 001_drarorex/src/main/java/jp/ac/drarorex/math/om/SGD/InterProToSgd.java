/*
 * Builds an index from InterPro identifiers to the sets of ORF names whose annotation rows cite
 * them, using rows from GeneAssociation.scan. main prints each entry of the index built from the
 * file named in the first argument.
 */
package jp.ac.drarorex.math.om.SGD;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InterProToSgd {
	Map<String, Set<String>> map = new HashMap<String, Set<String>> ();

	public InterProToSgd(List<String[]> list){
		String prefix = "InterPro:";

		for(String[] array : list){
			// Index 7 holds pipe-separated references and index 10 holds pipe-separated names, of
			// which only the first is kept as the ORF.
			String proteinInfo = array[7];
			String orf = array[10].split("\\|")[0];

			// Rows with no InterPro in their references are skipped. Otherwise every
			// pipe-separated word must start with the prefix, or the process exits with status -1.
			if(!proteinInfo.contains("InterPro")) continue;

			for(String word : proteinInfo.split("\\|")){
				if(!word.startsWith(prefix)){
					System.out.println(word);
					System.out.println("Error");
					System.exit(-1);
				}
				else{
					// Example: InterPro:IPR000001 yields the key IPR000001.
					String interProId = word.substring(prefix.length());
					if(!map.containsKey(interProId)) map.put(interProId, new HashSet<String>());

					map.get(interProId).add(orf);
				}
			}
		}
	}

	public boolean containsKey(Object key) {
		return map.containsKey(key);
	}

	/**
	 * Returns null for an identifier that no row mentioned.
	 */
	public Set<String> get(Object key) {
		return map.get(key);
	}

	public void display(){
		for(Map.Entry<String, Set<String>> entry: map.entrySet()){
			System.out.println(entry);
		}
	}

	public static void main(String[] args){
		File inFile = new File(args[0]);
		InterProToSgd interProToSgd = new InterProToSgd(GeneAssociation.scan(inFile));

		interProToSgd.display();
	}

}

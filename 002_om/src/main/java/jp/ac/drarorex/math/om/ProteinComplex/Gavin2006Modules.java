/*
 * Builds protein clusters from a Gavin2006 XML table. Each row kept by subList(1) becomes one
 * cluster named by its first column. The cluster is filled with ORF names mapped from the
 * space-separated gene names in the row's second column. main reads the table and a gene-name file
 * from its two arguments and prints each cluster.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
 * Read modules from a Gavin2006 XML table and map their gene names to ORF names
 */
public class Gavin2006Modules {
	List<List<String>> list;

	public Gavin2006Modules(File inFile) {
		Gavin2006XMLTableParser gavin2006XMLParser = new Gavin2006XMLTableParser(inFile);
		list = gavin2006XMLParser.subList(1);
	}

	public List<ProteinCluster> transform(OrfNameMapper orfNameMapper){
		List<ProteinCluster> retVal = new ArrayList<ProteinCluster>();
		for(List<String> source : list){
			ProteinCluster proteinCluster = new ProteinClusterHashSet(source.get(0));
			// The cluster is added before it is filled; the adds below change the same object held
			// in the list.
			retVal.add(proteinCluster);
			for(String geneName : source.get(1).split(" ")){
				geneName = geneName.trim();
				String orfName = orfNameMapper.transform(geneName);
				// An empty mapping ends the whole process with status -1 rather than skipping the
				// gene, so one unmapped name aborts the run.
				if( orfName.isEmpty() ){
					System.out.println(getClass()+":No ORF name:"+geneName);
					System.exit(-1);
				}
				proteinCluster.add(orfName);
			}
		}
		return retVal;
	}

	public static void main(String[] args) {
		File inFile = new File(args[0]);
		File sgdGeneNameFile = new File(args[1]);
		OrfNameMapper orfNameMapper = new OrfNameMapper(sgdGeneNameFile); 
		Gavin2006Modules gavin2006Modules = new Gavin2006Modules(inFile);
		
		List<ProteinCluster> list = gavin2006Modules.transform(orfNameMapper);
		for(ProteinCluster x : list){
			System.out.println(x);
		}
	}
}
// EOF

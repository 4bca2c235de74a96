/*
 * Reads complexes with BroheeMipsComplexCompositionScanner when constructed, and writes each
 * complex as one tab-separated line of member IDs. The list loaded in the constructor feeds both
 * save and the pair count.
 */
package jp.ac.drarorex.math.om.RandomGraph;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.List;

import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;

// 複合体とその要素を .tab の形式で書き出す
public class BroheeMipsComplexCompositionWriter {
	List<ProteinCluster> list;
	
	public BroheeMipsComplexCompositionWriter(File inFile) {
		list = BroheeMipsComplexCompositionScanner.scan(inFile);
	}
	
	public void save(File outFile){
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new BufferedWriter(new FileWriter(outFile)));
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure to open the output ends the process with status -1.
			System.exit(-1);
		}
		for(ProteinCluster proteinCluster: list){
			String buffer = new String();
			for(String id: proteinCluster.getSetOfComponents()){
				buffer += id + "\t";
			}
			// Cuts off the tab that was added after the last ID.
			buffer = buffer.substring(0, buffer.length()-1);
			writer.println(buffer);
		}
		writer.close();
	}
	
	int sizeOfInteractions(){
		int retVal = 0;
		for(ProteinCluster proteinCluster: list){
			// Counts the n(n-1)/2 unordered member pairs of each cluster, so 4 members give 6. The
			// compound assignment truncates the double sum back to int.
			retVal += 0.5 * proteinCluster.size() * (proteinCluster.size() - 1);
		}
		return retVal;
	}
	
	
	public static void main(String[] args) {
		File inFile = new File(args[0]);
		File outFile = new File(args[1]);
		BroheeMipsComplexCompositionWriter broheeMipsComplexCompositionWriter = new BroheeMipsComplexCompositionWriter(inFile);
		broheeMipsComplexCompositionWriter.save(outFile);
		System.out.println(broheeMipsComplexCompositionWriter.sizeOfInteractions());
	}

}

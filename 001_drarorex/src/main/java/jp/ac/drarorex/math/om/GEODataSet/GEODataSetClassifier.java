/*
 * Groups the files in a directory by the organism named on their "!dataset_platform_organism"
 * line, then writes one text file per organism listing the member file names. The constructor
 * takes files from FileTools.getFilesWhoseNamesEndWith with suffix "soft", skips directories and
 * fills map through scan. save then writes map out. Read or write failures end the JVM.
 */
package jp.ac.drarorex.math.om.GEODataSet;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import jp.ac.drarorex.math.om.CommonTools.FileTools;

public class GEODataSetClassifier {

	/**
	 * Keyed by organism name with spaces replaced by underscores; each list holds files in the
	 * order they were found.
	 */
	Map<String, List<File>> map;

	GEODataSetClassifier(File inDir) {

		map = new HashMap<>();

		for (File inFile : FileTools.getFilesWhoseNamesEndWith(inDir, "soft")) {
			if (inFile.isDirectory()) {
				continue;
			}
			String organism = scan(inFile);
			if (!map.containsKey(organism)) {
				map.put(organism, new ArrayList<File>());
			}
			map.get(organism).add(inFile);
		}
	
	}


	String scan(File inFile){
		Scanner br = null;

			
		try {
			// Splits on "\n" only, so the trim below also strips a trailing "\r".
			br = new Scanner(inFile, "UTF8").useDelimiter("\n");
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		System.out.println(inFile);
		
		while(br.hasNext()){
			String line = br.next().trim();
			if(line.startsWith("!dataset_platform_organism")){
				System.out.println(line);
				br.close();
				// Takes the text after " = ", so "!dataset_platform_organism = Homo sapiens"
				// becomes "Homo_sapiens".
				return line.split(" = ")[1].trim().replaceAll(" ", "_");
			}
		}
		System.out.println("No organism:" + inFile);
		System.exit(-1);
		return "N/A";
	}

	
	void save(File outDir){
		for(Map.Entry<String, List<File>> e:map.entrySet()){
			String organism = e.getKey();
			List<File> files = e.getValue();
			// outDir must already exist, and FileWriter overwrites any earlier list for the same
			// organism.
			File outFile = new File(outDir, organism + ".txt");
			
			PrintWriter pw = null;
			try {
				pw = new PrintWriter(new BufferedWriter(new FileWriter(outFile)));
			} catch (Exception e1) {
				e1.printStackTrace();
				System.exit(-1);
			}
			for(File file:files){
				pw.println(file.getName());
			}
			pw.close();
		}
	}
	
	public static void main(String args[]) {
		File inDir = new File(args[0]);
		File outDir = new File(args[1]);
		GEODataSetClassifier dataSetClassifier = new GEODataSetClassifier(inDir);
		dataSetClassifier.save(outDir);

	}
}

package jp.ac.drarorex.math.om.StanfordMicroarrayDatabase;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Scanner;

public class SMDPreClusteringFileScanner{
	/*
	 * A set of experimental names.
	 */
	LinkedList<String> experimentNames;
	/*
	 * A collection of columns of expression values in experiments:
	 * columns.size()=[the number of experiments in the output], and
	 * columns[j][i] is the expression value in the j-th experiment with respect to the gene (row) i.
	 */
	LinkedList<ArrayList<Double>> columns;
	/*
	 * This constructor calls scan(inFile) which scans the input file.
	 */
	SMDPreClusteringFileScanner(File inFile){
		columns = new LinkedList<ArrayList<Double>>();
		scan(inFile);
	}
	/*
	 * Getter for experimentNames.
	 */
	public LinkedList<String> getExperimentNames(){
		return experimentNames;
	}
	/*
	 * Getter for columns.
	 */
	public LinkedList<ArrayList<Double>> getColumns(){
		return columns;
	}    
	/*
	 * Scans and regists the file.
	 * This method regists experimental names, i.e., experimentNames, and 
	 * expression values for experiments, i.e., columns.
	 */
	void scan(File inFile){
		System.out.println("Scanning "+inFile);
		//
		int counter = 0;
		//
		Scanner s = null;
		try{
			s = new Scanner(inFile).useDelimiter("\n");
		}catch (Exception e) {
			e.printStackTrace();
			// The process exits here, so s is never null below.
			System.exit(-1);
		}
		// The first line is the tab-separated header; its first three fields are not experiment names.
		if(s.hasNext()){
			// Experiment names are taken from the header in field order, which fixes the order of
			// columns.
			String experimentNamesArray[] = s.next().split("\t");
			experimentNames = new LinkedList<String>(Arrays.asList(experimentNamesArray));
			experimentNames.removeFirst();
			experimentNames.removeFirst();
			experimentNames.removeFirst();
		}
		// One column per experiment.
		for(int i=0; i<experimentNames.size(); ++i){
			columns.add(new ArrayList<Double>());
		}
		// Skips the second line.
		if(s.hasNext()){
			s.next();
		}
		// Scans the expression values for experiments:
		while(s.hasNext()){
			String reporterArray[] =s.next().split("\t");
			if(isSystematicNameOfProteinCodingGeneOfYeast(reporterArray[0])){
				++counter;
				// The index starts at 2 and is incremented before use, so column j reads field
				// j+3. This matches the three leading header fields removed above.
				int index=2;
				for(ArrayList<Double> column : columns){
					++index;
					Double value = null; // A null value means a missing value.
					// split("\t") drops trailing empty fields, so a row can be shorter than the
					// header. Missing fields become null, which keeps every column the same length
					// as counter.
					if(index<reporterArray.length){
						if(!(reporterArray[index].isEmpty())){
							value = Double.valueOf(reporterArray[index]);
						}
					}
					column.add(value);
				}
			}
		}
		s.close();
		System.out.println(counter+" selected reporters.");
	}
	/*
	 * Judges a string whether is a systematic name of a protein coding gene in Saccharomyces cerevisiae.
	 * This method returns true or false.
	 * (Accepted forms are "YXXNNNW" or "YXXNNNW-A", where W may also be C and A ranges from A to N.) 
	 */
	public static boolean isSystematicNameOfProteinCodingGeneOfYeast(String systematicNameCandidate){
		if(systematicNameCandidate.length()<7){
			return false;
		}else if(systematicNameCandidate.charAt(0)!='Y'){
			return false;
		}else if(!('A'<=systematicNameCandidate.charAt(1) && systematicNameCandidate.charAt(1)<='P')){
			return false;
		}else if(!(systematicNameCandidate.charAt(2)=='L' || systematicNameCandidate.charAt(2)=='R')){
			return false;
		}else{
			for(int i=3; i<6; ++i){
				if(!('0' <=systematicNameCandidate.charAt(i) && systematicNameCandidate.charAt(i)<='9')){
					return false;
				}
			}
		}
		if(!(systematicNameCandidate.charAt(6)=='W' || systematicNameCandidate.charAt(6)=='C')){
			return false;
		}
		// Only lengths 7 and 9 are accepted. Length 8 (e.g. "YAL001C-") and lengths above 9 (e.g.
		// "YAL001C-AB") fall through to false.
		if(systematicNameCandidate.length()==7){
			return true;
		}else if(systematicNameCandidate.length()>8){
			if(systematicNameCandidate.charAt(7)!='-'){
				return false;
			}
			// The upper bound is exclusive, so the suffix letter is A to N.
			if(!('A'<=systematicNameCandidate.charAt(8) && systematicNameCandidate.charAt(8)<'O')){
				return false;
			}
		}
		if(systematicNameCandidate.length()==9){
			return true;
		}
		return false;
	}
	/*
	 * Initializes PrintWriter with string outFileName.
	 */
	PrintWriter initializeWriter(String outFileName){
		return initializeWriter(new File(outFileName));
	}
	/*
	 * Returns a PrintWriter opened for outFile, or null if it cannot be opened.
	 */
	PrintWriter initializeWriter(File outFile){
		PrintWriter out = null;
		try {
			out = new PrintWriter(new BufferedWriter(new FileWriter(outFile)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out;
	}
	public static void main(String[] args){
		File inFile = new File(args[0]);
		new SMDPreClusteringFileScanner(inFile);
	}
}

/*
 * Loads a list of GEO matrices from a directory in the constructor, folds them left to right into
 * one matrix, and writes the Pearson correlation coefficient between the value vectors of pairs of
 * ORF keys. It has three output forms: a lower-triangular table, a list of every pair, and a list
 * keeping only pairs at or above a bound. Each writer prints one progress line per outer row to
 * standard output.
 */
package jp.ac.drarorex.math.om.GEOPlatform;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.ac.drarorex.math.om.CommonTools.Statistics;
import jp.ac.drarorex.math.om.ICM.ApplicationIcm;

/**
 * Make a list of pairs of genes and their pearson correlation coefficients in a matrix.
 * 
 *
 */
public class GeneExpressionPearsonCorrelationCoefficient {
	/**
	 * Filled once by the constructor; entry 0 is the starting point of every merge, so make and
	 * mergeAll need at least one matrix.
	 */
	List<GeoMatrix> listOfGEOMatrix;
	
	GeneExpressionPearsonCorrelationCoefficient(File dirOfGeo){
		listOfGEOMatrix = ApplicationIcm.load(dirOfGeo);
	}
	
	/**
	 * Same fold as mergeAll, then writes every pair as a list to <prefix>_all.txt inside outDir.
	 */
	void make(File outDir, String fileNamePrefix){
		GeoMatrix geoMatrix = listOfGEOMatrix.get(0);
		// Merges left to right: for matrices A, B and C the result is (A merged with B) merged
		// with C.
		for(int ii=1; ii<listOfGEOMatrix.size(); ii++)
			geoMatrix = geoMatrix.mergeStrictly( listOfGEOMatrix.get(ii) );
		File outFile = new File( outDir, fileNamePrefix+"_all.txt" );
		outputInList(geoMatrix, outFile);
	}
	
	public GeoMatrix mergeAll(){
		GeoMatrix geoMatrix = listOfGEOMatrix.get(0);
		for(int ii=1; ii<listOfGEOMatrix.size(); ii++)
			geoMatrix = geoMatrix.mergeStrictly( listOfGEOMatrix.get(ii) );
		return geoMatrix;		
	}
	
	/**
	 * Writes a header of labels, each after a tab, then row ii holds label ii and its coefficients
	 * against labels 0 to ii-1, so the diagonal and upper half are left out.
	 */
	public static void outputInTable(GeoMatrix geoMatrix, File outFile){
		PrintWriter writer = null;
		try { writer = new PrintWriter(new BufferedWriter(new FileWriter(outFile))); }
		catch(Exception e) { e.printStackTrace(); }
		
	    Map<String, List<Double>> vectors = geoMatrix.getMapOfORFsToValues();
		// Copying the keys to a list fixes one order, used for both the header and the rows.
		List<String> keySet = new ArrayList(vectors.keySet());
		for(String label : keySet)
			writer.print("\t"+label);
		writer.println();
		
		int keySetSize = keySet.size();
		for(int ii=0; ii<keySetSize; ii++){
			// Progress on standard output, one line per row.
			System.out.println("ii="+ii);
			String orfName1 = keySet.get(ii);
			writer.print(orfName1);
			// With 3 keys, row 0 has no values, row 1 has one and row 2 has two.
			for(int jj=0; jj<ii; jj++){
				String orfName2 = keySet.get(jj);
			    double cc = Statistics.PearsonCorrelationCoefficient( vectors.get(orfName1), vectors.get(orfName2) );
			    writer.print("\t"+cc);
			}
			writer.println();
		}
	    writer.close();
	}
	
	public static void outputInList(GeoMatrix geoMatrix, File outFile){
		PrintWriter writer = null;
		try { writer = new PrintWriter(new BufferedWriter(new FileWriter(outFile))); }
		catch(Exception e) { e.printStackTrace(); }
		
	    Map<String, List<Double>> vectors = geoMatrix.getMapOfORFsToValues();
		List<String> keySet = new ArrayList(vectors.keySet());
		
		int keySetSize = keySet.size();
		for(int ii=0; ii<keySetSize; ii++){
			System.out.println("ii="+ii);
			String orfName1 = keySet.get(ii);
			// Starting at ii+1 writes each unordered pair once with no self-pairs: n keys give
			// n(n-1)/2 lines, so 4 keys give 6.
			for(int jj=ii+1; jj<keySetSize; jj++){
				String orfName2 = keySet.get(jj);
			    double cc = Statistics.PearsonCorrelationCoefficient( vectors.get(orfName1), vectors.get(orfName2) );
			    writer.println(orfName1+"\t"+orfName2+"\t"+cc);
			}
		}
	    writer.close();
	}
	
	public static void outputInList(GeoMatrix geoMatrix, File outDir, String fileNamePrefix, double lowerBould){
		// The bound goes into the file name as Java formats the double, so prefix "x" and 0.8 give
		// x_0.8.txt.
		File outFile = new File( outDir, fileNamePrefix+"_"+lowerBould+".txt" );
		PrintWriter writer = null;
		try { writer = new PrintWriter(new BufferedWriter(new FileWriter(outFile))); }
		catch(Exception e) { e.printStackTrace(); }
		
	    Map<String, List<Double>> vectors = geoMatrix.getMapOfORFsToValues();
		List<String> keySet = new ArrayList(vectors.keySet());
		
		int keySetSize = keySet.size();
		for(int ii=0; ii<keySetSize; ii++){
			System.out.println("ii="+ii);
			String orfName1 = keySet.get(ii);
			for(int jj=ii+1; jj<keySetSize; jj++){
				String orfName2 = keySet.get(jj);
			    double cc = Statistics.PearsonCorrelationCoefficient( vectors.get(orfName1), vectors.get(orfName2) );
			    // Inclusive bound; pairs below it are still computed but not written.
			    if( cc>=lowerBould )
			    	writer.println(orfName1+"\t"+orfName2+"\t"+cc);
			}
		}
	    writer.close();
	}
	
	/**
	 * Expects input directory, output directory and file name prefix; it runs make and so writes
	 * the pair list, whereas main writes the table.
	 */
	public static void sample(String[] args){
		File inDir = new File( args[0] );
		File outDir = new File( args[1] );
		String fileNamePrefix = args[2];
		
		GeneExpressionPearsonCorrelationCoefficient 
			geneExpressionPearsonCorrelationCoefficient
			= new GeneExpressionPearsonCorrelationCoefficient(inDir);
		geneExpressionPearsonCorrelationCoefficient.make(outDir, fileNamePrefix);
	}
	
	public static void main(String[] args){
		File inDir = new File( args[0] );
		File outDir = new File( args[1] );
		String fileNamePrefix = args[2];
		
		GeneExpressionPearsonCorrelationCoefficient 
			geneExpressionPearsonCorrelationCoefficient
			= new GeneExpressionPearsonCorrelationCoefficient(inDir);
		
		GeoMatrix geoMatrix = geneExpressionPearsonCorrelationCoefficient.mergeAll();
		
		File outFile = new File( outDir, fileNamePrefix+"_all.txt" );
		// The table form goes to the same _all.txt name that make uses for the list form.
		outputInTable(geoMatrix, outFile);
		
	}

}

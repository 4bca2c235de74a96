package jp.ac.drarorex.math.om.GEOPlatform;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.List;

import jp.ac.drarorex.math.om.ICM.ApplicationIcm;

/**
 * Loads all the compatible serialized GeoMatrix files (…serialized_matrix.txt) in a directory and compiles a 
 * gene expression matrix. The matrix only contains the gene names that are found
 * in all GeoMatrices of the directory to make sure everything's consistent.
 * 
 * @todo way later: modify this code to allow non-complete matrices using some estimations
 * 
 *
 */
public class GeneExpressionMatrix {
	
	public static void main(String[] args){
		File inDir = new File( args[0] );
		File outFile = new File( args[1] );
		
		// load them up baby!
		List<GeoMatrix> listOfGEOMatrix
			= ApplicationIcm.load(inDir);
		
		// merge!
		GeoMatrix geoMatrix = listOfGEOMatrix.get(0);
		// Folding mergeStrictly left to right keeps only ORFs present in every loaded matrix, and
		// appends sample columns in load order. For example, matrices with 3 and 4 samples give
		// rows of 7 values.
		for(int ii=1; ii<listOfGEOMatrix.size(); ii++)
			geoMatrix = geoMatrix.mergeStrictly( listOfGEOMatrix.get(ii) );
		
		// output it!
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new BufferedWriter(new FileWriter(outFile)));
		}
		catch(Exception e) { e.printStackTrace(); }
		
		// output the sample names
		writer.print("IDENTIFIER");
		// Header columns follow the merged sample list, which is the order in which mergeStrictly
		// appended each row's values.
		for( GeoSampleInformation sample : geoMatrix.getSamples() )
			writer.print( "\t"+sample.getGeo_accession() );
		writer.println();
		
		// Row order is HashMap iteration order, not sorted.
		for(String orfName : geoMatrix.mapOfORFsToValues.keySet()){
			writer.print(orfName);
			List<Double> list = geoMatrix.mapOfORFsToValues.get(orfName);
			for(Double value : list)
				writer.print( "\t"+value );
			writer.println();
		}
		writer.close();
	}

}

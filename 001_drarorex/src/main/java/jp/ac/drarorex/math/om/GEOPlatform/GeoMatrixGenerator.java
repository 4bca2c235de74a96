/*
 * For each file in a directory that GEOPlatformFilenameFilter accepts, builds a GeoMatrix, runs
 * missing value estimation on its rows with K and a distance rejection ratio, and serializes the
 * matrix into a subdirectory named after those two parameters. All the work happens in the
 * constructor, and main only parses the arguments.
 */
package jp.ac.drarorex.math.om.GEOPlatform;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.ac.drarorex.math.om.CommonTools.Serialize;
import jp.ac.drarorex.math.om.MissingValueEstimation.MissingValueEstimation;

/**
 * This class applies the missing value estimation algorithm to GeoPlatforms.
 * 
 *
 */
public class GeoMatrixGenerator {
	
	GeoMatrixGenerator(File inDir, File outDirParent, int K, double distanceRejectionRatio){
		// For example, K=10 and ratio 0.5 give the folder "K_10_ratio_0.5".
		File outDir = new File( outDirParent, "K_"+K+"_ratio_"+distanceRejectionRatio );
		if( ! outDir.exists() )
			outDir.mkdirs();
        File[] files = inDir.listFiles( new GEOPlatformFilenameFilter() );
		for( File inFile : files ){
			if( inFile.isFile() ){
				GeoMatrix geoMatrix = new GeoMatrix( new GeoPlatform(inFile) );
				
				File logFile = new File( outDir, geoMatrix.getId()+"_log.txt" );
				List<List<Double>> vectors 
					= new ArrayList( geoMatrix.getMapOfORFsToValues().values() );
				new MissingValueEstimation(vectors, K, distanceRejectionRatio, logFile);
				
				// The id is followed directly by "serialized_matrix.txt" with no separator.
				File outFile = new File( outDir, geoMatrix.getId()+"serialized_matrix.txt" );
				Serialize.store(geoMatrix, outFile);
			}
		}
	}
	
	public static void main(String[] args){
		File inDir = new File( args[0] );
		File outDirParent = new File( args[1] );
		// args[2] is parsed as an integer K and args[3] as the double ratio.
		int K = Integer.valueOf( args[2] );
		double distanceRejectionRatio = Double.valueOf( args[3] );
		
		new GeoMatrixGenerator(inDir, outDirParent, K, distanceRejectionRatio);
		
	}
	
}

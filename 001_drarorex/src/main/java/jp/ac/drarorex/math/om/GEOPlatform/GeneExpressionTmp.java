package jp.ac.drarorex.math.om.GEOPlatform;

import java.io.File;
import java.util.List;

import jp.ac.drarorex.math.om.CommonTools.Serial;

/**
 * Loads a serialized GeoMatrix and prints its expression values
 * to standard output, one ORF per line.
 * 
 *
 */
@SuppressWarnings("unchecked")
public class GeneExpressionTmp {
	
	public static void main(String[] args){
		File inFile = new File( args[0] );
		
		// load them up baby!
		Serial<GeoMatrix> serial = new Serial<GeoMatrix>();
		GeoMatrix geoMatrix = serial.load(inFile);
		
		for(String orfName : geoMatrix.mapOfORFsToValues.keySet()){
			System.out.print(orfName);
			List<Double> list = geoMatrix.mapOfORFsToValues.get(orfName);
			for(Double value : list)
				System.out.print( "\t"+value );
			System.out.println();
		}
	}

}

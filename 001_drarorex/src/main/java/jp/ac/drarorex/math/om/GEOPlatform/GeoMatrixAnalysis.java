/*
 * Prints missing-value counts of a GeoMatrix to standard output; the constructor runs both checks
 * at once. First comes one line per ORF key with the number of null values in its vector, then one
 * line per sample with its null count over the number of ORFs.
 */
package jp.ac.drarorex.math.om.GEOPlatform;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * This class lists how many values are missing in each experiment and ORF
 * 
 *
 */
public class GeoMatrixAnalysis {
	
	GeoMatrix geoMatrix;
	
	GeoMatrixAnalysis(GeoMatrix m){
		geoMatrix = m;
		checkRows();
		checkColumns();
	}
	
	private void checkRows(){
		Map<String, List<Double>> map = geoMatrix.getMapOfORFsToValues();
		for(String key : map.keySet()){
			int countOfNulls = 0;
			for(Double value : map.get(key))
				if(value == null) countOfNulls++;
			System.out.println(key+"\t"+countOfNulls);
		}
	}
	
	private void checkColumns(){
		List<GeoSampleInformation> samples = geoMatrix.getSamples();
		Map<String, List<Double>> map = geoMatrix.getMapOfORFsToValues();
		for(int ii=0; ii<samples.size(); ii++){
			int countOfNulls = 0;
			// Each vector is read at the sample's position, so every vector is taken to hold one
			// entry per sample in sample order.
			for(List<Double> vector : map.values())
				if( vector.get(ii) == null ) 
					countOfNulls++;
			System.out.println(samples.get(ii)+"\t"+countOfNulls+"\t/\t"+map.size());
		}
	}
	
	public static void main(String[] args){
		GeoMatrix m1 = new GeoMatrix(
				new GeoPlatform(
						new File(args[0] ) ) );
		GeoMatrix m2 = new GeoMatrix(
				new GeoPlatform(
						new File(args[1] ) ) );
		// Builds two matrices from the platform files in args[0] and args[1], merges them, and the
		// constructor prints the report.
		new GeoMatrixAnalysis(m1.merge(m2));
	}

}

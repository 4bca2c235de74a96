/*
 * Builds a reference distribution keyed 2 to 19. Keys 2 to 18 take exp(exp(slope*x+yIntercept)),
 * rescaled so together they hold ratios[0]. Key 19 alone holds ratios[1]. The two ratios add to
 * 1.0, so the whole map sums to about one.
 */
package jp.ac.drarorex.math.om.ICM;

import java.util.Map;
import java.util.TreeMap;

public class BinsDoubleCreator {
	
	// 設定値
	double slope=-1.09810209E-01;
	double yIntercept=1.663063216;
	int xBegin=2;
	int xEnd=19;
	double[] ratios={0.977941176, 0.022058824};

	double correctedFrequency( int x ){
		return Math.exp( Math.exp(	slope * x + yIntercept));
	}

	/**
	 * 
	 * @return	１クラスターの冪乗のgold standard 値 Map<BinIndex, y-value>
	 */
	Map<Integer,Double> execute(){
		Map<Integer,Double> map = new TreeMap<Integer, Double>();
		// xEnd is left out here because it is set separately after rescaling.
		for( int i=xBegin; i<xEnd; i++ ){
			map.put(i, correctedFrequency(i) );
		}
		
		// add all values
		double sum=0;
		for( double value : map.values() ){
			sum += value;
		}
		
		// ratio
		for( int i : map.keySet() ) {
			// If the raw values sum to S, each value becomes 0.977941176*raw/S.
			double value = ratios[0] * map.get(i) / sum;
			// Replacing the value of an existing key is not a structural change, so iterating
			// keySet stays valid.
			map.put(i, value);
		}
		
		// Big
		map.put( xEnd, ratios[1] );

		return map;
	}
	
	public static void main( String[] args ){
		Map<Integer,Double> map = new BinsDoubleCreator().execute();
		double sum = 0;
		for( Map.Entry<Integer, Double> entry : map.entrySet() ){
			System.out.println(entry);
			sum += entry.getValue();
		}
		System.out.println(sum);
	}
	
}

/*
 * Stores one double per bin, putting each distribution entry at the slot that BinsIndexer.get
 * gives for its key. The array covers getBegin to getEnd inclusive. get returns 0.0 when the
 * indexer answers -1. smooth returns a new moving-average array and leaves the bins unchanged,
 * while normalize rescales the bins in place so they sum to one.
 */
package jp.ac.drarorex.math.om.ICM;

import java.util.Arrays;
import java.util.Map;

public class BinsDouble {
	double[] bins;
	BinsIndexer binsIndexer;

	BinsDouble( BinsIndexer binsIndexer, Map<Integer, Double> distribution){
		this.binsIndexer = binsIndexer;
		bins = new double[binsIndexer.getEnd() - binsIndexer.getBegin() + 1];
		for( int key : distribution.keySet() ){
			// Every key in the distribution must map to a slot inside the array, or this store
			// throws.
			bins[binsIndexer.get(key)] = distribution.get(key);
		}
	}

	double get(int size){
		int index = binsIndexer.get(size);
		if( index == -1) return 0.0;
		return bins[binsIndexer.get(size)];
	}
	
	int size(){
		return bins.length;
	}
	
	public String toString() {
		return Arrays.toString(bins);
	}
	
	/** 移動平均線を作る。
	 * 
	 * @param span	移動平均の幅
	 * @return		平滑化された配列
	 */
	double[] smooth( int span ){
		double[] retVal = new double[bins.length];
		// An even span is lowered by one so the window is symmetric. For example, span 4 becomes
		// 3, giving a half-width of 1.
		if( span % 2 == 0 ) span--;
		for( int index=0; index < bins.length; index++ ){
			int distanceToLeftEnd = index - 0;
			int distanceToRightEnd = (bins.length - 1) - index;
			int minDistance = Math.min(distanceToLeftEnd, distanceToRightEnd);
			// The window shrinks near either end so it stays inside the array. For example, with
			// length 10 and span 5 at index 1, width is min(1,2)=1, so bins 0..2 are averaged.
			int width = Math.min( minDistance, (span-1)/2  );
			int beginIndex = index-width;
			int endIndex = (index+width);
			
			double sum = 0;
			for( int ii = beginIndex; ii < endIndex+1; ii++){
				sum += bins[ii];
			}
			retVal[index] = sum / ( endIndex - beginIndex + 1 );
		}
		return retVal;
	}
	
	void  normalize(){
		double sum = 0;
		for( int index=0; index < bins.length; index++ ){
			sum += bins[index];
		}
		for( int index=0; index < bins.length; index++ ){
			// If the bins sum to zero, each division yields NaN.
			bins[index] /= sum;
		}
	}
	public static void main( String[] args ){
		Map<Integer, Double> goldStandardDistribution = new BinsDoubleCreator().execute();
		BinsIndexer binsIndexer = new BinsIndexer(1, 19);
		BinsDouble binsDouble = new BinsDouble(binsIndexer, goldStandardDistribution);
		
		System.out.println( binsDouble);
	}
}

package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.util.Arrays;

public class CrossValidationIndexer {	

	int size;
	int fold;
	
	/**
	 * Constructor
	 * @param size Size   ex. 100
	 * @param fold k of k-folds cross validation.  ex. 10
	 */
	public CrossValidationIndexer(int size , int fold) {
		this.size = size;
		this.fold = fold;
	}

	/**
	 * 
	 * @return An int array whose first element containes the index of starting
	 *         position, and whose second element containes the one of the end of the
	 *         interval.
	 */
	public int[] getInterval(int id) {
		int quotient = size / fold;
		int residual = size % fold;

		int numOfBins = id+1;
		
		int inc = Math.min(residual , numOfBins);
		int end = inc*(quotient+1);
		end += (numOfBins - inc)*quotient;

		int start = end - (quotient+1);
		if( numOfBins-inc>0 )
			start+=1;
			
		int [] retVal = {start,end};
		return retVal;
	}

	public static void main(String[] args) {
		int size = 11;
		int fold = 4;
		CrossValidationIndexer crossValidationIndexer = new CrossValidationIndexer(size , fold);
		for(int id=0; id<fold; id++)
			System.out.println( Arrays.toString(crossValidationIndexer.getInterval(id)) );
	}

}

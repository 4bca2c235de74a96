/*
 * Counts how many clusters have each size, taken from a HardAssignmentHiddenVariable, in slots
 * chosen by BinsIndexer.get. Empty clusters are skipped, and every slot then gets a pseudo-count
 * of one, so no count starts at zero. move keeps the counts current when one member leaves a
 * cluster of one size and joins a cluster of another.
 */
package jp.ac.drarorex.math.om.ICM;

import java.util.Arrays;

public class BinsInt {
	int[] bins;
	BinsIndexer binsIndexer;

	BinsInt( BinsIndexer binsIndexer, HardAssignmentHiddenVariable hiddenVariables ){
		this.binsIndexer = binsIndexer;
		bins = new int[binsIndexer.getEnd() - binsIndexer.getBegin() + 1]; // +1 for index
		for( int clusterSize : hiddenVariables.getCollectionOfClusterSizes() ){
			if( clusterSize == 0 ) continue;
			bins[binsIndexer.get(clusterSize)]++;
		}
		// pseudo-count: add one to every bin
		for( int n=0; n<bins.length; n++){
			// With the pseudo-count, a size that no cluster has still reads 1 from get.
			bins[n]++;
		}
	}

	double get(int size){
		int index = binsIndexer.get(size);
		if( index == -1) return 0.0;
		return bins[binsIndexer.get(size)];
	}
	
	public String toString() {
		return new StringBuilder("BinsInt [bins=").append(Arrays.toString(bins)).append("]")
				.toString();
	}

	/**
	 * 
	 * @param fromClusterSize
	 * @param toClusterSize
	 * <p>
	 * fromClusterSize のクラスターサイズが１減る。
	 * <p>
	 * toClusterSize のクラスターサイズが１増える。
	 */
	void move( int fromClusterSize, int toClusterSize ){
		bins[binsIndexer.get(fromClusterSize)]--;
		// The guard covers a destination size that has no slot, such as joining an empty cluster.
		if( binsIndexer.get(toClusterSize) != -1 ) bins[binsIndexer.get(toClusterSize)]--;
		
		// the empty cluster is not counted.
		int index = binsIndexer.get(fromClusterSize-1);
		if( index != -1 ) bins[index]++;
		
		// No guard here, so toClusterSize+1 must map to a slot. For example, move(3,7) lowers
		// sizes 3 and 7 and raises sizes 2 and 8.
		bins[binsIndexer.get(toClusterSize+1)]++;
	}
	
	///
	/////////////////// テスト
	///
	public static void main( String[] args ){
		int N = 5;
		int K = 3;
		HardAssignmentHiddenVariable hiddenVariables = new HardAssignmentHiddenVariable( N, K );
		hiddenVariables.initializeRandomly(K);
		BinsIndexer binsIndexer = new BinsIndexer(1, 10);
		BinsInt binsInt = new BinsInt(binsIndexer, hiddenVariables);
		System.out.println(binsInt);
		binsInt.move(3, 7);
		System.out.println(binsInt);
	}
}

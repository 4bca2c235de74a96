/*
 * Computes random-walk-with-restart vectors on a dense matrix by repeated iteration.
 * stationaryVector keeps one vector, recomputes it from the matrix rows plus a restart term, and
 * stops when the L1 change falls below delta or after 10000 rounds. affinityVectors transposes the
 * input once, reuses one walker and stacks one vector per start node.
 */
package jp.ac.drarorex.math.om.RandomWalk;

import java.util.Arrays;

import jp.ac.drarorex.math.om.CommonTools.Statistics;

public final class RandomWalkBy2DArray
{
	private final MatrixBy2DArray matrixBy2DArray;
	private final double restartProb;
	private final double oneMinusRestartProb;
	private final double delta; //calculation repeats until L1 distance is below this threshold
	/**
	 * Length of every walk vector, taken from the column count; stationaryVector reads rows 0 to
	 * L-1, so the matrix is expected to be square.
	 */
	private final int L;

	public RandomWalkBy2DArray(MatrixBy2DArray matrixBy2DArray, double restartProb, double delta){
		super();
		this.matrixBy2DArray = matrixBy2DArray;
		this.restartProb = restartProb;
		this.oneMinusRestartProb = 1 - this.restartProb;
		this.delta = delta;
		this.L = matrixBy2DArray.columnSize();
	}

	/*
	 *  Calculates stationary distribution for the random walk that restarts at startNode
	 */
	public final double[] stationaryVector(final int startNode) {
		final int repeatMax = 10000;
		double[] x = new double[L];
		// All mass starts on startNode; an index outside 0..L-1 throws
		// ArrayIndexOutOfBoundsException.
		x[startNode] = 1.0;

		int counter = 0;
		for(int repeat=0; repeat<repeatMax; repeat++){
			counter++;
			double[] y = new double[L];
			for(int ii=0; ii<L; ii++)
				y[ii] = oneMinusRestartProb * Statistics.innerProduct(matrixBy2DArray.getRow(ii), x); //Equivalent to multiplying by transpose of the original adjacency matrix	
			// Restart mass returns only to the start node; with restartProb 0.3 that entry gains
			// 0.3 each round.
			y[startNode] += restartProb;

			//check if random walk has converged
			double sumOfGaps = 0.0;
			for(int ii=0; ii<L; ii++)
				sumOfGaps += Math.abs(x[ii]-y[ii]);
			boolean flagOfBreak = sumOfGaps < delta;
			// x takes the new vector before the break, so the latest iterate is returned, also
			// when the round cap ends the loop unconverged.
			x = y;
			if(flagOfBreak) break;
		}
		System.out.println("counter="+counter);
		return x;
	}

	@SuppressWarnings("unused")
	final double meanSquareError(double[] x, double y[]){
		double retVal = 0.0;
		for(int i=0; i<x.length; i++){
			retVal += Math.pow(x[i] - y[i], 2);
		}
		return retVal / x.length;
	}
	
	public static double[][] affinityVectors(MatrixBy2DArray original, double restartProb, double delta){
		MatrixBy2DArray transpose = original.transpose();
		int size = transpose.rowSize();
		double[][] affinityVectors = new double[size][size];
		RandomWalkBy2DArray randomWalkBy2DArray = new RandomWalkBy2DArray(transpose, restartProb, delta);
		for(int startNode=0; startNode<size; startNode++){
			System.out.println("Start node:"+startNode);
			long startTime = System.currentTimeMillis();
			double[] x = randomWalkBy2DArray.stationaryVector(startNode); 
			long endTime = System.currentTimeMillis();
			System.out.println("(ms) " + (endTime - startTime) );
				
			// Row startNode holds that node's vector, replacing the preallocated row.
			affinityVectors[startNode] = x;
		}
		return affinityVectors;
	}
	
	public static void main(String[] args) {
		MatrixBy2DArray matrixBy2DArray = new MatrixBy2DArray(2, 2);
		matrixBy2DArray.rows = new double[][]{{0.1, 0.9}, {0.3, 0.7}};
		
		RandomWalkBy2DArray randomWalkBy2DArray = new RandomWalkBy2DArray(matrixBy2DArray, 0.9, Math.pow(0.1, 100.0));
		double[] x = randomWalkBy2DArray.stationaryVector(0);
		System.out.println(Arrays.toString(x));
	}

}

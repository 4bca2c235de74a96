/*
 * Computes random-walk-with-restart stationary vectors over a sparse matrix stored as nested hash
 * maps, where matrix.get(to).get(from) weights a step from node "from" into node "to". The
 * constructor takes the matrix and its row count. stationaryVector repeats propagation steps until
 * successive vectors differ in L1 distance by less than delta. affinityVectors runs it once per
 * start node to fill a square table, and meanVector averages selected rows of such results.
 */
package jp.ac.drarorex.math.om.RandomWalk;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class RandomWalkByHashMap
{
	private final Map<Integer, Map<Integer, Double>> matrix;
	private final double restartProb;
	private final double oneMinusRestartProb;
	private final double delta; //calculation repeats until L1 distance is below this threshold
	private final Map<Integer, Set<Integer>> nonZeroColumnIndexes;
	/**
	 * Number of rows in the map; node keys are used directly as array positions, so they must lie
	 * in 0..L-1.
	 */
	private final int L;

	public RandomWalkByHashMap(final MatrixByHashMap matrixByHashMap, double restartProb, double delta){
		super();
		this.matrix = matrixByHashMap.getMatrix();
		this.L = this.matrix.size();
		this.restartProb = restartProb;
		this.oneMinusRestartProb = 1 - this.restartProb;
		this.delta = delta;
		this.nonZeroColumnIndexes = new HashMap<Integer, Set<Integer>>();
		for(int rowIndex : this.matrix.keySet()){
			nonZeroColumnIndexes.put(rowIndex, new HashSet<Integer>(this.matrix.get(rowIndex).keySet()));
		}
	}

	/*
	 *  Calculates stationary distribution for the random walk that restarts at startNode
	 */
	public final double[] stationaryVector(final int startNode) {
		double[] x = new double[L];
		double[] y = new double[L];
		// x starts all zero and y holds unit mass at the start node, so the first L1 distance is
		// 1.0 and the loop runs at least once whenever delta is at most 1.
		y[startNode] = 1.0;

		int counter = 0;
		while(calculateL1distance(x, y) >= delta){
			x = Arrays.copyOf(y, L);
			Arrays.fill(y, 0.0);
			counter++;
			// Rows absent from the map stay zero after the fill, so mass flowing only there is
			// dropped, except for what is re-added at startNode.
			for(int toIndex : matrix.keySet()){
    			double sum = 0.0;
				Map<Integer, Double> row = matrix.get(toIndex);
                for(int fromIndex : row.keySet()){
                    sum += row.get(fromIndex) * x[fromIndex]; 
                }
                sum *= oneMinusRestartProb;
                y[toIndex] = sum;
			}
			// For example, restartProb 0.15 gives 0.85 of the propagated mass to each step plus
			// 0.15 returned to the start node.
			y[startNode] += restartProb;
		}
		System.out.println("counter="+counter);
		return y;
	}

	static double calculateL1distance(double[] x, double[] y){
		double retVal = 0.0;
		for(int ii=0;ii<x.length; ii++)
			retVal += Math.abs(x[ii] - y[ii]);
		return retVal;
	}

	/**
	 * A missing key counts as zero, so a key on one side only adds its raw value, which matches
	 * its absolute value for non-negative entries.
	 */
	static double calculateL1distance(Map<Integer, Double> x, Map<Integer, Double> y){
		double retVal = 0.0;
		for(int node : x.keySet()){
			double xVal = x.get(node);
			Double yVal = y.get(node);
			if(yVal != null )
				retVal += Math.abs(xVal - yVal);
			else
				retVal += xVal;
		}
			
		for(int node : y.keySet()){
			if(! x.containsKey(node))
				retVal += y.get(node);
		}
		return retVal;
	}

	@SuppressWarnings("unused")
	final double meanSquareError(double[] x, double y[]){
		double retVal = 0.0;
		for(int i=0; i<x.length; i++){
			retVal += Math.pow(x[i] - y[i], 2);
		}
		return retVal / x.length;
	}

	public static double[] meanVector(Map<Integer, double[]> affinityVectors, Set<Integer> C, int L){
		double[] retVal = new double[L];
		for(int startNode : C){
			double[] x = affinityVectors.get(startNode);
			for(int ii=0; ii<L; ii++)
				retVal[ii] += x[ii];
		}
		// An empty C divides 0.0 by 0, leaving every entry NaN.
		for(int ii=0; ii<L; ii++)
			retVal[ii] /= C.size();
		return retVal;
	}
	
	public static double[][] affinityVectors(MatrixByHashMap matrix, double restartProb, double delta){
		int numOfNodes = matrix.size();
		double[][] affinityVectors = new double[numOfNodes][numOfNodes];
		RandomWalkByHashMap randomWalkByHashMap = new RandomWalkByHashMap(matrix, restartProb, delta);
		// Start nodes run from 0 to size-1, so the matrix keys must be exactly these indexes for
		// stationaryVector to index y safely.
		for(int startNode=0; startNode<numOfNodes; startNode++){
			System.out.println("Start node:"+startNode);
			long startTime = System.currentTimeMillis();
			double[] x = randomWalkByHashMap.stationaryVector(startNode); 
			long endTime = System.currentTimeMillis();
			System.out.println("(ms) " + (endTime - startTime) );
				
			affinityVectors[startNode] = x;
		}
		return affinityVectors;
	}
}

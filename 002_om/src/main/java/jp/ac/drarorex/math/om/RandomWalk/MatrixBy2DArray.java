/*
 * Holds a dense matrix of doubles as an array of row arrays. It can be filled from a nested map of
 * weighted node pairs whose names are mapped to indices, built from given sizes, or copied from a
 * 2D array. Most operations change it in place, while isMultipliedByVector and transpose return
 * new results. getRow and toArray hand out the internal arrays, so writes through them change the
 * matrix.
 */
package jp.ac.drarorex.math.om.RandomWalk;

import java.util.Arrays;
import java.util.Map;

import jp.ac.drarorex.math.om.CommonTools.Statistics;

public class MatrixBy2DArray {
	double[][] rows;
	
	//Constructors
	public MatrixBy2DArray(InteractionDataByMap interactionByMap, Map<String, Integer> mapOfOrfNamesToNumbers) {
		// Each name in the outer and inner maps must have an index below this size in
		// mapOfOrfNamesToNumbers. A name absent from that map makes the int unboxing throw
		// NullPointerException. Pairs that are not listed stay 0.
		int numberOfNodes = interactionByMap.size();
		rows = new double[numberOfNodes][numberOfNodes];
		for(String node1: interactionByMap.keySet()){
			int index1 = mapOfOrfNamesToNumbers.get(node1);
			Map<String, Double> subMap = interactionByMap.get(node1);
			for(String node2: subMap.keySet()){
				int index2 = mapOfOrfNamesToNumbers.get(node2);
				double weight = subMap.get(node2);
				rows[index1][index2] = weight;
			}
		}
	}
	/**
	 * Leaves rows null; only add allocates it, sizing it from its argument.
	 */
	public MatrixBy2DArray() {
	}
	/**Creates a matrix of size-by-size.
	 *  
	 * @param size
	 */
	public MatrixBy2DArray(int size){
		rows = new double[size][size];
	}
	public MatrixBy2DArray(int rowSize, int columnSize){
		rows = new double[rowSize][columnSize];
	}
	/**
	 * Copies each row, so later writes to matrix do not reach this one; row lengths are kept as
	 * given.
	 */
	public MatrixBy2DArray(double[][] matrix){
		rows = new double[matrix.length][];
		for(int index = 0; index < matrix.length; index++){
			rows[index] = Arrays.copyOf(matrix[index], matrix[index].length);
		}
	}
	
	/**
	 * Grows the matrix to newSize-by-newSize with zeros, e.g. [[1,2],[3,4]] padded to 3 gives
	 * [[1,2,0],[3,4,0],[0,0,0]].
	 */
	public void pad(int newSize){
		double[][] newRows = new double[newSize][newSize];
		for(int index1 = 0; index1 < rows.length; index1++){
			newRows[index1] = Arrays.copyOf(rows[index1], newSize);
		}
		for(int index1 = rows.length; index1 < newSize; index1++){
			newRows[index1] = new double[newSize];
		}
		rows = newRows;
		return;
	}
	
	/**
	 * Divides each row by its sum so it sums to 1, e.g. [1,3] becomes [0.25,0.75]. Rows summing to
	 * 0 are left as they are, so nothing is divided by zero.
	 */
	public void rowNormalized(){
		for(int index1 = 0; index1 < rows.length; index1++){
			double sum = 0.;
			for(int index2 = 0; index2 < rows[index1].length; index2++){
				sum += rows[index1][index2];
			}
			if(sum != 0.){
				for(int index2 = 0; index2 < rows[index1].length; index2++){
					rows[index1][index2] /= sum;
				}
			}
		}
	}
	
	public int rowSize(){
		return rows.length;
	}
	
	public int columnSize(){
		if(rows.length == 0) return 0;
		return rows[0].length;
	}
	
	public double[] getRow(int index){
		return rows[index];
	}
	
	public void setRow(int index, double[] vector){
		rows[index] = Arrays.copyOf(vector, vector.length);
	}
	public void set(int index1, int index2, double value){
		rows[index1][index2] = value;
		return;
	}
	/**All the entries are multiplied by the given scalar.
	 * 
	 * @param multiplier
	 */
	public void isMultipliedByScalar(double multiplier){
		int numberOfColumns = columnSize();
		for(int index1 = 0; index1 < rows.length; index1++){
			for(int index2 = 0; index2 < numberOfColumns; index2++){
				rows[index1][index2] *= multiplier;
			}
		}
		return;
	}
	/**
	 * Adds entry by entry over this matrix's size, so addedMatrix must be at least as large. With
	 * rows null it first allocates zeros of addedMatrix's size, leaving a copy of it.
	 */
	public void add(MatrixBy2DArray addedMatrix){
		if(rows == null){
			rows = new double[addedMatrix.rowSize()][addedMatrix.columnSize()];
		}
		int numberOfColumns = columnSize();
		for(int index1 = 0; index1 < rows.length; index1++){
			for(int index2 = 0; index2 < numberOfColumns; index2++){
				rows[index1][index2] += addedMatrix.rows[index1][index2];
			}
		}
		return;
	}
	public double[] isMultipliedByVector(double[] vector){
		double[] retVal = new double[rows.length];
		for(int index = 0; index < rows.length; index++){
			retVal[index] = Statistics.innerProduct(rows[index], vector);
		}
		return retVal;
	}
	
	/**
	 * An r-by-c matrix becomes c-by-r, with entry (i,j) moved to (j,i); a matrix with no rows
	 * gives null.
	 */
	public MatrixBy2DArray transpose(){
		if(rows.length == 0) return null;
		int numberOfColumns = rows[0].length;
		MatrixBy2DArray retVal = new MatrixBy2DArray(numberOfColumns, rows.length);
		for(int index1 = 0; index1 < rows.length; index1++){
			for(int index2 = 0; index2 < numberOfColumns; index2++){
				retVal.rows[index2][index1] = rows[index1][index2];
			}
		}
		return retVal;
	}
	
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer("MatrixBy2DArray:\n[\n");
		for(int index = 0; index < rows.length; index++){
			sb.append(Arrays.toString(rows[index]) + "\n");
		}
		sb.append("]");
		return sb.toString();
	}
	public double[][] toArray(){
		return rows;
	}
}

/*
 * Holds the estimated value for one null position, indexOfNullCell, inside the vector at
 * vectorIndex; only code in this package can construct it.
 */
package jp.ac.drarorex.math.om.MissingValueEstimation;

public class MissingValueEstimationEstimatedCell {
	int vectorIndex;
	int indexOfNullCell;
	double estimatedValue;

	MissingValueEstimationEstimatedCell(int vectorIndex, int indexOfNullCell, double estimatedValue) {
		this.vectorIndex = vectorIndex;
		this.indexOfNullCell = indexOfNullCell;
		this.estimatedValue = estimatedValue;
	}

	public int getVectorIndex() {
		return vectorIndex;
	}

	public int getIndexOfNullCell() {
		return indexOfNullCell;
	}

	public double getEstimatedValue() {
		return estimatedValue;
	}

}

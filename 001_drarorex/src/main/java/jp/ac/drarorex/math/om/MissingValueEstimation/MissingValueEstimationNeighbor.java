package jp.ac.drarorex.math.om.MissingValueEstimation;

/**
 * A neighboring vector: its index and its distance from the vector whose values are estimated.
 */
public class MissingValueEstimationNeighbor {
	int index;
	double distance;

	public MissingValueEstimationNeighbor(int index, double distance) {
		this.index = index;
		this.distance = distance;
	}

	@Override
	public String toString() {
		return "(" + index + ", " + distance + ")";
	}
}

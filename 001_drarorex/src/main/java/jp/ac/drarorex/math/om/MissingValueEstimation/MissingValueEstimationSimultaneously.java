/*
 * Finds the K nearest other vectors for every vector that contains a null entry. Distance is
 * Euclidean over the positions both vectors fill. Any vector sharing a null position with the
 * target is excluded. When fewer than K usable neighbours exist, the flag field switches
 * getEuclideanDistance into a reporting mode, and the distances are recomputed to print
 * diagnostics. The neighbour list stays local to findKNearestNeighbors and is not returned.
 */
package jp.ac.drarorex.math.om.MissingValueEstimation;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import jp.ac.drarorex.math.om.GEOPlatform.GeoMatrix;
import jp.ac.drarorex.math.om.GEOPlatform.GeoPlatform;

public class MissingValueEstimationSimultaneously {
	static NeighborComparator neighborComparator = new NeighborComparator();
	static NumberFormat formatter = NumberFormat.getPercentInstance();

	List<List<Double>> lists;
	int K;
	/**
	 * While true, getEuclideanDistance also prints the fraction of X's non-null positions that
	 * were usable; it is set only around the diagnostic loop.
	 */
	boolean flag = false;

	MissingValueEstimationSimultaneously(List<List<Double>> lists, int K) {
		this.lists = lists;
		this.K = K;
	}

	void execute() {
		for (int index : indexesOfVectorsWithNulls())
			findKNearestNeighbors(index);
	}

	Set<Integer> indexesOfVectorsWithNulls() {
		Set<Integer> retVal = new HashSet<Integer>();
		for (int ii = 0 ; ii < lists.size() ; ++ ii) {
			List<Double> X = lists.get(ii);
			for (Double x : X) {
				if (x == null) {
					retVal.add(ii);
					break;
				}
			}
		}
		return retVal;
	}

	void findKNearestNeighbors(int index) {
		List<Double> X = lists.get(index);
		List<MissingValueEstimationNeighbor> neighbors = new LinkedList<MissingValueEstimationNeighbor>();
		for (int jj = 0 ; jj < lists.size() ; ++ jj) {
			if (index == jj)
				continue;
			List<Double> Y = lists.get(jj);
			Double distance = getEuclideanDistance(X, Y);
			// A null distance means X and Y are both null at some position, so Y is not a
			// candidate.
			if (distance != null) {
				MissingValueEstimationNeighbor neighbor = new MissingValueEstimationNeighbor(jj, distance);
				neighbors.add(neighbor);
				// After the add, the list holds K+1 entries; sorting ascending and removing index
				// K drops the farthest, keeping at most K. For example, with K=10 the 11th
				// candidate triggers a sort and the largest of the eleven is removed.
				if (neighbors.size() > K) {
					Collections.sort(neighbors, neighborComparator);
					neighbors.remove(K);
				}
			}
		}
		// Runs only when too few usable vectors exist; each kept neighbour's distance is
		// recomputed with flag set to print coverage.
		if (neighbors.size() < K) {
			System.out.println();
			flag = true;
			for (MissingValueEstimationNeighbor neighbor : neighbors) {
				System.out.println(neighbor);
				List<Double> Y = lists.get(neighbor.index);
				getEuclideanDistance(X, Y);
			}
			flag = false;
			System.out.println("neighbots: " + neighbors);
			System.out.println("neighbots: " + neighbors.size());
		}
	}

	public Double getEuclideanDistance(List<Double> X, List<Double> Y) {
		// Mismatched lengths terminate the JVM instead of throwing.
		if (X.size() != Y.size()) {
			System.out.println("Error: Statistics.EuclideanDistance: difference sizes:" + X.size() + ", " + Y.size());
			System.exit(-1);
		}
		double retVal = 0.0;
		int counterAA = 0;
		int counterN = 0;
		for (int index = 0 ; index < X.size() ; ++ index) {
			Double x = X.get(index);
			Double y = Y.get(index);
			if (x == null)
				++ counterN;
			// Positions missing in only one vector are skipped without rescaling, e.g.
			// X=[1,null,3] and Y=[4,5,null] give sqrt(9)=3.
			if (x == null && y == null)
				return null;
			if (x != null && y != null) {
				retVal += Math.pow((x -  y), 2.0);
				++ counterAA;
			}
		}
		retVal = Math.sqrt(retVal);
		if (flag) {
			double ratio = (double)counterAA/(double)(X.size() - counterN);
			System.out.println("Length = " + X.size() + ", counterN = " + counterN + ", X not null elements = " + (X.size() - counterN)
					+ ", " + counterAA + ", ratio = " + formatter.format(ratio));
		}
		return retVal;
	}

	public static void main(String[] args) {
		// args[0] names the platform file; each value list from its ORF map becomes one vector,
		// with K fixed at 10.
		File inFile = new File(args[0]);
		GeoPlatform geoSeries = new GeoPlatform(inFile);
		GeoMatrix geoMatrix = new GeoMatrix(geoSeries);
		MissingValueEstimationSimultaneously estimation = new MissingValueEstimationSimultaneously(
				new ArrayList<List<Double>>(geoMatrix.getMapOfORFsToValues().values()), 10);
		estimation.execute();
	}

}

/*
 * Fills null cells in a set of equal-length numeric vectors with the mean of up to K nearest rows
 * that have a value in that column. The constructor does all the work: it builds a directed
 * distance matrix through MissingValueEstimationEuclideanDistance, then estimates every null cell
 * and writes the results into the caller's lists. Cells with fewer than K usable neighbors are
 * logged to the output file. The static entry points load a GEO platform file, run this on its
 * value rows and save the matrix.
 */
package jp.ac.drarorex.math.om.MissingValueEstimation;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import jp.ac.drarorex.math.om.CommonTools.Serialize;
import jp.ac.drarorex.math.om.CommonTools.Statistics;
import jp.ac.drarorex.math.om.GEOPlatform.GeoMatrix;
import jp.ac.drarorex.math.om.GEOPlatform.GeoPlatform;

public class MissingValueEstimation {
	static NeighborComparator neighborComparator = new NeighborComparator();
	static NumberFormat formatter = NumberFormat.getPercentInstance();

	List<List<Double>> vectors;
	/**
	 * Indexed [row][other row]; an entry stays null on the diagonal and wherever the pair failed
	 * the common-element ratio, so matrix[a][b] and matrix[b][a] can differ.
	 */
	Double[][] matrix;
	int K;
	PrintWriter writer = null;
	double distanceRejectionRatio = 0.8;		// distanceRejectionRatio is ratio of # of data by required distanceL2Norm / # of elements of a row of X/Y

	public MissingValueEstimation(Collection<List<Double>> vectors, int K, double distanceRejectionRatio, File outFile) {
		// Only the outer list is copied; the inner lists stay shared with the caller, so estimates
		// written by execute land in the caller's vectors.
		this.vectors = new ArrayList<List<Double>>(vectors);
		matrix = new Double[vectors.size()][vectors.size()];
		this.K = K;
		this.distanceRejectionRatio = distanceRejectionRatio;
		try {
			writer = new PrintWriter(new BufferedWriter(new FileWriter(outFile)));
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Failed in creating an output file: " + outFile);
			System.exit(-1);
		}

		// The matrix must be complete before execute, and the writer must stay open until execute
		// has logged short neighbor sets.
		makeDistanceMatrix();
		execute();
		writer.close();
	}

	void makeDistanceMatrix(){
		int size = vectors.size();
		// Each unordered pair is computed once and fills both directions: matrix[ii][jj] is judged
		// against row ii's own non-missing count, matrix[jj][ii] against row jj's.
		for (int ii = 0 ; ii < size - 1 ; ++ ii) {
			System.out.println("calculating a distance matrix: row: " + ii + "/" + size);
			List<Double> X = vectors.get(ii);
			for (int jj = ii + 1 ; jj < vectors.size() ; ++ jj) {
				MissingValueEstimationEuclideanDistance euclideanDistance
				       = new MissingValueEstimationEuclideanDistance(X, vectors.get(jj), distanceRejectionRatio);
				matrix[ii][jj] = euclideanDistance.distanceFromX;
				matrix[jj][ii] = euclideanDistance.distanceFromY;
			}
		}
	}
	void execute() {
		// Estimates are collected first and written only after every null cell is visited, so a
		// filled cell never feeds another cell's estimate.
		List<MissingValueEstimationEstimatedCell> retVal = new ArrayList<MissingValueEstimationEstimatedCell>();
		for (int vectorIndex = 0 ; vectorIndex < vectors.size() ; ++ vectorIndex) {
			System.out.println("finding neighbors: vectorIndex = " + vectorIndex);
			List<Double> X = vectors.get(vectorIndex);
			for (int indexOfNullCell = 0 ; indexOfNullCell < X.size() ; ++ indexOfNullCell) {
				if (X.get(indexOfNullCell) == null) {
					List<MissingValueEstimationNeighbor> neighbors = findKNearestNeighbors(vectorIndex, indexOfNullCell);
					double estimation = getMean(neighbors, indexOfNullCell);
					retVal.add(new MissingValueEstimationEstimatedCell(vectorIndex, indexOfNullCell, estimation));
				}
			}
		}
		for (MissingValueEstimationEstimatedCell estimatedCell : retVal) {
			int vectorIndex = estimatedCell.getVectorIndex();
			int indexOfNullCell = estimatedCell.getIndexOfNullCell();
			vectors.get(vectorIndex).set(indexOfNullCell, estimatedCell.getEstimatedValue());
		}
	}

	public double getMean(List<MissingValueEstimationNeighbor> neighbors, int indexOfNullCell) {
		List<Double> values = new ArrayList<Double>();
		for (MissingValueEstimationNeighbor neighbor : neighbors) {
			values.add(vectors.get(neighbor.index).get(indexOfNullCell));
		}
		return Statistics.mean(values);
	}
	
	/**
	 * Candidates are rows other than vectorIndex with a value in column jj and a non-null
	 * distance; counter counts all of them, not only the K kept.
	 */
	List<MissingValueEstimationNeighbor> findKNearestNeighbors(int vectorIndex, int jj) {
		int counter = 0;
		List<MissingValueEstimationNeighbor> neighbors = new LinkedList<MissingValueEstimationNeighbor>();
		for (int otherVectorIndex = 0 ; otherVectorIndex < vectors.size() ; ++ otherVectorIndex)
			if (vectorIndex != otherVectorIndex && vectors.get(otherVectorIndex).get(jj) != null) {
				Double distance = matrix[vectorIndex][otherVectorIndex];
				if (distance != null) {
					++ counter;
					addSortRemove(otherVectorIndex, distance, neighbors);
				}
			}
		// With fewer than K candidates the mean uses fewer neighbors; such cells are logged as
		// "row, column, count".
		if (counter < K) {
			writer.println(vectorIndex + ", " + jj + ", " + counter);
		}

		return neighbors;
	}

	// keeps only the K nearest neighbors, dropping the farthest one once the list exceeds K
	void addSortRemove(int otherVectorIndex, Double distance, List<MissingValueEstimationNeighbor> neighbors) {
		MissingValueEstimationNeighbor neighbor = new MissingValueEstimationNeighbor(otherVectorIndex, distance);
		neighbors.add(neighbor);

		// Sorting happens only once the list exceeds K, so with K or fewer candidates the list
		// keeps insertion order.
		if (neighbors.size() > K) {
			Collections.sort(neighbors, neighborComparator);
			neighbors.remove(K);
		}

	}
	
	/**
	 * Logs short neighbor sets to <id>.txt and stores the filled matrix in <id>_serialized.txt.
	 */
	public static void serialize(int K, double distanceRejectionRatio, File inFile, File outDir) {
		GeoMatrix geoMatrix = new GeoMatrix(new GeoPlatform(inFile));
		File logFile = new File(outDir, geoMatrix.getId() + ".txt");
		List<List<Double>> vectors = new ArrayList<List<Double>>(geoMatrix.getMapOfORFsToValues().values());
		new MissingValueEstimation(vectors, K, distanceRejectionRatio, logFile);
		File outFile = new File(outDir, geoMatrix.getId() + "_serialized.txt");
		Serialize.store(geoMatrix, outFile);
	}

	public static void main(String[] args) {
		long start = System.nanoTime();
		int K = Integer.valueOf(args[0]);
		double distanceRejectionRatio = Double.valueOf(args[1]);
		File inFile  = new File(args[2]);
		File outDir = new File(args[3]);
		GeoPlatform geoPlatform = new GeoPlatform(inFile);
		GeoMatrix geoMatrix = new GeoMatrix(geoPlatform);

		// Here the log gets the bare id with no extension, while the tab-delimited matrix is saved
		// to the id plus ".txt".
		File outFile = new File(outDir, geoMatrix.getId());

		List<List<Double>> vectors = new ArrayList<List<Double>>(geoMatrix.getMapOfORFsToValues().values());
		new MissingValueEstimation(vectors, K, distanceRejectionRatio, outFile);
		String delimiter = "\t";
		geoMatrix.save(new File(outFile.getParentFile(), outFile.getName() + ".txt"), delimiter);
		long elapsed = System.nanoTime() - start;
		System.out.println(elapsed/60000000000.0); // minutes
	}
}

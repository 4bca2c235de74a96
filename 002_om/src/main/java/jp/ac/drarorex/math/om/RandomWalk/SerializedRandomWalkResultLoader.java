/*
 * Stores a name-to-number map and a double matrix as two files in one directory, named by a shared
 * prefix plus "_map.txt" or "_vectors.txt", and loads each back separately through Serial. Callers
 * can check exists before loading to skip recomputing.
 */
package jp.ac.drarorex.math.om.RandomWalk;

import java.io.File;
import java.util.Map;

import jp.ac.drarorex.math.om.CommonTools.Serial;
import jp.ac.drarorex.math.om.CommonTools.Serialize;

public class SerializedRandomWalkResultLoader {
	File serializedOutDir;
	String serializedFileNamePrefix;
	public SerializedRandomWalkResultLoader(File serializedOutDir,
			double restartProb, double convergenceThreshold,
			String serializedFileNamePrefix
			) {
		this.serializedOutDir = serializedOutDir;
		this.serializedFileNamePrefix = serializedFileNamePrefix;
	}
	/**
	 * Only the "_vectors.txt" file is checked, not the map file.
	 */
	public boolean exists() {
		File serializedFile =
			new File(serializedOutDir,
					serializedFileNamePrefix+"_vectors.txt");
		return serializedFile.exists();
	}
	public Map<String, Integer> loadMapOfOrfNamesToNumbers() {
		Serial<Map<String, Integer>> se =
			new Serial<Map<String, Integer>>();
		return se.load
			(new File(serializedOutDir,
					serializedFileNamePrefix+"_map.txt"));
	}
	public double[][] loadRandomWalkDistanceMatrix() {
		Serial<double[][]> se =
			new Serial<double[][]>();
		return se.load
			(new File(serializedOutDir,
					serializedFileNamePrefix+"_vectors.txt"));
	}
	public void serialize
	(Map<String, Integer> mapOfOrfNamesToNumbers,
			double[][] randomWalkDistanceMatrix) {
		// Creates any missing parent directories first, so both stores can write into a fresh
		// path.
		if (!serializedOutDir.exists()) serializedOutDir.mkdirs();
		Serialize.store
		(mapOfOrfNamesToNumbers,
				new File(serializedOutDir, serializedFileNamePrefix+"_map.txt")
		);
		// The matrix is written after the map.
		Serialize.store
		(randomWalkDistanceMatrix,
				new File(serializedOutDir, serializedFileNamePrefix+"_vectors.txt")
		);
	}
}

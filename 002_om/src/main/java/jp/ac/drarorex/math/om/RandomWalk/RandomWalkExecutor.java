/*
 * Contract for a random walk run whose numbering, result matrix and parameters are read after
 * execute.
 */
package jp.ac.drarorex.math.om.RandomWalk;

import java.util.Map;

public interface RandomWalkExecutor {
	String getId();
	void execute();
	Map<String, Integer> getMapOfOrfNamesToNumbers();
	double[][] getRandomWalkDistanceMatrix();
	double getRestartProb();
	double getConvergenceThreshold();
	
}

/*
 * Tests the K-nearest-neighbor filling on a small hand-checked data set and the trimming of the
 * neighbor list to K. A TemporaryFolder rule supplies the log files; the lifecycle methods and
 * test() are empty.
 */
package jp.ac.drarorex.math.om.MissingValueEstimation;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MissingValueEstimationTest {
	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void test() {
	}

	@Test
	public void testExecute() {
		File outDir = temporaryFolder.getRoot();
		File outFile = new File(outDir, "junit.txt");
		Map<String, List<Double>> mapOfVectors = new HashMap<String, List<Double>>();
		// ABC1 lacks column 1: distances to ABC2, ABC3, ABC4 are 1, 3, 5 and ABC5 is rejected (no
		// common value, ratio 0 < 0.8), so K=2 picks ABC2 and ABC3 and 3 and 5 average to 4.
		mapOfVectors.put("ABC1", Arrays.asList((Double)1.0, null));
		mapOfVectors.put("ABC2", Arrays.asList((Double)2.0, 3.0));
		mapOfVectors.put("ABC3", Arrays.asList((Double)4.0, 5.0));
		mapOfVectors.put("ABC4", Arrays.asList((Double)6.0, 7.0));
		// ABC5 lacks column 0: from its value 8 the distances to ABC2, ABC3, ABC4 are 5, 3, 1 and
		// ABC1 is rejected, so 6 and 4 average to 5.
		mapOfVectors.put("ABC5", Arrays.asList((Double)null, 8.0));
		double distanceRejectionRatio = 0.8;
		new MissingValueEstimation(mapOfVectors.values(), 2, distanceRejectionRatio, outFile);
		Assert.assertEquals(4.0, mapOfVectors.get("ABC1").get(1).doubleValue(), 0.0);
		Assert.assertEquals(5.0, mapOfVectors.get("ABC5").get(0).doubleValue(), 0.0);
	}

	@Test
	public void testAddSortRemove() {
		File outFile = new File(temporaryFolder.getRoot(), "tmp.txt");
		Map<String, List<Double>> mapOfVectors = new HashMap<String, List<Double>>();
		int K = 3;
		double distanceRejectionRatio = 0.8;
		// An empty collection gives a 0×0 matrix and nothing to estimate, so this only creates the
		// log file and yields an instance for calling addSortRemove.
		MissingValueEstimation missingValueEstimation = new MissingValueEstimation(mapOfVectors.values(), K,
				distanceRejectionRatio, outFile);
		List<MissingValueEstimationNeighbor> neighbors = new ArrayList<MissingValueEstimationNeighbor>();
		for (int kk = 10 ; kk > 0 ; -- kk) {
			double distance = 0.1 * kk;
			missingValueEstimation.addSortRemove(kk, distance, neighbors);
		}

		System.out.println(neighbors);
		List<MissingValueEstimationNeighbor> expectedNeighbors = new ArrayList<MissingValueEstimationNeighbor>();
		expectedNeighbors.add(new MissingValueEstimationNeighbor(1, 0.1));
		expectedNeighbors.add(new MissingValueEstimationNeighbor(2, 0.2));
		expectedNeighbors.add(new MissingValueEstimationNeighbor(3, 0.3));
		// Distances 1.0 down to 0.1 arrive in decreasing order; each add past three sorts and
		// drops index 3, leaving indices 1, 2, 3.
		for (int index = 0 ; index < expectedNeighbors.size() ; ++ index)
			Assert.assertEquals(expectedNeighbors.get(index).index, neighbors.get(index).index);
	}
}

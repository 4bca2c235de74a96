/*
 * Checks that SimpleCluster averages, column by column, the matrix rows whose indices it holds.
 */
package jp.ac.drarorex.math.om.ClusterExpansion;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SimpleClusterTest {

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
	public void testMeanVector() {
		double[][] randomWalkDistanceMatrix = {{0.1, 0.2, 0.7}, {0.3, 0.2, 0.5},
				{0.5, 0.5, 0}};
		SimpleCluster C = new SimpleCluster();
		C.add(1); C.add(2);
		// Rows 1 and 2 give (0.3+0.5)/2 = 0.4, (0.2+0.5)/2 = 0.35 and (0.5+0)/2 = 0.25, while row
		// 0 is left out, so members are zero-based row indices.
		double[] x = C.getArithmeticMeanVector(randomWalkDistanceMatrix);
		double delta = 1e-6;
		Assert.assertEquals(0.4, x[0], delta);
		Assert.assertEquals(0.35, x[1], delta);
		Assert.assertEquals(0.25, x[2], delta);
	}

}

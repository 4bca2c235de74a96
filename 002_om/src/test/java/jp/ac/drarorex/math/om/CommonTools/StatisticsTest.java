/*
 * JUnit 4 tests for Statistics with fixtures X = {1, 2, 3} and Y = {1, 3, 5}, filled before each
 * test. They check Euclidean distance with null entries, the Pearson coefficient, the mean, and
 * varCore on these fixtures.
 */
package jp.ac.drarorex.math.om.CommonTools;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class StatisticsTest {
	List<Double> X = new ArrayList<Double>();
	List<Double> Y = new ArrayList<Double>();

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
		// JUnit makes a new instance for each test, so these lists start empty every time.
		X.add((double)1);
		X.add((double)2);
		X.add((double)3);
		Y.add((double)1);
		Y.add((double)3);
		Y.add((double)5);
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testEuclideanDistance() {
		List<Double> x1 = new ArrayList<Double>();
		x1.add((double)1);
		x1.add(null);
		x1.add((double)3);
		x1.add((double)4);

		List<Double> x2 = new ArrayList<Double>();
		x2.add((double)2);
		x2.add((double)3);
		x2.add(null);
		x2.add((double)1);

		// Only positions 0 and 3 have both values: (1-2)^2 + (4-1)^2 = 1 + 9 = 10, so the expected
		// distance is sqrt(10).
		Assert.assertEquals("pairs with a null are skipped", Math.sqrt(10), Statistics.EuclideanDistance(x1, x2), 0.00001);
	}

	@Test
	public void testPearsonCorrelationCoefficient() {
		System.out.println(Statistics.PearsonCorrelationCoefficient(X, Y));
		// Y = 2X - 1 exactly, so the coefficient is 1, within one float ulp of 1.0.
		Assert.assertEquals(Statistics.PearsonCorrelationCoefficient(X, Y), 1.0, Math.ulp(1.0f));
	}

	@Test
	public void testExpectation() {
		Assert.assertEquals(Statistics.mean(X), 2.0, 0.0);
		Assert.assertEquals(Statistics.mean(Y), 3.0, 5 * Math.ulp((float)3.0));
	}

	@Test
	public void testVarCore() {
		double expX = Statistics.mean(X);
		// The expected values match the sum of squared deviations with no division: X gives 1 + 0
		// + 1 = 2, and Y gives 4 + 0 + 4 = 8.
		Assert.assertEquals(Statistics.varCore(X, expX), 2.0, 0.0);
		double expY = Statistics.mean(Y);
		Assert.assertEquals(Statistics.varCore(Y, expY), 8.0, 0.0);
	}
}

/*
 * JUnit 4 tests of MatrixByHashMap through its package-private nested-map field. Expected results
 * are plain nested maps compared with getMatrix by map equality.
 */
package jp.ac.drarorex.math.om.RandomWalk;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MatrixByHashMapTest {
	
	/**
	 * JUnit 4 builds a new instance per test method, so these initializers run for each test and
	 * setUp fills fresh matrices.
	 */
	MatrixByHashMap m1 = new MatrixByHashMap();
	MatrixByHashMap m2 = new MatrixByHashMap();
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
		m1.matrix.put(1, new HashMap<>());
		m1.matrix.get(1).put(2, 3.);
		m1.matrix.put(2, new HashMap<>());
		m1.matrix.get(2).put(3, 4.);
		m1.matrix.get(2).put(5, 6.);
		m2.matrix.put(1, new HashMap<>());
		m2.matrix.get(1).put(2, 3.);
		m2.matrix.put(2, new HashMap<>());
		m2.matrix.get(2).put(4, 5.);
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testIsMultipliedByScalar() {
		// Each expected value is computed as the same product, e.g. 3.*0.1, so exact Double
		// equality holds in the map comparison.
		double multiplier = 0.1;
		Map<Integer, Map<Integer, Double>> m3 = new HashMap<>();
		m3.put(1, new HashMap<>());
		m3.get(1).put(2, 3. * multiplier);
		m3.put(2, new HashMap<>());
		m3.get(2).put(3, 4. * multiplier);
		m3.get(2).put(5, 6. * multiplier);
		m1.isMultipliedByScalar(multiplier);
		Assert.assertEquals(m3, m1.getMatrix());
	}

	/**
	 * Expects the union of entries, with the shared (1,2) summed to 3+3 = 6 and the entries
	 * present in only one matrix, (2,3), (2,4) and (2,5), kept as they are.
	 */
	@Test
	public void testAdd(){
		Map<Integer, Map<Integer, Double>> m3 = new HashMap<>();
		m3.put(1, new HashMap<>());
		m3.get(1).put(2, 6.);
		m3.put(2, new HashMap<>());
		m3.get(2).put(3, 4.);
		m3.get(2).put(4, 5.);
		m3.get(2).put(5, 6.);
		m1.add(m2);
		Assert.assertEquals(m3, m1.getMatrix());
	}
}

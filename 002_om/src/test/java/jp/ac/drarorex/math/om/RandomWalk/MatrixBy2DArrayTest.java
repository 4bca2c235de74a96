/*
 * JUnit 4 tests of MatrixBy2DArray on the 2x2 matrix [[1,2],[3,4]], which setUp writes straight
 * into the package-private rows field.
 */
package jp.ac.drarorex.math.om.RandomWalk;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MatrixBy2DArrayTest {

	MatrixBy2DArray matrixBy2DArray;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
		matrixBy2DArray = new MatrixBy2DArray(2,2);
		matrixBy2DArray.rows = new double[][]{{1.,2.},{3.,4.}};
	}

	@After
	public void tearDown() throws Exception {
	}

	/**
	 * Expects the row-by-vector products 1*10+2*20 = 50 and 3*10+4*20 = 110.
	 */
	@Test
	public void testMultiplyByVector() {
		double[] vector = new double[]{10., 20.};
		double[] result = matrixBy2DArray.isMultipliedByVector(vector);
		Assert.assertEquals(50., result[0], 0.0001);
		Assert.assertEquals(110., result[1], 0.0001);
	}

	/**
	 * Checks only the off-diagonal swap: entry (0,1) = 2 must appear at (1,0), and (1,0) = 3 at
	 * (0,1).
	 */
	@Test
	public void testTranspose(){
		MatrixBy2DArray transposedMatrix = matrixBy2DArray.transpose();
		Assert.assertEquals(matrixBy2DArray.rows[0][1], transposedMatrix.rows[1][0], 0.0001);
		Assert.assertEquals(matrixBy2DArray.rows[1][0], transposedMatrix.rows[0][1], 0.0001);
	}
}

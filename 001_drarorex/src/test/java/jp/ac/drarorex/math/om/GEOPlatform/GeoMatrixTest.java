/*
 * Checks GeoMatrix.merge and GeoMatrix.mergeExpressionVectors on small matrices built through
 * package-visible fields. merge is expected to give each ORF the first matrix's values followed by
 * the second's. Where an ORF is absent from one matrix, it is padded with as many nulls as that
 * matrix has samples. mergeExpressionVectors is expected to average lists position by position,
 * skipping nulls.
 */
package jp.ac.drarorex.math.om.GEOPlatform;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class GeoMatrixTest {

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
    public void testMerge(){
		GeoMatrix matrix1 = new GeoMatrix();
		// The sample list length, 2 here and 3 in matrix2, is the null padding count for ORFs that
		// this matrix lacks.
		matrix1.listOfSampleInformation.add( new GeoSampleInformation() );
		matrix1.listOfSampleInformation.add( new GeoSampleInformation() );
		matrix1.mapOfORFsToValues.put( "orf1", new ArrayList<Double>() );
		matrix1.mapOfORFsToValues.get("orf1").add(1.0);
		matrix1.mapOfORFsToValues.get("orf1").add(2.0);
		matrix1.mapOfORFsToValues.put( "orf2", new ArrayList<Double>() );
		matrix1.mapOfORFsToValues.get("orf2").add(1.0);
		matrix1.mapOfORFsToValues.get("orf2").add(2.0);
		
		GeoMatrix matrix2 = new GeoMatrix();
		matrix2.listOfSampleInformation.add( new GeoSampleInformation() );
		matrix2.listOfSampleInformation.add( new GeoSampleInformation() );
		matrix2.listOfSampleInformation.add( new GeoSampleInformation() );
		matrix2.mapOfORFsToValues.put( "orf1", new ArrayList<Double>() );
		matrix2.mapOfORFsToValues.get("orf1").add(10.0);
		matrix2.mapOfORFsToValues.get("orf1").add(20.0);
		matrix2.mapOfORFsToValues.get("orf1").add(30.0);
		matrix2.mapOfORFsToValues.put( "orf3", new ArrayList<Double>() );
		matrix2.mapOfORFsToValues.get("orf3").add(10.0);
		matrix2.mapOfORFsToValues.get("orf3").add(20.0);
		matrix2.mapOfORFsToValues.get("orf3").add(10.0);
		
		// orf1 is in both matrices, orf2 only in matrix1 (2 values then 3 nulls), and orf3 only in
		// matrix2 (2 nulls then 3 values).
		GeoMatrix matrix3 = matrix1.merge(matrix2);
		
		GeoMatrix expected = new GeoMatrix();
		expected.mapOfORFsToValues.put( "orf1", new ArrayList<Double>() );
		expected.mapOfORFsToValues.get("orf1").add(1.0);
		expected.mapOfORFsToValues.get("orf1").add(2.0);
		expected.mapOfORFsToValues.get("orf1").add(10.0);
		expected.mapOfORFsToValues.get("orf1").add(20.0);
		expected.mapOfORFsToValues.get("orf1").add(30.0);
		expected.mapOfORFsToValues.put( "orf2", new ArrayList<Double>() );
		expected.mapOfORFsToValues.get("orf2").add(1.0);
		expected.mapOfORFsToValues.get("orf2").add(2.0);
		expected.mapOfORFsToValues.get("orf2").add(null);
		expected.mapOfORFsToValues.get("orf2").add(null);
		expected.mapOfORFsToValues.get("orf2").add(null);
		expected.mapOfORFsToValues.put( "orf3", new ArrayList<Double>() );
		expected.mapOfORFsToValues.get("orf3").add(null);
		expected.mapOfORFsToValues.get("orf3").add(null);
		expected.mapOfORFsToValues.get("orf3").add(10.0);
		expected.mapOfORFsToValues.get("orf3").add(20.0);
		expected.mapOfORFsToValues.get("orf3").add(10.0);
		
		// Only the value maps are compared. The second assertion requires merge to leave matrix1's
		// lists at their original length.
		Assert.assertEquals( expected.mapOfORFsToValues, matrix3.mapOfORFsToValues );
		// the source matrix keeps its rows
		Assert.assertEquals( 2, matrix1.mapOfORFsToValues.get("orf2").size() );
	
	}
	
	@Test
    public void testMergeExpressionVectors(){
		// Two vectors of three positions: position 0 is null in both, position 1 has one value and
		// position 2 has two.
		List<List<Double>> list = new ArrayList<List<Double>>();
		{
			List<Double> _list = new ArrayList<Double>();
			list.add(_list);
			_list.add(null);
			_list.add(null);
			_list.add(1.2);
		}
		{
			List<Double> _list = new ArrayList<Double>();
			list.add(_list);
			_list.add(null);
			_list.add(1.0);
			_list.add(2.4);
		}

		// Expected result: position 0 stays null, position 1 is 1.0 alone, and position 2 is (1.2
		// + 2.4) / 2 = 1.8.
		List<Double> actual = GeoMatrix.mergeExpressionVectors(list);

		List<Double> expected = new ArrayList<Double>();
		expected.add(null);
		expected.add(1.0);
		expected.add(1.8);
		
		// Compared without a tolerance because the expected value is null.
		Assert.assertEquals( expected.get(0), actual.get(0) );
		Assert.assertEquals( expected.get(1), actual.get(1), 0.01 );
		Assert.assertEquals( expected.get(2), actual.get(2), 0.01 );
		
	}
}

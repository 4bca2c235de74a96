/*
 * Checks the bins of a BinsInt built from a hand-made cluster assignment and a BinsIndexer; the
 * frequency test has no body and passes.
 */
package jp.ac.drarorex.math.om.ICM;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class BinsIntTest {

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
    public void testDiscreteFrequency(){
		
   
    }
    
    @Test
    public void testSetHiddenVariableHardAssignment(){
    	// Five nodes in three clusters: nodes 0 and 1 in cluster 0, nodes 2 and 3 in cluster 1,
    	// and node 4 in cluster 2. The sizes 2, 2 and 1 are filled into clusterID2Size by hand to
    	// match.
    	int N = 5;						// ノード数
    	int K = 3;
    	HardAssignmentHiddenVariable hiddenVariables = new HardAssignmentHiddenVariable( N,K );
    	hiddenVariables.hardAssignment[0] = 0;		// with 0
    	hiddenVariables.hardAssignment[1] = 0;		// with 0
    	hiddenVariables.hardAssignment[2] = 1;		// with 1
    	hiddenVariables.hardAssignment[3] = 1;		// with 1

    	hiddenVariables.hardAssignment[4] = 2;		// with 2
    	
    	// size
    	hiddenVariables.clusterID2Size.put(0, 2);
    	hiddenVariables.clusterID2Size.put(1, 2);
    	hiddenVariables.clusterID2Size.put(2, 1);
    	
    	// BinsIndexer(1,10) maps a size s from 1 to 9 to s - 1, any larger size to 9, and 0 to -1.
    	BinsIndexer binsIndexer = new BinsIndexer(1,10);
		BinsInt binsInt = new BinsInt(binsIndexer, hiddenVariables);
		System.out.println(binsInt);
		// Only the first three bins are asserted.
		Assert.assertEquals( 2, binsInt.bins[0]);
		Assert.assertEquals( 3, binsInt.bins[1]);
		Assert.assertEquals( 1, binsInt.bins[2]);
		   
    	
    }
}

/*
 * Checks PriorPPI on small hand-built interaction maps. set should turn a cluster assignment into
 * per-cluster counts of links inside and leaving each cluster. gain should score moving one node
 * to another cluster as the change in in/(in+out) of the two clusters involved.
 */
package jp.ac.drarorex.math.om.ICM;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class PriorPPITest
{

	/**
	 * The JUnit hooks are empty because each test builds its own map and assignment.
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception
	{
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception
	{
	}

	@Before
	public void setUp() throws Exception
	{
	}

	@After
	public void tearDown() throws Exception
	{
	}

	@Test
	public void testSet()
	{
		Map<Integer,Set<Integer>> ppiMap = new HashMap<Integer,Set<Integer>>();
		// Links 0-2 and 1-3 are entered in both directions.
		ppiMap.put(0, new HashSet<Integer>());
		ppiMap.get(0).add(2);
		ppiMap.put(2, new HashSet<Integer>());
		ppiMap.get(2).add(0);
		ppiMap.put(1, new HashSet<Integer>());
		ppiMap.get(1).add(3);
		ppiMap.put(3, new HashSet<Integer>());
		ppiMap.get(3).add(1);
		
		int K = 2;
		PriorPPI priorPPI = new PriorPPI(ppiMap,K);

		HardAssignmentHiddenVariable hardAssignment = new HardAssignmentHiddenVariable(4,2);
		hardAssignment.hardAssignment[0] = 0;
		hardAssignment.hardAssignment[1] = 0;
		hardAssignment.hardAssignment[2] = 1;
		hardAssignment.hardAssignment[3] = 1;
		
		// Clusters {0,1} and {2,3} split both links, so each cluster is expected to have two
		// outgoing links and none inside.
		priorPPI.set(hardAssignment);
		
		Assert.assertEquals(priorPPI.varIn[0],0L);
		Assert.assertEquals(priorPPI.varIn[1],0L);
		Assert.assertEquals(priorPPI.varOut[0],2L);
		Assert.assertEquals(priorPPI.varOut[1],2L);
		
		// The same priorPPI is set again, so set must replace the earlier counts; otherwise the
		// out counts would stay at two.
		hardAssignment = new HardAssignmentHiddenVariable(4,2);
		hardAssignment.hardAssignment[0] = 0;
		hardAssignment.hardAssignment[1] = 1;
		hardAssignment.hardAssignment[2] = 0;
		hardAssignment.hardAssignment[3] = 1;
		
		priorPPI.set(hardAssignment);
		
		// With clusters {0,2} and {1,3}, each link lies inside one cluster and is expected to
		// count once, not once per endpoint.
		Assert.assertEquals(priorPPI.varIn[0],1L);
		Assert.assertEquals(priorPPI.varIn[1],1L);
		Assert.assertEquals(priorPPI.varOut[0],0L);
		Assert.assertEquals(priorPPI.varOut[1],0L);
		
		
	}

	@Test
	public void testGain()
	{
		Map<Integer,Set<Integer>> ppiMap = new HashMap<Integer,Set<Integer>>();
		ppiMap.put(0, new HashSet<Integer>());
		ppiMap.get(0).add(1);
		ppiMap.get(0).add(2);
		
		ppiMap.put(1, new HashSet<Integer>());
		// Node 1 lists every node from 0 to 6, itself included, so the map also holds a self-link
		// on 1.
		for(int x = 0 ; x < 7 ; x++){
			ppiMap.get(1).add(x);
		}
		
		ppiMap.put(2, new HashSet<Integer>());
		ppiMap.get(2).add(0);
		ppiMap.get(2).add(1);
		ppiMap.get(2).add(4);
		
		ppiMap.put(3, new HashSet<Integer>());
		ppiMap.get(3).add(1);
		ppiMap.get(3).add(5);
		
		ppiMap.put(4, new HashSet<Integer>());
		ppiMap.get(4).add(1);
		ppiMap.get(4).add(2);
		
		ppiMap.put(5, new HashSet<Integer>());
		ppiMap.get(5).add(1);
		ppiMap.get(5).add(3);
		
		ppiMap.put(6, new HashSet<Integer>());
		ppiMap.get(6).add(1);
		
		int K = 3;
		
		PriorPPI priorPPI = new PriorPPI(ppiMap,K);
		
		HardAssignmentHiddenVariable hardAssignment = new HardAssignmentHiddenVariable(7,3);
		// The clusters are {0,2,4}, {1,3,5} and {6}.
		hardAssignment.hardAssignment[0] = 0;
		hardAssignment.hardAssignment[1] = 1;
		hardAssignment.hardAssignment[2] = 0;
		hardAssignment.hardAssignment[3] = 1;
		hardAssignment.hardAssignment[4] = 0;
		hardAssignment.hardAssignment[5] = 1;
		hardAssignment.hardAssignment[6] = 2;
		
		priorPPI.set(hardAssignment);
		
		int mover = 1;
		int toCluster = 0;
		
		// The calculator takes the assignment from before the move, and hardAssignment.get(mover)
		// gives the source cluster 1. The expected gain sums to 1.0 - 0.9 = 0.1.
		PriorPPIGainCalculator calculator = new PriorPPIGainCalculator(mover,toCluster,hardAssignment,priorPPI);
		
		// varIn = {2, 4, 0}, varOut = {3, 4, 1}; node 1 moves to cluster 0: in/(in+out) of
		// cluster 1 goes from 4/8 to 1/3 and of cluster 0 from 2/5 to 6/9 (gainVersion6)
		Assert.assertEquals(priorPPI.gain(hardAssignment.get(mover),toCluster,calculator),1.0/3 + 6.0/9 - 4.0/8 - 2.0/5,1e-4);
		
		
		
	}

}

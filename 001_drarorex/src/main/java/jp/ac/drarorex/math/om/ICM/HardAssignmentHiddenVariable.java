package jp.ac.drarorex.math.om.ICM;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hard assignment of each of N nodes to one of K clusters, with the size of each cluster.
 */
public class HardAssignmentHiddenVariable
{
	int[] hardAssignment;
	Map<Integer, Integer> clusterID2Size = new HashMap<Integer, Integer>();

	public HardAssignmentHiddenVariable(int N, int K)
	{
		hardAssignment = new int[N];
		for(int k = 0 ; k < K ; k++){
			clusterID2Size.put(k, 0);
		}
		clusterID2Size.put(0, N);
	}

	public int get(int index)
	{
		return hardAssignment[index];
	}

	public int getSize(int clusterID)
	{
		return clusterID2Size.get(clusterID);
	}

	public Collection<Integer> getCollectionOfClusterSizes()
	{
		return clusterID2Size.values();
	}

	/**
	 * Random start: the nodes in random order are dealt to the K clusters in turn.
	 */
	public void initializeRandomly(int K)
	{
		List<Integer> nodes = new ArrayList<Integer>();
		for(int index = 0 ; index < hardAssignment.length ; index++){
			nodes.add(index);
		}
		Collections.shuffle(nodes);
		for(int k = 0 ; k < K ; k++){
			clusterID2Size.put(k, 0);
		}
		for(int ii = 0 ; ii < nodes.size() ; ii++){
			hardAssignment[nodes.get(ii)] = ii % K;
			clusterID2Size.put(ii % K, clusterID2Size.get(ii % K) + 1);
		}
	}

	/**
	 * Moves a node to toCluster; the sizes of both clusters follow.
	 */
	public void move(int index, int toCluster)
	{
		int fromCluster = hardAssignment[index];
		clusterID2Size.put(fromCluster, clusterID2Size.get(fromCluster) - 1);
		clusterID2Size.put(toCluster, clusterID2Size.get(toCluster) + 1);
		hardAssignment[index] = toCluster;
	}
}

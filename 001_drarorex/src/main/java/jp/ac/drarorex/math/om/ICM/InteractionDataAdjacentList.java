/*
 * Turns named interaction data into a numbered weighted network held as two structures: a nested
 * node-to-neighbour-to-weight map and a set of node pairs. The constructor builds both once. The
 * accessors only read them, so nothing changes after construction.
 */
package jp.ac.drarorex.math.om.ICM;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jp.ac.drarorex.math.om.ProteinComplex.SortedList;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;
import jp.ac.drarorex.math.om.RandomWalk.InteractionDataByMap;
import jp.ac.drarorex.math.om.RandomWalk.MatrixByHashMap;

/**
 * A weighted network whose nodes are numbered; interactions of names outside the map are left out.
 */
public class InteractionDataAdjacentList
{
	Map<Integer, Map<Integer, Double>> adjacentList;
	Set<SortedList<Integer>> setOfEdges = new HashSet<SortedList<Integer>>();

	/**
	 * The input is copied before retain, so the caller's interaction data keeps the names outside
	 * the map. Only the kept names are then numbered through the map.
	 */
	public InteractionDataAdjacentList(InteractionData interactionData, Map<String, Integer> mapOfOrfNamesToNumbers)
	{
		InteractionData retained = new InteractionData(interactionData);
		retained.retain(mapOfOrfNamesToNumbers.keySet());
		adjacentList = new MatrixByHashMap(new InteractionDataByMap(retained), mapOfOrfNamesToNumbers).getMatrix();
		// Each adjacency entry adds its pair as a SortedList to a set, so pairs that compare equal
		// are stored once.
		for(int node1 : adjacentList.keySet()){
			for(int node2 : adjacentList.get(node1).keySet()){
				setOfEdges.add(new SortedList<Integer>(node1, node2));
			}
		}
	}

	public Set<SortedList<Integer>> getSetOfEdges()
	{
		return setOfEdges;
	}

	/** @return null for a node without interactions. */
	public Set<Integer> getAdjacentNodes(int node)
	{
		// The set returned is the map's own key view, not a copy.
		return adjacentList.containsKey(node) ? adjacentList.get(node).keySet() : null;
	}

	public double getWeightOfEdge(int node1, int node2)
	{
		return adjacentList.get(node1).get(node2);
	}
}

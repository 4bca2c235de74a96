/*
 * Builds a small interaction set of four weighted pairs, passes it to ShufflingEdges with the
 * argument 2, and prints the resulting interactionData so the output can be checked by eye.
 */
package jp.ac.drarorex.math.om.RandomGraph;

import jp.ac.drarorex.math.om.ProteinComplex.SortedList;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;

public class ShufflingEdgesTest {
	
	static void test() {
		InteractionData interactionData = new InteractionData();
		// Each pair gets a distinct weight so that moved edges can be told apart in the printed
		// result.
		interactionData.put(new SortedList<String>("000L", "000R"), 2.);
		interactionData.put(new SortedList<String>("111L", "111R"), 3.);
		interactionData.put(new SortedList<String>("222L", "222R"), 4.);
		interactionData.put(new SortedList<String>("333L", "333R"), 5.);
		
		ShufflingEdges shufflingEdges = new ShufflingEdges(interactionData, 2);
		
		System.out.println(shufflingEdges.interactionData);
	}
	
	public static void main(String[] args) {

		test();
	}
}

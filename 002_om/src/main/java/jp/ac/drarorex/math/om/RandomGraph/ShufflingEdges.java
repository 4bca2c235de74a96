/*
 * Randomly rewires an interaction map by swapping endpoints between pairs of edges that share no
 * node, which keeps each node's number of edges. Each new edge takes the weight of the edge it
 * replaces. main reloads the input file for each run, shuffles a fixed percentage of its edges and
 * saves every result as a separate file.
 */
package jp.ac.drarorex.math.om.RandomGraph;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.ac.drarorex.math.om.ProteinComplex.SortedList;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;

public class ShufflingEdges {
	
	Random random = new Random();

	InteractionData interactionData;
	double time;
	
	ShufflingEdges(InteractionData interactionData, double time) {
		this.interactionData = interactionData;
		this.time = time;
		
		// The constructor does all the shuffling, so the object is ready to save once it is built.
		execute();
	}
	
	void execute() {
		// Only a completed swap lowers time, so a fractional count rounds up: 12.5 gives 13 swaps,
		// because 0.5 is still above zero.
		while (time > .0) {
			// The key list is rebuilt on every pass because a swap removes two keys and adds two
			// new ones.
			List<SortedList<String>> domain = new ArrayList<SortedList<String>>(interactionData.keySet());
			int size = domain.size();
			SortedList<String> interaction1 = domain.get(random.nextInt(size));
			SortedList<String> interaction2 = domain.get(random.nextInt(size));
			
			boolean flag = false;
			for (String node : interaction1) {
				if (interaction2.contains(node)) {
					flag = true;
				}
			}
			for (String node : interaction2) {
				if (interaction1.contains(node)) {
					flag = true;
				}
			}
			// This also rejects drawing the same interaction twice, because the pair then shares
			// both of its nodes.
			if (flag) continue;
			
			// For edges A-B and C-D, index1=0 and index2=1 give A-D and B-C. The other index
			// choices give A-C and B-D.
			int index1 = random.nextInt(2);
			int index2 = random.nextInt(2);
			SortedList<String> newInt1 = new SortedList<String> (interaction1.get(index1), interaction2.get(index2));
			SortedList<String> newInt2 = new SortedList<String> (interaction1.get(1 - index1), interaction2.get(1 - index2));
			
			// The swap is skipped if either new edge already exists, so the map never merges two
			// edges into one key.
			if (interactionData.containsKey(newInt1) || interactionData.containsKey(newInt2)) {
				continue;
			}
			
			interactionData.put(newInt1, interactionData.get(interaction1));
			interactionData.put(newInt2, interactionData.get(interaction2));
			interactionData.remove(interaction1);
			interactionData.remove(interaction2);
			time--;
		}
	}
	
	public static void main(String[] args) {
		
		File inFile = new File(args[0]);
		File outDir = new File(args[1]);
		String outFileNamePrefix = args[2];
		int repeatTime = Integer.valueOf(args[3]);
		
		if (!outDir.exists()) {
			outDir.mkdirs();
		}
		
		for (int ratioPercent : new int[]{10, 20, 30, 40}) {
			for (int repeat = 1; repeat <= repeatTime; ++repeat) {
				InteractionData interactionData = new InteractionData(inFile);
				interactionData.scan();
				// The value is a swap count, not a ratio: with 500 interactions, 20 percent gives
				// 100.0 swaps.
				double shuffleRatio = 0.01 * ratioPercent * interactionData.size();

				long startTime = System.currentTimeMillis();
				ShufflingEdges shufflingEdges = new ShufflingEdges(interactionData, shuffleRatio);
				long endTime = System.currentTimeMillis();
				System.out.println("(ms) " + (endTime - startTime));
				
				shufflingEdges.interactionData.save(outDir, outFileNamePrefix + "_" + ratioPercent + "_" + repeat + ".txt");
			}
		}
	}
}

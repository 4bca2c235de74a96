/*
 * Generates synthetic weighted graphs from reference complexes with several generators, reads each
 * result back as InteractionData, and checks edge counts, weight ranges, false-edge counts and
 * node degrees. Output names join the input name, or a chosen prefix or folder, to the addition
 * rate, deletion rate and weight bounds, as the expected paths show.
 */
package jp.ac.drarorex.math.om.RandomGraph;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import jp.ac.drarorex.math.om.JobRunner;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;
import jp.ac.drarorex.math.om.ProteinComplex.SortedList;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Synthetic test graphs from reference complexes. */
public class TestGraphsTest {
	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	static final String BROHEE = "protein\tcomplex\nYAL001C\tC1\nYAL002W\tC1\nYAL003W\tC1\nYAL004W\tC1\nYBL001C\tC2\nYBL002W\tC2\nYCL001W\tC3\n";

	/**
	 * scan must run before size, keySet or values are read.
	 */
	static InteractionData load(File file) {
		InteractionData retVal = new InteractionData(file);
		retVal.scan();
		return retVal;
	}

	/**
	 * Every edge adds 1 to each of its two end nodes, so each value is that node's degree.
	 */
	static Map<String, Integer> degrees(InteractionData interactionData) {
		Map<String, Integer> retVal = new HashMap<String, Integer>();
		for (SortedList<String> edge : interactionData.keySet())
			for (String node : edge) retVal.merge(node, 1, Integer::sum);
		return retVal;
	}

	@Test
	public void testSyntheticTestGraphs() throws Exception {
		File dir = temporaryFolder.getRoot();
		File brohee = JobRunner.write(dir, "brohee.txt", BROHEE);
		File cyc = JobRunner.write(dir, "cyc.tab", "ORF\tName\tComplex\nYAL001C\tA\tX\nYAL002W\tB\tX\nYAL003W\tC\tX\n");
		// The arguments give addition 0, deletion 0, a minimum true weight of 60 and a maximum
		// false weight of 20. A three-member complex yields the three edges of a triangle.
		TestGraphCyc2008.main(new String[] {cyc.toString(), dir.toString(), "0", "0", "60", "20"});
		InteractionData complete = load(new File(dir, "cyc.tabadd=0.0_del=0.0_minw=60_maxw=20.txt"));
		Assert.assertEquals(3, complete.size());
		for (double weight : complete.values()) Assert.assertTrue(weight >= 60 && weight <= 100);

		// 50% of the 7 true edges deleted (4 of them), then every true edge kept weighs at least 60
		TestGraphBroheeMips.main(new String[] {brohee.toString(), dir.toString(), "0", "50", "60", "20"});
		Assert.assertEquals(3, load(new File(dir, "brohee.txtadd=0.0_del=50.0_minw=60_maxw=20.txt")).size());

		// Backslashes in the path become slashes because a properties file treats a backslash as
		// an escape. Addition rates 0 and 50 and deletion rates 0 to 50 in steps of 50 give the
		// four files counted below.
		File properties = JobRunner.write(dir, "altered.properties", "topDir=" + dir.toString().replace("\\", "/")
				+ "\nBrohee.mips_complexes=brohee.txt\nalteredGraph.subdirectory=altered\n"
				+ "alteredGraph.edge.addition.rate=0;50\nalteredGraph.edge.deletion.rate=0:50:50\n"
				+ "alteredGraph.trueEdge.minWeight=60\nalteredGraph.falseEdge.maxWeight=20\n");
		AlteredGraphGenerator.main(new String[] {properties.toString()});
		InteractionData altered = load(new File(dir, "altered/add=50.0_del=0.0_minw=60_maxw=20.txt"));
		// The seven true edges of C1 and C2 stay, and 50% addition brings four false edges, each
		// weighing at most 20.
		Assert.assertEquals(7 + 4, altered.size());
		int falseEdges = 0;
		for (double weight : altered.values()) if (weight <= 20) falseEdges++;
		Assert.assertEquals(4, falseEdges);
		Assert.assertEquals(4, new File(dir, "altered").list().length);

		File ppi = JobRunner.write(dir, "ppi.txt", "A\tB\t1\nC\tD\t2\nE\tF\t3\nA\tC\t4\nB\tE\t5\nD\tF\t6\n");
		ShufflingEdges.main(new String[] {ppi.toString(), new File(dir, "shuffled").toString(), "s", "1"});
		InteractionData shuffled = load(new File(dir, "shuffled/s_40_1.txt"));
		Assert.assertEquals(6, shuffled.size());
		// Shuffling keeps the six edges, every node's degree and the set of weights; only which
		// nodes are paired changes.
		Assert.assertEquals(degrees(load(ppi)), degrees(shuffled));
		Assert.assertEquals(new HashSet<Double>(Arrays.asList(1.0, 2.0, 3.0, 4.0, 5.0, 6.0)), new HashSet<Double>(shuffled.values()));

		String out = JobRunner.captureOut(() -> ShufflingEdgesTest.main(new String[0]));
		Assert.assertTrue(out, out.startsWith("{[") && out.contains("=5.0"));
	}
}

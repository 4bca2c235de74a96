/*
 * Sets up a serialized expression matrix of four rising and four falling genes and a BioGRID file.
 * It then tests the ICM application, the RRW input creator, BioGridInteractions, the interaction
 * prior with its gain calculator, the size histogram and the demo mains. The @Before method
 * rebuilds both inputs in the temporary folder for every test. The two groups are mirror images
 * and interact mostly within their group, so the expected clusters are unambiguous despite one
 * cross edge and one gene without a profile.
 */
package jp.ac.drarorex.math.om.ICM;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.ac.drarorex.math.om.JobRunner;
import jp.ac.drarorex.math.om.CommonTools.Serialize;
import jp.ac.drarorex.math.om.GEOPlatform.GeoMatrix;
import jp.ac.drarorex.math.om.GEOPlatform.GeoSampleInformation;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ICM clustering: four genes rising and four falling over four samples,
 * interacting within each group.
 */
public class ApplicationIcmTest {
	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	static final List<String> UP = Arrays.asList("YAL001C", "YAL002W", "YAL003W", "YAL004W");
	static final List<String> DOWN = Arrays.asList("YBL001C", "YBL002W", "YBL003C", "YBL004W");
	File dir, geoDir, bioGrid;

	@Before
	public void setUp() throws Exception {
		dir = temporaryFolder.getRoot();
		geoDir = temporaryFolder.newFolder("geo");
		GeoMatrix geoMatrix = new GeoMatrix();
		for (int sample = 0; sample < 4; sample++) geoMatrix.getSamples().add(new GeoSampleInformation());
		// Rising genes get profile + 0.1 x gene and falling ones -profile + 0.1 x gene. For
		// example, YAL002W is 2.1, 1.1, -0.9, -1.9 and YBL002W is -1.9, -0.9, 1.1, 2.1, so
		// profiles within a group differ only by a constant.
		double[] profile = {2, 1, -1, -2};
		for (int gene = 0; gene < 4; gene++) {
			List<Double> up = new ArrayList<Double>(), down = new ArrayList<Double>();
			for (double value : profile) {
				up.add(value + 0.1 * gene);
				down.add(-value + 0.1 * gene);
			}
			geoMatrix.getMapOfORFsToValues().put(UP.get(gene), up);
			geoMatrix.getMapOfORFsToValues().put(DOWN.get(gene), down);
		}
		Serialize.store(geoMatrix, new File(geoDir, "GPL1_serialized_matrix.txt"));
		// Each group has three chain edges. There is also a YAL001C self-loop, one cross edge
		// YAL004W-YBL001C and an edge to YCL001W, which has no profile. The interactors are the
		// first two tab columns.
		bioGrid = JobRunner.write(dir, "biogrid.tab", "BioGRID preamble\nINTERACTOR_A\tINTERACTOR_B\tOFFICIAL_SYMBOL_A\n"
				+ "YAL001C\tYAL002W\ta\nYAL002W\tYAL003W\ta\nYAL003W\tYAL004W\ta\nYAL001C\tYAL001C\tself\n"
				+ "YBL001C\tYBL002W\tb\nYBL002W\tYBL003C\tb\nYBL003C\tYBL004W\tb\nYAL004W\tYBL001C\tx\nYCL001W\tYAL001C\tnot measured\n");
	}

	@Test
	public void testClustersFollowTheExpressionProfiles() throws Exception {
		// Two strong WiPhi edges within the groups and one weak cross edge of weight 0.2.
		File wiPhi = JobRunner.write(dir, "wiphi.txt", "YAL001C\tYAL003W\t1.0\nYBL001C\tYBL003C\t1.0\nYAL002W\tYBL002W\t0.2\n");
		File out = new File(dir, "icm.txt");
		JobRunner.captureOut(() -> ApplicationIcm.main(new String[] {bioGrid.toString(), geoDir.toString(), "2", out.toString(), wiPhi.toString()}));
		Set<Set<String>> clusters = new HashSet<Set<String>>();
		// Clusters are compared as sets of sets, so neither the line order nor the gene order
		// within a line matters.
		for (String line : JobRunner.read(out).split("\n")) clusters.add(new HashSet<String>(Arrays.asList(line.split("\t"))));
		Assert.assertEquals(new HashSet<Set<String>>(Arrays.asList(new HashSet<String>(UP), new HashSet<String>(DOWN))), clusters);
	}

	@Test
	public void testRrwInputKeepsCorrelatedInteractors() throws Exception {
		File out = new File(dir, "rrw.txt");
		JobRunner.captureOut(() -> RrwInputCreator.main(new String[] {bioGrid.toString(), geoDir.toString(), out.toString()}));
		// 0.7 x correlation, plus 0.3 for a BioGRID interaction: only the six interactions within a group pass 0.7
		String[] lines = JobRunner.read(out).split("\n");
		Assert.assertEquals(6, lines.length);
		// Both names of each line must share a group prefix, so the cross edge YAL004W-YBL001C is
		// dropped, and every score must begin with 0.99.
		for (String line : lines) Assert.assertTrue(line, line.matches("YAL\\S+\\tYAL\\S+\\t0.99+\\d*|YBL\\S+\\tYBL\\S+\\t0.99+\\d*"));
	}

	@Test
	public void testBioGridInteractionsBothWays() {
		BioGridInteractions interactions = new BioGridInteractions(bioGrid);
		// YAL002W is in column 1 of one line and column 0 of the next, and both partners are
		// collected.
		Assert.assertEquals(new HashSet<String>(Arrays.asList("YAL001C", "YAL003W")), interactions.getPpiMap().get("YAL002W"));
		// YCL001W has no expression profile but is still a key, because every name of the file is
		// read.
		Assert.assertTrue(interactions.getSetOfOrfNames().contains("YCL001W"));
		Map<String, Integer> numbers = new HashMap<String, Integer>();
		numbers.put("YAL001C", 0);
		numbers.put("YAL002W", 1);
		// YAL001C's partners are YAL002W, YAL003W, YCL001W and itself. Only the numbered names 0
		// and 1 remain.
		Map<Integer, Set<Integer>> indexed = interactions.getIndexedPpiMap(numbers);
		Assert.assertEquals(new HashSet<Integer>(Arrays.asList(0, 1)), indexed.get(0)); // its self-loop, YCL001W left out
		Assert.assertEquals(new HashSet<Integer>(Arrays.asList(0)), indexed.get(1));
	}

	@Test
	public void testPriorsCountWeightsAndEmptyClusters() throws Exception {
		InteractionData interactionData = new InteractionData(JobRunner.write(dir, "net.txt", "A\tB\t0.5\nB\tC\t2.0\nC\tX\t9.0\n"));
		interactionData.scan();
		Map<String, Integer> numbers = new HashMap<String, Integer>();
		for (String name : new String[] {"A", "B", "C"}) numbers.put(name, numbers.size());
		InteractionDataAdjacentList adjacentList = new InteractionDataAdjacentList(interactionData, numbers);
		// Of the three edges only A-B and B-C have both ends numbered, since X has no number.
		Assert.assertEquals(2, adjacentList.getSetOfEdges().size());
		// With no numbered names, node 0 gets no adjacency entry and null comes back.
		Assert.assertNull(new InteractionDataAdjacentList(interactionData, new HashMap<String, Integer>()).getAdjacentNodes(0));

		HardAssignmentHiddenVariable hidden = new HardAssignmentHiddenVariable(3, 2);
		// All three nodes start in cluster 0, sizes 3 and 0; moving node 2 gives sizes 2 and 1.
		hidden.move(2, 1); // {A, B}, {C}
		PriorInteraction prior = new PriorInteraction(adjacentList, 2);
		prior.set(hidden);
		// Only A-B, weight 0.5, lies inside cluster 0, while B-C, weight 2.0, leaves cluster 1 for
		// cluster 0.
		Assert.assertEquals(0.5, prior.varIn[0], 0.0);
		Assert.assertEquals(2.0, prior.varOut[1], 0.0);
		PriorInteractionGainCalculator calculator = new PriorInteractionGainCalculator(2, 0, hidden, prior);
		// The incremental update for moving node 2 to cluster 0 is checked against a full recount:
		// after the real move, set recomputes varIn, which must equal the calculator's value.
		prior.update(1, 0, calculator);
		hidden.move(2, 0);
		prior.set(hidden);
		Assert.assertEquals(prior.varIn[0], calculator.newVarInToCluster, 0.0);

		// moving the last member of a cluster into an empty one keeps the histogram of sizes
		BinsInt binsInt = new BinsInt(new BinsIndexer(1, 10), hidden);
		String before = binsInt.toString();
		// All nodes are now in cluster 0. A cluster of size 1 dropping to 0 and one of size 0
		// rising to 1 just swap, so the counts stay the same.
		binsInt.move(1, 0);
		Assert.assertEquals(before, binsInt.toString());
	}

	@Test
	public void testDemos() throws Exception {
		// Each demo main runs with no arguments, and only a prefix or suffix of its printout is
		// pinned.
		Assert.assertTrue(JobRunner.captureOut(() -> BinsDoubleCreator.main(new String[0])).contains("19=0.022058824\n1.0000000"));
		Assert.assertTrue(JobRunner.captureOut(() -> BinsDouble.main(new String[0])).startsWith("[0.0, 0.28325"));
		Assert.assertTrue(JobRunner.captureOut(() -> BinsInt.main(new String[0])).startsWith("BinsInt [bins=[2, 3, 1, 1,"));
		Assert.assertTrue(JobRunner.captureOut(() -> PriorPPI.main(new String[0])).endsWith("score=-6\n"));
	}
}

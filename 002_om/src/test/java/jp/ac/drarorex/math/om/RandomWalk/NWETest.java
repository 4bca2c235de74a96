/*
 * Runs the random-walk complex predictors end to end through their main methods on a generated
 * network of two six-node cliques, and checks that the clusters they write recover the two
 * cliques. runNwe passes the named options --interaction, --output, --tmp and --min and appends
 * any extra ones. positionalArgs builds the fixed argument list for the Application mains and
 * appends extra files. readClusters reads an output file back as a set of sets without the score
 * token, so comparisons ignore the order of clusters and of members.
 */
package jp.ac.drarorex.math.om.RandomWalk;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.ac.drarorex.math.om.JobRunner;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The random-walk complex predictors run as from the command line on two groups of six
 * proteins, all joined inside a group with weight 1.0, the groups joined by one edge of 0.1.
 */
public class NWETest {
	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	/**
	 * This is the expected result: one cluster per clique.
	 */
	static final Set<Set<String>> TWO_GROUPS = new HashSet<Set<String>>(Arrays.asList(
			new HashSet<String>(Arrays.asList("A1", "A2", "A3", "A4", "A5", "A6")),
			new HashSet<String>(Arrays.asList("B1", "B2", "B3", "B4", "B5", "B6"))));

	/**
	 * Each call rewrites net.txt: 15 edges per clique (6*5/2), 30 in all, plus the 0.1 bridge. The
	 * header line starts with '#'.
	 */
	File writeNetwork() throws Exception {
		StringBuilder builder = new StringBuilder("# two groups\n");
		for (String group : new String[] {"A", "B"})
			for (int ii = 1; ii <= 6; ii++)
				for (int jj = ii + 1; jj <= 6; jj++)
					builder.append(group + ii + "\t" + group + jj + "\t1.0\n");
		builder.append("A1\tB1\t0.1\n");
		return write("net.txt", builder.toString());
	}

	File write(String name, String text) throws Exception {
		return JobRunner.write(temporaryFolder.getRoot(), name, text);
	}

	/**
	 * The score is its own tab-separated token, as in "A1\tA2\t# 0.25", so skipping tokens that
	 * start with '#' leaves just the members.
	 */
	static Set<Set<String>> readClusters(File predFile) throws Exception {
		Set<Set<String>> retVal = new HashSet<Set<String>>();
		for (String line : Files.readAllLines(predFile.toPath())) {
			Set<String> cluster = new HashSet<String>();
			for (String token : line.split("\t"))
				if (!token.startsWith("#")) cluster.add(token);
			retVal.add(cluster);
		}
		return retVal;
	}

	/**
	 * Each call writes to the same out.txt but gets a new tmp folder; options passed later follow
	 * the four fixed ones.
	 */
	Set<Set<String>> runNwe(String... options) throws Exception {
		File out = new File(temporaryFolder.getRoot(), "out.txt");
		String[] args = {"--interaction=" + writeNetwork(), "--output=" + out,
				"--tmp=" + temporaryFolder.newFolder(), "--min=3"};
		String[] all = Arrays.copyOf(args, args.length + options.length);
		System.arraycopy(options, 0, all, args.length, options.length);
		NWE.main(all);
		return readClusters(out);
	}

	/**
	 * The extra arguments follow the twelve fixed ones, which is where the multi-network and
	 * expression mains take their additional file.
	 */
	String[] positionalArgs(File out, String... second) throws Exception {
		String[] args = {out.toString(), "1e-10", "0.6", writeNetwork().toString(),
				temporaryFolder.newFolder().toString(), "0.5", "3", "100", "0.3",
				"nodeWeightedExpansion", "1.0", "-1"};
		String[] all = Arrays.copyOf(args, args.length + second.length);
		System.arraycopy(second, 0, all, args.length, second.length);
		return all;
	}

	@Test
	public void testNweFindsTheTwoGroups() throws Exception {
		Assert.assertEquals(TWO_GROUPS, runNwe());
	}

	@Test
	public void testEveryMethodAndMatrixFindsTheTwoGroups() throws Exception {
		Assert.assertEquals(TWO_GROUPS, runNwe("--method=rrw"));
		Assert.assertEquals(TWO_GROUPS, runNwe("--method=wideExpansion", "--matrix=2DArray"));
		Assert.assertEquals(TWO_GROUPS, runNwe("--method=StandardDeviation"));
		// --max (100) above the number of nodes
		Assert.assertEquals(TWO_GROUPS, runNwe("--method=simpleSweep"));
	}

	@Test
	public void testMaxSizeBoundsEveryMethod() throws Exception {
		// A limit of 4 is below the clique size of 6, so every method must split or trim the
		// cliques rather than return them whole.
		for (String method : new String[] {"nodeWeightedExpansion", "rrw", "wideExpansion", "simpleSweep"})
			for (Set<String> cluster : runNwe("--method=" + method, "--max=4", "--overlap=0.9"))
				Assert.assertTrue(method + " " + cluster, cluster.size() <= 4);
	}

	@Test
	public void testApplicationPrototype() throws Exception {
		File out = new File(temporaryFolder.getRoot(), "outP.txt");
		ApplicationPrototype.main(positionalArgs(out));
		Assert.assertEquals(TWO_GROUPS, readClusters(out));
	}

	@Test
	public void testApplicationNweOnMultipleNetworks() throws Exception {
		File out = new File(temporaryFolder.getRoot(), "outM.txt");
		// X1 and Y1 are only in the domain network: X1 joins the A group, Y1 is below the bound of 3.5
		StringBuilder ddi = new StringBuilder();
		// X1 joins every A node with weight 5 and Y1 every B node with 3.4, which sits just below
		// the bound.
		for (int ii = 1; ii <= 6; ii++) ddi.append("A" + ii + "\tX1\t5\nB" + ii + "\tY1\t3.4\n");
		ApplicationNweOnMultipleNetworks.main(positionalArgs(out, write("ddi.txt", ddi.toString()).toString()));
		Set<Set<String>> expected = new HashSet<Set<String>>(Arrays.asList(
				new HashSet<String>(Arrays.asList("A1", "A2", "A3", "A4", "A5", "A6", "X1")),
				new HashSet<String>(Arrays.asList("B1", "B2", "B3", "B4", "B5", "B6"))));
		Assert.assertEquals(expected, readClusters(out));
	}

	@Test
	public void testApplicationWithGeneExpression() throws Exception {
		File out = new File(temporaryFolder.getRoot(), "outG.txt");
		// the A1-A2 pair changes the A group's score; B1-B2 is below the bound of 0.1, so B keeps NWE's 0.81949
		File coexp = write("coexp.txt", "A1\tA2\t0.9\nB1\tB2\t0.05\n");
		ApplicationWithGeneExpression.main(positionalArgs(out, coexp.toString()));
		String written = JobRunner.read(out);
		Assert.assertTrue(written, written.contains("A1\tA2\tA3\tA4\tA5\tA6\t# 0.80914\n")
				&& written.contains("B1\tB2\tB3\tB4\tB5\tB6\t# 0.81949\n"));
	}

	@Test
	public void testInteractionDataMainCountsEdgesAboveTheBound() throws Exception {
		final String file = writeNetwork().toString();
		String out = JobRunner.captureOut(() -> InteractionData.main(new String[] {file, "0.5"}));
		// 30 edges, 15 a group, and 12 nodes: the 0.1 edge is below the bound
		Assert.assertTrue(out, out.contains("size=30\n12\n"));
	}

	@Test
	public void testDemosPrintTheirValues() throws Exception {
		// The last output line is the final vector. Removing the brackets and splitting on ", "
		// leaves its entries, the first two expected to be 31/34 and 1/34.
		String[] lines = JobRunner.captureOut(() -> RandomWalkBy2DArray.main(new String[0])).split("\n");
		String[] vector = lines[lines.length - 1].replaceAll("[\\[\\]]", "").split(", ");
		Assert.assertEquals(31.0 / 34, Double.valueOf(vector[0]), 1e-9);
		Assert.assertEquals(1.0 / 34, Double.valueOf(vector[1]), 1e-9);
		// the intersection of {0..99999} and {90000..9999999}
		Assert.assertTrue(JobRunner.captureOut(() -> jp.ac.drarorex.math.om.RandomWalk.Test.main(new String[0])).startsWith("10000\n(ms)"));
	}

	@Test
	public void testPredictorOutputScannerHistogramAndScores() throws Exception {
		// The C line has no score token.
		final File pred = write("pred.txt", "A1\tA2\tA3\t# 0.25\nB1\tB2\t# 0.5\nC1\tC2\n");
		// The histogram maps size to count: two clusters of size 2 (B and C) and one of size 3.
		Assert.assertEquals("2=2\n3=1\n",
				JobRunner.captureOut(() -> PredictorOutputScanner.main(new String[] {pred.toString()})));
		// With a size bound of 3, only the three-member A cluster remains, with its score 0.25
		// parsed from the '#' token.
		List<ProteinCluster> clusters = PredictorOutputScanner.scan(pred, 3);
		Assert.assertEquals(1, clusters.size());
		Assert.assertEquals(new HashSet<String>(Arrays.asList("A1", "A2", "A3")), clusters.get(0).getSetOfComponents());
		Assert.assertEquals(0.25, clusters.get(0).getScore(), 0.0);
		// Without a bound, all three clusters come back in file order, and the unscored C cluster
		// has score 0.0.
		Assert.assertEquals(0.0, PredictorOutputScanner.scan(pred).get(2).getScore(), 0.0);
	}
}

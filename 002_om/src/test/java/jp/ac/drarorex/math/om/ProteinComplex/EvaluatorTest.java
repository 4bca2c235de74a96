package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.ac.drarorex.math.om.JobRunner;
import jp.ac.drarorex.math.om.AnalyzeData.Cyc2008Module;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Evaluation of predicted complexes against reference complexes.
 * Known: K1 = {YAL001C, YAL002W, YAL003W}, K2 = {YBL001C, …, YBL004W}.
 * Predicted: K1 exactly, and a cluster of four sharing two proteins with K2 (overlap ratio 2/sqrt(4*4) = 0.5).
 */
public class EvaluatorTest {
	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	static final String CYC = "ORF\tName\tComplex\nYAL001C\ta\tK1\nYAL002W\tb\tK1\nYAL003W\tc\tK1\n"
			+ "YBL001C\td\tK2\nYBL002W\te\tK2\nYBL003C\tf\tK2\nYBL004W\tg\tK2\n";
	static final String PRED = "YAL001C\tYAL002W\tYAL003W\t# 0.1\nYBL001C\tYBL002W\tYCL001W\tYCL002C\t# 0.2\n";
	/** Pairs: K1 and D1, D2; Big of three. */
	static final String CYC_OF_PAIRS = "ORF\tName\tComplex\nYAL001C\ta\tK1\nYAL002W\tb\tK1\nYBL001C\td\tD1\nYBL002W\te\tD1\n"
			+ "YCL001W\tf\tD2\nYCL002C\tg\tD2\nYDL001W\th\tBig\nYDL002C\th\tBig\nYDL003W\th\tBig\n";
	/** One exact pair, one pair across D1 and D2, one pair inside Big, and Big itself. */
	static final String PRED_OF_PAIRS = "YAL001C\tYAL002W\nYBL001C\tYCL001W\nYDL001W\tYDL002C\nYDL001W\tYDL002C\tYDL003W\n";

	String cyc, pred, dir;

	@Before
	public void setUp() throws Exception {
		cyc = write("cyc.tab", CYC);
		pred = write("pred.txt", PRED);
		dir = temporaryFolder.getRoot().toString();
	}

	String write(String name, String text) throws Exception {
		return JobRunner.write(temporaryFolder.getRoot(), name, text).toString();
	}

	String read(String name) throws Exception {
		return JobRunner.read(new File(temporaryFolder.getRoot(), name));
	}

	static ProteinCluster cluster(String... members) {
		ProteinCluster retVal = new ProteinClusterHashSet(null);
		retVal.addAll(Arrays.asList(members));
		return retVal;
	}

	@Test
	public void testMatchingCriterionAndBestMatch() {
		Assert.assertEquals(0.5, new MatchingCriterion("raw").getEval(0.5), 0.0);
		Assert.assertEquals(1.0, new MatchingCriterion("threshold:0.5").getEval(0.5), 0.0);
		Assert.assertEquals(0.0, new MatchingCriterion("threshold:0.5").getEval(0.49), 0.0);

		List<ProteinCluster> domain = Arrays.asList(cluster("A", "C"), cluster("A", "B"), cluster("X", "Y"));
		BestMatchFinder pair = new BestMatchFinder(cluster("B", "A"), domain);
		Assert.assertSame(domain.get(1), pair.getBestProteinCluster());
		Assert.assertEquals(1.0, new MatchingCriterion("threshold:1.0").getEval(pair.getBestScore()), 0.0);
		BestMatchFinder none = new BestMatchFinder(cluster("Z"), domain);
		Assert.assertNull(none.getBestProteinCluster());
		Assert.assertEquals(0.0, none.getBestScore(), 0.0);
		Assert.assertNull(EvaluatorCompare.findBest(cluster("Z"), domain));

		ProteinCluster low = cluster("L"), high = cluster("H");
		low.setScore(0.1);
		high.setScore(0.9);
		List<ProteinCluster> sorted = new ArrayList<ProteinCluster>(Arrays.asList(high, low));
		Collections.sort(sorted, new ProteinClusterComparator());
		Assert.assertEquals(Arrays.asList(low, high), sorted);
	}

	@Test
	public void testPrecisionRecallAndFMeasure() throws Exception {
		// raw: each side averages the ratios 1.0 and 0.5
		String out = JobRunner.captureOut(() -> EvaluatorCyc2008.main(new String[] {cyc, pred, dir + "/raw.txt", "2", "raw", "equal"}));
		Assert.assertTrue(out, out.contains("precision=0.75\n") && out.contains("recall=0.75\n") && out.endsWith("F-measure=0.75\n"));
		Assert.assertEquals("1\n0\n", read("raw_matching.txt"));
		// exact matching: one of two on each side
		List<String> summary = EvaluatorCyc2008.execute(new String[] {cyc, pred, dir + "/exact.txt", "2", "threshold:1.0", "equal"});
		Assert.assertEquals("F-measure=0.5", summary.get(summary.size() - 1));
		Assert.assertTrue(read("exact.txt").contains("Match:Components:YAL002W YAL003W YAL001C\n"));

		// the same, with the criterion from the command line
		String known = write("known.txt", "YAL001C\tYAL002W\tYAL003W\nYBL001C\tYBL002W\tYBL003C\tYBL004W\n");
		Evaluator.main(new String[] {known, pred, dir + "/evaluator.txt", "2", "2", "equal", "raw"});
		Assert.assertTrue(read("evaluator.txt").endsWith("F-measure=0.75\n"));
		String brohee = write("brohee.txt", "protein\tcomplex\nYAL001C\tK1\nYAL002W\tK1\nYAL003W\tK1\n"
				+ "YBL001C\tK2\nYBL002W\tK2\nYBL003C\tK2\nYBL004W\tK2\n");
		EvaluatorBroheeMips.main(new String[] {brohee, pred, dir + "/brohee_out.txt", "threshold:1.0", "2", "equal"});
		Assert.assertTrue(read("brohee_out.txt").endsWith("F-measure=0.5\n"));
		// merged: K1 stands in both files and counts once
		String pred2 = write("pred2.txt", "YAL001C\tYAL002W\tYAL003W\t# 0.3\n");
		JobRunner.captureOut(() -> EvaluatorCyc2008Merge.main(new String[] {cyc, dir + "/merged.txt", "2", "equal", "raw", pred, pred2}));
		Assert.assertTrue(read("merged.txt").contains("#target predicted clusters=2\n"));
		Assert.assertTrue(read("merged.txt").endsWith("F-measure=0.75\n"));

		String modules = write("modules.tab", CYC + "YAL001C\ta\tK3\nYAL002W\tb\tK3\nYAL004W\tb\tK3\n");
		out = JobRunner.captureOut(() -> Cyc2008Module.main(new String[] {modules}));
		Assert.assertTrue(out, out.contains("1 ---\nID=null [YAL002W, YAL001C]\n") && out.contains("ID=K3"));
	}

	@Test
	public void testClustersOfOneSizeOrMore() throws Exception {
		String cycOfPairs = write("pairs.tab", CYC_OF_PAIRS);
		String predOfPairs = write("pairs.txt", PRED_OF_PAIRS);
		Evaluator evaluator = EvaluatorCyc2008WithSpecificSize.execute(
				new String[] {cycOfPairs, predOfPairs, dir + "/size2.txt", "2", "threshold:1.0", "equal"});
		// only {YAL001C, YAL002W} of the three predicted pairs, and only K1 of the three known pairs, match
		Assert.assertEquals(1.0 / 3, evaluator.getPrecision(), 1e-12);
		Assert.assertEquals(1.0 / 3, evaluator.getRecall(), 1e-12);
		Assert.assertEquals(3, read("pairs_size_2.txt").split("\n").length);

		String out = JobRunner.captureOut(() -> EvaluatorCyc2008WithSpecificSizeOrMore.main(
				new String[] {cycOfPairs, predOfPairs, dir + "/size3.txt", "3", "threshold:1.0", "equal"}));
		Assert.assertTrue(out, out.contains("#target predicted clusters=1\n") && out.endsWith("F-measure=1.0\n"));
	}

	@Test
	public void testGoAnnotationBothWays() throws Exception {
		StringBuilder slim = new StringBuilder();
		StringBuilder gaf = new StringBuilder("!gaf-version: 1.0\n");
		for (String orf : new String[] {"YAL001C", "YAL002W", "YAL003W", "YBL001C", "YBL002W", "YCL001W", "YCL002C"}) {
			boolean nucleus = orf.startsWith("YA") || orf.equals("YBL001C");
			slim.append(orf + "\tG\tS1\tC\t" + (nucleus ? "nucleus\tGO:0005634" : "cytoplasm\tGO:0005737") + "\tORF\n");
			slim.append(orf + "\tG\tS1\tF\tfunction\tGO:0003674\tORF\n");
			slim.append(orf + "\tG\tS1\tP\tprocess\tGO:0008150\tORF\n");
			if (orf.startsWith("YA"))
				gaf.append("SGD\tS1\tG\t\tGO:0005634\tPMID:1\tIDA\t\tC\tdesc\t" + orf + "|G\tgene\ttaxon:4932\t20010101\tSGD\n");
		}
		String ppi = write("ppi.txt", "YAL001C\tYAL002W\t1\nYAL003W\tYBL001C\t1\nYBL002W\tYBL003C\t1\n"
				+ "YBL004W\tYCL001W\t1\nYCL002C\tYAL001C\t1\n");
		String slimFile = write("go_slim_mapping.tab", slim.toString());
		String gafFile = write("gene_association.sgd", gaf.toString());
		JobRunner.captureOut(() -> EvaluatorCyc2008WithGo.main(new String[] {cyc, pred, dir + "/slim.txt", "2", "threshold:0.4472", "equal", "slim", slimFile, "x", ppi}));
		// nucleus covers all of K1, cytoplasm 3/4 of the other cluster; both match
		Assert.assertTrue(read("slim.txt"), read("slim.txt").contains("C, > 0% overlap ratio, [0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1]\n"));
		JobRunner.captureOut(() -> EvaluatorCyc2008WithGo.main(new String[] {cyc, pred, dir + "/gaf.txt", "2", "threshold:0.4472", "equal", "all", "x", gafFile, ppi}));
		// hypergeometric p-value of K1 = the three nuclear genes of nine proteins: 1 / C(9, 3)
		Assert.assertTrue(read("gaf.txt"), read("gaf.txt").contains("GO: C, GO:0005634, 0.0119047619"));
	}

	@Test
	public void testExactAndInclusionMatchesOfPairs() throws Exception {
		String cycOfPairs = write("pairs.tab", CYC_OF_PAIRS);
		// the positive pair overlaps both predicted clusters, and counts once
		String predicted = write("predicted.txt", "YAL001C\tYAL002W\nYAL001C\tYDL001W\tYDL002C\n");
		String positives = write("positives.txt", "YAL001C\tYAL002W\n");
		EvaluatorCyc2008WithPositiveExamples.main(new String[] {cycOfPairs, predicted, dir + "/positives_out.txt", positives, "2"});
		String out = read("positives_out.txt");
		Assert.assertTrue(out, out.contains("exact precision = 1.0\nexact recall = 1.0\n"));

		String predOfPairs = write("pairs.txt", PRED_OF_PAIRS);
		EvaluatorCyc2008ExactMatchWithSpecificSize.main(new String[] {cycOfPairs, predOfPairs, dir + "/exact.txt"});
		out = read("exact.txt");
		Assert.assertTrue(out, out.contains("!!! #bingo=1(0.33333334")
				&& out.contains("!!! #evaluated_clusters_completely_included_in_reference_cluster=2(0.6666667)"));
	}

	@Test
	public void testBestMatchReport() throws Exception {
		String other = write("other.txt", "YAL001C\tYAL002W\n");
		EvaluatorReportMaker.main(new String[] {dir + "/report.txt", "2", cyc, pred, other});
		Assert.assertEquals("ID=protein_cluster:1 [YAL002W, YAL003W, YAL001C]\nID=K1 [YAL002W, YAL003W, YAL001C]\ncommon_size=3\n"
				+ "ID=protein_cluster:1 [YAL002W, YAL001C]\ncommon_size=2\n\n"
				+ "ID=protein_cluster:2 [YBL002W, YCL002C, YBL001C, YCL001W]\nID=K2 [YBL002W, YBL004W, YBL001C, YBL003C]\ncommon_size=2\n"
				+ "null\ncommon_size=0\n\n", read("report.txt"));
	}
}

package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.ac.drarorex.math.om.JobRunner;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinComplexDataFileScanner;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Small complexes. Forty proteins: ten interacting heterodimers of weight 90
 * (Y000W-Y001W, …, Y018W-Y019W), a complex of four, and forty other interactions of weight 5 to 24.
 */
public class NBCForHeterodimericComplexesTest {
	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	static final int N = 40;
	String dir, ppi, cyc, sgd;

	static String name(int index) {
		return String.format("Y%03dW", index);
	}

	/** Semantic similarity: 0.9 within a heterodimer, lower elsewhere. */
	static double similarity(int row, int column) {
		return row / 2 == column / 2 && row < 20 ? 0.9 : 0.1 + ((row * 7 + column * 3) % 10) / 40.0;
	}

	/** A lower triangular table; with labels, each row starts with its name. */
	static String table(boolean rowLabels) {
		StringBuilder builder = new StringBuilder(rowLabels ? "label" : "");
		for (int ii = 0; ii < N; ii++) builder.append(ii > 0 || rowLabels ? "\t" : "").append(name(ii));
		for (int row = 0; row < N; row++) {
			builder.append("\n").append(rowLabels ? name(row) : row == 0 ? "0" : "");
			for (int column = 0; column < row; column++)
				builder.append(column > 0 || rowLabels ? "\t" : "").append(similarity(row, column));
		}
		return builder.append("\n").toString();
	}

	String write(String name, String text) throws Exception {
		return JobRunner.write(temporaryFolder.getRoot(), name, text).toString();
	}

	@Before
	public void setUp() throws Exception {
		dir = temporaryFolder.getRoot().toString();
		StringBuilder network = new StringBuilder(), complexes = new StringBuilder("ORF\tName\tComplex\n"), features = new StringBuilder();
		for (int ii = 0; ii < 10; ii++) {
			network.append(name(2 * ii) + "\t" + name(2 * ii + 1) + "\t90\n");
			complexes.append(name(2 * ii) + "\tg\tD" + ii + "\n" + name(2 * ii + 1) + "\tg\tD" + ii + "\n");
		}
		for (int ii = 20; ii < 24; ii++) complexes.append(name(ii) + "\tg\tBig\n");
		for (int ii = 0; ii < N; ii++) {
			network.append(name(ii) + "\t" + name((ii + 7) % N) + "\t" + (5 + ii / 2) + "\n");
			features.append("S" + ii + "\tORF\tVerified\t" + name(ii) + "\tG" + ii + "\t\t\t\t1\t100\t200\t\t\t\t\tprotein " + ii + "\n");
		}
		ppi = write("ppi.txt", network.toString());
		cyc = write("cyc.tab", complexes.toString());
		sgd = write("SGD_features.tab", features.toString());
	}

	String[] nbcArgs(String features, String... more) throws Exception {
		List<String> args = new ArrayList<String>(List.of("--interactions=" + ppi, "--complexes=" + cyc,
				"--features=" + write("features.txt", features), "--out_dir=" + dir + "/out", "--out_prefix=nbc",
				"--fold=2", "--bins=3", "--pseudo_count=1", "--neg_ex_ratio=2", "--sgd_features=" + sgd));
		args.addAll(List.of(more));
		return args.toArray(new String[0]);
	}

	String report(String id) throws Exception {
		return JobRunner.read(new File(dir, "out0.0/nbc_" + id + ".txt"));
	}

	@Test
	public void testNaiveBayesOnPpiFeatures() throws Exception {
		JobRunner.captureOut(() -> NBCForHeterodimericComplexes.main(nbcArgs("# PPI only\nPPIWeight.Score\nPPIWeight.Rank\nNeighboringEdge.Num\n")));
		String report = report("0+1+2");
		// every heterodimer outweighs every other interaction
		Assert.assertTrue(report, report.contains("(TP, FN, TN, FP) = (10, 0, 20, 0)") && report.contains("exact:F-measure\t1.0000"));
		Assert.assertTrue(report, report.contains("G1\nchr1:100-200\nprotein 1\n"));
	}

	@Test
	public void testReportNamesFeatureKeysAndZeroBinsKeepTheDivergence() throws Exception {
		JobRunner.captureOut(() -> NBCForHeterodimericComplexes.main(nbcArgs("PPIWeight.Score\nNo.Such\nNeighboringEdge.Num\n", "--pseudo_count=0")));
		// the unknown line 1 leaves a gap in the name; bins without heterodimers add nothing, so the divergence is infinite, not NaN
		Assert.assertTrue(report("0+2"), report("0+2").contains("PPIWeight.Score\t\u221e\t"));
	}

	@Test
	public void testNaiveBayesOnEveryKindOfFeature() throws Exception {
		for (String ontology : NBCForHeterodimericComplexes.ONTOLOGIES) write("go_" + ontology + ".txt", table(false));
		StringBuilder localization = new StringBuilder("id\torf\ta\tb\tc\td\te\tf\tname\tnucleus\tcytoplasm\n");
		for (int ii = 0; ii < N; ii++) localization.append(ii + "\t" + name(ii) + "\t\t\t\t\t\t\tn\t" + (ii % 2 == 0 ? "T\tF" : "T\tT") + "\n");
		JobRunner.captureOut(() -> NBCForHeterodimericComplexes.main(nbcArgs(
				"SemanticSim.BP.Rank\nLocalization.Share\nRandomWalkProximity.Score\nGeneExpSim.Rank\nGeneExpSim.DiffToMax\n",
				"--ontology=" + dir + "/go", "--localization=" + write("localization.txt", localization.toString()),
				"--random_walk_threshold=1e-10", "--random_walk_restart_prob=0.6", "--random_walk_tmp_dir=" + dir + "/rw",
				"--gene_coexp=" + write("coexp.txt", table(false)))));
		String report = report("0+1+2+3+4");
		for (String feature : new String[] {"SemanticSim.BP.Rank", "Localization.Share", "RandomWalkProximity.Score", "GeneExpSim.Rank", "GeneExpSim.DiffToMax"})
			Assert.assertTrue(feature, report.contains("\n" + feature + "\t"));
		Assert.assertTrue(report, report.contains("exact:F-measure\t1.0000"));
	}

	@Test
	public void testLearnerPredictorSweepsTheLowerBound() throws Exception {
		// args[2] and args[7] get a suffix for each similarity measure; args[13] is the range of lower bounds
		String[] args = {"--interactions=" + ppi, "--complexes=" + cyc, "--ontology=" + dir + "/go",
				"--features=" + write("features.txt", "PPIWeight.Score\n"), "--fold=2", "--bins=3", "--pseudo_count=1",
				"--out_dir=" + dir + "/sweep", "--out_prefix=nbc", "--neg_ex_ratio=2", "--sgd_features=" + sgd,
				"--llr_threshold=0", "--random_walk_threshold=1e-10", "0:2"};
		JobRunner.captureOut(() -> LearnerPredictorGOSimCompare.main(args));
		Assert.assertTrue(JobRunner.read(new File(dir, "sweep_38/lb_1.0/log.txt")).contains("--lower_bound=1.0\n"));
		Assert.assertTrue(new File(dir, "sweep_1/lb_0.0/nbc_0.txt").exists());
	}

	@Test
	public void testExampleGeneratorsWriteTheHeterodimers() throws Exception {
		Set<String> dimers = new HashSet<String>();
		for (int ii = 0; ii < 10; ii++) dimers.add(name(2 * ii) + "\t" + name(2 * ii + 1));
		String[] generators = {"ExampleGeneratorFromKnownComplexes", "ExampleGeneratorFromKnownComplexes2013",
				"ExampleGeneratorFromKnownComplexesTypical", "ExampleGeneratorFromKnownComplexesACMBCB2011"};
		for (String generator : generators) {
			String out = dir + "/" + generator + ".txt";
			JobRunner.captureOut(() -> Class.forName(getClass().getPackage().getName() + "." + generator)
					.getMethod("main", String[].class).invoke(null, (Object) new String[] {ppi, cyc, out}));
			Set<String> written = new HashSet<String>();
			for (String line : JobRunner.read(new File(out)).split("\n"))
				written.add(line.compareTo(line.substring(line.indexOf('\t') + 1)) < 0 ? line
						: line.substring(line.indexOf('\t') + 1) + "\t" + line.substring(0, line.indexOf('\t')));
			Assert.assertEquals(generator, dimers, written);
		}
	}

	@Test
	public void testStrictNegativesLeaveThePositivesOut() throws Exception {
		InteractionData interactionData = new InteractionData(new File(ppi));
		interactionData.scan();
		ExampleGeneratorStrict strict = new ExampleGeneratorStrict(interactionData,
				ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet(new File(cyc)));
		Assert.assertEquals(10, strict.getPositiveExamples().size());
		Assert.assertEquals(40, strict.getNegativeExamples().size());
		for (Collection<String> negative : strict.getNegativeExamples())
			Assert.assertFalse(negative.toString(), strict.getPositiveExamples().contains(negative));
	}

	@Test
	public void testScoringViewsLearnTheirDistributions() throws Exception {
		String go = write("go.txt", table(true));
		String[][] mains = {
				{"ScoringViewCommonNeighborNodePPIWeightSum", ppi, cyc}, {"ScoringViewExternalDataDiffToMax", ppi, cyc, go, "3"},
				{"ScoringViewExternalDataDiffToMean", ppi, cyc, go}, {"ScoringViewExternalDataRank", ppi, cyc, go, "3"},
				{"ScoringViewExternalDataScore", ppi, cyc, go, "3"}, {"ScoringViewNeighboringCommonNodeNumUpperBounded", ppi, cyc},
				{"ScoringViewNeighboringCommonNodeNumUpperUnbounded", ppi, cyc}, {"ScoringViewNeighboringEdgeNum", ppi, cyc},
				{"ScoringViewPPIWeightDiffFromMean", ppi, cyc}, {"ScoringViewPPIWeightDiffToMax", ppi, cyc, "3"},
				{"ScoringViewPPIWeightDiffToTopKMean", ppi, cyc}, {"ScoringViewPPIWeightNumOfNeighboringNodesWithLargerScores", ppi, cyc},
				{"ScoringViewPPIWeightRank", ppi, cyc}, {"ScoringViewPPIWeightScore", ppi, cyc},
				{"ScoringViewRandomWalkProximityDiffToMax", ppi, cyc, "1e-10", "0.6", dir + "/rw"}};
		for (String[] main : mains) {
			String out = JobRunner.captureOut(() -> Class.forName(getClass().getPackage().getName() + "." + main[0])
					.getMethod("main", String[].class).invoke(null, (Object) java.util.Arrays.copyOfRange(main, 1, main.length)));
			Assert.assertTrue(main[0] + ": " + out, out.contains("posDist") && out.contains("negDist"));
		}
		// every heterodimer weighs 90: a normal distribution of standard deviation 0
		String out = JobRunner.captureOut(() -> ScoringViewPPIWeightScore.main(new String[] {ppi, cyc}));
		Assert.assertTrue(out, out.contains("posDist=NormalDistribution [mu=90.0, sigma=0.0]"));
	}

	@Test
	public void testComplexSetsAndLoaders() throws Exception {
		// Tri lies inside Big and none of its pairs interacts; Y001W-Y007W is the missing interaction of Tri2
		String triples = write("triples.tab", JobRunner.read(new File(cyc)) + "Y020W\tg\tTri\nY021W\tg\tTri\nY022W\tg\tTri\n"
				+ "Y000W\tg\tTri2\nY001W\tg\tTri2\nY007W\tg\tTri2\n");
		String out = JobRunner.captureOut(() -> ExampleAnalyzer.main(new String[] {ppi, triples}));
		Assert.assertEquals(out, 4, out.split("No interaction:").length - 1);
		Assert.assertEquals(out, 1, out.split("INCLUDED IN ID=Big").length - 1);
		Assert.assertTrue(out, out.contains(" contains dimer ID=Tri [") && out.endsWith("size 3 = 2\n"));
		out = JobRunner.captureOut(() -> ProteinComplexDatabases.main(new String[] {cyc, cyc}));
		Assert.assertTrue(out, out.contains("\n10\n10\n") && out.endsWith("11\n"));

		String localization = write("localization.txt", "id\torf\ta\tb\tc\td\te\tf\tname\tnucleus\tcytoplasm\n"
				+ "1\tY001W\t\t\t\t\t\t\tx\tT\tF\n2\ty002w\t\t\t\t\t\t\ty\tF\tT\n");
		ScoringViewLocalizationPrototype prototype = new ScoringViewLocalizationPrototype(new File(localization), "key");
		Assert.assertEquals(-1, prototype.getFeatureValueOfInt(List.of("Y001W", "Y002W")));
		String names = write("names.txt", "YKL181W\nYHR051W\nYAL001C\n");
		String corr = write("corr.csv", "0\n0.5,0\n0.2,0.3,0\n");
		out = JobRunner.captureOut(() -> DataInTable.main(new String[] {names, corr}));
		Assert.assertTrue(out, out.endsWith("\n0.5\n"));

		for (String ontology : NBCForHeterodimericComplexes.ONTOLOGIES) write("sim_" + ontology + ".txt", table(true));
		File outDir = temporaryFolder.newFolder("features");
		JobRunner.captureOut(() -> FeatureOutputFileMaker.main(new String[] {outDir.toString(), ppi, dir + "/sim", "1e-10", "0.6", dir + "/rw"}));
		// Y000W-Y001W (90) less the heaviest other interaction of either end, Y034W-Y001W (22)
		Assert.assertTrue(JobRunner.read(new File(outDir, "key.txt")).contains("Y000W\tY001W\t68.0\n"));
		Assert.assertTrue(new File(outDir, "SemanticSimDiffFromMax-MF.txt").exists());
	}

	@Test
	public void testDemos() throws Exception {
		Assert.assertEquals("[0, 3]\n[3, 6]\n[6, 9]\n[9, 11]\n", JobRunner.captureOut(() -> CrossValidationIndexer.main(new String[0])));
		Assert.assertTrue(JobRunner.captureOut(() -> TrainingAndTestData.main(new String[0])).startsWith("[2, 3, 4, 5, 6, 7, 8, 9]\n[0, 1]\n"));
	}
}

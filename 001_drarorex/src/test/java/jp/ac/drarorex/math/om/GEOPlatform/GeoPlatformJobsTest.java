/*
 * Builds a GEO platform SOFT text of seven probes and three samples and runs the platform, matrix,
 * missing-value and serialization jobs on it. Two values are the text null, which the jobs treat
 * as missing, and CONTROL1 is expected to be left out of the matrices. GeoMatrixGenerator writes
 * serialized matrices into a K_2_ratio_0.5 folder. GeneExpressionTmp, GeneExpressionMatrix and
 * GeneExpressionPearsonCorrelationCoefficient read that folder, so each of them needs the
 * generator run first.
 */
package jp.ac.drarorex.math.om.GEOPlatform;

import java.io.File;

import jp.ac.drarorex.math.om.JobRunner;
import jp.ac.drarorex.math.om.MissingValueEstimation.MissingValueEstimation;
import jp.ac.drarorex.math.om.MissingValueEstimation.MissingValueEstimationSimultaneously;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** GEO platform SOFT files, missing-value estimation and serialized matrices. */
public class GeoPlatformJobsTest {
	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	static final String[] ORFS = {"YAL001C", "YAL002W", "YAL003W", "YAL004W", "YBL001C", "YBL002W", "CONTROL1"};
	/**
	 * Rows follow ORFS and columns the three samples; the literal null marks YAL003W in sample 1
	 * and YBL001C in sample 2 as missing.
	 */
	static final String[][] VALUES = {{"1", "2", "3"}, {"2", "3", "4"}, {"3", "null", "5"}, {"10", "11", "12"},
			{"20", "21", "null"}, {"1.5", "2.5", "3.5"}, {"9", "9", "9"}};

	/** A platform table, then three samples of VALUES; CONTROL1 is no yeast ORF. */
	public static String soft(String samplePrefix) {
		// The platform table maps each ID to an ORF, and the samples list values by ID_REF, so
		// value row ii + 1 belongs to ORFS[ii].
		StringBuilder builder = new StringBuilder("^PLATFORM = GPL1\n!platform_table_begin\nID\tORF\tSPOT_ID\n");
		for (int ii = 0; ii < ORFS.length; ii++) builder.append((ii + 1) + "\t" + ORFS[ii] + "\tx\n");
		builder.append("!platform_table_end\n");
		for (int sample = 0; sample < 3; sample++) {
			// Accessions are the prefix plus the sample number, e.g. GSM100, GSM101 and GSM102 for
			// the prefix GSM10.
			builder.append("^SAMPLE = " + samplePrefix + sample + "\n!Sample_title = title " + sample + "\n!Sample_geo_accession = "
					+ samplePrefix + sample + "\n!sample_table_begin\nID_REF\tVALUE\n");
			for (int ii = 0; ii < ORFS.length; ii++) builder.append((ii + 1) + "\t" + VALUES[ii][sample] + "\n");
			builder.append("!sample_table_end\n");
		}
		return builder.toString();
	}

	@Test
	public void testPlatformsAndTheirMatrices() throws Exception {
		File dir = temporaryFolder.getRoot();
		String platform1 = JobRunner.write(dir, "GPL1_family.soft", soft("GSM10")).toString();
		String platform2 = JobRunner.write(dir, "GPL2_family.soft", soft("GSM20")).toString();
		Assert.assertTrue(JobRunner.captureOut(() -> GeoPlatform.main(new String[] {platform1})).endsWith("\n3\n3\n"));
		File matrix = new File(dir, "matrix.txt");
		JobRunner.captureOut(() -> GeoMatrix.main(new String[] {platform1, matrix.toString()}));
		String saved = JobRunner.read(matrix);
		// The saved matrix keeps a missing value as the text null and prints parsed numbers as
		// doubles, 3 as 3.0, with a tab after each value.
		Assert.assertTrue(saved, saved.contains("\nYAL003W\t3.0\tnull\t5.0\t\n") && !saved.contains("CONTROL1"));
		// missing values of each ORF, then of each of the six samples of the merged matrices
		String out = JobRunner.captureOut(() -> GeoMatrixAnalysis.main(new String[] {platform1, platform2}));
		// YBL001C lacks one value in each of the two platforms, giving 2. A sample titled title 1
		// lacks one value out of six ORFs. The merged matrix also names the second platform's
		// samples such as GSM202.
		Assert.assertTrue(out, out.contains("\nYBL001C\t2\n") && out.contains("title=title 1]\t1\t/\t6\n") && out.contains("GSM202"));
	}

	@Test
	public void testMissingValuesFromTheNearestNeighbors() throws Exception {
		File dir = temporaryFolder.getRoot();
		File inDir = temporaryFolder.newFolder("in");
		String platform = JobRunner.write(inDir, "GPL1_family.soft", soft("GSM10")).toString();
		File outDir = temporaryFolder.newFolder("out");
		JobRunner.captureOut(() -> MissingValueEstimation.main(new String[] {"2", "0.5", platform, outDir.toString()}));
		// YAL003W (3, ?, 5): nearest YAL002W (3.0) and YBL002W (2.5); YBL001C (20, 21, ?): YAL004W (12) and YAL003W (5)
		String estimated = JobRunner.read(new File(outDir, "GPL1_family.soft.txt"));
		// Each estimate is the mean of the two neighbours' values: (3.0 + 2.5) / 2 = 2.75 and (12
		// + 5) / 2 = 8.5.
		Assert.assertTrue(estimated, estimated.contains("\nYAL003W\t3.0\t2.75\t5.0\t\n") && estimated.contains("\nYBL001C\t20.0\t21.0\t8.5\t\n"));

		JobRunner.write(inDir, "GPL1_family.soft_log.txt", "not a platform\n");
		// The generator runs with the non-platform log file present in its input folder.
		JobRunner.captureOut(() -> GeoMatrixGenerator.main(new String[] {inDir.toString(), dir.toString(), "2", "0.5"}));
		// The serialized file is named by appending serialized_matrix.txt to the input name,
		// inside a folder named from the two numeric arguments.
		File serialized = new File(dir, "K_2_ratio_0.5/GPL1_family.softserialized_matrix.txt");
		String out = JobRunner.captureOut(() -> GeneExpressionTmp.main(new String[] {serialized.toString()}));
		// The value estimated for YAL003W, 2.75, survives serialization and reading back.
		Assert.assertTrue(out, out.contains("YAL003W\t3.0\t2.75\t5.0\n"));
		Assert.assertEquals(2, new File(dir, "K_2_ratio_0.5").list().length);

		out = JobRunner.captureOut(() -> MissingValueEstimationSimultaneously.main(new String[] {platform}));
		Assert.assertTrue(out, out.contains("neighbots: 5"));
	}

	@Test
	public void testSerializedMatricesMergedAndCorrelated() throws Exception {
		File dir = temporaryFolder.getRoot();
		File inDir = temporaryFolder.newFolder("in");
		JobRunner.write(inDir, "GPL1_family.soft", soft("GSM10"));
		JobRunner.captureOut(() -> GeoMatrixGenerator.main(new String[] {inDir.toString(), dir.toString(), "2", "0.5"}));
		File serialized = new File(dir, "K_2_ratio_0.5");
		File matrix = new File(dir, "matrix.txt");
		JobRunner.captureOut(() -> GeneExpressionMatrix.main(new String[] {serialized.toString(), matrix.toString()}));
		// The header lists the three sample accessions of the single platform in order.
		Assert.assertTrue(JobRunner.read(matrix).startsWith("IDENTIFIER\tGSM100\tGSM101\tGSM102\n"));
		JobRunner.captureOut(() -> GeneExpressionPearsonCorrelationCoefficient.main(new String[] {serialized.toString(), dir.toString(), "pcc"}));
		String table = JobRunner.read(new File(dir, "pcc_all.txt"));
		// YAL001C (1, 2, 3) and YBL002W (1.5, 2.5, 3.5) rise alike
		String[] header = table.split("\n")[0].split("\t");
		int yal001c = java.util.Arrays.asList(header).indexOf("YAL001C"), ybl002w = java.util.Arrays.asList(header).indexOf("YBL002W");
		String row = table.split("\n")[Math.max(yal001c, ybl002w)];
		// YBL002W is YAL001C shifted by 0.5, an exact linear relation, so the coefficient is 1.
		Assert.assertEquals(1.0, Double.valueOf(row.split("\t")[Math.min(yal001c, ybl002w)]), 1e-12);
	}
}

/*
 * Generates GEO data set SOFT text for six genes, then runs the classifier, the collection job and
 * the statistical evaluation on the same files. The classifier sorts files into per-organism
 * lists. The collection job reads two yeast data sets with a gene-name table and two complexes,
 * and writes a report plus a distributions file. The evaluation reads that distributions file, so
 * it must run after the collection job.
 */
package jp.ac.drarorex.math.om.GEODataSet;

import java.io.File;

import jp.ac.drarorex.math.om.JobRunner;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** GEO data sets: three genes rising and three falling in two data sets of counts. */
public class GEODataSetCollectionTest {
	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	static final String[] GENES = {"YAL001C", "YAL002W", "YAL003W", "YBL001C", "YBL002W", "YBL003C"};

	static String gds(String name, String organism) {
		// Each data set has two subsets of two samples, then a table of the six genes plus an
		// UNKNOWN1 row that the gene table does not name.
		StringBuilder builder = new StringBuilder("^DATABASE = Geo\n^DATASET = " + name + "\n!dataset_platform_organism = " + organism
				+ "\n!dataset_value_type = count\n^SUBSET = " + name + "_1\n!subset_sample_id = GSM1,GSM2\n^SUBSET = " + name
				+ "_2\n!subset_sample_id = GSM3,GSM4\n^DATASET = " + name + "\n!dataset_table_begin\nID_REF\tIDENTIFIER\tGSM1\tGSM2\tGSM3\tGSM4\n");
		for (int ii = 0; ii < GENES.length; ii++) {
			// Genes 0 to 2 double from sample to sample and genes 3 to 5 halve; the two factors
			// scale and jitter the values, e.g. gene 1 at sample 2 gives 4 x 1.1 x 1.0, about 4.4,
			// so profiles differ but keep their direction.
			double[] base = ii < 3 ? new double[] {1, 2, 4, 8} : new double[] {8, 4, 2, 1};
			builder.append((ii + 1) + "\t" + GENES[ii]);
			for (int sample = 0; sample < 4; sample++) builder.append("\t" + base[sample] * (1 + 0.1 * ii) * (1 + 0.05 * ((ii + sample) % 3)));
			builder.append("\n");
		}
		return builder.append("7\tUNKNOWN1\t1\t2\t3\t4\n!dataset_table_end\n").toString();
	}

	@Test
	public void testComplexesAgainstRandomSets() throws Exception {
		File dir = temporaryFolder.getRoot();
		File gdsDir = temporaryFolder.newFolder("gds");
		JobRunner.write(gdsDir, "GDS1.soft", gds("GDS1", "Saccharomyces cerevisiae"));
		JobRunner.write(gdsDir, "GDS2.soft", gds("GDS2", "Saccharomyces cerevisiae"));
		JobRunner.write(gdsDir, "GDS3.soft", gds("GDS3", "Homo sapiens"));
		// notes.txt is not a SOFT file, and neither organism list is expected to contain it.
		JobRunner.write(gdsDir, "notes.txt", "no data set\n");
		File classes = temporaryFolder.newFolder("classes");
		JobRunner.captureOut(() -> GEODataSetClassifier.main(new String[] {gdsDir.toString(), classes.toString()}));
		Assert.assertEquals("GDS3.soft\n", JobRunner.read(new File(classes, "Homo_sapiens.txt")));
		// The yeast list holds GDS1.soft and GDS2.soft, one a line.
		Assert.assertEquals(2, JobRunner.read(new File(classes, "Saccharomyces_cerevisiae.txt")).split("\n").length);

		File list = JobRunner.write(dir, "list.txt", "GDS1.soft\nGDS2.soft\n");
		StringBuilder genes = new StringBuilder();
		// The gene name sits in the sixth tab field, index 5, of each gene-table line.
		for (String gene : GENES) genes.append("G\t\td\tORF\tV\t" + gene + "\n");
		File geneNames = JobRunner.write(dir, "genes.tab", genes.toString());
		// Complex 1 pairs two rising genes and complex 2 pairs a rising with a falling gene, which
		// gives the positive and negative expectations checked below.
		File complexes = JobRunner.write(dir, "complexes.txt", "YAL001C\tYAL002W\nYAL003W\tYBL001C\n");
		File out = new File(dir, "out.txt"), distributions = new File(dir, "distributions.ser");
		JobRunner.captureOut(() -> GEODataSetCollection.main(new String[] {gdsDir.toString(), list.toString(), geneNames.toString(),
				out.toString(), "MipsSmallScale", complexes.toString(), "1000", distributions.toString()}));
		String report = JobRunner.read(out);
		// a rising pair correlates, a rising and a falling gene anti-correlate
		Assert.assertTrue(report, report.matches("(?s)ID=1\n.*exp=0\\.9\\d+\n.*ID=2\n.*exp=-0\\.9\\d+\nfalse .*"));

		String percentiles = JobRunner.captureOut(() -> GEODataSetStatisticalEvaluation.main(new String[] {distributions.toString()}));
		// One line for complex size 2, the size of both complexes, followed by three numbers with
		// three decimals each.
		Assert.assertTrue(percentiles, percentiles.matches("2: -?\\d\\.\\d{3}, -?\\d\\.\\d{3}, -?\\d\\.\\d{3}, \n"));
	}
}

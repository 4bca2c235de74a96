package jp.ac.drarorex.math.om.StanfordMicroarrayDatabase;

import java.io.File;

import jp.ac.drarorex.math.om.JobRunner;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Stanford Microarray Database PCL files: experiments of fewer than 6000 values are left out. */
public class SMDPreClusteringFileTest {
	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	@Test
	public void testExperimentsOfAtLeast6000Values() throws Exception {
		// 6005 yeast ORFs: EXP_FULL has every value, EXP_HALF every other one, EXP_FEW ten; a control row is no ORF
		StringBuilder pcl = new StringBuilder("YORF\tNAME\tGWEIGHT\tEXP_FULL\tEXP_HALF\tEXP_FEW\nEWEIGHT\t\t\t1\t1\t1\n");
		for (int ii = 0; ii < 6005; ii++)
			pcl.append(String.format("Y%c%c%03dW\tg\t1\t%d\t%s\t%s\n", (char) ('A' + ii / 2000), ii / 1000 % 2 == 0 ? 'L' : 'R',
					ii % 1000, ii, ii % 2 == 0 ? "0.5" : "", ii < 10 ? "1" : ""));
		final String file = JobRunner.write(temporaryFolder.getRoot(), "smd.pcl", pcl.append("CONTROL\tc\t1\t1\t1\t1\n").toString()).toString();
		Assert.assertTrue(JobRunner.captureOut(() -> SMDPreClusteringFileScanner.main(new String[] {file})).endsWith("6005 selected reporters.\n"));
		Assert.assertTrue(JobRunner.captureOut(() -> SMDPreClusteringFilePostProcess.main(new String[] {file})).endsWith("reporters = 6005\nexperiments = 1\n"));
		Assert.assertTrue(JobRunner.captureOut(() -> SMDPreClusteringFileMatrix.main(new String[] {file})).endsWith("EXP_FULL\ncountOfGenes=0\n"));
	}
}

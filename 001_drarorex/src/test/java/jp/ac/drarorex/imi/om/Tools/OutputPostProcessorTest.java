/*
 * Writes a DPClus result file and an MCODE result file, runs each post-processor on one of them,
 * and checks that each rewrites its input as one tab-separated cluster of ORF names a line, both
 * into the same output file in turn.
 */
package jp.ac.drarorex.imi.om.Tools;

import java.io.File;

import jp.ac.drarorex.math.om.JobRunner;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Other tools' cluster files to one cluster a line. */
public class OutputPostProcessorTest {
	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	@Test
	public void testDPClusAndMcodeOutputs() throws Exception {
		File dir = temporaryFolder.getRoot();
		// Only the first token of each ORF line survives; the ClusterLength and name lines vanish,
		// each name is followed by a tab, and clusters are split by a newline.
		File dpclus = JobRunner.write(dir, "dpclus.res", "ClusterLength of cluster 1 = 3\nname\nYAL001C 1 2\nYAL002W 3\nYAL003W 4\n"
				+ "ClusterLength of cluster 2 = 2\nname\nYBL001C x\nYBL002W y\n\n");
		File out = new File(dir, "dpclus.txt");
		DPClusOutputPostProcessor.main(new String[] {dpclus.toString(), out.toString()});
		Assert.assertEquals("YAL001C\tYAL002W\tYAL003W\t\nYBL001C\tYBL002W\t", JobRunner.read(out));

		StringBuilder mcode = new StringBuilder();
		// Ten header lines precede the MCODE table, and none of them appears in the output.
		for (int line = 1; line <= 10; line++) mcode.append("header " + line + "\n");
		mcode.append("1\t5.0\t3.0\t1.0\t2\tYAL001C, YAL002W, YAL003W\n2\t4.0\t2.0\t1.0\t1\tYBL001C, YBL002W\n");
		File mcodeFile = JobRunner.write(dir, "mcode.txt", mcode.toString());
		JobRunner.captureOut(() -> McodeOutputPostProcessor.main(new String[] {mcodeFile.toString(), out.toString()}));
		// cluster_number node_score score density max_depth node_list: the node list
		Assert.assertEquals("YAL001C\tYAL002W\tYAL003W\nYBL001C\tYBL002W\n", JobRunner.read(out));
	}
}

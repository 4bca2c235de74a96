package jp.ac.drarorex.imi.om.RNSC;

import java.io.File;

import jp.ac.drarorex.math.om.JobRunner;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** RNSC input files. */
public class RNSCInputFilesGeneratorTest {
	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	@Test
	public void testGraphAndNameFiles() throws Exception {
		File dir = temporaryFolder.getRoot();
		String ppi = JobRunner.write(dir, "ppi.txt", "YAL001C\tYAL002W\t1\nYAL002W\tYAL003W\t1\nYAL001C\tYAL003W\t1\nYAL003W\tYBL001C\t1\n").toString();
		// YAL002W and YBL001C are absent from the table, so their name lines carry U.
		String table = JobRunner.write(dir, "table.txt", "ORF\tcategory\nYAL001C\tmetabolism\nYAL003W\ttranscription\n").toString();
		// The last argument "m" names the output files m.graph and m.name in dir.
		RNSCInputFilesGenerator.main(new String[] {ppi, table, dir.toString(), "m"});
		// the nodes in name order, each with its neighbours of a greater index
		Assert.assertEquals("0 1 2 -1\n1 2 -1\n2 3 -1\n3 -1\n", JobRunner.read(new File(dir, "m.graph")));
		// a line a node: its ORF and category letter
		Assert.assertEquals("YAL001Cm\nYAL002WU\nYAL003Wt\nYBL001CU\n", JobRunner.read(new File(dir, "m.name")));
		String out = JobRunner.captureOut(() -> VonMering2002ComparativeTableS1.main(new String[] {table}));
		Assert.assertTrue(out, out.contains("YAL001C=m\n") && out.contains("YAL003W=t\n"));
	}
}

/*
 * Builds a reference of two complexes and two graph folders, each holding two clusterings named by
 * the parameters p and q. It then runs both evaluators and checks their summary, log and
 * best-parameter files. Graph 1 does best with p=1 and graph 2 with p=2, so when scores are
 * averaged over the graphs the two settings tie at 0.8333.
 */
package jp.ac.drarorex.math.om.RandomGraph;

import java.io.File;

import jp.ac.drarorex.math.om.JobRunner;

import org.junit.Assert;
import org.junit.Test;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Parameter optimisation over the clusterings of several graphs. */
public class ParameterOptimizationEvaluatorTest {
	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	@Test
	public void testBestParametersOverGraphs() throws Exception {
		File root = temporaryFolder.getRoot();
		// K1 has three members and K2 four; these are the complexes the clusterings are scored
		// against.
		File complexes = JobRunner.write(root, "brohee.txt", "protein\tcomplex\nYAL001C\tK1\nYAL002W\tK1\nYAL003W\tK1\n"
				+ "YBL001C\tK2\nYBL002W\tK2\nYBL003C\tK2\nYBL004W\tK2\n");
		String both = "YAL001C\tYAL002W\tYAL003W\nYBL001C\tYBL002W\tYCL001W\tYCL002C\n"; // F-measure 1.0
		String one = "YAL001C\tYAL002W\tYAL003W\n"; // precision 1.0, recall 0.5
		File graphs = temporaryFolder.newFolder("graphs");
		File graph1 = new File(graphs, "graph=1_add=0"), graph2 = new File(graphs, "graph=2_add=10");
		graph1.mkdirs();
		graph2.mkdirs();
		JobRunner.write(graph1, "p=1_q=2.txt", both);
		JobRunner.write(graph1, "p=2_q=2.txt", one);
		JobRunner.write(graph2, "p=1_q=2.txt", one);
		JobRunner.write(graph2, "p=2_q=2.txt", both);

		ParameterOptimizationEvaluator.main(new String[] {complexes.toString(), graphs.toString(),
				new File(root, "out").toString(), "2", "2", "equal", "BroheeMips", "summary.txt", "log.txt"});
		String summary = JobRunner.read(new File(root, "out/summary.txt"));
		// For p=1, graph 1 scores F 1.0 and graph 2 scores F 2*1.0*0.5/(1.0+0.5) = 0.6667, and
		// their mean is 0.8333. Setting p=2 ties at the same value.
		Assert.assertTrue(summary, summary.contains("p=1_q=2.txt, [") && summary.contains("], 0.8333333333333333\n"));
		String log = JobRunner.read(new File(root, "out/log.txt"));
		Assert.assertTrue(log, log.startsWith("graph, add, p, q, Avg size of target predicted clusters,") && log.contains(", F-measure, \n"));
		// This is the "one" clustering: precision 1.0, recall 0.5 and their harmonic mean 0.6667.
		Assert.assertTrue(log, log.contains(", 1, 1.0, 1, 0.5, 0.6666666666666666, \n"));

		File bestSummary = new File(root, "best.txt");
		ParameterOptimizationEvaluatorBroheeLike.main(new String[] {complexes.toString(), graphs.toString(),
				new File(root, "outBroheeLike").toString(), "2", "2", "equal", "BroheeMips", bestSummary.toString(), new File(root, "bestLog.txt").toString()});
		String best = JobRunner.read(bestSummary);
		// Per graph, the best p is recorded on its own: 1.0 for graph 1 and 2.0 for graph 2.
		Assert.assertTrue(best, best.contains("graph=1_add=0={1.0=1}\t1.0\n") && best.contains("graph=2_add=10={2.0=1}\t2.0\n"));
	}
}

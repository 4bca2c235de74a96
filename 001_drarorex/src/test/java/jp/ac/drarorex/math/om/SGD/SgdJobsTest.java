package jp.ac.drarorex.math.om.SGD;

import java.io.File;

import jp.ac.drarorex.math.om.JobRunner;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** SGD's go_slim_mapping.tab and gene_association.sgd. */
public class SgdJobsTest {
	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	/**
	 * Columns are ORF, gene, SGD id, aspect, term, GO id and feature type. YAL003W stays a
	 * verified ORF despite the extra qualifier. Dubious YAL004W is left out.
	 */
	static final String GO_SLIM = "YAL001C\tTFC3\tS1\tC\tnucleus\tGO:0005634\tORF|Verified\n"
			+ "YAL001C\tTFC3\tS1\tC\tcytoplasm\tGO:0005737\tORF|Verified\n"
			+ "YAL002W\tVPS8\tS2\tC\tnucleus\tGO:0005634\tORF|Verified\n"
			+ "YAL003W\tEFB1\tS3\tC\tcytoplasm\tGO:0005737\tORF|Verified|silenced_gene\n"
			+ "YAL004W\tX\tS4\tC\tnucleus\tGO:0005634\tORF|Dubious\n"
			+ "YAL002W\tVPS8\tS2\tF\tmolecular_function\tGO:0003674\tORF|Verified\n"
			+ "YAL001C\tTFC3\tS1\tP\ttranscription\tGO:0006351\tORF|Verified\n"
			+ "YAL002W\tVPS8\tS2\tP\ttranscription\tGO:0006351\tORF|Verified\n";

	static String gaf(String orf, String goId, String aspect, String with) {
		// GAF 1.0 columns, with the ORF as the first synonym. Only the "with" column carries
		// InterPro ids.
		return "SGD\tS1\tG\t\t" + goId + "\tPMID:1\tIEA\t" + with + "\t" + aspect + "\td\t" + orf + "|G\tgene\ttaxon:4932\t20010101\tSGD\n";
	}

	@Test
	public void testGoSlimTerms() throws Exception {
		String file = JobRunner.write(temporaryFolder.getRoot(), "go_slim_mapping.tab", GO_SLIM).toString();
		String out = JobRunner.captureOut(() -> GoSlimMappingTab.main(new String[] {file}));
		Assert.assertTrue(out, out.contains("C: YAL001C: TFC3: ORF|Verified:\n\tGO:0005634: nucleus\n\tGO:0005737: cytoplasm\n"));
	}

	@Test
	public void testConcordanceNetworks() throws Exception {
		File file = JobRunner.write(temporaryFolder.getRoot(), "go_slim_mapping.tab", GO_SLIM);
		JobRunner.captureOut(() -> ConcordanceScoreCalculator.main(new String[] {file.toString()}));
		// verified ORFs only, root terms left out: YAL001C {nucleus, cytoplasm} and YAL002W {nucleus}: 1/sqrt(2*1)
		Assert.assertEquals("YAL001C\tYAL002W\t0.7071067811865475\nYAL001C\tYAL003W\t0.7071067811865475\n",
				JobRunner.read(new File(file + "_C.txt")));
		// The only function term is the root molecular_function, so no pair scores.
		Assert.assertEquals("", JobRunner.read(new File(file + "_F.txt")));
		// Both ORFs share their single process term: 1 / sqrt(1 * 1) = 1.0.
		Assert.assertEquals("YAL001C\tYAL002W\t1.0\n", JobRunner.read(new File(file + "_P.txt")));
	}

	@Test
	public void testGeneAssociationAndInterPro() throws Exception {
		String file = JobRunner.write(temporaryFolder.getRoot(), "gene_association.sgd", "!gaf-version: 1.0\n"
				+ gaf("YAL001C", "GO:0005634", "C", "") + "\n" + gaf("YAL002W", "GO:0005634", "C", "")
				+ gaf("YAL001C", "GO:0003677", "F", "InterPro:IPR001|InterPro:IPR002") + gaf("YAL002W", "GO:0003677", "F", "InterPro:IPR002")).toString();
		String out = JobRunner.captureOut(() -> GeneAssociation.main(new String[] {file}));
		// The last lines count terms per aspect: no P, one C term and one F term.
		Assert.assertTrue(out, out.contains("GO:0005634=[YAL002W, YAL001C]\n") && out.endsWith("P\n0\nC\n1\nF\n1\n"));
		out = JobRunner.captureOut(() -> InterProToSgd.main(new String[] {file}));
		Assert.assertTrue(out, out.contains("IPR002=[YAL002W, YAL001C]\n") && out.contains("IPR001=[YAL001C]\n"));
		out = JobRunner.captureOut(() -> SgdToInterPro.main(new String[] {file}));
		Assert.assertTrue(out, out.contains("YAL001C=[IPR002, IPR001]\n") && out.contains("YAL002W=[IPR002]\n"));
	}
}

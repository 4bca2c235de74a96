/*
 * Builds three small input files in a temporary folder: a Pfam-to-InterPro table, a yeast gene
 * association file and a domain interaction list. It then runs PfamToInterPro and InteractionTxt
 * on them and checks the printed map and the written ORF network, which follows the chain domain
 * to InterPro id to ORF.
 */
package jp.ac.drarorex.imi.om.Domine;

import java.io.File;

import jp.ac.drarorex.math.om.JobRunner;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** DOMINE domain interactions to an ORF network. */
public class InteractionTxtTest {
	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	static String interaction(String pfam1, String pfam2, String confidence) {
		// The two domains come first, then fifteen filler fields, then the confidence as the last
		// field.
		return pfam1 + "|" + pfam2 + "|x|x|x|x|x|x|x|x|x|x|x|x|x|x|x|" + confidence + "\n";
	}

	@Test
	public void testDomainInteractionsBecomeAnOrfNetwork() throws Exception {
		File dir = temporaryFolder.getRoot();
		// The fourth line has only two fields and is absent from the expected map, so such short
		// lines are passed over.
		String pfam = JobRunner.write(dir, "pfam.txt", "PF00001|n|d|IPR001\nPF00002|n|d|IPR002\nPF00003|n|d|IPR003\nshort|line\n").toString();
		Assert.assertEquals("{PF00001=IPR001, PF00002=IPR002, PF00003=IPR003}\n", JobRunner.captureOut(() -> PfamToInterPro.main(new String[] {pfam})));
		// The %d fills the InterPro id in tab column 7 and the %s the ORF in column 10, so each
		// ORF gets the InterPro id of the same number.
		String gaf = "SGD\tS1\tG\t\tGO:1\tPMID:1\tIEA\tInterPro:IPR00%d\tF\td\t%s|G\tgene\ttaxon:4932\t20010101\tSGD\n";
		String geneAssociation = JobRunner.write(dir, "gene_association.sgd", String.format(gaf, 1, "YAL001C")
				+ String.format(gaf, 2, "YAL002W") + String.format(gaf, 3, "YAL003W")).toString();
		// PF00009 has no Pfam entry and PF00002-PF00003 is marked LC, so only the first pair can
		// reach the network.
		String interactions = JobRunner.write(dir, "interaction.txt", interaction("PF00001", "PF00003", "HC")
				+ interaction("PF00002", "PF00003", "LC") + interaction("PF00001", "PF00009", "HC")).toString();
		File out = new File(dir, "network.txt");
		JobRunner.captureOut(() -> InteractionTxt.main(new String[] {interactions, pfam, geneAssociation, out.toString()}));
		// only the high-confidence domain pair whose both domains map to ORFs
		Assert.assertEquals("YAL001C\tYAL003W\t1\n", JobRunner.read(out));
	}
}

/*
 * Tests the readers and command-line inspectors of reference complexes. Each test writes small
 * tab, text, CSV or XML inputs into the per-test temporary folder, runs a tool's main method or
 * constructor, and checks its captured standard output or the file it wrote. The shared fixtures
 * fit together: CYC defines three complexes over five ORFs, PPI joins those ORFs by weighted
 * edges, and GENES maps gene names and aliases onto the same ORFs. Each test writes its own copies
 * of the fixtures, so no test depends on another having run first.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.ac.drarorex.math.om.JobRunner;
import jp.ac.drarorex.math.om.AnalyzeData.Cyc2008Analyzer;
import jp.ac.drarorex.math.om.AnalyzeData.MipsComplexCat;
import jp.ac.drarorex.math.om.AnalyzeData.RandomWalkDistancesOnWiPhi;
import jp.ac.drarorex.math.om.RandomGraph.BroheeMipsComplexCompositionScanner;
import jp.ac.drarorex.math.om.RandomGraph.BroheeMipsComplexCompositionWriter;
import jp.ac.drarorex.math.om.RandomGraph.ParserToNumbers;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The readers and inspectors of reference complexes. */
public class ReferenceComplexesTest {
	/**
	 * JUnit gives every test method a fresh folder and deletes it afterwards, so tests can reuse
	 * file names such as cyc.tab.
	 */
	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	/** Alpha = {YAL001C, YAL002W, YAL003W}, Beta = {YBL001C, YBL002W}, Gamma = {YAL001C, YAL002W}. */
	static final String CYC = "ORF\tName\tComplex\tPubMed\n"
			+ "\"YAL001C\"\t\"TFC3\"\t\"Alpha\"\t1\n\"YAL002W\"\t\"VPS8\"\t\"Alpha\"\t1\nYAL003W\tEFB1\tAlpha\t1\n"
			+ "YBL001C\tECM15\tBeta\t2\nYBL002W\tHTB2\tBeta\t2\nYAL001C\tTFC3\tGamma\t3\nYAL002W\tVPS8\tGamma\t3\n";
	/**
	 * Alpha's three ORFs form a triangle, Beta's two share one edge, and the 0.1 edge
	 * YAL003W-YBL001C crosses from Alpha into Beta.
	 */
	static final String PPI = "YAL001C\tYAL002W\t0.9\nYAL001C\tYAL003W\t0.8\nYAL002W\tYAL003W\t0.7\n"
			+ "YBL001C\tYBL002W\t0.6\nYAL003W\tYBL001C\t0.1\n";
	/** SGD gene names: gene, aliases, ..., ORF in column 5. */
	static final String GENES = "TFC3\tFUN24|TSV115\td\tORF\tV\tYAL001C\nVPS8\tFUN15\td\tORF\tV\tYAL002W\n"
			+ "EFB1\tTEF5\td\tORF\tV\tYAL003W\nHTB2\t\td\tORF\tV\tYBL002W\n";

	/**
	 * The file lands in the folder root under the given name, and callers turn it into a path
	 * string for the String arguments of the main methods.
	 */
	File write(String name, String text) throws Exception {
		return JobRunner.write(temporaryFolder.getRoot(), name, text);
	}

	/**
	 * Duplicates collapse and order is lost, so comparisons against getSetOfComponents do not
	 * depend on order.
	 */
	static Set<String> setOf(String... names) {
		return new HashSet<String>(Arrays.asList(names));
	}

	@Test
	public void testClustersAreEqualByTheirMembers() {
		// The ids differ, null here and "x" below, yet the clusters are asserted equal, so
		// equality goes by members only; adding A twice leaves two members.
		ProteinCluster set = new ProteinClusterHashSet(null);
		set.addAll(Arrays.asList("B", "A", "A"));
		ProteinCluster other = new ProteinClusterHashSet("x");
		other.add("A");
		other.add("B");
		Assert.assertEquals(2, set.size());
		Assert.assertEquals(other, set);
		// The lookup succeeds only if hashCode agrees with the member-based equality.
		Assert.assertTrue(new HashSet<ProteinCluster>(Arrays.asList(other)).contains(set));
		Assert.assertEquals(0.0, set.getScore(), 0.0);
		Assert.assertTrue(set.toString().contains("null"));
		// B was added first but A is expected first, so this relies on the iteration order of the
		// hash-backed set for these two strings.
		Assert.assertEquals("A B", set.toStringDelimitedBy(" "));

		// The list-backed cluster keeps the repeated A, giving size 3. It still contains the same
		// members as the two-member set, in both directions.
		ProteinCluster list = new ProteinClusterArrayList("y");
		list.addAll(Arrays.asList("A", "B", "A"));
		Assert.assertEquals(3, list.size());
		Assert.assertEquals(setOf("A", "B"), list.getSetOfComponents());
		Assert.assertTrue(list.containsAll(set) && set.containsAll(list));
		// The argument is an anonymous subclass filled by an instance initializer with {A, C};
		// intersecting it with {A, B, A} leaves {A}.
		Assert.assertEquals(setOf("A"), list.intersection(new ProteinClusterHashSet("z") {{ add("A"); add("C"); }}).getSetOfComponents());
	}

	@Test
	public void testInspectReferenceSets() throws Exception {
		final String cyc = write("cyc.tab", CYC).toString();
		// size frequency, then each complex read as a set and as a list
		String out = JobRunner.captureOut(() -> CYC2008TabFileScanner.main(new String[] {cyc}));
		// The frequencies come from CYC: size 2 occurs twice (Beta, Gamma) and size 3 once
		// (Alpha).
		Assert.assertTrue(out, out.startsWith("2, 2\n3, 1\n") && out.contains("Alpha\n3, 3, true") && out.endsWith("End of Main.\n"));
		// The parsed cluster equals one built from unquoted ORFs, so the quotes must have been
		// stripped. The label passed as its id plays no part in equality.
		Assert.assertTrue(ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet(new File(cyc))
				.contains(new ProteinClusterHashSet("quotes stripped") {{ addAll(setOf("YAL001C", "YAL002W", "YAL003W")); }}));

		out = JobRunner.captureOut(() -> Cyc2008Analyzer.main(new String[] {cyc}));
		// The shares of three complexes are 2/3 and 1/3, printed as floats: 0.6666667 and
		// 0.33333334.
		Assert.assertTrue(out, out.contains("total=3\n2=2, 0.6666667\n3=1, 0.33333334\n")
				&& out.contains("ID=Gamma [YAL002W, YAL001C] is contained in ID=Alpha"));

		// YAL002W appears twice under 510.10, which the duplicate check reports. Of the three
		// categories, the expected tail counts two complexes, one of size 1 and one of size 2.
		final String mips = write("mips.txt", "YAL001C|510.10|x\nYAL002W|510.10|x\nYAL002W|510.10|x\nYBL001C|550.1.1|y\nYBL002W|510.20|z\n").toString();
		out = JobRunner.captureOut(() -> MipsComplexCat.main(new String[] {mips}));
		Assert.assertTrue(out, out.contains("twice or more.\n510.10\ncheck 1 - end")
				&& out.endsWith("complexes: 2\nsize = freq\n1 = 1\n2 = 1\n"));

		// The lowercase yal001c comes out as YAL001C, and each input line becomes a complex
		// numbered from 1.
		final String small = write("small.txt", "yal001c\tYAL002W\nYBL001C\tYBL002W\tYAL003W\n").toString();
		out = JobRunner.captureOut(() -> MipsSmallScaleComplex.main(new String[] {small}));
		Assert.assertEquals("ID=1 [YAL002W, YAL001C]\nID=2 [YAL003W, YBL002W, YBL001C]\n", out);

		// After the header row come C1 with four proteins, C2 with two and C3 with one: three
		// complexes and seven nodes in all.
		final String brohee = write("brohee.txt", "protein\tcomplex\nYAL001C\tC1\nYAL002W\tC1\nYAL003W\tC1\nYAL004W\tC1\nYBL001C\tC2\nYBL002W\tC2\nYCL001W\tC3\n").toString();
		out = JobRunner.captureOut(() -> BroheeMipsComplexCompositionScanner.main(new String[] {brohee}));
		Assert.assertTrue(out, out.endsWith("#complex = 3\n#complex of size one = 1\n#node = 7\n#complex of size four or more = 1\n"));
		// The tool creates this file itself; it does not exist beforehand.
		final File written = new File(temporaryFolder.getRoot(), "written.txt");
		out = JobRunner.captureOut(() -> BroheeMipsComplexCompositionWriter.main(new String[] {brohee, written.toString()}));
		Assert.assertEquals("7\n", out); // 6 + 1 + 0 pairs within the complexes
		// Each written line holds one complex's members joined by tabs. The lines are compared as
		// a set, so line order is free but member order within a line is fixed.
		Assert.assertEquals(setOf("YCL001W", "YBL002W\tYBL001C", "YAL002W\tYAL003W\tYAL004W\tYAL001C"),
				new HashSet<String>(Arrays.asList(JobRunner.read(written).split("\n"))));
	}

	@Test
	public void testComplexesAgainstANetworkOrExpression() throws Exception {
		final String cyc = write("cyc.tab", CYC).toString();
		final String ppi = write("ppi.txt", PPI).toString();
		String out = JobRunner.captureOut(() -> InteractionsOfCluster.main(new String[] {ppi, cyc, "unused.txt"}));
		// The counts follow PPI: Alpha has three members with three edges among them, and Beta two
		// members with one.
		Assert.assertTrue(out, out.contains("ID=Alpha [YAL002W, YAL003W, YAL001C]: 3, 3\n") && out.contains("ID=Beta [YBL002W, YBL001C]: 2, 1\n"));

		final String pairs = write("pairs.txt", "YAL001C\tYAL002W\t0.9\nYAL003W\tYBL001C\t0.5\nYBL001C\tYBL002W\t0.05\n").toString();
		// The output name is built from the prefix, the threshold and .txt, giving geo_0.1.txt in
		// the temporary folder; two pairs pass the threshold and one of them hits no complex.
		Cyc2008GEO.main(new String[] {cyc, pairs, "0.1", temporaryFolder.getRoot().toString(), "geo"});
		out = JobRunner.read(new File(temporaryFolder.getRoot(), "geo_0.1.txt"));
		// the pair below 0.1 is left out; YAL003W-YBL001C lies in no complex
		Assert.assertTrue(out, out.contains("ID=Gamma") && out.contains("ID=Alpha") && out.endsWith("total:2\nno hits:1\n"));

		// The random-walk tool gets an empty folder of its own rather than the root, which already
		// holds the inputs.
		final String tmp = temporaryFolder.newFolder().toString();
		// YCL001W of Delta is not in the network
		final String cycDelta = write("cycDelta.tab", CYC + "YAL001C\tTFC3\tDelta\t4\nYCL001W\tX\tDelta\t4\n").toString();
		out = JobRunner.captureOut(() -> RandomWalkDistancesOnWiPhi.main(new String[] {cycDelta, "1e-10", "0.6", ppi, tmp}));
		Assert.assertTrue(out, out.contains("ID=Beta [YBL002W, YBL001C]\n") && out.contains("*0.") && out.contains("ID=Delta"));
	}

	@Test
	public void testGavin2006RegulonsAndNames() throws Exception {
		final String genes = write("genes.tab", GENES).toString();
		// In complex 2, FUN24 must be mapped through the GENES aliases to YAL001C, while YBL002W
		// is already an ORF, as the assertion on getList().get(1) shows.
		final String gavin = write("gavin.txt", "complex\tsize\tcore\tmodules\tattachments\tx\n"
				+ "1\t3\t\"TFC3 VPS8\"\t1:EFB1\tEFB1 HTB2\tz\n2\t2\t\"FUN24 YBL002W\"\t\t\tz\n").toString();
		final String regulons = write("regulons.txt", "ABF1\tYAL001C\tYAL002W\tYAL003W\nACE2\tYBL002W\n").toString();
		String out = JobRunner.captureOut(() -> ProteinClusterRegulonMatcher.main(new String[] {gavin, regulons, genes}));
		// Both core ORFs of set 1, YAL001C and YAL002W, lie in ABF1's three-member regulon.
		Assert.assertTrue(out, out.contains("ProteinSetID=1\n2/2, 3\nID=1 [YAL002W, YAL001C]\nProteinSetID=2\n"));
		Assert.assertEquals(setOf("YAL001C", "YBL002W"),
				new Gavin2006Parser(new File(gavin), new OrfNameMapper(new File(genes))).getList().get(1).getSetOfComponents());
		out = JobRunner.captureOut(() -> MacIsaac2006ImprovedRegulon.main(new String[] {regulons}));
		Assert.assertEquals("ABF1=[YAL002W, YAL003W, YAL001C]\nACE2=[YBL002W]\n", out);

		// the parser hands "TFC3 VPS8 &amp; EFB1" on in chunks
		final String xml = write("gavin.xml", "<Table><TR><TD>ID</TD><TD>Members</TD><TD>All</TD></TR>"
				+ "<TR><TD>M1</TD><TD>TFC3 VPS8</TD><TD>TFC3 VPS8 &amp; EFB1</TD></TR>"
				+ "<TR><TD>M2</TD><TD>EFB1 YBL002W</TD><TD>EFB1 HTB2</TD></TR></Table>\n").toString();
		// Member names are mapped to ORFs through GENES (TFC3 to YAL001C, VPS8 to YAL002W, EFB1 to
		// YAL003W), and the header row yields no module.
		out = JobRunner.captureOut(() -> Gavin2006Modules.main(new String[] {xml, genes}));
		Assert.assertEquals("ID=M1 [YAL002W, YAL001C]\nID=M2 [YAL003W, YBL002W]\n", out);
		out = JobRunner.captureOut(() -> Gavin2006Complexes.main(new String[] {xml}));
		// The &amp; entity in a cell comes out as a plain &.
		Assert.assertTrue(out, out.endsWith("[M1, TFC3 VPS8, TFC3 VPS8 & EFB1]\n[M2, EFB1 YBL002W, EFB1 HTB2]\n"));
		// P1 and P2 share A and B; A, B, C and D are each retrieved twice; only A-B is retrieved together twice
		final String purificationsXml = write("purifications.xml", "<Table><TR><TD>Bait</TD><TD>ID</TD><TD>Retrieved</TD></TR>"
				+ "<TR><TD>T1</TD><TD>P1</TD><TD>A B C</TD></TR><TR><TD>T2</TD><TD>P2</TD><TD>A B D</TD></TR>"
				+ "<TR><TD>T3</TD><TD>P3</TD><TD>C D E</TD></TR></Table>\n").toString();
		// The tool writes this file itself; afterwards it holds only the A-B pair with the two
		// purifications that share it.
		final File pairs = new File(temporaryFolder.getRoot(), "pairs.txt");
		out = JobRunner.captureOut(() -> Gavin2006Purifications.main(new String[] {purificationsXml, pairs.toString()}));
		Assert.assertTrue(out, out.startsWith("P1, P2\n3\n2\nCounter=1\n") && out.contains("\nD:\nP2, [A, B, D]\nP3, [C, D, E]\n")
				&& out.endsWith("counter=4\ncounter=1\n"));
		Assert.assertEquals("\nA, B:\nP1, [A, B, C]\nP2, [A, B, D]\n", JobRunner.read(pairs));

		// The three header lines yield no output. In the first row NDE1 appears twice in the
		// member column: it is printed once, and the cluster then holds it only once.
		final String purifications = write("purifications.csv", "h1\nh2\nh3\nc000018,PROT,x,N,NDE1 KRE9 NDE1,1,0,1\nc000019,PROT,x,N,A B,1,0,1\n").toString();
		out = JobRunner.captureOut(() -> Purifications.main(new String[] {purifications}));
		Assert.assertEquals("NDE1\nend [NDE1, KRE9]\nend [A, B]\n", out);

		// a gene without an ORF is left out
		final String ambiguous = write("ambiguous.tab", GENES + "TFC3B\tFUN15\td\tORF\tV\tYAL009C\nNOORF1\tFUN15\td\tORF\tV\t\n").toString();
		// FUN15 is an alias of VPS8 and of TFC3B, so it is listed under secondary with both ORFs.
		// NOORF1's empty ORF keeps it out of that list.
		out = JobRunner.captureOut(() -> OrfNameMapper.main(new String[] {ambiguous}));
		Assert.assertEquals("primary:\nsecondary:\nFUN15, [YAL002W, YAL009C]\n", out);

		final String harbison = write("harbison.csv", "ORF,ABF1,ACE2\nYAL001C,1.00E-04,5.0E-01\nYAL002W,2.0E-04,1.0E-05\nYAL003W,0.5,0.9\n# footer: Harbison et al.\n").toString();
		out = JobRunner.captureOut(() -> HarbisonGordonYeast.main(new String[] {harbison}));
		// ABF1 counts the rows at 1.00E-04 and 2.0E-04 but not 0.5, and ACE2 counts only 1.0E-05;
		// the footer line adds no row.
		Assert.assertEquals("ABF1=2\nACE2=1\n", out);
	}

	@Test
	public void testRrwOutputBestMatches() throws Exception {
		final String cyc = write("cyc.tab", CYC).toString();
		final String clusters = write("clusters.txt", "YAL001C\tYAL002W\tYAL003W\nYAL003W\tYBL001C\n").toString();
		RrwOutput rrwOutput = new RrwOutput(new File(clusters));
		// Alpha matches exactly; {YAL003W, YBL001C} is best matched by Beta, 1/sqrt(2*2)
		Assert.assertEquals((1.0 + 0.5) / 2, rrwOutput.compare(new File(cyc)), 1e-9);
		// The mean of the best matches, (1.0 + 0.5) / 2 = 0.75, is what main prints.
		String out = JobRunner.captureOut(() -> RrwOutput.main(new String[] {clusters, cyc}));
		Assert.assertTrue(out, out.contains("score mean=0.75"));
	}

	@Test
	public void testDemos() throws Exception {
		// The ten printed probabilities add up to 1.0.
		Assert.assertEquals("0.000, 0.100, 0.100, 0.000, 0.400, 0.000, 0.200, 0.000, 0.100, 0.100, \n",
				JobRunner.captureOut(() -> MultinomialDistribution.main(new String[0])));
		Assert.assertTrue(JobRunner.captureOut(() -> UnivariateGaussianDistribution.main(new String[0])).startsWith("mean=0.6, variance=0.00666"));
		Assert.assertTrue(JobRunner.captureOut(() -> ParserToNumbers.main(new String[0])).contains("[1, 2, 3, 4, 5]\n[3, 10, 7]"));
	}
}

/*
 * Loads the complexes as sets through CYC2008TabFileScanner and a gene-expression correlation
 * table through InteractionData, filtered by a lower bound. For each record of names, it checks
 * which complexes contain every one of those names. Each matching record and complex is written to
 * an output file, and the file ends with the record total and the count of records that matched no
 * complex. The constructor opens the writer, and eval must be called afterwards to write and close
 * it.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.List;
import java.util.Map;

import jp.ac.drarorex.math.om.RandomWalk.InteractionData;

/**
 * 1. CYC2008 fileを読み込む．
 * 2. 遺伝子発現の相関データを読み出す．
 * 3. 2つのデータを包含する／含まれる関係についての統計をとる
 *
 *
 */
public class Cyc2008GEO {
    List<ProteinCluster> cyc2008;
    InteractionData interactionDataOfGeneExp;
    PrintWriter writer = null;

    /**
     *
     * @param inFileCyc2008
     * @param fileOfGeneExp
     * @param lowerBound 相関係数の下限
     * @param outDir
     * @param outFileNamePrefix
     */
    Cyc2008GEO(File inFileCyc2008, File fileOfGeneExp, double lowerBound, File outDir, String outFileNamePrefix) {
        cyc2008 = CYC2008TabFileScanner.makeSetOfProteinSets(inFileCyc2008);
        interactionDataOfGeneExp = new InteractionData(fileOfGeneExp, lowerBound);
        interactionDataOfGeneExp.scan();

        // For example, prefix "geo" and bound 0.5 give geo_0.5.txt inside outDir.
        File outFile = new File(outDir, outFileNamePrefix + "_" + lowerBound + ".txt");
        try{
        	writer = new PrintWriter(new BufferedWriter(new FileWriter(outFile)));
        } catch (Exception e) {
        	e.printStackTrace();
        	System.exit(-1);
        }
    }

    /**
     * eval closes the writer, so call it once. Calling eval1 alone can leave output unflushed.
     */
    void eval(){
    	eval1();
    	writer.close();
    }

    void eval1() {
    	int noHitsOfInteractionDataRecord = 0;

        for (Map.Entry<SortedList<String>, Double> entry : interactionDataOfGeneExp.entrySet()) {
            SortedList<String> names = entry.getKey();
            boolean flagOfInteractionDataRecord = false;

            // A record can match several complexes, and each match is written out as the entry,
            // the complex and a blank line.
            for (ProteinCluster complex : cyc2008) {
                boolean flag = true;
                for (String name : names) {
                    if (!complex.contains(name)) {
                        // Any name missing from the complex rules out this complex for the record.
                        flag = false;
                    }
                }
                if (flag) {
                    writer.println(entry);
                    writer.println(complex);
                    writer.println();

                    flagOfInteractionDataRecord = true;
                }
            }

            // Counts only records for which no complex held all names.
            if (!flagOfInteractionDataRecord)	noHitsOfInteractionDataRecord += 1;
        }
        writer.println("total:" + interactionDataOfGeneExp.size());
        writer.println("no hits:" + noHitsOfInteractionDataRecord);
    }

	public static void main(String[] args) {
		File inFileCyc2008 = new File(args[0]);
		File fileOfGeneExp = new File(args[1]);
		// Arguments are, in order: the complex file, the expression file, the bound, the output
		// directory and the prefix.
		double lowerBound = Double.valueOf(args[2]);
		File outDir = new File(args[3]);
		String outFileNamePrefix = args[4];

		Cyc2008GEO cyc2008GEO = new Cyc2008GEO(inFileCyc2008, fileOfGeneExp, lowerBound, outDir, outFileNamePrefix);
		cyc2008GEO.eval();
	}
}

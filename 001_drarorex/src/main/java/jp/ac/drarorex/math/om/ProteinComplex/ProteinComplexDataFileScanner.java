package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.File;
import java.util.List;

/**
 * Reads the Cyc2008 data file (.tab) into protein clusters, one a complex.
 */
public class ProteinComplexDataFileScanner {
	public static List<ProteinCluster> createProteinClustersByProteinClusterHashSet(File inFile) {
		return CYC2008TabFileScanner.makeSetOfProteinSets(inFile);
	}
}

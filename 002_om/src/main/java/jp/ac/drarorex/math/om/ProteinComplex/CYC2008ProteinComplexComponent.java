package jp.ac.drarorex.math.om.ProteinComplex;

import java.util.Arrays;

/**
 * A row of the CYC2008 .tab file: one member of a complex (column 0 the ORF, column 2 the complex name).
 */
public class CYC2008ProteinComplexComponent {
	String[] data;

	public CYC2008ProteinComplexComponent(String[] row) {
		this.data = row;
	}

	public String[] getData() {
		return data;
	}

	@Override
	public String toString() {
		return Arrays.toString(data);
	}
}

/*
 * Pairs a factor name with its regulated-gene set; size counts those genes and toString prints
 * them as factor=genes.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.util.Set;

public class Regulon {
	String factor;
	Set<String>     regulatedGenes;

	Regulon(String factor, Set<String> regulatedGenes) {
		this.factor = factor;
		this.regulatedGenes = regulatedGenes;
	}
	
	public String toString() {
		return factor + "=" + regulatedGenes;
	}
	
	public Set<String> getRegulatedGenes() {
		return regulatedGenes;
	}
	
	public int size() {
		return regulatedGenes.size();
	}

}

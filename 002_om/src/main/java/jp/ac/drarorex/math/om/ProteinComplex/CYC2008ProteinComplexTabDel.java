/*
 * Collects components in insertion order, and toString prints them one per line after a leading
 * newline.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.util.ArrayList;
import java.util.List;

public class CYC2008ProteinComplexTabDel implements CYC2008ProteinComplex {
	List<CYC2008ProteinComplexComponent> components = new ArrayList<CYC2008ProteinComplexComponent> ();

	public void add(CYC2008ProteinComplexComponent component) {
		components.add(component);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("\n");
		for (CYC2008ProteinComplexComponent component : components) {
			sb.append(component + "\n");
		}
		return sb.toString();
	}

	/**
	 * Returns the internal list, so changes made by callers alter this complex.
	 */
	public List<CYC2008ProteinComplexComponent> getComponents() {
		return components;
	}
}

/*
 * Generic interface for classes that expose their contents as a List of T.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.util.List;

public interface DataList<T> {
	public List<T> getList();
}

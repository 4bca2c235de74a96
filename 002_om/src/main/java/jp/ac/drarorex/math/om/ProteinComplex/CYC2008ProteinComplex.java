/*
 * Marker interface with no methods, implemented by the tab-delimited complex class.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

public interface CYC2008ProteinComplex {

}

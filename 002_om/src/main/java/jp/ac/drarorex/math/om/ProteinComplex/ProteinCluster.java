package jp.ac.drarorex.math.om.ProteinComplex;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Protein clusters predicted
 * by clustering methods such as MCL and RRW
 * are represented in this interface.
 */
public interface ProteinCluster {
	
	public void add(String protein);
	public boolean contains(String protein);
	public boolean containsAll(ProteinCluster proteinCluster);
	public List<String> getListOfComponents();
	public Set<String> getSetOfComponents();
	
	public ProteinCluster intersection(ProteinCluster proteinCluster);
	
	
	public String getID();
	
	public int size();
	public boolean isEmpty();
	
	public double getScore();
	public void setScore(double confidence);
	public void addAll(Collection<String> collection);
	public String toStringDelimitedBy(String delimiter);
}

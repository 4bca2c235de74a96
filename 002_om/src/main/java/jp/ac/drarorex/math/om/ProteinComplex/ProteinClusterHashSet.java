/*
 * Stores a protein cluster's members in a collection chosen at construction. The public
 * constructor uses a HashSet. The package constructor lets a subclass pass another collection,
 * such as the ArrayList of ProteinClusterArrayList. Member queries hand out copies, and equality
 * compares member sets, ignoring IDs and scores.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A protein cluster whose members are kept in a set: each protein counts once.
 * Two clusters are equal when their members are, whatever their IDs.
 */
public class ProteinClusterHashSet implements ProteinCluster {
	String id;
	double score = 0.0;
	Collection<String> components;

	public ProteinClusterHashSet(String id) {
		this(id, new HashSet<String>());
	}

	/**
	 * The collection is kept as given, not copied.
	 */
	ProteinClusterHashSet(String id, Collection<String> components) {
		this.id = id;
		this.components = components;
	}

	public void add(String protein) {
		components.add(protein);
	}

	public void addAll(Collection<String> collection) {
		components.addAll(collection);
	}

	public boolean contains(String protein) {
		return components.contains(protein);
	}

	public boolean containsAll(ProteinCluster proteinCluster) {
		// The other cluster's members are compared as a list, so duplicates there do not change
		// the result.
		return components.containsAll(proteinCluster.getListOfComponents());
	}

	public List<String> getListOfComponents() {
		// Returns a copy, so callers cannot change the members through it.
		return new ArrayList<String>(components);
	}

	public Set<String> getSetOfComponents() {
		return new HashSet<String>(components);
	}

	public ProteinCluster intersection(ProteinCluster proteinCluster) {
		// The result is always set-based with a null ID. For a list-based cluster, repeated
		// members collapse to one.
		ProteinCluster retVal = new ProteinClusterHashSet(null);
		for (String protein : components) {
			if (proteinCluster.contains(protein)) retVal.add(protein);
		}
		return retVal;
	}

	public String getID() {
		return id;
	}

	public int size() {
		return components.size();
	}

	public boolean isEmpty() {
		return components.isEmpty();
	}

	public double getScore() {
		return score;
	}

	public void setScore(double confidence) {
		this.score = confidence;
	}

	public String toStringDelimitedBy(String delimiter) {
		// Member order follows the collection's iteration: insertion order for a list, none fixed
		// for a set.
		return String.join(delimiter, components);
	}

	@Override
	public String toString() {
		return "ID=" + id + " " + components;
	}

	@Override
	public boolean equals(Object obj) {
		// Compared as sets, so a list cluster [A,A] equals a set cluster {A}.
		return obj instanceof ProteinCluster
				&& getSetOfComponents().equals(((ProteinCluster) obj).getSetOfComponents());
	}

	@Override
	public int hashCode() {
		// Hashes the same member set that equals compares, keeping the two consistent.
		return getSetOfComponents().hashCode();
	}
}

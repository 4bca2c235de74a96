package jp.ac.drarorex.math.om.ProteinComplex;

import java.util.ArrayList;

/**
 * A protein cluster whose members are kept in a list: a protein listed twice counts twice.
 */
public class ProteinClusterArrayList extends ProteinClusterHashSet {
	public ProteinClusterArrayList(String id) {
		super(id, new ArrayList<String>());
	}
}

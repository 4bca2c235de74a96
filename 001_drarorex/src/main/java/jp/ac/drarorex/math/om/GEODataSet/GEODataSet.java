/*
 * Groups lists of ratio values by ORF name for one data set identified by ID; put appends to each
 * name's list, creating it on first use.
 */
package jp.ac.drarorex.math.om.GEODataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GEODataSet {

	Map<String, List<List<Double>>> ratio;

	String ID;

	GEODataSet(String ID) {
		this.ID = ID;
		ratio = new HashMap<String, List<List<Double>>>();
	}

	public void put(String ORFName, List<Double> ratios) {

		if (!ratio.containsKey(ORFName)) {

			ratio.put(ORFName, new ArrayList<List<Double>>());
		}

		ratio.get(ORFName).add(ratios);
	}

	/**
	 * Stores the caller's map itself, so later changes to either map are shared.
	 */
	public void setRatio(Map<String, List<List<Double>>> ratio) {
		this.ratio = ratio;
	}

	public List<List<Double>> get(String orfName) {
		return ratio.get(orfName);
	}

	public Set<String> getAllORFNames() {
		return ratio.keySet();
	}

	public static void main(String[] args) {

	}
}

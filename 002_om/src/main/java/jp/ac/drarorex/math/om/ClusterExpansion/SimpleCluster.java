package jp.ac.drarorex.math.om.ClusterExpansion;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.ac.drarorex.math.om.CommonTools.Statistics;

/**
 * SimpleCluster : Simple cluster in the graph clustering. 
 */
public class SimpleCluster implements Iterable<Integer> {
	private Set<Integer> setOfComponents;
	double significance;
	double previousWeight;
	List<Double> chosenAffinities = new ArrayList<Double>();

	public SimpleCluster() {
		this.setOfComponents = new HashSet<Integer>();
	}

	public SimpleCluster(int node) {
		this.setOfComponents = new HashSet<Integer>();
		this.setOfComponents.add(node);
	}
	
	public SimpleCluster(Collection<SimpleCluster> setOfClusters) {
		this.setOfComponents = new HashSet<Integer>();
		for (SimpleCluster cluster : setOfClusters) {
			setOfComponents.addAll(cluster.setOfComponents);
			chosenAffinities.addAll(cluster.chosenAffinities);
		}
	}
	
	public SimpleCluster(SimpleCluster x) {
		this.setOfComponents = new HashSet<Integer>(x.setOfComponents);
		this.chosenAffinities = new ArrayList<Double>(x.chosenAffinities);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + 
		((setOfComponents == null) ? 0 : setOfComponents.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SimpleCluster other = (SimpleCluster) obj;
		if (setOfComponents == null) {
			if (other.setOfComponents != null)
				return false;
		} else if (!setOfComponents.equals(other.setOfComponents))
			return false;
		return true;
	}

	public Set<Integer> getSetOfComponents() {
		return setOfComponents;
	}
	
	/**
	 * this == other --> 1, this.disjoint(other) --> 0
	 */
	public double overlapRate(SimpleCluster other) {
		Set<Integer> z = new HashSet<Integer>(this.setOfComponents);
		z.retainAll(other.setOfComponents);
		return (double)z.size() / Math.min(this.size(), other.size());
	}
	
	public boolean add(int node) {
		return this.setOfComponents.add(node);
	}
	
	public boolean contains(Object object) {
		return this.setOfComponents.contains(object);
	}

	public String toString() {
		return this.setOfComponents.toString() + ", sig.=" + this.significance + 
				", prevWeight=" + previousWeight + ", linkAff.=" + chosenAffinities;
	}
	
	public boolean containsAll(SimpleCluster c) {
		return this.setOfComponents.containsAll(c.setOfComponents);
	}

	@Override
	public Iterator<Integer> iterator() {
		return this.setOfComponents.iterator();
	}
	
	public int size() {
		return this.setOfComponents.size();
	}
	
	public double getPreviousWeight() {
		return previousWeight;
	}

	public void setPreviousWeight(double previousWeight) {
		this.previousWeight = previousWeight;
	}
	
	public double getSignificance() {
		return this.significance;
	}
	
	public double meanOfAffinities(double[][] affinityVectors) {
		// affinity matrix
		double retVal = 0;
		for (int ii : setOfComponents) 
			for (int jj : setOfComponents) 
				if (ii != jj) retVal += affinityVectors[ii][jj];
		int n = this.setOfComponents.size();
		retVal /= (n * (n - 1));
		return retVal;
	}

	public void calculateSignificance(double[][] affinityVectors) {
		this.significance = calculateSignificanceOfRrw(affinityVectors);
	}

	public double calculateSignificanceOfRrw(double[][] affinityVectors) {
		// affinity matrix
		double retVal = meanOfAffinities(affinityVectors);
		return 1 - retVal * Math.sqrt(this.setOfComponents.size());
	}
	
	public double calculateSignificanceBasedOnLinks() {
		double value = Statistics.sumDouble(chosenAffinities) / chosenAffinities.size();
		return 1 - value * Math.sqrt(this.setOfComponents.size());
	}

	public boolean addLinkAffinity(double affinity) {
		return chosenAffinities.add(affinity);
	}
	
	public double sdBasedScoreLowerBound(double coefficient) {
		double mean = Statistics.mean(chosenAffinities);
		double sigma = Statistics.varCore(chosenAffinities, mean);
		sigma /= chosenAffinities.size();
		sigma = Math.sqrt(sigma);
		return mean - coefficient * sigma;
	}
	
	public static Set<SimpleCluster> removeInsignificantOverlappingClusters(
			Set<SimpleCluster> simpleClusters, double overlapRatio) {
		List<SimpleCluster> sortedList = new ArrayList<SimpleCluster>(simpleClusters);
		Collections.sort(sortedList, new ClusterComparator());
		for (int index1 = 0; index1 < sortedList.size(); ++index1) {
			System.out.println(index1 + "/" + sortedList.size());
			SimpleCluster cluster1 = sortedList.get(index1);
			List<SimpleCluster> clustersToBeRemoved = new ArrayList<SimpleCluster>();
			for (int index2 = index1 + 1; index2 < sortedList.size(); ++index2) {
				SimpleCluster cluster2 = sortedList.get(index2);
				double overlapRate = cluster1.overlapRate(cluster2);
				if (overlapRate > overlapRatio) {
					clustersToBeRemoved.add(cluster2);
				}
			}
			sortedList.removeAll(clustersToBeRemoved);
		}
		simpleClusters.clear();
		simpleClusters.addAll(sortedList);
		return simpleClusters;
	}

	public double[] getArithmeticMeanVector(double[][] randomWalkDistanceMatrix) {
		int numOfNodes = randomWalkDistanceMatrix.length;
		double weight = 1.0 / this.setOfComponents.size();
		double[] retVal = new double[numOfNodes];
		for (int startNode : this.setOfComponents) {
			double[] x = randomWalkDistanceMatrix[startNode];
			for (int index = 0; index < numOfNodes; ++index) {
				retVal[index] += weight * x[index];
			}
		}
		return retVal;
	}

	double meanProbabilityFromNode(int node, double[][] randomWalkDistanceMatrix) {
		double retVal = 0;
		double[] affinityVector = randomWalkDistanceMatrix[node];
		for (int index : this.setOfComponents) {
			retVal += affinityVector[index];
		}
		retVal /= this.setOfComponents.size();
		return retVal;
	}

	public static void save(File outFile, Set<SimpleCluster> simpleClusters, 
            Map<String, Integer> mapOfOrfNamesToNumbers) {
		File parentDir = outFile.getParentFile();
		if (parentDir != null && !parentDir.exists()) parentDir.mkdirs();
		DecimalFormat decimalFormat = new DecimalFormat("0.#####");
		Map<Integer, String> mapOfNumbersToOrfNames = makeMapOfNumbersToOrfNames(mapOfOrfNamesToNumbers);
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new BufferedWriter(new FileWriter(outFile)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (SimpleCluster simpleCluster : simpleClusters) {
			for (int index : simpleCluster.getSetOfComponents()) {
				String orfName = mapOfNumbersToOrfNames.get(index);
				writer.print(orfName + "\t");
			}
			writer.print("# " + decimalFormat.format(simpleCluster.getSignificance()));
			writer.println();
		}
		writer.close();
	}
	
	public static Map<Integer, String> makeMapOfNumbersToOrfNames(
			Map<String, Integer> mapOfOrfNamesToNumbers) {
		Map<Integer, String> retVal = new HashMap<Integer, String>();
		for (String name : mapOfOrfNamesToNumbers.keySet()) {
			int index = mapOfOrfNamesToNumbers.get(name);
			if (retVal.containsKey(index)) {
				System.out.println("strange " + name + ", " + index);
				System.exit(-1);
			}
			retVal.put(index, name);
		}
		return retVal;
	}

}

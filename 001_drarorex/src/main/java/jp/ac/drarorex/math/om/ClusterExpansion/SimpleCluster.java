/*
 * Represents a cluster as a set of integer node indexes, together with a list of chosen link
 * affinities, a significance and a previous weight. Equality and hashing use only the member set,
 * so clusters with the same nodes but different scores collapse to one entry in a hash set. The
 * score methods read rows of a matrix indexed by node number, so every member must be a valid row
 * index. The static helpers prune clusters that overlap by more than a given ratio, and write
 * clusters out as ORF names with their significance by inverting an ORF-to-index map.
 */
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

public class SimpleCluster implements Iterable<Integer> {

  private Set<Integer> setOfComponents;
  double significance;
  double previousWeight;
  List<Double> chosenAffinities;

  public SimpleCluster() {
    setOfComponents = new HashSet<Integer>();
    chosenAffinities = new ArrayList<Double>();
  }

  public SimpleCluster(int node) {
    setOfComponents = new HashSet<Integer>();
    setOfComponents.add(node);
    chosenAffinities = new ArrayList<Double>();
  }

  /**
   * Members are unioned and the affinity lists concatenated in iteration order. significance and
   * previousWeight keep their default of 0.0.
   */
  public SimpleCluster(Collection<SimpleCluster> setOfClusters) {
    setOfComponents = new HashSet<Integer>();
    chosenAffinities = new ArrayList<Double>();

    for (SimpleCluster simpleCluster : setOfClusters) {
      setOfComponents.addAll(simpleCluster.setOfComponents);
      chosenAffinities.addAll(simpleCluster.chosenAffinities);
    }

  }

  /**
   * Only the members and affinities are copied. significance and previousWeight start at 0.0
   * instead of taking the other cluster's values.
   */
  public SimpleCluster(SimpleCluster other) {
    setOfComponents = new HashSet<Integer>(other.setOfComponents);
    chosenAffinities = new ArrayList<Double>(other.chosenAffinities);
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Since the hash follows the member set, adding a member to a cluster already held in a hash
    // set leaves it filed under its old hash.
    result = prime * result
        + ((setOfComponents == null) ? 0 : setOfComponents.hashCode());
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

  /**
   * Returns the live set, so changes made through it alter this cluster's equality and hash.
   */
  public Set<Integer> getSetOfComponents() {
    return setOfComponents;
  }

  /**
   * The overlapRate() method returns the ratio of the number of common
   * components of the simple clusters this and other to the size of the
   * smaller of the two.
   */
  public double overlapRate(SimpleCluster other) {

    Set<Integer> z = new HashSet<Integer>(this.setOfComponents);
    z.retainAll(other.setOfComponents);
    return calculateOverlapRate(z.size(), this.size(), other.size());
  }

  public static double calculateOverlapRate(int common, int size1, int size2) {
    // Example: {1,2,3} against {2,3,4,5} shares 2 nodes and the smaller size is 3, giving 0.667.
    return common / (double) Math.min(size1, size2);
  }

  public boolean add(int component) {
    return setOfComponents.add(component);
  }

  public boolean contains(Object component) {
    return setOfComponents.contains(component);
  }

  @Override
  public String toString() {
    return setOfComponents.toString() + ", " + "sig.=" + significance
        + ", prevWeight=" + previousWeight + ", linkAff.=" + chosenAffinities;
  }

  public boolean containsAll(SimpleCluster c) {
    return setOfComponents.containsAll(c.setOfComponents);
  }

  @Override
  public Iterator<Integer> iterator() {
    return setOfComponents.iterator();
  }

  public int size() {
    return setOfComponents.size();
  }

  public double getPreviousWeight() {
    return previousWeight;
  }

  public void setPreviousWeight(double previousWeight) {
    this.previousWeight = previousWeight;
  }

  public double getSignificance() {
    return significance;
  }

  public double meanOfAffinities(double[][] affinityVectors) {
    double retVal = 0.0;

    for (int ii : setOfComponents) {
      for (int jj : setOfComponents) {
        if (ii != jj) {
          retVal += affinityVectors[ii][jj];
        }
      }
    }

    int n = setOfComponents.size();
    // Divides by the n(n-1) ordered pairs summed above. For a one-member cluster both the sum and
    // the divisor are zero, which gives NaN.
    retVal /= n * (n - 1);
    return retVal;
  }

  public void calculateSignificance(double[][] affinityVectors) {
    significance = calculateSignificanceOfRrw(affinityVectors);
  }

  public double calculateSignificanceOfRrw(double[][] affinityVectors) {
    double retVal = meanOfAffinities(affinityVectors);

    // Example: a mean affinity of 0.1 over 4 members gives 1 - 0.1 * 2 = 0.8.
    return 1.0 - retVal * Math.sqrt(setOfComponents.size());
  }

  public double calculateSignificanceBasedOnLinks() {
    // Averages the recorded link affinities rather than all member pairs, then applies the same
    // sqrt(size) scaling as the matrix-based score.
    double value = Statistics.sumDouble(chosenAffinities) /
        chosenAffinities.size();
    return 1.0 - value * Math.sqrt(setOfComponents.size());
  }

  public boolean addLinkAffinity(double affinity) {
    return chosenAffinities.add(affinity);
  }

  /**
   * Calculates a lower bound of the affinity score: the mean of the chosen
   * link affinities minus coefficient times their spread.
   */
  public double sdBasedScoreLowerBound(double coefficient) {

    double mean = Statistics.mean(chosenAffinities);
    double sigma = Statistics.varCore(chosenAffinities, mean);
    // The value from varCore is divided by the number of affinities before the square root is
    // taken.
    sigma /= chosenAffinities.size();
    sigma = Math.sqrt(sigma);
    return mean - coefficient * sigma;
  }

  public static Set<SimpleCluster> removeInsignificantOverlappingClusters(
      Set<SimpleCluster> simpleClusters,
      double overlapRatio) {

    List<SimpleCluster> sortedList = new ArrayList<SimpleCluster>(
        simpleClusters);
    // This is a greedy pass. In the comparator's order, each surviving cluster removes every later
    // cluster whose overlap with it exceeds overlapRatio, so a removed cluster never removes
    // others.
    Collections.sort(sortedList, new ClusterComparator());

    for (int ii1 = 0; ii1 < sortedList.size(); ii1++) {
      System.out.println(ii1 + "/" + sortedList.size());
      SimpleCluster cluster1 = sortedList.get(ii1);
      List<SimpleCluster> clustersToBeRemoved = new ArrayList<SimpleCluster>();
      for (int ii2 = ii1 + 1; ii2 < sortedList.size(); ii2++) {
        SimpleCluster cluster2 = sortedList.get(ii2);
        double overlapRate = cluster1.overlapRate(cluster2);
        if (overlapRate > overlapRatio) {
          clustersToBeRemoved.add(cluster2);
        }
      }
      sortedList.removeAll(clustersToBeRemoved);
    }
    // The caller's set is cleared and refilled, so the argument itself is modified and then
    // returned.
    simpleClusters.clear();
    simpleClusters.addAll(sortedList);
    return simpleClusters;
  }

  public double[] getArithmeticMeanVector(double[][] randomWalkDistanceMatrix) {
    int numOfNodes = randomWalkDistanceMatrix.length;
    // Each member's row is weighted by 1/size. Example: members {0,1} with rows [0.2, 0.4] and
    // [0.6, 0.0] give [0.4, 0.2].
    double weight = 1 / (double) this.setOfComponents.size();
    double[] retVal = new double[numOfNodes];

    for (int startNode : setOfComponents) {
      double[] x = randomWalkDistanceMatrix[startNode];

      for (int ii = 0; ii < numOfNodes; ii++) {
        retVal[ii] += x[ii] * weight;
      }
    }
    return retVal;
  }

  /**
   * Averages the entries of the given node's row over this cluster's members, including the node's
   * own entry when it is a member.
   */
  double meanProbabilityFromNode(int node, double[][] randomWalkDistanceMatrix) {
    double retVal = 0.0;
    double[] affinityVector = randomWalkDistanceMatrix[node];

    for (int ii : this.setOfComponents) {
      retVal += affinityVector[ii];
    }
    retVal /= setOfComponents.size();
    return retVal;
  }

  public static void save(File outFile, Set<SimpleCluster> simpleClusters,
      Map<String, Integer> mapOfOrfNamesToNumbers) {

    // Missing parent directories are created before the writer opens the file.
    if (outFile.getParentFile() != null && outFile.getParentFile().exists() == false) {
      outFile.getParentFile().mkdirs();
    }

    /* decimal expansion of the significance. */
    DecimalFormat decimalFormat = new DecimalFormat("0.#####");

    Map<Integer, String> mapOfNumbersToOrfNames = makeMapOfNumbersToOrfNames(mapOfOrfNamesToNumbers);

    PrintWriter writer = null;
    try {
      writer = new PrintWriter(new BufferedWriter(new FileWriter(outFile)));
    } catch (Exception e) {
      e.printStackTrace();
      System.exit(-1);
    }

    for (SimpleCluster simpleCluster : simpleClusters) {
      // Each output line lists the members as tab-separated ORF names in set iteration order, then
      // "# " and the significance with at most five decimals.
      for (int index : simpleCluster.getSetOfComponents()) {
        String string = mapOfNumbersToOrfNames.get(index);
        writer.print(string + "\t");
      }
      writer.print("# " +
          decimalFormat.format(simpleCluster.getSignificance()));
      writer.println();
    }

    writer.close();

  }

  public static Map<Integer, String> makeMapOfNumbersToOrfNames(
      Map<String, Integer> mapOfOrfNamesToNumbers) {

    Map<Integer, String> retVal = new HashMap<Integer, String>();

    for (String name : mapOfOrfNamesToNumbers.keySet()) {
      int index = mapOfOrfNamesToNumbers.get(name);

      // Two names sharing one index would make the inverse map ambiguous, so the program exits.
      if (retVal.containsKey(index)) {
        System.out.println("strange " + name + ", " + index);
        System.exit(-1);
      }

      retVal.put(index, name);
    }

    return retVal;
  }

}

/*
 * Represents a cluster as a set of modules plus the union of their component nodes, and keeps a
 * list of the affinities chosen as the cluster grew. The statistics on that list,
 * sdBasedScoreLowerBound and isCuttedOff, decide when expansion stops. overlapRate and
 * removeInsignificantOverlappingClusters2 drop clusters that overlap ones ranked earlier. The copy
 * constructor copies the modules, components and affinities but not significance, which starts at
 * 0.0.
 */
package jp.ac.drarorex.math.om.AffinityTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.ac.drarorex.math.om.CommonTools.Statistics;

public class Cluster2 {
  private Set<Module> setOfModules = new HashSet<Module>();
  private Set<Integer> setOfComponents = new HashSet<Integer>();
  private List<Double> chosenAffinities = new ArrayList<Double>();
  private double significance;

  public Cluster2(Module m) {
    setOfModules.add(m);
    setOfComponents.addAll(m.getSetOfComponents());
  }

  public Cluster2(Cluster2 c1) {
    setOfModules = new HashSet<Module>(c1.setOfModules);
    setOfComponents = new HashSet<Integer>(c1.setOfComponents);
    chosenAffinities = new ArrayList<Double>(c1.chosenAffinities);
  }

  public Set<Module> getSetOfModules() {
    return setOfModules;
  }

  public Set<Integer> getSetOfComponents() {
    return setOfComponents;
  }

  public boolean add(Module m) {
    setOfComponents.addAll(m.getSetOfComponents());
    // Components are merged even when the module was already present; the result only says whether
    // the module was new.
    return setOfModules.add(m);
  }

  public boolean add(Double a) {
    return chosenAffinities.add(a);
  }

  public boolean contains(Object o) {
    return setOfModules.contains(o);
  }

  /**
   * Counts component nodes, not modules.
   */
  public int size() {
    return getSetOfComponents().size();
  }

  public double getSignificance() {
    return significance;
  }

  public void setSignificance(double significance) {
    this.significance = significance;
  }

  /**
   * Divides what Statistics.varCore returns by the number of affinities and takes the square root,
   * then subtracts coefficient times that from the mean.
   */
  public double sdBasedScoreLowerBound(double coefficient) {
    double mean = Statistics.mean(chosenAffinities);
    double sd = Statistics.varCore(chosenAffinities, mean);
    sd /= chosenAffinities.size(); 
    sd = Math.sqrt(sd);
    return mean - coefficient * sd;
  }

  public double overlapRate(Cluster2 c1) {
    Set<Integer> z = new HashSet<Integer>(getSetOfComponents());
    z.retainAll(c1.getSetOfComponents());
    // The shared count is divided by the smaller size, so sizes 4 and 6 sharing 3 give 0.75; an
    // empty cluster gives NaN.
    return (double) z.size() / Math.min(size(), c1.size());
  }

  /**
   * With prev 0.5, th 0.3 and last 0.1, the test 0.15 > 0.1 is true. With a single affinity prev
   * stays 0, so the result is false unless it is negative; an empty list throws.
   */
  public boolean isCuttedOff(double th) {
    double prevWeight = 0.0;
    int size = chosenAffinities.size();
    if (size > 1) {
      prevWeight = chosenAffinities.get(size - 2);
    }
    if (prevWeight * th > chosenAffinities.get(size - 1)) {
      return true;
    } else {
      return false;
    }
  }
  
  public static Set<Cluster2> removeInsignificantOverlappingClusters2(Set<Cluster2> simpleClusters, double overlapRatio) {
    List<Cluster2> sortedList = new ArrayList<Cluster2>(simpleClusters);
    Collections.sort(sortedList, new Cluster2Comparator());
    
    // sortedList shrinks inside the loop, and the bound is read again each pass, so clusters
    // already removed are never used to remove others.
    for (int aStartIndex = 0; aStartIndex < sortedList.size(); aStartIndex++) {
      System.out.println(aStartIndex + "/" + sortedList.size());
      Cluster2 aCluster = sortedList.get(aStartIndex);
      List<Cluster2> clustersToBeRemoved = new ArrayList<Cluster2>();
      for (int bStartIndex = aStartIndex + 1; bStartIndex < sortedList.size(); bStartIndex++) {
        Cluster2 bCluster = sortedList.get(bStartIndex);
        
        double overlapRate = aCluster.overlapRate(bCluster);
        
        if (overlapRate > overlapRatio) {
          clustersToBeRemoved.add(bCluster);
        }
      }
      sortedList.removeAll(clustersToBeRemoved);
    }

    // The given set is refilled in place with the survivors and also returned.
    simpleClusters.clear();
    simpleClusters.addAll(sortedList);
    
    return simpleClusters;
  }
}

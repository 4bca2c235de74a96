/*
 * Scores modules against clusters using a square matrix of random-walk values, stored transposed
 * so that module j's vector at index i holds row i, column j of the input. Every node starts as a
 * singleton module. addModule merges singletons into one module whose vector is their sum, and
 * sets the old vectors aside in avoidedVectors. findOptimalDestinations ranks the modules outside
 * a cluster by how strongly the cluster's components reach them. setSignificance scores a cluster
 * from the mean pairwise value among its components.
 */
package jp.ac.drarorex.math.om.AffinityTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.ac.drarorex.math.om.RandomWalk.NodeWeightMap;

public class AffinityTable {
  
  /**
   * Orders entries by ascending value, and the caller reverses the list to put the highest first;
   * NaN values compare equal to everything because both tests fail.
   */
  static class MapEntrySetIntegerDoubleComparator implements
  Comparator<Map.Entry<Module, Double>> {
    @Override
    public int compare(Map.Entry<Module, Double> o1,
        Map.Entry<Module, Double> o2) {
      if (o1.getValue().doubleValue() < o2.getValue().doubleValue()) {
        return -1;
      } else if (o1.getValue().doubleValue() > o2.getValue().doubleValue()) {
        return 1;
      } else {
        return 0;
      }
    }
  }

  
  /**
   * Keys are the modules still available, singletons at first and then merged modules; each vector
   * has size entries indexed by source node.
   */
  Map<Module, double[]> matrix = new HashMap<Module, double[]>();
  /**
   * Holds the vectors of singletons that addModule took out of matrix, so that mean can still read
   * them.
   */
  Map<Module, double[]> avoidedVectors = new HashMap<Module, double[]>();
  /**
   * Entries are never removed, so a node still maps to its singleton after that singleton has left
   * matrix.
   */
  Map<Integer, Module> singletonModuleMap = new HashMap<Integer, Module>();
  NodeWeightMap nodeWeightMap = null;
  int size;

  public AffinityTable(double[][] randomWalkDistanceMatrix) {
    // The matrix must be square: size comes from the row count, and a shorter row throws during
    // the copy below.
    size = randomWalkDistanceMatrix.length;

    for (int i = 0; i < size; i++) {
      Module m = new Module(i);
      singletonModuleMap.put(i, m);
      matrix.put(m, new double[size]);
    }

    // each destination module holds the probabilities of reaching it from every source node
    for (int i = 0; i < size; i++) {
      double[] v = randomWalkDistanceMatrix[i];
      for (int j = 0; j < size; j++) {
        double t = v[j];
        Module m = singletonModuleMap.get(j);
        matrix.get(m)[i] = t;
      }
    }
  }

  public AffinityTable(double[][] randomWalkDistanceMatrix,
      NodeWeightMap nodeWeightMap) {
    this(randomWalkDistanceMatrix);
    this.nodeWeightMap = nodeWeightMap; 
  }

  public Set<Module> setOfAvailableModules() {
    return matrix.keySet();
  }

  /**
   * Components {2,5} with values 0.1 and 0.3 at index 0 give the new module 0.4 there. Each
   * component's singleton must still be in matrix, or matrix.get returns null and the sum throws.
   */
  public void addModule(Module m) {
    double[] a = new double[size];
    
    for (int i : m.getSetOfComponents()) {
      Module mm = singletonModuleMap.get(i);
      double[] mmv = matrix.get(mm);

      for (int j = 0; j < size; j++) {
        a[j] += mmv[j];
      }
      
      avoidedVectors.put(mm, mmv);
      matrix.remove(mm);
    }

    matrix.put(m, a);
  }

  /**
   * Returns the modules highest score first; equal scores follow HashMap iteration order,
   * reversed.
   */
  public List<Map.Entry<Module, Double>> findOptimalDestinations(Cluster2 c) {
    Set<Module> modulesWithinCluster = c.getSetOfModules();
    Set<Integer> componentsWithinCluster = c.getSetOfComponents();

    Map<Integer, Double> nv = null; 
    if (nodeWeightMap != null) {
      nv = nodeWeightMap.makeWeights(componentsWithinCluster); 
    }

    Map<Module, Double> map = new HashMap<Module, Double>();
    for (Module m : matrix.keySet()) {
      if (modulesWithinCluster.contains(m)) {
        continue;
      }
      
      double[] v = matrix.get(m);
      double p = 0.0;
      if (nodeWeightMap != null) {
        p = weightedProbability(componentsWithinCluster, v, nv);
      } else {
        p = equallyWeightedProbability(componentsWithinCluster, v);
      }

      map.put(m, p);
    }

    // sort
    List<Map.Entry<Module, Double>> list = new ArrayList<Map.Entry<Module, Double>>(
        map.entrySet());
    Collections.sort(list, new MapEntrySetIntegerDoubleComparator());
    Collections.reverse(list);
    
    return list;
  }

  /**
   * Components {1,3} with v[1]=0.2 and v[3]=0.4 give 0.3; an empty set gives 0/0, which is NaN.
   */
  static double equallyWeightedProbability(Set<Integer> componentsWithinCluster,
      double[] v) {
    double p = 0.0;
    for (int i : componentsWithinCluster) {
      p += v[i];
    }
    p /= componentsWithinCluster.size();
    return p;
  }
  
  /**
   * nv needs a weight for every component, or unboxing the missing value throws.
   */
  static double weightedProbability(Set<Integer> componentsWithinCluster,
      double[] v, Map<Integer, Double> nv) {
    double p = 0.0;
    for (int i : componentsWithinCluster) {
      p += v[i] * nv.get(i);
    }
    return p;
  }

  /**
   * Four components with a mean of 0.1 give 1 - 0.1 * 2 = 0.8, so stronger internal affinity
   * lowers the stored score.
   */
  public double setSignificance(Cluster2 c) {
    Set<Integer> set = new HashSet<Integer>();
    for (Module m : c.getSetOfModules()) {
      set.addAll(m.getSetOfComponents());
    }
    double sig = mean(set);
    sig = 1.0 - sig * Math.sqrt(set.size());
    c.setSignificance(sig);
    
    return sig;
  }

  /**
   * Averages v[j] over the n*(n-1) ordered pairs with i != j, where v is node i's vector. A set of
   * one leaves the sum at 0 and divides by 0, giving NaN.
   */
  double mean(Set<Integer> s) {
    double retVal = 0.0;
    for (int i : s) {
      Module m = singletonModuleMap.get(i);
      double[] v = matrix.get(m);
      if (v == null) { // singleton merged into a larger module; its vector was set aside
        v = avoidedVectors.get(m);
      }
      for (int j : s) {
        if (i != j) {
          retVal += v[j];
        }
      }
    }
    
    int n = s.size();
    retVal /= n * (n - 1);
    
    return retVal;
  }
}

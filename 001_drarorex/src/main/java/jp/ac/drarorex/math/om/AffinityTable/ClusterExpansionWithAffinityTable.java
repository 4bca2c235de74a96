/*
 * Grows clusters of matrix node indices greedily and returns them as sets of names. Each doRrwSd
 * variant builds an AffinityTable from the distance matrix, starts a Cluster2 from every available
 * module, and hands it to expandWithModules, which keeps appending the top-ranked destination
 * module until no destination remains, the cut-off test fails or the size passes maxSize. Clusters
 * under minSize are dropped, overlapping ones are pruned per start and again across all starts,
 * and namedClusters2 turns indices into names. doRrwSd3 first registers extra modules from
 * findBestsToBests, which grows singletons by mutual best-node agreement, and doRrwSd4 also gives
 * the table node weights.
 */
package jp.ac.drarorex.math.om.AffinityTable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.ac.drarorex.math.om.ClusterExpansion.RandomWalkMatrixTools;
import jp.ac.drarorex.math.om.ClusterExpansion.SimpleCluster;
import jp.ac.drarorex.math.om.RandomWalk.NodeWeightMap;

public class ClusterExpansionWithAffinityTable {
  /**
   * Row count of the matrix; findBestsToBests seeds one singleton per index from 0 to numOfNodes -
   * 1.
   */
  final int numOfNodes;
  final double[][] randomWalkDistanceMatrix;
  final Map<String, Integer> mapOfOrfNamesToNumbers;
  /**
   * Passed unchanged to both pruning passes in every doRrwSd variant.
   */
  final double overlapRatio;

  public ClusterExpansionWithAffinityTable(double[][] randomWalkDistanceMatrix,
      Map<String, Integer> mapOfOrfNamesToNumbers, double overlapRatio) {
    this.randomWalkDistanceMatrix = randomWalkDistanceMatrix;
    this.numOfNodes = randomWalkDistanceMatrix.length;
    this.mapOfOrfNamesToNumbers = mapOfOrfNamesToNumbers;
    this.overlapRatio = overlapRatio;
  }

  public Set<Set<String>> doRrwSd2(double earlyCutOff,
      int minSize, int maxSize) {

    Set<Cluster2> clusters = new HashSet<Cluster2>();

    AffinityTable affinityTable = new AffinityTable(randomWalkDistanceMatrix);

    // The same table instance serves every start module, so setSignificance calls made during one
    // expansion go to the table used by later starts.
    for (Module startModule : affinityTable.setOfAvailableModules()) {
      System.out.println("start module:" + startModule);

      Cluster2 startCluster = new Cluster2(startModule);
      Set<Cluster2> newClusters = expandWithModules(affinityTable, startCluster, maxSize, earlyCutOff);

      // Removals are collected first because removing from a HashSet while iterating it throws
      // ConcurrentModificationException.
      Set<Cluster2> clustersToBeRemoved = new HashSet<Cluster2>();
      for (Cluster2 cluster : newClusters) {
        if (cluster.size() < minSize) {
          clustersToBeRemoved.add(cluster);
        }
      }
      newClusters.removeAll(clustersToBeRemoved);
      
      Cluster2.removeInsignificantOverlappingClusters2(newClusters,
          overlapRatio);
      
      clusters.addAll(newClusters);
    }
    
    // A second pass is needed because clusters from different starts were only pruned against
    // clusters from their own start.
    Cluster2.removeInsignificantOverlappingClusters2(clusters,
        overlapRatio);

    Set<Set<String>> namedClusters = namedClusters2(clusters, mapOfOrfNamesToNumbers);
    return namedClusters;
  }
  
  /**
   * Returns the given cluster plus each accepted extension, each one module larger than the last;
   * the start cluster is added as given, without a setSignificance call.
   */
  public Set<Cluster2> expandWithModules(AffinityTable affinityTable,
      Cluster2 cluster, int maxSize, double earlyCutOff) {

    Set<Cluster2> retVal = new HashSet<Cluster2>();
    retVal.add(cluster);

    while (cluster != null) {
      List<Map.Entry<Module, Double>> entries = affinityTable.findOptimalDestinations(cluster);
      if (entries.isEmpty()) {
        break;
      }
      
      // Only the first entry is used, so the order returned by findOptimalDestinations decides
      // which module joins.
      Module module = entries.get(0).getKey();
      double weight = entries.get(0).getValue();

      // Each step builds a fresh Cluster2 from the current one, so every stage of the chain is its
      // own element of retVal.
      Cluster2 newCluster = new Cluster2(cluster);
      newCluster.add(module);
      newCluster.add(weight);
      
      // The first rejected candidate ends the whole expansion and is not kept; with maxSize 5, a
      // candidate of size 6 stops the loop rather than trying the next entry.
      if (newCluster.isCuttedOff(earlyCutOff) == false
          && newCluster.size() <= maxSize) {
        affinityTable.setSignificance(newCluster);
        retVal.add(newCluster);
        cluster = newCluster;
      } else {
        break;
      }
    }

    return retVal;
  }

  public Set<Set<String>> doRrwSd3(double earlyCutOff,
      int minSize, int maxSize) {

    Set<Cluster2> clusters = new HashSet<Cluster2>();

    AffinityTable affinityTable = new AffinityTable(randomWalkDistanceMatrix);

    // The best-to-best clusters are registered as modules before the start loop, so the table
    // holds them during every expansion.
    Set<SimpleCluster> btbs = findBestsToBests();
    for (SimpleCluster btb : btbs) {
      Module module = new Module(btb.getSetOfComponents());
      affinityTable.addModule(module);
    }
    
    for (Module startModule : affinityTable.setOfAvailableModules()) {
      System.out.println("start module:" + startModule);

      Cluster2 startCluster = new Cluster2(startModule);
      Set<Cluster2> newClusters = expandWithModules(affinityTable, startCluster, maxSize, earlyCutOff);

      Set<Cluster2> clustersToBeRemoved = new HashSet<Cluster2>();
      for (Cluster2 cluster : newClusters) {
        if (cluster.size() < minSize) {
          clustersToBeRemoved.add(cluster);
        }
      }
      newClusters.removeAll(clustersToBeRemoved);
      
      Cluster2.removeInsignificantOverlappingClusters2(newClusters,
          overlapRatio);
      
      clusters.addAll(newClusters);
    }
    
    Cluster2.removeInsignificantOverlappingClusters2(clusters,
        overlapRatio);

    Set<Set<String>> namedClusters = namedClusters2(clusters, mapOfOrfNamesToNumbers);
    return namedClusters;
  }
  
  public Set<Set<String>> doRrwSd4(NodeWeightMap nodeWeightMap,
      double earlyCutOff, int minSize, int maxSize) {

    Set<Cluster2> clusters = new HashSet<Cluster2>();

    // Apart from the node weights given to the table, the steps match doRrwSd2.
    AffinityTable affinityTable = new AffinityTable(randomWalkDistanceMatrix, nodeWeightMap);

    for (Module startModule : affinityTable.setOfAvailableModules()) {
      System.out.println("startNode:" + startModule);

      Cluster2 startCluster = new Cluster2(startModule);
      Set<Cluster2> newClusters = expandWithModules(affinityTable, startCluster, maxSize, earlyCutOff);

      Set<Cluster2> clustersToBeRemoved = new HashSet<Cluster2>();
      for (Cluster2 cluster : newClusters) {
        if (cluster.size() < minSize) {
          clustersToBeRemoved.add(cluster);
        }
      }
      newClusters.removeAll(clustersToBeRemoved);
      
      Cluster2.removeInsignificantOverlappingClusters2(newClusters,
          overlapRatio);
      
      clusters.addAll(newClusters);
    }
    
    Cluster2.removeInsignificantOverlappingClusters2(clusters,
        overlapRatio);

    Set<Set<String>> namedClusters = namedClusters2(clusters, mapOfOrfNamesToNumbers);
    return namedClusters;
  }

  /**
   * Runs nine rounds of findBestsToBestsHelper starting from singletons. From the third round on,
   * an input cluster that no output of that round contains is kept as final, and the outputs of
   * the last round are kept too; significance is then computed for every kept cluster.
   */
  Set<SimpleCluster> findBestsToBests() {
    Set<SimpleCluster> inputClusters = new HashSet<SimpleCluster>();
    for (int startNode = 0; startNode < numOfNodes; startNode++) {
      SimpleCluster c = new SimpleCluster();
      c.add(startNode);
      inputClusters.add(c);
    }

    Set<SimpleCluster> retVal = new HashSet<SimpleCluster>();

    int sourceClusterSize = 1;
    // The round count is fixed; an empty input set just yields empty outputs for the remaining
    // rounds.
    while (sourceClusterSize < 10) {
      System.out.println(this.getClass().toString()
          + ": findBestsToBests(): source cluster size: " + sourceClusterSize);
      Set<SimpleCluster> outputClusters = findBestsToBestsHelper(inputClusters);
      if (sourceClusterSize > 2) {
        for (SimpleCluster sc : inputClusters) {
          boolean flag = true;
          for (SimpleCluster dc : outputClusters) {
            if (dc.containsAll(sc)) {
              flag = false;
              break;
            }
          }

          if (flag) {
            retVal.add(sc);
          }
        }
      }

      // Only clusters that passed the mutual check are grown in the next round.
      inputClusters = outputClusters;
      sourceClusterSize++;
    }

    retVal.addAll(inputClusters);
    
    for (SimpleCluster c : retVal) {
      c.calculateSignificance(randomWalkDistanceMatrix);
    }

    return retVal;
  }

  /**
   * For each input cluster, asks each member for its best node outside the cluster; pool is a set,
   * so equal candidates collapse and a second element means two members disagree.
   */
  Set<SimpleCluster> findBestsToBestsHelper(Set<SimpleCluster> inputClusters) {
    Set<SimpleCluster> retVal = new HashSet<SimpleCluster>();
    for (SimpleCluster sc : inputClusters) {
      Set<SimpleCluster> pool = new HashSet<SimpleCluster>();

      // Holds the last agreed node, which the mutual check below starts from.
      int newNode = -1;
      for (int currentNode : sc) {
        try {
          newNode = RandomWalkMatrixTools.findMaxNodes(randomWalkDistanceMatrix[currentNode], sc).get(0).getKey();
        } catch (Exception e) {
          // An exception, such as get(0) on an empty ranking, ends the scan of this cluster.
          break;
        }
        SimpleCluster c2 = new SimpleCluster(sc);
        c2.add(newNode);

        pool.add(c2);

        if (pool.size() != 1) {
          break;
        }
      }

      // every member agrees on the same best node; check that node's best nodes lead back
      if (pool.size() == 1) {
        // Builds the agreed node plus its own top nodes, as many as sc has members. Example: sc =
        // {3, 7}, both pick 5, pool = {{3, 5, 7}}; if node 5 ranks 3 and 7 highest, c2 equals that
        // entry, pool stays at one and c2 is kept; if it ranks 3 and 9, pool grows and nothing is
        // added.
        SimpleCluster c2 = new SimpleCluster();
        c2.add(newNode);

        List<Map.Entry<Integer, Double>> k = RandomWalkMatrixTools
            .findMaxNodes(randomWalkDistanceMatrix[newNode], c2);

        int scs = sc.size();
        try {
          for (int i = 0; i < scs; i++) {
            c2.add(k.get(i).getKey());
          }
        } catch (Exception e) {
          // Too few ranked nodes makes get(i) throw, and this input cluster is skipped.
          continue;
        }

        pool.add(c2);

        if (pool.size() == 1) {
          retVal.add(c2);
        }
      }
    }

    return retVal;
  }
  
  
  /**
   * Inverts the name-to-index map and unites the components of each cluster's modules into one
   * name set; a duplicate index prints a message and ends the JVM with status -1, and an index
   * without a name adds null.
   */
  public static Set<Set<String>> namedClusters2(
      Set<Cluster2> clusters, Map<String, Integer> mapOfOrfNamesToNumbers) {
    Map<Integer, String> map = new HashMap<Integer, String>();
    for (String s : mapOfOrfNamesToNumbers.keySet()) {
      int i = mapOfOrfNamesToNumbers.get(s);
      if (map.containsKey(i)) {
        System.out.println("strange " + s + ", " + i);
        System.exit(-1);
      }
      map.put(i, s);
    }

    Set<Set<String>> retVal = new HashSet<Set<String>>();
    for (Cluster2 cluster : clusters) {
      Set<String> namedCluster = new HashSet<String>();
      retVal.add(namedCluster);
      for (Module m : cluster.getSetOfModules()) {
        for (int i : m.getSetOfComponents()) {
          namedCluster.add(map.get(i));
        }
      }
    }

    return retVal;
  }
}

/*
 * Reads the node-name map and raw affinity vectors from the random-walk object, runs one
 * cluster-expansion method chosen by methodIds, and turns the resulting name sets back into
 * node-number clusters. Each cluster then gets its significance, and all are saved to outFile. The
 * elapsed milliseconds are printed at the end.
 */
package jp.ac.drarorex.math.om.AffinityTable;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jp.ac.drarorex.math.om.ClusterExpansion.SimpleCluster;
import jp.ac.drarorex.math.om.RandomWalk.NodeWeightMap;
import jp.ac.drarorex.math.om.RandomWalk.RandomWalkWithRestartsAtSingleNodes;

public class ClusterExpansionTopWithAffinityTable {
  NodeWeightMap nodeWeightMap;

  File outFile;

  double earlyCutOff;
  int minSize;
  int maxSize;

  double overlapRatio;

  Set<String> methodIds;
  
  double startNodeMinWeight;
  
  Map<String, Integer> mapOfOrfNamesToNumbers = null;
  double[][] randomWalkDistanceMatrix = null;

  public ClusterExpansionTopWithAffinityTable(File outFile,
      RandomWalkWithRestartsAtSingleNodes randomWalkWithRestartsAtSingleNodes,
      NodeWeightMap nodeWeightMap, double earlyCutOff, int minSize, int maxSize, double overlapRatio,
      Set<String> methodIds, double startNodeMinWeight) {
    this.outFile = outFile;
    this.mapOfOrfNamesToNumbers = randomWalkWithRestartsAtSingleNodes
        .getMapOfOrfNamesToNumbers();
    // The same matrix feeds both the expansion and each cluster's significance.
    this.randomWalkDistanceMatrix = randomWalkWithRestartsAtSingleNodes.getRawAffinityVectors();

    this.nodeWeightMap = nodeWeightMap;

    this.earlyCutOff = earlyCutOff;
    this.minSize = minSize;
    this.maxSize = maxSize;
    this.overlapRatio = overlapRatio;
    this.methodIds = methodIds;
    
    this.startNodeMinWeight = startNodeMinWeight; 
  }

  public void expandClusters() {
    long startTime = System.currentTimeMillis();

    Set<SimpleCluster> simpleClusters = new HashSet<SimpleCluster>();
    
    // overlapRatio goes to the expansion object; the size limits and cut-off go to the chosen
    // method.
    ClusterExpansionWithAffinityTable clusterExpansionWithAffinityTable = new ClusterExpansionWithAffinityTable(randomWalkDistanceMatrix, mapOfOrfNamesToNumbers, overlapRatio);

    Set<Set<String>> namedClusters = new HashSet<Set<String>>();
    // The checks run in order, so rrwSd2 wins when several ids are present; if none match,
    // namedClusters stays empty and an empty result is saved.
    if (methodIds.contains("rrwSd2")) {
      namedClusters = clusterExpansionWithAffinityTable.doRrwSd2(earlyCutOff, minSize, maxSize);
    } else if (methodIds.contains("rrwSd3")) {
      namedClusters = clusterExpansionWithAffinityTable.doRrwSd3(earlyCutOff, minSize, maxSize);
    } else if (methodIds.contains("rrwSd4")) {
      // Only this method receives the node weights.
      namedClusters = clusterExpansionWithAffinityTable.doRrwSd4(nodeWeightMap, earlyCutOff, minSize, maxSize);
    }

    // back to node numbers, which SimpleCluster.save writes under their names
    for (Set<String> namedCluster : namedClusters) {
      SimpleCluster simpleCluster = new SimpleCluster();
      for (String name : namedCluster) {
        simpleCluster.add(mapOfOrfNamesToNumbers.get(name));
      }
      simpleCluster.calculateSignificance(randomWalkDistanceMatrix);
      simpleClusters.add(simpleCluster);
    }

    SimpleCluster.save(outFile, simpleClusters, mapOfOrfNamesToNumbers);
    
    long endTime = System.currentTimeMillis();
    System.out.println("(ms) " + (endTime - startTime));
  }
}

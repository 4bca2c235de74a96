/*
 * Runs cluster prediction on two interaction networks read from files named on the command line;
 * the second network keeps only pairs at or above 3.5 when it is scanned. Both networks feed a
 * random-walk executor with weights 9 and 1. RandomWalkWithRestartsAtSingleNodes then supplies the
 * affinity vectors and the name-to-index map. The two networks are rescaled and summed into one
 * weighted network, which yields node weights for ClusterExpansionTop. The predicted clusters are
 * saved to the output file, and the run time in milliseconds is printed.
 */
package jp.ac.drarorex.math.om.RandomWalk;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jp.ac.drarorex.math.om.ClusterExpansion.ClusterExpansionTop;
import jp.ac.drarorex.math.om.ClusterExpansion.SimpleCluster;

public class ApplicationNweOnMultipleNetworks {
    public static void main(String[] args) {
        long startTime = System.currentTimeMillis();
        File      outFile             = new File(args[0]);
        double    convergenceThresholdOfRandomWalk  = Double.valueOf(args[1]);
        double    restartingProbabilityOfRandomWalk = Double.valueOf(args[2]);
        InteractionData interactionData = new InteractionData(new File(args[3]));
        File      serializedOutDir    = new File(args[4]);
        double    earlyCutOff         = Double.valueOf(args[5]);
        int       lowerBoundOfClusterSize = Integer.valueOf(args[6]);
        int       upperBoundOfClusterSize = Integer.valueOf(args[7]);
        double    overlapRatio        = Double.valueOf(args[8]);
        // Method ids arrive as one argument separated by semicolons, e.g. "a;b" gives the set {a,
        // b}, and repeated ids collapse in the set.
        Set<String> methodIds = new HashSet<String>(Arrays.asList(args[9].split(";")));
        double    nodeWeightDegree     = Double.valueOf(args[10]);
        double    startNodeMinWeight   = Double.valueOf(args[11]);
        InteractionData interactionDataOfDdi = new InteractionData(new File(args[12]), 3.5);
        
        String matrixDataType = "2DArray";
        
        RandomWalkExecutor randomWalkerExecutor = new RandomWalkExecutorByLinearCombinationWithIntersection(
            restartingProbabilityOfRandomWalk, convergenceThresholdOfRandomWalk, matrixDataType, 
            new InteractionData[] {interactionData, interactionDataOfDdi}, new double[]{9,1});
        
        RandomWalkWithRestartsAtSingleNodes acvExecutor = new RandomWalkWithRestartsAtSingleNodes(
            randomWalkerExecutor, serializedOutDir);
        Map<String, Integer>  mapOfOrfNamesToNumbers      = acvExecutor.getMapOfOrfNamesToNumbers();
        double[][]            randomWalkDistanceMatrix    = acvExecutor.getRawAffinityVectors();
        
        // Each network is read only while its map is still empty, so a file is not scanned again
        // when entries are already present; getMaxValue below needs the entries loaded.
        if(interactionData.size() == 0)
            interactionData.scan();
        
        if(interactionDataOfDdi.size() == 0)
            interactionDataOfDdi.scan();
        
        double rate = 0.9;
        // The second network is scaled before the first so that its factor uses the unscaled
        // maximum of the first. With maxima 2 and 7, its entries are multiplied by 0.1*2/7 and
        // peak at 0.2, while the first then peaks at 0.9*2 = 1.8, a 9:1 ratio of maxima.
        interactionDataOfDdi.isMultipliedBy(
            (1-rate)*interactionData.getMaxValue()/ interactionDataOfDdi.getMaxValue());
        interactionData.isMultipliedBy(rate);
        // Pairs present in both networks get the sum of their scaled weights, and pairs in only
        // one keep that scaled weight.
        interactionData.addAll(interactionDataOfDdi);
        
        InteractionDataByMap interactionDataByMap = new InteractionDataByMap(interactionData);
        NodeWeightMap nodeWeightMap = interactionDataByMap.makeNodeWeightMap(nodeWeightDegree, mapOfOrfNamesToNumbers);
        
        ClusterExpansionTop clusterExpansionTop = new ClusterExpansionTop(
                randomWalkDistanceMatrix, nodeWeightMap, 
                earlyCutOff, lowerBoundOfClusterSize, upperBoundOfClusterSize, overlapRatio, methodIds, 
                startNodeMinWeight); 
        
        Set<SimpleCluster> setOfPredictedClusters = clusterExpansionTop.expandClusters();
        SimpleCluster.save(outFile, setOfPredictedClusters, mapOfOrfNamesToNumbers);
        
        long endTime = System.currentTimeMillis();
        System.out.println("(ms) " + (endTime - startTime));
    }
    
    
    
}

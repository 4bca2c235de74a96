/*
 * Predicts clusters from one interaction network combined with coexpression data. The random walk
 * runs over the interaction network alone, and its affinity matrix is then blended 9:1 with a
 * matrix of coexpression values indexed by the same name-to-index map. The interaction network is
 * likewise blended with the coexpression pairs before node weights are derived. Both the affinity
 * matrix and the node weights passed to ClusterExpansionTop therefore carry the coexpression
 * signal. Clusters are saved and the elapsed milliseconds printed.
 */
package jp.ac.drarorex.math.om.RandomWalk;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jp.ac.drarorex.math.om.ClusterExpansion.ClusterExpansionTop;
import jp.ac.drarorex.math.om.ClusterExpansion.SimpleCluster;

/** an application class for random walk with coexpression data */
public class ApplicationWithGeneExpression {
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
        Set<String> methodIds = new HashSet<String>(Arrays.asList(args[9].split(";")));
        double    nodeWeightDegree     = Double.valueOf(args[10]);
        double    startNodeMinWeight   = Double.valueOf(args[11]); // \omega_0
        InteractionData coexpressions  = new InteractionData(new File(args[12]), 0.1); // 0.1 is a lower bound value of correlation.
        // Coexpression pairs are loaded at once because their matrix and maximum are needed below;
        // pairs under the 0.1 bound are dropped during the scan.
        coexpressions.scan();
        
        String matrixDataType = "HashMap";
        
        RandomWalkExecutor randomWalkerExecutor = new RandomWalkExecutorByLinearCombinationWithIntersection(
            restartingProbabilityOfRandomWalk, convergenceThresholdOfRandomWalk, matrixDataType, 
            new InteractionData[] {interactionData}, new double[]{1});
        
        RandomWalkWithRestartsAtSingleNodes acvExecutor = new RandomWalkWithRestartsAtSingleNodes(
            randomWalkerExecutor, serializedOutDir);
        Map<String, Integer>  mapOfOrfNamesToNumbers      = acvExecutor.getMapOfOrfNamesToNumbers();
        double[][]            randomWalkDistanceMatrix    = acvExecutor.getRawAffinityVectors();
        
        //# ###### merge data ##########################################################
        // obtain PPI = randomWalkDistanceMatrix + PCC
        MatrixBy2DArray rwd = new MatrixBy2DArray(randomWalkDistanceMatrix);
        double rate = 0.9; // rw:pcc = 9:1
        rwd.isMultipliedByScalar(rate);
        // Coexpression pairs whose names are missing from the index map are left out of the
        // matrix, and each kept pair is written at both (i, j) and (j, i).
        MatrixBy2DArray matrixBy2DArray = coexpressions.makeMatrixBy2DArray(mapOfOrfNamesToNumbers);
        matrixBy2DArray.rowNormalized();
        matrixBy2DArray.isMultipliedByScalar(1-rate);
        rwd.add(matrixBy2DArray);
        rwd.rowNormalized();
        randomWalkDistanceMatrix = rwd.toArray();
        
        // normalize interactions for constructing a gene weighted network
        if(interactionData.size() == 0)
            interactionData.scan();
        // Scaling the coexpressions first makes their factor use the unscaled interaction maximum.
        // With maxima 4 and 0.8 the factor is 0.1*4/0.8 = 0.5, so coexpressions peak at 0.4 and
        // interactions at 3.6.
        coexpressions.isMultipliedBy((1-rate)*interactionData.getMaxValue() / coexpressions.getMaxValue());
        interactionData.isMultipliedBy(rate);
        // Shared pairs get the summed weight, and the coexpression object itself is not changed by
        // the merge.
        interactionData.addAll(coexpressions);
        
        //# ### execute Neighboring weight expansion method ##############################
        // construct a gene weighted network.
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

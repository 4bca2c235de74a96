/*
 * Builds transition probabilities from one dataset in which each edge is weighted by its target
 * node's strength, then runs the chosen random walk. A node's strength is the sum of its row
 * values raised to nodeWeightDegree, fixed at 1.0; each row is rescaled to sum to 1 before
 * normalize and conversion to the matrix form named by matrixDataType.
 */
package jp.ac.drarorex.math.om.RandomWalk;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import jp.ac.drarorex.math.om.CommonTools.Statistics;

public class RandomWalkExecutorWithNodeWeighted implements RandomWalkExecutor {
    static DecimalFormat decimalFormat = new DecimalFormat("0.###");

    double restartProb;
    double convergenceThreshold;
    InteractionData interactionData;
    Map<String, Integer> mapOfOrfNamesToNumbers;
    double[][] randomWalkDistanceMatrix; 
    /**
     * Any other value makes execute print an error and exit with status -1.
     */
    String matrixDataType; // HashMap or 2DArray
    
    public RandomWalkExecutorWithNodeWeighted(double restartProb, double convergenceThreshold,
                                              String matrixDataType, 
                                              InteractionData interactionData){
        this.restartProb = restartProb;
        this.convergenceThreshold = convergenceThreshold;
        this.matrixDataType = matrixDataType;
        this.interactionData = interactionData;
    }

    public String getId(){
        String retVal = "node-weighted_"+ interactionData.getId();
        retVal += "_restart_" + decimalFormat.format(restartProb) + "_conv_" + convergenceThreshold;
        return retVal;
    }

    /**
     * Strength is the row sum raised to the given power, e.g. values {2, 3} give 5 at degree 1 and
     * 25 at degree 2.
     */
    Map<String, Double> makeNodeWeightMap(InteractionDataByMap interactionDataByMap, double nodeWeightDegree){
        Map<String, Double> retVal = new HashMap<String, Double>();
        for(String node : interactionDataByMap.keySet()){
            double sum = Statistics.sumDouble(interactionDataByMap.get(node).values());
            retVal.put(node, Math.pow(sum, nodeWeightDegree)); 
        }
        return retVal;
    }
    
    public InteractionDataByMap calculateTransitionProbabilities(){
        InteractionDataByMap interactionDataByMap = new InteractionDataByMap(interactionData);
        double nodeWeightDegree = 1.0;
        // Strengths are taken from the raw rows before any row is rescaled, so rescaling one row
        // never changes another node's weight.
        Map<String, Double> nodeWeightMap = makeNodeWeightMap(interactionDataByMap, nodeWeightDegree);
 
        for(String node1 : interactionDataByMap.keySet()){
            double sum = 0.0;
            Map<String, Double> subMap = interactionDataByMap.get(node1);
            for(String node2 : subMap.keySet()){
                // Every neighbour must itself be a key of the outer map, or the null weight fails
                // on unboxing with NullPointerException.
                double value = subMap.get(node2) * nodeWeightMap.get(node2);
                subMap.put(node2, value);
                sum += value;
            }
            for(String node2 : subMap.keySet()){
                // Dividing by the weighted sum makes the row sum to 1, e.g. edges to B and C of
                // value 1 with strengths 4 and 1 become 0.8 and 0.2; a row whose weighted sum is
                // zero yields NaN or infinite entries.
                subMap.put(node2,  subMap.get(node2) / sum);
            }
        }
        return interactionDataByMap;
    }
    

    public void execute(){
        interactionData.scan();
        // Node numbering comes from the scanned interactors, not from the map keys, so execute
        // must scan first.
        mapOfOrfNamesToNumbers = InteractionData.mapOfOrfNamesToNumbers(interactionData.setOfInteractors());
        InteractionDataByMap interactionDataByMap = calculateTransitionProbabilities();
        interactionDataByMap.normalize();
                
        if(matrixDataType.equals("HashMap")){
            MatrixByHashMap matrixByHashMap = new MatrixByHashMap(interactionDataByMap, mapOfOrfNamesToNumbers);
            randomWalkDistanceMatrix = RandomWalkByHashMap.affinityVectors(matrixByHashMap, restartProb, convergenceThreshold);
        }
        else if(matrixDataType.equals("2DArray")){
            MatrixBy2DArray matrixBy2DArray = new MatrixBy2DArray(interactionDataByMap, mapOfOrfNamesToNumbers);
            randomWalkDistanceMatrix = RandomWalkBy2DArray.affinityVectors(matrixBy2DArray, restartProb, convergenceThreshold);
        }
        else {
            System.out.println(this.getClass() + ": Error: " + "No such a data structure: " + matrixDataType);
            System.exit(-1);
        }
    }
    public Map<String, Integer> getMapOfOrfNamesToNumbers() {
        return mapOfOrfNamesToNumbers;
    }
    

    public double[][] getRandomWalkDistanceMatrix() {
        return randomWalkDistanceMatrix;
    }
    
    public double getRestartProb() {
        return restartProb;
    }
    
    public double getConvergenceThreshold() {
        return convergenceThreshold;
    }
    
}

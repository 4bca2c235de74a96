/*
 * Combines several interaction datasets into one weighted graph and computes random-walk affinity
 * vectors on it. Each dataset is scanned, converted to a map, normalized and scaled by its mixture
 * ratio; the scaled maps are merged into the first one, normalized again, numbered, and handed to
 * the HashMap or 2DArray walker named by matrixDataType. execute runs the union variant; the node
 * numbering and result matrix are left in fields that the getters read only after a run.
 */
package jp.ac.drarorex.math.om.RandomWalk;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RandomWalkExecutorByLinearCombinationWithIntersection implements RandomWalkExecutor {
    /**
     * Formats ratios and restartProb with at most three fraction digits for the id.
     */
    static DecimalFormat decimalFormat = new DecimalFormat("0.###");


    double restartProb;
    double convergenceThreshold;
    Map<String, Integer> mapOfOrfNamesToNumbers;
    double[][] randomWalkDistanceMatrix; 
    String matrixDataType;

    InteractionData[] arrayOfInteractionData;
    double[] mixtureRatios; // a + b + ... =1 

    public RandomWalkExecutorByLinearCombinationWithIntersection(double restartProb, double convergenceThreshold,
                                                                 String matrixDataType, 
                                                                 InteractionData[] arrayOfInteractionData, double[] mixtureRatios){
        this.restartProb = restartProb;
        this.convergenceThreshold = convergenceThreshold;
        this.matrixDataType = matrixDataType;
        this.arrayOfInteractionData = arrayOfInteractionData;
        // A rescaled copy is stored, so the caller's array is left as passed.
        this.mixtureRatios = normalizeMixtureRatios(mixtureRatios);
    }

    /**
     * Divides each ratio by their total, e.g. {2, 1, 1} becomes {0.5, 0.25, 0.25}; a total of zero
     * yields NaN or infinite ratios, and an empty array yields an empty one.
     */
    private static double[] normalizeMixtureRatios(double[] mixtureRatios) {
        double[] retVal = new double[mixtureRatios.length];
        double sum = 0.0;
        for(double x : mixtureRatios){sum += x;}
        for(int i=0;i<mixtureRatios.length;i++)retVal[i] = mixtureRatios[i] / sum;
        return retVal;
    }
    
    public String getId(){
        // Joins dataset ids, ratios and parameters, e.g. ids A and B with ratios {0.5, 0.5},
        // restart 0.7 and threshold 1.0E-6 give A_B_mix_0.5_0.5_restart_0.7_conv_1.0E-6; the
        // threshold uses plain double-to-string, not the three-digit format.
        String retVal = "";
        for(int i=0; i<arrayOfInteractionData.length; i++) retVal += arrayOfInteractionData[i].getId() + "_";
        retVal += "mix";
        for(double ratio : mixtureRatios) retVal += "_" + decimalFormat.format(ratio);
        retVal += "_restart_" + decimalFormat.format(restartProb) + "_conv_" + convergenceThreshold;
        return retVal;
    }
    public void execute(){
        // Only the union variant runs here; executeIntersection must be called directly.
        executeUnion();
    }

    /* Scans InteractionData, merges the weighted interactions, and does random walk to compute the inter-node distances. 
     * Uses the union of interactors.
     */

    public void executeUnion(){
        // Every dataset must be scanned before its size, interactors or map form are read; the
        // array must be non-empty because index 0 is read directly.
        for(int i=0; i<arrayOfInteractionData.length; i++) arrayOfInteractionData[i].scan();
        for(int i=0; i<arrayOfInteractionData.length; i++) System.out.println(arrayOfInteractionData[i].getId() + ": " + arrayOfInteractionData[i].size());
        
        //find union
        Set<String> interactors = new HashSet<String>();
        interactors.addAll(arrayOfInteractionData[0].setOfInteractors());
        for(int i=1; i<arrayOfInteractionData.length; i++){ 
            interactors.addAll(arrayOfInteractionData[i].setOfInteractors());
        }
        InteractionDataByMap[] arrayOfInteractionDataByMap = new InteractionDataByMap[arrayOfInteractionData.length];
        for(int i=0; i<arrayOfInteractionData.length; i++){
            InteractionDataByMap interactionDataByMap = new InteractionDataByMap(arrayOfInteractionData[i]);
            interactionDataByMap.normalize();
            // Weighting happens after per-dataset normalization, so each dataset contributes in
            // proportion to its ratio regardless of its raw scale; mixtureRatios needs at least as
            // many entries as there are datasets.
            interactionDataByMap.multiplyByScalar(mixtureRatios[i]);
            arrayOfInteractionDataByMap[i] = interactionDataByMap;
        }
        // The first dataset's map is reused as the accumulator, so it is changed in place by each
        // merge.
        InteractionDataByMap interactionDataByMap = arrayOfInteractionDataByMap[0];
        for(int i=1; i<arrayOfInteractionDataByMap.length; i++)interactionDataByMap.merge(arrayOfInteractionDataByMap[i]);
        // Normalized again because the merged weights come from several scaled sources.
        interactionDataByMap.normalize();
        // Node numbers come from the merged map's keys and give the row and column index of each
        // node in the result matrix.
        mapOfOrfNamesToNumbers = InteractionData.mapOfOrfNamesToNumbers(interactionDataByMap.keySet());
        // matrixDataType must be exactly HashMap or 2DArray; any other value prints an error and
        // ends the JVM with status -1, and null throws NullPointerException.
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

    /* Scans InteractionData, merges the weighted interactions, and does random walk to compute the inter-node distances. 
     * Uses only interactors shared by all the interaction data. 
     */
    public void executeIntersection(){
        for(int i=0; i<arrayOfInteractionData.length; i++) arrayOfInteractionData[i].scan();
        for(int i=0; i<arrayOfInteractionData.length; i++) System.out.println(arrayOfInteractionData[i].getId() + ": " + arrayOfInteractionData[i].size());
        
        //find intersection
        Set<String> interactors = new HashSet<String>();
        interactors.addAll(arrayOfInteractionData[0].setOfInteractors());
        for(int i=1; i<arrayOfInteractionData.length; i++){ 
            // retainAll leaves only interactors present in every dataset.
            interactors.retainAll(arrayOfInteractionData[i].setOfInteractors());
        }
        InteractionDataByMap[] arrayOfInteractionDataByMap = new InteractionDataByMap[arrayOfInteractionData.length];
        for(int i=0; i<arrayOfInteractionData.length; i++){
            // Each dataset is trimmed in place to the shared interactors before conversion, so the
            // scanned data no longer holds the others afterwards.
            arrayOfInteractionData[i].retain(interactors);
            InteractionDataByMap interactionDataByMap = new InteractionDataByMap(arrayOfInteractionData[i]);
            interactionDataByMap.normalize();
            interactionDataByMap.multiplyByScalar(mixtureRatios[i]);
            arrayOfInteractionDataByMap[i] = interactionDataByMap;
        }
        InteractionDataByMap interactionDataByMap = arrayOfInteractionDataByMap[0];
        for(int i=1; i<arrayOfInteractionDataByMap.length; i++)interactionDataByMap.merge(arrayOfInteractionDataByMap[i]);
        interactionDataByMap.normalize();
        mapOfOrfNamesToNumbers = InteractionData.mapOfOrfNamesToNumbers(interactionDataByMap.keySet());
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

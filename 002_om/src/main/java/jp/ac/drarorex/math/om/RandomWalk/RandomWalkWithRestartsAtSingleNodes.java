/*
 * Caches random walk results on disk: the constructor builds a loader from the output directory,
 * restart probability, threshold and executor id, then loads a stored result or runs the executor
 * and serializes what it produced. symmetricDistance then reads pairs from the loaded matrix.
 */
package jp.ac.drarorex.math.om.RandomWalk;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class RandomWalkWithRestartsAtSingleNodes {

    Map<String, Integer> mapOfOrfNamesToNumbers = null;
    double[][] randomWalkDistanceMatrix = null;

    public RandomWalkWithRestartsAtSingleNodes(RandomWalkExecutor randomWalkerExecutor, File serializedOutDir){
        SerializedRandomWalkResultLoader serializedRandomWalkResultLoader = 
            new SerializedRandomWalkResultLoader(serializedOutDir, randomWalkerExecutor.getRestartProb(), randomWalkerExecutor.getConvergenceThreshold(), 
                                                 randomWalkerExecutor.getId());
        // Fields are filled here, so the getters and symmetricDistance hold data once construction
        // ends.
        doRandomWalkWithRestartAtSingleNodes(randomWalkerExecutor, serializedRandomWalkResultLoader);
    }

    public void doRandomWalkWithRestartAtSingleNodes(RandomWalkExecutor randomWalkerExecutor, SerializedRandomWalkResultLoader serializedRandomWalkResultLoader){
        if(serializedRandomWalkResultLoader.exists()){
            mapOfOrfNamesToNumbers = serializedRandomWalkResultLoader.loadMapOfOrfNamesToNumbers();
            randomWalkDistanceMatrix = serializedRandomWalkResultLoader.loadRandomWalkDistanceMatrix();
        }
        else {
            randomWalkerExecutor.execute();
            mapOfOrfNamesToNumbers = randomWalkerExecutor.getMapOfOrfNamesToNumbers();
            randomWalkDistanceMatrix = randomWalkerExecutor.getRandomWalkDistanceMatrix();
            // Storing the fresh result lets a later run with the same directory, parameters and id
            // load it instead of recomputing.
            serializedRandomWalkResultLoader.serialize(mapOfOrfNamesToNumbers, randomWalkDistanceMatrix);
        }
    }

    public Map<String, Integer> getMapOfOrfNamesToNumbers(){
        return mapOfOrfNamesToNumbers;
    }

    public double[][] getRawAffinityVectors(){
        return randomWalkDistanceMatrix;
    }

    /**
     * Averages both directed entries, e.g. 0.2 and 0.4 give 0.3; if either name is unnumbered it
     * prints each missing name and returns 0.0, which looks the same as a true zero.
     */
    public double symmetricDistance(String node1 ,String node2){
        double retVal = 0.0;
        if(! (mapOfOrfNamesToNumbers.containsKey(node1) && mapOfOrfNamesToNumbers.containsKey(node2)) ){
            Collection<String> nodes = new ArrayList<String>(2);
            nodes.add(node1);
            nodes.add(node2);
            for(String node: nodes)
                if(! mapOfOrfNamesToNumbers.containsKey(node) )
                    System.out.println("Not included: " + node + " of " + nodes );
        }
        else {
            int index1 = mapOfOrfNamesToNumbers.get(node1);
            int index2 = mapOfOrfNamesToNumbers.get(node2);
            retVal = 0.5 * ( randomWalkDistanceMatrix[index1][index2] + 
                             randomWalkDistanceMatrix[index2][index1] );
        }
        return retVal;            
    }
    
}

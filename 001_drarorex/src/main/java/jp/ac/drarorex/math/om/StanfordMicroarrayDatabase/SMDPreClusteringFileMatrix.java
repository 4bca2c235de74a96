/*
 * Reads a pre-clustering file through a scanner and post-processor, copies and prints the
 * experiment names, sizes a matrix from the column lists, then counts rows holding missing values.
 */
package jp.ac.drarorex.math.om.StanfordMicroarrayDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SMDPreClusteringFileMatrix{
    List<String> experimentNames;
    double[][] rows;
    SMDPreClusteringFileMatrix(SMDPreClusteringFilePostProcess smdPreClusteringFilePostProcess){
        experimentNames = new ArrayList<String>(smdPreClusteringFilePostProcess.getExperimentNames());
        for(String experimentName : experimentNames){
            System.out.println(experimentName);
        }
        LinkedList<ArrayList<Double>> columns = smdPreClusteringFilePostProcess.getColumns();
        // Rows are indexed by position within a column and columns by experiment, sized from the
        // first column.
        rows = new double[columns.get(0).size()][columns.size()];
        count(columns);
    }
    void count(LinkedList<ArrayList<Double>> columns){
        int countOfGenes = 0;
        // Assumes every column is as long as the first, so a shorter column throws on get(index).
        int N = columns.get(0).size();
        for(int index=0; index<N; ++index){
            int counter = 0;
            for(ArrayList<Double> column : columns){
                if(column.get(index)==null){
                    ++counter;
                }
            }
            // Only rows with at least one null get their count printed and add to countOfGenes.
            if(counter!=0){
                System.out.println(counter);
                ++countOfGenes;
            }
        }
        System.out.println("countOfGenes="+countOfGenes);
    }
    public static void main(String[] args){
        // The input path must be given as args[0].
        File inFile = new File(args[0]);
        int bound = 6000; // At least 6000 data points for every experiment.
        new SMDPreClusteringFileMatrix(new SMDPreClusteringFilePostProcess(new SMDPreClusteringFileScanner(inFile), bound));
    }
}

package jp.ac.drarorex.math.om.StanfordMicroarrayDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

public class SMDPreClusteringFilePostProcess{
    // A set of experimental names.
    LinkedList<String> experimentNames;
    /*
     * A collection of expression values in experiments:
     * columns[j][i] is the expression value in the j-th experiment with respect to the gene (row) i.
     */
    LinkedList<ArrayList<Double>> columns;
    SMDPreClusteringFilePostProcess(SMDPreClusteringFileScanner smdPreClusteringFileScanner, int bound){
	experimentNames = smdPreClusteringFileScanner.getExperimentNames();
	columns = smdPreClusteringFileScanner.getColumns();
	nullsToNull(bound);
	remove();
    }
    public LinkedList<String> getExperimentNames(){
	return experimentNames;
    }
    public LinkedList<ArrayList<Double>> getColumns(){
	return columns;
    }    
    // If an experiment has less 'bound' data points, we remove it.
    void nullsToNull(int bound){
	int countOfExperiments = 0;
	for(int index=0; index<columns.size(); ++index){
	    ArrayList<Double> column = columns.get(index);
	    int countOfReporters = 0;
	    for(Double value : column){
		if(value!=null){
		    ++countOfReporters;
		}
	    }
	    if(countOfReporters < bound){
		// If an experiment has less than 'bound' data points, we remove all of those data.
		// To remove an experiment, we first remove all of the data in it and mark it by writing null in column.
		columns.set(index, null);
	    }else{
		++countOfExperiments;
		System.out.println("reporters = " + countOfReporters);
	    }
	}
	System.out.println("experiments = " + countOfExperiments);
    }
    // Remove all of marked or nulled experiments.
    void remove(){
	for(int index = columns.size()-1; index>=0; --index){
	    ArrayList<Double> column = columns.get(index);
	    if(column==null){
		columns.remove(index);
		experimentNames.remove(index);
	    }
	}
    }
    public static void main(String[] args){
	File inFile = new File(args[0]);
	int bound = 6000; // At least 6000 data points for every experiment.
	SMDPreClusteringFileScanner s = new SMDPreClusteringFileScanner(inFile);
	new SMDPreClusteringFilePostProcess(s,bound);
    }
}

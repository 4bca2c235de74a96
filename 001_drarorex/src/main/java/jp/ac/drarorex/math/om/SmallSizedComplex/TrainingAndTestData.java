/*
 * Splits a list into cross-validation folds, using the start and end indexes that
 * CrossValidationIndexer returns for each fold id. The test part is the slice of the list in that
 * interval, and the training part is everything before and after it. The main method prints both
 * parts for each of eight folds over the integers 0 to 9.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.util.ArrayList;
import java.util.List;

public class TrainingAndTestData<T> {
	
	List<T> dataList;
	int fold;
	CrossValidationIndexer indexer;
	public TrainingAndTestData(List<T> dataList, int fold){
		this.dataList = dataList;
		this.fold = fold;
		this.indexer = new CrossValidationIndexer(this.dataList.size(), fold); 
	}
	
	
	/**
	 * Returns a subList view backed by dataList, not a copy, so later changes to dataList show
	 * through.
	 */
	public List<T> getTestData(int id){
		int[] indexes = indexer.getInterval(id);
		return this.dataList.subList(indexes[0], indexes[1]);
	}
	
	/**
	 * Copies the elements before the interval start, then appends those from the interval end to
	 * the end of the list. For id 0 the leading part is taken as empty.
	 */
	public List<T> getTrainingData(int id){
		int[] indexes = indexer.getInterval(id);
		List<T> retVal;
		if(id==0)
			retVal = new ArrayList<T>();
		else
			retVal = new ArrayList<T>(this.dataList.subList(0, indexes[0]));
		retVal.addAll(this.dataList.subList(indexes[1], this.dataList.size()));
		return retVal;
	}
	
	
	public static void main(String[] args){
		List<Integer> dataList = new ArrayList<Integer>();
		for(int i=0; i<10; i++){
			dataList.add(i);
		}
		int fold = 8;
		TrainingAndTestData<Integer> dataSet = new TrainingAndTestData<Integer>(
				dataList,
				fold);
		for(int id=0;id<fold; id++){
			System.out.println(dataSet.getTrainingData(id));
			System.out.println(dataSet.getTestData(id));
			System.out.println();
		}
		
		
		
		
		
	}
	
}

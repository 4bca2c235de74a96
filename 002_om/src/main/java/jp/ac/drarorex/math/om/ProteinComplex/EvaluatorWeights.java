/*
 * Turns a list of cluster sizes into weights normalised by their total, using a scheme picked by
 * the string given to the constructor. getWeights recognises "equal", "linear", "square" and
 * "log", while getWeightsOfWeightedOrArithmeticMean recognises a separate pair, "weightedMean" and
 * "arithmeticMean", so one instance suits only one of the two methods. An unrecognised name prints
 * a message and ends the process with status -1.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.util.ArrayList;
import java.util.List;

import jp.ac.drarorex.math.om.CommonTools.Statistics;

public class EvaluatorWeights {
	String meanType;
	
	public EvaluatorWeights(String meanType){
		this.meanType = meanType;
	}
	
	public List<Double> getWeights(List<Double> sizes){
		List<Double> retVal = null;
		if( meanType.equals("equal") ){
			retVal = equal(sizes);
		}
		else if( meanType.equals("linear") ){
			retVal = linear(sizes);
		}
		else if( meanType.equals("square") ){
			retVal = square(sizes);
		}
		else if( meanType.equals("log") ){
			retVal = log(sizes);
		}
		else {
			System.out.println("No such a mean type:"+meanType);
			System.exit(-1);
		}
		return retVal;
	}
	
	/**
	 * Every entry gets 1/n: sizes [1, 4] give [0.5, 0.5], and an empty list gives an empty list.
	 */
	public List<Double> equal(List<Double> sizes){
		List<Double> retVal = new ArrayList<Double>();
		for(int index=0;index<sizes.size();++index){
			double weight = 1.0 / sizes.size();
			retVal.add(weight);
		}
		return retVal;
	}
	
	/**
	 * Each size is divided by Statistics.sumDouble of all sizes: [1, 4] gives [0.2, 0.8].
	 */
	public List<Double> linear(List<Double> sizes){
		double totalWeight = Statistics.sumDouble(sizes); 
		List<Double> retVal = new ArrayList<Double>();
		for(int index=0;index<sizes.size();++index){
			double weight = sizes.get(index) / totalWeight;
			retVal.add(weight);
		}
		return retVal;
	}
	
	/**
	 * Weights follow the square root of each size, normalised by the sum of roots: [1, 4] gives
	 * roots 1 and 2, total 3, so [1/3, 2/3].
	 */
	public List<Double> square(List<Double> sizes){
		double totalWeight = 0;
		for(double size : sizes){
			totalWeight += Math.sqrt(size);
		}
		List<Double> retVal = new ArrayList<Double>();
		for(int index=0;index<sizes.size();++index){
			double weight = Math.sqrt(sizes.get(index)) / totalWeight;
			retVal.add(weight);
		}
		return retVal;
	}
	
	/**
	 * Natural-log weights: [1, 4] gives logs 0 and about 1.386, so [0, 1]; a size of 1 always gets
	 * weight 0.
	 */
	public List<Double> log(List<Double> sizes){
		double totalWeight = 0;
		for(double size : sizes){
			totalWeight += Math.log(size);
		}
		List<Double> retVal = new ArrayList<Double>();
		for(int index=0;index<sizes.size();++index){
			double weight = Math.log(sizes.get(index)) / totalWeight;
			retVal.add(weight);
		}
		return retVal;
	}
	
	public List<Double> getWeightsOfWeightedOrArithmeticMean(List<Double> sizes){
		double totalWeight = Statistics.sumDouble(sizes); 
		List<Double> weights = new ArrayList<Double>();
		for(int index=0;index<sizes.size();++index){
			double weight = 0.0; 
			// The type is checked inside the loop, so an empty size list returns an empty list
			// even for an unknown type.
			if ( meanType.equals("weightedMean") ){
				weight = sizes.get(index) / totalWeight;
			}
			else if( meanType.equals("arithmeticMean") ){
				weight =  1.0 / sizes.size();
			}
			else {
				System.out.println("No such a mean type:"+meanType);
				System.exit(-1);
			}
			weights.add(weight);
		}
		return weights;
	}
}
// EOF

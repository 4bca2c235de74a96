/*
 * Static numeric helpers over arrays and collections: sums, extremes, means, sums of squared
 * deviations, standard deviations, Pearson correlation, Euclidean distance, Kullback-Leibler
 * divergence, power set enumeration and ratios. mean builds on sumDouble, and the deviation and
 * correlation methods call mean and then varCore. Several methods print a message and end the JVM
 * with System.exit(-1) on empty or mismatched input instead of throwing. No state is shared
 * between calls.
 */
package jp.ac.drarorex.math.om.CommonTools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class Statistics {

    /**
     * Loops over x.length only, so y must be at least as long or an ArrayIndexOutOfBoundsException
     * follows; for example {1,2} and {3,4} give 3+8=11.
     */
    public static double innerProduct(double[] x, double y[]){

        double retVal = 0;
        for(int index = 0; index < x.length; index++){
            retVal += x[index] * y[index];

        }
        return retVal;

    }
    public static double EuclideanDistance(List<Double> X,	List<Double> Y) {
        if(X.size() != Y.size()){
            System.out.println("Error: Statistics.EuclideanDistance: difference sizes:" + X.size() + ", "+ Y.size());
            System.exit(-1);
        }
        double retVal = 0.0;

            for(int index = 0; index < X.size(); index++){
                Double x = X.get(index);
                Double y = Y.get(index);
                // A null at either list's position drops that coordinate entirely, so [0,null] and
                // [3,4] give sqrt(9)=3, while [0,0] and [3,4] give 5.
                if(x == null || y == null){continue;}
                retVal += Math.pow(x - y, 2);

            }
            retVal = Math.sqrt(retVal);

        return retVal;
    }
    /*
     * X and Y should be 0-origin list.
     * */
    public static double PearsonCorrelationCoefficient(List<Double> X,	List<Double> Y) {
        // The n factors of covariance and variance cancel, so dividing the raw cross sum by the
        // product of root varCore values gives the correlation; X={1,2,3}, Y={2,4,6} gives means 2
        // and 4, varCore 2 and 8, denominator 4, cross sum 4, result 1. Constant input makes the
        // denominator zero, and unlike EuclideanDistance a null element is unboxed and throws.
        int size = X.size();
        if(size != Y.size()){
            System.out.println("correlation: the sizes of inputs are different");
            System.exit(-1);
        }
        double expX = mean(X);
        double expY = mean(Y);
        double x = Math.pow(varCore(X, expX),0.5);
        double y = Math.pow(varCore(Y, expY),0.5);
        double xy = 0.0;
        for(int ii = 0; ii < size; ii++){
            xy += (X.get(ii)-expX)*(Y.get(ii) - expY);
        }
        return xy/(x*y);
    }

    public static double maxDouble(Collection<Double> input){
        if(input.isEmpty()){
            System.out.println("Statistics.maxDouble: Input is empty");
            System.exit(-1);
        }
        Iterator<Double> iterator = input.iterator();
        // Seeding with the first element rather than zero keeps all-negative input correct; a null
        // element throws when unboxed for Math.max.
        Double retVal = iterator.next();
        while(iterator.hasNext()) {
            retVal = Math.max(iterator.next(), retVal);
        }
        return retVal;
    }

    public static double maxDouble(double[] input){
        if(input.length == 0){
            System.out.println("Statistics.maxDouble: Input is empty");
            System.exit(-1);
        }
        // Math.max returns NaN when either argument is NaN, so one NaN element makes the result
        // NaN.
        double retVal = input[0];
        for(int ii = 1; ii < input.length; ii++){
            retVal = Math.max(retVal,input[ii]);
        }
        return retVal;
    }

    public static double minDouble(Collection<Double> input){
        if(input.isEmpty()){
            System.out.println("Statistics.minDouble(Collection<Double> input): Input is empty");
            System.exit(-1);
        }
        Iterator<Double> iterator = input.iterator();
        Double retVal = iterator.next();
        while(iterator.hasNext()) {
            retVal = Math.min(iterator.next(), retVal);
        }
        return retVal;
    }

    public static double minDouble(double[] input){
        if(input.length == 0){
            System.out.println("Statistics.minDouble(double[] input): Input is empty");
            System.exit(-1);
        }
        double retVal = input[0];
        for(int ii = 1; ii < input.length; ii++){
            retVal = Math.min(retVal,input[ii]);
        }
        return retVal;
    }

    public static int maxInt(Collection<Integer> input){
        if(input.isEmpty()){
            System.out.println("Statistics.maxInt(Collection<Integer> input): Input is empty");
            System.exit(-1);
        }
        Iterator<Integer> iterator = input.iterator();
        Integer retVal = iterator.next();
        while(iterator.hasNext()) {
            retVal = Math.max(iterator.next(), retVal);
        }
        return retVal;
    }

    public static int maxInt(int[] input){
        if(input.length == 0){
            System.out.println("Statistics.maxInt: Input is empty");
            System.exit(-1);
        }
        int retVal = input[0];
        for(int ii = 1; ii < input.length; ii++){
            retVal = Math.max(retVal,input[ii]);
        }
        return retVal;
    }

    public static int minInt(int[] input){
        if(input.length == 0){
            System.out.println("Statistics.minInt: Input is empty");
            System.exit(-1);
        }
        int retVal = input[0];
        for(int ii = 1; ii < input.length; ii++){
            retVal = Math.min(retVal,input[ii]);
        }
        return retVal;
    }

    /**
     * Empty input returns 0; a null element throws a NullPointerException when unboxed.
     */
    public static double sumDouble(Collection<Double> input){
        double sum = 0;
        for(double x:input){
            sum += x;
        }
        return sum;
    }

    public static double sumDouble(double[] input){
        double sum = 0;
        for(double x:input){
            sum += x;
        }
        return sum;
    }
    public static int sumInteger(Collection<Integer> input){
        // The int total wraps silently on overflow.
        int sum = 0;
        for(int x:input){
            sum += x;
        }
        return sum;
    }
    public static int sumInteger(int[] input){
        int sum = 0;
        for(int x:input){
            sum += x;
        }
        return sum;
    }
    /**
     *  calculates a mean of the input numbers.
     * */
    public static double mean(Collection<Double> inputs){
        double x = sumDouble(inputs);
        // An empty collection gives 0.0/0, which is NaN.
        return x/inputs.size();
    }
    /**
     *  calculates a mean of the input numbers.
     * */
    public static double mean(double[] inputs){
        double x = sumDouble(inputs);
        return x/inputs.length;
    }
    /**
     *  sum of squared deviations from the given mean.
     * */
    public static double varCore(Collection<Double> list, double mean){
        // No division by the count happens here; unbiasedStandardDeviation divides by n-1 and
        // standardDeviation by n.
        double sum = 0;
        for(double d : list){
            sum += Math.pow(d - mean, 2);
        }
        return sum;
    }
    /**
     *  sum of squared deviations from the given mean.
     * */
    public static double varCore(double[] list, double mean){
        double sum = 0;
        for(double d : list){
            sum += Math.pow(d - mean, 2);
        }
        return sum;
    }

    public static double unbiasedStandardDeviation(Collection<Double> list){
        double mean = mean(list);
        double x = varCore(list, mean);
        // With {2,4}: mean 3, varCore 2, divided by 1 gives 2, square root about 1.414; a single
        // element gives 0/0, NaN.
        x /= list.size()-1;
        x = Math.pow(x, 0.5);
        return x;
    }
    public static double standardDeviation(Collection<Double> list){
        double mean = mean(list);
        double x = varCore(list, mean);
        // With {2,4}: varCore 2 divided by 2 gives 1, square root 1.
        x /= list.size();
        x = Math.pow(x, 0.5);
        return x;
    }

    /**
     * Returns the sum of weight times score without dividing by the weights' total; weights
     * {0.25,0.75} and scores {4,8} give 1+6=7. weights must be at least as long as scores.
     */
    public static double weightedMean(List<Double> weights, List<Double> scores){
        double sum = 0;
        for(int ii = 0; ii < scores.size(); ii++){
            sum += weights.get(ii) * scores.get(ii);
        }
        return sum;
    }

    /**
     * Uses the natural log over dist1's length; a zero in dist2 where dist1 is positive yields
     * Infinity. Example {0.5,0.5} against {0.25,0.75}: 0.3466 - 0.2027 = about 0.1438.
     */
    public static double KullbackLeiblerDivergence(double[] dist1, double dist2[]){
        double retVal = 0;
        for(int ii = 0; ii < dist1.length; ii++) {
            if(dist1[ii] == 0) continue; // 0 log 0 = 0
            retVal += dist1[ii] * Math.log(dist1[ii]/dist2[ii]);
        }
        return retVal;
    }

    /**
     * Builds all 2^size subsets of {0..size-1}, each in ascending order, by following every subset
     * of the smaller set with a copy that has size-1 appended. Trace for 2: powerSet(0)=[[]],
     * powerSet(1)=[[],[0]], powerSet(2)=[[],[1],[0],[0,1]].
     */
    public static List<List<Integer>> powerSet(int size){
        List<List<Integer>> retVal = new ArrayList<>();
        if(size > 0){
            List<List<Integer>> source = powerSet(size-1);
            for(List<Integer> set: source){
                // The smaller result's list is reused as is, and only the extended subset is a new
                // list.
                retVal.add(set);
                List<Integer> newSubset = new ArrayList<>(set);
                newSubset.add(size - 1);
                retVal.add(newSubset);
            }
        }else{
            // Base case with one empty subset, also reached for a negative size.
            retVal.add(new ArrayList());
        }
        return retVal;
    }

    /**
     * Each value is cast to double before dividing by the int total, so {1,3} gives 0.25 and 0.75
     * in iteration order. A zero total gives NaN for zero values and Infinity otherwise.
     */
    public static List<Double> getRatios(Collection<Integer> input){
        List<Double> retVal = new ArrayList<>();
        int sum = sumInteger(input);
        for(int val:input){
            retVal.add((double)val/sum);
        }
        return retVal;
    }

    /**
     * Prints the power sets of sizes 2, 3 and 4 to standard output.
     */
    public static void main(String args[]){
        System.out.println(powerSet(2));
        System.out.println(powerSet(3));
        System.out.println(powerSet(4));
    }
}

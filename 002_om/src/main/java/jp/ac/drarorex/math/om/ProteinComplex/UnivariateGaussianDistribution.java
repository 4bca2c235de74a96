/*
 * Fits a one-dimensional normal distribution to samples by maximum likelihood and evaluates its
 * density at a point. The mean and variance fields are shared by both steps, so getProb gives the
 * fitted density only after execMaximumLikelihood has run.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UnivariateGaussianDistribution {
	double mean;
	double variance;
	
	UnivariateGaussianDistribution(){
		mean = 0.0;
		variance = 0.0;
	}
	
	UnivariateGaussianDistribution(double mean, double variance){
		this.mean = mean;
		this.variance = variance;
	}
	
	@Override
	public String toString(){
		return "mean=" + mean + ", variance=" + variance;
	}
	
	
	void execMaximumLikelihood(Collection<Double> samples){		
		// obtain the mean
		double sum = 0.0;
		for(double sample: samples){
			sum += sample;
		}
		mean = sum / samples.size();
		
		// obtain the variance
		sum = 0.0;
		for(double sample: samples){
			sum += Math.pow(sample - mean, 2.0);
		}
		// Divides by n, not n-1, which is the maximum-likelihood estimate. For the samples 0.7,
		// 0.6 and 0.5, the mean is 0.6 and the variance is 0.02/3 ≈ 0.00667. An empty collection
		// gives 0/0, so NaN.
		variance = sum / samples.size();
	}
	
	double getProb(double x){
		// Normalising factor 1/sqrt(2πσ²), multiplied by exp(-(x-μ)²/(2σ²)) on the next line.
		double retVal = Math.pow(2.0 * Math.PI * variance, -0.5);
		retVal *= Math.pow(Math.E, - Math.pow(x - mean, 2.0) / (2.0 * variance));
		return retVal;
	}
	
	public static void main(String[] args) {
		double mean = 0.0;
		double variance = 5.0;
		
		UnivariateGaussianDistribution gaussianDistribution = new UnivariateGaussianDistribution(mean, variance);
		
		List<Double> samples = new ArrayList<Double>();
		samples.add(0.7);
		samples.add(0.6);
		samples.add(0.5);
		
		gaussianDistribution.execMaximumLikelihood(samples);
		System.out.println(gaussianDistribution);		
	}
}

/*
 * Models a Gaussian with mean mu and standard deviation sigma, which default to the standard
 * normal. estimate fits one to a sample array, and getProbability evaluates its density at a
 * point.
 */
package jp.ac.drarorex.math.om.CommonTools;

public class NormalDistribution {
	double mu;
	double sigma;
	
	public NormalDistribution() {
		mu = 0.0; sigma = 1.0;
	}

	public NormalDistribution(double mu, double sigma) {
		this.mu = mu;
		this.sigma = sigma;
	}
	
	@Override
	public String toString() {
		return "NormalDistribution [mu=" + mu + ", sigma=" + sigma + "]";
	}

	public static NormalDistribution estimate(double[] samples) {
		double mu = Statistics.mean(samples);
		double sigma = Math.sqrt(Statistics.varCore(samples, mu) / samples.length);
		return new NormalDistribution(mu, sigma);
	}
	
	/**
	 * Returns the density, not a probability: at x = mu with sigma 1 it is 1/sqrt(2π), about
	 * 0.399.
	 */
	public double getProbability(double x) {
		return Math.exp(-Math.pow(x - mu,2) / (2 * Math.pow(sigma, 2))) /
				(Math.sqrt(2 * Math.PI) * sigma);
	}

	public static void main(String[] args) {
		NormalDistribution normalDistribution = new NormalDistribution();
		for (double x = -1.0; x <= 1.0; x += 0.01) {
			System.out.print(x + ", ");
			System.out.println(normalDistribution.getProbability(x));
		}
	}

}

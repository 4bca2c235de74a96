package jp.ac.drarorex.math.om.CommonTools;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class Statistics {
	public static double innerProduct(double[] x, double[] y) {
		double retVal = 0.0;
		for (int i = 0; i < x.length; i++) {
			retVal += x[i] * y[i];
		}
		return retVal;
	}

	public static double EuclideanDistance(List<Double> X, List<Double> Y) {
		if (X.size() != Y.size()) {
			System.out.println("Error: Statistics.EuclideanDistance: difference sizes:" + X.size() + ", " + Y.size());
			System.exit(-1);
		}

		double retVal = 0;

		for (int i = 0; i < X.size(); i++) {
			Double x = X.get(i);
			Double y = Y.get(i);
			if (x == null || y == null) {
				continue;
			}
			retVal += Math.pow(x - y, 2);
		}
		retVal = Math.sqrt(retVal);

		return retVal;
	}

	public static double PearsonCorrelationCoefficient(List<Double> X, List<Double> Y) {
		int size = X.size();
		if (size != Y.size())	{
			System.out.println("correlation: the sizes of inputs are different");
			System.exit(-1);
		}

		double expX = mean(X);
		double expY = mean(Y);

		double x = Math.pow(varCore(X, expX), 0.5);
		double y = Math.pow(varCore(Y, expY), 0.5);

		double xy = 0;
		for (int ii = 0 ; ii < size ; ii++) {
			xy += (X.get(ii) - expX) * (Y.get(ii) - expY);
		}

		return xy / (x * y);
	}

	/**
	 * 入力列の最大値を返す．
	 * 入力は空であってはいけない．
	 * @param input
	 * @return 入力列の最大値
	 */
	public static double maxDouble(Collection<Double> input) {
		if (input.isEmpty()) {
			System.out.println("Statistics.maxDouble: Input is empty");
			System.exit(-1);
		}

		Iterator<Double> iterator = input.iterator();
		Double retVal = iterator.next(); // Assertion: retVal >= iterator.next();
		while (iterator.hasNext())	{
			retVal = Math.max(iterator.next(), retVal);
		}

		return retVal;
	}

	/**
	 * 入力列の最大値を返す．
	 * 入力は空であってはいけない．
	 * @param input
	 * @return 入力列の最大値
	 */
	public static double maxDouble(double[] input) {
		if (input.length == 0) {
			System.out.println("Statistics.maxDouble: Input is empty");
			System.exit(-1);
		}

		double retVal = input[0]; // Assertion: retVal >= input[i];
		for (int i = 1; i < input.length; i++) {
			retVal = Math.max(retVal, input[i]);
		}
		return retVal;
	}

	/**
	 * 入力列の最小値を返す．
	 * 入力は空であってはいけない．
	 * @param input
	 * @return 入力列の最小値
	 */
	public static double minDouble(Collection<Double> input) {
		if (input.isEmpty()) {
			System.out.println("Statistics.minDouble: Input is empty");
			System.exit(-1);
		}

		Iterator<Double> iterator = input.iterator();
		Double retVal = iterator.next();
		while (iterator.hasNext())	{
			retVal = Math.min(iterator.next(), retVal);
		}

		return retVal;
	}

	/**
	 * 入力列の最小値を返す．
	 * 入力は空であってはいけない．
	 * @param input
	 * @return 入力列の最小値
	 */
	public static double minDouble(double[] input) {
		if (input.length == 0) {
			System.out.println("Statistics.minDouble: Input is empty");
			System.exit(-1);
		}
		double retVal = input[0];
		for (int i = 1; i < input.length; i++) {
			retVal = Math.min(retVal, input[i]);
		}

		return retVal;
	}

	/**
	 * 入力列の最大値を返す．
	 * 入力は空であってはいけない．
	 * @param input
	 * @return 入力列の最大値
	 */
	public static int maxInt(int[] input) {
		if (input.length == 0) {
			System.out.println("Statistics.maxInt: Input is empty");
			System.exit(-1);
		}
		int retVal = input[0];
		for (int i = 1; i < input.length; i++) {
			retVal = Math.max(retVal, input[i]);
		}
		return retVal;
	}

	/**
	 * 入力列の最小値を返す．
	 * 入力は空であってはいけない．
	 * @param input
	 * @return 入力列の最小値
	 */
	public static int minInt(int[] input) {
		if (input.length == 0) {
			System.out.println("Statistics.minInt: Input is empty");
			System.exit(-1);
		}
		int retVal = input[0];
		for (int i = 1; i < input.length; i++) {
			retVal = Math.min(retVal, input[i]);
		}
		return retVal;
	}

	public static double sumDouble(Collection<Double> input) {
		double retVal = 0.0;
		for (double x : input) retVal += x;
		return retVal;
	}

	public static double sumDouble(double[] input) {
		double retVal = 0.0;
		for (double x : input) retVal += x;
		return retVal;
	}

	public static int sumInteger(Collection<Integer> input)	{
		int retVal = 0;
		for (int x : input)	retVal += x;
		return retVal;
	}

	public static int sumInteger(int[] input) {
		int retVal = 0;
		for (int x : input)	retVal += x;
		return retVal;
	}

	public static double mean(Collection<Double> inputs) {
		double x = sumDouble(inputs);
		return x / inputs.size();
	}
	public static double mean(double[] inputs) {
		double x = sumDouble(inputs);
		return x / inputs.length;
	}

	/**
	 *
	 * @param list
	 * @param mean
	 * @return sum of (x - mean)^2.
	 */
	public static double varCore(Collection<Double> list, double mean) {
		double retVal = 0;
		for (double x : list) {
			retVal += Math.pow(x - mean, 2);
		}
		return retVal;
	}

	/**
	 *
	 * @param list
	 * @param mean
	 * @return sum of (x - mean)^2.
	 */
	public static double varCore(double[] list, double mean) {
		double retVal = 0;
		for (double x : list) {
			retVal += Math.pow(x - mean, 2);
		}
		return retVal;
	}

	public static double unbiasedStandardDeviation(Collection<Double> list) {
		double exp = mean(list);
		double x = varCore(list, exp);
		x /= (double)(list.size() - 1);
		x = Math.pow(x, 0.5);
		return x;
	}

	/**
	 * Calculate sum of w_i x_i for given list w_i and x_i.
	 * @param weights weight = W = [w_0, ..., w_n].
	 * @param scores score = X = [x_0, ..., x_n].
	 * @return w_0 x_0 + ... + w_n x_n.
	 */
	public static double weightedMean(List<Double> weights, List<Double> scores) {
		double sum = 0;
		for (int ii = 0 ; ii < scores.size() ; ii++) {
			sum += weights.get(ii) * scores.get(ii);
		}
		return sum;
	}

	/**
	 * 2つの確率分布(dist1, dist2)に対するカルバック・ライブラーダイバージェンスを返す．
	 * @param dist1 確率分布1
	 * @param dist2 確率分布2(dist1 and dist2 should have same sizes)
	 * @return カルバック・ライブラーダイバージェンス
	 */
	public static double KullbackLeiblerDivergence(double[] dist1, double[] dist2) {
		double retVal = 0;
		for (int i = 0; i < dist1.length; i++) {
			retVal += dist1[i] * Math.log(dist1[i] / dist2[i]);
		}
		return retVal;
	}
}

package jp.ac.drarorex.math.om.ICM;

import java.util.Map;
import java.util.Set;

/**
 * Iterated conditional modes over hard assignments of genes to K clusters.
 * Each gene moves to the cluster with the best gain: the fit of its expression profile
 * to the cluster mean, the PPI prior, the WiPhi interaction prior, and the prior of
 * cluster sizes (the gold-standard size distribution against the current one).
 */
public class MyModel implements ProbabilisticModel
{
	double[][] observedData;
	double[][] means;
	int K;
	HardAssignmentHiddenVariable hiddenVariables;
	PriorPPI priorPPI;
	PriorInteraction priorWiPhi;
	BinsDouble goldStandard;
	BinsInt binsInt;

	public MyModel(double[][] observedData, Map<Integer, Double> goldStandardDistribution,
			Map<Integer, Set<Integer>> ppiMap, PriorInteraction priorWiPhi, int K)
	{
		this.observedData = observedData;
		this.K = K;
		this.means = new double[K][observedData.length == 0 ? 0 : observedData[0].length];
		hiddenVariables = new HardAssignmentHiddenVariable(observedData.length, K);
		hiddenVariables.initializeRandomly(K);
		BinsIndexer binsIndexer = new BinsIndexer(1, 19);
		goldStandard = new BinsDouble(binsIndexer, goldStandardDistribution);
		binsInt = new BinsInt(binsIndexer, hiddenVariables);
		priorPPI = new PriorPPI(ppiMap, K);
		priorPPI.set(hiddenVariables);
		this.priorWiPhi = priorWiPhi;
		priorWiPhi.set(hiddenVariables);
		mstep();
	}

	/** The mean expression profile of each cluster; an empty cluster keeps its last one. */
	public void mstep()
	{
		double[][] sums = new double[K][means[0].length];
		for(int index = 0 ; index < observedData.length ; index++){
			for(int column = 0 ; column < means[0].length ; column++){
				sums[hiddenVariables.get(index)][column] += observedData[index][column];
			}
		}
		for(int k = 0 ; k < K ; k++){
			int size = hiddenVariables.getSize(k);
			if(size == 0) continue;
			for(int column = 0 ; column < means[k].length ; column++){
				means[k][column] = sums[k][column] / size;
			}
		}
	}

	/** @return true when no gene moved. */
	public boolean estep()
	{
		boolean replacedNothing = true;
		for(int index = 0 ; index < observedData.length ; index++){
			int fromCluster = hiddenVariables.get(index);
			int bestCluster = fromCluster;
			double bestGain = 0.0;
			for(int toCluster = 0 ; toCluster < K ; toCluster++){
				if(toCluster == fromCluster) continue;
				double gain = distance(index, fromCluster) - distance(index, toCluster)
						+ priorPPI.gain(fromCluster, toCluster, new PriorPPIGainCalculator(index, toCluster, hiddenVariables, priorPPI))
						+ priorWiPhi.gain(fromCluster, toCluster, new PriorInteractionGainCalculator(index, toCluster, hiddenVariables, priorWiPhi))
						+ sizeGain(fromCluster, toCluster);
				if(gain > bestGain){
					bestGain = gain;
					bestCluster = toCluster;
				}
			}
			if(bestCluster != fromCluster){
				priorPPI.update(fromCluster, bestCluster, new PriorPPIGainCalculator(index, bestCluster, hiddenVariables, priorPPI));
				priorWiPhi.update(fromCluster, bestCluster, new PriorInteractionGainCalculator(index, bestCluster, hiddenVariables, priorWiPhi));
				binsInt.move(hiddenVariables.getSize(fromCluster), hiddenVariables.getSize(bestCluster));
				moveMean(index, fromCluster, -1);
				moveMean(index, bestCluster, +1);
				hiddenVariables.move(index, bestCluster);
				replacedNothing = false;
			}
		}
		return replacedNothing;
	}

	public HardAssignmentHiddenVariable getHiddenVariables()
	{
		return hiddenVariables;
	}

	/** Takes a gene's profile out of (sign -1) or into (+1) a cluster mean. */
	void moveMean(int index, int cluster, int sign)
	{
		int size = hiddenVariables.getSize(cluster);
		if(size + sign == 0) return;
		for(int column = 0 ; column < means[cluster].length ; column++){
			means[cluster][column] = (means[cluster][column] * size + sign * observedData[index][column]) / (size + sign);
		}
	}

	/**
	 * Squared Euclidean distance of a gene's profile to the mean of a cluster,
	 * the gene itself left out of its own cluster's mean.
	 */
	double distance(int index, int cluster)
	{
		int size = hiddenVariables.getSize(cluster);
		boolean own = hiddenVariables.get(index) == cluster && size > 1;
		double retVal = 0.0;
		for(int column = 0 ; column < means[cluster].length ; column++){
			double mean = own ? (means[cluster][column] * size - observedData[index][column]) / (size - 1) : means[cluster][column];
			retVal += Math.pow(observedData[index][column] - mean, 2);
		}
		return retVal;
	}

	/** Log-likelihood of the current cluster sizes under the gold-standard distribution. */
	double sizeScore()
	{
		double total = 0.0;
		for(int count : binsInt.bins) total += count;
		double retVal = 0.0;
		for(int index = 0 ; index < binsInt.bins.length ; index++){
			retVal += goldStandard.bins[index] * Math.log(binsInt.bins[index] / total);
		}
		return retVal;
	}

	/** The change of sizeScore when one gene moves; the move of the bins is undone. */
	double sizeGain(int fromCluster, int toCluster)
	{
		int fromSize = hiddenVariables.getSize(fromCluster);
		int toSize = hiddenVariables.getSize(toCluster);
		double before = sizeScore();
		binsInt.move(fromSize, toSize);
		double after = sizeScore();
		binsInt.move(toSize + 1, fromSize - 1);
		return after - before;
	}
}
